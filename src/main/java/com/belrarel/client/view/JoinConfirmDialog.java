/*
 * Builds the investment confirmation dialog entirely in code. Builder collects the display strings
 * and the two listeners. create() then assembles a white, rounded, vertical layout with a title,
 * one label and value row per amount (made by addRow), and a bar holding two equal-width text
 * buttons. Cancel calls the negative listener, or dismisses the dialog when there is none. Confirm
 * only calls the positive listener, so without one it does nothing. The dialog cannot be
 * cancelled, so only these handlers close it.
 */
package com.belrarel.client.view;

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

/**
 * 购买确认框 of every product: the amount, the red packet used, the balance, the interest coupon
 * (only when one is given) and the amount actually paid, with cancel and confirm buttons. Build it
 * through Builder. Neither button dismisses the dialog by itself; the listeners do.
 */
public class JoinConfirmDialog extends Dialog {

    public JoinConfirmDialog(Context context) {
        super(context);
    }

    public JoinConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder for chaining, and each create() call builds a new, separate
     * dialog from the current values.
     */
    public static class Builder {
        private Context context;
        private String amount;
        private String redPacket;
        private String balance;
        private String interestCoupon;
        private String payAmount;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param amount         投资金额
         * @param redPacket      红包抵扣
         * @param balance        账户余额
         * @param interestCoupon 加息券; null or empty hides the row
         * @param payAmount      实际支付
         */
        public Builder setText(String amount, String redPacket, String balance, String interestCoupon, String payAmount) {
            // The strings are shown as given, with no number formatting applied here.
            this.amount = amount;
            this.redPacket = redPacket;
            this.balance = balance;
            this.interestCoupon = interestCoupon;
            this.payAmount = payAmount;
            return this;
        }

        /**
         * For products without interest coupons.
         */
        public Builder setText(String amount, String redPacket, String balance, String payAmount) {
            // Passes a null coupon, so create() leaves out the coupon row.
            return setText(amount, redPacket, balance, null, payAmount);
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public JoinConfirmDialog create() {
            // Final so that the button handlers below can pass this dialog to the listeners and
            // dismiss it.
            final JoinConfirmDialog dialog = new JoinConfirmDialog(context, R.style.Dialog);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(6));
            layout.setBackgroundDrawable(background);

            TextView title = new TextView(context);
            title.setText("确认投资");
            title.setTextColor(Color.rgb(51, 51, 51));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(18), 0, dp(12));
            layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A unit of 元 is appended to each value. Because this is string concatenation, a null
            // value shows as "null元".
            addRow(layout, "投资金额", amount + "元");
            addRow(layout, "红包抵扣", redPacket + "元");
            addRow(layout, "账户余额", balance + "元");
            // The coupon value is shown without a unit.
            if (!TextUtils.isEmpty(interestCoupon)) {
                addRow(layout, "加息券", interestCoupon);
            }
            // addRow returns the value view, so the paid amount can be coloured red after it is
            // added.
            TextView pay = addRow(layout, "实际支付", payAmount + "元");
            pay.setTextColor(Color.rgb(240, 80, 60));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(46));
            buttonsParams.topMargin = dp(16);
            layout.addView(buttons, buttonsParams);

            TextView cancel = createButton("取消", Color.rgb(102, 102, 102));
            TextView confirm = createButton("确认", Color.rgb(240, 80, 60));
            // Both buttons have zero width and weight 1, so each takes half of the bar.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO SDK before the app's own handling.
                    VdsAgent.onClick(this, v);
                    if (negativeButtonClickListener != null) {
                        // The listener receives this dialog and BUTTON_NEGATIVE, and closing the
                        // dialog is then up to the listener.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // There is no fallback here, so without a positive listener a tap on confirm
                    // leaves the dialog open.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            Window window = dialog.getWindow();
            Rect displayRectangle = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // 80% of the visible frame, as the app's other alerts.
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            // The back key and touches outside the dialog do not close it.
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Adds a label on the left and the value on the right; returns the value view.
         */
        private TextView addRow(LinearLayout parent, String label, String value) {
            // Each row has 20dp of horizontal and 6dp of vertical padding.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp(20), dp(6), dp(20), dp(6));

            TextView labelTv = new TextView(context);
            labelTv.setText(label);
            labelTv.setTextColor(Color.rgb(153, 153, 153));
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // With weight 1 the label takes all spare width, which pushes the value to the right
            // edge.
            row.addView(labelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            TextView valueTv = new TextView(context);
            valueTv.setText(value);
            valueTv.setTextColor(Color.rgb(51, 51, 51));
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            valueTv.setGravity(Gravity.RIGHT);
            row.addView(valueTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return valueTv;
        }

        private TextView createButton(String text, int color) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            return button;
        }

        private int dp(float value) {
            // Converts dp to pixels and rounds to nearest. For example, 6dp at density 3 gives
            // 18.5, truncated to 18.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
