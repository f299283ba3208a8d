/*
 * Public empty annotation with SOURCE retention, absent at runtime.
 */
package com.renvavik.chipsmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpanLayoutChildGravity {
}
