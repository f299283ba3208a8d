package com.jaldarel.ebtwallet.utils.libs.stepview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.jaldarel.ebtwallet.R

/**
 * A row of step circles joined by lines. Steps are numbered from 1; those before the current
 * count are complete, the one at it is current, and the rest are incomplete.
 *
 * The attributes come from the hosting StatusViewScroller, so only the StatusViewScroller
 * styleable is read from them; the scroller's id, padding and background stay with the scroller.
 */
class StatusView(context: Context, attrs: AttributeSet?) : View(context) {

    private val stepCount: Int
    private val circleRadius: Float
    private val lineLength: Float
    private val circleColor: Int
    private val circleColorCurrent: Int
    private val circleColorIncomplete: Int
    private val lineColor: Int

    /**
     * The current count, as set by the layout or the last setCurrentCount call. The private
     * setter takes another JVM name so that setCurrentCount stays free for the public method.
     */
    var currentCount: Int
        @JvmName("storeCurrentCount") private set

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.StatusViewScroller)
        try {
            stepCount = a.getInt(R.styleable.StatusViewScroller_stepCount, 4).coerceAtLeast(0)
            currentCount = a.getInt(R.styleable.StatusViewScroller_currentCount, 1)
            circleRadius = a.getDimension(R.styleable.StatusViewScroller_circleRadius, 8 * density)
            lineLength = a.getDimension(R.styleable.StatusViewScroller_lineLength, 48 * density)
            linePaint.strokeWidth =
                a.getDimension(R.styleable.StatusViewScroller_lineWidth, 2 * density)
            circleColor = a.getColor(
                R.styleable.StatusViewScroller_circleColor, Color.parseColor("#21AB79")
            )
            circleColorCurrent = a.getColor(
                R.styleable.StatusViewScroller_circleColorCurrent, Color.parseColor("#4590FD")
            )
            circleColorIncomplete = a.getColor(
                R.styleable.StatusViewScroller_circleColorIncomplete, Color.parseColor("#C6C6C6")
            )
            lineColor = a.getColor(R.styleable.StatusViewScroller_lineColor, circleColor)
        } finally {
            a.recycle()
        }
    }

    /** Sets the current count and redraws. */
    fun setCurrentCount(count: Int) {
        currentCount = count
        invalidate()
    }

    /** The left x of the circle of a step, numbered from 1. */
    fun getScrollPosForStep(step: Int): Int {
        val index = (step - 1).coerceIn(0, (stepCount - 1).coerceAtLeast(0))
        return circleLeft(index).toInt()
    }

    private fun circleLeft(index: Int) = paddingLeft + index * (2 * circleRadius + lineLength)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val steps = stepCount.coerceAtLeast(1)
        val width = paddingLeft + paddingRight + steps * 2 * circleRadius + (steps - 1) * lineLength
        val height = paddingTop + paddingBottom + 2 * circleRadius
        setMeasuredDimension(
            resolveSize(Math.ceil(width.toDouble()).toInt(), widthMeasureSpec),
            resolveSize(Math.ceil(height.toDouble()).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centreY = paddingTop + circleRadius
        for (step in 1..stepCount) {
            val left = circleLeft(step - 1)
            if (step < stepCount) {
                // The line to the next step is marked once that step is reached.
                val reached = step + 1 <= currentCount
                linePaint.color = if (reached) lineColor else circleColorIncomplete
                val lineStart = left + 2 * circleRadius
                canvas.drawLine(lineStart, centreY, lineStart + lineLength, centreY, linePaint)
            }
            circlePaint.color = when {
                step < currentCount -> circleColor
                step == currentCount -> circleColorCurrent
                else -> circleColorIncomplete
            }
            canvas.drawCircle(left + circleRadius, centreY, circleRadius, circlePaint)
        }
    }
}
