/*
 * Fetches this app's ad configuration over HTTP with Volley and keeps the ad unit ids, plus one
 * flag per slot telling callers which network should fill it. The constructor sends the request at
 * once. The response arrives later on the listener, so every id stays null and every flag stays
 * false until a usable reply is parsed. ad_network is static, so the last parsed value is shared
 * by all instances. Callers read the public fields directly after the request has completed.
 */
package com.torneno.clash.lightricks.config;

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
     * Ad unit ids copied verbatim from the response. They are null until a reply with a non-empty
     * ad_network is parsed.
     */
    public String fb_banner_1,fb_banner_2,fb_native_banner_1,fb_native_banner_2,fb_native_ad,fb_interstitial,admob_banner_1,admob_banner_2,admob_interstitial;
    /**
     * Selects how flags are set: "fb", "admob" or "both". Any other non-empty value stores the ids
     * but turns on no flag.
     */
    public  static String ad_network="";
    private RequestQueue mQueue;
    private String linkNinja = "https://mobileaction/applications/";
    /**
     * Per-slot flags. They start false, so before the response arrives, or when it fails, no slot
     * is marked for either network.
     */
    public boolean fb_banner_1_b=false ;public boolean fb_banner_2_b=false ;public boolean fb_native_banner_1_b=false;
    public boolean fb_native_banner_2_b=false ;public boolean fb_native_ad_b=false ;public boolean fb_interstitial_b=false;
    public boolean admob_banner_1_b=false ;public boolean admob_banner_2_b=false ;public boolean admob_interstitial_b=false;

    /**
     * Starts the fetch immediately. The object is usable at once, but its fields fill in only once
     * the queued request completes.
     */
    public NinjaApi(String id_app){
        this.fetchData(id_app);
    }

    public void fetchData(String id_app){
        // The host is substituted into the base link, and the app id is appended as the last path
        // segment.
        String newDataQuery = linkNinja.replace("mobileaction","manager.guideapp.example") + id_app;
        StringRequest request = new StringRequest(Request.Method.GET, newDataQuery,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject reponse_result ;
                        try {
                            // An empty body skips parsing and leaves every field and flag
                            // unchanged.
                            if(!response.isEmpty() && response!=""){
                                reponse_result = new JSONObject(response);
                                // getString throws JSONException when a key is missing. The catch
                                // below then ends parsing, keeping the fields already read and
                                // setting no flag.
                                ad_network = reponse_result.getString("ad_network");
                                if(ad_network!="" && !ad_network.isEmpty()) {
                                    fb_banner_1 = reponse_result.getString("fb_banner_1");
                                    fb_banner_2 = reponse_result.getString("fb_banner_2");
                                    fb_native_banner_1 = reponse_result.getString("fb_native_banner_1");
                                    fb_native_banner_2 = reponse_result.getString("fb_native_banner_2");
                                    fb_native_ad = reponse_result.getString("fb_native_ad");
                                    fb_interstitial = reponse_result.getString("fb_interstitial");
                                    admob_banner_1 = reponse_result.getString("admob_banner_1");
                                    admob_banner_2 = reponse_result.getString("admob_banner_2");
                                    admob_interstitial = reponse_result.getString("admob_interstitial");
                                    // "fb" enables every fb slot, whether or not its id is usable.
                                    if (ad_network.equals("fb")) {
                                        fb_banner_1_b = true; fb_banner_2_b = true; fb_native_banner_1_b = true; fb_native_banner_2_b = true; fb_native_ad_b = true; fb_interstitial_b = true;
                                    } else if (ad_network.equals("admob")) {
                                        admob_banner_1_b = true; admob_banner_2_b = true; admob_interstitial_b = true;
                                    } else if (ad_network.equals("both")) {
                                        if (checkStringVariable(fb_banner_1)) {fb_banner_1_b = true;} else {admob_banner_1_b = true;}
                                        if (checkStringVariable(fb_banner_2)) {fb_banner_2_b = true;} else {admob_banner_2_b = true;}
                                        if (checkStringVariable(fb_native_banner_1)) {fb_native_banner_1_b = true;} else {admob_banner_1_b = true;}
                                        if (checkStringVariable(fb_native_banner_2)) {fb_native_banner_2_b = true;} else {admob_banner_2_b = true;}
                                        if (checkStringVariable(fb_interstitial)) {fb_interstitial_b = true;} else {admob_interstitial_b = true;}
                                        if (checkStringVariable(fb_native_ad)) {fb_native_ad_b = true;}
                                    }
                                }
                            }else{
                                System.out.println("error");
                            }
                        } catch (JSONException e) {
                            System.out.println("error : " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error : " + error.toString());
            }
        }){

        };
        // The request goes onto the app-wide queue owned by the AppController singleton. Volley
        // runs the listeners on the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns true only for a non-null, non-empty string that is not the literal text "null".
     */
    public boolean checkStringVariable(String var){
        return ( var!=null && !"null".equals(var) && var.length()!=0 && var!="" && !var.isEmpty() ) ;
    }

}
