package com.galrotia.cashou.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeHelperTest {

    @Test
    public void theLibraryLoadsAndConvertsHex() {
        assertEquals("", NativeHelper.getAppKey());
        byte[] bytes = {0x00, 0x1f, (byte) 0xa5, (byte) 0xff};
        assertEquals("001fa5ff", NativeHelper.hexEncode(bytes));
        assertArrayEquals(bytes, NativeHelper.hexDecode("001FA5ff"));
        assertNull(NativeHelper.hexDecode("0g"));
        assertNull(NativeHelper.hexDecode("abc"));
        NativeHelper.printLog("printed by kashou-lib");
    }
}
