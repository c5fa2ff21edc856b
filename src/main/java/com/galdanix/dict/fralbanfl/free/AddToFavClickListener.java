package com.galdanix.dict.fralbanfl.free;

import android.view.View;

public class AddToFavClickListener implements View.OnClickListener {

    public AddToFavClickListener(HeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        // Toggles the word: a favourite is removed, any other word is added with its word as the
        // stored label.
        Favorites favorites = header.mainActivity.store.favorites;
        if (favorites.isFavorite(header.entry.wordId)) favorites.remove(header.entry.wordId);
        else favorites.add(header.entry.wordId, header.entry.word);
        header.updateFavoriteButton();
        // This header is already up to date, so it skips the refresh that follows.
        header.skipRefresh = true;
        header.mainActivity.pageManager.onFavoritesRefresh();
    }

    private HeaderLayout header;

}
