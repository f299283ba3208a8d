/*
 * Stand-in for the AndroidX view binding runtime library (androidx.viewbinding), which no
 * registry this project reaches serves. Written from the generated binding classes in
 * com.jaldarel.ebtwallet.databinding, which look views up with findChildViewById only.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** View lookups used by the generated binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Finds the view with the given id below rootView: among its children and their descendants,
     * never rootView itself. Returns null when rootView has no children or none of them (at any
     * depth) has the id. The result is cast to whatever type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
