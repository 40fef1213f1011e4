/*
 * Checks that DeviceInfo.initSetting fills its static fields from the bundled config and from the
 * device. It writes exactly one 921sdk log line, ending with the model, and only when logEnabled
 * is set.
 */
package qs921.deepsea.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * logEnabled is static and outlives a test, so it is reset after each one to keep the other
     * test's log silent.
     */
    @After
    public void logOff() {
        DeviceInfo.logEnabled = false;
    }

    @Test
    public void initSettingReadsCnfAndDevice() {
        DeviceInfo.logEnabled = true;
        DeviceInfo.initSetting(RuntimeEnvironment.getApplication());
        assertEquals("1001", DeviceInfo.gameId);
        assertEquals("2001", DeviceInfo.channelId);
        assertEquals("p1001", DeviceInfo.packageCode);
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.version);
        assertEquals(Build.MODEL, DeviceInfo.deviceModel);
        // The test package's version code 1 arrives as the string "1" through
        // Utils.getVersionCode.
        assertEquals("1", DeviceInfo.versionCode);
        assertEquals(1, ShadowLog.getLogsForTag("921sdk").size());
        assertTrue(ShadowLog.getLogsForTag("921sdk").get(0).msg.endsWith("model:" + Build.MODEL));
    }

    @Test
    public void nothingLoggedUnlessLogEnabled() {
        DeviceInfo.initSetting(RuntimeEnvironment.getApplication());
        assertTrue(ShadowLog.getLogsForTag("921sdk").isEmpty());
    }
}
