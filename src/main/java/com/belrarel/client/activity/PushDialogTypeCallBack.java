/*
 * Callback contract with one method, ToPushH5, that receives a push type as an int.
 */
package com.belrarel.client.activity;

public interface PushDialogTypeCallBack {

    void ToPushH5(int type);

}
