/*
 * Wraps one InfoDataBean measurement and flattens it into a fixed list of DayItem entries, each
 * holding a display name, the field's key and its float value. DetectionHistoryMonthAdapter builds
 * one per row and passes the result of getListForListView to HistoryDayAdapter.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.bean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDayBean {

    private DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean mDataSource;

    public HistoryDayBean(DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean source) {
        mDataSource = source;
    }

    /**
     * Builds a new list on each call, with 17 entries in a fixed order from weight to muscleCon.
     * Returns null when no source is set.
     */
    public List<DayItem> getListForListView() {
        DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean source = getmDataSource();
        if (source == null) {
            return null;
        }
        List<DayItem> list = new ArrayList<>();
        list.add(new DayItem("体重", "weight", source.getWeight()));
        list.add(new DayItem("体脂率", "fatPer", source.getFatPer()));
        list.add(new DayItem("脂肪", "fatWeight", source.getFatWeight()));
        list.add(new DayItem("肌肉重", "muscleWeight", source.getMuscleWeight()));
        list.add(new DayItem("骨骼肌", "boneMuscleWeight", source.getBoneMuscleWeight()));
        // getWaterWeight returns a double, so it is narrowed back to float. The value began as a
        // float field, so nothing is lost.
        list.add(new DayItem("水分", "waterWeight", (float) source.getWaterWeight()));
        list.add(new DayItem("蛋白质", "proteinWeight", source.getProteinWeight()));
        list.add(new DayItem("骨质", "boneWeight", source.getBoneWeight()));
        list.add(new DayItem("BMI", "bmi", source.getBmi()));
        list.add(new DayItem("标准体重", "sw", source.getSw()));
        list.add(new DayItem("内脏脂肪指数", "visceralFatPer", source.getVisceralFatPer()));
        list.add(new DayItem("新陈代谢", "bmr", source.getBmr()));
        list.add(new DayItem("身体年龄", "bodyAge", source.getBodyAge()));
        list.add(new DayItem("体重控制量", "weightCon", source.getWeightCon()));
        list.add(new DayItem("去脂体重", "lbm", source.getLbm()));
        list.add(new DayItem("脂肪控制量", "fatCon", source.getFatCon()));
        list.add(new DayItem("肌肉控制量", "muscleCon", source.getMuscleCon()));
        return list;

    }

    public DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean getmDataSource() {
        return mDataSource;
    }

    public void setmDataSource(DetectionHistoryDataBean.DataBean.InfolistBean.InfoDataBean mDataSource) {
        this.mDataSource = mDataSource;
    }

    /**
     * An inner class, not a static one, so each DayItem needs a HistoryDayBean instance to create
     * it, as getListForListView has.
     */
    public class DayItem {
        private String key;
        private String name;
        private float value;

        /**
         * Arguments come in the order name, key, value, so the calls above pass the display label
         * first and the field key second.
         */
        public DayItem(String name, String key, float value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

}
