/*
 * A vertical layout that places a status text above and below its first child and watches each
 * touch without consuming it. The distance from the press point picks the header's pull or release
 * text, and on release it starts a refresh or a load-more. Each begin call sets a flag, shows its
 * status view and calls the delegate. The flag stays set until the owner calls the matching end
 * method. setRefreshViewHolder must be called before any touch or begin call, because its texts
 * are read without a null check.
 */
package com.teltator.organization.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling view: pulled down at its top and released past a threshold it refreshes,
 * pushed up at its end it loads more; the delegate does the work and the owner ends each state.
 */
public class BGARefreshLayout extends LinearLayout {
    /**
     * Measured in raw pixels of touch movement, not density-independent units.
     */
    private static final int PULL_THRESHOLD = 150;
    private final TextView header;
    private final TextView footer;
    private View content;
    private BGANormalRefreshViewHolder viewHolder;
    private BGARefreshLayoutDelegate delegate;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = statusView(context);
        footer = statusView(context);
    }

    private static TextView statusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content child is taken before the header is inserted at index 0. With no child,
        // content is null and the touch checks would throw.
        content = getChildAt(0);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // dy is measured from the last ACTION_DOWN. For example, a press at 100 followed by a move
        // to 300 gives 200, which is past the threshold, so the release text shows.
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && !refreshing && !content.canScrollVertically(-1)) {
                    header.setVisibility(VISIBLE);
                    header.setText(dy > PULL_THRESHOLD ? viewHolder.releaseRefreshText : viewHolder.pullDownRefreshText);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > PULL_THRESHOLD && !refreshing && !content.canScrollVertically(-1)) {
                    beginRefreshing();
                } else if (dy < 0 && !content.canScrollVertically(1)) {
                    beginLoadingMore();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        // Events always reach the children, so the content still scrolls.
        return super.dispatchTouchEvent(event);
    }

    public void beginRefreshing() {
        if (refreshing || delegate == null) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.setText(viewHolder.refreshingText);
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    public void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null || viewHolder == null || !viewHolder.loadingMoreEnabled) {
            return;
        }
        // false means there is nothing to load, so the state is left unchanged and a later push
        // asks again.
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            footer.setText(viewHolder.loadingMoreText);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void endLoadingMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
