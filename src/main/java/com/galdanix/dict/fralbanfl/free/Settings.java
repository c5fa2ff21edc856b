/*
 * Holds two display settings: split view from a resource and JavaScript from saved preferences,
 * off by default.
 */
package com.galdanix.dict.fralbanfl.free;

public class Settings {

    public Settings(MainActivity mainActivity, MyApplication app) {
        splitView = mainActivity.getResources().getBoolean(R.bool.splitview);
        javascriptEnabled = app.preferences.getBoolean("javascript", false);
    }

    public Boolean splitView;
    public Boolean javascriptEnabled;

}
