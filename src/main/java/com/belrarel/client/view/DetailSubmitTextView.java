/*
 * Purchase button whose text, colors, background and enabled state come from a per-product model
 * chosen by a code. The model turns a state code from the caller into a ResModel, which is applied
 * to the button; button type 3 then overrides it with a reservation look. The view reports back
 * through three optional callbacks: countdown ticks, whether the surrounding views switch to their
 * reservation layout, and countdown completion. The expected order is setProductType and
 * setButtonType, then dealWithViewState.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.belrarel.client.R;
import com.belrarel.client.utils.CountDownUpdateImpl;
import com.belrarel.client.utils.detail.DetailHelper;
import com.belrarel.client.utils.detail.interactor.DetailButtonStateAble;
import com.belrarel.client.utils.detail.mode.BaseDetailButtonTypeModel;
import com.belrarel.client.utils.detail.mode.DPPlanButtonTypeModel;
import com.belrarel.client.utils.detail.mode.IHuobaoModel;
import com.belrarel.client.utils.detail.mode.PMDetailButtonTypeModel;
import com.belrarel.client.utils.detail.mode.ResModel;

public class DetailSubmitTextView extends ThinTextView implements DetailButtonStateAble, CountDownUpdateImpl {

    /**
     * These callback fields stay null until set, and each use checks for null first.
     */
    DetailButtonCountDownAble detailButtonCountDownAble;
    DetailButtonOtherViewStateAble detailButtonOtherViewStateAble;
    DetailButtonCountUpdateFinishImpl detailButtonCountUpdateFinishImpl;
    BaseDetailButtonTypeModel detailButtonTypeString;
    DetailHelper detailHelper;
    /**
     * -100 is simply a value other than 3, so a new view is not treated as a reservation until
     * setButtonType is called.
     */
    private int mButtonType = -100;
    /**
     * Holds the XML attribute value, which defaults to true. Later setEnabled calls do not change
     * it, so isEnable() reports the attribute, not the current enabled state.
     */
    private boolean isEnable;

    /**
     * This constructor skips reading attributes and creating the helper, which leaves detailHelper
     * null and the enabled state at the view default.
     */
    public DetailSubmitTextView(Context context) {
        super(context);
    }

    public DetailSubmitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(context, attrs);
        initHelper();
    }

    public DetailSubmitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributeSet(context, attrs);
        initHelper();
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // The array returned by obtainStyledAttributes must be recycled once read, hence the
        // recycle call right after index 0 is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DetailSubmitTextView_enable);
        isEnable = ta.getBoolean(0, true);
        ta.recycle();
    }

    private void initHelper() {
        detailHelper = new DetailHelper();
        setEnabled(isEnable);
    }

    /*Interactor*/

    public void dealWithViewState(int state, long openTime, long endTime, long localTime,
            DetailButtonCountUpdateFinishImpl detailButtonCountUpdateFinishImpl) {
        if (detailButtonCountUpdateFinishImpl != null) {
            this.detailButtonCountUpdateFinishImpl = detailButtonCountUpdateFinishImpl;
        }
        // Needs a model from setProductType; without one detailButtonTypeString is null and this
        // line throws.
        setSubmitTextViewRes(getResModeOfSubmitTextView(state));

        // A reservation button ignores the state's look and takes the model's reservation text
        // with a fixed enabled style.
        if (isReservation()) {
            setTextViewButtonTypeReservation();
        }

        if (detailButtonOtherViewStateAble != null) {
            // Tells the container to hide its balance row for reservations and to show it
            // otherwise.
            detailButtonOtherViewStateAble.viewVisible(mButtonType == 3);
        }

    }

    private ResModel getResModeOfSubmitTextView(int state) {
        return detailButtonTypeString.getSubmitTextViewResMode(state);
    }

    /** 按钮类型 3 为预约 */
    private boolean isReservation() {
        return mButtonType == 3;
    }

    /*VIEW*/

    @Override public void productNowInvestment() {
    }

    @Override public void productSoldOut() {
    }

    public void setTextViewButtonTypeReservation() {
        setText(detailButtonTypeString.reservation);
        setTextColor(getResources().getColor(R.color.v4_fontColor_6));
        // Enabled whatever the state was, and even after an earlier setInvestPermissionIsEnable.
        setEnabled(true);
        setBackgroundResource(R.drawable.btn_buy1_b);
    }

    public void setInvestPermissionIsEnable() {
        setEnabled(false);
    }

    public void setSubmitTextViewRes(ResModel resModel) {
        setText(resModel.text);
        setEnabled(resModel.isEnable);
        // A resource id of zero means the model does not set that attribute, so the current
        // background or text color is kept.
        if (resModel.backGroupResId != 0) {
            setBackgroundResource(resModel.backGroupResId);
        }
        if (resModel.textdColor != 0) {
            setTextColor(getResources().getColor(resModel.textdColor));
        }
    }

    @Override public void cancel() {

    }

    @Override @Deprecated public void countFinish() {
        if (detailButtonCountUpdateFinishImpl != null) {
            detailButtonCountUpdateFinishImpl.countDownFinish();
        }
    }

    /**
     * Passes the tick to the countdown callback, then repaints. Type 3 gets the reservation style;
     * any other type gets the disabled "即将开始" style.
     */
    @Override @Deprecated public void countUpdate(String downTime) {
        if (detailButtonCountDownAble != null) {
            detailButtonCountDownAble.countDown(downTime);
        }
        if (isReservation()) {
            setTextViewButtonTypeReservation();
        } else {
            rightOffToStart();
        }
    }

    private void rightOffToStart() {
        setText("即将开始");
        setBackgroundResource(R.drawable.btn_buy1_d);
        setTextColor(getResources().getColor(R.color.v4_fontColor_5));
        setEnabled(false);
    }

    public void setBaseDetailButtonString(BaseDetailButtonTypeModel detailButtonTypeString) {
        this.detailButtonTypeString = detailButtonTypeString;
    }

    public DetailSubmitTextView setProductType(int productType) {
        // Codes outside 1 to 3 leave the previous model in place.
        switch (productType) {
            case 1:
                setBaseDetailButtonString(DPPlanButtonTypeModel.getInstance());
                break;
            case 2:
                setBaseDetailButtonString(IHuobaoModel.getInstance());
                break;
            case 3:
                setBaseDetailButtonString(PMDetailButtonTypeModel.getInstance());
                break;
        }
        return this;
    }

    public DetailSubmitTextView setButtonType(int type) {
        this.mButtonType = type;
        return this;
    }

    /**
     * Only views built through the attribute constructors have a helper, so on others this call
     * does nothing.
     */
    @Deprecated public DetailSubmitTextView cancelDown() {
        if (detailHelper != null) {
            detailHelper.cancelCountDown();
        }
        return this;
    }

    public void setDetailButtonCallBack(DetailButtonCountDownAble detailButtonCountDownAble,
            DetailButtonOtherViewStateAble detailButtonOtherViewStateAble) {
        this.detailButtonCountDownAble = detailButtonCountDownAble;
        this.detailButtonOtherViewStateAble = detailButtonOtherViewStateAble;
    }

    /**
     * Changes only the current enabled state; isEnable() still returns the XML value.
     */
    public void setViewOnClickIsEnable(boolean isEnable) {
        setEnabled(isEnable);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public interface DetailButtonOtherViewStateAble {
        void viewVisible(boolean isVisible);
    }

    public interface DetailButtonCountDownAble {
        void countDown(String time);
    }

    public interface DetailButtonCountUpdateFinishImpl {
        void countDownFinish();
    }
}
