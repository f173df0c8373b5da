/*
 * Footer row for a list view that inflates its own layout and shows either a hint text or a
 * progress indicator. Callers drive it with setState using the STATE_ constants. They collapse or
 * restore its content height with hideContent and showContent, and read or set the content's
 * bottom margin to change how tall the footer appears.
 */
package com.huawei.netopen.homenetwork.common.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

/**
 * ListView底部视图
 *
 */
public class XListViewFooter extends LinearLayout {
    /**
     * These are the codes setState accepts; STATE_NORMAL and STATE_HIDDEN have no branch of their
     * own and both end in the normal hint.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;
    public final static int STATE_NO_MORE_DATA = 3;
    public final static int STATE_HIDDEN = 4;

    private Context context;

    private View contentView;
    private View progressBar;
    private TextView hintView;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }
    
    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    /**
     * Both constructors end here, and every other method relies on it: the inflated layout is
     * added as the only child, and the three sub-views are looked up from it.
     */
    private void initView(Context context) {
        this.context = context;
        // The layout is inflated with a null root, so its layout params are set explicitly after
        // adding it: full width, with height wrapping the content.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }


    /**
     * Setting the content height to 0 collapses the footer without touching visibility;
     * showContent restores WRAP_CONTENT.
     */
    public void hideContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }


    public void showProgress() {
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }


    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    public void showContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * 获取下框的高度
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 设置底全高度
     */
    public void setBottomMargin(int height) {
        // Negative heights are ignored and the previous margin stays in place.
        if (height < 0) {
            return ;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * 设置底部状态
     */
    public void setState(int state){
        // Both views are hidden first, so each branch only has to reveal what it needs.
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_NO_MORE_DATA) {
            // Here the bar is set to GONE, while the other branches leave it INVISIBLE, so it
            // takes no space next to the no-more-data text.
            progressBar.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.MJRefreshAutoFooterNoMoreDataText);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }
}
