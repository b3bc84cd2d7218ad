/*
 * Holds one row of detection history data as plain mutable fields, with a getter and setter for
 * each field and no other logic. Nothing is checked or converted on the way in or out, so each
 * getter returns exactly what its setter last stored. Unset int fields read as 0 and unset String
 * fields read as null.
 */
package com.galrotia.cashou.activity.detection.detectiondatamvp.bean;

public class DetectionDataHistoryBean {

   private int iconId;

   private String dateType;

   private String dateNum;

   private int bodyType;

   private String detectDate;

   private String valueDescribe;

   private int dateLevel;

   private String dateUnit;

   private int layoutType;

   /**
    * The score is kept as a String, as are dateNum and the other text values, so any parsing or
    * number formatting is done by the code that fills or reads the bean.
    */
   private String score;

   private String scoreDes;

   /**
    * judgeBody, bodyType, dateLevel and layoutType are bare ints with no declared range, and their
    * setters accept any value, including negatives.
    */
   private int judgeBody;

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
