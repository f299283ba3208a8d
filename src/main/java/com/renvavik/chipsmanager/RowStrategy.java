/*
 * Public empty marker annotation kept only in source code.
 */
package com.renvavik.chipsmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RowStrategy {
}
