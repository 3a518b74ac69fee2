/*
 * Shows a centered loading dialog with a frame animation and a fixed message text.
 * Builder.create() inflates the layout, sizes its panel, takes the AnimationDrawable from the
 * image and gives it to the dialog. The dialog starts that animation in show() and stops it in
 * dismiss(). Clicks that reach onClick are reported to the listener set through
 * setOnCancelListener.
 */
package com.belrarel.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

public class SecurityLoadingProgressDialog extends Dialog implements View.OnClickListener {
    private DialogInterface.OnCancelListener onCancelListener;
    private AnimationDrawable drawable;

    public SecurityLoadingProgressDialog(Context context) {
        super(context, R.style.dialog_router);
    }

    public SecurityLoadingProgressDialog(Context context, int theme) {
        super(context, R.style.dialog_router);
    }

    /**
     * create() sets this, and both show() and dismiss() use it, so a dialog built any other way
     * needs it set before either call.
     */
    public void setDrawable(AnimationDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void show() {
        // The animation starts only once the window is shown.
        super.show();
        drawable.start();
    }

    @Override
    public void dismiss() {
        // Skips the platform dismiss when the dialog is not shown, but stops the animation in
        // either case.
        if (isShowing())
            super.dismiss();
        drawable.stop();
    }

    public void setMessage(CharSequence message) {
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        if (onCancelListener != null) {
            onCancelListener.onCancel(this);
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        // Also kept here so onClick can report this dialog as cancelled; the dialog is not
        // dismissed there.
        this.onCancelListener = onCancelListener;
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SecurityLoadingProgressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SecurityLoadingProgressDialog dialog = new SecurityLoadingProgressDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_loading_security, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // These are RelativeLayout params, so the panel's parent in the layout must be a
            // RelativeLayout. The width is 60% of the screen width; for example, 1080 px gives 648
            // px.
            layout.findViewById(R.id.ll_dialog)
                    .setLayoutParams(new RelativeLayout.LayoutParams((int) (Util.getScreenWidth(context) * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView ivLoading = (ImageView) layout.findViewById(R.id.iv_loading);
            ivLoading.setImageResource(R.drawable.securityloading);
            ((TextView) layout.findViewById(R.id.tv_message)).setText("安全支付中...");

            // Works only while the securityloading drawable is an animation list; any other
            // drawable type would fail this cast.
            AnimationDrawable ad = (AnimationDrawable) ivLoading.getDrawable();
            dialog.setDrawable(ad);

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
