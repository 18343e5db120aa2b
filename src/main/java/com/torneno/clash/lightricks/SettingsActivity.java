/*
 * Builds a plain ListView in code from the settings_entries string array and maps each row's
 * position to an outgoing intent whose target comes from SettingsApp.
 */
package com.torneno.clash.lightricks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obmeza.clash.lightricks.SettingsApp;

/**
 * Lists more apps, contact and the privacy policy; each entry opens its link.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.settings_entries)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of settings_entries; a position past 2 matches no
                // case and does nothing, so a new entry needs its own case here.
                switch (position) {
                    case 0:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsApp.more_apps_link)));
                        break;
                    case 1:
                        // ACTION_SENDTO with a mailto: URI is handled by mail apps, with the
                        // address taken from contactMail.
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SettingsApp.contactMail)));
                        break;
                    case 2:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsApp.privacy_policy_url)));
                        break;
                }
            }
        });
        setContentView(list);
    }
}
