package com.torvavio.ble;

/**
 * One measured item. valueStr is value with one decimal, except for the body type, whose text is
 * in valueStr and whose value is 0.
 */
public class QNItemData {
    public String name;
    public float value;
    public String valueStr;

    QNItemData(String name, float value, String valueStr) {
        this.name = name;
        this.value = value;
        this.valueStr = valueStr;
    }
}
