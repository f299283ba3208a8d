/*
 * Hosts a StatusView inside a horizontal scroller and moves to the x offset that StatusView gives
 * for a step, either at once or animated, leaving scrollY unchanged.
 */
package com.jaldarel.ebtwallet.utils.libs.stepview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class StatusViewScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var statusView: StatusView

    fun scrollToStep(stepCount: Int) {
        scrollTo(statusView.getScrollPosForStep(stepCount), scrollY)
    }

    fun smoothScrollToStep(stepCount: Int) {
        smoothScrollTo(statusView.getScrollPosForStep(stepCount), scrollY)
    }

    init {
        // The scroller's own attributes are handed to the child, so XML attributes set on the
        // scroller reach the StatusView.
        statusView = StatusView(context, attrs)
        addView(statusView)
    }
}
