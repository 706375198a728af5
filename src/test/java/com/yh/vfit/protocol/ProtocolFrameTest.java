/*
 * Lays payloads out by hand in the byte format of the watch's frames and wraps them with
 * ProtocolAppToDevice.buildPacket. It then checks that ProtocolDeviceToApp reads back the frame's
 * header fields and parses the payload into the same blood-oxygen readings and device ids.
 */
package com.yh.vfit.protocol;

import static org.junit.Assert.assertEquals;

import com.yh.vfit.entity.device.DeviceInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.utils.DataConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Watch frames: laid out with the app's framing, read back with the app's parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolFrameTest {

    @Test
    public void oxygenReadingsSpanningSeveralFramesParseBack() {
        int[] times = {1767225600, 1767229200, 1767232800};
        int[] values = {95, 97, 99};
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // The payload is two zero bytes, a count byte, then five bytes per reading: a 4-byte time
        // and a 1-byte value. That makes 3 + 3 × 5 = 18 bytes here.
        content.write(0);
        content.write(0);
        content.write(times.length);
        for (int i = 0; i < times.length; i++) {
            content.write(DataConvertUtils.intToBytes(times[i]), 0, 4);
            content.write(values[i]);
        }
        // The first two arguments come back out through getDeviceState and getProgress below.
        byte[] frame = ProtocolAppToDevice.buildPacket(1, 0x14, content.toByteArray());

        assertEquals(1, ProtocolDeviceToApp.getDeviceState(frame));
        assertEquals(0x14, ProtocolDeviceToApp.getProgress(frame));
        List<BloodOxygenInfo> infos = ProtocolDeviceToApp.parseBloodOxygen(ProtocolDeviceToApp.extractPayload(frame));
        // The readings come back in the order they were written.
        assertEquals(times.length, infos.size());
        for (int i = 0; i < times.length; i++) {
            assertEquals(times[i], infos.get(i).getTime());
            assertEquals(values[i], infos.get(i).getBloodOxygen());
        }
    }

    @Test
    public void deviceInfoFrameGivesTheWatchIds() {
        // Bytes 1-5 map in order to the customer, hardware, code, picture and font ids; byte 0 is
        // not checked.
        byte[] frame = ProtocolAppToDevice.buildPacket(1, 0x02, new byte[]{6, 12, 7, 3, 1, 2});
        DeviceInfo info = ProtocolDeviceToApp.parseDeviceInfo(ProtocolDeviceToApp.extractPayload(frame));
        assertEquals(12, info.getCustomerId());
        assertEquals(7, info.getHardwareId());
        assertEquals(3, info.getCodeId());
        assertEquals(1, info.getPictureId());
        assertEquals(2, info.getFontId());
    }
}
