package com.renvavik.chipsmanager.gravity;

/**
 * Gives the gravity of one item inside its row, by adapter position.
 */
public interface IChildGravityResolver {

    /**
     * @return a {@link android.view.Gravity} value; only its vertical part is used, placing the
     * item at the top, centre or bottom of a row taller than the item.
     */
    int getItemGravity(int position);
}
