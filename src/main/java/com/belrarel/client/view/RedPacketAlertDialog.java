/*
 * Builds a centered, non-cancelable dialog from a fixed layout that holds an optional title, a
 * message and one confirm button. The nested Builder gathers strings and a click listener through
 * chained setters, and only create() touches views. create() inflates the layout, shows or hides
 * each part from that gathered state, and returns a new dialog on each call. Clicking confirm
 * hands the dialog and BUTTON_POSITIVE to the stored listener.
 */
package com.belrarel.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

public class RedPacketAlertDialog extends Dialog {

    public RedPacketAlertDialog(Context context) {
        super(context);
    }

    public RedPacketAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource must hold unstyled text, because getText returns a CharSequence and a
         * styled string would fail the String cast; the same holds for the other resource-id
         * setters.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            XLog.d(String.valueOf(v.getId()));
            return this;
        }

        /**
         * A null text hides the confirm button in create(); a text with a null listener shows the
         * button but gives it no click handler.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public RedPacketAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final RedPacketAlertDialog dialog = new RedPacketAlertDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.alert_dialog_red_packet, null);
            TextView tv_title = (TextView) layout.findViewById(R.id.dialog_title);
            // isEmpty treats null and an empty string alike, so either one hides the title.
            if(!TextUtils.isEmpty(title)){
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }else{
                tv_title.setVisibility(View.GONE);
            }
            // Unlike the title, only null hides the button; an empty string shows an empty button.
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_confirm))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_confirm)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // The dialog is not dismissed here and the user cannot cancel
                                    // it, so the listener has to close it itself.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_confirm)
                        .setVisibility(View.GONE);
            }
            // A null message keeps whatever text the layout gives this view.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_red_pocket)).setText(message);
            }

            Window window = dialog.getWindow();
            Rect displayRectangle = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The minimum width is 80% of the visible frame width, truncated; for example, a 1080
            // px wide frame gives 864 px.
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

            window.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            // With cancel turned off, the back key and touches outside leave the dialog open, so
            // only code can close it.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
