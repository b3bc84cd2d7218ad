/*
 * Models the weight history data. The top level has status and paging fields, and data.infolist is
 * a list of groups, each with a time label and an infoData list of measurements. Each InfoDataBean
 * carries the figures of one measurement. HistoryDayBean turns those figures into display entries,
 * and DetectionHistoryMonthAdapter labels each measurement by its mesureDate. The nested toString
 * methods call one another, so printing the top object dumps the whole tree.
 */
package com.galrotia.cashou.activity.detection.detectionhistorymvp.bean;

import java.util.List;

/**
 * 检测体重历史记录json数据对应的日期
 */
public class DetectionHistoryDataBean {

    /**
     * String-valued. toString wraps it in single quotes, so an unset value prints as
     * result='null'.
     */
    private String result;
    /**
     * Like every int field here, it is 0 until its setter is called.
     */
    private int total;
    /**
     * Wrapper of the group list. It is null until setData is called, and toString then prints
     * data=null.
     */
    private DataBean data;
    private int errorCode;
    private int pageSize;
    /**
     * The getter, the setter and toString all use this same spelling.
     */
    private int currenPage;
    /**
     * Quoted in toString the same way as result.
     */
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrenPage() {
        return currenPage;
    }

    public void setCurrenPage(int currenPage) {
        this.currenPage = currenPage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and data is appended through DataBean.toString,
        // which prints every group and measurement in turn, so the text grows with the list.
        return "DetectionHistoryDataBean{" +
                "result='" + result + '\'' +
                ", total=" + total +
                ", data=" + data +
                ", errorCode=" + errorCode +
                ", pageSize=" + pageSize +
                ", currenPage=" + currenPage +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Its only content is infolist; the outer adapter's item type is the nested InfolistBean.
     */
    public static class DataBean {
        /**
         * Elements are of the type DetectionHistoryAdapter shows one per row.
         */
        private List<InfolistBean> infolist;

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        public void setInfolist(List<InfolistBean> infolist) {
            this.infolist = infolist;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "infolist=" + infolist +
                    '}';
        }

        /**
         * One group of measurements with a label. DetectionHistoryAdapter writes time into the row
         * header and hands infoData to a nested DetectionHistoryMonthAdapter.
         */
        public static class InfolistBean {
            /**
             * Shown as the row header without parsing or trimming.
             */
            private String time;
            /**
             * Passed unchanged to DetectionHistoryMonthAdapter.setData, which reads its size on
             * every getCount, so a group needs a non-null list.
             */
            private List<InfoDataBean> infoData;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public List<InfoDataBean> getInfoData() {
                return infoData;
            }

            public void setInfoData(List<InfoDataBean> infoData) {
                this.infoData = infoData;
            }

            @Override
            public String toString() {
                return "InfolistBean{" +
                        "time='" + time + '\'' +
                        ", infoData=" + infoData +
                        '}';
            }

            /**
             * One measurement. HistoryDayBean reads 17 of its figures in a fixed order, and
             * DetectionHistoryMonthAdapter shows the first ten characters of mesureDate.
             */
            public static class InfoDataBean {
                private int id;
                private int userid;
                /**
                 * Must be at least 10 characters long, because the month adapter cuts it with
                 * substring(0,10).
                 */
                private String mesureDate;
                /**
                 * First entry of the HistoryDayBean list, under key "weight".
                 */
                private float weight;
                /**
                 * Listed tenth by HistoryDayBean, under key "sw".
                 */
                private float sw;
                private float waterWeight;
                private float muscleWeight;
                private float boneMuscleWeight;
                private float boneWeight;
                /**
                 * Listed eleventh by HistoryDayBean, under key "visceralFatPer".
                 */
                private float visceralFatPer;
                private float fatWeight;
                private float proteinWeight;
                private float fatPer;
                private float score;
                private float weightCon;
                private float fatCon;
                private float muscleCon;
                /**
                 * Stored as a float, so a whole age of 25 shows as "25.0" on the day card.
                 */
                private float bodyAge;
                private String judgeBody;
                private float fatLevel;
                private String scale;
                /**
                 * Plain int, 0 until setEmpty is called.
                 */
                private int empty;
                private float bmi;
                private float lbm;
                /**
                 * Listed twelfth by HistoryDayBean, under key "bmr".
                 */
                private float bmr;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getMesureDate() {
                    return mesureDate;
                }

                public void setMesureDate(String mesureDate) {
                    this.mesureDate = mesureDate;
                }

                public float getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public float getSw() {
                    return sw;
                }

                public void setSw(float sw) {
                    this.sw = sw;
                }

                /**
                 * Returns the float field widened to double, so a caller that needs a float must
                 * cast, as HistoryDayBean does. A stored 0.1f comes back as 0.10000000149011612,
                 * not 0.1.
                 */
                public double getWaterWeight() {
                    return waterWeight;
                }

                public void setWaterWeight(float waterWeight) {
                    this.waterWeight = waterWeight;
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

                public void setBoneMuscleWeight(int boneMuscleWeight) {
                    this.boneMuscleWeight = boneMuscleWeight;
                }

                public float getBoneWeight() {
                    return boneWeight;
                }

                public void setBoneWeight(float boneWeight) {
                    this.boneWeight = boneWeight;
                }

                public float getVisceralFatPer() {
                    return visceralFatPer;
                }

                public void setVisceralFatPer(int visceralFatPer) {
                    this.visceralFatPer = visceralFatPer;
                }

                public float getFatWeight() {
                    return fatWeight;
                }

                public void setFatWeight(float fatWeight) {
                    this.fatWeight = fatWeight;
                }

                public float getProteinWeight() {
                    return proteinWeight;
                }

                public void setProteinWeight(float proteinWeight) {
                    this.proteinWeight = proteinWeight;
                }

                public float getFatPer() {
                    return fatPer;
                }

                public void setFatPer(float fatPer) {
                    this.fatPer = fatPer;
                }

                /**
                 * Also widened to double; its precision is still that of the stored float.
                 */
                public double getScore() {
                    return score;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public float getWeightCon() {
                    return weightCon;
                }

                public void setWeightCon(int weightCon) {
                    this.weightCon = weightCon;
                }

                public float getFatCon() {
                    return fatCon;
                }

                public void setFatCon(float fatCon) {
                    this.fatCon = fatCon;
                }

                public float getMuscleCon() {
                    return muscleCon;
                }

                public void setMuscleCon(int muscleCon) {
                    this.muscleCon = muscleCon;
                }

                public float getBodyAge() {
                    return bodyAge;
                }

                public void setBodyAge(int bodyAge) {
                    this.bodyAge = bodyAge;
                }

                /**
                 * Declared to return Object although the field is a String, so a caller must cast
                 * before using String methods.
                 */
                public Object getJudgeBody() {
                    return judgeBody;
                }

                public void setJudgeBody(String judgeBody) {
                    this.judgeBody = judgeBody;
                }

                public float getFatLevel() {
                    return fatLevel;
                }

                public void setFatLevel(int fatLevel) {
                    this.fatLevel = fatLevel;
                }

                public String getScale() {
                    return scale;
                }

                public void setScale(String scale) {
                    this.scale = scale;
                }

                public int getEmpty() {
                    return empty;
                }

                public void setEmpty(int empty) {
                    this.empty = empty;
                }

                public float getBmi() {
                    return bmi;
                }

                public void setBmi(float bmi) {
                    this.bmi = bmi;
                }

                public float getLbm() {
                    return lbm;
                }

                public void setLbm(float lbm) {
                    this.lbm = lbm;
                }

                public float getBmr() {
                    return bmr;
                }

                public void setBmr(float bmr) {
                    this.bmr = bmr;
                }

                /**
                 * Lists every field in declaration order. Only mesureDate, judgeBody and scale are
                 * quoted, and the floats print through Float.toString, for example 21.5 or 0.0.
                 */
                @Override
                public String toString() {
                    return "InfoDataBean{" +
                            "id=" + id +
                            ", userid=" + userid +
                            ", mesureDate='" + mesureDate + '\'' +
                            ", weight=" + weight +
                            ", sw=" + sw +
                            ", waterWeight=" + waterWeight +
                            ", muscleWeight=" + muscleWeight +
                            ", boneMuscleWeight=" + boneMuscleWeight +
                            ", boneWeight=" + boneWeight +
                            ", visceralFatPer=" + visceralFatPer +
                            ", fatWeight=" + fatWeight +
                            ", proteinWeight=" + proteinWeight +
                            ", fatPer=" + fatPer +
                            ", score=" + score +
                            ", weightCon=" + weightCon +
                            ", fatCon=" + fatCon +
                            ", muscleCon=" + muscleCon +
                            ", bodyAge=" + bodyAge +
                            ", judgeBody='" + judgeBody + '\'' +
                            ", fatLevel=" + fatLevel +
                            ", scale='" + scale + '\'' +
                            ", empty=" + empty +
                            ", bmi=" + bmi +
                            ", lbm=" + lbm +
                            ", bmr=" + bmr +
                            '}';
                }
            }
        }
    }
}
