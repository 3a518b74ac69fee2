package com.belrarel.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrarel.client.R;

/**
 * 注册第一页 (hosted by LoginOrRegistActivity). LoginBaseFragment does the work: an 11-digit phone
 * number and a 6-20 character password, checked with C2000/M2001, then RegisterPhoneActivity.
 */
public class RegisterFragment extends LoginBaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		bindViews(view);
		return view;
	}
}
