/*
 * Two list refresh directions, PULL and PUSH.
 */
package com.belrarel.client.utils;

/**
 * 刷新状态类
 * 
 */
public enum ListViewPullState {
	PULL, PUSH;
}
