package com.torneno.clash.lightricks;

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

import com.obmeza.clash.lightricks.SettingsApp;
import com.obmeza.clash.lightricks.adapter.ListItemAdapter;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.database.DataBaseHelper;
import com.torneno.clash.lightricks.module.Item;
import com.codemybrainsout.ratingdialog.RatingDialog;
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
 * Lists the stored articles under a banner ad. A row click opens Details and may show an
 * interstitial.
 */
public class Articles extends AppCompatActivity implements ListItemAdapter.ItemClickListener {


    private ListItemAdapter adapter;
    private RecyclerView lvItem;
    private ArrayList<Object> mItemList;
    private ArrayList<Item> mList;

    /**
     * This sets the spacing between inline ad slots; loadNativeExpressAd steps by the same value.
     */
    public static final int ITEMS_PER_AD = 5;

    /**
     * The height of each Native Express ad.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 250;
    /**
     * The Native Express ad unit ID.
     */
    private static final String AD_UNIT_ID = SettingsApp.NativeMedium;

    private String text_message;
    Button rateus,shareapp;

    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    Toolbar toolbar;

    /**
     * exit == 1 picks the goodbye wording and the primary colour; any other value uses white. The
     * dialog keeps showing until the stored preference flag becomes false.
     */
    public void showRating(int exit){
        //Here we will get the SharedPreferences
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        //Retrieve whether the rating dialog should still be shown
        boolean showrating = prefs.getBoolean("bb.snioc.spit.sdnomaid.lm", true);

        int color_txt;

        if (exit == 1){

            text_message = "Before you go! Prove us how much you love ML BANG BANG ! Rate it on google play \uD83D\uDE0D";
            color_txt = R.color.colorPrimary;

        }else{
            text_message = "Prove us how much you love ML BANG BANG ! Rate it on google play \uD83D\uDE0D";
            color_txt = R.color.white;
        }

        if(showrating){
            RatingDialog ratingDialog = new RatingDialog.Builder(this)
                    .threshold(3)
                    .title(text_message)
                    .positiveButtonTextColor(color_txt)
                    .negativeButtonTextColor(color_txt)
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {

                            // Submitting the feedback form ends the whole process.
                            System.exit(0);

                        }
                    }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thresholdCleared) {

                            // Only a rating that clears the threshold of 3 stores false, so lower
                            // ratings let the dialog appear again on later launches.
                            if (thresholdCleared) {

                                //Use the editor to edit the shared preference
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("bb.snioc.spit.sdnomaid.lm", false);
                                //Close the editor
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

        if (SettingsApp.supportRTL){
            forceRTLIfSupported();
        }

        this.setContentView(R.layout.activity_list_view);

        if (WebService.SHOW_RATE){
            showRating(0);
        }

        // The Facebook native banner loads only when its flag is set. While the flag is false,
        // including before the config response arrives, the AdMob banner loads instead.
        if (WebService.SHOW_ADS){

            if (AppController.NINJA_API.fb_native_banner_1_b){//check condition

                loadNativeBanner1Fb();

            }else{

                loadAdmobBanner1();

            }

        }



        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Assign variable
        lvItem = findViewById(R.id.listViewtest);
        lvItem.setHasFixedSize(true);
        lvItem.setLayoutManager(new LinearLayoutManager(this));

        // Both lists must exist before adapterArticles fills them and hands them to the adapter.
        mItemList = new ArrayList<>();
        mList = new ArrayList<Item>();

        adapterArticles();


    }


    public void loadNativeBanner1Fb(){

        RelativeLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container);
        native_banner_ad_container.setVisibility(View.VISIBLE);

        nativeBannerAd = new NativeBannerAd(this,AppController.NINJA_API.fb_native_banner_1);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a callback for any ad other than the current one.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();

    }

    public void loadAdmobBanner1(){

        // The banner is built in code, so its size and unit id are set before loadAd.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppController.NINJA_API.admob_banner_1);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (adView.getAdSize() != null && adView.getAdUnitId() != null) {
            adView.loadAd(adRequest);
        }
        LinearLayout layout = findViewById(R.id.adViewAdmobBanner);
        layout.addView(adView);

        LinearLayout admob_banner_container = findViewById(R.id.adViewAdmobBanner);
        admob_banner_container.setVisibility(View.VISIBLE);



    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported()
    {
        // setLayoutDirection exists only from API 17; older devices keep the default direction.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }


    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregisters first so the ad is not tied to views from an earlier inflation. Each call
        // adds another layout to the container.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void adapterArticles() {



        // mList keeps its empty list unless Paper holds stored articles under "article".
        if (Paper.book().read("article") != null) {
            mList = Paper.book().read("article");
        }

        // Ads must be inserted before the posted runnable reads them back by index.
        addNativeExpressAds();
        setUpAndLoadNativeExpressAds();


        // pass context and data to the adapter
        adapter = new ListItemAdapter(this, mItemList, mList, this);

        // set click listener to the adapter
        adapter.setClickListener(this);


        // attach the adapter to the RecyclerView
        lvItem.setAdapter(adapter);



    }

    /**
     * Adds Native Express ads to the items list.
     */
    private void addNativeExpressAds() {

        // Each insert grows the list, so ads land at 0, 5, 10 and so on. Starting empty, the loop
        // adds one ad at 0, the size becomes 1, and i = 5 ends the loop.
        for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
            final NativeExpressAdView adView = new NativeExpressAdView(this);
            mItemList.add(i, adView);

        }
    }

    /**
     * Sets up and loads the Native Express ads.
     */
    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable to ensure that the RecyclerView has been laid out before setting the
        // ad size for the Native Express ad.
        lvItem.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView = (NativeExpressAdView) mItemList.get(i);
                    // Every inline ad is 300 x 250 dp.
                    final AdSize adSize = new AdSize(300, NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);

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
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                this.startActivity(intent);
                return true;
            case R.id.action_share:
                ShareApp();
                return true;
            case R.id.action_rate:
                AppRater.rateLink(this);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {

        // The chain stops past the end of the list. The index grows by ITEMS_PER_AD each step,
        // matching the ad spacing.
        if (index >= mItemList.size()) {
            return;
        }

        Object item = mItemList.get(index);
        // Every index reached by the chain must hold an ad view.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setVisibility(View.GONE);
        // The ad stays hidden until it loads. The next load starts only from this callback, so one
        // ad loads at a time, and a failure does not stop the chain.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + ITEMS_PER_AD);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);
                adView.setVisibility(View.GONE);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }


    private void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The store link is built from this app's package name.
        String shareBody = "Hey my friend check out this app\n https://play.google.com/store/apps/details?id="
                + getPackageName()+" \n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("db.sqlite");
            // Copies the bundled database asset into DBLOCATION in 1 KB chunks. read returns -1 at
            // the end, which ends the loop. Any exception makes the method return false.
            String outFileName = DataBaseHelper.DBLOCATION + "db.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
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
    public void onBackPressed() {
        // Back ends the whole process, not only this screen.
        System.exit(0);

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mList, the same list the adapter binds rows from.
        if (mList.get(position) instanceof Item) {
            Item item = mList.get(position);
            try {
                Intent intent = new Intent(Articles.this, Details.class);
                // The "" + prefix turns a null text or title into the string "null" rather than
                // passing null.
                intent.putExtra("detail", "" + item.getText());
                intent.putExtra("title", "" + item.getTitle());
                startActivityForResult(intent, 1);
                if (WebService.SHOW_ADS){
                    // With nbShowInterstitial at 1, every click shows an interstitial. mCount
                    // advances only while ads are on.
                    if (WebService.mCount % WebService.nbShowInterstitial== 0){
                        MainActivity.showInterad();
                    }

                    WebService.mCount ++;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
