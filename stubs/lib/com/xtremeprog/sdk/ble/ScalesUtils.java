package com.xtremeprog.sdk.ble;

/**
 * Stands in for the TF scale vendor's ScalesUtils (shipped with the xtremeprog SDK, which can't
 * be had): the VScale frames as laid out here. Numbers are big-endian, weights in 0.1 kg.
 *
 * Notified on the test-result characteristic:
 *   live weight   10 04 WH WL         the weight while it changes (the high nibble 1 marks it)
 *   weight ready  20 06 00 00 WH WL   the weight has settled: bytes 2–3 are zero
 *   result        30 06 ZH ZL WH WL   the impedance in ohms (never 0) and the weight
 * Written to the set-user characteristic once the weight is ready, after which the scale
 * measures the impedance and sends the result:
 *   profile       40 05 SX AG HT      sex (1 male, 2 female), age in years, height in cm
 */
public class ScalesUtils {
    public static final int KIND_LIVE = 0x10;
    public static final int KIND_READY = 0x20;
    public static final int KIND_RESULT = 0x30;
    public static final int KIND_PROFILE = 0x40;

    /**
     * Lower-case hex, no separators; "" for null.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
        }
        return hex.toString();
    }

    /**
     * The kg of a live weight frame, 0 for any other frame.
     */
    public static float parseWeight(byte[] frame) {
        if (frame == null || frame.length != 4 || (frame[0] & 0xf0) != KIND_LIVE) {
            return 0;
        }
        return number(frame, 2) / 10f;
    }

    /**
     * The profile frame; age and height are kept within 0..255.
     */
    public static byte[] packageDownData(User user) {
        return new byte[]{(byte) KIND_PROFILE, 5, (byte) user.getSex(), (byte) Math.max(0, Math.min(255, user.getAge())),
                (byte) Math.max(0, Math.min(255, user.getHeight()))};
    }

    /**
     * The body composition from a result frame; null when the frame is not a result or the
     * user's age or height is missing.
     */
    public static EvaluationResultBean decodeUpdata(byte[] frame, User user) {
        if (frame == null || frame.length != 6 || (frame[0] & 0xff) != KIND_RESULT
                || user.getAge() <= 0 || user.getHeight() <= 0) {
            return null;
        }
        int impedance = number(frame, 2);
        float weight = number(frame, 4) / 10f;
        return impedance == 0 || weight == 0 ? null : new EvaluationResultBean(weight, impedance, user);
    }

    private static int number(byte[] frame, int at) {
        return (frame[at] & 0xff) << 8 | frame[at + 1] & 0xff;
    }
}
