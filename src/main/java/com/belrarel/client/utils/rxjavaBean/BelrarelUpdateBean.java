/*
 * An empty class with no fields or methods; an instance carries only its type.
 */
package com.belrarel.client.utils.rxjavaBean;

public class BelrarelUpdateBean {
}
