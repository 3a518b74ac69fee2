/*
 * Shows a two-button phone dialog and opens the dialler with its number. Each public
 * showPhoneDialog overload fills in defaults and passes to the private one: the hotline title and
 * numbers, or a caller's own message and numbers, plus event ids that are null unless given. The
 * private method builds a PhoneAlertDialog whose call button records callEventId and hands the
 * dial number to callPhone. Its cancel button records only cancelEventId. callPhone can also be
 * used alone to dial any number without the dialog.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.view.PhoneAlertDialog;

/**
 * The "call us" dialog (customer hotline or a bank's hotline) and the dialling itself.
 */
public class PhoneAlertFactory {

    /** Shown in the dialog. */
    public static final String SERVICE_PHONE_SHOW = "400-000-0000";
    /** Dialled. */
    public static final String SERVICE_PHONE = "4000000000";

    /** The customer hotline. */
    public static void showPhoneDialog(Activity activity) {
        showPhoneDialog(activity, "客服热线", SERVICE_PHONE_SHOW, SERVICE_PHONE, null, null);
    }

    /** The customer hotline; callEventId is recorded when the user calls. */
    public static void showPhoneDialog(Activity activity, String callEventId) {
        showPhoneDialog(activity, "客服热线", SERVICE_PHONE_SHOW, SERVICE_PHONE, callEventId, null);
    }

    /** The customer hotline; one event for calling, one for cancelling. */
    public static void showPhoneDialog(Activity activity, String callEventId, String cancelEventId) {
        showPhoneDialog(activity, "客服热线", SERVICE_PHONE_SHOW, SERVICE_PHONE, callEventId, cancelEventId);
    }

    /** Any number: the message, the number as shown and the number dialled. */
    public static void showPhoneDialog(Activity activity, String message, String showTel, String tel) {
        showPhoneDialog(activity, message, showTel, tel, null, null);
    }

    private static void showPhoneDialog(final Activity activity, String message, String showTel, final String tel,
                                        final String callEventId, final String cancelEventId) {
        // A null or finishing activity gets no dialog, so nothing is attached to a screen that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PhoneAlertDialog.Builder builder = new PhoneAlertDialog.Builder(activity);
        builder.setMessage(message);
        // The shown text falls back to the dialled number when showTel is empty; for example,
        // showTel null with tel "4000000000" shows "4000000000".
        builder.setMessageTel(TextUtils.isEmpty(showTel) ? tel : showTel);
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The dialog closes before the event is recorded and the dialler opens; a null or
                // empty event id records nothing.
                dialog.dismiss();
                if (!TextUtils.isEmpty(callEventId)) {
                    AppStatisticsUtil.onEvent(activity, callEventId);
                }
                callPhone(activity, tel);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancelling only closes the dialog and, when cancelEventId is set, records it;
                // nothing is dialled.
                dialog.dismiss();
                if (!TextUtils.isEmpty(cancelEventId)) {
                    AppStatisticsUtil.onEvent(activity, cancelEventId);
                }
            }
        });
        VdsAgent.showDialog(builder.create());
    }

    /** Opens the dialler with the number; nothing without one. */
    public static void callPhone(Activity activity, String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        // ACTION_DIAL only opens the dialler with the number filled in. Dashes are stripped first,
        // so "400-000-0000" becomes tel:4000000000.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.replace("-", "")));
        activity.startActivity(intent);
    }
}
