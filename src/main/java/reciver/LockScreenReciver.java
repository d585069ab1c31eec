/*
 * Opens the lock screen activity in response to system broadcasts: when the screen turns off and
 * after boot completes. A static flag records whether the screen was last turned on or off.
 */
package reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ixdezo.thumb.scanner.lock.Main;

public class LockScreenReciver extends BroadcastReceiver{
	
	public static boolean wasScreenOn = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
	        Intent intents = new Intent(context, Main.class);
	        // FLAG_ACTIVITY_NEW_TASK is required here because the receiver's context is not an
	        // activity.
	        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(intents);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            wasScreenOn = true;
            Intent intents = new Intent(context, Main.class);
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent intents = new Intent(context, Main.class);
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
        }
		
	}

}
