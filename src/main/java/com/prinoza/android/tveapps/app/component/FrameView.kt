/*
 * Custom view that strokes a rectangle just inside its bounds with a left-to-right linear
 * gradient, on top of whatever the base View draws. Colors and width come from styled attributes
 * at inflation and can be changed later through setters that invalidate the view. The setters and
 * size changes clear the cached shader, and draw rebuilds it from the current size and colors.
 */
package com.prinoza.android.tveapps.app.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.dp

class FrameView
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : View(context, attrs, defStyle) {

        private val borderPainter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }

        private var gradientStart = Color.WHITE
        private var gradientEnd = Color.WHITE

        private var strokeWidth = dp(6).toFloat()

        init {
            context.obtainStyledAttributes(attrs, R.styleable.FrameView).apply {
                // Attribute index 1 gives the start color and index 0 the end color, defaulting to
                // white and black.
                setBorderColor(
                    getColor(1, Color.WHITE),
                    getColor(0, Color.BLACK)
                )
                setStrokeWidth(getDimension(2, strokeWidth))
                recycle()
            }
        }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            val h = height.toFloat()
            val w = width.toFloat()
            // The shader is built once and cached. It spans the width at build time, and
            // setBorderColor or a size change clears it.
            if (borderPainter.shader == null) {
                val shader: Shader = LinearGradient(0f, h/2, w, h/2, gradientStart, gradientEnd, Shader.TileMode.CLAMP)
                borderPainter.shader = shader
            }
            // Inset by half the stroke, since a stroke straddles the rect edge: a 6px stroke on a
            // 100x50 view draws from 3 to 97 by 3 to 47, so the border stays inside the view.
            val p = strokeWidth/2
            canvas?.drawRect(p, p, w-p, h-p, borderPainter)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            borderPainter.shader = null
        }

        fun setStrokeWidth(width: Float) {
            strokeWidth = width
            // Both the inset field and the paint need the new width.
            borderPainter.strokeWidth = width
            invalidate()
        }

        fun setBorderColor(start: Int, end: Int) {
            this.gradientStart = start
            this.gradientEnd = end
            // Rebuild the gradient with the new colors on the next draw
            borderPainter.shader = null
            invalidate()
        }

    }
