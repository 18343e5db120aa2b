/*
 * Stand-in for the AdMob SDK's interstitial: show() opens AdActivity in a new task; see AdRequest.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Contacts no server, unlike the SDK; a set listener hears loaded for any non-empty ad unit
     * id.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer(adUnitId, adListener);
    }

    public void show() {
        context.startActivity(new Intent(context, AdActivity.class)
                .putExtra(AdActivity.AD_UNIT_ID, adUnitId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
