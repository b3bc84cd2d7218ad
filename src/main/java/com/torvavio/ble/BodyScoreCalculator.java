/*
 * Scores a body weight out of 100 by comparing it with a standard weight that calculateBaseMass
 * derives from gender and height. A weight equal to the standard scores 100. A weight within 30%
 * above or below it is passed to ScoreUtils.interpolateScore with that bound. Weights further out
 * get fixed steps.
 */
package com.torvavio.ble;

/**
 * 体博得分算法
 *
 */
public class BodyScoreCalculator {
    //计算分数
    public static float calculateScore(float currentWeight, int gender, int height) {
        // The int height widens to float here. For gender 1 and height 170 the standard is 63, so
        // maxWeight is 81.9 and minWeight is 44.1.
        float bodyWeight = calculateBaseMass(gender, height);
        float maxWeight = bodyWeight * 1.3f;
        float minWeight = bodyWeight * 0.7f;

        float currentBodyScore = 50;

        if (currentWeight == bodyWeight) {
            currentBodyScore = 100f;
        } else if (currentWeight > bodyWeight) {
            if (currentWeight > maxWeight) {
                currentBodyScore = 50f;
            } else {
                currentBodyScore = ScoreUtils.interpolateScore(bodyWeight, currentWeight, maxWeight);
            }
        } else if (currentWeight < bodyWeight) {
            // The test is strict, so a weight exactly at 0.7 times the standard falls through to
            // the step table and gets 50.
            if (currentWeight > minWeight) {
                currentBodyScore = ScoreUtils.interpolateScore(bodyWeight, currentWeight, minWeight);
            } else {
                // Steps of a tenth of the standard. With a standard of 63, a weight of 30 is 0.48
                // of it and scores 30, while any weight at or above zero scores at least 10.
                if (currentWeight >= bodyWeight * 0.6) {
                    currentBodyScore = 50f;
                } else if (currentWeight >= bodyWeight * 0.5) {
                    currentBodyScore = 40f;
                } else if (currentWeight >= bodyWeight * 0.4) {
                    currentBodyScore = 30f;
                } else if (currentWeight >= bodyWeight * 0.3) {
                    currentBodyScore = 20f;
                } else if (currentWeight >= bodyWeight * 0.0) {
                    currentBodyScore = 10f;
                } else {
                    currentBodyScore = 0f;
                }
            }
        } else {
            // 无法比较（NaN）
            currentBodyScore = 0f;
        }
        return currentBodyScore;
    }

    //计算标准体重
    public static float calculateBaseMass(int sex, float height) {
        float bodyWeight = 0;
        // Only 0 selects the first formula, and any other value uses the second. Height 160 with
        // sex 0 gives (219.2 - 110) * 0.45 = 49.14.
        if (sex == 0) {
            bodyWeight = (1.37f * height - 110) * 0.45f;
        } else {
            bodyWeight = (height - 80) * 0.7f;
        }
        return bodyWeight;
    }
}
