package com.galdanix.dict.fralbanfl.free;

import android.view.View;

/**
 * One level of the navigator. listType: 0 search or reference, 1 favourites, 2 history.
 */
public class ViewState {

    public ViewState(Integer listType) {
        this.listType = listType;
    }

    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public Integer level;
    public Integer listType;
    /**
     * A new level starts out of full screen and scrolled to the top.
     */
    public Boolean fullScreen = false;
    public Integer scrollY = 0;
    public View page;
    public ListLayout listLayout;
    public ArticleLayout articleLayout;
    public View articlePane;

}
