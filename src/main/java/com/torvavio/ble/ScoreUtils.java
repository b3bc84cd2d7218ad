package com.torvavio.ble;

public class ScoreUtils {

    /**
     * Linear between 100 at base and 50 at bound, on either side of base. For example, base 60,
     * bound 78 (base + 30 %) and current 69 give 75.
     */
    public static float interpolateScore(float base, float current, float bound) {
        return 100f - 50f * Math.abs(current - base) / Math.abs(bound - base);
    }
}
