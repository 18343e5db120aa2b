/*
 * Drives Articles through Robolectric. Tapping a row opens Details, whose WebView loads links
 * itself, and with ads on the tap counter asks for interstitials. The menu shares, rates and opens
 * settings, the rating dialog returns until a high enough rating, supportRTL flips the layout, and
 * Back ends the process. Each test seeds Paper and opens a fresh Articles through AppTestBase,
 * then reads started activities from the shadow's queue, which hands out each intent once.
 */
package com.torneno.clash.lightricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AudienceNetworkActivity;
import com.obmeza.clash.lightricks.SettingsApp;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.module.Item;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArticlesTest extends AppTestBase {

    /**
     * The body holds a link so the Details test can check that ourWebView loads it in place.
     */
    private static final Item ARTICLE = new Item("Heroes", "<p>See <a href=\"https://guide.example/a\">more</a></p>", "");

    /**
     * Clicks llView in the first laid-out row, the view whose click opens Details.
     */
    private static void tapRow(Articles articles) {
        ((RecyclerView) articles.findViewById(R.id.listViewtest)).getChildAt(0).findViewById(R.id.llView).performClick();
    }

    /** The activities started since the last call, by class name, sorted. */
    private static String started(Articles articles) {
        List<String> names = new ArrayList<String>();
        // Empties the shadow's queue; short class names are relative to the package, so Details
        // reads ".Details" while a class from another package keeps its full name.
        for (Intent intent; (intent = shadowOf(articles).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent().getShortClassName());
        }
        // Sorting removes start order from the comparison; "." sorts before "c", so the ".Details"
        // entries precede the Audience Network name.
        Collections.sort(names);
        return String.join(" ", names);
    }

    @Test
    public void rowOpensDetailsAndLinksStayInItsWebView() {
        Articles articles = openArticles(ARTICLE);
        tapRow(articles);

        Intent intent = shadowOf(articles).getNextStartedActivity();
        assertEquals(Details.class.getName(), intent.getComponent().getClassName());
        Details details = Robolectric.buildActivity(Details.class, intent).setup().get();
        assertEquals("Heroes", ((TextView) details.findViewById(R.id.articleTitle)).getText().toString());
        WebView web = details.findViewById(R.id.articleBody);
        assertEquals(ARTICLE.getText(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        // shouldOverrideUrlLoading returns true and the URL then shows as last loaded, so the
        // client loads the link in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://guide.example/a"));
        assertEquals("https://guide.example/a", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bothAdapterCopiesHandATapToTheListenerGivenToTheirConstructor() {
        Articles articles = openArticles(ARTICLE);
        RecyclerView list = articles.findViewById(R.id.listViewtest);
        ArrayList<Item> items = new ArrayList<Item>(Collections.singletonList(ARTICLE));
        List<Integer> tapped = new ArrayList<Integer>();
        // Adapters of the same name from two packages take the context, an item list, the articles
        // and a tap listener; each tap passes the row position, 0 here.
        list.setAdapter(new com.obmeza.clash.lightricks.adapter.ListItemAdapter(articles, new ArrayList<Object>(), items, tapped::add));
        // Idling lets the RecyclerView lay out the new adapter's rows before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(articles);
        list.setAdapter(new com.alrenex.clash.lightricks.adapter.ListItemAdapter(articles, new ArrayList<Object>(), items, tapped::add));
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(articles);
        assertEquals(Arrays.asList(0, 0), tapped);
    }

    @Test
    public void rowTapsAskForAnInterstitialEveryNbShowInterstitialTapsWhileAdsAreOn() throws InterruptedException {
        idleUntil(() -> AppController.NINJA_API.fb_interstitial_b);
        Articles articles = openArticles(ARTICLE);
        WebService.SHOW_ADS = true;
        // With nbShowInterstitial 2 and mCount starting at 1, three taps leave mCount at 4 and
        // start three Details and one Facebook interstitial.
        WebService.nbShowInterstitial = 2;
        for (int tap = 0; tap < 3; tap++) {
            tapRow(articles);
        }
        idleUntil(() -> true);
        assertEquals(4, WebService.mCount);
        assertEquals(".Details .Details .Details " + AudienceNetworkActivity.class.getName(), started(articles));

        // With ads off, two more taps leave mCount at 4 and start only Details.
        WebService.SHOW_ADS = false;
        tapRow(articles);
        tapRow(articles);
        idleUntil(() -> true);
        assertEquals(4, WebService.mCount);
        assertEquals(".Details .Details", started(articles));
    }

    @Test
    public void menuSharesOpensSettingsAndItsEntriesAndRates() {
        Articles articles = openArticles(ARTICLE);
        // The same package-based store link that AppRater opens.
        String storeLink = "https://play.google.com/store/apps/details?id=com.torneno.clash.lightricks";

        shadowOf(articles).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(articles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text holds the store link followed by a space.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(storeLink + " "));

        shadowOf(articles).clickMenuItem(R.id.action_rate);
        assertEquals(storeLink, shadowOf(articles).getNextStartedActivity().getDataString());

        shadowOf(articles).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(articles).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView entries = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Three entries, clicked in order, must open more apps, mail and the privacy policy.
        assertEquals(3, entries.getCount());
        String[] opened = {SettingsApp.more_apps_link, "mailto:" + SettingsApp.contactMail, SettingsApp.privacy_policy_url};
        for (int entry = 0; entry < 3; entry++) {
            shadowOf(entries).performItemClick(entry);
            assertEquals(opened[entry], shadowOf(settings).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void ratingDialogShowsUntilARatingClearsTheThreshold() {
        WebService.SHOW_RATE = true;
        openArticles(ARTICLE);
        RatingDialog first = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(first.getTitleTextView().getText().toString().startsWith("Prove us"));
        // A rating of 2 leaves the dialog to come back: the next open shows a new instance.
        first.getRatingBarView().setRating(2f);
        first.dismiss();

        openArticles(ARTICLE);
        RatingDialog second = (RatingDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // After a rating of 4 the third open creates no dialog, so the latest is still the second;
        // the threshold lies between 2 and 4.
        second.getRatingBarView().setRating(4f);
        second.dismiss();

        openArticles(ARTICLE);
        assertEquals(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void supportRtlLaysTheWindowOutRightToLeft() {
        // supportRTL is read when Articles is created, so each open reflects the value at that
        // moment; AppTestBase resets it to false.
        assertEquals(View.LAYOUT_DIRECTION_LTR, openArticles(ARTICLE).getWindow().getDecorView().getLayoutDirection());
        SettingsApp.supportRTL = true;
        assertEquals(View.LAYOUT_DIRECTION_RTL, openArticles(ARTICLE).getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void backOnTheListEndsTheProcess() {
        Articles articles = openArticles(ARTICLE);
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns System.exit into an exception carrying the status, so
        // the JVM keeps running; the previous manager is put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            articles.onBackPressed();
            fail("Back did not end the process");
        } catch (SecurityException e) {
            // Back on the list is expected to exit with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
