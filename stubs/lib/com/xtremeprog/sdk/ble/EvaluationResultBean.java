package com.xtremeprog.sdk.ble;

import java.util.Locale;

/**
 * Stands in for the TF scale vendor's EvaluationResultBean (shipped with the xtremeprog SDK,
 * which can't be had): the body composition computed from a result frame's weight and impedance
 * (50 kHz) and the user's sex, age and height. Masses in kg; fatPercentage and its range are
 * fractions. Each Min/Max pair is the normal range of its value.
 */
public class EvaluationResultBean {
    /** The fat-free mass is 73.2 % water (Pace & Rathbun 1945). */
    private static final float HYDRATION = 0.732f;
    /** Mineral (bone) is 6.8 % of the fat-free mass (Brozek et al. 1963 reference body). */
    private static final float MINERAL = 0.068f;
    /** Body types by BMI level (rows: low, normal, high) and fat level (columns: low, normal, high). */
    private static final int[][] JUDGE_BODY = {{7, 4, 2}, {8, 5, 1}, {9, 6, 3}};

    private float score;
    private float weight;
    private float waterWeight, waterWeightMax, waterWeightMin;
    private float fatWeight, fatWeightMax, fatWeightMin;
    private float sw, swMin, swMax;
    private float muscleWeight, muscleWeightMax, muscleWeightMin;
    private float boneWeight, boneWeightMax, boneWeightMin;
    private float boneMuscleWeight, boneMuscleWeightMax, boneMuscleWeightMin;
    private float visceralFatPercentage, visceralFatPercentageMax, visceralFatPercentageMin;
    private float proteinWeight, proteinWeightMax, proteinWeightMin;
    private float fatPercentage, fatPercentageMax, fatPercentageMin;
    private float bmi, bmiMax, bmiMin;
    private double lbm;
    private float weightControl, fatControl, muscleControl;
    private float bodyAge;
    private float bmr;
    private int judgeBody;

    EvaluationResultBean(float weight, int impedance, User user) {
        boolean male = user.getSex() == 1;
        int age = user.getAge();
        float height = user.getHeight();
        float heightM2 = height * height / 10000f;
        float index = height * height / impedance;
        this.weight = weight;

        // BMI, and China's normal adult range 18.5–23.9 (WGOC, Zhou 2002).
        bmi = weight / heightM2;
        bmiMin = 18.5f;
        bmiMax = 23.9f;
        // Standard weight at BMI 22, the BMI of lowest morbidity (Tokunaga et al. 1991); its
        // range is the normal BMI range.
        sw = 22 * heightM2;
        swMin = bmiMin * heightM2;
        swMax = bmiMax * heightM2;

        // Total body water: Lukaski & Bolonchuk 1988 (tetrapolar, 50 kHz); the fat-free mass
        // holds it at HYDRATION. Body fat is kept within 5–60 %.
        float water = 0.377f * index + 0.14f * weight - 0.08f * age + (male ? 2.9f : 0) + 4.65f;
        fatPercentage = Math.max(0.05f, Math.min(0.6f, 1 - water / HYDRATION / weight));
        float ffm = weight * (1 - fatPercentage);
        lbm = ffm;
        fatWeight = weight * fatPercentage;
        waterWeight = HYDRATION * ffm;
        boneWeight = MINERAL * ffm;
        muscleWeight = ffm - boneWeight;
        // Protein: the rest of the fat-free mass (four-compartment model: fat, water, protein,
        // mineral).
        proteinWeight = ffm - waterWeight - boneWeight;
        // Skeletal muscle: Janssen et al. 2000 (J Appl Physiol 89:465).
        boneMuscleWeight = 0.401f * index + (male ? 3.825f : 0) - 0.071f * age + 5.102f;
        // Visceral fat is 10–20 % of all fat in men and 5–8 % in women (Wajchenberg 2000); the
        // middle of each range is taken.
        float visceralShare = male ? 0.15f : 0.065f;
        visceralFatPercentage = visceralShare * fatWeight;

        // Healthy body fat: Gallagher et al. 2000 (Am J Clin Nutr 72:694), by age 20–39 (also
        // used below 20), 40–59 and 60+.
        int band = age < 40 ? 0 : age < 60 ? 1 : 2;
        fatPercentageMin = (male ? new float[]{8, 11, 13}[band] : new float[]{21, 23, 24}[band]) / 100f;
        fatPercentageMax = (male ? new float[]{20, 22, 25}[band] : new float[]{33, 34, 36}[band]) / 100f;
        // The other ranges are those of a person at the standard weight whose body fat is at the
        // healthy limits.
        float ffmMin = sw * (1 - fatPercentageMax);
        float ffmMax = sw * (1 - fatPercentageMin);
        fatWeightMin = sw * fatPercentageMin;
        fatWeightMax = sw * fatPercentageMax;
        waterWeightMin = HYDRATION * ffmMin;
        waterWeightMax = HYDRATION * ffmMax;
        boneWeightMin = MINERAL * ffmMin;
        boneWeightMax = MINERAL * ffmMax;
        muscleWeightMin = (1 - MINERAL) * ffmMin;
        muscleWeightMax = (1 - MINERAL) * ffmMax;
        proteinWeightMin = (1 - HYDRATION - MINERAL) * ffmMin;
        proteinWeightMax = (1 - HYDRATION - MINERAL) * ffmMax;
        visceralFatPercentageMin = visceralShare * fatWeightMin;
        visceralFatPercentageMax = visceralShare * fatWeightMax;
        // Skeletal muscle index cut-off of Janssen et al. 2004 (10.76 kg/m² men, 6.76 women) up
        // to a quarter above it.
        boneMuscleWeightMin = (male ? 10.76f : 6.76f) * heightM2;
        boneMuscleWeightMax = 1.25f * boneMuscleWeightMin;

        // Katch–McArdle BMR; the body age is the age at which Mifflin–St Jeor (1990) expects
        // this BMR, within 10 years of the real age.
        bmr = 370 + 21.6f * ffm;
        float mifflinWithoutAge = 10 * weight + 6.25f * height + (male ? 5 : -161);
        bodyAge = Math.max(age - 10, Math.min(age + 10, Math.round((mifflinWithoutAge - bmr) / 5)));

        // Fat control keeps the fat-free mass and brings body fat to the middle of its range;
        // muscle control brings the muscle up to its range; weight control is both.
        float fatTarget = (fatPercentageMin + fatPercentageMax) / 2;
        fatControl = ffm * fatTarget / (1 - fatTarget) - fatWeight;
        muscleControl = Math.max(0, muscleWeightMin - muscleWeight);
        weightControl = fatControl + muscleControl;

        judgeBody = JUDGE_BODY[level(bmi, bmiMin, bmiMax) + 1][level(fatPercentage, fatPercentageMin, fatPercentageMax) + 1];
        score = part(bmi, bmiMin, bmiMax) + part(fatPercentage, fatPercentageMin, fatPercentageMax)
                + part(waterWeight, waterWeightMin, waterWeightMax) + part(muscleWeight, muscleWeightMin, muscleWeightMax)
                + part(proteinWeight, proteinWeightMin, proteinWeightMax);
    }

    private static int level(float value, float min, float max) {
        return value < min ? -1 : value > max ? 1 : 0;
    }

    /**
     * The score is this stand-in's own rule: 20 points for each of five values inside its range,
     * 2 points less for each percent (relative) it lies outside.
     */
    private static float part(float value, float min, float max) {
        float outside = value < min ? (min - value) / min : value > max ? (value - max) / max : 0;
        return Math.max(0, 20 - 200 * outside);
    }

    public float getScore() {
        return score;
    }

    public float getWeight() {
        return weight;
    }

    public float getWaterWeight() {
        return waterWeight;
    }

    public float getWaterWeightMax() {
        return waterWeightMax;
    }

    public float getWaterWeightMin() {
        return waterWeightMin;
    }

    public float getFatWeight() {
        return fatWeight;
    }

    public float getFatWeightMax() {
        return fatWeightMax;
    }

    public float getFatWeightMin() {
        return fatWeightMin;
    }

    public float getSw() {
        return sw;
    }

    public float getSwMin() {
        return swMin;
    }

    public float getSwMax() {
        return swMax;
    }

    public float getMuscleWeight() {
        return muscleWeight;
    }

    public float getMuscleWeightMax() {
        return muscleWeightMax;
    }

    public float getMuscleWeightMin() {
        return muscleWeightMin;
    }

    public float getBoneWeight() {
        return boneWeight;
    }

    public float getBoneWeightMax() {
        return boneWeightMax;
    }

    public float getBoneWeightMin() {
        return boneWeightMin;
    }

    public float getBoneMuscleWeight() {
        return boneMuscleWeight;
    }

    public float getBoneMuscleWeightMax() {
        return boneMuscleWeightMax;
    }

    public float getBoneMuscleWeightMin() {
        return boneMuscleWeightMin;
    }

    public float getVisceralFatPercentage() {
        return visceralFatPercentage;
    }

    public float getVisceralFatPercentageMax() {
        return visceralFatPercentageMax;
    }

    public float getVisceralFatPercentageMin() {
        return visceralFatPercentageMin;
    }

    public float getProteinWeight() {
        return proteinWeight;
    }

    public float getProteinWeightMax() {
        return proteinWeightMax;
    }

    public float getProteinWeightMin() {
        return proteinWeightMin;
    }

    public float getFatPercentage() {
        return fatPercentage;
    }

    public float getFatPercentageMax() {
        return fatPercentageMax;
    }

    public float getFatPercentageMin() {
        return fatPercentageMin;
    }

    public float getBmi() {
        return bmi;
    }

    public float getBmiMax() {
        return bmiMax;
    }

    public float getBmiMin() {
        return bmiMin;
    }

    public double getLbm() {
        return lbm;
    }

    public float getWeightControl() {
        return weightControl;
    }

    public float getFatControl() {
        return fatControl;
    }

    public float getMuscleControl() {
        return muscleControl;
    }

    public float getBodyAge() {
        return bodyAge;
    }

    public float getBmr() {
        return bmr;
    }

    /**
     * 1 隐性肥胖型, 2 脂肪过多型, 3 肥胖型, 4 肌肉不足型, 5 健康匀称型, 6 超重型, 7 消瘦型, 8 低脂肪型, 9 运动员型.
     */
    public int getJudgeBody() {
        return judgeBody;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "EvaluationResultBean{score=%.1f, weight=%.1f, bmi=%.1f, fat=%.3f, water=%.1f,"
                        + " muscle=%.1f, bone=%.1f, protein=%.1f, lbm=%.1f, bmr=%.0f, bodyAge=%.0f, judgeBody=%d}",
                score, weight, bmi, fatPercentage, waterWeight, muscleWeight, boneWeight, proteinWeight, lbm, bmr,
                bodyAge, judgeBody);
    }
}
