package com.torvavio.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.galrotia.cashou.stubs.scale.SimulatedQnScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QnScaleWeighingTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    @Test
    public void aScaleIsFoundConnectedAndMeasuredIntoFifteenItems() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        new SimulatedQnScale(70f, 500, 450).switchOn();
        QNBleApi api = QNApiManager.getApi(RuntimeEnvironment.getApplication());

        api.startLeScan(null, null, recorder(QNBleScanCallback.class));
        shadowOf(Looper.getMainLooper()).idle();
        QNBleDevice scale = (QNBleDevice) values.get(1); // onCompete(0), then onScan(scale)
        assertEquals("QN-Scale 0104", scale.getModel());

        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        events.clear();
        values.clear();
        api.connectDevice(scale, "021321321", 175, 1, born.getTime(), recorder(QNBleCallback.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(api.isScanning());
        assertEquals(Arrays.asList("onCompete", "onConnectStart", "onConnected", "onUnsteadyWeight", "onUnsteadyWeight",
                "onUnsteadyWeight", "onReceivedData", "onDisconnected"), events);
        assertEquals(Arrays.<Object>asList(35f, 63f, 70f), values.subList(3, 6));
        // Male, 175 cm, 30 years, 70 kg, 500 ohms: fat-free mass (Sun 2003) 57.33 kg.
        float[] expected = {70f, 22.9f, 18.1f, 42.3f, 1608.4f, 15.4f, 2.7f, 58.7f, 3.9f, 15.9f, 0f, 91.2f, 38f, 57.3f, 53.4f};
        List<QNItemData> items = ((QNData) values.get(6)).getAll();
        assertEquals(15, items.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(items.get(i).name, expected[i], items.get(i).value, 0.01f);
        }
        assertEquals("运动不足型", items.get(10).valueStr);
    }

    /** Records each call's name and its last argument. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName());
            values.add(args == null ? null : args[args.length - 1]);
            return null;
        }));
    }
}
