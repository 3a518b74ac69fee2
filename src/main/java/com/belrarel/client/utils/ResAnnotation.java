/*
 * Marks fields with a default resource id that stays readable through reflection at runtime.
 */
package com.belrarel.client.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResAnnotation {

    int defaultResId();
}
