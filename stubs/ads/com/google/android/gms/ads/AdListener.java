/*
 * Stand-in for the AdMob SDK's ad callbacks; see AdRequest.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
