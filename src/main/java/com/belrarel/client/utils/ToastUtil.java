/*
 * Shows a short, centered toast built from the my_toast layout, keeping at most one alive: any
 * previous toast is cancelled before the new one is created. The VdsAgent showToast call is what
 * displays it.
 */
package com.belrarel.client.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belrarel.client.R;

public class ToastUtil {

    private static Toast mToast;

    public static void showToast(Context context, String desc) {

        // Empty messages and any containing 在其他地方 are skipped silently.
        if (TextUtils.isEmpty(desc) || desc.contains("在其他地方")) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.my_toast, null);
        // Minimum width is 60% of screen width, e.g. 1080 px gives 648 px.
        view.setMinimumWidth((int) (Util.getScreenWidth(context) * 0.6f));
        TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);

        tv.setText(desc);
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(view);
        // mToast is a Toast here, so the else branch runs and VdsAgent.showToast displays it.
        if (!(mToast instanceof Toast)) {
            mToast.show();
        } else {
            VdsAgent.showToast(mToast);
        }
    }
}
