package com.renvavik.chipsmanager.layouter.breaker;

/**
 * Decides where a row must end regardless of the space left in it.
 */
public interface IRowBreaker {

    /**
     * @return true if the row ends after the item at this adapter position, so the next item
     * starts a new row.
     */
    boolean isItemBreakRow(int position);
}
