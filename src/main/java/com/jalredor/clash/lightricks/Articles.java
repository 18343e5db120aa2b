/*
 * Activity that shows the cached article list in a RecyclerView, with ad placeholders mixed in. It
 * can also show a rating dialog and an action-bar menu for share, settings and rate. onCreate
 * optionally forces RTL, shows the rating dialog, and picks a top banner from the NINJA_API flags.
 * It then sets up the list, and adapterArticles reads the articles stored by Paper. Native express
 * ads are inserted first, sized on a posted runnable, then loaded one at a time. Each load
 * callback starts the next one. Tapping an article opens Details and may trigger an interstitial
 * based on shared counters.
 */
package com.jalredor.clash.lightricks;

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
import com.torneno.clash.lightricks.AppController;
import com.torneno.clash.lightricks.AppRater;
import com.torneno.clash.lightricks.Details;
import com.torneno.clash.lightricks.MainActivity;
import com.torneno.clash.lightricks.R;
import com.torneno.clash.lightricks.SettingsActivity;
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
 * An activity containing a list view of items.
 */
public class Articles extends AppCompatActivity implements ListItemAdapter.ItemClickListener {

    /**
     * Spacing between native express ads in the items list.
     */
    public static final int ITEMS_PER_AD = 5;

    /** The height of the ad items. */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 250;

    /**
     * The {@link RecyclerView} that holds the list items.
     */
    private RecyclerView lvItem;

    /**
     * mItemList holds the native express ad placeholders, and mList holds the articles. The
     * adapter receives both lists.
     */
    private ArrayList<Object> mItemList;
    private ArrayList<Item> mList;

    Button rateus;
    Button shareapp;

    /**
     * Dialog title, chosen by showRating.
     */
    private String text_message;

    private ListItemAdapter adapter;

    /**
     * Ad unit shared by every native express placeholder in the list.
     */
    private static final String AD_UNIT_ID = SettingsApp.NativeMedium;

    /**
     * Toolbar.
     */
    Toolbar toolbar;

    /**
     * adView is the inflated native banner layout. nativeBannerAd is the current request, which
     * onAdLoaded compares against the loaded ad.
     */
    private LinearLayout adView;
    private RelativeLayout       nativeBannerAdContainer;
    private NativeBannerAd nativeBannerAd;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported()
    {
        // setLayoutDirection exists only from API 17, so older devices keep their default
        // direction.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }


    /**
     * exit == 1 selects the farewell wording with primary-colored buttons. Any other value selects
     * the plain wording with white buttons. The dialog appears only while the stored preference is
     * true, and a missing key counts as true.
     */
    public void showRating(int exit){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean showrating = prefs.getBoolean("snioc.spit.seugael.reccos", true);
        int color_txt;
        if(exit==1){
            text_message = "Before you go! Prove us how much you love DLS 2019 ! Rate it on google play \uD83D\uDE0D";
            color_txt = R.color.colorPrimary ;
        }else{
            text_message = "Prove us how much you love DLS 2019 ! Rate it on google play \uD83D\uDE0D";
            color_txt = R.color.white;
        }
        if(showrating){
            // The threshold of 3 is passed to the rating library, which uses it to decide how a
            // chosen star count is handled.
            new RatingDialog.Builder(this)
                    .threshold(3)
                    .title(text_message)
                    .positiveButtonTextColor(color_txt)
                    .negativeButtonTextColor(color_txt)
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                            // Submitting the feedback form ends the whole process rather than just
                            // closing the dialog.
                            System.exit(0);
                        }
                    })
                    .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thresholdCleared) {
                            // When the listener's boolean is true, the preference is stored as
                            // false, so later showRating calls show nothing.
                            if(thresholdCleared){
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("snioc.spit.seugael.reccos",false);
                                // commit writes synchronously, so the flag is persisted before the
                                // callback returns.
                                editor.commit();
                            }
                        }
                    }).build().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RTL is forced before the layout is set.
        if(SettingsApp.supportRTL)
        {
            forceRTLIfSupported();
        }

        setContentView(R.layout.activity_list_view);

        // Passing 0 selects the non-farewell wording.
        if(WebService.SHOW_RATE){
            showRating(0);
        }

        // The fb native banner is used only when its flag is set. Otherwise the admob banner is
        // tried, which also happens when the config request has not completed and every flag is
        // still false.
        if(WebService.SHOW_ADS){
            if (AppController.NINJA_API.fb_native_banner_1_b)
                loadNativeBanner1Fb();
            else
                loadAdmobBanner1();
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lvItem = findViewById(R.id.listViewtest);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        lvItem.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);

        lvItem.setLayoutManager(mLayoutManager);
        // Both lists must exist before adapterArticles, which fills them and hands them to the
        // adapter.
        mItemList = new ArrayList<Object>();
        mList = new ArrayList<Item>();
        adapterArticles();
    }

    /**
     * The container is made visible before the ad loads. The ad uses the fb_native_banner_1 id,
     * which is null if the config has not arrived.
     */
    public void loadNativeBanner1Fb(){
        findViewById(R.id.native_banner_ad_container).setVisibility(View.VISIBLE);
        nativeBannerAd = new NativeBannerAd(this,AppController.NINJA_API.fb_native_banner_1);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

// Request an ad
        nativeBannerAd.loadAd();
    }

    public void loadAdmobBanner1(){
        AdView ad  = new AdView(this);
        ad.setAdSize(AdSize.SMART_BANNER);
        // admob_banner_1 is null while the config is still loading or after it failed.
        ad.setAdUnitId(AppController.NINJA_API.admob_banner_1);
        final AdRequest adRequest = new AdRequest.Builder().build();
        if ((ad.getAdSize() != null) && (ad.getAdUnitId() != null)) {
            ad.loadAd(adRequest);
        }
        ((LinearLayout)findViewById(R.id.adViewAdmobBanner)).addView(ad);
        findViewById(R.id.adViewAdmobBanner).setVisibility(View.VISIBLE);
    }

    /**
     * Binds a loaded native banner to a freshly inflated layout. unregisterView first drops any
     * earlier view binding. Each call adds one more inflated view to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices icon first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView
                = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps. The icon view is passed
        // separately for the ad image.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the cached "article" list from Paper. If nothing is stored, mList stays the empty list
     * from onCreate.
     */
    public void adapterArticles(){

        if(Paper.book().read("article")!=null) {
            mList = Paper.book().read("article");
        }

        // Insertion must come first, because the posted setup casts every ITEMS_PER_AD-th entry of
        // mItemList to an ad view.
        addNativeExpressAds();
        setUpAndLoadNativeExpressAds();

        adapter = new ListItemAdapter(this,mItemList,mList,this);
        adapter.setClickListener(this);
        lvItem.setAdapter(adapter);
    }

    /**
     * Inserts {@link NativeExpressAdView} into the {@link #mItemList}. {@link NativeExpressAdView}s
     * are inserted at every index in the {@link #mItemList} that is a multiple of the
     * {@link #ITEMS_PER_AD} value.
     */
    private void addNativeExpressAds() {
        // Loop through the items in array and place a new Native Express ad in every ith position in
        // the items List.
        for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
            // Placeholders go at indexes 0, 5, 10 and so on. With an empty mItemList, one view is
            // added at 0, the size becomes 1, and the next i of 5 ends the loop.
            final NativeExpressAdView adView = new NativeExpressAdView(this);
            mItemList.add(i, adView);
        }
    }
    /**
     * Sets up and loads the Native Express ads.
     */
    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable so the ads are set up once the RecyclerView has been laid out.
        lvItem.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this work until the RecyclerView has been laid out.
                // Give every Native Express ad in the items list a fixed size and the ad unit id.
                for (int i = 0; i <= mItemList.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) mItemList.get(i);
                    // Every placeholder gets the same fixed 300 by 250 size and the same unit id
                    // before any load starts.
                    AdSize adSize = new AdSize(300, NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(AD_UNIT_ID);
                }

                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(0);
            }
        });
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {

        // Ends the load chain. With one placeholder, index 0 loads and the next call with 5
        // returns here.
        if (index >= mItemList.size()) {
            return;
        }

        Object item = mItemList.get(index);
        // Fails loudly if the stepping by ITEMS_PER_AD ever lands on a non-ad entry.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setVisibility(View.GONE);
        // Success and failure both continue with index + ITEMS_PER_AD, so only one ad request is
        // in flight at a time, and one failure does not stop later ads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + ITEMS_PER_AD);
                // An ad becomes visible only after it has loaded, so empty slots never show.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);
                // A failed slot stays hidden.
                adView.setVisibility(View.GONE);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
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
            // Share and rate open external screens, and settings opens SettingsActivity. Unknown
            // items go to the superclass.
            case R.id.action_share:
                ShareApp();
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_rate:
                AppRater.rateLink(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offers a plain-text share chooser whose body contains a store link built from this package
     * name.
     */
    private void ShareApp(){
        Intent sharingIntent=new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = "Hey my friend check out this app\n https://play.google.com/store/apps/details?id="+getPackageName()+" \n";
        String shareSubject = "Subject Here";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Copies the bundled database asset to the database location.
     */
    private boolean copyDatabase(Context context) {
        // Streams the asset in 1024-byte chunks until read returns 0 or -1. It returns false after
        // printing the stack trace on any exception.
        try {

            InputStream inputStream = context.getAssets().open("db.sqlite");

            // The file name is appended without a separator, so DBLOCATION must already end with
            // one.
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

    /**
     * Back exits the whole process instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    /**
     * position indexes mList, the article list, not mItemList.
     */
    @Override
    public void onItemClick(int position) {

        if(mList.get(position) instanceof Item){

            Item item = mList.get(position);

            try {
                Intent intent = new Intent(this, Details.class);
                // Prefixing with "" turns a null text or title into the string "null" rather than
                // a null extra.
                intent.putExtra("detail",""+item.getText());
                intent.putExtra("title",""+item.getTitle());
                startActivityForResult(intent, 1);

                if(WebService.SHOW_ADS) {
                    // An interstitial shows when mCount is a multiple of nbShowInterstitial. For
                    // example, with 2, the clicks that find mCount at 2, 4 and 6 show one. A value
                    // of 0 throws ArithmeticException, which the catch below absorbs.
                    if (WebService.mCount % WebService.nbShowInterstitial == 0) {
                        MainActivity.showInterad();
                    }
                    WebService.mCount++;
                }

            } catch (Exception e) {
                // Any failure, including one from starting Details, is printed and the click is
                // otherwise ignored.
                e.printStackTrace();
            }

        }
    }
}
