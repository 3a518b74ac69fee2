/*
 * Parses the start-up response without calling the base parse. It reads code, msg, status and
 * token itself, stores any token it receives in AppData, binds body to the caller's class, and
 * then acts on certain codes.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.utils.ErrorUtils;
import com.belrarel.client.utils.MaiDianHelper;

import org.json.JSONObject;

public class StartResponse extends BaseResponse {
    public BaseModel item;
    /**
     * The context is kept so the 802 branch can pass it to the helpers.
     */
    private Context context;

    public StartResponse(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        if (null != jobj) {
            if (!jobj.isNull("code") && jobj.has("code")) {
                // code is read as a string and converted with Integer.valueOf, so a non-numeric
                // code throws NumberFormatException.
                this.msgCode = Integer.valueOf(jobj.getString("code"));
            }
            if (!jobj.isNull("msg") && jobj.has("msg")) {
                this.msgDesc = jobj.getString("msg");
            }
            if (!jobj.isNull("status") && jobj.has("status")) {
                this.status = jobj.getInt("status");
            }
            if (!jobj.isNull("token") && jobj.has("token")) {
                AppData.token.set(jobj.getString("token"));
            }
            if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
                item = (BaseModel) com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"),
                        cls);
            }
            // When status is 902 and AppData's login status is not -1, msgCode is overwritten with
            // -100, which replaces the server code before the checks below.
            if (status == 902 && AppData.getLoginStatus() != -1) {
                msgCode = -100;
            }

            if (msgCode == 800 || msgCode == 801) {

            } else if (msgCode == 802) {
                // For code 802 an event is recorded, and then ErrorUtils.getPublicKey is called
                // with the stored context.
                MaiDianHelper.M_91000(context, "code是802");
                ErrorUtils.getPublicKey(context);
            }
        }
    }
}
