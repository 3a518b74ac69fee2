/*
 * Builds a download progress dialog in code. Builder collects the title and optional cancel text
 * and listener; create lays out a white rounded panel and keeps the bar and percentage text in
 * Builder fields, which updateProcess then writes into. Since those views live on the Builder,
 * updateProcess drives the dialog from its latest create call, and like any view update it belongs
 * on the UI thread.
 */
package com.belrarel.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;

/**
 * 下载进度框 of the app update: a title, a horizontal bar with the percentage under it, and an
 * optional cancel button. The downloader moves the bar through Builder.updateProcess. It cannot
 * be dismissed with the back key.
 */
public class UpdateProgressDialog extends Dialog {

    public UpdateProgressDialog(Context context) {
        super(context);
    }

    public UpdateProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Set by create; null until then, which is the check updateProcess uses.
         */
        private ProgressBar progressBar;
        private TextView progressText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Shows progress percent (0 to 100) on the dialog made by create; before create it does
         * nothing.
         */
        public void updateProcess(int progress) {
            if (progressBar == null) {
                return;
            }
            // Clamped: 130 shows 100%, -5 shows 0%.
            int value = Math.max(0, Math.min(100, progress));
            progressBar.setProgress(value);
            progressText.setText(value + "%");
        }

        public UpdateProgressDialog create() {
            final UpdateProgressDialog dialog = new UpdateProgressDialog(context, R.style.Dialog);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // In pixels via dp: at density 1.5, 20dp becomes 30 px.
            layout.setPadding(dp(20), dp(18), dp(20), dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(6));
            layout.setBackgroundDrawable(background);

            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setTextColor(Color.rgb(51, 51, 51));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleTv.setGravity(Gravity.CENTER);
            layout.addView(titleTv, matchWrap());

            // The horizontal style gives a determinate bar instead of a spinner; with max 100 the
            // value is the percent.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            LinearLayout.LayoutParams barParams = matchWrap();
            barParams.topMargin = dp(16);
            layout.addView(progressBar, barParams);

            progressText = new TextView(context);
            progressText.setText("0%");
            progressText.setTextColor(Color.rgb(153, 153, 153));
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            progressText.setGravity(Gravity.RIGHT);
            layout.addView(progressText, matchWrap());

            // Without button text there is no button, and with setCancelable(false) the dialog
            // closes only from code.
            if (negativeButtonText != null) {
                TextView negative = new TextView(context);
                negative.setText(negativeButtonText);
                negative.setTextColor(Color.rgb(102, 102, 102));
                negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                negative.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
                buttonParams.topMargin = dp(8);
                layout.addView(negative, buttonParams);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the VdsAgent analytics agent before handling it.
                        VdsAgent.onClick(this, v);
                        // With a listener, closing is left to it: the dialog stays open unless the
                        // listener dismisses it.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            Window window = dialog.getWindow();
            Rect displayRectangle = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // Minimum panel width is 80% of the visible display frame: a 1080 px frame gives 864
            // px.
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            // Blocks both the back key and taps outside the dialog.
            dialog.setCancelable(false);
            return dialog;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int dp(float value) {
            // Rounds to nearest: 3dp at density 1.5 is 4.5 + 0.5, which gives 5 px.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
