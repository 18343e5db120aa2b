/*
 * Sends the user to the Google Play listing of whatever package the given context belongs to,
 * built from its package name.
 */
package com.torneno.clash.lightricks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppRater {

    /**
     * Opens this app's page in the store.
     */
    public static void rateLink(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
}
