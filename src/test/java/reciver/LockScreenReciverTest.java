/*
 * Robolectric test that sends broadcasts to the application and checks which activity, if any,
 * each one starts.
 */
package reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.Intent;

import ixdezo.thumb.scanner.lock.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenReciverTest {

	static Intent startedAfter(String action) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(action));
		// idle() lets the queued broadcast reach its receiver. getNextStartedActivity then removes
		// and returns the oldest recorded start, or null if there is none.
		shadowMainLooper().idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void screenOffAndBootStartMainScreenOnDoesNot() {
		// Checking SCREEN_ON first means no earlier start is still recorded when its null result
		// is read.
		assertNull(startedAfter(Intent.ACTION_SCREEN_ON));
		assertEquals(Main.class.getName(), startedAfter(Intent.ACTION_SCREEN_OFF).getComponent().getClassName());
		assertEquals(Main.class.getName(), startedAfter(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());
	}
}
