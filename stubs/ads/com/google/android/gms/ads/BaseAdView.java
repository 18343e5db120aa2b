/*
 * Stand-in for the AdMob SDK's ad views: a plain FrameLayout that shows no ad; see AdRequest.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Draws nothing, unlike the SDK's banner; only the listener hears loaded or failed.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer(adUnitId, adListener);
    }
}
