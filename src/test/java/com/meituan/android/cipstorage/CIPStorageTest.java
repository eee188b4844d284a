package com.meituan.android.cipstorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The storage center's byte values with the key-value operators switched off, and the size of a
 * stored file.
 */
@RunWith(RobolectricTestRunner.class)
public class CIPStorageTest {

    @Test
    public void bytesComeBackAsStoredWithKvOff() {
        CIPSMonitor.kvEnabled = false;
        try {
            CIPStorageCenter center = CIPStorageCenter.instance(RuntimeEnvironment.getApplication(), "bytes-test");
            byte[] value = {(byte) 0xFF, 0x01, (byte) 0x80, 0x00};
            center.setBytes("k", value);
            assertArrayEquals(value, center.getBytes("k", null));
        } finally {
            CIPSMonitor.kvEnabled = true;
        }
    }

    @Test
    public void getSizeMeasuresAndKeepsTheFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "size-test");
        dir.mkdirs();
        File file = new File(dir, "a.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[10]);
        }
        assertEquals(10L, FileUtils.getSize(dir));
        assertTrue(file.exists());
    }
}
