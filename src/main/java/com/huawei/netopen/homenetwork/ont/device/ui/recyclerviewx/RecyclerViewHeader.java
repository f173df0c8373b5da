/*
 * Pull-to-refresh header that sits above a list: an inflated layout whose height follows the drag,
 * with an arrow, hint text, progress bar and last-refresh time. The owner drives it through
 * onDragStart, onDragging with each move's offset, onDragEnd, and onRefreshComplete. These calls
 * step a state of normal, ready, refreshing or done, and each change updates visibility, text and
 * arrow rotation. Pulling past the natural height arms a refresh. ValueAnimator then holds the
 * header at that height while refreshing, or collapses it to zero. The last refresh time is read
 * and saved through PullRefreshHelper, keyed by page name.
 */
package com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

import com.huawei.netopen.common.log.Logger;

public class RecyclerViewHeader extends LinearLayout {

    private static final int  ROTATE_DURATION  = 200;

    private final static int  HEIGHT_DURATION  = 300;

    private static final float ROTATION = 360.0F;

    private static final float PIVOT = 0.5F;

    private LinearLayout      headerLayout;

    private TextView          hintText;

    private LinearLayout      timeLayout;

    private TextView          timeText;

    private ProgressBar       progressBar;

    private ImageView         arrowView;

    private RotateAnimation   rotateUpAnimation;

    private RotateAnimation   rotateDownAnimation;

    /**
     * Height measured once at construction. It is the threshold for READY and the height held
     * while refreshing.
     */
    private int               headerHeight;

    /**
     * Starts at 0, which is STATE_NORMAL.
     */
    private int               state;

    private static final int  STATE_NORMAL     = 0;

    private static final int  STATE_READY      = 1;

    private static final int  STATE_REFRESHING = 2;

    private static final int  STATE_DONE       = 3;

    private static final String    TAG             = RecyclerViewHeader.class.getSimpleName();

    /**
     * Used until setPageName replaces it with a helper for a named page.
     */
    private PullRefreshHelper pageInfo        = PullRefreshHelper.DEFAULT;

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Animates from the current layout-params height to the target over HEIGHT_DURATION ms,
     * applying each frame through setHeadHeight.
     */
    private void animateHeight(int height) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getLayoutHeight(), height);
        valueAnimator.setDuration(HEIGHT_DURATION).start();
        valueAnimator.addUpdateListener(animation -> setHeadHeight((Integer) animation.getAnimatedValue()));
        valueAnimator.start();
    }

    private void initView() {
        // 顶部刷新布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_scrollview_header, null);
        // Added with height 0, so the header starts collapsed. Its visible size is controlled only
        // through this child's layout-params height.
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        arrowView = (ImageView) findViewById(R.id.refresh_arrow);
        hintText = (TextView) findViewById(R.id.refresh_text);
        timeLayout = findViewById(R.id.ll_update_time);
        timeText = (TextView) findViewById(R.id.refresh_time);
        progressBar = (ProgressBar) findViewById(R.id.refresh_progress);
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, PIVOT,
                Animation.RELATIVE_TO_SELF, PIVOT);
        rotateUpAnimation.setDuration(ROTATE_DURATION);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, PIVOT,
                Animation.RELATIVE_TO_SELF, PIVOT);
        rotateDownAnimation.setDuration(ROTATE_DURATION);
        rotateDownAnimation.setFillAfter(true);
        // Records the measured height once as headerHeight.
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = getMeasuredHeight();
    }

    private void setHeadHeight(int height) {
        // Clamps the height so an upward drag past the top leaves it at 0 rather than negative.
        if (height < 0) {
            height = 0;
        }
        LayoutParams headerLp = (LayoutParams) headerLayout.getLayoutParams();
        headerLp.height = height;
        headerLayout.setLayoutParams(headerLp);
    }

    private void setState(int state) {
        // Repeated requests for the current state are ignored, so each branch below runs only on
        // an actual transition.
        if (state == this.state) {
            return;
        }
        Logger.info(TAG, "change state to %s.", state);
        if (state == STATE_REFRESHING) { // 显示进度
            arrowView.clearAnimation();
            arrowView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            animateHeight(headerHeight);
            hintText.setVisibility(GONE);
        } else if (state == STATE_DONE) {
            arrowView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            hintText.setVisibility(VISIBLE);
            hintText.setText(R.string.xlistview_header_hint_refersh_success);
        } else if (state == STATE_READY) {
            // 显示箭头图片
            arrowView.setVisibility(View.VISIBLE);
            // 隐藏进度
            progressBar.setVisibility(View.GONE);
            if (this.state != STATE_READY) { // 显示"释放刷新"
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
                hintText.setVisibility(VISIBLE);
                hintText.setText(R.string.pull_to_refresh_header_hint_ready);
            }
        } else if (state == STATE_NORMAL) { // 显示"下拉刷新"
            // Coming back from READY, the arrow rotates back down. Coming from REFRESHING, any
            // leftover animation is cleared.
            if (this.state == STATE_READY) {
                arrowView.startAnimation(rotateDownAnimation);
            }
            if (this.state == STATE_REFRESHING) {
                arrowView.clearAnimation();
            }
            hintText.setVisibility(VISIBLE);
            hintText.setText(R.string.pull_down_to_refresh);
        }
        // Assigned last, so the branches above can compare against the previous state.
        this.state = state;
    }

    protected void onDragging(float offset) {
        Logger.info(TAG, "onDragging %s.", pageInfo.getPageName());
        // Drags are ignored while refreshing or showing the done message, and also when the header
        // is not attached.
        if (getParent() == null || state == STATE_REFRESHING || state == STATE_DONE) {
            return;
        }
        // When the header is fully closed, upward moves do nothing. For example, height 0 with
        // offset -10 returns here.
        if (getLayoutHeight() <= 0 && offset <= 0) {
            return;
        }
        // Adds the move to the current height. With headerHeight 120, a current height of 100 and
        // offset 30, the new height is 130, which exceeds the threshold, so the state becomes
        // READY.
        setHeadHeight((int) offset + getLayoutHeight());
        if (getLayoutHeight() > headerHeight) {
            setState(STATE_READY);
        } else {
            setState(STATE_NORMAL);
        }
    }

    /**
     * Returns true only when this call started a refresh; the caller uses that to notify its
     * listener.
     */
    protected boolean onDragEnd() {
        Logger.info(TAG, "onDragEnd %s.", pageInfo.getPageName());
        if (getParent() == null || state == STATE_REFRESHING || state == STATE_DONE) {
            return false;
        }

        boolean result = false;
        // state < STATE_REFRESHING means NORMAL or READY. An armed release switches to refreshing
        // here.
        if (getLayoutHeight() > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            result = true;
        }

        // Settles at the natural height while refreshing; otherwise it collapses to zero.
        if (state == STATE_REFRESHING) {
            animateHeight(headerHeight);
        } else {
            animateHeight(0);
        }
        return result;
    }

    protected void onDragStart() {
        Logger.info(TAG, "onDragStart %s %s.", pageInfo.getPageName(), pageInfo.getLastRefreshTime());
        // The time row is hidden until a refresh time has been saved.
        if (pageInfo.isNeverRefreshed()) {
            timeLayout.setVisibility(GONE);
        } else {
            timeLayout.setVisibility(VISIBLE);
            timeText.setText(pageInfo.getLastRefreshTime());
        }
        // Also resets a DONE state left by the last refresh, so the new drag is accepted.
        setState(STATE_NORMAL);
    }

    protected void onRefreshComplete() {
        // Only a running refresh can complete. The header then stays in DONE, ignoring drags,
        // until the next onDragStart.
        if (state != STATE_REFRESHING) {
            return;
        }

        setState(STATE_DONE);
        animateHeight(0);
        pageInfo.saveRefreshTime();
    }

    protected int getLayoutHeight() {
        // Reads the height last set in the layout params rather than the measured height, so it is
        // current even before a layout pass.
        LayoutParams headerLp = (LayoutParams) headerLayout.getLayoutParams();
        return headerLp.height;
    }

    protected void setPageName(String pageName) {
        pageInfo = new PullRefreshHelper(getContext(), pageName);
    }
}
