/*
 * Shows a full-screen lock screen with a thumb scanner. Holding a finger on the scanner image
 * starts a scan-bar animation and a looping vibration. When the animation completes once while the
 * finger is still down, the images switch to their unlocked state and the activity finishes.
 * Lifting the finger stops the vibration and the animation and resets the counters, so a scan must
 * be held through a whole run. Three int fields act as a counter and flags shared between the
 * touch handler and the animation listener. Some hardware keys are swallowed, and the screen
 * closes when a phone call goes off hook.
 */
package ixdezo.thumb.scanner.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class Main extends Activity{
	
	RadioButton change;
	RadioButton change1;
    RadioButton change2;
    /**
     * Set to 1 on ACTION_UP and to 0 on ACTION_DOWN; the animation listener only counts a finished
     * run while it is 0.
     */
    int touchReleased = 0;
	Animation animate;
	ImageView imgViewBar;
	ImageView imgViewScanner;
	Vibrator vibrator; 
	ImageView lock;
	ImageView outer;
	ImageView thumb;
	/**
	 * Alternating off and on durations in milliseconds for the vibrator.
	 */
	long[] vibrationPattern = {20, 8, 5};
    int pressCount = 0;
    /**
     * Counts finished scan runs in the current hold; a value of 1 in onAnimationEnd unlocks.
     */
    int count = 0;
    int cancelPending = 0;
    protected AdView adView;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	        	
		setContentView(R.layout.activity_main);
		
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
        imgViewBar = findViewById(R.id.imageViewBar);
        imgViewScanner = findViewById(R.id.scan);
        outer=findViewById(R.id.outer);
        lock =findViewById(R.id.lock);
        thumb =findViewById(R.id.im_thumb);
        // The thumb and the scan bar stay hidden until the first touch.
        thumb.setVisibility(View.GONE);
		animate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new StateListener(), PhoneStateListener.LISTEN_CALL_STATE);
		imgViewBar.setVisibility(View.GONE);
		// Returning true below keeps this view receiving the rest of the gesture, including
		// ACTION_UP.
		imgViewScanner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				thumb.setVisibility(View.VISIBLE);
			        imgViewBar.setVisibility(View.VISIBLE);
			        thumb.bringToFront();
			        outer.bringToFront();
			        // Reset on every touch event, including move events during a hold.
			        count=0;
				// A new listener replaces the previous one on every touch event, so only the last
				// one set gets callbacks.
				animate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						if(cancelPending == 1) {
				            cancelPending = 0;
				            animate.cancel();
				            vibrator.cancel();
				            imgViewBar.clearAnimation();
				        }
						// After a release, the next run counts from zero again.
						if(touchReleased == 1) {
				            count = 0;
				        }
				    }
					
					@Override
					public void onAnimationRepeat(Animation animation) {	

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						outer.bringToFront();
			        	        // With the finger still down and count at 0 from the touch
			        	        // handler, this raises count to 1, so the branch below unlocks at
			        	        // the end of the first full run.
			        	        if(touchReleased == 0){           
			                	   count++;
			                	}
			         	        
			                	if(count == 1) {
				                	thumb.setVisibility(View.GONE);
							imgViewScanner.setImageResource(R.drawable.green);					
				                	lock.setImageResource(R.drawable.olock1);
				                	new CountDownTimer(300, 100) {

								@Override
							     	       public void onTick(long millisUntilFinished) {
							     		       
							     	       }
                                                      @Override
							    		public void onFinish() {	
							    			
                                                        }
							    	}.start();
				               
	                                        // Stops the looping vibration and the bar before
	                                        // finish closes the screen.
	                                        animate.cancel();
	                                        vibrator.cancel();
	                                        imgViewBar.clearAnimation();
	                                        imgViewBar.setVisibility(View.GONE);
						finish(); 
				                }   
				                else{		    
		                                // Reached when count is not 1 after the step above. For
		                                // example, when a run ends after release, count is still 0
		                                // from ACTION_UP. The bar then restarts with the same
		                                // animation, and count goes up by one.
		                                lock.setImageResource(R.drawable.lock1);
		                                imgViewBar.startAnimation(animation);
				        	count++;
				                }   
					}
					
				});
				
				
				
				
		        switch(event.getAction()) {
		            
		            case MotionEvent.ACTION_DOWN:
		            	touchReleased = 0;
		            	cancelPending = 0;
		                lock.setImageResource(R.drawable.lock1); 
				imgViewBar.startAnimation(animate);
				imgViewBar.setVisibility(1);
				// Repeat index 0 loops the pattern from its start until ACTION_UP cancels it.
				vibrator.vibrate(vibrationPattern,0); 
				outer.bringToFront();
		                break;

		            // Undoes what ACTION_DOWN started: the vibration, the bar, the thumb and the
		            // animation.
		            case MotionEvent.ACTION_UP:	   	    
		            	lock.setImageResource(R.drawable.lock1);	
		                vibrator.cancel();
		                imgViewBar.setVisibility(View.GONE);
		                imgViewBar.clearAnimation();
		                thumb.setVisibility(View.GONE);
		                animate.cancel();
		                imgViewBar.setVisibility(View.GONE);
		                count=0;
		        	// cancelPending makes an animation start still queued after the finger lifts
		        	// stop the animation and vibration at once; the next ACTION_DOWN clears it.
		        	cancelPending = 1;
				touchReleased = 1;
		                break;
		        }
		        return true;
			}
		});
				
	}

	@Override
	public void onResume() {
		super.onResume();
    
    
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() 
    {        
       // finish runs first; the default back handling that follows also finishes the activity.
       finish();
       super.onBackPressed();
    }
	
	 
	 protected void onPause() {
		 
		 super.onPause();
	        
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	    }
	 
	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {

         // These keys are marked as handled so they do not act while this screen is showing. Every
         // other key keeps its default handling.
         if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                 || (keyCode == KeyEvent.KEYCODE_POWER)
                 || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                 || (keyCode == KeyEvent.KEYCODE_CAMERA)
                 || (keyCode == KeyEvent.KEYCODE_HOME)) {
             return true;
         }
         return super.onKeyDown(keyCode, event);
     }

     @Override
     public boolean dispatchKeyEvent(KeyEvent event) {
         // The first branch does nothing, so power and volume-down go on to the default dispatch,
         // and so to onKeyDown, the same as keys that match neither branch.
         if ((event.getKeyCode()==KeyEvent.KEYCODE_POWER)||(event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN)||(event.getKeyCode()==KeyEvent.KEYCODE_POWER)){
         }else if 
(event.getKeyCode()==KeyEvent.KEYCODE_HOME){
			// Home is consumed here, so unlike the keys listed in onKeyDown it is never dispatched
			// there.
			System.out.println("alokkkkkkkkkkkkkkkkk");  
         return true;
         }
         return super.dispatchKeyEvent(event);  
     }
     
	@Override
    public void onDestroy() {
		
        super.onDestroy();
    }
	 
		 /**
		  * Registered in onCreate for call-state changes. Closes the lock screen when a call goes
		  * off hook, which covers both answering and dialling. Other states are ignored.
		  */
		 class StateListener extends PhoneStateListener{
		    
		
			 @Override
			   public void onCallStateChanged(int state, String incomingNumber) {
		      super.onCallStateChanged(state, incomingNumber);
		      switch(state){
		        
		        case TelephonyManager.CALL_STATE_OFFHOOK:
		          System.out.println("call Activity off hook");
		          finish();

		          break;

		      }
		   }
		 
	 
	}
 
}
