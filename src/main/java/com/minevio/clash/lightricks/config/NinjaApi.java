/*
 * Requests an ad configuration for one app id and turns it into per-slot boolean flags that say
 * which network serves each ad slot. The constructor calls fetchData at once, the request goes
 * through the queue held by AppController, and only the success listener writes the id strings and
 * flags. A value of fb or admob in ad_network turns on every slot of that network, while both
 * picks per slot through checkStringVariable. Network and parse errors are only printed, so flags
 * stay false.
 */
package com.minevio.clash.lightricks.config;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torneno.clash.lightricks.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the ad configuration for one app id and turns it into per-slot flags that say which
 * network serves each slot. Fields keep their defaults until the response arrives.
 */
public class NinjaApi {
    private RequestQueue mQueue;
    /**
     * Template whose host placeholder is swapped in fetchData before the app id is appended.
     */
    private String linkNinja = "https://mobileaction/applications/";

    /**
     * Static, so it is shared by every instance and holds whatever the latest successful response
     * wrote.
     */
    public static String ad_network = "";
    /**
     * Id strings stay null until a response with a non-empty ad_network arrives.
     */
    public String fb_banner_1;
    public String fb_banner_2;
    public String fb_native_banner_1;
    public String fb_native_banner_2;
    public String fb_native_ad;
    public String fb_interstitial;

    public String admob_banner_1;
    public String admob_banner_2;
    public String admob_interstitial;

    /**
     * Flags are only ever set to true, never reset, so calling fetchData again on one instance can
     * add slots but never remove them.
     */
    public boolean fb_banner_1_b = false;
    public boolean fb_banner_2_b = false;
    public boolean fb_native_banner_1_b = false;
    public boolean fb_native_banner_2_b = false;
    public boolean fb_native_ad_b = false;
    public boolean fb_interstitial_b = false;

    public boolean admob_banner_1_b = false;
    public boolean admob_banner_2_b = false;
    public boolean admob_interstitial_b = false;

    /**
     * The request is asynchronous, so no field is filled in when the constructor returns.
     */
    public NinjaApi(String app_id) {
        fetchData(app_id);
    }

    public void fetchData(final String app_id) {
        // For app id 42 the URL is the rewritten template followed directly by 42, with no
        // separator or encoding.
        String url = this.linkNinja.replace("mobileaction", "manager.guide-service.example") + app_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            if (!response.isEmpty() && response != "") {
                                JSONObject json = new JSONObject(response);
                                // getString throws JSONException when the key is absent, which the
                                // catch below reports.
                                ad_network = json.getString("ad_network");
                                if (ad_network != "" && !ad_network.isEmpty()) {

                                    // If any key is missing, getString throws partway through, so
                                    // earlier ids are stored but every flag stays false.
                                    fb_banner_1 = json.getString("fb_banner_1");
                                    fb_banner_2 = json.getString("fb_banner_2");
                                    fb_native_banner_1 = json.getString("fb_native_banner_1");
                                    fb_native_banner_2 = json.getString("fb_native_banner_2");
                                    fb_native_ad = json.getString("fb_native_ad");
                                    fb_interstitial = json.getString("fb_interstitial");

                                    admob_banner_1 = json.getString("admob_banner_1");
                                    admob_banner_2 = json.getString("admob_banner_2");
                                    admob_interstitial = json.getString("admob_interstitial");

                                    // Matching is case-sensitive; any other non-empty value stores
                                    // the ids but turns on no flag.
                                    if (ad_network.equals("fb")) {
                                        fb_banner_1_b = true;
                                        fb_banner_2_b = true;
                                        fb_native_banner_1_b = true;
                                        fb_native_banner_2_b = true;
                                        fb_native_ad_b = true;
                                        fb_interstitial_b = true;
                                    } else if (ad_network.equals("admob")) {
                                        admob_banner_1_b = true;
                                        admob_banner_2_b = true;
                                        admob_interstitial_b = true;
                                    } else if (ad_network.equals("both")) {

                                        // Fall back to AdMob wherever no Facebook id is set
                                        if (checkStringVariable(fb_banner_1)) {
                                            // Example: with both and an empty fb_banner_1,
                                            // admob_banner_1_b is set instead.
                                            fb_banner_1_b = true;
                                        } else {
                                            admob_banner_1_b = true;
                                        }

                                        if (checkStringVariable(fb_banner_2)) {
                                            fb_banner_2_b = true;
                                        } else {
                                            admob_banner_2_b = true;
                                        }

                                        // Native banner slots fall back to the same admob banner
                                        // flags as the plain banners, so admob_banner_1_b can be
                                        // set by either slot 1 check.
                                        if (checkStringVariable(fb_native_banner_1)) {
                                            fb_native_banner_1_b = true;
                                        } else {
                                            admob_banner_1_b = true;
                                        }

                                        if (checkStringVariable(fb_native_banner_2)) {
                                            fb_native_banner_2_b = true;
                                        } else {
                                            admob_banner_2_b = true;
                                        }

                                        if (checkStringVariable(fb_interstitial)) {
                                            fb_interstitial_b = true;
                                        } else {
                                            admob_interstitial_b = true;
                                        }

                                        // The native ad slot has no admob fallback; an unusable id
                                        // leaves it off.
                                        if (checkStringVariable(fb_native_ad)) {
                                            fb_native_ad_b = true;
                                        }
                                    }


                                }
                            } else {
                                System.out.println("error");
                            }

                        } catch (JSONException e) {
                            System.out.println("error : " + e.toString());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only logged; no retry is made and all fields keep their earlier values.
                System.out.println("error : " + error.toString());

            }
        }) {


        };


        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * True only for a non-null, non-empty string that is not the literal text null.
     */
    public boolean checkStringVariable(String string) {
        if (string != null &&
                !"null".equals(string) &&
                string.length() != 0 &&
                string != "" &&
                !string.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
