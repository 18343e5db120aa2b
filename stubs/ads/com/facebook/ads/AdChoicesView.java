/*
 * Stand-in for the Audience Network SDK's AdChoices icon: a plain RelativeLayout; see AdError.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
    }
}
