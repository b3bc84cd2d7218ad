package com.torvavio.ble;

/**
 * One AD structure of an advertisement: its type and its data (the bytes after the type byte).
 * length is the number of data bytes.
 */
public class AdvertisementRecord {
    int length;
    byte type;
    byte[] data;

    AdvertisementRecord(byte type, byte[] data) {
        this.type = type;
        this.data = data;
        this.length = data.length;
    }
}
