/*
 * Checks how NinjaApi turns a fetched ad configuration into per-slot boolean flags, and how those
 * flags pick the banner, the inline slot and the interstitial. Each configuration is written as
 * applications/<id>.json into the shared server's folder and fetched by constructing NinjaApi with
 * that id. The fetch completes through the main looper, so the tests poll a field with idleUntil.
 * Several tests replace the static AppController.NINJA_API so that Articles or showInterad reads
 * their configuration.
 */
package com.torneno.clash.lightricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obmeza.clash.lightricks.SettingsApp;
import com.torneno.clash.lightricks.config.NinjaApi;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.module.Item;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;

public class AdsTest extends AppTestBase {

    private static final Item ARTICLE = new Item("Heroes", "Pick one", "");

    /** Serves the configuration under the id, then fetches it as the app does and waits for it. */
    private static NinjaApi configured(String id, String json) throws IOException, InterruptedException {
        // Each call uses its own id so the files stay apart; reusing an id overwrites the earlier
        // file.
        write("applications/" + id, json);
        NinjaApi ninja = new NinjaApi(id);
        idleUntil(() -> ninja.admob_interstitial != null);
        return ninja;
    }

    /**
     * Collects the names of NinjaApi's public boolean fields that are true, sorted by the TreeSet
     * so the joined string compares exactly; an instance with every flag false yields "".
     */
    private static String flags(NinjaApi ninja) throws IllegalAccessException {
        TreeSet<String> set = new TreeSet<String>();
        for (Field field : NinjaApi.class.getFields()) {
            if (field.getType() == boolean.class && field.getBoolean(ninja)) {
                set.add(field.getName());
            }
        }
        return String.join(" ", set);
    }

    @Test
    public void configurationSetsTheSlotFlagsOfItsNetwork() throws Exception {
        // The application's own instance comes from AppController.onCreate, fed by the "both"
        // configuration that AppTestBase serves.
        idleUntil(() -> AppController.NINJA_API.admob_interstitial != null);
        assertEquals("unit-interstitial", AppController.NINJA_API.admob_interstitial);

        // With network fb all six Facebook flags are set and no AdMob flag is, although AdMob ids
        // are present; the empty Facebook ids still get their flags.
        assertEquals("fb_banner_1_b fb_banner_2_b fb_interstitial_b fb_native_ad_b fb_native_banner_1_b fb_native_banner_2_b",
                flags(configured("app-fb", config("fb", ""))));
        // With admob only the three AdMob flags are set, although every Facebook slot has the id
        // fb-id.
        assertEquals("admob_banner_1_b admob_banner_2_b admob_interstitial_b",
                flags(configured("app-admob", config("admob", "fb-id"))));
        NinjaApi both = configured("app-both", "{\"ad_network\":\"both\",\"fb_banner_1\":\"b1\",\"fb_banner_2\":\"\","
                + "\"fb_native_banner_1\":\"null\",\"fb_native_banner_2\":\"n2\",\"fb_native_ad\":\"\",\"fb_interstitial\":\"i\","
                + "\"admob_banner_1\":\"a1\",\"admob_banner_2\":\"a2\",\"admob_interstitial\":\"ai\"}");
        // For both, a Facebook slot is flagged only when its id is neither empty nor the text
        // "null", so fb_banner_2, fb_native_ad and fb_native_banner_1 stay false; the expected set
        // holds the two AdMob banner flags and not admob_interstitial_b, although its id "ai" is
        // given.
        assertEquals("admob_banner_1_b admob_banner_2_b fb_banner_1_b fb_interstitial_b fb_native_banner_2_b", flags(both));
        assertEquals("b1", both.fb_banner_1);
    }

    @Test
    public void emptyBodyMissingKeyOrFailedRequestLeavesEveryFlagFalse() throws Exception {
        // An empty body, a configuration without admob_interstitial, and an id with no file cover
        // the three failing inputs.
        write("applications/app-empty", "");
        write("applications/app-missing", config("fb", "fb-id").replace(",\"admob_interstitial\":\"unit-interstitial\"", ""));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output is captured because the failures show up only as printed text; the wait
        // needs a line that is exactly "error" and text containing "error : ".
        System.setOut(new PrintStream(printed, true));
        try {
            NinjaApi empty = new NinjaApi("app-empty");
            NinjaApi missing = new NinjaApi("app-missing");
            NinjaApi unknown = new NinjaApi("app-unknown");
            // The wait expects admob_banner_2 to be filled for the configuration missing the later
            // admob_interstitial key, while none of its flags are set.
            idleUntil(() -> missing.admob_banner_2 != null
                    && printed.toString().lines().anyMatch("error"::equals) && printed.toString().contains("error : "));
            for (NinjaApi ninja : new NinjaApi[]{empty, missing, unknown}) {
                assertEquals("", flags(ninja));
            }
            // An empty body leaves even the id fields null.
            assertNull(empty.fb_banner_1);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void facebookNativeBannerShowsWhenItsFlagIsSet() throws InterruptedException {
        // The served "both" configuration has fb-id in every Facebook slot, which sets
        // fb_native_banner_1_b.
        idleUntil(() -> AppController.NINJA_API.fb_native_banner_1_b);
        // SHOW_ADS is set before openArticles so the activity is created with ads on.
        WebService.SHOW_ADS = true;
        Articles articles = openArticles(ARTICLE);

        ViewGroup container = articles.findViewById(R.id.native_banner_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, articles.findViewById(R.id.adViewAdmobBanner).getVisibility());
        // The native banner view is added to the container only after the ad loads, hence the wait
        // for its one child.
        idleUntil(() -> container.getChildCount() == 1);
        ViewGroup adChoices = container.getChildAt(0).findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void adMobBannerShowsOtherwise() throws Exception {
        // An admob-only configuration hides the native container and shows the AdMob banner with
        // admob_banner_1's unit id.
        AppController.NINJA_API = configured("app-admob", config("admob", "fb-id"));
        WebService.SHOW_ADS = true;
        Articles articles = openArticles(ARTICLE);

        ViewGroup banner = articles.findViewById(R.id.adViewAdmobBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, articles.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertEquals("unit-banner-1", ((AdView) banner.getChildAt(0)).getAdUnitId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void inlineAdSlotsAreSizedAndLoadedInTurn() throws Exception {
        // Six articles are opened, yet the expected mItemList holds a single hidden ad slot of 300
        // by 250 with SettingsApp.NativeMedium; the private field is read by reflection.
        Articles articles = openArticles(ARTICLE, ARTICLE, ARTICLE, ARTICLE, ARTICLE, ARTICLE);
        Field field = Articles.class.getDeclaredField("mItemList");
        field.setAccessible(true);
        List<Object> items = (List<Object>) field.get(articles);
        NativeExpressAdView slot = (NativeExpressAdView) items.get(0);
        idleUntil(() -> slot.getAdSize() != null);

        assertEquals(1, items.size());
        assertEquals(300, slot.getAdSize().getWidth());
        assertEquals(250, slot.getAdSize().getHeight());
        assertEquals(SettingsApp.NativeMedium, slot.getAdUnitId());
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void interstitialComesFromTheNetworkTheConfigurationSelects() throws Exception {
        // With fb the next started activity is the Audience Network activity carrying the
        // placement id; with admob it is AdActivity carrying the unit id; with none nothing
        // starts.
        AppController.NINJA_API = configured("app-fb", config("fb", "fb-id"));
        MainActivity.showInterad();
        // A condition that is already true makes idleUntil drain the main looper once, so the load
        // callbacks run.
        idleUntil(() -> true);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudienceNetworkActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("fb-id", shown.getStringExtra("placementId"));

        AppController.NINJA_API = configured("app-admob", config("admob", "fb-id"));
        MainActivity.showInterad();
        idleUntil(() -> true);
        shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("unit-interstitial", shown.getStringExtra("adUnitId"));

        AppController.NINJA_API = configured("app-none", config("none", "fb-id"));
        MainActivity.showInterad();
        idleUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
