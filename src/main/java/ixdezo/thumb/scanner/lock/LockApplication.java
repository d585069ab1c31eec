package ixdezo.thumb.scanner.lock;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import reciver.LockScreenReciver;

/**
 * Registers the lock screen receiver once per process: screen-off and screen-on reach only a
 * receiver registered at run time, and it must outlive Main, which finishes on unlock.
 */
public class LockApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// Registered on the application context, so it lasts as long as the process and is not
		// tied to any activity.
		registerReceiver(new LockScreenReciver(), filter);
	}
}
