/*
 * Finds the first and last item positions that are visible or completely visible.
 */
package com.renvavik.chipsmanager;

 interface IPositionsContract {

     int findLastVisibleItemPosition();

     int findFirstVisibleItemPosition();

     int findLastCompletelyVisibleItemPosition();

     int findFirstCompletelyVisibleItemPosition();

}
