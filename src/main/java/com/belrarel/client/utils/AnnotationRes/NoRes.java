/*
 * Declares no fields and no annotations; its body is empty.
 */
package com.belrarel.client.utils.AnnotationRes;

public class NoRes {
}
