/*
 * Robolectric tests that start Main from the launcher intent, then drive it with touches on the
 * scanner image, phone call states and key events. They check drawables, visibility, vibration and
 * whether the activity is finishing. Each shadowMainLooper().idle() runs the work queued on the
 * main looper, and the assertions after it expect that work, such as the bar pass, to be done.
 */
package ixdezo.thumb.scanner.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Starts the app as the launcher does: the MAIN/LAUNCHER intent of the manifest. */
	static Main launch() throws Exception {
		// Going through the package manager's launch intent makes the test fail if the manifest's
		// launcher is not Main, since asSubclass or the cast throws. setup() takes the activity
		// through create, start and resume.
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return (Main) Robolectric.buildActivity(activity, launcher).setup().get();
	}

	/**
	 * Gives the resource id the view's drawable was built from, so tests can compare it with
	 * R.drawable constants.
	 */
	static int drawn(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static boolean vibrating() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	static void touch(Main main, int action) {
		int[] at = new int[2];
		// Aims 10 pixels right of and below the scanner's top-left corner in window coordinates,
		// so a scanner at (40, 300) gets a touch at (50, 310). The event goes through the
		// activity, so Main's own touch routing is exercised.
		main.imgViewScanner.getLocationInWindow(at);
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
	}

	/** A thumb held down for one pass of the bar. */
	static void holdUnlocks(Main main) {
		touch(main, MotionEvent.ACTION_DOWN);
		// Vibration and the thumb image start on ACTION_DOWN itself, before the looper runs
		// anything.
		assertTrue(vibrating());
		assertEquals(View.VISIBLE, main.thumb.getVisibility());
		shadowMainLooper().idle();
		assertEquals(R.drawable.green, drawn(main.imgViewScanner));
		assertEquals(R.drawable.olock1, drawn(main.lock));
		assertFalse(vibrating());
		assertTrue(main.isFinishing());
	}

	@Test
	public void launcherStartsMain() throws Exception {
		Main main = launch();
		assertEquals(R.drawable.lock1, drawn(main.lock));
		assertEquals(View.VISIBLE, main.imgViewScanner.getVisibility());
		assertEquals(View.GONE, main.thumb.getVisibility());
		assertEquals(View.GONE, main.imgViewBar.getVisibility());
		assertNotNull(main.findViewById(R.id.adView));
		main.openOptionsMenu();
	}

	@Test
	public void holdForOnePassUnlocks() throws Exception {
		holdUnlocks(launch());
	}

	@Test
	public void liftEarlyStaysLockedThenHoldUnlocks() throws Exception {
		Main main = launch();
		touch(main, MotionEvent.ACTION_DOWN);
		// The UP arrives before the looper runs, so the pass is cut off: there is no bar
		// animation, the thumb is hidden again and the lock image is unchanged. The later
		// holdUnlocks shows Main still accepts a full hold.
		touch(main, MotionEvent.ACTION_UP);
		shadowMainLooper().idle();
		assertFalse(vibrating());
		assertNull(main.imgViewBar.getAnimation());
		assertEquals(View.GONE, main.thumb.getVisibility());
		assertEquals(R.drawable.lock1, drawn(main.lock));
		assertFalse(main.isFinishing());
		holdUnlocks(main);
	}

	@Test
	public void offHookClosesRingingDoesNot() throws Exception {
		Main main = launch();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE));
		// Ringing must leave the lock screen up; only OFFHOOK finishes it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowMainLooper().idle();
		assertFalse(main.isFinishing());
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowMainLooper().idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void lockKeysSwallowedBackCloses() throws Exception {
		Main main = launch();
		// A true result means Main consumed the key, and KEYCODE_A returning false shows that
		// other keys pass through.
		for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_CAMERA, KeyEvent.KEYCODE_HOME}) {
			assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
		}
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(main.isFinishing());
		// Back needs both DOWN and UP, because the default back handling acts on the key's
		// release.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
