/*
 * Robolectric tests for rules of the scale SDK code: resistance smoothing within one local half
 * day, the body score bands around a base mass, keeping users as JSON, and reading name, model and
 * power state from an advertisement. Two tests change process-wide state (the default time zone
 * and the static QNBleApiImpl.stableAlgorithm flag), and restore() in @After puts both back so
 * each later test starts from the defaults.
 */
package com.torvavio.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class QnSdkRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured once per test instance, before any test replaces the default zone, so restore() can
     * reset it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        QNBleApiImpl.stableAlgorithm = false;
    }

    @Test
    public void resistanceIsSmoothedAgainstTheSameHalfDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Whole days since the epoch times 86,400,000 gives today's UTC midnight; adding 9 hours
        // gives 09:00, a morning time in the UTC zone set just above.
        long nine = System.currentTimeMillis() / 86_400_000L * 86_400_000L + 9 * 3_600_000L;
        Date tenMinutesEarlier = new Date(nine - 600_000);
        ResistanceCache cache = new ResistanceCache(context);
        // Smoothing is applied only while this static flag is on; the last block turns it off and
        // checks the reading is left as measured.
        QNBleApiImpl.stableAlgorithm = true;

        cache.saveRecords(new QNData("a", 70, 510, 460, tenMinutesEarlier));
        QNData near = new QNData("a", 70, 500, 450, new Date(nine));
        cache.adjustResistance(near, true);
        assertEquals(510, near.resistance); // under 30 ohms apart: the earlier reading stands
        assertEquals(460, near.resistance500);

        // A separate id, so user "a"'s 510 must not count here: (560 + 500) / 2 = 530, whereas
        // including it would give (510 + 560 + 500) / 3 = 523.
        cache.saveRecords(new QNData("b", 70, 560, 450, tenMinutesEarlier));
        QNData far = new QNData("b", 70, 500, 450, new Date(nine));
        cache.adjustResistance(far, true);
        assertEquals(530, far.resistance); // 60 ohms apart: averaged with the morning's readings

        QNBleApiImpl.stableAlgorithm = false;
        QNData plain = new QNData("b", 70, 500, 450, new Date(nine));
        cache.adjustResistance(plain, true);
        assertEquals(500, plain.resistance);
    }

    @Test
    public void theHalfDayIsTheLocalOne() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
        ResistanceCache cache = new ResistanceCache(context);
        // The argument is in seconds: 37,800 s is 10:30 UTC and 41,400 s is 12:30 UTC, one hour
        // later in GMT+01:00, so the result follows the local clock, not UTC.
        assertTrue(cache.isDaytime(10 * 3600 + 1800)); // 11:30 there
        assertFalse(cache.isDaytime(11 * 3600 + 1800)); // 12:30 there
    }

    @Test
    public void scoreFallsInBandsAwayFromTheBaseMass() {
        // Male, 175 cm: base mass (175 - 80) * 0.7 = 66.5 kg.
        assertEquals(100f, BodyScoreCalculator.calculateScore(66.5f, 1, 175), 0.01f);
        // 66.5 × 1.15 = 76.48 kg scores 75; the bands below give whole numbers, hence tolerance 0:
        // 40% over and 35% under both score 50, 45% under scores 40, 80% under scores 10.
        assertEquals(75f, BodyScoreCalculator.calculateScore(66.5f * 1.15f, 1, 175), 0.01f);
        assertEquals(50f, BodyScoreCalculator.calculateScore(66.5f * 1.4f, 1, 175), 0f);
        assertEquals(50f, BodyScoreCalculator.calculateScore(66.5f * 0.65f, 1, 175), 0f);
        assertEquals(40f, BodyScoreCalculator.calculateScore(66.5f * 0.55f, 1, 175), 0f);
        assertEquals(10f, BodyScoreCalculator.calculateScore(66.5f * 0.2f, 1, 175), 0f);
        // Female, 160 cm: (1.37 * 160 - 110) * 0.45 = 49.14 kg.
        assertEquals(100f, BodyScoreCalculator.calculateScore(49.14f, 0, 160), 0.01f);
    }

    @Test
    public void userIsKeptAsJsonAndBadJsonGivesNull() {
        QNUserStore store = new QNUserStore(context);
        store.saveUser(new QNUser("021321321", 168, 2, new Date(631152000000L)));
        QNUser back = store.loadUser("021321321");
        assertEquals(168, back.getHeight());
        assertEquals(2, back.getGender());
        assertEquals(new Date(631152000000L), back.getBirthday());
        assertNull(QNUser.fromJson(null));
        assertNull(QNUser.fromJson("not json"));
        // A JSON object lacking gender and birthday is refused like unparsable text.
        assertNull(QNUser.fromJson("{\"id\":\"x\",\"height\":170}"));
    }

    @Test
    public void advertisementGivesModelAndPowerState() {
        // Manufacturer data: company 0xFFFF, the model code 0x01 0x04 (shown as "0104" after the
        // name), a 0x00 byte, the power byte 0x01 (read as off), then six MAC bytes.
        QNBleDevice off = device("C4:5A:3B:00:00:01", "QN-Scale",
                0xff, 0xff, 0x01, 0x04, 0x00, 0x01, 1, 2, 3, 4, 5, 6);
        assertEquals("QN-Scale", off.getDeviceName());
        assertEquals("QN-Scale 0104", off.getModel());
        assertEquals(ScaleModel.METHOD_FOUR_ELECTRODES, off.state);
        assertEquals(QNBleDevice.DEVICE_STATE_OFF, off.getDeviceState());

        QNBleDevice other = device("C4:5A:3B:00:00:02", "BH-ScaleA", 0xa8, 0x01, 0x00, 0x02, 0x02);
        assertEquals("BH-ScaleA 0202", other.getModel());
        assertEquals(ScaleModel.METHOD_TWO_ELECTRODES, other.state);
        assertEquals(QNBleDevice.DEVICE_STATE_ON, other.getDeviceState());

        off.saveModelToCache(context); // a later advertisement without the code finds it cached
        assertEquals("QN-Scale 0104", device("C4:5A:3B:00:00:01", "QN-Scale").getModel());
        // The same manufacturer bytes under the name "Band" give the bare name as model, with no
        // code added.
        assertEquals("Band", device("C4:5A:3B:00:00:03", "Band", 0xff, 0xff, 0x01, 0x04).getModel());
    }

    /** A device without a name of its own, advertising the local name and, if given, manufacturer data. */
    private QNBleDevice device(String mac, String name, int... manufacturer) {
        // Each AD structure is a length byte, a type byte and its data; the sum leaves two zero
        // bytes at the end. For "QN-Scale" with 14 manufacturer bytes: 4 + 8 + 16 = 28 bytes, 10
        // for the name and 16 for the manufacturer data.
        byte[] record = new byte[4 + name.length() + (manufacturer.length > 0 ? 2 + manufacturer.length : 0)];
        // An AD length counts the type byte as well as the data.
        record[0] = (byte) (name.length() + 1);
        record[1] = 0x09;
        // The default charset is used; the test names are ASCII, so the byte count equals
        // name.length().
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        if (manufacturer.length > 0) {
            int at = 2 + name.length();
            record[at] = (byte) (manufacturer.length + 1);
            // Type 0xFF is manufacturer-specific data.
            record[at + 1] = (byte) 0xff;
            for (int i = 0; i < manufacturer.length; i++) {
                record[at + 2 + i] = (byte) manufacturer[i];
            }
        }
        return new QNBleDevice(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -60, record);
    }
}
