/*
 * Shows a pull-to-refresh list of deposit plans. bindViews first fills the list from the plans
 * cached in DepositManager, read on an io thread and applied on the main thread. requestHttp then
 * posts "C4000/M4001" and replaces the list. A non-empty result is saved back to the manager; an
 * empty one clears the manager's table. DepositAdapter draws position 0 with a larger recommend
 * layout that also uses the plan-wide planMsg, planExplain, planExplainUrl and safety values from
 * the last successful response, and draws every other plan with a plain layout. Row taps open the
 * plan detail, and the join button goes through startIntent, which checks login (and, for
 * bookings, identity verification) before starting the next screen.
 */
package com.belrarel.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.AddBookingActivity;
import com.belrarel.client.activity.AssetsCertificationActivity;
import com.belrarel.client.activity.DPlanActivity;
import com.belrarel.client.activity.H5TransitionActivity;
import com.belrarel.client.activity.JoinDepositActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.DepositManager;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.DepositModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.StateControllerMode;
import com.belrarel.client.protocol.DepositListResponse;
import com.belrarel.client.utils.AnnotationRes.IHuobaoDemandRes;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.ProductDiffTimerUtils;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.refreshutil.BGARefreshLayout;
import com.belrarel.client.view.DetailSubmitTextView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own BGARefreshLayout delegate: a pull gesture starts requestHttp, and loading more
 * is always refused.
 */
public class DepositFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mDeposiRefreshLayout;
    private ListView mListView;
    private DepositAdapter adapter;
    /**
     * Backing list the adapter reads. The cache load and each successful response replace its
     * contents in full; nothing is ever appended to the end of it.
     */
    private ArrayList<BaseModel> mDatas;
    private DepositManager mManager;
    /**
     * planMsg, planExplain, safety and planExplainUrl are set only by a response with msgCode 1
     * and are read only by the recommend row. They stay null until the first such response, and
     * they keep their values when a later request fails.
     */
    private String planMsg;
    private String planExplain;
    private BelrarelPublicModel safety;
    private String planExplainUrl;
    /**
     * Root view kept here so the no-content and no-network helpers can attach to it from the http
     * callbacks.
     */
    View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the inherited curPos to 2 when the fragment attaches, before any view has been
        // created.
        curPos = 2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored in the view field before bindViews wires its children, because the
        // http callbacks use it later.
        view = inflater.inflate(R.layout.fragment_deposit, null);
        bindViews(view);
        return view;
    }

    /**
     * Creates the manager, list, footer and adapter, then starts the cache load. The adapter must
     * already be set when the load finishes, because onCompleted calls notifyDataSetChanged on it.
     */
    private void bindViews(View view) {
        if (mContext == null) {
            mManager = new DepositManager(mContext);
        } else {
            mManager = new DepositManager(getActivity().getApplicationContext());
        }
        mDatas = new ArrayList<BaseModel>();

        mDeposiRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.deposi_refresh_layout);
        // The activity is passed along with this fragment, which receives the begin-refreshing and
        // load-more callbacks.
        mDeposiRefreshLayout.setDelegate(getActivity(),this);

        mListView = (ListView) view.findViewById(R.id.deposi_listView);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_explanation_of_yielde, null);
        adapter = new DepositAdapter();
        // The footer is added before setAdapter; older ListView versions only accept footers added
        // before the adapter is set.
        mListView.addFooterView(footerView);
        mListView.setAdapter(adapter);

        // Show the cached list first, loaded off the main thread
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // This runs on an io thread. The list is applied and the adapter notified back on
                // the main thread.
                ArrayList<BaseModel> cached = new ArrayList<BaseModel>(mManager.getList());
                // The emitted value is the cached list, applied to mDatas in onNext.
                subscriber.onNext(cached);
                // onCompleted follows the single onNext, so the adapter is notified only after
                // mDatas already holds the cached plans.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                        // Runs on the main thread after onNext, so the list is redrawn from a
                        // fully replaced backing list.
                        adapter.notifyDataSetChanged();
                    }

                    // An error while reading the cache is ignored. mDatas stays as it was, and the
                    // network request can still fill it.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNext(Object o) {
                        // Clear-then-add keeps the same list instance the adapter reads, rather
                        // than swapping in the copy made on the io thread.
                        mDatas.clear();
                        mDatas.addAll((ArrayList<BaseModel>) o);
                    }
                });
    }

    /**
     * Posts to the UI handler with a 300 ms delay. It then shows the progress indicator for the
     * current activity and starts the request, both on the main thread.
     */
    private void initData() {
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showProgress(getActivity());
                requestHttp();
            }
        }, 300);
    }

    @Override
    public void refreshHttp() {
        // Starts a load only when no request is in flight. requestHttp sets mRefresh, and both of
        // its callbacks clear it.
        if(!mRefresh){
            initData();
        }
    }

    @Override
    public void requestHttp() {
        // Set before posting and cleared in both onSuccess and onFailure, so refreshHttp will not
        // stack a second delayed request on top of this one.
        mRefresh = true;
        // The request carries only the base parameters ReqParam builds from the context.
        final ReqParam param = new ReqParam(mContext);

        HttpClientUtils.post(mContext, "C4000/M4001", param,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode,
                                          Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        // Progress, the pull indicator and mRefresh are all reset before the body
                        // is parsed, whatever msgCode it carries.
                        closeProgress();
                        if (mDeposiRefreshLayout != null) {
                            mDeposiRefreshLayout.endRefreshing();
                        }
                        mDeposiRefreshLayout.setVisibility(View.VISIBLE);
                        mRefresh = false;
                        DepositListResponse resp = new DepositListResponse(mContext);
                        resp.parse(json, DepositModel.class);
                        // Only msgCode 1 changes any data. Any other code keeps the current list
                        // and plan fields and only shows msgDesc as a toast.
                        if (resp.msgCode == 1) {
                            planMsg = resp.planMsg;
                            safety = resp.safety;
                            planExplain = resp.planExplain;
                            planExplainUrl = resp.planExplainUrl;
                            // The list is replaced, not merged. A null list in the response leaves
                            // mDatas empty, which falls into the no-content branch below.
                            mDatas.clear();
                            if(resp.list!=null){
                                mDatas.addAll(resp.list);
                            }

                            // A non-empty result is saved so the next bindViews shows it at once.
                            // An empty result clears the stored table, hides the list and shows
                            // the no-content view in its place.
                            if(!mDatas.isEmpty()){
                                mManager.saveList(mDatas);
                                mDeposiRefreshLayout.setVisibility(View.VISIBLE);
                                baseNoContentGONE();
                            }else{
                                mDeposiRefreshLayout.setVisibility(View.GONE);
                                mManager.clearTable();
                                baseNoContentVISIBLE(DepositFragment.this.view);
                            }
                            // Called on both branches, so the emptied list is redrawn too.
                            adapter.notifyDataSetChanged();
                        } else {
                            mContext.showToast(mContext, resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeProgress();
                        mDeposiRefreshLayout.endRefreshing();
                        mRefresh = false;
                        // On failure, plans already shown (from the cache or an earlier success)
                        // stay visible. Only an empty list is swapped for the no-network view.
                        if(!mDatas.isEmpty()){
                            baseNoNetWorkGONE();
                            mDeposiRefreshLayout.setVisibility(View.VISIBLE);
                        }else{
                            mDeposiRefreshLayout.setVisibility(View.GONE);
                            baseNoNetWorkVISIBLE(DepositFragment.this.view);
                        }
                        // The network error is reported in both branches, whether or not old plans
                        // remain on screen.
                        mContext.reportNetError(mContext);
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only hands the click to VdsAgent; the fragment itself reacts to no view here.
        VdsAgent.onClick(this, view);
    }

    /**
     * Position 0 is the recommend row and every other position is ordinary. The two view types
     * keep ListView from handing a row of one layout to a position of the other.
     */
    class DepositAdapter extends BaseAdapter {
        /**
         * RECOMMEND and ORDINARY double as view type ids, so they must stay within 0 to
         * getViewTypeCount() minus 1.
         */
        private final int RECOMMEND = 0;
        private final int ORDINARY = 1;
        private final int COUNTINDEX = 2;

        @Override
        public int getCount() {
            // Counts only plans; the footer added to the ListView is not part of this count.
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: positions 0, 1 and 2 give types 0, 1 and 1.
            return position == RECOMMEND ? RECOMMEND : ORDINARY;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderForRecommend viewHolderForRecommend = null;
            ViewHolderForRdinary viewHolderForRdinary = null;
            final int type = getItemViewType(position);
            // A new row inflates the layout for its type and stores its holder in the tag. A
            // recycled row reuses its tag, whose holder class matches the type because ListView
            // only recycles a view into a position of the same type.
            if (convertView == null) {
                switch (type) {
                    case RECOMMEND:
                        viewHolderForRecommend = new ViewHolderForRecommend();
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.item_fragment_deposit, null);

                        viewHolderForRecommend.iocnLayout = (LinearLayout) convertView.findViewById(R.id.lablsLayout);
                        viewHolderForRecommend.awardInsterestDesc = (TextView) convertView.findViewById(R.id.tv_awardInsterestDesc);
                        viewHolderForRecommend.insterest = (TextView) convertView.findViewById(R.id.tv_insterest);//加息年化收益
                        viewHolderForRecommend.period = (TextView) convertView.findViewById(R.id.tv_period);//存期
                        viewHolderForRecommend.mDeposit_Join = (DetailSubmitTextView) convertView.findViewById(R.id.deposi_button_join);
                        viewHolderForRecommend.mDizeng_icon = (ImageView) convertView.findViewById(R.id.dizeng_icon);
                        viewHolderForRecommend.mPlanMsg = (TextView) convertView.findViewById(R.id.deposi_planMsg);
                        viewHolderForRecommend.mMinAmount = (TextView) convertView.findViewById(R.id.minAmount);
                        viewHolderForRecommend.btn_detail = (ImageView) convertView.findViewById(R.id.iv_deposit_detail);
                        viewHolderForRecommend.mImg_PlanExplain = (ImageView) convertView.findViewById(R.id.img_planExplain);
                        viewHolderForRecommend.mSafetyIv = (ImageView) convertView.findViewById(R.id.deposit_zengxin);
                        convertView.setTag(viewHolderForRecommend);
                        break;
                    case ORDINARY:
                        viewHolderForRdinary = new ViewHolderForRdinary();
                        convertView = LayoutInflater.from(mContext).inflate(
                                R.layout.item_fragment_deposit_other, null);

                        viewHolderForRdinary.iocnLayout = (LinearLayout) convertView.findViewById(R.id.lablsLayout);
                        viewHolderForRdinary.awardInsterestDesc = (TextView) convertView.findViewById(R.id.tv_awardInsterestDesc);
                        viewHolderForRdinary.insterest = (TextView) convertView.findViewById(R.id.tv_insterest);//加息年化收益
                        viewHolderForRdinary.period = (TextView) convertView.findViewById(R.id.tv_period);//存期
                        viewHolderForRdinary.mDeposit_Join = (DetailSubmitTextView) convertView.findViewById(R.id.deposi_button_join);
                        viewHolderForRdinary.mDizeng_icon = (ImageView) convertView.findViewById(R.id.dizeng_icon);
                        convertView.setTag(viewHolderForRdinary);
                        break;
                }
            } else {
                switch (type) {
                    case RECOMMEND:
                        viewHolderForRecommend = (ViewHolderForRecommend) convertView.getTag();
                        break;
                    case ORDINARY:
                        viewHolderForRdinary = (ViewHolderForRdinary) convertView.getTag();
                        break;
                }
            }

            // The recommend row binds its own extra fields first, then the fields both layouts
            // share.
            switch (type) {
                case RECOMMEND:
                    initRecommenView(position, viewHolderForRecommend);
                    initBaseView(position, viewHolderForRecommend, true);
                    break;
                case ORDINARY:
                    initBaseView(position, viewHolderForRdinary, false);
                    break;
            }
            // A new listener is set on every bind so it captures the current position. Positions
            // 0, 1 and 2 each send their own MaiDianHelper code before the detail opens; later
            // positions open it without one.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (position) {
                        case 0:
                            MaiDianHelper.m_020001(mContext, 2);
                            break;
                        case 1:
                            MaiDianHelper.m_020001(mContext, 4);
                            break;
                        case 2:
                            MaiDianHelper.m_020001(mContext, 6);
                            break;
                    }
                    toDPlanActivityDetail(position);
                }
            });
            return convertView;
        }


        /**
         * Fills the fields both layouts share and wires the join button. isRecommon only changes
         * which MaiDianHelper code the button reports.
         */
        private void initBaseView(final int position, BaseViewHolder holder, final boolean isRecommon) {
            final DepositModel item = (DepositModel) getItem(position);
            setAwardInsterestGone(holder.awardInsterestDesc, item);
            // Each comma-separated piece of getIconStr becomes one image; for example "a,b" gives
            // two images. The layout is emptied first so a recycled row does not keep the labels
            // of its old plan.
            String[] lables = item.getIconStr().split(",");
            if (lables != null && lables.length != 0) {
                holder.iocnLayout.removeAllViews();
                for (int i = 0; i < lables.length; i++) {
                    ImageView image = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Width and height are converted from dp (66 by 28), but the 10 left margin
                    // below is set in raw pixels.
                    lp.width = Util.dip2px(mContext, 66);
                    lp.height = Util.dip2px(mContext, 28);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    lp.setMargins(10, 0, 0, 0);
                    image.setLayoutParams(lp);
                    mContext.setViewImage(image, lables[i], mContext.getClass());
                    holder.iocnLayout.addView(image);
                }
            }
            setInserstProvision(holder.insterest, holder.mDizeng_icon, item);
            // Concatenating with an empty string passes text. setText with a bare int would treat
            // it as a string resource id.
            holder.period.setText("" + item.getPeriod());

            // One phone timestamp feeds both the button state and openTime, so the two agree for
            // this bind.
            final long phoneSystemTime = System.currentTimeMillis();
            // cancelDown is called on every bind before the new type and state are set, since the
            // button may be reused from another row.
            holder.mDeposit_Join
                    .cancelDown()
                    .setButtonType(item.getButtonType())
                    .setProductType(1)
                    .dealWithViewState(item.getStatus(), item.getOpenDateTime(), item.getNowDateTime(), phoneSystemTime, null);


            DepositModel depositModel = (DepositModel) mDatas.get(position);
            // Moves the server open time onto the phone clock. Example: open at 10,000, server now
            // 4,000, phone now 3,000; if the helper returns server minus phone, that is 1,000, and
            // openTime becomes 9,000 on the phone clock.
            final long openTime = depositModel.getOpenDateTime() - ProductDiffTimerUtils.diffOfServiceTimeAndPhoneTime(depositModel.getNowDateTime(), phoneSystemTime);

            holder.mDeposit_Join.setOnClickListener(new View.OnClickListener() {


                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The recommend row reports code 1, position 1 reports code 3, and every other
                    // ordinary row reports code 5.
                    if (isRecommon) {
                        MaiDianHelper.m_020001(mContext, 1);
                    } else {
                        if (position == 1) {
                            MaiDianHelper.m_020001(mContext, 3);
                        } else {
                            MaiDianHelper.m_020001(mContext, 5);
                        }
                    }
                    // buttonType 3 takes the booking path (flag 200). Otherwise, status 2 picks
                    // flag 1 before openTime and flag 2 at or after it, and any other status uses
                    // flag 1.
                    if (item.getButtonType() == 3) {
                        startIntent(200, position, item.getPeriod());
                    } else {
                        if (item.getStatus() == 2) {
                            // openTime was fixed at bind time; phone time is read at the moment
                            // of the click.
                            if (System.currentTimeMillis() < openTime) {
                                startIntent(1, position, item.getPeriod());
                            } else {
                                startIntent(2, position, item.getPeriod());
                            }
                        } else {
                            startIntent(1, position, item.getPeriod());
                        }
                    }
                }
            });
        }

        /**
         * Binds the fields only the first row has, using the plan-wide values saved from the last
         * successful response and the minimum amount of this plan.
         */
        private void initRecommenView(final int position,
                                      ViewHolderForRecommend viewHolderForRecommend) {
            viewHolderForRecommend.mPlanMsg.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AppStatisticsUtil.onEvent(mContext, "20121");
                }
            });
            // A null or empty planMsg hides the text instead of leaving a blank line.
            if (!TextUtils.isEmpty(planMsg)) {
                viewHolderForRecommend.mPlanMsg.setVisibility(View.VISIBLE);
                viewHolderForRecommend.mPlanMsg.setText(planMsg);
            } else {
                viewHolderForRecommend.mPlanMsg.setVisibility(View.GONE);
            }

            // getMinAmount is formatted by Util.formatIntNumb and then turned into text by the
            // empty-string concatenation.
            viewHolderForRecommend.mMinAmount.setText(""
                    + Util.formatIntNumb(((DepositModel) getItem(position))
                    .getMinAmount()));
            viewHolderForRecommend.btn_detail.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    AppStatisticsUtil.onEvent(mContext, "20120");
                    toDPlanActivityDetail(position);
                }
            });

            // planExplain is passed to setViewImage together with IHuobaoDemandRes, and the image
            // is hidden when planExplain is empty.
            if (!TextUtils.isEmpty(planExplain)) {
                viewHolderForRecommend.mImg_PlanExplain.setVisibility(View.VISIBLE);
                mContext.setViewImage(viewHolderForRecommend.mImg_PlanExplain,
                        planExplain, IHuobaoDemandRes.class);
            } else {
                viewHolderForRecommend.mImg_PlanExplain.setVisibility(View.GONE);
            }

            // The click builds a new model carrying planExplainUrl with H5 page type 500. With no
            // URL, the click does nothing beyond the VdsAgent call.
            viewHolderForRecommend.mImg_PlanExplain.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!TextUtils.isEmpty(planExplainUrl)) {
                        BelrarelPublicModel model = new BelrarelPublicModel();
                        model.setDetailUrl(planExplainUrl);
                        model.setH5PageType(500);
                        H5TransitionActivity.startToActivity(mContext, model);
                    }

                }
            });

            // Shown only when the response supplied a safety model whose image URL is non-empty.
            if (safety != null && !TextUtils.isEmpty(safety.getImgUrl())) {
                viewHolderForRecommend.mSafetyIv.setVisibility(View.VISIBLE);
                mContext.setViewImage(viewHolderForRecommend.mSafetyIv, safety.getImgUrl(), NoRes.class);
            } else {
                viewHolderForRecommend.mSafetyIv.setVisibility(View.GONE);
            }

            // The shared safety model is changed in place, taking page type 500 and its share
            // title as the title, before it is passed on. Every later click therefore sees those
            // values.
            viewHolderForRecommend.mSafetyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MaiDianHelper.m_020001(mContext, 8);
                    if (!TextUtils.isEmpty(safety.getDetailUrl())) {
                        safety.setH5PageType(500);
                        safety.setTitle(safety.getShareTitle());
                        H5TransitionActivity.startToActivity(mContext, safety);
                    }
                }
            });
        }

        /**
         * Flag 200 books: for periods 3, 6 and 12 it sends a period event, sends the user to login
         * when getLoginStatus is -1, or to asset certification when idVerified is not 1, then
         * opens AddBookingActivity. Flags 1 and 2 check only login for those periods, then flag 2
         * opens JoinDepositActivity and flag 1 opens DPlanActivity. Other periods skip every
         * check.
         */
        private void startIntent(int flag, int pos, int period) {
            if (flag == 200) {
                switch (period) {
                    case 3:
                        AppStatisticsUtil.onEvent(mContext, "20013");
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20105");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        // Verification is read at click time; only the value 1 lets the booking go
                        // on, and each refusal sends its own event.
                        int state = AppData.idVerified.get();
                        if (state != 1) {
                            AppStatisticsUtil.onEvent(mContext, "20106");
                            AssetsCertificationActivity.startToActivity(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20107");
                        break;
                    case 6:
                        AppStatisticsUtil.onEvent(mContext, "20016");
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20108");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        int state6 = AppData.idVerified.get();
                        if (state6 != 1) {
                            AppStatisticsUtil.onEvent(mContext, "20109");
                            AssetsCertificationActivity.startToActivity(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20110");
                        break;
                    case 12:
                        AppStatisticsUtil.onEvent(mContext, "20095");
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20111");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        int state12 = AppData.idVerified.get();
                        if (state12 != 1) {
                            AppStatisticsUtil.onEvent(mContext, "20112");
                            AssetsCertificationActivity.startToActivity(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20113");
                        break;
                }
                // Reached after the checks pass, or at once for a period without a case.
                AddBookingActivity.startToActivity(mContext, ((DepositModel) mDatas.get(pos)).getPeriod());
            } else {
                // The join paths ask only for login; identity verification is not checked here.
                switch (period) {
                    case 3:
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20084");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20086");
                        break;
                    case 6:
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20087");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20089");
                        break;
                    case 12:
                        if (AppData.getLoginStatus() == -1) {
                            AppStatisticsUtil.onEvent(mContext, "20090");
                            Util.startLoginToBack(mContext);
                            return;
                        }
                        AppStatisticsUtil.onEvent(mContext, "20092");
                        break;
                }
                // A flag other than 1 or 2 starts no screen after the login check.
                if (flag == 2) {
                    JoinDepositActivity.startToActivity(mContext,
                            ((DepositModel) mDatas.get(pos)).getPlanId(),
                            ((DepositModel) mDatas.get(pos)).getSid(),
                            ((DepositModel) mDatas.get(pos)).getPeriod(), true);
                } else if (flag == 1) {
                    // Flag 1 starts DPlanActivity through an Intent with a Bundle of plan fields,
                    // unlike toDPlanActivityDetail, which uses DPlanActivity.startToActivity.
                    DepositModel item = (DepositModel) mDatas.get(pos);
                    Bundle b = new Bundle();
                    // These key strings, including the capitalised "Period", form the contract
                    // with whatever reads the Intent extras.
                    b.putLong("planId", item.getPlanId());
                    b.putString("sid", item.getSid());
                    b.putInt("status", item.getStatus());
                    b.putInt("Period", item.getPeriod());
                    b.putInt("buttonType", item.getButtonType());
                    Intent in = new Intent(mContext, DPlanActivity.class);
                    in.putExtras(b);
                    startActivity(in);
                }
            }
        }

        /**
         * Holds the fields both row layouts share, so initBaseView can take either holder.
         */
        class BaseViewHolder {
            TextView insterest;//加息年化收益部分
            TextView period;//存期
            DetailSubmitTextView mDeposit_Join;//加入按钮
            ImageView mDizeng_icon;//第一存期的加息小红点
            TextView awardInsterestDesc;
            LinearLayout iocnLayout;
        }

        class ViewHolderForRdinary extends BaseViewHolder {
        }

        /**
         * Adds the views that only item_fragment_deposit has: the plan message, detail button,
         * minimum amount, plan explanation and safety images.
         */
        class ViewHolderForRecommend extends BaseViewHolder {

            TextView mPlanMsg;
            ImageView btn_detail;
            TextView mMinAmount;
            ImageView mImg_PlanExplain;
            ImageView mSafetyIv;
        }

    }

    /**
     * The dot icon is always hidden. A plan with period 12 shows getMaxInsterest and any other
     * period shows getMinInsterest, both with the pattern "#,##0.00", which in DecimalFormat terms
     * means grouping and two decimals, as in 1,234.50.
     */
    private void setInserstProvision(TextView insterest, ImageView mDizeng_icon, DepositModel item) {
        mDizeng_icon.setVisibility(View.GONE);
        if (item.getPeriod() == 12) {
            insterest
                    .setText(Util.formatNumb(
                            item.getMaxInsterest(),
                            "#,##0.00"));
        } else {
            insterest
                    .setText(Util.formatNumb(
                            item.getMinInsterest(),
                            "#,##0.00"));
        }
    }

    /**
     * Shown with a leading plus only when the award is above zero; zero or a negative value keeps
     * it hidden.
     */
    private void setAwardInsterestGone(TextView awardInsterestDesc, DepositModel item) {
        awardInsterestDesc.setVisibility(View.GONE);
        if (item.getAwardInsterest() > 0) {
            awardInsterestDesc.setVisibility(View.VISIBLE);
            awardInsterestDesc.setText("+" + Util.formatNumb(item.getAwardInsterest()));
        } else {
            awardInsterestDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Range-checked so that a listener captured for a position that no longer exists opens
     * nothing; with 3 plans only positions 0 to 2 pass.
     */
    private void toDPlanActivityDetail(final int position) {
        if (position >= 0 && position <= mDatas.size() - 1) {
            DepositModel item = (DepositModel) mDatas.get(position);
            DPlanActivity.startToActivity(mContext, item.getPlanId(), item.getSid(), item.getPeriod(), new StateControllerMode());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull calls requestHttp directly, without the mRefresh check that refreshHttp makes.
        requestHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load; the whole list comes in
        // one response.
        return false;
    }
}
