/*
 * Fetches the ad settings for an app id through Volley as soon as it is constructed, then decides
 * which ad slots each network should fill. The JSON reply names a network mode and gives a unit id
 * string for each slot. The ids are copied into public fields, and boolean flags are set from the
 * mode. The request runs asynchronously on the shared AppController queue, so right after
 * construction every flag is false and every id is null until the reply is handled. ad_network is
 * static, so all instances share it, while the other fields belong to each instance.
 */
package com.obmeza.clash.lightricks.config;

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
     * These unit id strings are filled only from a reply whose ad_network is not empty.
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
     * Static, so the last reply any instance handles decides its value; it stays empty until a
     * reply is parsed.
     */
    public static String ad_network = "";

    /**
     * Each flag says whether one slot is enabled for one network. Flags only ever change from
     * false to true, and all of them stay false if the request fails or the mode matches none of
     * the three names.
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
     * fetchData replaces the placeholder word in this link to form the host, then appends the app
     * id.
     */
    private String linkNinja = "https://mobileaction/applications/";

    private RequestQueue mQueue ;



    /**
     * Starts the request at once; construction does not wait for the reply.
     */
    public NinjaApi(String app_id)
    {

        fetchData(app_id);

    }

    public void fetchData(String app_id)
    {

        // The app id is appended as it is, with no encoding, after the link's trailing slash.
        String url = linkNinja.replace("mobileaction","manager.guides.example")+app_id;

        // Volley calls both listeners on its delivery thread, which is the main thread by default.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // An empty body is logged and ignored; any other body must be valid
                            // JSON, or the JSONException handler logs the failure.
                            if(!response.isEmpty() && response!="") {
                                JSONObject jsonObject = new JSONObject(response);

                                // getString throws JSONException when a key is missing, which
                                // stops parsing; fields already assigned keep their new values.
                                ad_network = jsonObject.getString("ad_network");

                                // An empty mode leaves every unit id and flag unchanged.
                                if(ad_network!="" && !ad_network.isEmpty()) {

                                    // All nine keys must be present before any flag is set,
                                    // because a missing one throws before the mode check is
                                    // reached.
                                    fb_banner_1 = jsonObject.getString("fb_banner_1");
                                    fb_banner_2 = jsonObject.getString("fb_banner_2");

                                    fb_native_banner_1 = jsonObject.getString("fb_native_banner_1");
                                    fb_native_banner_2 = jsonObject.getString("fb_native_banner_2");
                                    fb_native_ad = jsonObject.getString("fb_native_ad");

                                    fb_interstitial = jsonObject.getString("fb_interstitial");


                                    admob_banner_1 = jsonObject.getString("admob_banner_1");
                                    admob_banner_2 = jsonObject.getString("admob_banner_2");
                                    admob_interstitial = jsonObject.getString("admob_interstitial");


                                    // The "fb" mode enables every fb slot and the "admob" mode
                                    // every admob slot, whatever the unit id values are.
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

                                        // In the "both" mode each fb slot with a usable id is
                                        // enabled, and if the id is not usable its admob
                                        // counterpart is enabled instead. The two native banners
                                        // fall back to the two admob banners, so an empty
                                        // fb_native_banner_1 next to a usable fb_banner_1 enables
                                        // both fb_banner_1_b and admob_banner_1_b.
                                        if (checkStringVariable(fb_banner_1)) {
                                            fb_banner_1_b = true;
                                        } else {
                                            admob_banner_1_b = true;
                                        }

                                        if (checkStringVariable(fb_banner_2)) {
                                            fb_banner_2_b = true;
                                        } else {
                                            admob_banner_2_b = true;
                                        }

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

                                        // The native ad has no admob fallback, so an unusable id
                                        // leaves no native ad flag set.
                                        if (checkStringVariable(fb_native_ad)) {
                                            fb_native_ad_b = true;
                                        }

                                    }
                                }

                            }else{
                                System.out.println("error");
                            }
                        } catch (JSONException e) {
                            System.out.println("error : " + e.toString());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors are only logged, so the defaults stay in place.
                System.out.println("error : "+error.toString());

            }

        }) {
        };
        // Adds the request to the app-wide queue; it is sent later and this method returns at
        // once.
        AppController.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Treats null, the empty string and the literal text "null" as unusable. The literal matters
     * because JSONObject.getString returns "null" for a JSON null value.
     */
    public boolean checkStringVariable(String my_str)
    {
        boolean isNotNull = true;

        if (my_str == null || my_str.equals("null") || my_str.length() == 0 || my_str.isEmpty()) {
            isNotNull = false;
        }

        return isNotNull;
    }

}
