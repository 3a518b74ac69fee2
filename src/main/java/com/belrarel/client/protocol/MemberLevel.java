package com.belrarel.client.protocol;

/**
 * This is a plain holder with no parsing of its own. level defaults to 0.
 */
public class MemberLevel {
	public int level;//用户等级
	public String levelUrl;//用户等级地址
	public String levelImg;//用户等级图片
}
