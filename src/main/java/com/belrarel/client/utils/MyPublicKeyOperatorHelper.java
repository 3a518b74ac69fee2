package com.belrarel.client.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.belrarel.client.AppData;
import com.gartario.libs.xutil.XLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Runs a request that carries RSA-encrypted fields: when no public key is stored it first fetches
 * one (C1000/M1001 through ErrorUtils.getPublicKey), then subscribes the request. The callback
 * hears when it starts, each item, and a failure of either step.
 */
public class MyPublicKeyOperatorHelper {

    public interface RxJavaStartCallBack {
        /** Before anything is sent (show progress). */
        void startRxjava();

        /** An item of the request observable. */
        void onNext();

        /** The key fetch or the request failed. */
        void errorRxJava();
    }

    private RxJavaStartCallBack rxJavaStartCallBack;
    private Subscription subscription;

    public void setRxJavaStartCallBack(RxJavaStartCallBack callBack) {
        this.rxJavaStartCallBack = callBack;
    }

    public void lift(final Activity activity, final Observable observable) {
        if (rxJavaStartCallBack != null) {
            rxJavaStartCallBack.startRxjava();
        }
        Observable<Object> keyStep;
        if (TextUtils.isEmpty(AppData.publicKey.get())) {
            XLog.d(MyPublicKeyOperator.tag + "-------fetch key");
            keyStep = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    ErrorUtils.getPublicKey(activity, subscriber);
                }
            });
        } else {
            keyStep = Observable.just(null);
        }
        subscription = keyStep.flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                XLog.d(MyPublicKeyOperator.tag + "-------request");
                return observable;
            }
        }).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                XLog.e(e);
                if (rxJavaStartCallBack != null) {
                    rxJavaStartCallBack.errorRxJava();
                }
            }

            @Override
            public void onNext(Object o) {
                if (rxJavaStartCallBack != null) {
                    rxJavaStartCallBack.onNext();
                }
            }
        });
    }

    /**
     * Drops the running request (the screen is going away) and the callback.
     */
    public void onDestorty() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        rxJavaStartCallBack = null;
    }
}
