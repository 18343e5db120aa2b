/*
 * Stand-in for the AdMob SDK's full-screen ad: a plain screen naming the ad unit; see AdRequest.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {

    static final String AD_UNIT_ID = "adUnitId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Ad " + getIntent().getStringExtra(AD_UNIT_ID));
        setContentView(text);
    }
}
