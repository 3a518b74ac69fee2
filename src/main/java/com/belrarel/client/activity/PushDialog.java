/*
 * Presents an incoming push message as a dialog-style screen that blocks other input. onCreate
 * closes at once when the extras, or the message under "obj", are missing. A message whose
 * platform is xiaomi is routed straight to its detail through PushTypeToDetail. Otherwise, the
 * confirm button routes the same way and closes, and the cancel button records a close event and
 * closes. Key events and unhandled touch events are swallowed, so those buttons are the way out.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PushTypeToDetail;

/**
 * TODO: Push消息弹出dialog
 *
 */
public class PushDialog extends BaseActivity {

    /**
     * Read in onCreate and used by every later callback; it is non-null once onCreate passes its
     * checks.
     */
    BelrarelPushMessage pushMessage;
    ImageView icon;
    TextView infoTv;
    TextView dialog_content, configBt, cancelBt;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        pushMessage = (BelrarelPushMessage) bundle.getSerializable("obj");
        if (null == pushMessage) {
            finish();
            return;
        }
        // Calling equalsIgnoreCase on the literal tolerates a null platform, which then takes the
        // dialog path.
        if ("xiaomi".equalsIgnoreCase(pushMessage.getPlatform())) {
            PushTypeToDetail.setPushType(this, 2, pushMessage);
            finish();
        }
        setContentView(R.layout.alert_dialog);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the text on every resume; this relies on bindViews having found the views in
        // onCreate.
        initData();
    }

    @Override
    protected void bindViews() {
        dialog_content = (TextView) findViewById(R.id.dialog_content);
        icon = (ImageView) findViewById(R.id.iconIv);
        icon.setImageResource(R.drawable.icon_message);
        configBt = (TextView) findViewById(R.id.dialog_confirm);
        cancelBt = (TextView) findViewById(R.id.dialog_cancel);
        configBt.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                PushTypeToDetail.setPushType(PushDialog.this, 2, pushMessage);
                finish();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The event label is the message id with "_AR" appended, so id 123 gives "123_AR".
                MaiDianHelper.M_060000(PushDialog.this, "关闭push", pushMessage.getMsg_id()+"_AR");
                finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only reports the click; the two buttons use their own listeners.
        VdsAgent.onClick(this, view);
    }

    private void initData() {
        dialog_content.setText(pushMessage.getAlert());
        configBt.setText("查看");
        cancelBt.setVisibility(View.VISIBLE);
        if (pushMessage.getType() == 8) {
            configBt.setText("查看");
            cancelBt.setVisibility(View.VISIBLE);
        } else {
            configBt.setText("查看");
            cancelBt.setVisibility(View.VISIBLE);
        }
    }

    // 屏蔽按键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling super consumes every key, including Back, so no key
        // reaches the views or closes the screen.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view handled, such as those outside the dialog, are consumed here, so
        // the default outside-touch handling never runs.
        return true;
    }
}
