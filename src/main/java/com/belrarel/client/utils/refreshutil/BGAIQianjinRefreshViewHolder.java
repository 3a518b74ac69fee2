/*
 * Collects the pull-down images, two animation ids and the label text through setters, then builds
 * the refresh header from them. getRefreshHeaderView inflates the header once and pushes the
 * stored values into the BGAIQianJinRefreshView inside it. The state callbacks from the base
 * holder are then forwarded to that view. The setters must run before the first
 * getRefreshHeaderView call. That call must come before any state callback.
 */
package com.belrarel.client.utils.refreshutil;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AnimRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import com.belrarel.client.R;

public class BGAIQianjinRefreshViewHolder extends BGARefreshViewHolder {

    //下拉刷新时图片
    private int mPullDownImageResId = -1;
    //结束刷新时图片
    private int mPullDownImageResIdFinish = -1;
    /**
     * 进入松开刷新状态时的动画资源id
     */
    private int mChangeToReleaseRefreshAnimResId = -1;

    /**
     * 正在刷新时的动画资源id
     */
    private int mRefreshingAnimResId = -1;

    /**
     * Assigned only inside getRefreshHeaderView, from the inflated layout.
     */
    private BGAIQianJinRefreshView mBelraRelRefreshView;

    /**
     * 下拉刷新时Tv的内容
     */
    private String mTvStrPullDown = "";
    /**
     * Stored next to the inherited mContext. It is only used to load the fallback label string.
     */
    private Context context;

    /**
     * 初始化 BGARefreshViewHolder
     *
     * @param isLoadingMoreEnabled 上拉加载更多是否可用
     */
    public BGAIQianjinRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        this.context = context;
    }

    /**
     * 设置刷新时图片
     * @param resId 普通图片
     * @param resIdFinish 结束刷新时图片
     */
    public void setPullDownImageResource(@DrawableRes int resId, @DrawableRes int resIdFinish) {
        // Both ids are set together, so once the pull-down id check passes, the finish id has also
        // been set.
        mPullDownImageResIdFinish = resIdFinish;
        mPullDownImageResId = resId;
    }

    /**
     * 设置进入松开刷新状态时的动画
     */
    public void setChangeToReleaseRefreshAnimResId(@AnimRes int resId) {
        mChangeToReleaseRefreshAnimResId = resId;

    }

    /**
     * 设置正在刷新时的动画
     *
     * @param resId
     */
    public void setRefreshingAnimResId(@AnimRes int resId) {
        mRefreshingAnimResId = resId;
    }

    /**
     * 下拉刷新及正在刷新文字描述
     * @param strTv
     */
    public void setTvPullDown(String strTv) {
        mTvStrPullDown = strTv;
    }


    @Override
    public View getRefreshHeaderView() {
        // The header is inflated once and then cached, so setters called after the first call do
        // not change it.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_belrarel, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            // Both branches call setBackgroundResource, so if both values are set the drawable
            // overrides the color. If neither is set, the background stays transparent.
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            mBelraRelRefreshView = ((BGAIQianJinRefreshView) mRefreshHeaderView.findViewById(R.id.belrarel_refersh_head));

            // The required ids are checked in this order: pull-down image, release animation,
            // refreshing animation. The first one still at -1 throws a RuntimeException, and the
            // later checks do not run.
            if (mPullDownImageResId == -1) {
                throw new RuntimeException("请调用" + BGAIQianjinRefreshViewHolder.class.getSimpleName() + "的setPullDownImageResource方法设置下拉过程中的图片资源");
            } else {
                mBelraRelRefreshView.setPullDownImageResource(mPullDownImageResId, mPullDownImageResIdFinish);
            }

            if (mChangeToReleaseRefreshAnimResId == -1) {
                throw new RuntimeException("请调用" + BGAIQianjinRefreshViewHolder.class.getSimpleName() + "的setChangeToReleaseRefreshAnimResId方法设置进入释放刷新状态时的动画资源");
            } else {
                mBelraRelRefreshView.setChangeToReleaseRefreshAnimResId(mChangeToReleaseRefreshAnimResId);
            }

            if (mRefreshingAnimResId == -1) {
                throw new RuntimeException("请调用" + BGAIQianjinRefreshViewHolder.class.getSimpleName() + "的setRefreshingAnimResId方法设置正在刷新时的动画资源");
            } else {
                mBelraRelRefreshView.setRefreshingAnimResId(mRefreshingAnimResId);
            }

            //下拉、刷新提示
            if(!TextUtils.isEmpty(mTvStrPullDown)){
                mBelraRelRefreshView.setPullDownTv(mTvStrPullDown);
            }else{
                mBelraRelRefreshView.setPullDownTv(context.getResources().getString(R.string.securityInfomation));
            }

        }
        return mRefreshHeaderView;
    }

    /**
     * 当活动页面滑动的时候，慢慢的改变
     *
     * @param scale
     * @param moveYDistance
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
        // Only scales up to 1.0 reach the view. For example, 0.6 is forwarded and 1.3 is dropped.
        if (scale <= 1.0f) {
            mBelraRelRefreshView.handleScale(scale);
        }
    }

    /**
     * 正常
     */
    @Override
    public void changeToIdle() {
        // Depends on getRefreshHeaderView having run; before that mBelraRelRefreshView is null.
        mBelraRelRefreshView.changeToIdle();
    }

    @Override
    public void changeToPullDown() {
        // Shows the pull-down image and hides the animation view; the image currently set is kept.
        mBelraRelRefreshView.changeToPullDown();

    }

    /**
     * 松开刷新
     */
    @Override
    public void changeToReleaseRefresh() {
        mBelraRelRefreshView.changeToReleaseRefresh();
    }

    /**
     * 正在刷新
     */
    @Override
    public void changeToRefreshing() {
        // Plays the animation set through setRefreshingAnimResId. That id was passed to the view
        // during header creation.
        mBelraRelRefreshView.changeToRefreshing();
    }

    /**
     * 表示结束刷新
     */
    @Override
    public void onEndRefreshing() {
        // Only stops the running animation. The swap to the finish image happens later, in
        // changeToIdle.
        mBelraRelRefreshView.onEndRefreshing();
    }

}
