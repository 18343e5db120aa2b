/*
 * Stand-in for the Audience Network SDK's interstitial: show() opens AudienceNetworkActivity in a
 * new task; see AdError.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Requests nothing from a server, unlike the real SDK; AdError.answer reports loaded for any
     * non-empty placement id.
     */
    public void loadAd() {
        AdError.answer(this, placementId, adListener);
    }

    public void show() {
        context.startActivity(new Intent(context, AudienceNetworkActivity.class)
                .putExtra(AudienceNetworkActivity.PLACEMENT_ID, placementId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
