/*
 * Shows one product screen: cached product data is shown first, then refreshed from the network,
 * and taps lead to detail, join, login or web pages. onCreateView binds the views, hooks
 * pull-to-refresh, and loads the cached IHuoBaoModel from IHuoBaoManager on an io thread before
 * handing it to the main thread. requestHttp (from refreshHttp or a pull-down) parses the
 * response, fills the views, and saves the model back to the same cache. initData is the one step
 * that copies a model into the views and into id, sid, idVerified, safety, interestUrl and
 * demandExplainUrl. The click handlers read those fields later, so before any data loads they
 * still hold their defaults.
 */
package com.belrarel.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsCertificationActivity;
import com.belrarel.client.activity.H5Activity;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.activity.IHuoBaoDetailActivity;
import com.belrarel.client.activity.JoinCurrentActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.IHuoBaoManager;
import com.belrarel.client.model.IHuoBaoModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AnnotationRes.IHuobaoDemandRes;
import com.belrarel.client.utils.AnnotationRes.IncreaseInterestInProductRes;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.refreshutil.BGARefreshLayout;
import com.belrarel.client.view.DetailSubmitTextView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 爱活宝fragment
 */
public class IHuoBaoFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.ihuobao_sc)
    ScrollView ihuobaoSc;
    @Bind(R.id.ihuobao_title)
    TextView ihuobaoTitle;
    @Bind(R.id.ihuobao_insterst)
    TextView ihuobaoInsterst;
    @Bind(R.id.ihuobao_singleMin)
    TextView ihuobaoSingleMin;
    @Bind(R.id.iv_ihuobao_detail)
    ImageView ivIhuobaoDetail;
    @Bind(R.id.ihuobao_detail_layout)
    RelativeLayout ihuobaoDetailLayout;
    @Bind(R.id.ihuobao_btn)
    DetailSubmitTextView mTvDetailSubmitTextView;
    @Bind(R.id.ihuobao_iconUrl)
    ImageView ihuobaoIconUrl;
    @Bind(R.id.ihuobao_overAmount)
    TextView ihuobaoOverAmount;
    @Bind(R.id.ihuobao_perBuyLimitAmount)
    TextView ihuobaoPerBuyLimitAmount;
    @Bind(R.id.ihuobao_CountDown_layout)
    LinearLayout ihuobaoCountDownLayout;
    @Bind(R.id.ihuobao_CountDown_text)
    TextView ihuobaoCountDownText;
    @Bind(R.id.ihuobao_overAmount_layout)
    LinearLayout ihuobaoOverAmountLayout;
    @Bind(R.id.ihuobao_awardInsterest)
    TextView ihuobaoAwardInsterest;
    @Bind(R.id.ihuobao_refresh_layout)
    BGARefreshLayout ihuobaoRefershLayout;
@Bind(R.id.ihb_zengxin)
    ImageView tvSafety;
    @Bind(R.id.img_demandExplain)
    ImageView imgDemandExplain;

    @Bind(R.id.increase_icon)
    ImageView imgIncreaseIcon;

    /**
     * Set from the model in initData and mutated by ihuoZengXinOnClick before it is passed to the
     * H5 transition screen.
     */
    private BelrarelPublicModel safety;
    private String sid;
    /**
     * A value of -1 sends the join button to identity certification instead of the join screen.
     */
    private int idVerified;
    /**
     * id and sid come from the latest model and are passed as-is to the detail and join screens.
     */
    private long id;

    /**
     * 活期说明图片点击后打开的h5地址
     */
    String demandExplainUrl;
    /**
     * 加息&补贴详情链接
     */
    String interestUrl;

    /**
     * Shared by the cache read in getDatasFromDB and the save after a successful request, so both
     * use the same stored model.
     */
    private IHuoBaoManager manager;

    /**
     * The inflated root is kept because baseNoNetWorkVISIBLE needs it later from the network
     * callbacks.
     */
    View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        curPos = 1;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters: manager must exist before getDatasFromDB uses it, and ButterKnife.bind
        // must run before bindView touches the refresh layout.
        view = inflater.inflate(R.layout.fragment_ihuobao, null);
        manager = new IHuoBaoManager(mContext);
        ButterKnife.bind(this, view);
        bindView();
        getDatasFromDB();
        return view;
    }

    private void getDatasFromDB() {
        // Emission and completion happen on the io thread; only the observer callbacks below are
        // moved to the main thread, where views may be touched.
        Observable.create(new Observable.OnSubscribe<IHuoBaoModel>() {

            @Override
            public void call(Subscriber<? super IHuoBaoModel> subscriber) {
                IHuoBaoModel item = manager.getIHuoBaoModel();
                subscriber.onNext(item);
                subscriber.onCompleted();
                // getPersonDate is called on the io thread right after completion, and only when
                // the login status is not -1.
                if (AppData.getLoginStatus() != -1) {
                    getPersonDate();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IHuoBaoModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IHuoBaoModel iHuoBaoModel) {
                        // A null cache result leaves the scroll view INVISIBLE (still taking
                        // layout space) until a request succeeds and makes it VISIBLE.
                        if (iHuoBaoModel != null) {
                            initData(iHuoBaoModel);
                            baseNoNetWorkGONE();
                            ihuobaoSc.setVisibility(View.VISIBLE);
                        } else {
                            ihuobaoSc.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void bindView() {
        //必须添加，否则不会有回调
        ihuobaoRefershLayout.setDelegate(this.getActivity(), this);
    }


    @Override
    public void refreshHttp() {
        // The request starts 300 ms later on the UI handler, with a progress indicator shown
        // first; the pull-down path calls requestHttp directly and shows none.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgress(getActivity());
                requestHttp();
            }
        }, 300);
    }

    @Override
    public void requestHttp() {
        HttpClientUtils.post(mContext, "CT5000/MT5001", new ReqParam(mContext),
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        closeProgress();
                        // The null check guards the callback arriving after the bound field has
                        // been cleared; the refresh animation is stopped whichever path started
                        // the request.
                        if(ihuobaoRefershLayout != null) {
                            ihuobaoRefershLayout.endRefreshing();
                        }
                        CommModelResponse resp = new CommModelResponse(mContext);
                        resp.parse(json, IHuoBaoModel.class);
                        // A msgCode of 1 is the only success case; any other code hides the
                        // content and shows the no-network view along with the server's msgDesc.
                        if (resp.msgCode == 1) {
                            baseNoNetWorkGONE();
                            ihuobaoSc.setVisibility(View.VISIBLE);
                            IHuoBaoModel item = (IHuoBaoModel) resp.item;
                            List<String> labels = item.getLabelList();
                            StringBuffer tempLabels = new StringBuffer();
                            // Labels are joined with a trailing space each, so ["A","B"] becomes
                            // "A B "; for a null or empty list, setLabels is skipped and the
                            // parsed value is kept.
                            if (labels != null && !labels.isEmpty()) {
                                for (int i = 0; i < labels.size(); i++) {
                                    tempLabels.append(labels.get(i)).append(" ");
                                }
                                item.setLabels(tempLabels.toString());
                            }

                            initData(item);


                            // Saved after the views are filled, so the next getDatasFromDB shows
                            // this response first.
                            manager.saveIHuoBaoHuoModel(item);

                        } else {
                            // Any exception while hiding content or toasting is only logged, so a
                            // failed error display does not crash the callback.
                            try {
                                ihuobaoSc.setVisibility(View.GONE);
                                baseNoNetWorkVISIBLE(view);
                                mContext.showToast(mContext, resp.msgDesc);
                            } catch (Exception e) {
                                XLog.e(e);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeProgress();
                        if(ihuobaoRefershLayout != null) {
                            ihuobaoRefershLayout.endRefreshing();
                        }
                        mContext.reportNetError(mContext);
                        // The no-network view replaces content only while the interest text still
                        // reads "--"; if data was already shown (for example from the cache), it
                        // stays on screen after a failure.
                        if ("--".equals(ihuobaoInsterst.getText())) {
                            baseNoNetWorkVISIBLE(view);
                            ihuobaoSc.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initData(IHuoBaoModel item) {
        // These fields are what the click handlers use, so every model shown on screen also
        // updates the navigation targets.
        this.id = item.getId();
        this.sid = item.getSid();
        this.idVerified = item.getIdVerified();
        this.safety = item.getSafety();
        this.interestUrl = item.getInterestUrl();
        ihuobaoTitle.setText(item.getTitle());
        ihuobaoInsterst.setText(Util.formatNumb(item.getInsterest()));

        ihuobaoSingleMin.setText("" + Util.formatIntNumb(item.getSingleMin()));
        // 增信图标以及产品图标
        if (item.getSafety() != null && !TextUtils.isEmpty(item.getSafety().getImgUrl())) {
            tvSafety.setVisibility(View.VISIBLE);
            mContext.setViewImage(tvSafety, item.getSafety().getImgUrl(), NoRes.class);
        } else {
            tvSafety.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ihuobaoIconUrl.setVisibility(View.VISIBLE);
            mContext.setViewImage(ihuobaoIconUrl, item.getIconUrl(), mContext.getClass());
        } else {
            ihuobaoIconUrl.setVisibility(View.GONE);
        }


        // The URL is stored even when no explain image is shown, but the tap target stays hidden
        // in that case.
        demandExplainUrl = item.getDemandExplainUrl();
        if (!TextUtils.isEmpty(item.getDemandExplain())) {
            imgDemandExplain.setVisibility(View.VISIBLE);
            mContext.setViewImage(imgDemandExplain, item.getDemandExplain(), IHuobaoDemandRes.class);
        } else {
            imgDemandExplain.setVisibility(View.GONE);
        }

        ihuobaoOverAmount.setText(Util.formatIntNumb(item.getOverAmount()));
        ihuobaoPerBuyLimitAmount.setText(Util.formatIntNumb(item.getPerBuyLimitAmount()));
        // Only a positive award rate is shown, prefixed with "+"; zero or negative clears the
        // text.
        ihuobaoAwardInsterest.setText(item.getAwardInsterest() > 0 ? "+" + Util.formatNumb(
                item.getAwardInsterest()) : "");
        long phoneTime = System.currentTimeMillis();
        // The button receives the status, open time and server time together with the phone's own
        // clock, and sets its displayed text and state from these; that text is then read on the
        // next line.
        mTvDetailSubmitTextView.setProductType(2).dealWithViewState(item.getStatus(),
                item.getOpenDateTime(), item.getNowDateTime(), phoneTime, null);

        // The increase icon is requested only when the button text equals "已售罄" (sold out).
        setinterestUrlIcon("已售罄".equals(mTvDetailSubmitTextView.getText()), item.getInterestImgUrl());


    }

    /**
     * The icon is shown only when isShowIcon is true, the URL is non-empty and mContext is
     * non-null; every other case sets it GONE.
     */
    private void setinterestUrlIcon(boolean isShowIcon, String interestImgUrl) {
        if (isShowIcon) {
            if (!TextUtils.isEmpty(interestImgUrl) && mContext != null) {
                imgIncreaseIcon.setVisibility(View.VISIBLE);
                mContext.setViewImage(imgIncreaseIcon, interestImgUrl,
                        IncreaseInterestInProductRes.class);
            } else {
                imgIncreaseIcon.setVisibility(View.GONE);
            }
        } else {
            imgIncreaseIcon.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ihuobao_title})
    void titleOnClick() {
        AppStatisticsUtil.onEvent(mContext, "20145");
    }

    @OnClick({R.id.ihuobao_detail_layout})
    void detailLayoutOnClick() {
        AppStatisticsUtil.onEvent(mContext, "20146");
        // Both detail taps log their own event, then open the same detail screen with the current
        // id and sid.
        IHuoBaoDetailActivity.startToActivity(mContext, id, sid);
    }

    @OnClick({R.id.iv_ihuobao_detail})
    void imgDetailOnClick() {
        AppStatisticsUtil.onEvent(mContext, "20144");
        IHuoBaoDetailActivity.startToActivity(mContext, id, sid);
    }

    @OnClick({R.id.ihuobao_btn})
    void ihuobaoBtnOnClick() {
        AppStatisticsUtil.onEvent(mContext, "20147");
        // Taps are checked in order: login status -1 goes to login, then idVerified -1 goes to
        // certification, and only otherwise does the join screen open.
        if (AppData.getLoginStatus() == -1) {
            AppStatisticsUtil.onEvent(mContext, "20081");//未登录，跳转登录
            Util.startLoginToBack(mContext);
        } else {

            if (idVerified == -1) {
                AppStatisticsUtil.onEvent(mContext, "20082");//未认证，跳转认证
                AssetsCertificationActivity.startToActivity(mContext);
            } else {
                AppStatisticsUtil.onEvent(mContext, "20083");//跳转加入
                JoinCurrentActivity.startToActivity(mContext, id, sid);
            }
        }
    }

    @OnClick({R.id.ihb_zengxin})
    void ihuoZengXinOnClick() {
        AppStatisticsUtil.onEvent(mContext, "20309");
        // Nothing opens when the safety detail URL is empty; otherwise the shared safety model is
        // given page type 500 and its share title as title before it is passed on.
        if (!TextUtils.isEmpty(safety.getDetailUrl())) {
            safety.setH5PageType(500);
            safety.setTitle(safety.getShareTitle());
            H5TransitionActivity.startToActivity(mContext, safety);
        }
    }

    @OnClick({R.id.increase_icon})
    void increaseOnClick() {

        MaiDianHelper.m_020002(mContext);

        // An event is always recorded first; the web page opens only for a non-empty interestUrl,
        // using a fresh model with page type 1500 and H5Activity rather than the transition
        // screen.
        if (!TextUtils.isEmpty(interestUrl)) {
            BelrarelPublicModel modle = new BelrarelPublicModel();
            modle.setDetailUrl(interestUrl);
            modle.setH5PageType(1500);
            H5Activity.startToActivity(mContext, modle);
        }
    }

    @OnClick({R.id.img_demandExplain})
    void imgDemandExpainOnClick() {
        // Unlike the other handlers, no statistics event is logged; an empty demandExplainUrl
        // makes the tap do nothing.
        if (!TextUtils.isEmpty(demandExplainUrl)) {
            BelrarelPublicModel model = new BelrarelPublicModel();
            model.setDetailUrl(demandExplainUrl);
            model.setH5PageType(500);
            H5TransitionActivity.startToActivity(mContext, model);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The tap is only forwarded to the GrowingIO agent; this method does no other click
        // handling.
        VdsAgent.onClick(this, view);
    }



    /**
     * 下拉刷新
     **/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh reuses the same request; its callbacks call endRefreshing to stop the
        // animation.
        requestHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so the refresh layout offers pull-down refresh only.
        return false;
    }
}
