package com.teltator.organization.view.refresh;

import android.content.Context;

/**
 * The texts that BGARefreshLayout shows while it is pulled, released, refreshing and loading more,
 * and whether it loads more at the end of its list.
 */
public class BGANormalRefreshViewHolder {
    /**
     * Fixed at creation; when false, the layout never loads more.
     */
    final boolean loadingMoreEnabled;
    /**
     * Texts start empty, so an unset one leaves the header or footer blank.
     */
    String pullDownRefreshText = "";
    String releaseRefreshText = "";
    String refreshingText = "";
    String loadingMoreText = "";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String text) {
        pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    public void setLoadingMoreText(String text) {
        loadingMoreText = text;
    }
}
