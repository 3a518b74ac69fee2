/*
 * Builds a centered alert dialog that cannot be cancelled, from an inflated layout with a message
 * and up to two buttons. The Builder collects the message, button texts and listeners, and
 * create() wires them into the layout. It hides any button without text, and hides the divider
 * between the buttons when either one is missing.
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

public class LoginErrorAlertDialog extends Dialog {

	public LoginErrorAlertDialog(Context context) {
		super(context);
	}

	public LoginErrorAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Nothing is built until create(), and each setter returns the builder for chaining.
	 */
	public static class Builder {
		private Context context;
		private String message;
		private String negativeButtonText;
		private String positiveButtonText;
		private OnClickListener negativeButtonClickListener;
		private OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;

		}

		/**
		 * Set the positive button resource and its listener
		 */
		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and its listener
		 */
		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and its listener
		 */
		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and its listener
		 */
		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setMsg(String msg) {
			this.message = msg;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public LoginErrorAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final LoginErrorAlertDialog dialog = new LoginErrorAlertDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.login_error_dialog, null);
			TextView mTv_msg=(TextView)layout.findViewById(R.id.tv_msg);
			// A null or empty message falls back to a fixed unlock notice text.
			if (!TextUtils.isEmpty(message)) {
				mTv_msg.setText(message);
			}else{
				mTv_msg.setText("账号将于(24小时之后的时间)自动解锁");
			}
			// Counts missing buttons: 0 keeps the divider between them, while 1 or 2 hides it.
			int missFlag = 0;
			// set the confirm button
			if (positiveButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_confirm)).setText(positiveButtonText);
				// set the confirm button listener
				if (positiveButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							// Each click is first reported to the GrowingIO VdsAgent, then
							// handled.
							VdsAgent.onClick(this, v);
							// With a listener set, the dialog is not dismissed automatically; the
							// listener receives the dialog and BUTTON_POSITIVE and decides whether
							// to close it.
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				} else {
					((TextView) layout.findViewById(R.id.dialog_confirm)).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							// Without a listener, the button just dismisses the dialog.
							dialog.dismiss();
						}
					});
				}
			} else {
				// With no text, the confirm button is hidden even if a listener was set.
				missFlag++;
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.dialog_confirm).setVisibility(View.GONE);
			}

			if (negativeButtonText != null) {
				((TextView) layout.findViewById(R.id.dialog_cancel)).setText(negativeButtonText);
				// set the cancel button listener
				if (negativeButtonClickListener != null) {
					((TextView) layout.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							// Follows the same rule as the confirm button, with BUTTON_NEGATIVE.
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				} else {
					((TextView) layout.findViewById(R.id.dialog_cancel)).setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							dialog.dismiss();
						}
					});
				}
			} else {
				missFlag++;
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
			}
			View v_line = layout.findViewById(R.id.v_center_line);
			if (missFlag > 0) {
				v_line.setVisibility(View.GONE);
			} else if (missFlag == 0) {
				v_line.setVisibility(View.VISIBLE);
			}

			// Set window size
			Window window = dialog.getWindow();
			Rect d = new Rect();
			// Reads the visible display frame through the dialog window's decor view; a frame 1080
			// px wide gives the layout a minimum width of 864 px.
			window.getDecorView().getWindowVisibleDisplayFrame(d); // 获取可见区域
			layout.setMinimumWidth((int) (d.width() * .8f));
			// 设置窗口位置
			window.setGravity(Gravity.CENTER);

			dialog.setContentView(layout);
			// Back presses and touches outside cannot cancel it, so only the buttons or a call to
			// dismiss close it.
			dialog.setCancelable(false);
			return dialog;
		}
	}

}
