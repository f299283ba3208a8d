/*
 * Gets the disappearing views from a Recycler, works out their total length, counts deleting items
 * on screen, and resets.
 */
package com.renvavik.chipsmanager;

import androidx.recyclerview.widget.RecyclerView;

 interface IDisappearingViewsManager {

     DisappearingViewsManager.DisappearingViewsContainer getDisappearingViews(RecyclerView.Recycler recycler);

     int calcDisappearingViewsLength(RecyclerView.Recycler recycler);

     void reset();

     int getDeletingItemsOnScreenCount();

}
