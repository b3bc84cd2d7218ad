/*
 * Holds one body-composition measurement and turns it into rows for list and grid screens. Setters
 * fill the raw values, their normal min/max bounds, a body-type code and an optional previous-day
 * record. Each metric has three helpers: a formatted string from StringUtils, a level from
 * geLevelCommon that compares the value with its bounds, and a change flag from geYseterdayChange
 * that compares it with the previous-day record. The list builders put these results into ItemBean
 * rows. The static builders return placeholder rows with "0.0" values for when there is no
 * measurement. Call setYesterdayBean before building a list that uses change flags, or every flag
 * comes out -2.
 */
package com.galrotia.cashou.activity.main.fragment.detectiontffragmentmvp.bean;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseEntry;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:测量数据实体类
 */

public class DetectionTfBean extends BaseEntry {
    /**
     * Measured values arrive through the setters. Until a setter runs, every float stays at Java's
     * default 0, so an unset metric formats from 0 and gets its level by comparing 0 with its
     * bounds.
     */
    float score;
    float weight;
    float waterWeight;
    float fatWeight;
    /**
     * The 标准体重 value. Its level is fixed at -2, and its bounds (swMax/swMin) are used to judge the
     * person's weight rather than this field.
     */
    float sw;
    float muscleWeight;
    float boneMuscleWeight;
    float boneWeight;
    float visceralFatPercentage;
    float proteinWeight;
    /**
     * Stored unscaled and multiplied by 100 only when formatted in getFatPercentageString.
     * getFatPercentageLevel compares the unscaled field with fatPercentageMax/Min, so those bounds
     * must use the same unscaled form.
     */
    float fatPercentage;
    /**
     * The BMI value, formatted by getBimString and judged against bimMax/bimMin.
     */
    float bim;
    /**
     * The only double among the measured values, so it is formatted with doubleToStringEndWithOne
     * instead of the float formatter.
     */
    double lbm;
    float weightControl;
    float fatControl;
    float muscleControl;
    float bodyAge;
    float bmr;


    /**
     * Normal-range bounds passed to geLevelCommon as (max, min). If a pair is never set, both
     * bounds stay 0, and any positive value then rates 1 (above range).
     */
    float swMax;
    float swMin;
    float visceralFatPercentageMax;
    float visceralFatPercentageMin;
    float waterWeightMax;
    float waterWeightMin;
    float muscleWeightMax;
    float muscleWeightMin;
    float boneMuscleWeightMax;
    float boneMuscleWeightMin;
    float boneWeightMax;
    float boneWeightMin;
    float fatWeightMax;
    float fatWeightMin;
    float proteinWeightMax;
    float proteinWeightMin;
    float fatPercentageMax;
    float fatPercentageMin;
    float bimMax;
    float bimMin;
    /**
     * Starts at -1 so that, before a body type is set, getJudgeBodyString returns the 请检测 prompt
     * instead of an empty string.
     */
    int judgeBody=-1;

    /**
     * Kept only for the caller to read back. No method in this class parses or compares it.
     */
    String detectDate;
    /**
     * The previous day's measurement that the change flags compare against. When it is null, each
     * get…ChangeToday method returns -2 and makes no comparison.
     */
    YseterdayDetectionTfBean.DataBean yesterdayBean;

    /**
     * Builds 17 rows for the detailed list, weight first. Each row carries its icon, label,
     * formatted value, unit, range level and a fixed explanatory text. It uses the description
     * constructor, so todayChange stays 0 and no previous-day data is read here.
     */
    public List<ItemBean> getListForListView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", getWeightString(), "Kg",getWeightLevel(),"体重是指个人在未穿或穿着已知重量的衣装时称量得到的身体重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%",getFatPercentageLevel(),"体脂率是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg",getFatWeightLevel(),"脂肪重是指人体内所含脂肪的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg",getMuscleWeightLevel(),"肌肉重是指人体内所含肌肉的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", getBoneMuscleWeightString(), "Kg",getBoneMuscleWeightLevel(),"骨骼肌是人体内肌肉的一种，其中骨骼肌主要分布于四肢。"));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg",getWaterWeightLevel(),"水分是指在人体内所含水的比例。"));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg",getProteinWeightLevel(),"蛋白质是组成人体一切细胞、组织的重要成分。机体中所有重要的组成部分都需要有其参与。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", getBoneWeightString(), "Kg",getBoneWeightLevel(),"骨质是指骨组织构成，分密质和松质。骨干外周部的骨组织致密，称为骨密质。骨干内侧和后端组织呈蜂窝状。称为骨松质。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(), "",getBimLevel(),"BMI指数(Body Mass Index)，是用体重公斤数除以身高米数平方得出的数字，是国际上常用的衡量人体胖瘦程度及是否健康的标准。"));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", getSwString(), "Kg",getSwLevel(),"标准体重是反映和衡量一个人健康状况的重要标志，可用身高体重的关系来表示。"));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", getVisceralFatPercentageString(), "Kg",getVisceralFatPercentageLevel(),"内脏脂肪指数是用来反映人体健康状况的指标，人体内的内脏脂肪围绕在器官周围，对器官起着保护作用。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal",getBmrLevel(),"基础代谢率(Basal Metabolic Rate)，是指人在安静状态下(通常为静卧状态)消耗的最低热量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁",getBodyAgeLevel(),"身体年龄是指从基础代谢的角度，按照一定参考方法来计算评估你的年龄。"));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", getWeightControlString(), "Kg",getWeightControlLevel(),"体重控制量是指人体在一定周期内体重增加或减少的变化量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", getLbmString(), "Kg",getLbmLevel(),"去脂肪体重(Lean Body Mass)，指除去脂肪后的体重。其包括构成身体的水分、组织器官以及肌肉等重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", getFatControlString(), "Kg",getFatControlLevel(),"脂肪控制量是指人体在一定周期内脂肪增加或减少的变化量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", getMuscleControlString(), "Kg",getMuscleControlLevel(),"肌肉控制量是指人体在一定周期内肌肉增加或减少的变化量。"));
        return list;
    }


    /**
     * Placeholder for the detailed list with the same 17 rows, order, units and texts as
     * getListForListView, but every value is "0.0" and every level is -2, the code the per-metric
     * level methods use for "no range judgement".
     */
    public static List<ItemBean> getListEmptyForListView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", "0.0", "Kg",-2,"体重是指个人在未穿或穿着已知重量的衣装时称量得到的身体重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "%",-2,"体脂率是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "Kg",-2,"脂肪重是指人体内所含脂肪的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "Kg",-2,"肌肉重是指人体内所含肌肉的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", "0.0", "Kg",-2,"骨骼肌是人体内肌肉的一种，其中骨骼肌主要分布于四肢。"));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", "0.0", "Kg",-2,"水分是指在人体内所含水的比例。"));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "Kg",-2,"蛋白质是组成人体一切细胞、组织的重要成分。机体中所有重要的组成部分都需要有其参与。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", "0.0", "Kg",-2,"骨质是指骨组织构成，分密质和松质。骨干外周部的骨组织致密，称为骨密质。骨干内侧和后端组织呈蜂窝状。称为骨松质。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "",-2,"BMI指数(Body Mass Index)，是用体重公斤数除以身高米数平方得出的数字，是国际上常用的衡量人体胖瘦程度及是否健康的标准。"));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", "0.0", "Kg",-2,"标准体重是反映和衡量一个人健康状况的重要标志，可用身高体重的关系来表示。"));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", "0.0", "Kg",-2,"内脏脂肪指数是用来反映人体健康状况的指标，人体内的内脏脂肪围绕在器官周围，对器官起着保护作用。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", "0.0", "kcal",-2,"基础代谢率(Basal Metabolic Rate)，是指人在安静状态下(通常为静卧状态)消耗的最低热量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "岁",-2,"身体年龄是指从基础代谢的角度，按照一定参考方法来计算评估你的年龄。"));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", "0.0", "Kg",-2,"体重控制量是指人体在一定周期内体重增加或减少的变化量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", "0.0", "Kg",-2,"去脂肪体重(Lean Body Mass)，指除去脂肪后的体重。其包括构成身体的水分、组织器官以及肌肉等重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", "0.0", "Kg",-2,"脂肪控制量是指人体在一定周期内脂肪增加或减少的变化量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", "0.0", "Kg",-2,"肌肉控制量是指人体在一定周期内肌肉增加或减少的变化量。"));
        return list;
    }

    /**
     * Builds 16 rows for the grid, starting with body-fat percentage and leaving out weight. Each
     * row gets a change flag from the previous-day record, so yesterdayBean must be set first or
     * every flag is -2.
     */
    public List<ItemBean> getListForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%",getFatPercentageLevel(),getFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(), "",getBimLevel(),getBimChangeToday()));
        // Unlike the other rows, the 脂肪 row here passes a fixed level of 0 instead of calling
        // getFatWeightLevel.
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg",0,getFatWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg",getProteinWeightLevel(),getProteinWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg",getWaterWeightLevel(),getWaterWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal",getBmrLevel(),getBmrChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", getSwString(), "Kg",getSwLevel(),getSwChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁",getBodyAgeLevel(),getBodyAgeChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", getBoneWeightString(), "Kg",getBoneWeightLevel(),getBoneWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", getVisceralFatPercentageString(), "Kg",getVisceralFatPercentageLevel(),getVisceralFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg",getMuscleWeightLevel(),getMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", getBoneMuscleWeightString(), "Kg",getBoneMuscleWeightLevel(),getBoneMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", getLbmString(), "Kg",getLbmLevel(),getLbmChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", getWeightControlString(), "Kg",getWeightControlLevel(),getWeightControlChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", getFatControlString(), "Kg",getFatControlLevel(),getFatControlChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", getMuscleControlString(), "Kg",getMuscleControlLevel(),getMuscleControlChangeToday()));
        return list;
    }

    /**
     * Placeholder grid rows in the same order as getListForRecyclerView. Each has the value "0.0",
     * an empty unit, level 0 and change 0; the 6-argument constructor leaves valueDescribe null.
     */
    public static List<ItemBean> getListEmptyForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", "0.0", "",0,0));
        return list;
    }

    /**
     * Builds all 17 metrics for the grid in a weight-first order, each with its level and
     * previous-day change flag. As in getListForRecyclerView, the 脂肪 row gets a fixed level of 0.
     */
    public List<ItemBean> getListAllForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", getWeightString(), "Kg",getWeightLevel(),getWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg",getWaterWeightLevel(),getWaterWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg",0,getFatWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", getSwString(), "Kg",getSwLevel(),getSwChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg",getMuscleWeightLevel(),getMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", getBoneMuscleWeightString(), "Kg",getBoneMuscleWeightLevel(),getBoneMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", getBoneWeightString(), "Kg",getBoneWeightLevel(),getBoneWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", getVisceralFatPercentageString(), "Kg",getVisceralFatPercentageLevel(),getVisceralFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg",getProteinWeightLevel(),getProteinWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%",getFatPercentageLevel(),getFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(), "",getBimLevel(),getBimChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", getLbmString(), "Kg",getLbmLevel(),getLbmChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", getWeightControlString(), "Kg",getWeightControlLevel(),getWeightControlChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", getFatControlString(), "Kg",getFatControlLevel(),getFatControlChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", getMuscleControlString(), "Kg",getMuscleControlLevel(),getMuscleControlChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁",getBodyAgeLevel(),getBodyAgeChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal",getBmrLevel(),getBmrChangeToday()));
        return list;
    }

    /**
     * Placeholder for getListAllForRecyclerView with the same 17 labels, order and units, each
     * with "0.0", level 0 and change 0.
     */
    public static List<ItemBean> getListEmptyAllForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_sw, "标准体重", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_visceralfat, "内脏脂肪指数", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "%",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_weight_con, "体重控制量", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat_con, "脂肪控制量", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle_con, "肌肉控制量", "0.0", "Kg",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "岁",0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", "0.0", "kcal",0,0));
        return list;
    }


    /**
     * One display row. The label in itemTyep also acts as the lookup key for getItemKey, so the
     * label strings used by the list builders must match the switch cases exactly.
     */
    public static class ItemBean implements Serializable {
        int itemIcon;
        /**
         * The Chinese display label. getItemKey also switches on it.
         */
        String itemTyep;
        /**
         * Never set by any constructor. It gets a value only when getItemKey is called, so
         * toString shows it as null before that call.
         */
        String itemKey;
        String itemValue;
        /**
         * 1 above range, 0 within range, -1 below range, -2 for metrics with no range or for
         * placeholders. The list builders also pass a fixed 0 in some rows.
         */
        int itemLevel;
        /**
         * 1 if today's value is higher than the previous day's, -1 if equal or lower, -2 if there
         * is no previous-day record or the comparison cannot be made.
         */
        int todayChange;
        String valueUnit;
        /**
         * Filled only by the description constructor, so rows built with the other constructors
         * return null from getValueDescribe.
         */
        String valueDescribe;

        /**
         * Used by the grid lists. It fills everything except the description and itemKey.
         */
        public ItemBean(int itemIcon, String itemTyep, String itemValue, String valueUnit, int itemLevel, int todayChange) {
            this.itemIcon = itemIcon;
            this.itemTyep = itemTyep;
            this.itemValue = itemValue;
            this.valueUnit = valueUnit;
            this.itemLevel = itemLevel;
            this.todayChange = todayChange;
        }

        /**
         * Leaves both todayChange and valueDescribe at their defaults, 0 and null.
         */
        public ItemBean(int itemIcon, String itemTyep, String itemValue, String valueUnit, int itemLevel) {
            this.itemIcon = itemIcon;
            this.itemTyep = itemTyep;
            this.itemValue = itemValue;
            this.valueUnit = valueUnit;
            this.itemLevel = itemLevel;
        }

        /**
         * Used by the detailed lists. todayChange keeps its default 0, which reads as "no change"
         * rather than the -2 "no previous data" code.
         */
        public ItemBean(int itemIcon, String itemTyep, String itemValue, String valueUnit, int itemLevel, String valueDescribe) {
            this.itemIcon = itemIcon;
            this.itemTyep = itemTyep;
            this.itemValue = itemValue;
            this.valueUnit = valueUnit;
            this.itemLevel = itemLevel;
            this.valueDescribe = valueDescribe;
        }

        /**
         * Maps the display label to the key text other code passes on, and stores it in itemKey as
         * a side effect. For example, "体脂率" becomes "fatPer" and "去脂体重" becomes "LBM".
         */
        public String getItemKey() {
            // A Java switch on a String throws NullPointerException when the value is null, so a
            // row whose label was never set fails here instead of falling to default.
            switch (getItemTyep()) {
                case "体重":
                    this.itemKey = "weight";
                    break;
                case "标准体重":
                    this.itemKey = "sw";
                    break;
                case "水分":
                    this.itemKey = "waterWeight";
                    break;
                case "肌肉重":
                    this.itemKey = "muscleWeight";
                    break;
                case "骨骼肌":
                    this.itemKey = "boneMuscleWeight";
                    break;
                case "骨质":
                    this.itemKey = "boneWeight";
                    break;
                case "内脏脂肪指数":
                    this.itemKey = "visceralFatPer";
                    break;
                case "脂肪":
                    this.itemKey = "fatWeight";
                    break;
                case "蛋白质":
                    this.itemKey = "proteinWeight";
                    break;
                case "体脂率":
                    this.itemKey = "fatPer";
                    break;
                case "BMI":
                    this.itemKey = "BMI";
                    break;
                case "去脂体重":
                    this.itemKey = "LBM";
                    break;
                case "体重控制量":
                    this.itemKey = "weightCon";
                    break;
                case "脂肪控制量":
                    this.itemKey = "fatCon";
                    break;
                case "肌肉控制量":
                    this.itemKey = "muscleCon";
                    break;
                case "新陈代谢":
                    this.itemKey = "BMR";
                    break;
                // Any label not listed, including 身体年龄, which the list builders do produce,
                // returns an empty string.
                default:
                    this.itemKey = "";
                    break;
            }
            return itemKey;
        }


        public String getValueUnit() {
            return valueUnit;
        }

        public void setValueUnit(String valueUnit) {
            this.valueUnit = valueUnit;
        }

        public int getItemIcon() {
            return itemIcon;
        }

        public void setItemIcon(int itemIcon) {
            this.itemIcon = itemIcon;
        }

        public int getTodayChange() {
            return todayChange;
        }

        public void setTodayChange(int todayChange) {
            this.todayChange = todayChange;
        }

        public String getItemTyep() {
            return itemTyep;
        }

        public void setItemTyep(String itemTyep) {
            this.itemTyep = itemTyep;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public int getItemLevel() {
            return itemLevel;
        }

        public String getValueDescribe() {
            return valueDescribe;
        }

        public void setValueDescribe(String valueDescribe) {
            this.valueDescribe = valueDescribe;
        }

        public void setItemLevel(int itemLevel) {
            this.itemLevel = itemLevel;
        }

        /**
         * Prints itemKey as it is stored, so it shows null unless getItemKey was called before.
         */
        @Override
        public String toString() {
            return "ItemBean{" +
                    "itemIcon=" + itemIcon +
                    ", itemTyep='" + itemTyep + '\'' +
                    ", itemKey='" + itemKey + '\'' +
                    ", itemValue='" + itemValue + '\'' +
                    ", itemLevel=" + itemLevel +
                    ", todayChange=" + todayChange +
                    ", valueUnit='" + valueUnit + '\'' +
                    ", valueDescribe='" + valueDescribe + '\'' +
                    '}';
        }
    }

    /**
     * Takes the body-type code that getJudgeBodyString turns into a label. The recognised codes
     * are -1 and 1 through 9.
     */
    public void setJudgeBody(int judgeBody) {
        this.judgeBody = judgeBody;
    }

    public int getJudgeBody() {
        return judgeBody;
    }

    /**
     * May return null. Every change method checks for that before reading from it.
     */
    public YseterdayDetectionTfBean.DataBean getYesterdayBean() {
        return yesterdayBean;
    }

    /**
     * Must be called before building the grid lists. Passing null makes every change flag -2.
     */
    public void setYesterdayBean(YseterdayDetectionTfBean.DataBean yesterdayBean) {
        this.yesterdayBean = yesterdayBean;
    }

    /**
     * Turns the judgeBody code into a Chinese body-type label. For example, 5 gives 健康匀称型. -1
     * gives the prompt to measure, and 0 or any other code not listed gives an empty string.
     */
    public String getJudgeBodyString() {
        String res = "";
        switch (getJudgeBody()) {
            case -1:
                res = "请检测";
                break;
            case 1:
                res = "隐性肥胖型";
                break;
            case 2:
                res = "脂肪过多型";
                break;
            case 3:
                res = "肥胖型";
                break;
            case 4:
                res = "肌肉不足型";
                break;
            case 5:
                res = "健康匀称型";
                break;
            case 6:
                res = "超重型";
                break;
            case 7:
                res = "消瘦型";
                break;
            case 8:
                res = "低脂肪型";
                break;
            case 9:
                res = "运动员型";
                break;
            default:
                break;
        }
        return res;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public float getVisceralFatPercentageMax() {
        return visceralFatPercentageMax;
    }

    public void setVisceralFatPercentageMax(float visceralFatPercentageMax) {
        this.visceralFatPercentageMax = visceralFatPercentageMax;
    }

    public float getVisceralFatPercentageMin() {
        return visceralFatPercentageMin;
    }

    public void setVisceralFatPercentageMin(float visceralFatPercentageMin) {
        this.visceralFatPercentageMin = visceralFatPercentageMin;
    }

    public float getBimMax() {
        return bimMax;
    }

    public void setBimMax(float bimMax) {
        this.bimMax = bimMax;
    }

    public float getBimMin() {
        return bimMin;
    }

    public void setBimMin(float bimMin) {
        this.bimMin = bimMin;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWaterWeight() {
        return waterWeight;
    }

    public void setWaterWeight(float waterWeight) {
        this.waterWeight = waterWeight;
    }

    public float getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(float fatWeight) {
        this.fatWeight = fatWeight;
    }

    public float getSw() {
        return sw;
    }

    public void setSw(float sw) {
        this.sw = sw;
    }

    public float getMuscleWeight() {
        return muscleWeight;
    }

    public void setMuscleWeight(float muscleWeight) {
        this.muscleWeight = muscleWeight;
    }

    public float getBoneMuscleWeight() {
        return boneMuscleWeight;
    }

    public void setBoneMuscleWeight(float boneMuscleWeight) {
        this.boneMuscleWeight = boneMuscleWeight;
    }

    public float getBoneWeight() {
        return boneWeight;
    }

    public void setBoneWeight(float boneWeight) {
        this.boneWeight = boneWeight;
    }

    public float getVisceralFatPercentage() {
        return visceralFatPercentage;
    }

    public void setVisceralFatPercentage(float visceralFatPercentage) {
        this.visceralFatPercentage = visceralFatPercentage;
    }

    public float getProteinWeight() {
        return proteinWeight;
    }

    public void setProteinWeight(float proteinWeight) {
        this.proteinWeight = proteinWeight;
    }

    public float getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(float fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public float getBim() {
        return bim;
    }

    public void setBim(float bim) {
        this.bim = bim;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double lbm) {
        this.lbm = lbm;
    }

    public float getWeightControl() {
        return weightControl;
    }

    public void setWeightControl(float weightControl) {
        this.weightControl = weightControl;
    }

    public float getFatControl() {
        return fatControl;
    }

    public void setFatControl(float fatControl) {
        this.fatControl = fatControl;
    }

    public float getMuscleControl() {
        return muscleControl;
    }

    public void setMuscleControl(float muscleControl) {
        this.muscleControl = muscleControl;
    }

    public float getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(float bodyAge) {
        this.bodyAge = bodyAge;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public float getSwMax() {
        return swMax;
    }

    public void setSwMax(float swMax) {
        this.swMax = swMax;
    }

    public float getSwMin() {
        return swMin;
    }

    public void setSwMin(float swMin) {
        this.swMin = swMin;
    }

    public float getWaterWeightMax() {
        return waterWeightMax;
    }

    public void setWaterWeightMax(float waterWeightMax) {
        this.waterWeightMax = waterWeightMax;
    }

    public float getWaterWeightMin() {
        return waterWeightMin;
    }

    public void setWaterWeightMin(float waterWeightMin) {
        this.waterWeightMin = waterWeightMin;
    }

    public float getMuscleWeightMax() {
        return muscleWeightMax;
    }

    public void setMuscleWeightMax(float muscleWeightMax) {
        this.muscleWeightMax = muscleWeightMax;
    }

    public float getMuscleWeightMin() {
        return muscleWeightMin;
    }

    public void setMuscleWeightMin(float muscleWeightMin) {
        this.muscleWeightMin = muscleWeightMin;
    }

    public float getBoneMuscleWeightMax() {
        return boneMuscleWeightMax;
    }

    public void setBoneMuscleWeightMax(float boneMuscleWeightMax) {
        this.boneMuscleWeightMax = boneMuscleWeightMax;
    }

    public float getBoneMuscleWeightMin() {
        return boneMuscleWeightMin;
    }

    public void setBoneMuscleWeightMin(float boneMuscleWeightMin) {
        this.boneMuscleWeightMin = boneMuscleWeightMin;
    }

    public float getBoneWeightMax() {
        return boneWeightMax;
    }

    public void setBoneWeightMax(float boneWeightMax) {
        this.boneWeightMax = boneWeightMax;
    }

    public float getBoneWeightMin() {
        return boneWeightMin;
    }

    public void setBoneWeightMin(float boneWeightMin) {
        this.boneWeightMin = boneWeightMin;
    }

    public float getFatWeightMax() {
        return fatWeightMax;
    }

    public void setFatWeightMax(float fatWeightMax) {
        this.fatWeightMax = fatWeightMax;
    }

    public float getFatWeightMin() {
        return fatWeightMin;
    }

    public void setFatWeightMin(float fatWeightMin) {
        this.fatWeightMin = fatWeightMin;
    }

    public float getProteinWeightMax() {
        return proteinWeightMax;
    }

    public void setProteinWeightMax(float proteinWeightMax) {
        this.proteinWeightMax = proteinWeightMax;
    }

    public float getProteinWeightMin() {
        return proteinWeightMin;
    }

    public void setProteinWeightMin(float proteinWeightMin) {
        this.proteinWeightMin = proteinWeightMin;
    }

    public float getFatPercentageMax() {
        return fatPercentageMax;
    }

    public void setFatPercentageMax(float fatPercentageMax) {
        this.fatPercentageMax = fatPercentageMax;
    }

    public float getFatPercentageMin() {
        return fatPercentageMin;
    }

    public void setFatPercentageMin(float fatPercentageMin) {
        this.fatPercentageMin = fatPercentageMin;
    }


    /**
     * Formats the raw score with the same one-decimal helper the metric strings use.
     */
    public String getScoreString() {
        return StringUtils.floatToStringEndWithOne(score);
    }

    /**
     * Picks a comment line from the score, banded by tens from 40 to 90, and a separate set of
     * lines for sex 1 and sex 2. Any other sex value returns an empty string. For example, sex 1
     * with score 75 lands in the 70–80 band.
     */
    public String getScoreDescribe(int sex) {
        float score = getScore();
        String des = "";
        // The checks in each case are separate if statements, but the bands don't overlap, so at
        // most one of them matches.
        switch (sex) {
            case 1:
                // Scores below 0 or above 100 match no band and leave des empty. Each band
                // includes its lower bound and excludes its upper one, except the top band, which
                // includes 100.
                if (0 <= score && score < 40) {
                    des = "请一个一个上来，一次不要上两个人！";
                }
                if (40 <= score && score < 50) {
                    des = "你下海都是自带游泳圈的吧！";
                }
                if (50 <= score && score < 60) {
                    des = "那些说你不用减肥的人，都是坏人！";
                }
                if (60 <= score && score < 70) {
                    des = "微胖也是胖，从现在开始，减肥吧！";
                }
                if (70 <= score && score < 80) {
                    des = "你的身体指数还可以，但你应该更有男友力一点！";
                }
                if (80 <= score && score < 90) {
                    des = "再努努力，你的体质就可以达到男神的标准了！";
                }
                // A closed upper bound, so a score of exactly 100 still gets this line.
                if (90 <= score && score <= 100) {
                    des = "男神，我要给你生猴子！";
                }
                break;
            case 2:
                if (0 <= score && score < 40) {
                    des = "性别选错了吧，你一定是个胖男人！";
                }
                if (40 <= score && score < 50) {
                    des = "如果你穿了绿色的裙子，那一定看起来像邮筒！";
                }
                if (50 <= score && score < 60) {
                    des = "都说女人是一本书，姑娘，您这身材是合订本？";
                }
                if (60 <= score && score < 70) {
                    des = "你应该知道这个世界对女人有多挑剔，指数没到70分以上的女人是没有未来的。";
                }
                if (70 <= score && score < 80) {
                    des = "别觉得自己已经够好了，你穿过比基尼吗？";
                }
                if (80 <= score && score < 90) {
                    des = "告诉我你是怎么拥有这么好的身材的，羡慕！";
                }
                if (90 <= score && score <= 100) {
                    des = "女神，娶我！";
                }
                break;
        }
        return des;
    }

    /**
     * Every get…String method passes its field through a StringUtils formatter, and the change
     * methods re-parse these same strings. Any rounding the formatter does therefore also affects
     * the previous-day comparisons.
     */
    public String getWeightString() {
        return StringUtils.floatToStringEndWithOne(weight);
    }

    public String getWaterWeightString() {
        return StringUtils.floatToStringEndWithOne(waterWeight);
    }

    public String getFatWeightString() {
        return StringUtils.floatToStringEndWithOne(fatWeight);
    }

    public String getSwString() {
        return StringUtils.floatToStringEndWithOne(sw);
    }

    public String getMuscleWeightString() {
        return StringUtils.floatToStringEndWithOne(muscleWeight);
    }

    public String getBoneMuscleWeightString() {
        return StringUtils.floatToStringEndWithOne(boneMuscleWeight);
    }

    public String getBoneWeightString() {
        return StringUtils.floatToStringEndWithOne(boneWeight);
    }

    public String getVisceralFatPercentageString() {
        return StringUtils.floatToStringEndWithOne(visceralFatPercentage);
    }

    public String getProteinWeightString() {
        return StringUtils.floatToStringEndWithOne(proteinWeight);
    }

    /**
     * Converts the stored fraction to a percent before formatting. For example, 0.215 becomes
     * 21.5.
     */
    public String getFatPercentageString() {
        return StringUtils.floatToStringEndWithOne(fatPercentage * 100);
    }

    public String getBimString() {
        return StringUtils.floatToStringEndWithOne(bim);
    }

    /**
     * Uses the double formatter because lbm is the only double among the measured values.
     */
    public String getLbmString() {
        return StringUtils.doubleToStringEndWithOne(lbm);
    }

    public String getWeightControlString() {
        return StringUtils.floatToStringEndWithOne(weightControl);
    }

    public String getFatControlString() {
        return StringUtils.floatToStringEndWithOne(fatControl);
    }

    public String getMuscleControlString() {
        return StringUtils.floatToStringEndWithOne(muscleControl);
    }

    public String getBodyAgeString() {
        return StringUtils.floatToStringEndWithOne(bodyAge);
    }


    /**
     * Judges the person's weight against the standard-weight bounds swMax/swMin; weight has no
     * bounds of its own. For example, weight 70 with swMin 55 and swMax 68 gives 1.
     */
    public int getWeightLevel() {
        return geLevelCommon(getWeight(), getSwMax(), getSwMin());
    }

    /**
     * Fixed -2, the code for "no range judgement". The visceral-fat, lbm, control, body-age and
     * bmr level methods return it too.
     */
    public int getSwLevel() {
        return -2;
    }

    /**
     * Each range-based level method passes its value, max and min to geLevelCommon in that order.
     * Swapping max and min changes the result, because the checks there do not reorder their
     * bounds.
     */
    public int getWaterWeightLevel() {
        return geLevelCommon(getWaterWeight(), getWaterWeightMax(), getWaterWeightMin());
    }

    public int getFatWeightLevel() {
        return geLevelCommon(getFatWeight(), getFatWeightMax(), getFatWeightMin());
    }

    public int getMuscleWeightLevel() {
        return geLevelCommon(getMuscleWeight(), getMuscleWeightMax(), getMuscleWeightMin());
    }

    public int getBoneMuscleWeightLevel() {
        return geLevelCommon(getBoneMuscleWeight(), getBoneMuscleWeightMax(), getBoneMuscleWeightMin());
    }

    public int getBoneWeightLevel() {
        return geLevelCommon(getBoneWeight(), getBoneWeightMax(), getBoneWeightMin());
    }

    public int getVisceralFatPercentageLevel() {
        return -2;
    }

    public int getProteinWeightLevel() {
        return geLevelCommon(getProteinWeight(), getProteinWeightMax(), getProteinWeightMin());
    }

    /**
     * Compares the unscaled fraction with its bounds, even though the displayed value is
     * multiplied by 100.
     */
    public int getFatPercentageLevel() {
        return geLevelCommon(getFatPercentage(), getFatPercentageMax(), getFatPercentageMin());
    }

    /**
     * For example, bim 22.5 with bimMin 18.5 and bimMax 24 gives level 0.
     */
    public int getBimLevel() {
        return geLevelCommon(getBim(), getBimMax(), getBimMin());
    }

    public int getLbmLevel() {
        return -2;
    }

    public int getWeightControlLevel() {
        return -2;
    }

    public int getFatControlLevel() {
        return -2;
    }

    public int getMuscleControlLevel() {
        return -2;
    }

    public int getBodyAgeLevel() {
        return -2;
    }

    public int getBmrLevel() {
        return -2;
    }


    /**
     * 浮点类型 偏离正常范围 判定  缩减代码
     *
     * @param value 当前值
     * @param max   正常最大值
     * @param min   正常最小值
     * @return value大于正常最大值时，返回1；为正常值是返回0；小于正常最小值时，返回-1
     */
    public int geLevelCommon(float value, float max, float min) {
        // Remains -2 only when none of the three checks below is true, as when value is NaN, since
        // every comparison with NaN is false.
        int level = -2;
        // For example, value 26, max 24, min 18.5: this gives 1, and neither later check changes
        // it.
        if (value > max) {
            level = 1;
        }
        // Both bounds are inclusive, so a value exactly at max or at min counts as normal. With
        // both bounds unset (0, 0), only a value of exactly 0 rates 0.
        if (value <= max && value >= min) {
            level = 0;
        }

        // Checked last, so it overrides earlier results when min is greater than max. For example,
        // with max 10 and min 20, value 15 first gets 1 and then ends as -1.
        if (value < min) {
            level = -1;
        }

        return level;
    }


    /**
     * Same formatter as the other metrics. Units such as kcal are attached by the list builders,
     * not here.
     */
    public String getBmrString() {
        return StringUtils.floatToStringEndWithOne(bmr);
    }

    /**
     * Compares today's formatted weight string with the previous day's weight turned into text by
     * String.valueOf. Without a previous-day record it returns -2 and makes no comparison.
     */
    public int getWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getWeightString(), String.valueOf(yesterdayBean.getWeight()));
    }

    public int getSwChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getSwString(), String.valueOf(yesterdayBean.getSw()));
    }

    public int getWaterWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getWaterWeightString(), String.valueOf(yesterdayBean.getWaterWeight()));
    }

    public int getFatWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getFatWeightString(), String.valueOf(yesterdayBean.getFatWeight()));
    }

    /**
     * Same rule as the other change methods, written out as if/else so that it can log when the
     * previous-day record is missing.
     */
    public int getMuscleWeightChangeToday() {
        int change;
        if (null == yesterdayBean) {
            LogUtils.e("GifHeaderParser", "null==yesterdayBean");
            change = -2;
        } else {
            change = geYseterdayChange(getMuscleWeightString(), String.valueOf(yesterdayBean.getMuscleWeight()));
        }
        return change;
    }

    public int getBoneMuscleWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getBoneMuscleWeightString(), String.valueOf(yesterdayBean.getBoneMuscleWeight()));
    }

    public int getBoneWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getBoneWeightString(), String.valueOf(yesterdayBean.getBoneWeight()));
    }

    public int getVisceralFatPercentageChangeToday() {
        // The previous-day record names this value getVisceralFatPer, which is not the same as
        // this class's field name.
        return yesterdayBean == null ? -2 : geYseterdayChange(getVisceralFatPercentageString(), String.valueOf(yesterdayBean.getVisceralFatPer()));
    }

    public int getProteinWeightChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getProteinWeightString(), String.valueOf(yesterdayBean.getProteinWeight()));
    }

    public int getFatPercentageChangeToday() {
        // The today side is the display string, already multiplied by 100, while the other side is
        // the previous-day getFatPer value as String.valueOf renders it.
        return yesterdayBean == null ? -2 : geYseterdayChange(getFatPercentageString(), String.valueOf(yesterdayBean.getFatPer()));
    }

    public int getBimChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getBimString(), String.valueOf(yesterdayBean.getBmi()));
    }

    /**
     * Today's side comes from the double formatter, but it is still parsed as a float in
     * geYseterdayChange.
     */
    public int getLbmChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getLbmString(), String.valueOf(yesterdayBean.getLbm()));
    }

    public int getWeightControlChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getWeightControlString(), String.valueOf(yesterdayBean.getWeightCon()));
    }

    public int getFatControlChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getFatControlString(), String.valueOf(yesterdayBean.getFatCon()));
    }

    public int getMuscleControlChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getMuscleControlString(), String.valueOf(yesterdayBean.getMuscleCon()));
    }

    public int getBodyAgeChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getBodyAgeString(), String.valueOf(yesterdayBean.getBodyAge()));
    }

    public int getBmrChangeToday() {
        return yesterdayBean == null ? -2 : geYseterdayChange(getBmrString(), String.valueOf(yesterdayBean.getBmr()));
    }

    /**
     * 与昨日数据比较：今日值大于昨日值返回1，否则返回-1
     */
    public int geYseterdayChange(String todayValeString, String yesterdayValueString) {
        // Stays -2 only if neither comparison below is true. With parsed numbers that happens only
        // when one of them is NaN.
        int level = -2;
        // Float.valueOf throws NumberFormatException if either string isn't a parseable number,
        // for example when the formatter returns text with a decimal comma.
        float todayVale = Float.valueOf(todayValeString);
        float yesterdayValue = Float.valueOf(yesterdayValueString);
        // A strictly higher value today gives 1. For example, "65.3" against "64.8" gives 1.
        if (todayVale > yesterdayValue) {
            level = 1;
        }
        // An equal value counts the same as a drop. For example, "65.0" against "65.0" gives -1,
        // so the flag cannot show "unchanged".
        if (todayVale <= yesterdayValue) {
            level = -1;
        }
        return level;
    }

    /**
     * Prints the raw stored fields, not the formatted strings. fatPercentage appears as the
     * unscaled fraction, and yesterdayBean is shown through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "DetectionTfBean{" +
                "score=" + score +
                ", weight=" + weight +
                ", waterWeight=" + waterWeight +
                ", fatWeight=" + fatWeight +
                ", sw=" + sw +
                ", muscleWeight=" + muscleWeight +
                ", boneMuscleWeight=" + boneMuscleWeight +
                ", boneWeight=" + boneWeight +
                ", visceralFatPercentage=" + visceralFatPercentage +
                ", proteinWeight=" + proteinWeight +
                ", fatPercentage=" + fatPercentage +
                ", bim=" + bim +
                ", lbm=" + lbm +
                ", weightControl=" + weightControl +
                ", fatControl=" + fatControl +
                ", muscleControl=" + muscleControl +
                ", bodyAge=" + bodyAge +
                ", bmr=" + bmr +
                ", swMax=" + swMax +
                ", swMin=" + swMin +
                ", visceralFatPercentageMax=" + visceralFatPercentageMax +
                ", visceralFatPercentageMin=" + visceralFatPercentageMin +
                ", waterWeightMax=" + waterWeightMax +
                ", waterWeightMin=" + waterWeightMin +
                ", muscleWeightMax=" + muscleWeightMax +
                ", muscleWeightMin=" + muscleWeightMin +
                ", boneMuscleWeightMax=" + boneMuscleWeightMax +
                ", boneMuscleWeightMin=" + boneMuscleWeightMin +
                ", boneWeightMax=" + boneWeightMax +
                ", boneWeightMin=" + boneWeightMin +
                ", fatWeightMax=" + fatWeightMax +
                ", fatWeightMin=" + fatWeightMin +
                ", proteinWeightMax=" + proteinWeightMax +
                ", proteinWeightMin=" + proteinWeightMin +
                ", fatPercentageMax=" + fatPercentageMax +
                ", fatPercentageMin=" + fatPercentageMin +
                ", bimMax=" + bimMax +
                ", bimMin=" + bimMin +
                ", judgeBody=" + judgeBody +
                ", detectDate='" + detectDate + '\'' +
                ", yesterdayBean=" + yesterdayBean +
                '}';
    }
}
