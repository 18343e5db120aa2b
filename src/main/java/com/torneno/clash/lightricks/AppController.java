package com.torneno.clash.lightricks;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.torneno.clash.lightricks.config.NinjaApi;
import com.torneno.clash.lightricks.config.WebService;

import io.paperdb.Paper;

/**
 * The application: opens Paper, owns the one Volley queue and starts the ad configuration fetch.
 * With the system property guide.server set (for example http://127.0.0.1:8080), every request
 * goes to that server instead of the host the code names, path and query kept.
 */
public class AppController extends Application {

    public static NinjaApi NINJA_API;
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Paper.init(this);
        NINJA_API = new NinjaApi(WebService.APPLICATION_ID);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String server = System.getProperty("guide.server");
                    return server == null ? originalUrl : originalUrl.replaceFirst("^\\w+://[^/]+", server);
                }
            }));
        }
        mRequestQueue.add(request);
    }
}
