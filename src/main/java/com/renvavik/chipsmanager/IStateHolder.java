package com.renvavik.chipsmanager;

/**
 * To hold layout orientation and LayoutDirection states.
 */
interface IStateHolder {

     /**
      * Returns a plain int; no annotation restricts its values here.
      */
     int layoutOrientation();

     boolean isLayoutRTL();

}
