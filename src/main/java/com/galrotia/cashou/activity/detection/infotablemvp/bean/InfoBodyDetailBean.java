package com.galrotia.cashou.activity.detection.infotablemvp.bean;

/**
 * One cell of the item strip on the data table screens: type label, the item's key (the
 * "target" of the trend page), value with its unit and the item's icon resource.
 */
public class InfoBodyDetailBean {
    private String itemType;
    private String itemKey;
    private String itemValue;
    private int itemIcon;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }
}
