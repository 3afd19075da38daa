/*
 * Home screen. Its three buttons each open another screen through open(), and back replaces it
 * with MoreAppActivity instead of leaving the app.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        open(R.id.btnframes, GallaryACActivity.class);
        open(R.id.btnphotos, GallaryActivity.class);
        open(R.id.btnmoreapps, MoreAppsActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and each call gives one button its
     * own target class.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, screen));
            }
        });
    }

    /**
     * Back opens the exit screen, whose "no" starts this screen again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreAppActivity.class));
        // finish() takes this screen off the back stack, so it does not remain under the exit
        // screen.
        finish();
    }
}
