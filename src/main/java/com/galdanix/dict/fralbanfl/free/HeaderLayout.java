/*
 * Provides the header bar shared by article and list panes: a search field or a breadcrumb path,
 * direction selector, and action buttons. init looks up the child views, reads the saved search
 * direction, applies the theme and calls set, then attaches a listener object to each control. set
 * stores the ArticleEntry and recomputes each button's visibility from entry.mode, split-view and
 * store settings, the navigator state and this pane's ViewState. The skipRefresh flag lets one
 * favourites refresh pass without redrawing the heart icon.
 */
package com.galdanix.dict.fralbanfl.free;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HeaderLayout extends LinearLayout {

    public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderLayout(Context context) {
        super(context);
    }

    public void init(Navigator navigator, MainActivity mainActivity,
                     MyApplication app, ViewState viewState, ArticleEntry entry) {

        this.navigator = navigator;
        this.mainActivity = mainActivity;
        this.app = app;
        this.viewState = viewState;
        this.lastSearch = "";
        this.entry = entry;
        this.skipRefresh = false;
        this.pendingRefresh = false;

        searchEdit = findViewById(R.id.header_searchEdit);
        searchAndPathLayout = findViewById(R.id.header_searchAndPathLayout);
        pathLayout = findViewById(R.id.header_pathLayout);
        searchLayout = findViewById(R.id.header_searchLayout);
        clearButton = findViewById(R.id.header_ClearButton);
        pathMenuButton = findViewById(R.id.header_pathMenuButton);
        clearFavHistButton = findViewById(R.id.header_clearFavHistButton);
        addToFavButton = findViewById(R.id.header_AddToFavButton);
        speechButton = findViewById(R.id.header_SpeechButton);
        fullScreenButton = findViewById(R.id.header_FullScreenButton);
        closeArticleButton = findViewById(R.id.header_closeArticleButton);
        dirLayoutButton = findViewById(R.id.header_dirLayoutButton);
        dir1Text = findViewById(R.id.header_dir1Text);
        dir2Text = findViewById(R.id.header_dir2Text);
        dirImage = findViewById(R.id.header_dirImage);
        pathTextView = findViewById(R.id.header_pathTextView);
        shadowView = findViewById(R.id.header_shadowView);
        progressBarLayout = findViewById(R.id.header_progressBarLayout);


        // In reference mode the direction stays 0, which updateDirectionHint treats as both
        // directions.
        if (!app.referenceMode) direction = app.preferences.getInt("dictdirection", 0);

        // This must follow the view lookups, because updateDirectionHint writes to searchEdit and
        // dirImage.
        updateDirectionLayout();

        // These two start hidden. set, called next, can show the clear button again for modes 1
        // and 2.
        clearFavHistButton.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.GONE);

        // The theme is applied before set, whose icon choices depend on themeManager.darkTheme.
        refreshTheme();

        set(this.entry);

        pathMenuButton.setOnClickListener(new PathMenuClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        fullScreenButton.setOnClickListener(new FullScreenClickListener(this));

        speechButton.setOnClickListener(new SpeechClickListener(this));

        addToFavButton.setOnClickListener(new AddToFavClickListener(this));

        clearFavHistButton.setOnClickListener(new ClearFavHistClickListener(this));

        dirLayoutButton.setOnClickListener(new DirectionClickListener(this));

        clearButton.setOnClickListener(new ClearSearchClickListener(this));

        closeArticleButton.setOnClickListener(new CloseArticleClickListener(this));

        pathTextView.setOnClickListener(new PathTextClickListener(this));

    }

    /**
     * The path menu shows only when the store enables it. Modes 1, 2 and 4 always hide it. In
     * split view, mode 3 hides it when the navigator's current state is list type 0 and its
     * position is above 0. For example, position 2 with listType 0 hides it, while position 0
     * shows it.
     */
    private void updatePathMenuButton() {

        Integer mode = entry.mode;

        if (mainActivity.store.pathMenuEnabled) {
            if (mode.equals(1) || mode.equals(2) || mode.equals(4)) pathMenuButton.setVisibility(View.GONE);
            else if (mainActivity.settings.splitView) {
                if (mode.equals(3) && ((ViewState) navigator.states.get(navigator.position)).listType.equals(0) && navigator.position > 0) pathMenuButton.setVisibility(View.GONE);
                else pathMenuButton.setVisibility(View.VISIBLE);
            }
            else pathMenuButton.setVisibility(View.VISIBLE);
        } else pathMenuButton.setVisibility(View.GONE);

    }

    /**
     * The close button shows only for a mode-3 article in split view whose viewState has an
     * article pane.
     */
    private void updateCloseArticleButton() {

        if (mainActivity.settings.splitView) {
            if (entry.mode.equals(3)) {
                if (viewState.articlePane != null) closeArticleButton.setVisibility(View.VISIBLE);
                else closeArticleButton.setVisibility(View.GONE);
            } else closeArticleButton.setVisibility(View.GONE);
        } else closeArticleButton.setVisibility(View.GONE);

    }

    /**
     * Modes 1 and 2 get the clear-list button. Every other mode hides it.
     */
    private void updateClearFavHistButton() {

        if (entry.mode.equals(1)) {
            clearFavHistButton.setVisibility(View.VISIBLE);
        }
        else if (entry.mode.equals(2)) {
            clearFavHistButton.setVisibility(View.VISIBLE);
        }
        else {
            clearFavHistButton.setVisibility(View.GONE);
        }

    }

    /**
     * Speech is offered only for mode-3 articles whose dictionary number maps to a speech locale
     * other than "none", and never while the path menu is enabled.
     */
    private void updateSpeechButton() {

        if (mainActivity.store.pathMenuEnabled) {
            speechButton.setVisibility(View.GONE);
        }
        else {
            if (entry.mode.equals(3)) {
                if (mainActivity.speechHelper.getSpeechLocale(entry.dictNumber).equals("none")) {
                    speechButton.setVisibility(View.GONE);
                } else {
                    speechButton.setVisibility(View.VISIBLE);
                }
            } else {
                speechButton.setVisibility(View.GONE);
            }
        }

    }

    public void updateFullScreenButton() {

        // The exit icon is shown while already full screen, and the enter icon otherwise, in the
        // variant matching the theme. Visibility then requires split view, mode 3 and an article
        // pane.
        if (entry.mode.equals(3)) {
            if (mainActivity.settings.splitView) {
                if (mainActivity.themeManager.darkTheme) {
                    if (viewState.fullScreen) fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit_white_36dp);
                    else fullScreenButton.setImageResource(R.drawable.ic_fullscreen_white_36dp);
                }
                else {
                    if (viewState.fullScreen) fullScreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_36dp);
                    else fullScreenButton.setImageResource(R.drawable.ic_fullscreen_black_36dp);
                }
                if (viewState.articlePane != null) fullScreenButton.setVisibility(View.VISIBLE);
                else fullScreenButton.setVisibility(View.GONE);
            }
            else fullScreenButton.setVisibility(View.GONE);
        }
        else fullScreenButton.setVisibility(View.GONE);

    }

    public void hideFullScreenButton() {

        // Shrinks the button to zero scale over 150 ms. FullScreenHideListener is given this
        // header when the animation is set up.
        fullScreenButton.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(150)
                .setListener(new FullScreenHideListener(this));

    }

    public void updatePathOrSearchVisibility() {

        // Exactly one of the path and search rows is visible. Any level of 1 or more, or a mode-3
        // article at level 0, shows the path, and otherwise the search field shows.
        if (viewState.level >= 1) {
            pathLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
        else if (entry.mode.equals(3)) {
            pathLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
        else {
            pathLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }

    }

    public void set(ArticleEntry entry) {

        // Every visibility helper below reads this.entry, so it has to be stored first.
        this.entry = entry;

        updateClearFavHistButton();

        updatePathMenuButton();

        updateFavoriteButton();

        updateSpeechButton();

        updateFullScreenButton();

        updatePathOrSearchVisibility();

        updateCloseArticleButton();

        // The path is forced onto one line so long breadcrumb paths do not grow the header.
        pathTextView.setText(this.entry.path);
        pathTextView.setSingleLine(true);

    }

    public void updateDirectionLayout(){

        if (app.referenceMode) {
            dirLayoutButton.setVisibility(View.GONE);
        } else {
            // The string resource is compared case-insensitively to "true", so "TRUE" or "True"
            // also show the direction selector.
            if (mainActivity.getString(R.string.showdirection).toLowerCase().equals("true")) {
                dirLayoutButton.setVisibility(View.VISIBLE);
            } else {
                dirLayoutButton.setVisibility(View.GONE);
            }
        }

        updateDirectionHint();

    }

    public void updateDirectionHint() {

        // Direction 1 appends the first direction's label to the hint and uses a right chevron,
        // and direction 2 does the same with the second label and a left chevron. Any other value,
        // including the default 0, shows the plain hint, the both-ways background and a code icon.
        if (direction == 1) {
            searchEdit.setBackgroundResource(R.drawable.editbox_loc_1);
            searchEdit.setHint(mainActivity.getString(R.string.typewordhere)
                    .concat(" - ")
                    .concat(mainActivity.getString(R.string.direction1locale)));
            if (mainActivity.themeManager.darkTheme)
                dirImage.setImageResource(R.drawable.ic_chevron_right_white_36dp);
            else dirImage.setImageResource(R.drawable.ic_chevron_right_black_36dp);
        }
        else if (direction == 2) {
            searchEdit.setHint(mainActivity.getString(R.string.typewordhere)
                    .concat(" - ")
                    .concat(mainActivity.getString(R.string.direction2locale)));
            searchEdit.setBackgroundResource(R.drawable.editbox_loc_2);
            if (mainActivity.themeManager.darkTheme)
                dirImage.setImageResource(R.drawable.ic_chevron_left_white_36dp);
            else dirImage.setImageResource(R.drawable.ic_chevron_left_black_36dp);
        }
        else {
            searchEdit.setHint(mainActivity.getString(R.string.typewordhere));
            searchEdit.setBackgroundResource(R.drawable.editbox_loc_both);
            if (mainActivity.themeManager.darkTheme) dirImage.setImageResource(R.drawable.ic_code_white_36dp);
            else dirImage.setImageResource(R.drawable.ic_code_black_36dp);
        }

    }

    public void updateFavoriteButton() {

        // Only modes 0 and 3 show the favourite toggle. It is filled when the word is a favourite
        // and outlined otherwise, and white or black by theme.
        if (entry.mode.equals(0) || (entry.mode.equals(3))) {

            Integer wordId = entry.wordId;

            addToFavButton.setVisibility(View.VISIBLE);

            if (mainActivity.store.favorites.isFavorite(wordId).equals(true)) {
                if (mainActivity.themeManager.darkTheme) {
                    addToFavButton.setImageResource(R.drawable.ic_favorite_white_36dp);
                }
                else {
                    addToFavButton.setImageResource(R.drawable.ic_favorite_black_36dp);
                }
            } else {
                if (mainActivity.themeManager.darkTheme) {
                    addToFavButton.setImageResource(R.drawable.ic_favorite_outline_white_36dp);
                }
                else {
                    addToFavButton.setImageResource(R.drawable.ic_favorite_outline_black_36dp);
                }
            }

        } else addToFavButton.setVisibility(GONE);

    }

    /**
     * The favourite icon is recomputed after the theme is applied, because its drawable depends on
     * darkTheme.
     */
    public void refreshTheme() {

        mainActivity.themeManager.applyHeaderTheme(mainActivity, this);

        updateFavoriteButton();

    }

    public void restoreSearchText() {

        // The last search text is put back only in the top-level pane at navigator position 0, and
        // only if it is non-empty. lastSearch starts as "" in init.
        if (viewState.level.equals(0) && (navigator.position.equals(0))) {
            if (!lastSearch.equals("")) {
                Log.i("EVOSEARCH", "Setting search field to prev val: " + lastSearch );
                searchEdit.setText(lastSearch);
            }
        }
    }

    public void hideKeyboard() {

        // Both keyboard helpers act only while the search row is visible, so a header showing the
        // path never moves the keyboard.
        if (searchLayout.getVisibility() == VISIBLE) {
            InputMethodManager manager = (InputMethodManager) mainActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }

    }

    public void showKeyboard() {

        if (searchLayout.getVisibility() == VISIBLE) {
            searchEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEdit, 0);
        }

    }

    public void onFavoritesRefresh() {

        Log.i("EVO", "HeaderLayout favoritesRefresh");

        // skipRefresh suppresses exactly one favourites refresh. It is cleared after every call
        // whether or not it was set.
        if (!skipRefresh) {
            updateFavoriteButton();
        }

        skipRefresh = false;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // At level 0 in mode 0, with the search row visible and a positive height, this copies the
        // header height to the path row of the article pane's header, minus 9 dp. For example,
        // density 2.0 and h = 120 give a margin of round(18.0) = 18, so the height is 102 px.
        if (viewState.level.equals(0)) {
            Log.i("EVOSIZE", "Size changed at mode " + entry.mode.toString());
            if (entry.mode.equals(0)) {
                Log.i("EVOSIZE", "Size changed heigth = " + h);
                if (searchLayout.getVisibility() == VISIBLE && h > 0) {
                    if (viewState.articleLayout != null) {
                        float scale = mainActivity.getResources().getDisplayMetrics().density;
                        int marginPx = Math.round(scale * 9.0f);
                        ViewGroup.LayoutParams layoutParams = viewState.articleLayout.headerLayout.pathLayout.getLayoutParams();
                        layoutParams.height = h - marginPx;
                        viewState.articleLayout.headerLayout.pathLayout.setLayoutParams(layoutParams);
                        Log.i("EVOSIZE", "Setting new heigth");
                    } else {
                        Log.i("EVOSIZE", "Article layout IS NULL");
                    }
                }
            }
        }

    }

    Boolean skipRefresh = false;
    Boolean pendingRefresh = false;
    Navigator navigator;
    public ViewState viewState;
    String lastSearch;
    EditText searchEdit;
    LinearLayout pathLayout;
    LinearLayout searchLayout;
    LinearLayout searchAndPathLayout;
    /**
     * The search direction: 1 or 2 picks one side, and 0 or any other value means both.
     */
    public Integer direction = 0;
    ImageButton clearButton;
    ImageButton clearFavHistButton;
    ImageButton pathMenuButton;
    ImageButton addToFavButton;
    ImageButton speechButton;
    ImageButton fullScreenButton;
    ImageButton closeArticleButton;
    LinearLayout dirLayoutButton;

    ImageView dirImage;
    TextView pathTextView;
    TextView dir1Text;
    TextView dir2Text;
    View shadowView;

    LinearLayout progressBarLayout;

    MainActivity mainActivity;
    MyApplication app;
    ArticleEntry entry;

}
