/*
 * Holds one body-composition reading, with sex and height, and turns it into display rows. Fat,
 * protein and skeletal-muscle weights come from the stored weights and percentages, and normal
 * ranges come from sex and height. Level methods compare a value to its range through
 * geLevelCommon. Change methods compare today's formatted value with yesterdayBean through
 * geYseterdayChange. The list builders pack both results into ItemBean rows, and static empty
 * lists give the same rows in the same order. Set sex and hight before reading any range, because
 * each bound getter rewrites its field on every call.
 */
package com.galrotia.cashou.activity.main.fragment.detectionqnfragmentmvp.bean;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.BaseEntry;
import com.galrotia.cashou.common.utils.LogUtils;
import com.galrotia.cashou.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectionQnBean extends BaseEntry {
    /**
     * Log tag passed to LogUtils.e by getLbmString and getMuscleWeightChangeToday.
     */
    private String TAG="DetectionQnBean";
    float score;
    float weight;
    float waterWeight;
    /**
     * Has no setter. getFatWeight rewrites it from weight and fatPercentage on every call, so
     * toString shows 0 until that getter has run once.
     */
    float fatWeight;
    float muscleWeight;
    /**
     * Has no setter. getBoneMuscleWeight rewrites it from muscleWeight and boneMuscleWeightPre, so
     * it holds the last computed value.
     */
    float boneMuscleWeight;
    float boneWeight;
    float visceralFatPercentage;
    /**
     * Has no setter. getProteinWeight rewrites it from weight and proteinWeightPre, so it holds
     * the last computed value.
     */
    float proteinWeight;
    float fatPercentage;
    /**
     * The BMI value. getBimLevel judges it against the fixed 18.5 to 25 range, and
     * getBimChangeToday compares it with yesterdayBean.getBmi.
     */
    float bim;
    float lbm;
    float bodyAge;
    float bmr;
    /**
     * getSwMax and getSwMin never read swMax or swMin. They always compute from getSwWeight, so a
     * value set here only shows up in toString.
     */
    float swMax;
    float swMin;
    /**
     * No code in this class assigns these two fields. Their getters return the constants 14 and 8,
     * and toString prints the fields as they stand.
     */
    float visceralFatPercentageMax;
    float visceralFatPercentageMin;
    /**
     * This field and the bound fields after it act as caches. Each Max or Min getter writes its
     * field for sex 1 or 2 and returns it, so any other sex returns whatever was stored last.
     */
    float waterWeightMax;
    float waterWeightMin;
    float muscleWeightMax;
    float muscleWeightMin;
    float boneMuscleWeightMax;
    float boneMuscleWeightMin;
    float boneWeightMax;
    float boneWeightMin;
    float proteinWeightMax;
    float proteinWeightMin;
    float fatPercentageMax;
    float fatPercentageMin;
    /**
     * Never assigned here. getBimMax and getBimMin return constants instead of these fields.
     */
    float bimMax;
    float bimMin;
    float fatPercentageUnderSkin;//皮下脂肪率
    float boneMuscleWeightPre;//骨骼肌率（骨骼肌重量占肌肉重量的百分比）
    float proteinWeightPre;//蛋白质率(蛋白质的重量占体重的百分比)
    /**
     * Selects the formulas and bounds below: 1 male, 2 female (the app's "gener"); only 1 and 2
     * are handled anywhere in this class.
     */
    int sex;
    /**
     * Written by getSwWeight only when sex is 1 or 2. For any other sex the last value is
     * returned, 0 at first.
     */
    float  swWeight;//标准体重

    public String getJudgeBody() {
        return judgeBody;
    }

    public void setJudgeBody(String judgeBody) {
        this.judgeBody = judgeBody;
    }

    /**
     * Starts as the placeholder shown before any detection. getJudgeBodyLevel maps this
     * placeholder, and any label it doesn't list, to -1.
     */
    String judgeBody="请检测";//体型判断

    /**
     * Feeds getSwWeight and the muscle range bands. At 0 the standard-weight formulas still return
     * a number, not an error: -56.0 for sex 1 and -49.5 for sex 2.
     */
    int hight;//身高，用于计算标准体重和肌肉范围

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    /**
     * Kept as the string it was given. Nothing in this class parses or compares it.
     */
    String detectDate;//检测日期

    public YseterdayDetectionQnBean.DataBean getYesterdayBean() {
        return yesterdayBean;
    }

    public void setYesterdayBean(YseterdayDetectionQnBean.DataBean yesterdayBean) {
        this.yesterdayBean = yesterdayBean;
    }

    /**
     * A null value means there is no earlier reading. Every *ChangeToday method then returns -2
     * without calling geYseterdayChange.
     */
    YseterdayDetectionQnBean.DataBean yesterdayBean;//昨日的检测值

    public DetectionQnBean() {
    }

    public int getSex() {
        return sex;
    }

    /**
     * Computes from hight and writes the result into swWeight. For example, sex 1 at 170 gives
     * (170-80)*0.7 = 63.0, and sex 2 at 160 gives (160*1.37-110)*0.45 = 109.2*0.45 ≈ 49.14.
     */
    public float getSwWeight() {
        
        switch (getSex()) {
            case 2:
                swWeight= (float) ((getHight()*1.37-110)*0.45);
                break;
            case 1:
                swWeight= (float) ((getHight()-80)*0.7);
                break;
        }
        return swWeight;
    }

    /**
     * Recomputes the standard weight on each call and formats it with
     * StringUtils.floatToStringEndWithOne.
     */
    public String getSwString() {
        return StringUtils.floatToStringEndWithOne(getSwWeight());
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Maps the nine body-type labels to codes 1 to 9 by exact string match. A null judgeBody, the
     * default placeholder or any other text returns -1.
     */
    public int getJudgeBodyLevel() {
        int res = -1;//默认-1
        String bodyType = getJudgeBody();
        if ("隐形肥胖型".equals(bodyType)) {
            res = 1;
        } else if ("运动不足型".equals(bodyType)) {
            res = 2;
        } else if ("偏瘦型".equals(bodyType)) {
            res = 3;
        } else if ("标准型".equals(bodyType)) {
            res = 4;
        } else if ("偏瘦肌肉型".equals(bodyType)) {
            res = 5;
        } else if ("肥胖型".equals(bodyType)) {
            res = 6;
        } else if ("偏胖型".equals(bodyType)) {
            res = 7;
        } else if ("标准肌肉型".equals(bodyType)) {
            res = 8;
        } else if ("非常肌肉型".equals(bodyType)) {
            res = 9;
        }
        return res;
    }

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    /**
     * Fixed bounds that do not depend on sex. getVisceralFatPercentageLevel does not use them and
     * returns -2.
     */
    public float getVisceralFatPercentageMax() {
        return 14;
    }

    public float getVisceralFatPercentageMin() {
        return 8;
    }


    /**
     * Fixed BMI range of 18.5 to 25 that does not depend on sex or height. getBimLevel passes it
     * to geLevelCommon.
     */
    public float getBimMax() {
        return 25;
    }

    public float getBimMin() {
        return 18.5f;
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

    /**
     * Derives kilograms from the percentage and writes the result into fatWeight. For example, 60
     * kg at 20 % gives 60*20/100 = 12.0.
     */
    public float getFatWeight() {
        fatWeight = weight * fatPercentage / 100.0F;
        return fatWeight;
    }


    public float getMuscleWeight() {
        return muscleWeight;
    }

    public void setMuscleWeight(float muscleWeight) {
        this.muscleWeight = muscleWeight;
    }

    /**
     * Skeletal muscle as a share of muscle weight. For example, 45 kg of muscle at a rate of 50
     * gives 45*50/100 = 22.5.
     */
    public float getBoneMuscleWeight() {
        boneMuscleWeight = getMuscleWeight() * getBoneMuscleWeightPre()/100.0F;
        return boneMuscleWeight;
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

    /**
     * Protein kilograms from body weight and the protein rate. For example, 60 kg at 17 gives
     * 10.2, which is then stored in proteinWeight.
     */
    public float getProteinWeight() {
        proteinWeight = weight * getProteinWeightPre()/100.0F;
        return proteinWeight;
    }


    public float getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(float fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public float getFatPercentageUnderSkin() {
        return fatPercentageUnderSkin;
    }

    public void setFatPercentageUnderSkin(float fatPercentageUnderSkin) {
        this.fatPercentageUnderSkin = fatPercentageUnderSkin;
    }

    public float getBoneMuscleWeightPre() {
        return boneMuscleWeightPre;
    }

    public void setBoneMuscleWeightPre(float boneMuscleWeightPre) {
        this.boneMuscleWeightPre = boneMuscleWeightPre;
    }

    public float getProteinWeightPre() {
        return proteinWeightPre;
    }

    public void setProteinWeightPre(float proteinWeightPre) {
        this.proteinWeightPre = proteinWeightPre;
    }


    public float getBim() {
        return bim;
    }

    public void setBim(float bim) {
        this.bim = bim;
    }

    public float getLbm() {
        return lbm;
    }

    public void setLbm(float lbm) {
        this.lbm = lbm;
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


    /**
     * Standard weight plus 10 %. For sex 1 at 170 cm this is 63.0*1.1 = 69.3. getWeightLevel uses
     * it as the upper bound.
     */
    public float getSwMax() {
        return (float) (getSwWeight()*1.1);//标准体重
    }

    public void setSwMax(float swMax) {
        this.swMax = swMax;
    }

    /**
     * Standard weight minus 10 %. For sex 1 at 170 cm this is 63.0*0.9 = 56.7.
     */
    public float getSwMin() {
        return (float) (getSwWeight()*0.9);//标准体重
    }

    public void setSwMin(float swMin) {
        this.swMin = swMin;
    }

    /**
     * Scales with body weight by sex: 60 kg gives 39.0 for sex 1 and 36.0 for sex 2. Any other sex
     * returns the last stored value, 0 at first.
     */
    public float getWaterWeightMax() {
        switch (getSex()){
            case 2:
                waterWeightMax=getWeight()*60/100f;
                break;
            case 1:
                waterWeightMax=getWeight()*65/100f;
                break;
        }
        return waterWeightMax;
    }

    /**
     * Lower bound at 55 % or 45 % of body weight. For example, 60 kg gives 33.0 or 27.0.
     */
    public float getWaterWeightMin() {
        switch (getSex()){
            case 2:
                waterWeightMin=getWeight()*45/100f;
                break;
            case 1:
                waterWeightMin=getWeight()*55/100f;
                break;
        }
        return waterWeightMin;
    }

    //肌肉
    public float getMuscleWeightMax() {
        // Uses three height bands. For sex 2 they are below 150, 150 to 160 inclusive, and above
        // 160. For sex 1 they are below 160, 160 to 170 inclusive, and above 170. Exactly one
        // branch matches, so the order of the ifs does not matter. Other sex values leave the
        // stored bound as it was.
        int h=getHight();
        switch (getSex()) {
            case 2:
                if(h<150)muscleWeightMax=34.7f;
                if(h>160)muscleWeightMax=42.5f;
                if(h>=150&&h<=160)muscleWeightMax=37.5f;
                break;
            case 1:
                if(h<160)muscleWeightMax=46.5f;
                if(h>170)muscleWeightMax=59.4f;
                if(h>=160&&h<=170)muscleWeightMax=52.4f;
                break;
        }
        return muscleWeightMax;
    }
    /**
     * Uses the same height bands as getMuscleWeightMax with lower values. For example, sex 2 at
     * 155 cm gives 32.9 and sex 1 at 175 cm gives 49.4.
     */
    public float getMuscleWeightMin() {
        int h=getHight();
        switch (getSex()) {
            case 2:
                if(h<150)muscleWeightMin=29.1f;
                if(h>160)muscleWeightMin=36.5f;
                if(h>=150&&h<=160)muscleWeightMin=32.9f;
                break;
            case 1:
                if(h<160)muscleWeightMin=38.5f;
                if(h>170)muscleWeightMin=49.4f;
                if(h>=160&&h<=170)muscleWeightMin=44.0f;
                break;
        }
        return muscleWeightMin;
    }

    public void setMuscleWeightMin(float muscleWeightMin) {
        this.muscleWeightMin = muscleWeightMin;
    }

    /**
     * The bound is a percentage that depends only on sex. getBoneMuscleWeightLevel compares it
     * with boneMuscleWeightPre, not with the kilograms.
     */
    public float getBoneMuscleWeightMax() {
        switch (getSex()) {
            case 2:
                boneMuscleWeightMax = 50;
                break;
            case 1:
                boneMuscleWeightMax = 59;
                break;
        }
        return boneMuscleWeightMax;
    }
    public float getBoneMuscleWeightMin() {
        switch (getSex()) {
            case 2:
                boneMuscleWeightMin = 40;
                break;
            case 1:
                boneMuscleWeightMin = 49;
                break;
        }
        return boneMuscleWeightMin;
    }

    /**
     * Sex-only kilogram bounds. getBoneWeightLevel returns -2 and never reads them.
     */
    public float getBoneWeightMax() {
        switch (getSex()){
            case 2:
                boneWeightMax=2.5f;
                break;
            case 1:
                boneWeightMax=3.2f;
                break;
        }
        return boneWeightMax;
    }
    public float getBoneWeightMin() {
        switch (getSex()){
            case 2:
                boneWeightMin=1.8f;
                break;
            case 1:
                boneWeightMin=2.5f;
                break;
        }
        return boneWeightMin;
    }

    /**
     * Percentage bounds, 16 to 18 for sex 1 and 14 to 16 for sex 2. getProteinWeightLevel compares
     * them with proteinWeightPre.
     */
    public float getProteinWeightMax() {
        switch (getSex()){
            case 2:
                proteinWeightMax=16f;
                break;
            case 1:
                proteinWeightMax=18.0f;
                break;
        }
        return proteinWeightMax;
    }
    public float getProteinWeightMin() {
        switch (getSex()){
            case 2:
                proteinWeightMin=14f;
                break;
            case 1:
                proteinWeightMin=16.0f;
                break;
        }
        return proteinWeightMin;
    }

    /**
     * Body-fat percentage bounds, 11 to 26 for sex 1 and 21 to 36 for sex 2. getFatPercentageLevel
     * passes them to geLevelCommon.
     */
    public float getFatPercentageMax() {
        switch (getSex()){
            case 2:
                fatPercentageMax=36;
                break;
            case 1:
                fatPercentageMax=26;
                break;
        }
        return fatPercentageMax;
    }
    public float getFatPercentageMin() {
        switch (getSex()){
            case 2:
                fatPercentageMin=21;
                break;
            case 1:
                fatPercentageMin=11;
                break;
        }
        return fatPercentageMin;
    }

    /**
     * Formats the raw score field. getScoreDescribe reads the same value through getScore.
     */
    public String getScoreString() {
        return StringUtils.floatToStringEndWithOne(score);
    }

    /**
     * Chooses a text from bands of the score: below 40, then steps of 10, then 90 up to 100. For
     * example, 75 with sex 1 falls in the 70 to 80 band. A negative score, a score above 100, a
     * score between two bands such as 39.5 or any sex other than 1 or 2 returns "".
     */
    public String getScoreDescribe(int sex) {
        String des="";
        float score=getScore();
        // Switches on the sex parameter, not the sex field, so the caller decides which set of
        // texts is used.
        switch (sex) {
            case 1://男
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
                // The top band includes 100, unlike the lower bands whose upper ends are open.
                if (90 <= score && score <= 100) {
                    des = "男神，我要给你生猴子！";
                }
                break;
            case 2://女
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
                    des = "女神，嫁我！";
                }
                break;
        }

        return des;
    }

    /**
     * These string getters feed the display rows and also the today side of every
     * geYseterdayChange call, so the comparison uses the formatted value.
     */
    public String getWeightString() {
        return StringUtils.floatToStringEndWithOne(weight);//体重
    }

    public String getWaterWeightString() {
        return StringUtils.floatToStringEndWithOne(waterWeight);//水分
    }

    public String getFatWeightString() {
        // Calls getFatWeight, so the kilograms are recomputed from weight and fatPercentage each
        // time instead of read from the field.
        return StringUtils.floatToStringEndWithOne(getFatWeight());//脂肪
    }

    public String getMuscleWeightString() {
        return StringUtils.floatToStringEndWithOne(muscleWeight);//肌肉
    }

    public String getBoneMuscleWeightString() {
        return StringUtils.floatToStringEndWithOne(getBoneMuscleWeight());//骨骼肌
    }

    public String getBoneWeightString() {
        return StringUtils.floatToStringEndWithOne(boneWeight);//骨质
    }

    public String getVisceralFatPercentageString() {
        return StringUtils.floatToStringEndWithOne(visceralFatPercentage);//内脏脂肪率
    }

    public String getProteinWeightString() {
        return StringUtils.floatToStringEndWithOne(getProteinWeight());//蛋白质
    }

    public String getFatPercentageString() {
        return StringUtils.floatToStringEndWithOne(fatPercentage);//脂肪率
    }

    public String getBimString() {
       return StringUtils.floatToStringEndWithOne(bim);//bim值
    }
    /**
     * Writes an error-level log entry on every call, and each list builder that shows LBM calls it
     * once.
     */
    public String getLbmString() {
        LogUtils.e(TAG,"lbm"+lbm);
        return StringUtils.floatToStringEndWithOne(lbm);
    }

    public String getBodyAgeString() {
        return StringUtils.floatToStringEndWithOne(bodyAge);//年龄
    }


    /**
     * Compares body weight with the standard range. For example, 70 kg for sex 1 at 170 cm is
     * above 69.3, so the result is 1.
     */
    public int getWeightLevel() {//体重
        return geLevelCommon(getWeight(),getSwMax(),getSwMin());
    }
    /**
     * -2 is the value geLevelCommon starts from, and it marks a row as not judged. The other
     * constant -2 level methods below mean the same.
     */
    public int getSwLevel() {//标准体重
       return -2;
    }
    /**
     * The water range depends on body weight. For example, 35 kg of water at 60 kg for sex 1 lies
     * within 33.0 to 39.0 and gives 0.
     */
    public int getWaterWeightLevel() {//水分判断
        return geLevelCommon(getWaterWeight(),getWaterWeightMax(),getWaterWeightMin());
    }

    /**
     * Muscle kilograms against the height band. For example, 40 kg for sex 2 at 165 cm is above
     * 42.5? No, it is below 36.5... it lies between 36.5 and 42.5, so the result is 0.
     */
    public int getMuscleWeightLevel() {//肌肉判断
        return geLevelCommon(getMuscleWeight(),getMuscleWeightMax(),getMuscleWeightMin());
    }

    public int getBoneMuscleWeightLevel() {//骨骼肌判断
        // The bounds are percentages (49–59, 40–50), so the rate is judged, not the kilograms.
        return geLevelCommon(getBoneMuscleWeightPre(),getBoneMuscleWeightMax(),getBoneMuscleWeightMin());
    }

    public int getBoneWeightLevel() {//骨质判断
       return -2;
    }

    public int getVisceralFatPercentageLevel() {//内脏脂肪率判断
        return -2;
    }

    public int getProteinWeightLevel() {//蛋白质判断
        // The bounds are percentages (16–18, 14–16), so the rate is judged, not the kilograms.
        return geLevelCommon(getProteinWeightPre(), getProteinWeightMax(), getProteinWeightMin());
    }

    /**
     * For example, 30 % for sex 1 is above 26 and gives 1, and the same 30 % for sex 2 lies within
     * 21 to 36 and gives 0.
     */
    public int getFatPercentageLevel() {//体脂率判断
        return geLevelCommon(getFatPercentage(), getFatPercentageMax(), getFatPercentageMin());
    }

    /**
     * For example, a BMI of 26 is above 25 and gives 1, and 18.5 gives 0 because both ends of the
     * range count as within.
     */
    public int getBimLevel() {//BIm判断
        return geLevelCommon(getBim(), getBimMax(), getBimMin());
    }

    public int getLbmLevel() {//LBM判断
        return -2;
    }

    //控制量
    public int getWeightControlLevel() {//体重控制量
        return -2;
    }

    public int getFatControlLevel() {//脂肪控制量
        return -2;
    }

    public int getMuscleControlLevel() {//肌肉控制量
        return  -2;
    }

    public int getBodyAgeLevel() {
        return -2;
    }

    public int getBmrLevel() {
        return -2;
    }

    //通用指标的正常范围
    public int geLevelCommon( float value,float max,float min) {
        int level=-2;


        if (value > max) {
            level =1;
        }
        if (value<=max&&value>=min) {
            level=0;
        }
        if (value<min) {
            level = -1;
        }
        return level;
}
    public String getBmrString() {
        return StringUtils.floatToStringEndWithOne(bmr);//新陈代谢
    }


    //获取与昨天数据的对比  1-升高 -1-未升高 -2-没有昨日数据
    public int getWeightChangeToday() {//体重
        return yesterdayBean==null?-2:geYseterdayChange(getWeightString(),String.valueOf(yesterdayBean.getWeight()));
    }
    public int getWaterWeightChangeToday() {//水分判断
        return yesterdayBean==null?-2:geYseterdayChange(getWaterWeightString(),String.valueOf(yesterdayBean.getWaterWeight()));
    }

    public int getFatWeightChangeToday() {//脂肪判断
        // Today's side is fat kilograms computed by getFatWeight, which is set against the stored
        // fat weight of yesterday's bean.
        return yesterdayBean==null?-2:geYseterdayChange(getFatWeightString(),String.valueOf(yesterdayBean.getFatWeight()));
    }

    public int getMuscleWeightChangeToday() {//肌肉判断
        // Unlike the other change methods, this one also logs when there is no earlier reading
        // before it returns -2.
        if (yesterdayBean==null) {
            LogUtils.e(TAG,"null==yesterdayBean");
            return -2;
        }else{
            return  geYseterdayChange(getMuscleWeightString(),String.valueOf(yesterdayBean.getMuscleWeight()));
        }
    }

    public int getBoneMuscleWeightChangeToday() {//骨骼肌判断
        return yesterdayBean==null?-2:geYseterdayChange(getBoneMuscleWeightString(),String.valueOf(yesterdayBean.getBoneMuscleWeight()));
    }

    public int getBoneWeightChangeToday() {//骨质判断
        return yesterdayBean==null?-2:geYseterdayChange(getBoneWeightString(),String.valueOf(yesterdayBean.getBoneWeight()));
    }

    public int getVisceralFatPercentageChangeToday() {//内脏脂肪率判断
        return yesterdayBean==null?-2:geYseterdayChange(getVisceralFatPercentageString(),String.valueOf(yesterdayBean.getVisceralFatPer()));
    }

    public int getProteinWeightChangeToday() {//蛋白质判断
        return yesterdayBean==null?-2: geYseterdayChange(getProteinWeightString(),String.valueOf(yesterdayBean.getProteinWeight()));
    }

    public int getFatPercentageChangeToday() {//脂肪率判断
        return yesterdayBean==null?-2: geYseterdayChange(getFatPercentageString(),String.valueOf(yesterdayBean.getFatPer()));
    }

    public int getBimChangeToday() {//BIm判断
        return yesterdayBean==null?-2: geYseterdayChange(getBimString(),String.valueOf(yesterdayBean.getBmi()));
    }

    public int getLbmChangeToday() {//LBM判断
        return yesterdayBean==null?-2: geYseterdayChange(getLbmString(),String.valueOf(yesterdayBean.getLbm()));
    }

    public int getBodyAgeChangeToday() {//身体年龄判断
        return yesterdayBean==null?-2: geYseterdayChange(getBodyAgeString(),String.valueOf(yesterdayBean.getBodyAge()));
    }


    public int getBmrChangeToday() {//新陈代谢
        return yesterdayBean==null?-2: geYseterdayChange(getBmrString(),String.valueOf(yesterdayBean.getBmr()));
    }
    //今日数值与昨日数值的比较
    public int geYseterdayChange(String todayValeString, String yesterdayValueString) {
            int level=-2;
            float todayVale = Float.valueOf(todayValeString);
            float yesterdayValue = Float.valueOf(yesterdayValueString);

            if (todayVale > yesterdayValue) {
                level =1;
            }
            if (todayVale<=yesterdayValue) {
                level = -1;
            }
        return level;
    }

    /**
     * Builds 12 rows, each with icon, label, formatted value, unit, level and a fixed description.
     * This six-argument constructor leaves todayChange at 0.
     */
    public List<ItemBean> getListForListView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", getWeightString(), "Kg", getWeightLevel(), "体重是指个人在未穿或穿着已知重量的衣装时称量得到的身体重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%", getFatPercentageLevel(), "体脂率是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少。"));
        // The fat-kilogram row takes its level from the fat percentage, so the two rows always
        // show the same judgement.
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg", getFatPercentageLevel(), "脂肪重是指人体内所含脂肪的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg", getMuscleWeightLevel(), "肌肉重是指人体内所含肌肉的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", getBoneMuscleWeightString(), "Kg", getBoneMuscleWeightLevel(), "骨骼肌是人体内肌肉的一种，其中骨骼肌主要分布于四肢。"));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg", getWaterWeightLevel(), "水分是指在人体内所含水的比例。"));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg", getProteinWeightLevel(), "蛋白质是组成人体一切细胞、组织的重要成分。机体中所有重要的组成部分都需要有其参与。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(), "", getBimLevel(),"BMI指数(Body Mass Index)，是用体重公斤数除以身高米数平方得出的数字，是国际上常用的衡量人体胖瘦程度及是否健康的标准。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone , "骨质", getBoneWeightString(), "Kg", getBoneWeightLevel(),"骨质是指骨组织构成，分密质和松质。骨干外周部的骨组织致密，称为骨密质。骨干内侧和后端组织呈蜂窝状。称为骨松质。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal", getBmrLevel(),"基础代谢率(Basal Metabolic Rate)，是指人在安静状态下(通常为静卧状态)消耗的最低热量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁", getBodyAgeLevel(),"身体年龄是指从基础代谢的角度，按照一定参考方法来计算评估你的年龄。"));

        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", getLbmString(), "Kg", getLbmLevel(),"去脂肪体重(Lean Body Mass)，指除去脂肪后的体重。其包括构成身体的水分、组织器官以及肌肉等重量。"));
        return list;
    }
    /**
     * Static placeholder matching getListForListView row for row, with value "0.0" and level -2,
     * so it can be shown before any reading exists.
     */
    public static List<ItemBean> getListEmptyForListView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", "0.0", "Kg", -2, "体重是指个人在未穿或穿着已知重量的衣装时称量得到的身体重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "%", -2, "体脂率是指人体内脂肪重量在人体总体重中所占的比例，它反映人体内脂肪含量的多少。"));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "Kg", -2, "脂肪重是指人体内所含脂肪的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "Kg", -2, "肌肉重是指人体内所含肌肉的重量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", "0.0", "Kg",-2, "骨骼肌是人体内肌肉的一种，其中骨骼肌主要分布于四肢。"));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分","0.0" , "Kg", -2 , "水分是指在人体内所含水的比例。"));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "Kg", -2, "蛋白质是组成人体一切细胞、组织的重要成分。机体中所有重要的组成部分都需要有其参与。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "",-2, "BMI指数(Body Mass Index)，是用体重公斤数除以身高米数平方得出的数字，是国际上常用的衡量人体胖瘦程度及是否健康的标准。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bone , "骨质", "0.0", "Kg",-2 ,"骨质是指骨组织构成，分密质和松质。骨干外周部的骨组织致密，称为骨密质。骨干内侧和后端组织呈蜂窝状。称为骨松质。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢",  "0.0", "kcal", -2,"基础代谢率(Basal Metabolic Rate)，是指人在安静状态下(通常为静卧状态)消耗的最低热量。"));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "岁", -2,"身体年龄是指从基础代谢的角度，按照一定参考方法来计算评估你的年龄。"));

        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", "0.0", "Kg", -2,"去脂肪体重(Lean Body Mass)，指除去脂肪后的体重。其包括构成身体的水分、组织器官以及肌肉等重量。"));

        return list;
    }
    //列表中需要展示的数据（与昨日对比的时候用）
    public List<ItemBean> getListForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%", getFatPercentageLevel(), getFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(), "", getBimLevel(), getBimChangeToday()));
        // This row's level is fixed at 0, so the fat-kilogram row is always shown as within range.
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg", 0,getFatWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg", getProteinWeightLevel(), getProteinWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg", getWaterWeightLevel(), getWaterWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal", getBmrLevel(), getBmrChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁", getBodyAgeLevel(), getBodyAgeChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", getBoneWeightString(), "Kg", getBoneWeightLevel(), getBoneWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg", getMuscleWeightLevel(), getMuscleWeightChangeToday()));
        return list;
    }
    //所有数据（与昨日对比的时候用）
    public List<ItemBean> getListAllForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", getWeightString(), "Kg", getWeightLevel(),  getWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", getWaterWeightString(), "Kg", getWaterWeightLevel(), getWaterWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", getFatWeightString(), "Kg", 0,getFatWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", getMuscleWeightString(), "Kg", getMuscleWeightLevel(), getMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", getBoneMuscleWeightString(), "Kg", getBoneMuscleWeightLevel(), getBoneMuscleWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bone , "骨质", getBoneWeightString(),  "Kg", getBoneWeightLevel(),  getBoneWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", getProteinWeightString(), "Kg", getProteinWeightLevel(),  getProteinWeightChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", getFatPercentageString(), "%", getFatPercentageLevel(),  getFatPercentageChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", getBimString(),"", getBimLevel(),  getBimChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", getLbmString(), "Kg", getLbmLevel(), getLbmChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", getBodyAgeString(), "岁", getBodyAgeLevel(), getBodyAgeChangeToday()));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", getBmrString(), "kcal", getBmrLevel(),  getBmrChangeToday()));

        return list;
    }
    //列表初始化用的空数据
    public static List<ItemBean> getListEmptyForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "", 0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分","0.0" , "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone, "骨质", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "", 0, 0));
        return list;
    }
    //所有数据初始化用的空数据
    public static List<ItemBean> getListEmptyAllForRecyclerView() {
        List<ItemBean> list = new ArrayList<>();
        list.add(new ItemBean(R.mipmap.icon_detection_weight, "体重", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_water, "水分", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_fat, "脂肪", "0.0", "Kg", 0,0));
        list.add(new ItemBean(R.mipmap.icon_detection_muscle, "肌肉重", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone_muscle, "骨骼肌", "0.0", "Kg",0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bone , "骨质", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_protein, "蛋白质", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_fatpercentage, "体脂率", "0.0", "%", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmi, "BMI", "0.0", "", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_lbm, "去脂体重", "0.0", "Kg", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bogy_age, "身体年龄", "0.0", "岁", 0, 0));
        list.add(new ItemBean(R.mipmap.icon_detection_bmr, "新陈代谢", "0.0", "kcal", 0,  0));

        return list;
    }
    /**
     * One display row. A constructor sets the fields and itemKey is filled in later from the
     * label. It implements Serializable, so rows can be passed where Java serialization is used.
     */
    public static class ItemBean implements Serializable {

        int itemIcon;
        /**
         * The Chinese label shown in the row. getItemKey also switches on it, so changing a label
         * changes that row's key.
         */
        String itemTyep;
        /**
         * Stays null until getItemKey runs, and getItemKey overwrites it on every call.
         */
        String itemKey;
        String itemValue;
        int itemLevel;
        int todayChange;
        String valueUnit;
        String valueDescribe;

        public ItemBean(int itemIcon, String itemTyep, String itemValue, String valueUnit, int itemLevel, int todayChange) {
            this.itemIcon = itemIcon;
            this.itemTyep = itemTyep;
            this.itemValue = itemValue;
            this.valueUnit = valueUnit;
            this.itemLevel = itemLevel;
            this.todayChange = todayChange;
        }

        /**
         * Leaves todayChange at 0 and valueDescribe at null.
         */
        public ItemBean(int itemIcon, String itemTyep, String itemValue, String valueUnit, int itemLevel) {
            this.itemIcon = itemIcon;
            this.itemTyep = itemTyep;
            this.itemValue = itemValue;
            this.valueUnit = valueUnit;
            this.itemLevel = itemLevel;
        }

        /**
         * Sets a description instead of a change flag, so todayChange stays 0.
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
         * Maps the row label to a key string through an exact switch. A label not listed, such as
         * the body-age label, gives "". Labels for standard weight, visceral fat and the control
         * amounts are mapped even though no list here builds them.
         */
        public String getItemKey() {
            // A switch on a null String throws NullPointerException, so itemTyep must be set
            // before this is called.
            switch (getItemTyep()) {
                case "体重":
                    itemKey = "weight";
                    break;
                case "标准体重":
                    itemKey = "sw";
                    break;
                case "水分":
                    itemKey = "waterWeight";
                    break;
                case "肌肉重":
                    itemKey = "muscleWeight";
                    break;
                case "骨骼肌":
                    itemKey = "boneMuscleWeight";
                    break;
                case "骨质":
                    itemKey = "boneWeight";
                    break;
                case "内脏脂肪指数":
                    itemKey = "visceralFatPer";
                    break;
                case "脂肪":
                    itemKey = "fatWeight";
                    break;
                case "蛋白质":
                    itemKey = "proteinWeight";
                    break;
                case "体脂率":
                    itemKey = "fatPer";
                    break;
                case "BMI":
                    itemKey = "BMI";
                    break;
                case "去脂体重":
                    itemKey = "LBM";
                    break;
                case "体重控制量":
                    itemKey = "weightCon";
                    break;
                case "脂肪控制量":
                    itemKey = "fatCon";
                    break;
                case "肌肉控制量":
                    itemKey = "muscleCon";
                    break;
                case "新陈代谢":
                    itemKey = "BMR";
                    break;
                default:
                    itemKey = "";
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


    @Override
    public String toString() {
        return "DetectionQnBean{" +
                "score=" + score +
                ", weight=" + weight +
                ", waterWeight=" + waterWeight +
                ", fatWeight=" + fatWeight +
                ", muscleWeight=" + muscleWeight +
                ", boneMuscleWeight=" + boneMuscleWeight +
                ", boneWeight=" + boneWeight +
                ", visceralFatPercentage=" + visceralFatPercentage +
                ", proteinWeight=" + proteinWeight +
                ", fatPercentage=" + fatPercentage +
                ", bim=" + bim +
                ", lbm=" + lbm +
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
