// Stand-in for the Google Mobile Ads SDK's banner AdView. There is no ad server to fail, so a
// request never fails, and the banner slot shows as the plain placeholder that its layout draws.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
