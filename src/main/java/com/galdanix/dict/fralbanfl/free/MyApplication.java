/*
 * Holds what the activities share: the reference-mode flag from resources, the default preferences
 * and the dictionary database, opened at start.
 */
package com.galdanix.dict.fralbanfl.free;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Any letter case of "true" turns reference mode on.
        referenceMode = getString(R.string.isreference).toLowerCase().equals("true");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        database = new DictionaryDatabase(this);
        database.openDatabase();
    }

    public Boolean referenceMode;
    public SharedPreferences preferences;
    public DictionaryDatabase database;

}
