package com.belrarel.client.utils;

/**
 * Log tag of the public-key step that runs before an encrypted request
 * (MyPublicKeyOperatorHelper, ErrorUtils.getPublicKey, the login and register observables).
 */
public class MyPublicKeyOperator {

    public static final String tag = "MyPublicKeyOperator";
}
