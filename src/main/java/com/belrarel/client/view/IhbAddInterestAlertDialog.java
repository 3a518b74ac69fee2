/*
 * Builds the coupon-use dialog in code, with no layout file. The Builder collects the texts, the
 * coupon id, the activity and the cancel listener, and create lays out a rounded white card with
 * the message, the rate, an optional days line and a row of buttons. The cancel button hands the
 * dialog to the caller's listener or, without one, just dismisses it. The confirm button dismisses
 * first and then posts the use request, whose outcome is shown only as a toast. The builder's
 * fields are read in create and again when confirm is pressed, so a setter called after create
 * still changes what the request sends.
 */
package com.belrarel.client.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.http.ServerAddr;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.utils.Constants;
import com.belrarel.client.utils.ToastUtil;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 零存宝+加息券使用确认框: the question, the coupon's rate and days, and two buttons. The confirm
 * button uses the coupon itself (ServerAddr.ADD_INTEREST_USE with the coupon id); on success the
 * coupon list is told to reload (Constants.MYPLUSCOUPONS).
 */
public class IhbAddInterestAlertDialog extends Dialog {

    public IhbAddInterestAlertDialog(Context context) {
        super(context);
    }

    /**
     * The Builder passes R.style.Dialog here; the one-argument constructor keeps the platform's
     * default dialog theme.
     */
    public IhbAddInterestAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the builder, so calls can be chained.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String addInterestLimit;
        private String day;
        /**
         * Stays 0 when setText is never called, and 0 is then what the request sends.
         */
        private long addInterestId;
        private String positiveButtonText;
        private Activity positiveActivity;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param addInterestLimit 加息额度, shown as given (for example "0.5%")
         * @param day              加息天数
         * @param addInterestId    the coupon used by the confirm button
         */
        public Builder setText(String addInterestLimit, String day, long addInterestId) {
            this.addInterestLimit = addInterestLimit;
            this.day = day;
            this.addInterestId = addInterestId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The activity is the one the use request and its toasts belong to.
         */
        public Builder setPositiveButton(String positiveButtonText, Activity activity) {
            this.positiveButtonText = positiveButtonText;
            this.positiveActivity = activity;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public IhbAddInterestAlertDialog create() {
            final IhbAddInterestAlertDialog dialog = new IhbAddInterestAlertDialog(context, R.style.Dialog);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The GradientDrawable with a corner radius gives the card its rounded white
            // background.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(6));
            layout.setBackgroundDrawable(background);

            // Padding of 20dp on three sides and only 10dp below keeps the rate line close under
            // the message.
            TextView messageTv = createText(message, 16, Color.rgb(51, 51, 51));
            messageTv.setPadding(dp(20), dp(20), dp(20), dp(10));
            layout.addView(messageTv, matchWrap());

            // The rate is shown exactly as it was passed to setText; nothing here formats it.
            TextView rateTv = createText("加息额度: " + addInterestLimit, 14, Color.rgb(240, 80, 60));
            layout.addView(rateTv, matchWrap());
            // "0" and empty mean no fixed duration, as the coupon list shows no days then.
            if (!TextUtils.isEmpty(day) && !"0".equals(day)) {
                TextView dayTv = createText("可加息" + day + "天", 14, Color.rgb(153, 153, 153));
                dayTv.setPadding(0, dp(4), 0, 0);
                layout.addView(dayTv, matchWrap());
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The row has a fixed 46dp height. Each button gets width 0 and weight 1, so a single
            // button fills the row and two buttons share it equally.
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(46));
            buttonsParams.topMargin = dp(16);
            layout.addView(buttons, buttonsParams);

            // A button is added only when its text was set, so a builder without setNegativeButton
            // shows the confirm button alone.
            if (negativeButtonText != null) {
                TextView negative = createText(negativeButtonText, 16, Color.rgb(102, 102, 102));
                buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A listener receives the dialog and BUTTON_NEGATIVE and must dismiss the
                        // dialog itself; without a listener the tap only dismisses.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (positiveButtonText != null) {
                TextView positive = createText(positiveButtonText, 16, Color.rgb(240, 80, 60));
                buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog is already gone while the request runs, so the result can
                        // appear only as a toast.
                        dialog.dismiss();
                        useAddInterest();
                    }
                });
            }

            Window window = dialog.getWindow();
            Rect displayRectangle = new Rect();
            // The visible frame of the window's decor view is measured before setContentView, and
            // its width sets the card's minimum width.
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // For example, a frame 1080 px wide gives a minimum width of 864 px, so short texts do
            // not shrink the card.
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 立即使用加息券. Uses the positive activity, or the builder's context when none was given.
         */
        private void useAddInterest() {
            // Falling back to the builder's context lets the request and its toasts go ahead when
            // setPositiveButton was given a null activity or never called.
            final Context requestContext = positiveActivity != null ? positiveActivity : context;
            ReqParam param = new ReqParam(requestContext);
            // The coupon id is sent under exactly this key.
            param.put("addInsterestId", addInterestId);
            HttpClientUtils.post(requestContext, ServerAddr.ADD_INTEREST_USE, param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // BaseResponse fills msgCode and msgDesc from the JSON, and msgCode 1 is the
                    // only value treated as success.
                    BaseResponse resp = new BaseResponse(requestContext);
                    resp.parse(response);
                    if (resp.msgCode == 1) {
                        // An empty message from the server falls back to the fixed success text.
                        ToastUtil.showToast(requestContext, TextUtils.isEmpty(resp.msgDesc) ? "使用成功" : resp.msgDesc);
                        // The coupon list reloads, so the used coupon shows its new state.
                        ThreadUtil.sendMessage(Constants.MYPLUSCOUPONS);
                    } else {
                        // Any other code shows the server's message as it is, and the coupon list
                        // is not reloaded.
                        ToastUtil.showToast(requestContext, resp.msgDesc);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // A failed request shows a fixed network-error toast and sends no reload
                    // message.
                    ToastUtil.showToast(requestContext, "网络异常，请稍后重试");
                }
            });
        }

        /**
         * Every text in the dialog is centred and sized in sp, so it follows the user's font
         * scale.
         */
        private TextView createText(String text, int sizeSp, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Converts dp to pixels with the screen density and rounds half up; at density 3, dp(6)
         * gives 18 and dp(46) gives 138.
         */
        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
