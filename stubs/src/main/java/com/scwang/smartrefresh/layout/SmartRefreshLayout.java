// Stand-in for SmartRefreshLayout, which no package registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (a RecyclerView, say) and lays it out full size.
 *
 * <p>A vertical drag of more than {@link #TRIGGER_DISTANCE} pixels, measured from the touch-down point
 * to the release point, starts a refresh when it goes down while the content cannot scroll up, or a
 * load-more when it goes up while the content cannot scroll down and no-more-data is not set. The
 * listener is called on release (ACTION_UP). While a refresh or load-more is in progress no other one
 * starts; {@code finishRefresh}/{@code finishLoadMore} end them, after their delay, on the main looper.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How far, in pixels, a drag must go to refresh or load more. */
    public static final int TRIGGER_DISTANCE = 80;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    /** Counts started refreshes and load-mores, so a late finish cannot end a newer one. */
    private int refreshCount;
    private int loadMoreCount;

    private float downX;
    private float downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        final int count = refreshCount;
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (count == refreshCount) {
                    refreshing = false;
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        final int count = loadMoreCount;
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (count == loadMoreCount) {
                    loadingMore = false;
                }
            }
        });
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            handler.postDelayed(action, delayed);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = content();
        if (content != null) {
            int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
            int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            case MotionEvent.ACTION_UP:
                // A release far from the touch-down point with no move in between still counts.
                if (startDragIfPulled(ev)) {
                    release(ev);
                    return true;
                }
                endTouch();
                return false;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch (an empty list, say): keep the gesture.
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    startDragIfPulled(ev);
                }
                if (drag != DRAG_NONE) {
                    View content = content();
                    if (content != null) {
                        content.setTranslationY((ev.getY() - downY) / 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drag == DRAG_NONE) {
                    startDragIfPulled(ev);
                }
                release(ev);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        drag = DRAG_NONE;
    }

    /** Decides whether the gesture so far is a pull this layout takes; returns true if it is. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (drag != DRAG_NONE) {
            return true;
        }
        if (refreshing || loadingMore) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = content();
        if (dy > 0 && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            drag = DRAG_REFRESH;
        } else if (dy < 0 && loadMoreListener != null && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            drag = DRAG_LOAD_MORE;
        }
        if (drag != DRAG_NONE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return drag != DRAG_NONE;
    }

    private void release(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int finished = drag;
        endTouch();
        if (finished == DRAG_REFRESH && dy > TRIGGER_DISTANCE) {
            refreshing = true;
            refreshCount++;
            refreshListener.onRefresh(this);
        } else if (finished == DRAG_LOAD_MORE && -dy > TRIGGER_DISTANCE) {
            loadingMore = true;
            loadMoreCount++;
            loadMoreListener.onLoadMore(this);
        }
    }

    private void endTouch() {
        drag = DRAG_NONE;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }
}
