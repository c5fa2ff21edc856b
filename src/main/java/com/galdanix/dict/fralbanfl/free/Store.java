/*
 * Holds the favourites, built on the app database, and the saved path-menu flag.
 */
package com.galdanix.dict.fralbanfl.free;

public class Store {

    public Store(MyApplication app) {
        favorites = new Favorites(app.database);
        pathMenuEnabled = app.preferences.getBoolean("pathmenu", false);
    }

    public Favorites favorites;
    public Boolean pathMenuEnabled;

}
