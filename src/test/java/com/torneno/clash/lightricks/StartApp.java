/*
 * Plays the launcher inside Robolectric. A loop builds whichever activity was last started, idles
 * the main looper, waits 10 ms and polls the next started intent. It stops once an Articles
 * instance exists or after 1000 rounds, about ten seconds. The list and the ad containers are then
 * read from that last activity and printed.
 */
package com.torneno.clash.lightricks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does the host's part. It launches the manifest's launcher activity,
 * follows each activity that is started, and prints the article list and the top banner once the list shows.
 * Run: mvn -B test -Dtest=StartApp -Dguide.server=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the run starts where a
        // device would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int i = 0; i < 1000 && !(activity instanceof Articles); i++) {
            if (intent != null) {
                // The class named by the intent's component is loaded by reflection, so any
                // activity the app starts can be built and set up with its own intent.
                Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(started, intent).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedActivity();
        }
        // One last idle lets the list finish binding before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.listViewtest);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            // Rows are bound into fresh view holders rather than read from laid-out children, so
            // every row prints even when only part of the list is laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            System.out.println("- " + ((TextView) holder.itemView.findViewById(R.id.textView1)).getText() + ": "
                    + ((TextView) holder.itemView.findViewById(R.id.description)).getText().toString().replaceAll("\\s+", " ").trim());
        }
        // The native banner is checked first; when neither container is visible, "none" is
        // printed.
        String banner = activity.findViewById(R.id.native_banner_ad_container).getVisibility() == View.VISIBLE ? "Facebook native banner"
                : activity.findViewById(R.id.adViewAdmobBanner).getVisibility() == View.VISIBLE ? "AdMob banner" : "none";
        System.out.println("Top banner: " + banner);
    }
}
