/*
 * Stand-in for the SmoothBottomBar library (me.ibrahimsn.lib), which no registry this project
 * reaches serves. Written from its callers here: the activity_home layout, which gives the bar its
 * items with app:menu, and HomeActivity, which assigns the onItemSelected / onItemReselected
 * lambdas and sets itemActiveIndex. The listeners are Kotlin function types so that the Kotlin
 * property assignments in HomeActivity compile against these Java accessors.
 *
 * The bar is a horizontal row with one TextView (icon and title) per menu item, drawn in dark
 * colours on the light surface of the app bar that holds it. The active item is shown selected,
 * in a darker text and icon colour and on a tinted background; the others are grey.
 */
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SmoothBottomBar extends LinearLayout {

    private static final int ACTIVE_COLOR = 0xFF2C2C44;
    private static final int INACTIVE_COLOR = 0xFF8E8E8E;
    private static final int ACTIVE_BACKGROUND = 0x224590FD;
    private static final int INACTIVE_BACKGROUND = 0x00000000;

    private final List<TextView> items = new ArrayList<>();
    private int itemActiveIndex;
    private Function1<Integer, Unit> onItemSelected;
    private Function1<Integer, Unit> onItemReselected;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = menuResource(attrs);
        if (menuRes != 0) {
            addItems(menuRes);
        }
        showActiveItem();
    }

    /** The index of the highlighted item, 0 at first. */
    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    /** Moves the highlight to the item at index. Calls no listener. */
    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        showActiveItem();
    }

    public Function1<Integer, Unit> getOnItemSelected() {
        return onItemSelected;
    }

    /** Called with the index of a tapped item that was not the active one; it then is. */
    public void setOnItemSelected(Function1<Integer, Unit> listener) {
        onItemSelected = listener;
    }

    public Function1<Integer, Unit> getOnItemReselected() {
        return onItemReselected;
    }

    /** Called with the index of the active item when it is tapped again. */
    public void setOnItemReselected(Function1<Integer, Unit> listener) {
        onItemReselected = listener;
    }

    /** The resource named by the layout's app:menu attribute, or 0 if there is none. */
    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private void addItems(int menuRes) {
        Context context = getContext();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setPadding(padding, padding, padding, padding);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setCompoundDrawablePadding(padding);
            final int index = i;
            view.setOnClickListener(v -> onItemTapped(index));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            items.add(view);
        }
    }

    private void onItemTapped(int index) {
        if (index == itemActiveIndex) {
            if (onItemReselected != null) {
                onItemReselected.invoke(index);
            }
        } else {
            setItemActiveIndex(index);
            if (onItemSelected != null) {
                onItemSelected.invoke(index);
            }
        }
    }

    private void showActiveItem() {
        for (int i = 0; i < items.size(); i++) {
            TextView view = items.get(i);
            boolean active = i == itemActiveIndex;
            int color = active ? ACTIVE_COLOR : INACTIVE_COLOR;
            view.setSelected(active);
            view.setTextColor(color);
            view.setCompoundDrawableTintList(ColorStateList.valueOf(color));
            view.setBackgroundColor(active ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND);
        }
    }
}
