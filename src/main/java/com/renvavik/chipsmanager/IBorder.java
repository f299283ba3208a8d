/*
 * Gets the four edges of the drawing area as int values.
 */
package com.renvavik.chipsmanager;

public interface IBorder {

    int getCanvasLeftBorder();

    int getCanvasRightBorder();

    int getCanvasTopBorder();

    int getCanvasBottomBorder();

}
