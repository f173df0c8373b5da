/*
 * Adds pull-to-refresh to a ScrollView by putting a header above the caller's content in one
 * vertical LinearLayout and hiding it with a negative top padding equal to its measured height.
 * onTouchEvent tracks a downward drag that starts at scroll position 0, moves the header in by a
 * third of the finger distance, and steps a four-value state through setHeaderState, which swaps
 * the arrow, spinner and texts. Releasing past the header's height enters the refreshing state and
 * calls the listener, and the owner then calls onRefreshComplete to hide the header and record the
 * refresh time. setOnRefreshListener must come first, since it turns touch handling on and creates
 * the time helper.
 */
package com.huawei.netopen.homenetwork.homenetwork;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx.PullRefreshHelper;

import jordan.umniah.uconnect.R;

/**
 * 自定义ScrollView，添加了下拉刷新的功能，头部刷新布局使用R.layout.refresh_scrollview_header
 */
public class RefreshScrollView extends ScrollView {

    /**
     * Finger travel is divided by this before it moves the header, so the header follows at a
     * third of the drag: a 150 px drag opens 50 px.
     */
    private static final int PULL_DIVISOR = 3;

    /**
     * Its top padding is its position: -headerHeight keeps it fully hidden and 0 shows it fully.
     */
    private LinearLayout headerView;

    private RefreshListener listener;

    private RotateAnimation rotateUpAnimation;

    private RotateAnimation rotateDownAnimation;

    private LinearLayout updateTimeLayout;

    private TextView timeText;

    private TextView headerText;

    private ImageView arrowImage;

    private ProgressBar progressBar;

    private LinearLayout contentLayout;

    private HeaderState headerState;

    /**
     * Created in setOnRefreshListener for the given page name; it reads and stores the last
     * refresh time.
     */
    private PullRefreshHelper refreshHelper;

    /**
     * Natural height of the header, measured once in initViews; it is both the hidden offset and
     * the divided pull distance needed to reach release state.
     */
    private int headerHeight;

    /**
     * Y of the touch where the current pull began; every offset is computed as curY - downY.
     */
    private int downY;

    /**
     * Set just before entering release state, so dropping back to pull state rotates the arrow
     * back once. Cleared on ACTION_UP and ACTION_CANCEL.
     */
    private boolean readyToRefresh;

    /**
     * True from the first down or move event seen at scroll position 0 until the gesture ends;
     * move events without it go straight to ScrollView.
     */
    private boolean pulling;

    /**
     * Set while the header is being dragged so that move event returns true instead of scrolling
     * the content; it is reset before returning.
     */
    private boolean consumeTouch;

    /**
     * Stays false until setOnRefreshListener, so until then touches go to ScrollView unchanged.
     */
    private boolean refreshEnabled;

    public RefreshScrollView(Context context) {
        super(context);
        initViews(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so it has no layout params yet and measureView supplies
        // defaults.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_scrollview_header, null);
        // ScrollView takes one direct child, so header and content share this vertical layout and
        // callers add content through addContentView.
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        arrowImage = (ImageView) headerView.findViewById(R.id.refresh_arrow);
        progressBar = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
        headerText = (TextView) headerView.findViewById(R.id.refresh_text);
        timeText = (TextView) headerView.findViewById(R.id.refresh_time);
        updateTimeLayout = (LinearLayout) headerView.findViewById(R.id.ll_update_time);
        // Measured here, before any layout pass, because its height sets the hiding padding just
        // below.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // A top padding of minus the full height moves the whole header above the visible area.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        contentLayout.addView(headerView);
        addView(contentLayout);
        // The arrow flips up on entering release state and back down on returning to pull state;
        // each turn takes 250 ms about the arrow's centre, and fillAfter keeps the arrow at its
        // end angle.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(250);
        rotateDownAnimation.setFillAfter(true);
        headerState = HeaderState.HEADER_NORMAL;
        refreshEnabled = false;
        consumeTouch = false;
    }

    /**
     * Records the state and sets which header parts show. Pull and release leave the padding to
     * onTouchEvent, which sets it from the drag right after; refreshing opens the header fully
     * with padding 0, normal hides it again, and these two fall through to showing the time text.
     */
    private void setHeaderState(HeaderState state) {
        headerState = state;
        switch (state) {
            case HEADER_DOWN_PULL_REFRESH:
                progressBar.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                if(readyToRefresh) {
                    readyToRefresh = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDownAnimation);
                }
                headerText.setText(R.string.pull_down_to_refresh);
                return;
            case HEADER_REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headerText.setVisibility(GONE);
                headerText.setText(R.string.xlistview_header_hint_loading);
                break;
            case HEADER_RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnimation);
                headerText.setText(R.string.pull_to_refresh_header_hint_ready);
                return;
            case HEADER_NORMAL:
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.message_arrow);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(R.string.pull_down_to_refresh);
                break;
            default:
                return;
        }
        timeText.setVisibility(View.VISIBLE);
    }

    /**
     * Measures a view that has not been laid out: width is unconstrained, and height is exact only
     * when the params give a positive size, otherwise unconstrained so the view reports its
     * natural wrap_content height.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A zero unspecified parent spec with padding 0 gives an unspecified width spec here.
        int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        int measureHeight;
        if (height > 0) {
            measureHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, measureHeight);
    }

    private void notifyRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Content goes below the header inside contentLayout.
     */
    public void addContentView(View view) {
        contentLayout.addView(view);
    }

    /**
     * The index counts the header, which sits at 0, so index 0 would place the view above it.
     */
    public void addContentView(View view, int index) {
        contentLayout.addView(view, index);
    }

    /**
     * True once any part of the header is on screen, that is, whenever the top padding is above
     * the fully hidden value, which includes the refreshing state.
     */
    public boolean isHeaderShown() {
        return headerView.getPaddingTop() > -1 * headerHeight;
    }

    /**
     * Returning 0 stops ScrollView from scrolling on its own to bring a focused child into view,
     * so focus changes in the content do not move the page.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            // Releasing below the threshold, or a gesture that a parent takes over (cancel), snaps
            // the header back. Releasing past it starts one refresh and notifies the listener. A
            // release during refreshing changes nothing.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (headerState != HeaderState.HEADER_REFRESHING) {
                    if (headerState == HeaderState.HEADER_DOWN_PULL_REFRESH
                            || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        setHeaderState(HeaderState.HEADER_NORMAL);
                    }
                    // Checked after the reset above, so a cancel in release state has already gone
                    // to normal and does not start a refresh.
                    if (headerState == HeaderState.HEADER_RELEASE_TO_REFRESH) {
                        setHeaderState(HeaderState.HEADER_REFRESHING);
                        notifyRefresh();
                    }
                }
                // Ends the pull, so the next gesture must start again at scroll position 0.
                pulling = false;
                readyToRefresh = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // A pull can only begin with the content scrolled to the top; the start Y anchors
                // all later offsets.
                if (getScrollY() == 0 && !pulling) {
                    pulling = true;
                    downY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int curY = (int) ev.getY();
                // Also starts a pull in the middle of a gesture once the content is back at the
                // top, so the header opens from that point.
                if (!pulling && getScrollY() == 0) {
                    pulling = true;
                    downY = curY;
                }
                // 正在刷新或还没记录起点时交给ScrollView处理
                if (headerState == HeaderState.HEADER_REFRESHING) {
                    break;
                }
                if (!pulling) {
                    break;
                }
                // The three state checks run in order on the same event, so one move can pass
                // through two states, such as release back to pull. With headerHeight 60, a 180 px
                // drag gives 180 / 3 = 60 and reaches release, while 179 px gives 59 by integer
                // division and stays in pull. Dragging back to or above the start returns to
                // normal.
                if (headerState == HeaderState.HEADER_RELEASE_TO_REFRESH) {
                    consumeTouch = true;
                    if ((curY - downY) / PULL_DIVISOR < headerHeight && (curY - downY) > 0) {
                        setHeaderState(HeaderState.HEADER_DOWN_PULL_REFRESH);
                    } else if (curY - downY <= 0) {
                        setHeaderState(HeaderState.HEADER_NORMAL);
                    }
                }
                if (headerState == HeaderState.HEADER_DOWN_PULL_REFRESH) {
                    consumeTouch = true;
                    if ((curY - downY) / PULL_DIVISOR >= headerHeight) {
                        readyToRefresh = true;
                        setHeaderState(HeaderState.HEADER_RELEASE_TO_REFRESH);
                    } else if (curY - downY <= 0) {
                        setHeaderState(HeaderState.HEADER_NORMAL);
                    }
                }
                // Any downward movement from normal starts a pull, and the padding update below
                // applies to this same event.
                if (headerState == HeaderState.HEADER_NORMAL) {
                    if (curY - downY > 0) {
                        setHeaderState(HeaderState.HEADER_DOWN_PULL_REFRESH);
                    }
                }
                // 更新headerView  
                if (headerState == HeaderState.HEADER_DOWN_PULL_REFRESH) {
                    // The header reveals a third of the drag: with headerHeight 60 and a 150 px
                    // drag, padding is -60 + 50 = -10, leaving 10 px hidden.
                    headerView.setPadding(0, -1 * headerHeight + (curY - downY) / PULL_DIVISOR, 0, 0);
                }
                if (headerState == HeaderState.HEADER_RELEASE_TO_REFRESH) {
                    // Past the threshold the padding turns positive and adds a gap above the
                    // header: a 240 px drag gives 80 - 60 = 20.
                    headerView.setPadding(0, (curY - downY) / PULL_DIVISOR - headerHeight, 0, 0);
                }
                // Returning true keeps ScrollView from also scrolling the content while the header
                // is dragged.
                if (consumeTouch == true) {
                    consumeTouch = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Turns on pull handling and binds the refresh time to pageName. The time row stays hidden
     * while the helper reports no earlier refresh for this page.
     */
    public void setOnRefreshListener(String pageName, RefreshListener refreshListener) {
        listener = refreshListener;
        refreshEnabled = true;
        refreshHelper = new PullRefreshHelper(getContext(), pageName);
        updateTimeLayout.setVisibility(refreshHelper.isNeverRefreshed() ? View.GONE : View.VISIBLE);

    }

    /**
     * 下拉刷新的监听器
     *
     */
    public interface RefreshListener {
	
        /**
         * Called once per release past the threshold, from touch handling on the UI thread; the
         * header then stays in refreshing state and ignores pulls until onRefreshComplete.
         */
        void onRefresh();
        
    }

    /**
     * Call when the listener's work ends. It does nothing in normal state, so repeat calls do not
     * rewrite the refresh time. refreshHelper is set whenever the state is not normal, because
     * state only leaves normal through touch handling, which needs setOnRefreshListener.
     */
    public void onRefreshComplete() {
        if (headerState == HeaderState.HEADER_NORMAL) {
            return;
        }
        setHeaderState(HeaderState.HEADER_NORMAL);
        invalidate();
        // Scrolls back to the top so the content is not left offset after the header collapses.
        scrollTo(0, 0);
        // Saves now as this page's refresh time and shows it, so the time row is visible from here
        // on.
        refreshHelper.saveRefreshTime();
        timeText.setText(refreshHelper.getRefreshTimeText());
        updateTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Normal is hidden, pull-refresh is a pull short of the threshold, release-to-refresh is past
     * it, and refreshing holds the header open until onRefreshComplete.
     */
    private enum HeaderState {
    	
        HEADER_NORMAL,
        
        HEADER_DOWN_PULL_REFRESH,
        
        HEADER_RELEASE_TO_REFRESH,
        
        HEADER_REFRESHING,
        
    }
    
}
