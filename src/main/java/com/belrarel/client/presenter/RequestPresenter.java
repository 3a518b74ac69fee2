/*
 * Declares one no-argument requestHttp for presenters that load data.
 */
package com.belrarel.client.presenter;

public interface RequestPresenter {

    public void requestHttp();


}
