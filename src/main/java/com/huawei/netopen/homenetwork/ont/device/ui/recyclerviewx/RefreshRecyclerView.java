/*
 * RecyclerView that adds pull-to-refresh by passing vertical touch moves to a RecyclerViewHeader,
 * which it installs as the header of a PullRefreshAdapter. The first move records a baseline;
 * later moves send the scaled change in y. Any other action ends the drag and, if the header began
 * refreshing, calls the listener. setAdapter must run before setOnRefreshListener, refreshComplete
 * or any touch, because those use the header created there.
 */
package com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 添加下拉刷新能力的RecyclerView，轻量化，无UI定制能力
 */
public class RefreshRecyclerView extends RecyclerView {

    private static final String TAG = RefreshRecyclerView.class.getSimpleName();

    /**
     * Scales finger travel, so a 50 px drag changes the header by 40 px.
     */
    private static final float   DRAG_RATIO = 0.8f;

    private OnRefreshListener    refreshListener;

    private RecyclerViewHeader   headerView;

    private boolean              dragging        = false;

    private float                lastTouchY      = -1;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void refreshComplete() {
        headerView.onRefreshComplete();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The first move only sets the baseline and resets the header; it does not change the
            // height.
            if (!dragging){
                lastTouchY = ev.getRawY();
                headerView.onDragStart();
                dragging = true;
            }else {
                float deltaY = (ev.getRawY() - lastTouchY) * DRAG_RATIO;
                lastTouchY = ev.getRawY();
                headerView.onDragging(deltaY);
                // While the header is open, returning false keeps the list from also scrolling
                // with this move.
                if (headerView.getLayoutHeight()>0) {
                    return false;
                }
            }
        } else {
            // Any action other than a move, such as down, up or cancel, ends the drag.
            if (headerView.onDragEnd() && refreshListener != null) {
                refreshListener.onRefresh();
            }
            dragging = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter throws. The cast gives the argument the PullRefreshAdapter type, so the
        // next call resolves to that overload instead of recursing.
        PullRefreshAdapter pullRefreshAdapter = (PullRefreshAdapter) adapter;
        if (null == pullRefreshAdapter) {
            throw new RuntimeException("RefreshRecycleView accept PullRefreshAdapter only.");
        }
        setAdapter(pullRefreshAdapter);
    }

    public void setAdapter(PullRefreshAdapter adapter) {
        // Each call creates a new header, built with the application context.
        headerView = new RecyclerViewHeader(getContext().getApplicationContext());
        adapter.setHeaderView(headerView);
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(String pageName, OnRefreshListener refreshListener) {
        headerView.setPageName(pageName);
        this.refreshListener = refreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
