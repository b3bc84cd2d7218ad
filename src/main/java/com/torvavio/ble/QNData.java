package com.torvavio.ble;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One measurement: the weight, the two resistances and the items computed from them.
 */
public class QNData {
    /**
     * Body types by fat level (rows: low, normal, high) and muscle level (columns: low, normal,
     * high).
     */
    private static final String[][] BODY_TYPES = {
            {"偏瘦型", "偏瘦肌肉型", "非常肌肉型"},
            {"运动不足型", "标准型", "标准肌肉型"},
            {"隐形肥胖型", "偏胖型", "肥胖型"}};

    String userId;
    Date measureTime;
    float weight;
    /** Resistance at 50 kHz, in ohms. */
    int resistance;
    /** Resistance at 500 kHz, in ohms; only smoothed and kept, the equations below use 50 kHz. */
    int resistance500;
    private final List<QNItemData> items = new ArrayList<>();

    QNData(String userId, float weight, int resistance, int resistance500, Date measureTime) {
        this.userId = userId;
        this.weight = weight;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        this.measureTime = measureTime;
    }

    public Date getCreateTime() {
        return measureTime;
    }

    /**
     * The 15 items, in this order: weight kg, BMI, body fat %, water kg, BMR kcal, subcutaneous
     * fat %, visceral fat %, skeletal muscle % (of the muscle mass), bone kg, protein %, body
     * type (text), score, body age, lean body mass kg, muscle mass kg. Empty until calculated.
     */
    public List<QNItemData> getAll() {
        return items;
    }

    /**
     * Computes the items from the weight, the 50 kHz resistance and the user's height, sex and
     * age at the measurement. Without a resistance (no contact) only weight, BMI, BMR, score and
     * body age are known; the other items are 0 and the body type "".
     */
    void calculate(QNUser user) {
        boolean male = user.isMale();
        int age = user.ageAt(measureTime);
        float height = user.getHeight();
        float heightM = height / 100f;
        float bmi = weight / (heightM * heightM);
        // Mifflin–St Jeor (1990) without its age term, -5 kcal a year.
        float mifflinWithoutAge = 10 * weight + 6.25f * height + (male ? 5 : -161);
        float bmr = mifflinWithoutAge - 5 * age;
        float bodyAge = age;
        float fat = 0, water = 0, subcutaneous = 0, visceral = 0, skeletalShare = 0, bone = 0;
        float protein = 0, lbm = 0, muscle = 0;
        String bodyType = "";
        if (resistance > 0) {
            float index = height * height / resistance;
            // Fat-free mass: Sun et al. 2003 (NHANES III BIA equations), kg.
            float ffm = male ? -10.68f + 0.65f * index + 0.26f * weight + 0.02f * resistance
                    : -9.53f + 0.69f * index + 0.17f * weight + 0.02f * resistance;
            fat = Math.max(5f, Math.min(60f, 100f * (weight - ffm) / weight));
            lbm = weight * (1 - fat / 100f);
            // Brozek et al. 1963 reference body: the fat-free mass is 73.8 % water, 19.4 %
            // protein and 6.8 % mineral (bone).
            water = 0.738f * lbm;
            bone = 0.068f * lbm;
            protein = 100f * 0.194f * lbm / weight;
            muscle = lbm - bone;
            // Skeletal muscle: Janssen et al. 2000 (J Appl Physiol 89:465), kg.
            float skeletal = 0.401f * index + (male ? 3.825f : 0) - 0.071f * age + 5.102f;
            skeletalShare = 100f * skeletal / muscle;
            // Katch–McArdle: BMR = 370 + 21.6 · fat-free mass.
            bmr = 370 + 21.6f * lbm;
            // Body age: the age at which Mifflin–St Jeor expects this BMR, within 10 years of
            // the real age.
            bodyAge = Math.max(age - 10, Math.min(age + 10, Math.round((mifflinWithoutAge - bmr) / 5)));
            // Visceral fat is 10–20 % of all fat in men and 5–8 % in women (Wajchenberg 2000,
            // Endocr Rev 21:697); the middle of each range is taken.
            visceral = fat * (male ? 0.15f : 0.065f);
            subcutaneous = fat - visceral;
            bodyType = BODY_TYPES[fatLevel(fat, male, age) + 1][muscleLevel(skeletal / (heightM * heightM), male) + 1];
        }
        float score = BodyScoreCalculator.calculateScore(weight, male ? 1 : 0, user.getHeight());

        items.clear();
        add("体重", weight);
        add("BMI", bmi);
        add("体脂率", fat);
        add("水分", water);
        add("基础代谢", bmr);
        add("皮下脂肪率", subcutaneous);
        add("内脏脂肪率", visceral);
        add("骨骼肌率", skeletalShare);
        add("骨量", bone);
        add("蛋白质率", protein);
        items.add(new QNItemData("体型", 0, bodyType));
        add("分数", score);
        add("身体年龄", bodyAge);
        add("去脂体重", lbm);
        add("肌肉量", muscle);
    }

    /**
     * -1, 0 or 1 against the healthy body fat ranges of Gallagher et al. 2000 (Am J Clin Nutr
     * 72:694), by age 20–39 (also used below 20), 40–59 and 60+.
     */
    private static int fatLevel(float fat, boolean male, int age) {
        int band = age < 40 ? 0 : age < 60 ? 1 : 2;
        float min = male ? new float[]{8, 11, 13}[band] : new float[]{21, 23, 24}[band];
        float max = male ? new float[]{20, 22, 25}[band] : new float[]{33, 34, 36}[band];
        return fat < min ? -1 : fat > max ? 1 : 0;
    }

    /**
     * -1, 0 or 1 by the skeletal muscle index (kg/m²): below the low-risk cut-off of Janssen et
     * al. 2004 (Am J Epidemiol 159:413; 10.76 men, 6.76 women) is low, a quarter above it high.
     */
    private static int muscleLevel(float skeletalIndex, boolean male) {
        float low = male ? 10.76f : 6.76f;
        return skeletalIndex < low ? -1 : skeletalIndex >= 1.25f * low ? 1 : 0;
    }

    private void add(String name, float value) {
        float rounded = Math.round(value * 10) / 10f;
        items.add(new QNItemData(name, rounded, String.format(Locale.US, "%.1f", rounded)));
    }
}
