package com.torvavio.ble;

import java.util.UUID;

/**
 * The scale's GATT service and frame format, as QNBleApiImpl reads them.
 *
 * The scale advertises SERVICE_UUID. Its MEASUREMENT characteristic notifies once the client
 * has written ENABLE to its CCCD descriptor. Every frame is
 *
 *   [0] kind   [1] length of the whole frame   [2..3] weight in 0.01 kg   ...   [last] checksum
 *
 * with numbers big-endian and the checksum the low byte of the sum of all bytes before it.
 *   KIND_LIVE   (5 bytes): a weight that is still changing.
 *   KIND_STABLE (9 bytes): the settled weight, then [4..5] the resistance at 50 kHz and [6..7]
 *                          at 500 kHz, in ohms (0 when the feet did not touch the electrodes).
 * Example: 70.00 kg live is 01 05 1B 58 79.
 */
public final class QNProtocol {
    public static final UUID SERVICE_UUID = UUID.fromString("5fc7e2c6-d30f-4f24-8d15-e27443163af7");
    public static final UUID MEASUREMENT_UUID = UUID.fromString("1c189dfb-e379-466a-a40d-f9a3bf5d0874");
    /** The Client Characteristic Configuration descriptor (Bluetooth SIG, 0x2902). */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int KIND_LIVE = 0x01;
    public static final int KIND_STABLE = 0x02;

    private QNProtocol() {
    }

    /**
     * The kind of a well-formed frame (length and checksum right), else 0.
     */
    static int kind(byte[] frame) {
        if (frame == null || frame.length < 5 || (frame[1] & 0xff) != frame.length
                || frame[frame.length - 1] != checksum(frame, frame.length - 1)) {
            return 0;
        }
        int kind = frame[0] & 0xff;
        return kind == KIND_LIVE && frame.length == 5 || kind == KIND_STABLE && frame.length == 9 ? kind : 0;
    }

    static float weight(byte[] frame) {
        return number(frame, 2) / 100f;
    }

    static int resistance(byte[] frame) {
        return number(frame, 4);
    }

    static int resistance500(byte[] frame) {
        return number(frame, 6);
    }

    private static int number(byte[] frame, int at) {
        return (frame[at] & 0xff) << 8 | frame[at + 1] & 0xff;
    }

    private static byte checksum(byte[] bytes, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += bytes[i] & 0xff;
        }
        return (byte) sum;
    }
}
