/*
 * Fetches an ad configuration for an application ID with a Volley GET request, then turns the JSON
 * reply into ad unit ID strings and per-slot enable flags. The constructor starts the request at
 * once and returns before any reply, so until the listener runs every flag stays false and every
 * ID field stays null. ad_network is static and shared by all instances, while the IDs and flags
 * belong to each instance. The network value picks the flags to turn on: "fb" or "admob" turns on
 * a whole group, and "both" decides per slot by whether the Facebook ID is usable.
 */
package com.nortenor.clash.lightricks.config;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torneno.clash.lightricks.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class NinjaApi {

    /**
     * Template URL whose placeholder host segment fetchData replaces, so this literal is never
     * requested as written.
     */
    private String linkNinja = "https://mobileaction/applications/";
    /**
     * Static, so the reply parsed last by any instance sets it; it holds the empty string until a
     * reply is parsed.
     */
    public static String ad_network = "";
    /**
     * Ad unit IDs copied as they are from the reply; null until a reply with a non-empty
     * ad_network is parsed.
     */
    public String fb_banner_1, fb_banner_2, fb_native_banner_1, fb_native_banner_2, fb_native_ad,
            fb_interstitial, admob_banner_1, admob_banner_2, admob_interstitial;
    /**
     * Flags are only ever set to true and never reset, so a second fetchData on the same instance
     * can only add slots.
     */
    public boolean fb_banner_1_b = false, fb_banner_2_b = false,
            fb_native_banner_1_b = false, fb_native_banner_2_b = false, fb_native_ad_b = false,
            fb_interstitial_b = false,
            admob_banner_1_b = false, admob_banner_2_b = false, admob_interstitial_b = false;
    private RequestQueue mQueue;

    /**
     * Starts the fetch immediately; the new object is returned before any field is filled in.
     */
    public NinjaApi(String APPLICATION_ID) {
        this.fetchData(APPLICATION_ID);
    }

    public void fetchData(String APPLICATION_ID) {

        // The ID is appended without encoding, so it must already be valid in a URL path; for ID
        // "abc" the request goes to the rewritten base path followed by "abc".
        String url = this.linkNinja.replace("mobileaction", "manager.guideapp.example")+APPLICATION_ID;

        // Volley delivers the body or the error to the listeners below on the main thread.
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
            new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response) {
                    // response
                    try {

                        // An empty body is printed and leaves every field as it was.
                        if((response.isEmpty()) || (response == "")) {
                            System.out.println("error");
                        } else {
                            // getString throws JSONException on a missing key, and the catch ends
                            // processing; IDs assigned before that key keep their new values, but
                            // no flag is set because every flag assignment comes after all nine
                            // reads.
                            JSONObject mainObj = new JSONObject(response);
                            ad_network = mainObj.getString("ad_network");
                            // An empty network leaves all IDs and flags untouched, so no slot is
                            // enabled.
                            if((ad_network ==  "") || (ad_network.isEmpty())) { return; }

                            fb_banner_1 = mainObj.getString("fb_banner_1");
                            fb_banner_2 = mainObj.getString("fb_banner_2");
                            fb_native_banner_1 = mainObj.getString("fb_native_banner_1");
                            fb_native_banner_2 = mainObj.getString("fb_native_banner_2");
                            fb_native_ad = mainObj.getString("fb_native_ad");
                            fb_interstitial = mainObj.getString("fb_interstitial");
                            admob_banner_1 = mainObj.getString("admob_banner_1");
                            admob_banner_2 = mainObj.getString("admob_banner_2");
                            admob_interstitial = mainObj.getString("admob_interstitial");

                            // "fb" turns on all six Facebook slots without checking whether their
                            // IDs are empty.
                            if(ad_network.equals("fb")) {
                                fb_banner_1_b = true;
                                fb_banner_2_b = true;
                                fb_native_banner_1_b = true;
                                fb_native_banner_2_b = true;
                                fb_native_ad_b = true;
                                fb_interstitial_b = true;
                            } else if(ad_network.equals("admob")) {
                                // "admob" turns on the three AdMob slots; the Facebook flags stay
                                // as they were.
                                admob_banner_1_b = true;
                                admob_banner_2_b = true;
                                admob_interstitial_b = true;
                            } else if(ad_network.equals("both")) {

                                // In "both" mode each Facebook slot with a usable ID wins, and
                                // otherwise its AdMob counterpart is turned on. Banner 1 and
                                // native banner 1 share the same AdMob fallback, so an empty
                                // fb_banner_1 with a set fb_native_banner_1 gives both
                                // fb_native_banner_1_b and admob_banner_1_b true.
                                if(checkStringVariable(fb_banner_1)) {
                                    fb_banner_1_b = true;
                                } else {
                                    admob_banner_1_b = true;
                                }

                                if(checkStringVariable(fb_banner_2)) {
                                    fb_banner_2_b = true;
                                } else {
                                    admob_banner_2_b = true;
                                }

                                // Native banner 1 falls back to the same AdMob banner 1 flag that
                                // banner 1 uses.
                                if(checkStringVariable(fb_native_banner_1)) {
                                    fb_native_banner_1_b = true;
                                } else {
                                    admob_banner_1_b = true;
                                }

                                // Native banner 2 likewise shares the AdMob banner 2 fallback with
                                // banner 2.
                                if(checkStringVariable(fb_native_banner_2)) {
                                    fb_native_banner_2_b = true;
                                } else {
                                    admob_banner_2_b = true;
                                }

                                if(checkStringVariable(fb_interstitial)) {
                                    fb_interstitial_b = true;
                                } else {
                                    admob_interstitial_b = true;
                                }

                                // The native ad has no AdMob counterpart, so an unusable ID just
                                // leaves it off.
                                if(checkStringVariable(fb_native_ad)) {
                                    fb_native_ad_b = true;
                                }
                            }

                        }

                    } catch (JSONException e) {
                        // Parse failures are only printed; no retry is scheduled.
                        System.out.println("error : " + e.toString());
                    }

                }
            },
            new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only printed and leave all fields at their earlier
                    // values.
                    System.out.println("error : "+error.toString());
                }
            }
        ) {
        };
        // Hands the request to the app-wide queue from AppController; the method returns before
        // the reply arrives.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Returns true only for a non-empty string that is not the text "null"; a null argument also
     * becomes "null" through String.valueOf and short-circuits to false. Android's
     * JSONObject.getString yields "null" for a JSON null, so that counts as missing: "" gives
     * false, "null" gives false, "abc" gives true.
     */
    public boolean checkStringVariable(String param) {
        return ("null".equals(String.valueOf(param)) || param.length() == 0 || param == null || param == "" || param.isEmpty()) ? false : true;
    }
}
