/*
 * Sets the static ad and rating switches in WebService, then requests the article array for
 * WebService.GUIDE_ID over the shared Volley queue. On success each JSON object becomes an Item
 * and the list is written to Paper before Articles opens. On failure Articles opens at once, with
 * no write. showInterad is static and uses only the application context and the NinjaApi held by
 * AppController, so it works without an activity.
 */
package com.torneno.clash.lightricks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obmeza.clash.lightricks.SettingsApp;
import com.torneno.clash.lightricks.config.NinjaApi;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.module.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * The launcher: fetches the guide's articles, stores them with Paper under "article" and opens
 * Articles. When the request fails, Articles opens on what Paper already holds.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare ProgressBar built in code is the whole screen while the request runs; no layout
        // is inflated.
        setContentView(new ProgressBar(this));

        // Both switches are static and outlive this activity, so later screens see them;
        // AppTestBase resets them before each test for that reason.
        WebService.SHOW_ADS = WebService.date_to_start_ads.isBeforeNow();
        WebService.SHOW_RATE = SettingsApp.rateFirstAfterSplash;

        // The guide id goes in as a query parameter; in the tests the request is answered from the
        // array written as guide/<GUIDE_ID>.json.
        JsonArrayRequest request = new JsonArrayRequest(WebService.getUrl() + "?guide_id=" + WebService.GUIDE_ID,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ArrayList<Item> list = new ArrayList<Item>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject article = response.optJSONObject(i);
                            // optString gives an empty string for a missing key, so an object
                            // holding only a title becomes an Item with empty text and icon.
                            list.add(new Item(article.optString("title"), article.optString("text"), article.optString("icon")));
                        }
                        // The write replaces the whole list under "article": articles the server
                        // no longer returns are dropped, and an empty array stores an empty list.
                        Paper.book().write("article", list);
                        openArticles();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        openArticles();
                    }
                });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Finishing after the start takes the spinner off the back stack, so Back from the list does
     * not return to it.
     */
    private void openArticles() {
        startActivity(new Intent(this, Articles.class));
        finish();
    }

    /**
     * Loads an interstitial of the network that the ad configuration selects and shows it once
     * it has loaded.
     */
    public static void showInterad() {
        Context context = AppController.getInstance();
        NinjaApi ninja = AppController.NINJA_API;
        // Facebook is checked first and wins when both interstitial flags are set; with neither
        // set nothing loads, which AdsTest checks with the "none" configuration.
        if (ninja.fb_interstitial_b) {
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, ninja.fb_interstitial);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                // The ad is shown from its load callback, as soon as it arrives; onError is empty,
                // so a failed load shows nothing and is not tried again.
                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd();
        } else if (ninja.admob_interstitial_b) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ninja.admob_interstitial);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
