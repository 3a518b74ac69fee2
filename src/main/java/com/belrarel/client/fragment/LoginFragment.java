package com.belrarel.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrarel.client.R;

/**
 * 登录页 (hosted by LoginOrRegistActivity). Everything else lives in LoginBaseFragment, which
 * tells login from register with {@code instanceof LoginFragment}: this page accepts any user
 * name up to 30 characters and posts C2000/M2004 on submit.
 */
public class LoginFragment extends LoginBaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		bindViews(view);
		return view;
	}
}
