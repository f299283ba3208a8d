/*
 * Empty annotation with default CLASS retention, so it cannot be read at runtime.
 */
package com.renvavik.chipsmanager;

@interface Orientation {
}
