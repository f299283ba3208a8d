/*
 * Stand-in for the AndroidX view binding runtime library (androidx.viewbinding), which no
 * registry this project reaches serves. Written from the generated binding classes in
 * com.jaldarel.ebtwallet.databinding, which need only this interface and ViewBindings.
 */
package androidx.viewbinding;

import android.view.View;

/** A typed holder of the views of one inflated layout. */
public interface ViewBinding {

    /** The outermost view of the bound layout. */
    View getRoot();
}
