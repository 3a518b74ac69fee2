/*
 * Wraps one url string with a getter, a setter and two constructors; the no-argument constructor
 * leaves url null.
 */
package com.belrarel.client.model;

public class ProtocolZ {

    /**
     * 地址
     */
    private String url;

    public ProtocolZ(String url) {
        super();
        this.url = url;
    }

    public ProtocolZ() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
