package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean;

/**
 * One cell of the item strip under the ring in DetectionQnFragment: type label, value with its unit,
 * and the change against yesterday (1 up, -1 down, anything else no arrow).
 */
public class BodyDetailQnBean {
    private String itemType;
    private String itemValue;
    private int itemIcon;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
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
