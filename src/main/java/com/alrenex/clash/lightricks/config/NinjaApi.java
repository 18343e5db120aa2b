/*
 * Fetches per-app ad settings as JSON over HTTP and turns them into public ad unit ids plus
 * boolean flags saying which network serves each slot. The constructor starts the request at once,
 * so every flag reads false until the Volley response arrives later on the main thread; callers
 * that read the flags early see the defaults. The response handler copies each id, then sets flags
 * by the ad_network value: "fb" or "admob" enable that whole network, while "both" chooses per
 * slot, preferring the Facebook id whenever checkStringVariable accepts it.
 */
package com.alrenex.clash.lightricks.config;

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
     * Static, so the last response parsed by any instance sets it; it stays empty until a response
     * with that key arrives.
     */
    public static String ad_network = "";
    public String fb_banner_1;
    public String fb_banner_2;
    public String fb_native_banner_1;
    public String fb_native_banner_2;
    public String fb_native_ad,fb_interstitial,admob_banner_1,admob_banner_2,admob_interstitial;
    private String linkNinja = "https://mobileaction/applications/";
    /**
     * Flags start false and this class only ever sets them to true, so a second fetchData call can
     * add networks but never turns one off.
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
    private RequestQueue mQueue;

    /**
     * Nothing is done after the request is queued; the fields fill in asynchronously when the
     * response comes back.
     */
    public NinjaApi(String app_id) {


        fetchData(app_id);

    }

    public void fetchData(String app_id) {


        String replaced = linkNinja.replace("mobileaction","panel.content.example");
        replaced = replaced + app_id;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, replaced,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.isEmpty() || response == "") {
                                System.out.println("error");
                            } else {
                                // Each getString throws JSONException when its key is missing,
                                // which lands in the catch below; ids read before the missing key
                                // keep their new values and no flag is set, since all flags are
                                // set only after every id is read.
                                JSONObject Jobj = new JSONObject(response);
                                ad_network = Jobj.getString("ad_network");

                                if (ad_network != "" && !ad_network.isEmpty()) {
                                    fb_banner_1 = Jobj.getString("fb_banner_1");
                                    fb_banner_2 = Jobj.getString("fb_banner_2");
                                    fb_native_banner_1 = Jobj.getString("fb_native_banner_1");
                                    fb_native_banner_2 = Jobj.getString("fb_native_banner_2");
                                    fb_native_ad = Jobj.getString("fb_native_ad");
                                    fb_interstitial = Jobj.getString("fb_interstitial");

                                    admob_banner_1 = Jobj.getString("admob_banner_1");
                                    admob_banner_2 = Jobj.getString("admob_banner_2");
                                    admob_interstitial = Jobj.getString("admob_interstitial");


                                    // Any ad_network value other than the three handled here still
                                    // fills the id fields but leaves every flag false.
                                    if (ad_network.equals("fb")){

                                        fb_banner_1_b = true;
                                        fb_banner_2_b = true;
                                        fb_native_banner_1_b = true;
                                        fb_native_banner_2_b = true;
                                        fb_native_ad_b = true;
                                        fb_interstitial_b = true;

                                    }else if (ad_network.equals("admob")){

                                        admob_banner_1_b = true;
                                        admob_banner_2_b = true;
                                        admob_interstitial_b = true;

                                    }else if (ad_network.equals("both")) {


                                        // In "both" mode each slot uses the Facebook id when it is
                                        // usable and otherwise enables the matching AdMob slot;
                                        // e.g. fb_banner_1 equal to "null" turns on
                                        // admob_banner_1_b instead.
                                        if (checkStringVariable(fb_banner_1)) {

                                            fb_banner_1_b = true;

                                        }
                                        else {
                                            admob_banner_1_b = true;
                                        }

                                        if (checkStringVariable(fb_banner_2)) {

                                            fb_banner_2_b = true;
                                        }
                                        else {
                                            admob_banner_2_b = true;
                                        }

                                        // The native banner slots fall back to the AdMob banner
                                        // flag with the same number, so an unusable native banner
                                        // id and a usable banner id can leave both flags of that
                                        // number on.
                                        if (checkStringVariable(fb_native_banner_1)) {

                                            fb_native_banner_1_b = true;

                                        }
                                        else {
                                            admob_banner_1_b = true;
                                        }

                                        if (checkStringVariable(fb_native_banner_2)) {


                                            fb_native_banner_2_b = true;

                                        }
                                        else {
                                            admob_banner_2_b = true;
                                        }

                                        if (checkStringVariable(fb_interstitial)) {


                                            fb_interstitial_b = true;

                                        }
                                        else {
                                            admob_interstitial_b = true;
                                        }

                                        // This slot has no AdMob fallback, so an unusable id
                                        // simply leaves it off.
                                        if (checkStringVariable(fb_native_ad)) {


                                            fb_native_ad_b = true;

                                        }

                                    }



                                }


                            }




                        } catch (JSONException e) {

                            System.out.println("error : " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("error : " +error.toString());
            }
        }) {
        };

        // The request is sent only once it joins the shared queue held by the application
        // singleton; the listeners above then run when it completes or fails.
        AppController.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Returns true only for a non-empty id that is not the literal text "null", which is the text
     * getString gives for a JSON null value.
     */
    public boolean checkStringVariable(String variabletocheck) {

        return ("null".equals(variabletocheck) || variabletocheck.length() == 0 || variabletocheck == null || variabletocheck == "" || variabletocheck.isEmpty()) ? false : true;
    }

}
