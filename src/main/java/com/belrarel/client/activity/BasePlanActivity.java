/*
 * Shared helpers for plan screens that map a type code from 1 to 6 to a label icon, a text color
 * or a bullet image, and append bulleted text rows to a container. Any code outside 1 to 6 falls
 * back to the type-1 look. bindViews is empty and onClick only reports the click to the analytics
 * agent.
 */
package com.belrarel.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;

public class BasePlanActivity extends BaseActivity {


	/**
	 * Inflates one bullet row, picks its bullet by type, and adds it to the container using the
	 * text view's own layout params object.
	 */
	public void addChildView(LinearLayout contentLayout, String childItem, int type) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_plan_detail_income_child, null);
		TextView planChildTv = (TextView) view.findViewById(R.id.planChildTv);
		ImageView planChildIcon = (ImageView) view.findViewById(R.id.planChildIcon);
		setOptionImg(planChildIcon, type);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) planChildTv.getLayoutParams();
		planChildTv.setText(childItem);
		// setMargins takes raw pixels, so these gaps do not scale with screen density.
		rl.setMargins(17, 10, 0, 10);
		contentLayout.addView(view, rl);
	}

	/**
	 * Codes 1 to 6 each get their own icon; any other code reuses the type-1 icon.
	 */
	protected void setlableIcon(ImageView iconType, int type) {
		switch (type) {
		case 1:
			iconType.setImageResource(R.drawable.icon_proceeds);
			break;
		case 2:
			iconType.setImageResource(R.drawable.icon_quitexplain);
			break;
		case 3:
			iconType.setImageResource(R.drawable.icon_people);
			break;
		case 4:
			iconType.setImageResource(R.drawable.icon_shouy);
			break;
		case 5:
			iconType.setImageResource(R.drawable.icon_dingtou);
			break;
		case 6:
			iconType.setImageResource(R.drawable.icon_xutou);
			break;
		default:
			iconType.setImageResource(R.drawable.icon_proceeds);
			break;
		}
	}

	public void setlableTextColor(TextView iconType, int type) {
		switch (type) {
		case 1:
			iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			break;
		case 2:
			iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
			break;
		case 3:
			iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
			break;
		case 4:
			// Type 4 uses a literal opaque ARGB color rather than a color resource.
			iconType.setTextColor(0xFFC69538);
			break;
		case 5:
			iconType.setTextColor(getResources().getColor(R.color.plan_cell_routine));
			break;
		case 6:
			iconType.setTextColor(getResources().getColor(R.color.plan_cell_investment));
			break;
		default:
			iconType.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			break;
		}

	}

	/**
	 * Types 3 and 5 share the same bullet, as do 1, 6 and any unknown code.
	 */
	public void setOptionImg(ImageView optionImg, int type) {
		switch (type) {
		case 1:
			optionImg.setImageResource(R.drawable.text_point_r);
			break;
		case 2:
			optionImg.setImageResource(R.drawable.text_point_g);
			break;
		case 3:
			optionImg.setImageResource(R.drawable.text_point_b);
			break;
		case 4:
			optionImg.setImageResource(R.drawable.text_point_y);
			break;
		case 5:
			optionImg.setImageResource(R.drawable.text_point_b);
			break;
		case 6:
			optionImg.setImageResource(R.drawable.text_point_r);
			break;
		default:
			optionImg.setImageResource(R.drawable.text_point_r);
			break;
		}
	}

	@Override
	protected void bindViews() {
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
	}
}
