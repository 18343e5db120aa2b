/*
 * Runs MainActivity end to end against the test server. launch() builds the launcher, polls until
 * it starts another activity, checks that the activity is Articles and builds it from that intent.
 * One test checks the fetched array both in Paper and in the list. The other sends the request to
 * a closed port, so the list must come from what Paper already held.
 */
package com.torneno.clash.lightricks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torneno.clash.lightricks.module.Item;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.paperdb.Paper;

public class LauncherTest extends AppTestBase {

    private Articles launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda pass out the intent it polled, since a lambda can
        // capture only effectively final locals.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Articles.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(Articles.class, next[0]).setup().get();
    }

    @Test
    public void launcherStoresTheGuideArticlesAndListsThem() throws InterruptedException {
        Articles articles = launch();

        List<Item> stored = Paper.book().read("article");
        assertEquals(2, stored.size());
        // Paper keeps the text as fetched, markup included.
        assertEquals("<p>One <b>bold</b> line</p>", stored.get(0).getText());
        assertEquals(2, ((RecyclerView) articles.findViewById(R.id.listViewtest)).getChildCount());
        assertEquals("First", rowText(articles, 0, R.id.textView1));
        // The row title is trimmed and the description shows the text with its markup removed,
        // though surrounding whitespace remains, hence the trim here.
        assertEquals("One bold line", rowText(articles, 0, R.id.description).trim());
        assertEquals("Two & more", rowText(articles, 1, R.id.description));
    }

    @Test
    public void failedRequestOpensArticlesOnTheCachedList() throws InterruptedException {
        Paper.book().write("article", new java.util.ArrayList<Item>(List.of(new Item("Cached", "kept", ""))));
        String server = System.getProperty("guide.server");
        // The property is read for each request, so switching it here takes effect; nothing is
        // expected to listen on port 1, so the error path opens Articles, and finally restores the
        // server.
        System.setProperty("guide.server", "http://127.0.0.1:1");
        try {
            Articles articles = launch();
            assertEquals("Cached", rowText(articles, 0, R.id.textView1));
        } finally {
            System.setProperty("guide.server", server);
        }
    }
}
