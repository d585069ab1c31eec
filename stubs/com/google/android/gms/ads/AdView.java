// Stand-in for the ad banner: ad services are not rebuilt here. It holds the banner's place in the
// layout, and loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadAd does nothing here; the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
