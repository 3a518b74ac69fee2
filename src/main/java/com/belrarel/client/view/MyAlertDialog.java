/*
 * Builds a centered alert dialog that cannot be cancelled, with an icon picked by a type code, a
 * message, and optional confirm and cancel buttons. The Builder setters only store text, listeners
 * and the type. create() inflates the layout, hides buttons that have no text, and shows the
 * divider only when both buttons remain. It wires each button to the caller's
 * DialogInterface.OnClickListener and sizes the layout from the window's visible frame. Setter
 * calls must come before create(), because a dialog already built does not see later changes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.gartario.libs.xutil.XLog;

public class MyAlertDialog extends Dialog {

    public MyAlertDialog(Context context) {
        super(context);
    }

    public MyAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * Icon selector read only by create(). Types 2 and 3 pick their own drawables; type 1 and
         * any other value fall back to the reminder picture.
         */
        private int type = 0;

        private String positiveButtonText;
        private android.content.DialogInterface.OnClickListener positiveButtonClickListener;

        private String negativeButtonText;
        private android.content.DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Filled by create() from the freshly inflated layout, so each call to create() replaces
         * it.
         */
        private ImageView iconIv;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource must resolve to a plain String, because getText returns a CharSequence and
         * the cast needs that CharSequence to be a String.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setContentView(View v) {
            XLog.d(v.getId() + "");
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, android.content.DialogInterface.OnClickListener listener) {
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

        /**
         * Returns null and builds nothing when the builder has no context or the system offers no
         * inflater service.
         */
        public MyAlertDialog create() {
            if (context == null) {
                return null;
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return null;
            }

            // Final so that the anonymous click handlers below can pass this same dialog to the
            // caller's listener.
            final MyAlertDialog dialog;
            dialog = new MyAlertDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.alert_dialog, null);
            iconIv = (ImageView) layout.findViewById(R.id.iconIv);
            if (type == 1) {
                iconIv.setImageResource(R.drawable.pic_remind);
            } else if (type == 2) {
                iconIv.setImageResource(R.drawable.icon_message);
            } else if (type == 3) {
                iconIv.setImageResource(R.drawable.login_face);
            } else {
                iconIv.setImageResource(R.drawable.pic_remind);
            }
            // Counts the missing buttons. The divider is shown only when the count stays 0; for
            // example, positive text alone gives 1 and hides it.
            int flag = 0;
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialog_confirm)).setText(positiveButtonText);
                // A button that has text but no listener is still shown, but no click handler is
                // attached to it here.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The values -1 and -2 equal DialogInterface.BUTTON_POSITIVE and
                            // BUTTON_NEGATIVE, so one listener can tell the buttons apart by its
                            // 'which' argument.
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

            // A null message keeps whatever text the layout defines.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_content)).setText(message);
            }
            Window window = dialog.getWindow();
            Rect rect = new Rect();
            View view = window.getDecorView();
            // The visible frame of the dialog's window sets the layout's minimum width to 80% of
            // the frame; for example, a 1080 px frame gives 864 px.
            view.getWindowVisibleDisplayFrame(rect);
            layout.setMinimumWidth((int) (rect.width() * .8f));
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(layout);
            // Back presses and outside touches do not dismiss the dialog, so closing it is left to
            // the button listeners or other callers.
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Affects only dialogs created after this call, because the type is read in create().
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }

}
