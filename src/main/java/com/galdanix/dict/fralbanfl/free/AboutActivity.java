/*
 * Shows the about screen without a title bar and wires its back button to a BackClickListener
 * built with this activity.
 */
package com.galdanix.dict.fralbanfl.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;

public class AboutActivity extends Activity {

    public MyApplication app;
    public AboutActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // REMOVES TOP BAR
        setContentView(R.layout.activity_about);
        activity = this;

        // The application object is cast to MyApplication, so the manifest must declare that class
        // as the application.
        app = (MyApplication) getApplicationContext();

        backButton = findViewById(R.id.about_backButton);

        backButton.setOnClickListener(new BackClickListener(this));
    }

    public ImageButton backButton;

}
