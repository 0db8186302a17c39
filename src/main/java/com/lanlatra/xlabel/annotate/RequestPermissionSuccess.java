/*
 * Runtime-visible method annotation carrying a requestCode, so a permission success handler can be
 * found through reflection.
 */
package com.lanlatra.xlabel.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPermissionSuccess {
    int requestCode();
}
