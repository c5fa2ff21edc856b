package com.galdanix.dict.fralbanfl.free;

/**
 * What a page shows. Modes: 0 level-0 list (search, or the reference root), 1 favourites list,
 * 2 history list, 3 article, 4 reference sub-list.
 */
public class ArticleEntry {

    public ArticleEntry(ThemeManager themeManager, Integer mode, Integer wordId, String path) {
        this.themeManager = themeManager;
        this.mode = mode;
        this.wordId = wordId;
        this.path = path;
    }

    /**
     * An entry opened from this one: its path is this path, " › " and the word.
     */
    public ArticleEntry child(Integer mode, Integer wordId, String word) {
        // Example: path "Dictionary" and word "chat" give "Dictionary › chat"; the path menu lists
        // entries by this text.
        return new ArticleEntry(themeManager, mode, wordId, path + " › " + word);
    }

    /**
     * Text and link colours follow the theme; the description goes into the body as markup, not as
     * escaped text.
     */
    public void buildHtml() {
        String text = themeManager.darkTheme ? "#EEEEEE" : "#212121";
        String link = themeManager.darkTheme ? "#90CAF9" : "#1565C0";
        html = "<html><head><meta charset=\"utf-8\"><style>body{color:" + text + ";} a{color:" + link
                + ";}</style></head><body>" + description + "</body></html>";
    }

    public Integer wordId;
    public Integer mode;
    /**
     * Stays 0 until loadEntry sets it from the row's direction; SpeechHelper uses it as an array
     * index.
     */
    public Integer dictNumber = 0;
    public String path;
    public String word = "";
    public String description = "";
    public String html;
    private ThemeManager themeManager;

}
