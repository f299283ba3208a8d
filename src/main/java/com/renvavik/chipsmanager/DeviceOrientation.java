/*
 * Empty marker annotation with SOURCE retention, dropped by the compiler.
 */
package com.renvavik.chipsmanager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface DeviceOrientation {
}
