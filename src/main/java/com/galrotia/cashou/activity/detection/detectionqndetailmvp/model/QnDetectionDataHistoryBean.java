/*
 * Mutable holder for one row of detection data, with plain getters and setters and no checks, so
 * int fields start at 0 and String fields at null until set. Per-item fields (icon, type, value,
 * unit, level, description) and summary fields (score, score text, body judgement, detect date)
 * sit in one class. layoutType marks which kind of row an instance is. The activity below fills a
 * sibling class with the same field set, using the adapter's ITEM_TYPE_HEAD and ITEM_TYPE_DATA
 * constants.
 */
package com.galrotia.cashou.activity.detection.detectionqndetailmvp.model;

/**
 * description：评测数据的Bean
 */

public class QnDetectionDataHistoryBean {

    private int iconId;
    private String dateType;
    private String dateNum;
    private int bodyType;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getDateNum() {
        return dateNum;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    private String detectDate;
    /**
     * View-type value for the row; no range is checked here, so any int is stored as given.
     */
    private int layoutType;

    public String getValueDescribe() {
        return valueDescribe;
    }

    public void setValueDescribe(String valueDescribe) {
        this.valueDescribe = valueDescribe;
    }

    private String valueDescribe;

    public int getDateLevel() {
        return dateLevel;
    }

    public void setDateLevel(int dateLevel) {
        this.dateLevel = dateLevel;
    }

    /**
     * Int grade for the item's value; no range is enforced in this class, and it reads 0 until
     * set.
     */
    private int dateLevel;

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    private String dateUnit;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getScore() {
        return score;
    }

    public String getScoreDes() {
        return scoreDes;
    }

    public void setScoreDes(String scoreDes) {
        this.scoreDes = scoreDes;
    }

    public void setScore(String score) {
        this.score = score;
    }

    private String score;//健康分数
    private int judgeBody;//判断体质

    public int getJudgeBody() {
        return judgeBody;
    }

    public void setJudgeBody(int judgeBody) {
        this.judgeBody = judgeBody;
    }

    private String scoreDes;//健康分数描述



}
