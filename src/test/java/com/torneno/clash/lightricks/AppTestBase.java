/*
 * Shared base for the Robolectric suites. The class hook writes the guide's article array and a
 * "both" ad configuration into a temporary folder, then sets guide.server so AppController's queue
 * sends every request to the local server. A per-test hook resets the static switches. Helpers
 * write JSON files, build ad configurations, pump the main looper until a condition holds, seed
 * Paper and open Articles, and read the texts of a list row.
 */
package com.torneno.clash.lightricks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obmeza.clash.lightricks.SettingsApp;
import com.torneno.clash.lightricks.config.WebService;
import com.torneno.clash.lightricks.module.Item;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import guide.GuideServer;
import io.paperdb.Paper;

/**
 * Starts the guide server once, on a free port of 127.0.0.1 with this suite's own data, and points
 * the app at it before any application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so it lasts across test classes in one JVM; a non-null value means the server is
     * already running.
     */
    static Path data;

    @BeforeClass
    public static void startGuideServer() throws IOException {
        if (data != null) {
            return;
        }
        data = Files.createTempDirectory("guide");
        // The first title has surrounding spaces and the first text holds markup, so LauncherTest
        // can check that the list trims and strips them.
        write("guide/" + WebService.GUIDE_ID, "[{\"title\":\" First \",\"text\":\"<p>One <b>bold</b> line</p>\",\"icon\":\"\"},"
                + "{\"title\":\"Second\",\"text\":\"Two &amp; more\",\"icon\":\"\"}]");
        write("applications/" + WebService.APPLICATION_ID, config("both", "fb-id"));
        // Port 0 lets the system choose; the chosen port is read back into the property.
        HttpServer server = GuideServer.start(0, data);
        System.setProperty("guide.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Puts back the shared settings that MainActivity and the tests change. */
    @Before
    public void resetSettings() {
        WebService.SHOW_ADS = false;
        WebService.SHOW_RATE = false;
        // mCount starts from 1 in every test; ArticlesTest expects 4 after three tapped rows with
        // ads on.
        WebService.mCount = 1;
        WebService.nbShowInterstitial = 1;
        SettingsApp.supportRTL = false;
    }

    static void write(String name, String json) throws IOException {
        // The name may contain folders, as in applications/<id>; ".json" is appended, missing
        // parent folders are created and an existing file is overwritten.
        Path file = data.resolve(name + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /** An ad configuration with every key; fb is the id of each Facebook slot. */
    static String config(String network, String fb) {
        // The network is inserted as given; every Facebook slot gets the fb value, the AdMob slots
        // get fixed unit ids, and admob_interstitial comes last so one replace can cut it out.
        StringBuilder json = new StringBuilder("{\"ad_network\":\"" + network + "\"");
        for (String slot : new String[]{"fb_banner_1", "fb_banner_2", "fb_native_banner_1", "fb_native_banner_2", "fb_native_ad", "fb_interstitial"}) {
            json.append(",\"").append(slot).append("\":\"").append(fb).append('"');
        }
        return json.append(",\"admob_banner_1\":\"unit-banner-1\",\"admob_banner_2\":\"unit-banner-2\",\"admob_interstitial\":\"unit-interstitial\"}").toString();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // At most 500 rounds of idling the main looper then sleeping 10 ms, about five seconds, so
        // responses from the server's thread can reach the main thread; assertTrue fails the test
        // if the condition never holds.
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
            // No sleep once the condition is met, so the loop ends at once.
            Thread.sleep(met ? 0 : 10);
        }
        assertTrue(met);
    }

    /** Leaves articles in Paper as MainActivity does and opens Articles as MainActivity does. */
    static Articles openArticles(Item... items) {
        // Paper is seeded before the activity is built, so Articles reads these items as it
        // starts.
        Paper.book().write("article", new ArrayList<Item>(Arrays.asList(items)));
        return Robolectric.buildActivity(Articles.class, new Intent(RuntimeEnvironment.getApplication(), Articles.class)).setup().get();
    }

    static String rowText(Articles articles, int row, int id) {
        RecyclerView list = articles.findViewById(R.id.listViewtest);
        // getChildAt counts only laid-out row views, so the row must already be on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
