/*
 * Wraps a single public string, which can only be supplied through the one-argument constructor
 * because the no-argument one is private.
 */
package com.belrarel.client.utils.rxjavaBean;

public class BuildPushAlisaBean {

    private BuildPushAlisaBean() {
    }

    public String alisaStr;


    public BuildPushAlisaBean(String alisaStr) {
        this.alisaStr = alisaStr;
    }
}
