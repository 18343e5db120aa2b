/*
 * Stand-in for Facebook's Audience Network SDK, which fails under the Robolectric host and can load
 * no ad here: reaches no server. A load is answered on the main looper: loaded when a placement id
 * is set, failed when it is null or empty.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    static void answer(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, new AdError());
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }
}
