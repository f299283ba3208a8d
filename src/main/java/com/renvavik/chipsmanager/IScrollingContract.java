/*
 * Turns scrolling and the smooth scrollbar on or off and reads back both settings.
 */
package com.renvavik.chipsmanager;

 interface IScrollingContract {
    // enable or disable scrolling

     boolean isScrollingEnabledContract();

     void setScrollingEnabledContract(boolean canScroll);

     void setSmoothScrollbarEnabled(final boolean enabled);

     boolean isSmoothScrollbarEnabled();
}
