/*
 * Holds one public int position, which is 0 when the no-argument constructor is used.
 */
package com.belrarel.client.utils.rxjavaBean;

public class RedExpireBean {
    public int position;

    public RedExpireBean() {
    }

    public RedExpireBean(int position) {
        this.position = position;
    }
}
