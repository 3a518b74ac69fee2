/*
 * Marker annotation with no elements, retained at runtime so reflection can see it, and allowed
 * only on methods.
 */
package com.belrarel.client.utils.AnnotationRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface TestAnnotation {

}
