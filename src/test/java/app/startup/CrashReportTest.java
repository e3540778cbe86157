package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.deviceid.DeviceIdentifier;

import com.norsalix.art.GameTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Errors RxJava can't deliver go to the crash reporter from the start; the device id stays the same. */
@RunWith(GameTestRunner.class)
public class CrashReportTest {
    @Test
    public void undeliverableErrorIsReportedAndDeviceIdKept() {
        RxJavaPlugins.onError(new IllegalStateException("lost"));
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").stream()
                .anyMatch(log -> log.throwable != null && "lost".equals(log.throwable.getMessage())));

        Application app = RuntimeEnvironment.getApplication();
        // An earlier test's start, in this JVM, may have cached the id of its own application.
        DeviceIdentifier.cachedUid = null;
        String uid = DeviceIdentifier.getUid(app);
        assertEquals(32, uid.length());
        DeviceIdentifier.cachedUid = null;
        assertEquals(uid, DeviceIdentifier.getUid(app));
        assertFalse(uid.contains("-"));
    }
}
