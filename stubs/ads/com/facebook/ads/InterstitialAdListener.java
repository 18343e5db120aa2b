/*
 * Stand-in for the Audience Network SDK's interstitial callbacks; see AdError.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
}
