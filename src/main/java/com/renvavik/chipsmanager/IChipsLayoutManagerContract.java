/*
 * Combines the position and scrolling contracts with getters and setters for orientation, row
 * strategy, row breaker and a per-row view limit.
 */
package com.renvavik.chipsmanager;

import com.renvavik.chipsmanager.layouter.breaker.IRowBreaker;

 interface IChipsLayoutManagerContract extends IPositionsContract, IScrollingContract {

     int layoutOrientation();

     int getRowStrategyType();

     IRowBreaker getRowBreaker();

     boolean isScrollingEnabledContract();
     void setScrollingEnabledContract(boolean canScroll);

     /**
      * The boxed Integer type lets this value be null, unlike int.
      */
     Integer getMaxViewsInRow();

     void setMaxViewsInRow(Integer maxViewsInRow);

}
