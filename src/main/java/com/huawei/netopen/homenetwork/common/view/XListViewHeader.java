/*
 * Pull-to-refresh header whose visible height is set from outside through setVisiableHeight, with
 * the inner layout pinned to the bottom so its content is revealed as the height grows. setState
 * swaps between arrow and progress bar and picks the hint text and arrow rotation from the old and
 * new state together.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

public class XListViewHeader extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    
    public final static int STATE_READY = 1;
    
    public final static int STATE_REFRESHING = 2;
    
    public final static int STATE_SUCCESS = 3;
    
    private static final int ROTATE_DURATION = 180;
    
    /** 箭头和提示的包裹 */
    private LinearLayout container;
    
    /** 朝向箭头 */
    private ImageView arrowImageView;
    
    /** 加载中的进度条 */
    private ProgressBar progressBar;
    
    /** 提示文字 */
    private TextView hintTextView;
    
    /** 当前状态 */
    private int state = STATE_NORMAL;
    
    private Animation rotateUpAnimation;
    
    private Animation rotateDownAnimation;
    
    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }
    
    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context) {
        // 初始情况，设置高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, lp);
        // Bottom gravity keeps the arrow and hint at the lower edge of the growing area.
        setGravity(Gravity.BOTTOM);
        
        // These lookups reach the inflated layout because it is already a child of this view.
        arrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        
        // Up turns the arrow from 0 to -180 degrees and down turns it back; fillAfter holds the
        // end angle between runs.
        rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(ROTATE_DURATION);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(ROTATE_DURATION);
        rotateDownAnimation.setFillAfter(true);
    }
    
    public void setState(int state) {
        // Repeating the current state is ignored, so animations run only on a real change.
        if (state == this.state) {
            return;
        }
        
        // Visibility is settled first; the switch below then reads the old state, which is
        // replaced only at the end.
        if (state == STATE_REFRESHING) // 显示进度
        {
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else // 显示箭头图片
        {
            arrowImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        
        switch (state) {
            case STATE_NORMAL:
                // Only a step back from ready turns the arrow down; coming from refreshing drops
                // any leftover rotation.
                if (this.state == STATE_READY) {
                    arrowImageView.startAnimation(rotateDownAnimation);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImageView.clearAnimation();
                }
                hintTextView.setText(R.string.pull_down_to_refresh);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateUpAnimation);
                    hintTextView.setText(R.string.release_to_refresh);
                }
                break;
            case STATE_REFRESHING:
                hintTextView.setText(R.string.xlistview_header_hint_loading);
                break;
            case STATE_SUCCESS:
                // Hides the arrow that the branch above made visible, leaving only the success
                // text.
                arrowImageView.setVisibility(View.INVISIBLE);
                hintTextView.setText(R.string.xlistview_header_hint_refersh_success);
                break;
            default:
                break;
        }
        this.state = state;
    }
    
    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }
    
}
