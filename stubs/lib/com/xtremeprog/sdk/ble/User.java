package com.xtremeprog.sdk.ble;

/**
 * Stands in for the TF scale vendor's User (shipped with the xtremeprog SDK, which can't be had):
 * the profile the scale is told and the result is computed for. sex: 1 male, 2 female, 0 unknown.
 */
public class User {
    private int age;
    private int height;
    private int sex;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * In cm.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
