/*
 * Holds one row of detection history: icon, body and date fields, a description, a score string
 * with its meaning, a level, and the row's layout type. Besides plain getters and setters,
 * getScoreLevel turns the stored score text into a three-way level.
 */
package com.galrotia.cashou.activity.detection.detectiondetailmvp.model;

public class DetectionDataHistoryBean {


    private int iconId;
    private int bodyType;
    private int judgeBody;

    private String dateType;//日期种类:一个月和一年
    private String dateNum;
    private String dateUnit;

    private String detectDate;//检测时间

    private String valueDescribe;//数据描述内容
    private String score;
    private String scoreDes;//分数含义

    private int dateLevel;//检测数据程度等级
    private int layoutType;//布局种类  生理值  分数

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

    public String getValueDescribe() {
        return valueDescribe;
    }

    public void setValueDescribe(String valueDescribe) {
        this.valueDescribe = valueDescribe;
    }

    public int getDateLevel() {
        return dateLevel;
    }

    public void setDateLevel(int dateLevel) {
        this.dateLevel = dateLevel;
    }

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public String getScore() {
        return score;
    }

    /**
     * Drops the last character of score, parses the rest as a float, and buckets it: (0,60] gives
     * -1, (60,80] gives 0, and (80,100] gives 1. A null score throws NullPointerException, an
     * empty one throws StringIndexOutOfBoundsException from substring(0, -1), and non-numeric text
     * throws NumberFormatException.
     */
    public int getScoreLevel() {
        String scoreText = getScore();
        // Example: "75%" becomes "75", parses to 75.0, passes only the middle test, and returns 0;
        // "92%" returns 1.
        String number = scoreText.substring(0, scoreText.length() - 1);
        float score = Float.valueOf(number);
        // Starting at 0 means a score at or below 0, or above 100, matches no test and also
        // returns 0.
        int scoreLevel = 0;
        if (score > 0 && score <= 60) {
            scoreLevel = -1;
        }

        if (score > 60 && score <= 80) {
            scoreLevel = 0;
        }

        if (score > 80 && score <= 100) {
            scoreLevel = 1;
        }

        return scoreLevel;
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

    public int getJudgeBody() {
        return judgeBody;
    }

    public void setJudgeBody(int judgeBody) {
        this.judgeBody = judgeBody;
    }
}
