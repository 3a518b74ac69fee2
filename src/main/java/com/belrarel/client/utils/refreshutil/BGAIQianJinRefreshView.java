/*
 * Drives a pull-to-refresh header that shows a static pull-down image, a label and a frame
 * animation while refreshing. onFinishInflate finds the two image views and the label, so the
 * setters and state methods only work after inflation. The setters store resource ids that the
 * state methods use later. changeToRefreshing starts the animation and keeps it in mRefreshingAd.
 * changeToIdle and onEndRefreshing stop it through stopRefreshingAd.
 */
package com.belrarel.client.utils.refreshutil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

public class BGAIQianJinRefreshView extends RelativeLayout {
    private ImageView mPullDownView;
    TextView mTvPullDown;
    private ImageView mReleaseRefreshingView;
    /**
     * Non-null only while a refreshing animation has been started and not yet stopped.
     */
    private AnimationDrawable mRefreshingAd;
    private int mRefreshingAnimResId;
    /**
     * Image that changeToIdle shows; it stays 0 until setPullDownImageResource is called.
     */
    private int resIdFinish;

    public BGAIQianJinRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout inflated into this view must contain these three ids, or the fields stay null
        // and later calls fail.
        mPullDownView = ((ImageView) findViewById(R.id.iv_belrarel_pull_down));
        mReleaseRefreshingView = ((ImageView) findViewById(R.id.iv_belrarel_release_refreshing));
        mTvPullDown = ((TextView) findViewById(R.id.tv_pull_down));
    }

    /**
     * 设置下拉刷新时文本
     * @param ss
     */
    public void setPullDownTv(String ss) {
        mTvPullDown.setText(ss);
    }

    /**
     * 设置下拉刷新时图片
     */
    public void setPullDownImageResource(@DrawableRes int resId, @DrawableRes int resIdFinish) {
        this.resIdFinish = resIdFinish;
        mPullDownView.setImageResource(resId);
    }

    public void setChangeToReleaseRefreshAnimResId(@DrawableRes int resId) {
        XLog.d("resId = " + resId);
    }

    public void setRefreshingAnimResId(@DrawableRes int resId) {
        mRefreshingAnimResId = resId;
    }

    public void handleScale(float scale) {
        XLog.d("scale = " + scale);
    }

    public void changeToIdle() {
        stopRefreshingAd();
        mPullDownView.setVisibility(View.VISIBLE);
        // Replaces the pull-down image with the finish image. changeToPullDown does not restore
        // it, so the finish image stays through later pulls.
        mPullDownView.setImageResource(resIdFinish);
        mReleaseRefreshingView.setVisibility(View.INVISIBLE);
    }

    public void changeToPullDown() {
        mPullDownView.setVisibility(View.VISIBLE);
        mReleaseRefreshingView.setVisibility(View.INVISIBLE);
    }

    public void changeToReleaseRefresh() {
        mReleaseRefreshingView.setVisibility(View.INVISIBLE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    public void changeToRefreshing() {
        mReleaseRefreshingView.setImageResource(mRefreshingAnimResId);
        // The refreshing resource must be an animation-list, so that getDrawable returns an
        // AnimationDrawable; any other drawable makes this cast throw.
        mRefreshingAd = ((AnimationDrawable) mReleaseRefreshingView.getDrawable());
        mReleaseRefreshingView.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.INVISIBLE);
        // The animation starts only after its view has been made visible.
        mRefreshingAd.start();
    }

    public void onEndRefreshing() {
        stopRefreshingAd();
    }

    private void stopRefreshingAd() {
        // The null check makes a repeated stop harmless, for example onEndRefreshing followed by
        // changeToIdle.
        if (mRefreshingAd != null) {
            mRefreshingAd.stop();
            mRefreshingAd = null;
        }
    }

}
