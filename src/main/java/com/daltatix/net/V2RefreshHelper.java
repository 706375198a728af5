package com.daltatix.net;

/**
 * Paging of a list screen: a refresh (1001) starts again at the first page, a load-more (1002)
 * asks for the page after the last one. getStatus tells the screen whether to replace or append.
 */
public class V2RefreshHelper {
    public static final int MODE_REFRESH = 1001;
    public static final int MODE_LOAD_MORE = 1002;
    private static final int FIRST_PAGE = 1;

    private int status = MODE_REFRESH;
    private int pageIndex = FIRST_PAGE;

    public void changeMode(int mode) {
        status = mode;
        if (mode == MODE_LOAD_MORE) {
            pageIndex++;
        } else {
            pageIndex = FIRST_PAGE;
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStatus() {
        return status;
    }
}
