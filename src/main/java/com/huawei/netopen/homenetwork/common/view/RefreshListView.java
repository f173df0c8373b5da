/*
 * Extends ListView with a pull-down refresh header and a load-more footer, both shown or hidden
 * through their top padding. onScroll records whether the header row is at the top and whether the
 * last row is showing. onTouchEvent turns the vertical drag into header padding and moves the
 * state through pull-down, release and loading, while onScrollStateChanged and upward drags open
 * the footer. The host reacts through OnRefreshListener and must call onRefreshComplete or
 * onLoadMoreComplete to close the header or footer, since isRefreshing and isLoadingMore block
 * further pulls until then.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jordan.umniah.uconnect.R;

/**
 * Pull-to-refresh list. The header and footer start hidden by a top padding equal to minus their
 * own height. A downward drag at the top reveals the header; once setEnableLoadMore(true),
 * reaching the bottom or dragging up there reveals the footer.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener 
{
    
    /**
     * Idle, or dragging with the header not yet fully shown; lifting the finger hides the header
     * again.
     */
    public final static int STATE_PULL_DOWN = 0;
    
    /**
     * The header has been pulled past its full height; lifting the finger starts a refresh.
     */
    public final static int STATE_RELEASE = 1;
    
    /**
     * Refresh running; set on release and left only through onRefreshComplete.
     */
    public final static int STATE_LOADING = 2;
    
    /**
     * Set by an upward drag at the bottom with load-more on; the next ACTION_UP resets the header
     * and calls onLoadMore.
     */
    public final static int STATE_DONE = 3;
    
    private static final String TAG = RefreshListView.class.getName();
    
    private TextView hintTextView;
    
    private ImageView arrowImageView;
    
    private ProgressBar progressBar;
    
    private TextView lastUpdateTextView;
    
    private int headerHeight;
    
    private Animation flipAnimation;
    
    private Animation reverseFlipAnimation;
    
    /**
     * Latest first visible position from onScroll. The header is added as a header view, so 0
     * means the header row is at the top and a downward drag may pull it.
     */
    private int firstVisibleItem;

    /**
     * 定义header布局
     */
    private View headerView;

    /**
     * 按下时的Y坐标
     */
    private int startY = -1;

    /**
     * One of the STATE_ constants; starts as STATE_PULL_DOWN and is changed only by the
     * constructor, onTouchEvent and onRefreshComplete.
     */
    private int state;
    /**
     * 上拉加载的尾部布局
     */
    private View footerView;

    /**
     * 是否加载更多
     */
    private boolean isLoadingMore;

    /**
     * 是否已经在刷新
     */
    private boolean isRefreshing;

    /**
     * 是否可以加载更多
     */
    private boolean enableLoadMore;

    /**
     * 是否可以刷新
     */
    private boolean enablePullDownRefresh;

    /**
     * 最后一项是否可见
     */
    private boolean lastItemVisible;

    private OnRefreshListener onRefreshListener;

    /**
     * footer布局的高度
     */
    private int footerHeight;
    
    public RefreshListView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.state = STATE_PULL_DOWN;
        this.enablePullDownRefresh = true;
        // Registers itself as the scroll listener so onScroll keeps firstVisibleItem and
        // lastItemVisible current; a later setOnScrollListener call from outside would replace it.
        this.setOnScrollListener(this);
        // 初始化顶部或者加载框
        this.initHeader();
        // 初始化尾部
        this.initFooter();
    }
    
    private void initAnimations() {
        // The arrow turns half a turn when the pull passes the threshold, and the reverse
        // animation carries it on from -180 to -360, which looks like its start direction;
        // fillAfter keeps the end rotation after each 500 ms run.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setDuration(500);
        flipAnimation.setFillAfter(true);
        reverseFlipAnimation = new RotateAnimation(-180, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setDuration(500);
        reverseFlipAnimation.setFillAfter(true);
    }

    /**
     * 初始化尾部局布
     */
    private void initFooter() 
    {
        this.footerView = View.inflate(this.getContext(), R.layout.listview_footer, null);
        // measure(0, 0) is an unspecified spec, so the footer reports its natural height before
        // layout; that height is then used to hide it with a negative top padding.
        this.footerView.measure(0, 0);
        this.footerHeight = this.footerView.getMeasuredHeight();
        this.footerView.setPaddingRelative(0, -this.footerHeight, 0, 0);
        this.addFooterView(this.footerView);

        // enableLoadMore is still false during construction, so this always runs and re-applies
        // the hidden padding and clears isLoadingMore.
        if (!this.enableLoadMore) {
            this.onLoadMoreComplete();
        }
        
    }

    /**
     * 初始化头部布局
     */
    private void initHeader() 
    {
        headerView = View.inflate(getContext(), R.layout.pull_to_refresh_header, null);
        arrowImageView = (ImageView) headerView.findViewById(R.id.pull_to_refresh_header_arrow);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_header_progressbar);
        hintTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_header_hint_textview);
        lastUpdateTextView = (TextView) headerView.findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateTextView.setText(getLastUpdateTime());

        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        // onTouchEvent adds the drag offset to this -headerHeight to pull the header down.
        headerView.setPaddingRelative(0, -headerHeight, 0, 0);

        this.addHeaderView(headerView);
        initAnimations();
    }
    
    /**
     * 根据不同的状态切换箭头，刷新，释放刷新，正在刷新
     */
    private void updateHeaderState() 
    {
        // Only updates the header widgets for the current state; STATE_DONE changes nothing here.
        switch (state) 
        {
            case STATE_RELEASE:
                hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
                arrowImageView.startAnimation(flipAnimation);
                break;
            case STATE_PULL_DOWN:
                hintTextView.setText(R.string.pull_down_to_refresh);
                arrowImageView.startAnimation(reverseFlipAnimation);
                break;
            case STATE_LOADING:
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                hintTextView.setText(R.string.xlistview_header_hint_loading);
                // Set even with no listener, so once loading starts the header stays open and
                // drags skip the pull logic until onRefreshComplete is called.
                isRefreshing = true;
                break;
            default:
                break;
        }
    }
    
    private String getLastUpdateTime() 
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(System.currentTimeMillis());
    }
    
    /**
     * 加载更多完毕
     */
    public void onLoadMoreComplete() 
    {
        this.footerView.setPaddingRelative(0, -footerHeight, 0, 0);
        this.isLoadingMore = false;
    }

    /**
     * 设置刷新完毕  隐藏头部布局
     */
    public void onRefreshComplete() {
        // Hides the header one pixel beyond its height, puts the arrow, hint and timestamp back in
        // pull-down form and clears isRefreshing so the next drag can pull again.
        headerView.setPaddingRelative(0, -headerHeight - 1, 0, 0);
        arrowImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        hintTextView.setText(R.string.pull_down_to_refresh);
        lastUpdateTextView.setText(getLastUpdateTime());
        this.state = STATE_PULL_DOWN;
        this.isRefreshing = false;
    }
    
    /**
     * 加载更多
     */
    public void startLoadMore() {
        // Zero top padding shows the whole footer; isLoadingMore then stops onScrollStateChanged
        // from firing again and makes drags skip the pull logic.
        this.footerView.setPaddingRelative(0, 0, 0, 0);
        this.isLoadingMore = true;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
    {
        this.firstVisibleItem = firstVisibleItem;
        // The counts include the header and footer rows, so this is true when the footer row is on
        // screen.
        this.lastItemVisible = (getLastVisiblePosition() == (totalItemCount - 1));
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
        // 没有开启上拉加载，直接return
        if (!this.enableLoadMore) {
            return;
        }
        // 到底了,并且没在加载更多
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                && this.lastItemVisible && !this.isLoadingMore) {
            // Idle and fling both count as stopping at the bottom; the footer opens, the list
            // jumps to its end so the footer shows, and the listener is told once.
            Logger.info(TAG, "load more");
            // 打开加载框
            this.footerView.setPaddingRelative(0, 0, 0, 0);
            this.setSelection(this.getCount());
            if (this.onRefreshListener != null) {
                // Set only when a listener exists; without one the footer opens but no load is
                // marked as running.
                this.isLoadingMore = true;
                this.onRefreshListener.onLoadMore();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        switch (event.getAction()) 
        {
            case MotionEvent.ACTION_DOWN:
                startY = (int) event.getY();
                break;
            
            case MotionEvent.ACTION_MOVE:
                int endY = (int) event.getY();
                // startY is -1 when no ACTION_DOWN was recorded or after an up or cancel; the
                // first move then becomes the start point.
                if (startY == -1) {
                    startY = endY;
                }

                // 向下拉,负数就是上拉
                int offset = (endY - startY) / 2;
                
                // Halving makes the header move at half finger speed. Example: with a 120 px
                // header, a 200 px drag gives offset 100 and topPadding -20, just short of full;
                // reaching release needs more than 240 px. A zero offset goes to the list
                // unchanged.
                if (offset == 0) {
                    super.onTouchEvent(event);
                    return true;
                }

                // 正在刷新 加载更多
                if (this.isLoadingMore || isRefreshing) {
                    super.onTouchEvent(event);
                    return true;
                }
                // 向下拉
                // 格局HeaderView的paddingTop对图标进行改变
                int topPadding = -headerHeight + offset;
                // A downward drag pulls the header only when the header row is first; elsewhere it
                // falls through to normal scrolling.
                if (offset > 0) {
                    // 滑动到头部 上拉刷新
                    if (firstVisibleItem == 0 && -headerHeight < topPadding) {

                        // Crossing topPadding 0 flips between pull-down and release in either
                        // direction, and release is reached only while pull-down refresh is
                        // enabled; LOADING and DONE are left as they are.
                        if (topPadding > 0 && state == STATE_PULL_DOWN && enablePullDownRefresh) {
                            state = STATE_RELEASE;
                            updateHeaderState();
                        } else if (topPadding < 0 && state == STATE_RELEASE) {
                            Logger.debug(TAG, "pull down ...");
                            state = STATE_PULL_DOWN;
                            updateHeaderState();
                        }
                        // The padding follows the finger on every move; returning true after the
                        // list has also handled the event keeps the gesture here.
                        headerView.setPaddingRelative(0, topPadding, 0, 0);
                        super.onTouchEvent(event);
                        return true;

                    }
                } else {

                    // An upward drag with the last row showing opens the footer, resets the header
                    // and marks STATE_DONE so that ACTION_UP issues onLoadMore.
                    if (enableLoadMore && lastItemVisible) {
                        this.startLoadMore();
                        this.onRefreshComplete();
                        state = STATE_DONE;

                    }
                }
                break;
            
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken over by a parent ends as a release, but a pull past the header
                // height snaps back instead of refreshing.
                if (state == STATE_RELEASE) {
                    state = STATE_PULL_DOWN;
                    updateHeaderState();
                }
                // fall through
            case MotionEvent.ACTION_UP:
                // 已经下拉到可以开刷的状态
                if (state == STATE_RELEASE) {
                    Logger.info(TAG,"load....");
                    // Zero padding pins the header fully open while the refresh runs.
                    headerView.setPaddingRelative(0, 0, 0, 0);
                    state = STATE_LOADING;
                    updateHeaderState();

                    if (onRefreshListener != null) {
                        isRefreshing = true;
                        this.onRefreshListener.onRefresh();
                    }
                }

                // 没下拉到可以刷新的状态
                else if (state == STATE_PULL_DOWN) {
                    // Below the threshold the header snaps back to hidden.
                    headerView.setPaddingRelative(0, -headerHeight, 0, 0);
                }else if(state == STATE_DONE){
                    // Resets the state to STATE_PULL_DOWN before telling the listener; the footer
                    // stays open with isLoadingMore set until onLoadMoreComplete.
                    this.onRefreshComplete();

                    if (onRefreshListener != null) {
                        this.onRefreshListener.onLoadMore();
                    }
                }

                startY = -1;
                break;
                
            default:
                break;
        }
        // Every path that gets here also passes the event to ListView, so it keeps scrolling and
        // clicking.
        return super.onTouchEvent(event);
    }
    
    public void setEnablePullDownRefresh(boolean enablePullDownRefresh) {
        this.enablePullDownRefresh = enablePullDownRefresh;
        // enablePullDownRefresh also stops the drag from reaching STATE_RELEASE, so no refresh can
        // start while it is off.
        this.headerView.setVisibility(enablePullDownRefresh ? View.VISIBLE : View.GONE);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Read by onScrollStateChanged and upward drags; it does not move the footer itself.
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.onRefreshListener = refreshListener;
    }

    /**
     * onRefresh follows a release past the threshold; onLoadMore follows reaching the bottom or an
     * upward drag there.
     */
    public interface OnRefreshListener 
    {
        void onRefresh();
        
        void onLoadMore();
    }
    
}
