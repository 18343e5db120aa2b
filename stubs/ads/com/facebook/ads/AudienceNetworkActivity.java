/*
 * Stand-in for the Audience Network SDK's full-screen ad: a plain screen naming the placement;
 * see AdError.
 */
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AudienceNetworkActivity extends Activity {

    static final String PLACEMENT_ID = "placementId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Ad " + getIntent().getStringExtra(PLACEMENT_ID));
        setContentView(text);
    }
}
