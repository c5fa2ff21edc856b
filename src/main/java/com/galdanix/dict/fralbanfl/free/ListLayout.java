/*
 * Shows the word list for one navigation level. Depending on viewState.listType it holds search
 * results or reference entries (0), favourites (1) or history (2). The labels and ids lists run in
 * parallel, and the adapter is built on labels, so each refill clears both lists, fills them from
 * a database cursor and calls notifyDataSetChanged. A header from layout_header supplies the
 * search text and direction. A caller must assign the public entry field before init, because the
 * header's init reads it.
 */
package com.galdanix.dict.fralbanfl.free;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListLayout extends LinearLayout {

    public ListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLayout(Context context) {
        super(context);
    }

    /**
     * Lists reference cases first, then reference words, both for the current entry's word id. The
     * empty-list view is hidden even when both queries return nothing.
     */
    private void showReferenceList() {

        Log.i("EVO", "ListLayout showReferenceList id " + entry.wordId.toString());

        emptyLayout.setVisibility(GONE);

        labels.clear();
        ids.clear();
        selectedPosition = -1;

        Cursor cursor = app.database.getReferenceCases(entry.wordId);

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                int casenameIndex = cursor.getColumnIndex("casename");
                int idIndex = cursor.getColumnIndex("_id");
                do {
                    String caseName = cursor.getString(casenameIndex);
                    Integer id = cursor.getInt(idIndex);
                    labels.add(caseName);
                    // offset keeps case ids apart from word ids
                    ids.add(id + 100000000);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }

        Cursor wordCursor = app.database.getReferenceWords(entry.wordId);

        if (wordCursor != null) {

            if (wordCursor.moveToFirst()) {
                int wordIndex = wordCursor.getColumnIndex("caseword");
                int idIndex = wordCursor.getColumnIndex("_id");
                do {
                    String word = wordCursor.getString(wordIndex);
                    Integer id = wordCursor.getInt(idIndex);
                    labels.add(word);
                    ids.add(id);
                } while (wordCursor.moveToNext());
            }
            wordCursor.close();

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Favourites and history take the id from the "dict_id" column rather than "_id". A null
     * cursor or zero rows shows the "list is empty" message.
     */
    private void showFavorites() {

        Log.i("EVO", "ListLayout showFavorites");

        labels.clear();
        ids.clear();
        selectedPosition = -1;

        Cursor cursor = app.database.getFavorites();

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                emptyLayout.setVisibility(GONE);
                int wordIndex = cursor.getColumnIndex("caseword");
                int idIndex = cursor.getColumnIndex("dict_id");
                do {
                    String word = cursor.getString(wordIndex);
                    Integer id = cursor.getInt(idIndex);
                    labels.add(word);
                    ids.add(id);
                } while (cursor.moveToNext());
            }
            else {
                listIsEmptyText.setText(mainActivity.getString(R.string.listisempty));
                emptyLayout.setVisibility(VISIBLE);
            }
            cursor.close();

        }
        else {
            listIsEmptyText.setText(mainActivity.getString(R.string.listisempty));
            emptyLayout.setVisibility(VISIBLE);
        }

        adapter.notifyDataSetChanged();
        // After a refill, the row for the word shown in the article pane is checked again, if such
        // a pane exists.
        if (viewState.articleLayout != null) setSelectedListPosition(viewState.articleLayout.entry.wordId);

    }

    private void showHistory() {

        Log.i("EVO", "ListLayout showHistory");

        labels.clear();
        ids.clear();
        selectedPosition = -1;

        Cursor cursor = app.database.getHistory();

        if (cursor != null) {

            if(cursor.moveToFirst()) {
                emptyLayout.setVisibility(GONE);
                int wordIndex = cursor.getColumnIndex("caseword");
                int idIndex = cursor.getColumnIndex("dict_id");
                do {
                    String word = cursor.getString(wordIndex);
                    Integer id = cursor.getInt(idIndex);
                    labels.add(word);
                    ids.add(id);
                } while (cursor.moveToNext());
            }
            else {
                listIsEmptyText.setText(mainActivity.getString(R.string.listisempty));
                emptyLayout.setVisibility(VISIBLE);
            }
            cursor.close();

        }
        else {
            listIsEmptyText.setText(mainActivity.getString(R.string.listisempty));
            emptyLayout.setVisibility(VISIBLE);
        }

        adapter.notifyDataSetChanged();
        if (viewState.articleLayout != null) setSelectedListPosition(viewState.articleLayout.entry.wordId);

    }

    private void searchWords() {

        // The selection is reset twice: once before reading the query and again after clearing the
        // lists.
        selectedPosition = -1;
        listView.clearChoices();
        String query = headerLayout.searchEdit.getText().toString().trim();
        Boolean hasResult = false;

        Log.i("EVO", "ListLayout search " + query);

        labels.clear();
        ids.clear();
        selectedPosition = -1;

        // In reference mode, matching cases come first with offset ids, and words follow.
        if (app.referenceMode) {

            Cursor cursor = app.database.searchCases(query);

            if (cursor != null) {

                if(cursor.moveToFirst()) {

                    hasResult = true;

                    int caseNameIndex = cursor.getColumnIndex("casename");
                    int idIndex = cursor.getColumnIndex("_id");
                    do {
                        String caseName = cursor.getString(caseNameIndex);
                        Integer refId = cursor.getInt(idIndex);
                        // offset keeps case ids apart from word ids
                        refId = refId + 100000000;
                        labels.add(caseName);
                        ids.add(refId);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        Cursor cursor;

        // Reference mode always searches words with direction 0. Otherwise extendedSearch picks
        // between searchWords and searchWordsInDirection, both given the header's direction.
        if (app.referenceMode) {
            cursor = app.database.searchWords(query, 0, app.referenceMode);
        } else {
            if (app.database.extendedSearch) cursor = app.database.searchWords(query, headerLayout.direction, app.referenceMode);
            else cursor = app.database.searchWordsInDirection(query, headerLayout.direction);
        }

        if (cursor != null) {

            if(cursor.moveToFirst()) {

                hasResult = true;

                int wordIndex = cursor.getColumnIndex("caseword");
                int idIndex = cursor.getColumnIndex("_id");
                do {
                    String word = cursor.getString(wordIndex);
                    Integer refId = cursor.getInt(idIndex);
                    labels.add(word);
                    ids.add(refId);
                } while (cursor.moveToNext());

            }
            cursor.close();

        }

        adapter.notifyDataSetChanged();

        // hasResult is true if either cursor returned a row. Otherwise the "nothing found" message
        // is shown.
        if (hasResult) emptyLayout.setVisibility(GONE);
        else {
            listIsEmptyText.setText(mainActivity.getString(R.string.nothingfound));
            emptyLayout.setVisibility(VISIBLE);
        }

    }

    public void refreshForLevel() {

        Log.i("EVO", "ListLayout set on level " + viewState.level.toString());

        // The three listType checks are separate ifs, and a value outside 0 to 2 leaves the list
        // unchanged. For type 0, a non-blank query at level 0 or 1 runs a search. Otherwise
        // reference mode shows the reference list, and a normal mode shows an empty list with the
        // "type a word to search" prompt.
        if (viewState.listType.equals(0)) {

            if(!headerLayout.searchEdit.getText().toString().trim().equals("")
                    && viewState.level <= 1) {
                searchWords();
            } else {
                if(app.referenceMode) {
                    showReferenceList();
                } else {
                    labels.clear();
                    ids.clear();
                    selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                    listIsEmptyText.setText(mainActivity.getString(R.string.typewordtosearch));
                    emptyLayout.setVisibility(VISIBLE);
                }
            }

        }

        if (viewState.listType.equals(1)) {
            showFavorites();
        }

        if (viewState.listType.equals(2)) {
            showHistory();
        }

    }

    public void init(MyApplication app, Navigator navigator, MainActivity mainActivity, ViewState viewState) {

        this.app = app;
        this.mainActivity = mainActivity;
        this.navigator = navigator;
        this.viewState = viewState;

        Log.i("EVO", "ListLayout init level " + this.viewState.level.toString());

        // Both lists must exist before the adapter is built, since the adapter is handed labels
        // and later refills mutate that same list.
        labels = new ArrayList<>();
        ids = new ArrayList<>();

        listView = findViewById(R.id.list_ListView);
        appNameText = findViewById(R.id.list_appName);
        listIsEmptyText = findViewById(R.id.list_listIsEmpty);
        emptyLayout = findViewById(R.id.list_layoutListIsEmpty);

        emptyLayout.setVisibility(GONE);

        adapter = new WordListAdapter(this.app, this.mainActivity, this, R.layout.row, labels);
        listView.setAdapter(adapter);

        // The header is created and initialised before refreshForLevel, which reads its search
        // text and direction.
        headerLayout = (HeaderLayout) LayoutInflater.from(mainActivity).inflate(R.layout.layout_header, null, false);
        headerLayout.init(navigator, mainActivity, app, viewState, entry);
        addView(headerLayout, 0);

        mainActivity.themeManager.applyListTheme(mainActivity, this);

        refreshForLevel();

        listView.setOnTouchListener(new ListTouchListener(this));

        listView.setOnItemClickListener(new ListItemClickListener(this));

    }

    public void restoreSearchText() {

        headerLayout.restoreSearchText();

    }

    public void onThemeChanged() {

        Log.i("EVO THEME", "ListLayout themeChanged");

        headerLayout.refreshTheme();

        mainActivity.themeManager.applyListTheme(mainActivity, this);

        adapter.notifyDataSetChanged();

    }

    public void onFavoritesRefresh() {

        Log.i("EVOTHEME", "ListLayout favoritesRefresh");

        headerLayout.onFavoritesRefresh();

        // Only a favourites list reloads. Any other list type just updates the header's heart
        // icon.
        if (viewState.listType.equals(1)) showFavorites();

    }

    public void onHistoryRefresh() {

        Log.i("EVO", "ListLayout historyRefresh");

        // History reloads only when this pane's level differs from the navigator position, and
        // only for a history list. For example, level 0 reloads when the navigator is at position
        // 1, but not at position 0.
        if (!navigator.position.equals(viewState.level) && viewState.listType.equals(2)) {
            showHistory();
        }

    }

    public void setSelectedListPosition(Integer wordId) {

        // The first matching id is checked. If none matches, selectedPosition keeps its value,
        // which is -1 after any refill.
        for (Integer i = 0; i < ids.size(); i++) {
            if (ids.get(i).equals(wordId)) {
                selectedPosition = i;
                listView.setItemChecked(selectedPosition, true);
                break;
            }
        }

    }

    public ListView listView;
    /**
     * These are parallel lists, so index i in labels is the row text for the id at index i in ids.
     */
    public ArrayList labels;
    public ArrayList ids;
    public TextView appNameText;
    public LinearLayout emptyLayout;
    public TextView listIsEmptyText;
    MainActivity mainActivity;
    Navigator navigator;
    public ArticleEntry entry;
    ViewState viewState;
    WordListAdapter adapter;
    HeaderLayout headerLayout;
    /**
     * -1 means no row is selected.
     */
    Integer selectedPosition = -1;
    private MyApplication app;

}
