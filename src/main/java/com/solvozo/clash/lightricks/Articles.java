/*
 * Shows a list of cached articles in a RecyclerView with AdMob Native Express ad slots, a banner
 * chosen by a remote flag, an optional rating prompt, and menu actions for settings, rating and
 * sharing. onCreate sets the layout, may show the rating prompt and a banner, then adapterArticles
 * reads the articles from Paper storage and builds the ad slot list before giving both lists to
 * the adapter. Ad slots are created first, configured after the RecyclerView is laid out, then
 * loaded one at a time, with each load's result starting the next. Tapping an article opens the
 * detail screen and may show an interstitial based on a shared counter.
 */
package com.solvozo.clash.lightricks;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.obmeza.clash.lightricks.SettingsApp;
import com.obmeza.clash.lightricks.adapter.ListItemAdapter;
import com.torneno.clash.lightricks.AppController;
import com.torneno.clash.lightricks.AppRater;
import com.torneno.clash.lightricks.Details;
import com.torneno.clash.lightricks.MainActivity;
import com.torneno.clash.lightricks.R;
import com.torneno.clash.lightricks.SettingsActivity;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.database.DataBaseHelper;
import com.torneno.clash.lightricks.module.Item;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import io.paperdb.Paper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * mItemList holds only ad views and mList holds the articles; the adapter receives both, and
 * clicks are resolved against mList.
 */
public class Articles extends AppCompatActivity implements ListItemAdapter.ItemClickListener {

    private ListItemAdapter adapter;
    /**
     * Spacing between ad slots; the insertion loop, the setup loop and the chained loader all step
     * by this value.
     */
    public static final int ITEMS_PER_AD = 5;
    private ArrayList<Object> mItemList;
    /**
     * Height in dp, given to AdSize together with a fixed width of 300.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 250;
    /**
     * Every Native Express slot gets this same unit ID.
     */
    private static final String AD_UNIT_ID = SettingsApp.NativeMedium;
    private RecyclerView lvItem;
    private ArrayList<Item> mList;
    Toolbar toolbar ;
    Button rateus;
    Button shareapp;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;
    /**
     * Set by showRating just before the dialog is built.
     */
    private String text_message;

    /**
     * exit == 1 picks the exit wording and primary button color; any other value picks the normal
     * wording and white.
     */
    public void showRating(int exit) {
        // The stored flag defaults to true, so the prompt keeps appearing until a rating clears
        // the threshold.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean showrating = preferences.getBoolean("spit.snioc.reccos.sld", true);
        int color_ = R.color.colorPrimary;

        if (exit == 1) {
            // exit
            text_message = "Before you go! Prove us how much you love DLS 2019 ! Rate it on google play 😍";
            color_ = R.color.colorPrimary;
        } else {
            // no exit
            text_message = "Prove us how much you love DLS 2019 ! Rate it on google play 😍";
            color_ = R.color.white;
        }

        if (showrating) {
            // threshold(3) is passed to the dialog library, which reports through thresholdCleared
            // whether the chosen rating met it.
            final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                    .threshold(3)
                    .title(text_message)
                    .positiveButtonTextColor(color_)
                    .negativeButtonTextColor(color_)
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                            // Submitting the feedback form ends the whole process, not just the
                            // dialog.
                            System.exit(0);
                        }
                    })
                    .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thresholdCleared) {
                            // Only a rating that clears the threshold stores false, which makes
                            // later calls skip the dialog; lower ratings leave it true. commit
                            // writes synchronously.
                            if (thresholdCleared) {
                                SharedPreferences.Editor editor =preferences.edit();
                                editor.putBoolean("spit.snioc.reccos.sld",false);
                                editor.commit();
                            }
                        }
                    }).build();

            ratingDialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check RTL
        if(SettingsApp.supportRTL)
            forceRTLIfSupported();

        setContentView(R.layout.activity_list_view);


        if(WebService.SHOW_RATE) {
           // Runs before the toolbar and list are set up, with the non-exit wording.
           showRating(0);
        }


        if(WebService.SHOW_ADS) {
          // Uses the Facebook native banner when its flag is set and otherwise falls back to the
          // AdMob banner.
          if(AppController.NINJA_API.fb_native_banner_1_b) {
            this.loadNativeBanner1Fb();
          } else {
            this.loadAdmobBanner1();
          }

        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        lvItem = findViewById(R.id.listViewtest);
        lvItem.setHasFixedSize(true);
        lvItem.setLayoutManager(new LinearLayoutManager(this));
        // Both lists must exist before adapterArticles, which fills mItemList and may replace
        // mList.
        mItemList = new ArrayList<>();
        mList = new ArrayList<>();
        adapterArticles();
    }


    public void loadNativeBanner1Fb() {

        RelativeLayout layout = findViewById(R.id.native_banner_ad_container);

        // The container is shown before the ad loads, so it stays visible and empty until
        // inflateAd adds content or if loading fails.
        layout.setVisibility(View.VISIBLE);

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Articles.this, AppController.NINJA_API.fb_native_banner_1);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached before loadAd so onAdLoaded reaches inflateAd.
        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
    }


    public void loadAdmobBanner1() {
        AdView mAdView = new AdView(this);
        // SMART_BANNER lets the ad take the screen width.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppController.NINJA_API.admob_banner_1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The view is still added and shown below even when this load is skipped.
        if(mAdView.getAdSize() != null && mAdView.getAdUnitId() != null) {
            mAdView.loadAd(adRequest);
        }
        ((LinearLayout) findViewById(R.id.adViewAdmobBanner)).addView(mAdView);
        findViewById(R.id.adViewAdmobBanner).setVisibility(View.VISIBLE);
    }

    // Force RTL if supported by the current SDK Version
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported() {
        // The runtime check guards the API 17 call; @TargetApi only quiets the lint warning.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Articles.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeBannerAdContainer, false);
        // The inflated view is also kept in the adView field.
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout relativeLayout = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(Articles.this, nativeBannerAd, true);
        // Inserted at index 0, ahead of any children the layout already holds.
        relativeLayout.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action are clickable; the icon view is passed separately for
        // the ad to fill.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void adapterArticles() {

        // When no "article" entry exists, mList stays the empty list created in onCreate.
        if(Paper.book().read("article")!=null){
            mList = Paper.book().read("article");
        }
        // Slots must be added before setUpAndLoadNativeExpressAds posts its runnable, which casts
        // the entries at slot indexes.
        addNativeExpressAds();
        setUpAndLoadNativeExpressAds();
        adapter = new ListItemAdapter(this, mItemList, mList,this);
        adapter.setClickListener(this);
        lvItem.setAdapter(adapter);
    }

    private void addNativeExpressAds() {

        // Loop through the items array and place a new Native Express ad in every ith position in
        // the items List.
        for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
            final NativeExpressAdView adView = new NativeExpressAdView(this);
            mItemList.add(i, adView);
        }
    }

    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable so the ads are set up after the RecyclerView has been laid out.
        lvItem.post(new Runnable() {
            @Override
            public void run() {
                // Uses the same bounds as insertion, so it visits the same indexes and casts each
                // entry to NativeExpressAdView.
                for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView = (NativeExpressAdView)mItemList.get(i);
                    adView.setAdSize(new AdSize(300, NATIVE_EXPRESS_AD_HEIGHT));
                    adView.setAdUnitId(AD_UNIT_ID);
                }

                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(0);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_settings:
                startActivity(new Intent(this,SettingsActivity.class));
                // Returning true marks the item as handled so the menu event goes no further.
                return (true);
            case R.id.action_rate:
                AppRater.rateLink(this);
                return (true);
            case R.id.action_share:{
                ShareApp();
                return true;
            }


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadNativeExpressAd(final int index) {

        // This ends the chain: with one slot, the next index 5 is at least the size 1, so nothing
        // more loads.
        if (index >= mItemList.size()) {
            return;
        }

        Object item = mItemList.get(index);
        // Every index reached by stepping from 0 must hold an ad view, or the load stops with this
        // exception.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + ITEMS_PER_AD);

                // Shown only after a successful load, and after the next load has been started.
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);

                // A failed slot stays hidden, and the chain still moves on.
                adView.setVisibility(View.GONE);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }
    private void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The store link is built from the runtime package name, so it follows whatever package is
        // installed.
        String shareBody = "Hey my friend check out this app\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        // The chooser lets the user pick the target app each time instead of using a default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private boolean copyDatabase(Context context) {

        try {

            InputStream inputStream = context.getAssets().open("db.sqlite");
            String outFileName = DataBaseHelper.DBLOCATION + "db.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length;

            while((length = inputStream.read(buff))>0) {
                outputStream.write(buff, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            Log.w("MainActivity", "DB copied");

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onBackPressed(){
        // Back ends the whole process rather than finishing the activity.
        System.exit(0);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mList, the article list, not mItemList.
        Object item = mList.get(position);
        if (item instanceof Item) {

            Item article = (Item)item;
            try
            {
                Intent intent=new Intent(Articles.this,Details.class);
                intent.putExtra("detail",""+article.getText());
                intent.putExtra("title",""+article.getTitle());
                startActivityForResult(intent, 1);
                if (WebService.SHOW_ADS) {
                    // Shows an interstitial when mCount is a multiple of nbShowInterstitial, then
                    // increments; with nbShowInterstitial 3 it fires on taps where mCount is 3, 6
                    // or 9. The counter only advances while ads are on.
                    if (WebService.mCount % WebService.nbShowInterstitial == 0) {
                        MainActivity.showInterad();
                    }
                    WebService.mCount++;
                }
            }
            catch (Exception e)
            {
                // A throw before the increment skips it, so that tap does not count; the error is
                // printed and the tap is otherwise ignored.
                e.printStackTrace();
            }
        }

    }
}
