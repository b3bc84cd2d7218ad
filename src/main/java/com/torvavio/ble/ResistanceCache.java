/*
 * Keeps a per-user history of two impedance readings (resistance and resistance500), with times in
 * epoch seconds, as a JSON array file. adjustResistance is called with each new measurement. When
 * the device has four electrodes and the global stable algorithm is on, it pulls the value toward
 * the latest record within ten days or toward a same-half-of-day average. In every case except a
 * zero reading it then saves the measurement on a background thread. saveRecords reloads the file,
 * appends the record, sorts the records by time and rewrites the file.
 */
package com.torvavio.ble;

import android.content.Context;

import com.torvavio.ble.utils.EncryptUtils;
import com.torvavio.ble.utils.QNLog;
import com.torvavio.ble.utils.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResistanceCache {
    /**
     * This lock serializes the read, append and write in saveRecords, so that concurrent saveAsync
     * threads do not drop each other's records.
     */
    final Object lock = new Object();
    final Context context;

    public ResistanceCache(Context context) {
        this.context = context;
    }

    /**
     * Returns the integer mean of the current value and all record values. For records of 500 and
     * 520 with a current value of 540, this is 1560 / 3 = 520. An empty list returns the current
     * value unchanged.
     */
    int averageResistance(List<ResistanceRecord> records, int currentResistance) {
        for (ResistanceRecord record : records) {
            currentResistance += record.resistance;
        }
        return currentResistance / (records.size() + 1);
    }

    String cachePath(String userId) {
        return StorageUtils.getStorageDir(this.context) + EncryptUtils.encrypt(userId) + ".qnd";
    }

    /**
     * startFrom is in epoch seconds. A value of 0 returns every stored record, and otherwise only
     * records within rangeDays calendar days on either side are kept.
     */
    public List<ResistanceRecord> loadRecords(String userId, long startFrom, int rangeDays) {
        String filePath = cachePath(userId);
        List<ResistanceRecord> records = new ArrayList<>();

        String recordsJson = StorageUtils.readFile(filePath);
        if (recordsJson == null || recordsJson.isEmpty()) {
            return records;
        }

        // Any exception while parsing ends the loop, including a null from optJSONObject for a
        // non-object element. The records added before it are still returned.
        try {
            JSONArray array = new JSONArray(recordsJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                ResistanceRecord record = new ResistanceRecord(obj);
                if (startFrom == 0) {
                    records.add(record);
                } else {
                    if (isWithinDays(record.createTime, startFrom, rangeDays)) {
                        records.add(record);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return records;
    }

    List<ResistanceRecord> filterDaytime(List<ResistanceRecord> records) {
        List<ResistanceRecord> result = new ArrayList<>();
        for (ResistanceRecord record : records) {
            if (isDaytime(record.createTime)) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The caller returns before the write happens. Ordering between several saves is left to the
     * lock.
     */
    public void saveAsync(final QNData data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveRecords(data);
            }
        }).start();
    }

    public void adjustResistance(final QNData data, boolean isFourElectrodes) {

        // A zero in either reading skips both the adjustment and the save.
        if (data.resistance == 0 || data.resistance500 == 0) {
            return;
        }

        if (!isFourElectrodes) {
            //两电极算法不需要调整
            QNLog.log("两电极算法不需要调整", "data.resistance：" + data.resistance + "，data.resistance500：" + data.resistance500);
            saveAsync(data);
            return;
        }

        if (!QNBleApiImpl.stableAlgorithm) {
            QNLog.log("关闭稳定算法", "data.resistance：" + data.resistance + "，data.resistance500：" + data.resistance500);
            saveAsync(data);
            return;
        }

        //读取十天内的数据
        QNLog.log("开启稳定算法", "调整前---data.resistance：" + data.resistance + "，data.resistance500：" + data.resistance500);
        // measureTime is in milliseconds, but records and the day helpers use seconds.
        long startTime = data.measureTime.getTime() / 1000;
        List<ResistanceRecord> preList = this.loadRecords(data.userId, startTime, 10);

        ResistanceRecord preRecord = null;
        // saveRecords keeps the file sorted ascending by time, so the last element is the most
        // recent record in the window.
        if (!preList.isEmpty()) {
            preRecord = preList.get(preList.size() - 1);
        }

        boolean isCurrentDayTime = isDaytime(startTime);
        List<ResistanceRecord> daytime = filterDaytime(preList);
        List<ResistanceRecord> nightTime = filterNighttime(preList);

        // After this swap, daytime holds the records from the same half of the day as the current
        // measurement, and nightTime holds those from the other half.
        if (!isCurrentDayTime) {
            //交换取值
            List<ResistanceRecord> temp = daytime;
            daytime = nightTime;
            nightTime = temp;
        }

        int currentResistance = data.resistance;
        int currentResistance500 = data.resistance500;
        int preResistance = preRecord == null ? 0 : preRecord.resistance;
        int preResistance500 = preRecord == null ? 0 : preRecord.resistance500;

        if (preRecord != null) {
            int marginForResistance = Math.abs(preResistance - currentResistance);
            int marginForResistance500 = Math.abs(preResistance500 - currentResistance500);

            String logStr = "";

            // Measurements within 1800 seconds (30 minutes) of the previous record count as one
            // continuous session.
            boolean isSerial = Math.abs(startTime - preRecord.createTime) <= 1800;
            if (isSerial) {
                //连续测量
                if (marginForResistance < 30) {
                    data.resistance = preResistance;
                    logStr += "50 连续测量，相差30以内，取上一次的电阻 ";
                } else {
                    logStr += "50 连续测量，相差30以上，取同时间段平均值 ";
                    data.resistance = averageResistance(daytime, currentResistance);
                }

                if (marginForResistance500 < 30) {
                    data.resistance500 = preResistance500;
                    logStr += "500 连续测量，相差30以内，取上一次的电阻 ";
                } else {
                    logStr += "500 连续测量，相差30以上，取同时间段平均值 ";
                    data.resistance500 = averageResistance500(daytime, currentResistance500);
                }
            } else {
                //间歇性测量
                if (daytime.isEmpty()) {
                    if (marginForResistance >= 30) {
                        data.resistance = averageResistance(nightTime, currentResistance);
                    }
                    if (marginForResistance500 >= 30) {
                        data.resistance500 = averageResistance500(nightTime, currentResistance500);
                    }
                } else {
                    if (marginForResistance >= 30) {
                        data.resistance = averageResistance(daytime, currentResistance);
                        logStr += "50 非连续测量，相差30以上，取同时间段平均值 ";
                    }
                    if (marginForResistance500 >= 30) {
                        data.resistance500 = averageResistance500(daytime, currentResistance500);
                        logStr += "500 非连续测量，相差30以上，取同时间段平均值 ";
                    }
                }
            }

            QNLog.log("开启稳定算法", "调整结果---data.resistance：" + data.resistance + "，data.resistance500：" + data.resistance500);
        }

        //存本次的数据
        saveAsync(data);
    }

    /**
     * Shifts UTC seconds by the zone's raw offset, which ignores daylight saving, and takes the
     * hour of day. Local hours 0 to 11 count as day. At UTC+8, a time 20 hours past a UTC midnight
     * becomes 28 hours, which is hour 4, so the result is true.
     */
    public boolean isDaytime(long createTime) {
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getRawOffset();
        createTime += offset / 1000;
        int dayTime = (int) ((createTime % (3600 * 24)) / 3600);

        if (dayTime < 12) {
            return true;
        }
        return false;
    }

    /**
     * Compares day numbers counted in UTC by integer division by 86400. Times of 0 and 10 * 86400
     * + 5 are 10 days apart, so with days set to 10 they pass.
     */
    boolean isWithinDays(long startTime, long currentTime, int days) {
        long c = startTime / 3600 / 24;
        long p = currentTime / 3600 / 24;
        long deta = Math.abs(c - p);
        return deta <= days;
    }

    int averageResistance500(List<ResistanceRecord> records, int currentResistance500) {
        for (ResistanceRecord record : records) {
            currentResistance500 += record.resistance500;
        }
        return currentResistance500 / (records.size() + 1);
    }

    List<ResistanceRecord> filterNighttime(List<ResistanceRecord> records) {
        List<ResistanceRecord> result = new ArrayList<>();
        for (ResistanceRecord record : records) {
            if (!isDaytime(record.createTime)) {
                result.add(record);
            }
        }
        return result;
    }

    public void saveRecords(QNData data) {
        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            // The 20-day window is centred on the current clock, not on the measurement time.
            // Older records are dropped from the file at each save.
            List<ResistanceRecord> records = loadRecords(data.userId, currentTime / 1000, 20); //存二十天

            records.add(new ResistanceRecord(data));

            // The sort keeps the file ascending by createTime, which adjustResistance relies on
            // when it takes the last element as the latest record.
            Collections.sort(records, new Comparator<ResistanceRecord>() {
                @Override
                public int compare(ResistanceRecord o1, ResistanceRecord o2) {
                    return o1.createTime < o2.createTime ? -1 : o1.createTime == o2.createTime ? 0 : 1;
                }
            });

            JSONArray array = new JSONArray();
            for (ResistanceRecord item : records) {
                array.put(item.toJson());
            }

            String dataString = array.toString();

            StorageUtils.writeFile(dataString, cachePath(data.userId));
        }
    }

    public class ResistanceRecord {
        int resistance;
        int resistance500;
        long createTime;

        ResistanceRecord(QNData data) {
            this.resistance = data.resistance;
            this.resistance500 = data.resistance500;
            // The record time comes from getCreateTime and is converted to seconds. It is not the
            // measureTime that adjustResistance uses for its window.
            this.createTime = data.getCreateTime().getTime() / 1000;
        }

        ResistanceRecord(JSONObject dic) {
            this.resistance = dic.optInt("resistance");
            this.resistance500 = dic.optInt("resistance500");
            this.createTime = dic.optInt("createTime");
        }

        /**
         * The keys written here are the ones the JSONObject constructor reads back.
         */
        JSONObject toJson() {
            JSONObject dic = new JSONObject();
            try {
                dic.put("createTime", createTime);
                dic.put("resistance500", resistance500);
                dic.put("resistance", resistance);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return dic;
        }

        @Override
        public String toString() {
            // Seconds are converted back to milliseconds and formatted in the default time zone.
            return "阻抗：" + resistance + " " + resistance500 + " 时间：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(this.createTime * 1000));
        }
    }

}
