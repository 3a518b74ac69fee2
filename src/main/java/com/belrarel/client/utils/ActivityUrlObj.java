/*
 * Serializable holder pairing a URL string with an integer type code; both fields are public and
 * mutable.
 */
package com.belrarel.client.utils;

import java.io.Serializable;

public class ActivityUrlObj implements Serializable {
    public String url="";
//    1 URL外部链接
//    2 URL内部页面
//    3分享界面
//    4为强制用户下载并升级。
    public int urlType = 1;

    public ActivityUrlObj(String url ,int urlType){
        this.url=url;
        this.urlType = urlType;
    }
}
