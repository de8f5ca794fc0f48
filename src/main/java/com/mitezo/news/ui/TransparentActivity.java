/*
 * Forwards to HomeActivity with a launcher-style main intent and closes itself without setting a
 * layout. When the application already counts live activities, FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
 * is added to FLAG_ACTIVITY_NEW_TASK.
 */
package com.mitezo.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitezo.news.util.AppLogger;

public class TransparentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchHome();
    }

    private void launchHome() {
        AppLogger.log("TransparentActivity", "launchApp");
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        if (com.mitezo.news.MyApplication.instance.getActivityCount() > 0) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.setClass(this, HomeActivity.class);
        startActivity(i);
        // Finishing right after startActivity keeps this activity out of the back stack.
        finish();
    }
}
