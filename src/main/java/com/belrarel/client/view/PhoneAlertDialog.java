/*
 * Builds a centered dialog that cannot be cancelled and shows a message, a separate phone-number
 * line, and optional confirm and cancel buttons. The Builder setters store text and listeners.
 * create() inflates the layout, hides buttons that have no text, and shows the divider only when
 * both buttons remain. It forwards clicks to the caller's DialogInterface.OnClickListener together
 * with the dialog, and sizes the layout from the window's visible frame. All setters must run
 * before create(), which reads them once.
 */
package com.belrarel.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

public class PhoneAlertDialog extends Dialog {
    public PhoneAlertDialog(Context context) {
        super(context);
    }

    public PhoneAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        private String message;
        /**
         * Shown in its own text view, separate from the message.
         */
        private String tel;
        
        private String positiveButtonText;
        private android.content.DialogInterface.OnClickListener positiveButtonClickListener;

        private String negativeButtonText;
        private android.content.DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        public Builder setMessageTel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder setContentView(View v) {
            XLog.d(v.getId()+"");
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
            // The cast requires the resource text to be a plain String, not a styled CharSequence.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, android.content.DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public PhoneAlertDialog create() {
            // The context must be non-null, because the inflater and the inflated layout are used
            // without checks.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PhoneAlertDialog dialog;
            // Built before the buttons so that the click handlers can pass this dialog to the
            // caller's listeners.
            dialog = new PhoneAlertDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.phone_alert_dialog, null);
            // set button
            int flag = 0;
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_confirm)).setText(positiveButtonText);
                // A button that has text but no listener is shown with no click handler attached
                // here.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The values -1 and -2 equal DialogInterface.BUTTON_POSITIVE and
                            // BUTTON_NEGATIVE, which lets one listener serve both buttons.
                            positiveButtonClickListener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                flag += 1;
                layout.findViewById(R.id.dialog_confirm).setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_cancel)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            negativeButtonClickListener.onClick(dialog, -2);
                        }
                    });
                }
            } else {
                flag += 1;
                layout.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            }

            View v_line = (View) layout.findViewById(R.id.v_center_line);
            if (flag > 0) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }

            TextView textView = (TextView) layout.findViewById(R.id.dialog_content_tel);
            // The phone number and the message are passed to setText even when null, which
            // replaces the layout's own text.
            textView.setText(tel);
            TextView tv_title = (TextView) layout.findViewById(R.id.dialog_content);
            tv_title.setText(message);
            Window window = dialog.getWindow();
            Rect rect = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            // The minimum width becomes 80% of the window's visible frame; for example, a 720 px
            // frame gives 576 px.
            layout.setMinimumWidth((int) (rect.width() * .8f));
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(layout);
            // Back presses and outside touches do not close the dialog, so dismissal is left to
            // the button listeners or other callers.
            dialog.setCancelable(false);
            return dialog;
        }
    }

}
