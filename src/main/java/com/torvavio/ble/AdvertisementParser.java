package com.torvavio.ble;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a raw advertisement (advertising data followed by the scan response) into its AD
 * structures: a length byte, which counts the type byte and the data, then the type, then the
 * data. A zero length ends the record; a structure that runs past the end is dropped.
 */
public class AdvertisementParser {
    static final byte TYPE_SHORT_NAME = 0x08;
    static final byte TYPE_COMPLETE_NAME = 0x09;

    private final List<AdvertisementRecord> records = new ArrayList<>();

    public AdvertisementParser(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xff;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            records.add(new AdvertisementRecord(scanRecord[i + 1], Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length)));
            i += 1 + length;
        }
    }

    /**
     * The complete local name, else the shortened one, else null.
     */
    public String getLocalName() {
        AdvertisementRecord name = findRecord(TYPE_COMPLETE_NAME);
        if (name == null) {
            name = findRecord(TYPE_SHORT_NAME);
        }
        return name == null ? null : new String(name.data, Charset.forName("UTF-8"));
    }

    /**
     * The first structure of this type, or null.
     */
    public AdvertisementRecord findRecord(byte type) {
        for (AdvertisementRecord record : records) {
            if (record.type == type) {
                return record;
            }
        }
        return null;
    }
}
