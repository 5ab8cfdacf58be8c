/*
 * A focusable seek bar for the player that implements ExoPlayer's TimeBar interface and draws a
 * rounded track, the played part, cue point dots and, only while focused, a position marker with a
 * time bubble and direction icons. The player feeds the position in through setPosition, and the
 * duration arrives only through setContentDurationInMs because the interface's setDuration is
 * empty. Left, right and media keys move a separate scrubPosition by keyTimeIncrement and report
 * start, move and stop to the registered OnScrubListeners. While scrubbing, getPosition shows
 * scrubPosition instead of the player position. Scrubbing ends on key release, on Enter or center,
 * on focus loss, or after a one second timeout that is reposted on every step.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.View
import androidx.core.content.ContextCompat
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.player.formatPlayerCurrentTime
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.getMillis
import com.google.android.exoplayer2.util.Util

/**
 * The timebar view used to seek in the player
 */
class TimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr), com.google.android.exoplayer2.ui.TimeBar {

    /**
     * Listeners are called in list order on every scrub event, and the index overload of
     * addListener lets a caller be placed ahead of others.
     */
    private val scrubListeners = mutableListOf<com.google.android.exoplayer2.ui.TimeBar.OnScrubListener>()

    /**
     * While this stays 0, key scrubbing is refused and every percent computes to 0.
     */
    private var duration: Long = 0L
    private var position: Long = 0L
    /**
     * Only read while scrubbing is true, but it keeps its last value after a stop so that value
     * can be reported to onScrubStop.
     */
    private var scrubPosition: Long = 0L
    private var scrubbing = false

    private var barHeight: Int = 0
    private var progressMarkerWidth: Int = 0
    private var progressMarkerHeight: Int = 0
    private var progressTimeHorizontalPadding: Int = 0
    private var progressTimeVerticalPadding: Int = 0
    private var progressTimeTextSize: Int = 0
    private var progressMarkerToProgressTimeDistance: Int = 0
    private var progressTimeRadius: Int = 0
    private var progressTimeIconPadding: Int = 0
    private var cuePointRadius: Int = 0
    private var focusedProgressColor: Int = Color.WHITE
    private var normalProgressColor: Int = Color.LTGRAY
    private var progressTimeText: String = ""
    /**
     * Updated whenever the time text changes, because onMeasure and drawProgressTime both size the
     * bubble from it.
     */
    private val progressTimeTextBounds = Rect()

    private val barBackgroundPaint: Paint
    private val barProgressPaint: Paint
    private val progressMarkerPaint: Paint
    private val progressTimePaint: Paint
    private val progressTimeTextPaint: Paint
    private val cuePointPaint: Paint

    private var fastForwardDrawable: Drawable?
    private val rewindDrawable: Drawable?

    private var isFastForwarding = false
    private var isRewinding = false

    /**
     * The played fraction of the shown position, for example 30000 of 120000 ms gives 0.25; it is
     * not clamped, so a position past the duration draws past the width.
     */
    private val progressPercent
        get() = calculatePercent(getPosition())

    private var cuePoints: List<Long> = emptyList()

    private val stopScrubbingTimeoutMs: Long = 1000
    /**
     * Ends a scrub when no further key step arrives in time; onKeyDown removes and reposts it on
     * each step, so repeated presses keep extending it.
     */
    private val stopScrubbingRunnable = Runnable {
        stopScrubbing()
    }

    /**
     * The default step is 10 s, and only setSeekIncrementInMs changes it because the interface's
     * setKeyTimeIncrement ignores its argument.
     */
    private var keyTimeIncrement: Long = 10_000L

    /** Set the seek increment in ms */
    fun setSeekIncrementInMs(increment: Long) {
        this.keyTimeIncrement = increment
        invalidate()
    }

    /** Set the cue points in ms */
    fun setCuePointsInMs(cuePoints: List<Long>) {
        // The list is kept by reference and read on every onDraw.
        this.cuePoints = cuePoints
        invalidate()
    }

    /** Set video duration in ms */
    fun setContentDurationInMs(duration: Long) {
        // Only triggers a redraw, so the duration in contentDescription stays stale until the next
        // call to updateViewForNewPosition.
        this.duration = duration
        invalidate()
    }

    /**
     * The text size is set on progressTimeTextPaint before updateViewForNewPosition measures the
     * time text, which is why that call comes last.
     */
    init {
        barHeight = context.resources.getDimensionPixelSize(R.dimen.time_bar_height)
        progressMarkerWidth = context.resources.getDimensionPixelSize(R.dimen.time_bar_marker_width)
        progressMarkerHeight = context.resources.getDimensionPixelSize(R.dimen.time_bar_marker_height)
        progressTimeHorizontalPadding = context.resources.getDimensionPixelSize(R.dimen.time_bar_progress_time_horizontal_padding)
        progressTimeVerticalPadding = context.resources.getDimensionPixelSize(R.dimen.time_bar_progress_time_vertical_padding)
        progressTimeTextSize = context.resources.getDimensionPixelSize(R.dimen.time_bar_progress_time_text_size)
        progressMarkerToProgressTimeDistance = context.resources.getDimensionPixelSize(R.dimen.time_bar_marker_to_progress_time_distance)
        progressTimeRadius = context.resources.getDimensionPixelSize(R.dimen.time_bar_progress_time_radius)
        progressTimeIconPadding = context.resources.getDimensionPixelSize(R.dimen.time_bar_progress_time_icon_padding)
        cuePointRadius = context.resources.getDimensionPixelSize(R.dimen.time_bar_cue_point_radius)
        fastForwardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_fast_forward)
        rewindDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rewind)

        barBackgroundPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white50)
        }
        barProgressPaint = Paint().apply {
            isAntiAlias = true
            color = normalProgressColor
        }
        progressMarkerPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        progressTimePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        progressTimeTextPaint = Paint().apply {
            isAntiAlias = true
            textSize = progressTimeTextSize.toFloat()
            color = ContextCompat.getColor(context, R.color.black)
        }

        cuePointPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white)
        }

        // Layout attributes override the default colors, but barProgressPaint already holds the
        // old normal color, so invalidateProgressColor below has to run after this block to apply
        // them.
        context.obtainStyledAttributes(attrs, R.styleable.TimeBar).run {
            focusedProgressColor = getColor(R.styleable.TimeBar_focusedProgressColor, focusedProgressColor)
            normalProgressColor = getColor(R.styleable.TimeBar_normalProgressColor, normalProgressColor)
            recycle()
        }

        invalidateProgressColor(isFocused)
        updateViewForNewPosition()
    }

    /**
     * A player update while scrubbing is stored but not shown, because getPosition prefers
     * scrubPosition until the scrub stops.
     */
    override fun setPosition(position: Long) {
        this.position = position
        updateViewForNewPosition()
    }

    /**
     * These interface setters are deliberately empty; the step and the duration come from
     * setSeekIncrementInMs and setContentDurationInMs.
     */
    override fun setKeyTimeIncrement(timeIncrement: Long) {
    }

    override fun setKeyCountIncrement(count: Int) {
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
    }

    override fun setDuration(duration: Long) {
    }

    override fun addListener(listener: com.google.android.exoplayer2.ui.TimeBar.OnScrubListener) {
        scrubListeners.add(listener)
    }

    /**
     * An index outside the range 0 until size, including index equal to size, appends the listener
     * at the end.
     */
    fun addListener(index: Int, listener: com.google.android.exoplayer2.ui.TimeBar.OnScrubListener) {
        if (index >= 0 && index < scrubListeners.size)
            scrubListeners.add(index, listener)
        else
            scrubListeners.add(listener)
    }

    override fun removeListener(listener: com.google.android.exoplayer2.ui.TimeBar.OnScrubListener) {
        scrubListeners -= listener
    }

    override fun setAdGroupTimesMs(
        adGroupTimesMs: LongArray?,
        playedAdGroups: BooleanArray?,
        adGroupCount: Int
    ) {
    }

    override fun getPreferredUpdateDelay(): Long = 0

    /**
     * Losing focus in the middle of a scrub stops it, so listeners still get onScrubStop after the
     * marker and bubble are hidden.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        invalidateProgressColor(gainFocus)
        if (!gainFocus && scrubbing) {
            stopScrubbing()
        }
    }

    /**
     * When a step cannot move, for example Left at position 0 where the clamped target equals the
     * current position, the key goes to super so focus navigation can take it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val positionIncrement = keyTimeIncrement

        when (keyCode) {
            KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_DPAD_RIGHT -> {
                // Restarts the one second timeout from this press.
                if (scrubIncrementally(+positionIncrement, true)) {
                    removeCallbacks(stopScrubbingRunnable)
                    postDelayed(stopScrubbingRunnable, stopScrubbingTimeoutMs)
                    return true
                } else
                    return super.onKeyDown(keyCode, event)
            }
            KEYCODE_MEDIA_REWIND, KEYCODE_DPAD_LEFT -> {
                if (scrubIncrementally(-positionIncrement, false)) {
                    removeCallbacks(stopScrubbingRunnable)
                    postDelayed(stopScrubbingRunnable, stopScrubbingTimeoutMs)
                    return true
                } else
                    return super.onKeyDown(keyCode, event)
            }
            // Enter and center only consume the key when they end an active scrub.
            KEYCODE_ENTER, KEYCODE_DPAD_CENTER -> {
                if (scrubbing) {
                    stopScrubbing()
                    return true
                } else
                    return super.onKeyDown(keyCode, event)
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Releasing any seek key ends the scrub at once, so during a key hold the repeated onKeyDown
     * calls keep stepping and the timeout rarely fires.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_DPAD_RIGHT,
        KEYCODE_MEDIA_REWIND, KEYCODE_DPAD_LEFT -> {
            if (scrubbing) {
                stopScrubbing()
                true
            } else super.onKeyUp(keyCode, event)
        }
        else -> super.onKeyUp(keyCode, event)
    }

    /**
     * The wanted height stacks the marker, the gap and the bubble, for example 12 + 8 + 20 + 4*2 =
     * 48 px; the width is always the size from the spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var h = MeasureSpec.getSize(heightMeasureSpec)
        val calculatedHeight = progressMarkerHeight + progressMarkerToProgressTimeDistance +
            progressTimeTextBounds.height() + progressTimeVerticalPadding * 2

        // Request measured height according to the calculated value
        h = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> h
            MeasureSpec.AT_MOST -> Math.min(calculatedHeight, h)
            MeasureSpec.UNSPECIFIED -> calculatedHeight
            else -> h
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

    /**
     * The draw order sets the layering: track, played part, cue dots, then the marker and bubble
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawProgress(canvas)
        drawCuePoints(canvas)
        drawProgressMarker(canvas)
        drawProgressTime(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        val right = width * progressPercent
        // cy is the bar's bottom edge, so that the bar is centered on the marker's vertical
        // center; with height 48, marker 12 and bar 4, cy = 44 and the bar spans 40 to 44 around
        // 42.
        val cy = (height - progressMarkerHeight/2 + barHeight/2).toFloat()
        val roundedCorner = (barHeight/2).toFloat()
        canvas.drawRoundRect(
            0f, cy - barHeight,
            right, cy,
            roundedCorner,
            roundedCorner,
            barProgressPaint
        )
    }

    private fun drawBackground(canvas: Canvas) {
        val cy = (height - progressMarkerHeight/2 + barHeight/2).toFloat()
        val roundedCorner = (barHeight/2).toFloat()
        canvas.drawRoundRect(
            0f, cy - barHeight,
            width.toFloat(), cy,
            roundedCorner,
            roundedCorner,
            barBackgroundPaint
        )
    }

    private fun drawProgressMarker(canvas: Canvas) {
        if (!isFocused) return

        val roundedCorner = (progressMarkerWidth / 2).toFloat()
        // cx is clamped so the whole marker stays inside the view; with marker width 6, progress 0
        // moves the center to 3 and draws the marker from 0 to 6.
        var cx = width * progressPercent
        cx = when {
            cx - progressMarkerWidth/2 < 0f -> progressMarkerWidth/2f
            cx + progressMarkerWidth/2 > width -> width - progressMarkerWidth/2f
            else -> cx
        }
        val left = cx - progressMarkerWidth/2
        val right = left + progressMarkerWidth
        canvas.drawRoundRect(
            left, (height - progressMarkerHeight).toFloat(),
            right, height.toFloat(),
            roundedCorner,
            roundedCorner,
            progressMarkerPaint
        )
    }

    private fun drawProgressTime(canvas: Canvas) {
        if (!isFocused) return

        val progressTimeHeight = progressTimeTextBounds.height() + progressTimeVerticalPadding * 2
        val progressTimeWidth = (progressTimeTextBounds.width() + progressTimeHorizontalPadding * 2).toFloat()
        // The bubble is centered over the progress and clamped to the view edges in the same way
        // as the marker.
        var cx = width * progressPercent
        cx = when {
            cx - progressTimeWidth/2 < 0f -> (progressTimeWidth/2).toFloat()
            cx + progressTimeWidth/2 > width -> (width - progressTimeWidth/2).toFloat()
            else -> cx
        }
        // The bubble's bottom edge sits progressMarkerToProgressTimeDistance above the top of the
        // marker.
        val bottom = (height - (progressMarkerHeight + progressMarkerToProgressTimeDistance)).toFloat()

        canvas.drawRoundRect(
            cx - progressTimeWidth/2, bottom - progressTimeHeight,
            cx -progressTimeWidth/2 + progressTimeWidth, bottom,
            progressTimeRadius.toFloat(),
            progressTimeRadius.toFloat(),
            progressTimePaint
        )

        val centerY = (bottom - progressTimeHeight/2)
        // Text bounds are relative to the baseline origin, so subtracting their exact center puts
        // the glyphs' visual center at (cx, centerY).
        canvas.drawText(
            progressTimeText,
            cx - progressTimeTextBounds.exactCenterX(),
            centerY - progressTimeTextBounds.exactCenterY(),
            progressTimeTextPaint
        )

        drawProgressTimeIcons(
            canvas,
            cx - progressTimeWidth/2,
            cx - progressTimeWidth/2 + progressTimeWidth,
            centerY
        )
    }

    /**
     * Each icon is drawn beside the bubble only if it fits between the bubble and the view edge,
     * with fast forward on the right and rewind on the left; otherwise it is skipped.
     */
    private fun drawProgressTimeIcons(
        canvas: Canvas,
        progressTimeLeft: Float,
        progressTimeRight: Float,
        progressTimeCy: Float
    ) {
        if (isFastForwarding) {
            val fastForwardDrawableWidth = fastForwardDrawable?.intrinsicWidth ?: 0
            if (width - progressTimeRight - progressTimeIconPadding >= fastForwardDrawableWidth) {
                val fastForwardDrawableHeight = fastForwardDrawable?.intrinsicHeight ?: 0
                val left = progressTimeRight.toInt() + progressTimeIconPadding
                val top = progressTimeCy.toInt() - fastForwardDrawableHeight / 2
                val right = left + fastForwardDrawableWidth
                val bottom = top + fastForwardDrawableHeight
                fastForwardDrawable?.setBounds(left, top, right, bottom)
                fastForwardDrawable?.draw(canvas)
            }
        }

        if (isRewinding) {
            val rewindDrawableWidth = rewindDrawable?.intrinsicWidth ?: 0
            if (progressTimeLeft >= progressTimeIconPadding + rewindDrawableWidth) {
                val rewindDrawableHeight = rewindDrawable?.intrinsicHeight ?: 0
                val left = progressTimeLeft.toInt() - progressTimeIconPadding - rewindDrawableWidth
                val top = progressTimeCy.toInt() - rewindDrawableHeight / 2
                val right = left + rewindDrawableWidth
                val bottom = top + rewindDrawableHeight
                rewindDrawable?.setBounds(left, top, right, bottom)
                rewindDrawable?.draw(canvas)
            }
        }
    }

    private fun drawCuePoints(canvas: Canvas) {
        // The dots share the marker's center line, and each x is clamped by the radius, so a cue
        // at the full duration is drawn at width minus radius.
        val cy = (height - progressMarkerHeight/2).toFloat()
        for (timeMs in cuePoints) {
            val cx = width * calculatePercent(timeMs)
            canvas.drawCircle(
                when {
                    cx < cuePointRadius -> cuePointRadius.toFloat()
                    cx > width - cuePointRadius -> (width - cuePointRadius).toFloat()
                    else -> cx
                },
                cy,
                cuePointRadius.toFloat(),
                cuePointPaint
            )
        }
    }

    /**
     * The text bounds are measured again on every change so that the bubble and the measured
     * height match the new text; contentDescription joins the current and total times with a
     * slash.
     */
    private fun updateViewForNewPosition() {
        progressTimeText = getPosition().getMillis().toSecond().formatPlayerCurrentTime()
        progressTimeTextPaint.getTextBounds(
            progressTimeText,
            0, progressTimeText.length,
            progressTimeTextBounds
        )
        val progressDuration = duration.getMillis().toSecond().formatPlayerCurrentTime()

        contentDescription = progressTimeText + "/" + progressDuration

        invalidate()
    }

    /**
     * Returns false when the duration is unknown or the clamped target would not move, for example
     * at 55000 of 60000 ms, +10000 clamps to 60000 and returns true, and the next press returns
     * false.
     */
    private fun scrubIncrementally(positionChange: Long, isFastForward: Boolean): Boolean {
        if (duration <= 0) return false

        val previousPosition = getPosition()
        val scrubPosition = Util.constrainValue(previousPosition + positionChange, 0L, duration)

        if (scrubPosition == previousPosition) return false

        // The direction flag is set only when a scrub starts, so a later press in the other
        // direction keeps the first icon.
        if (!scrubbing) startScrubbing(scrubPosition, isFastForward) else updateScrubbing(scrubPosition)
        updateViewForNewPosition()
        invalidate()
        return true
    }

    private fun startScrubbing(positionChange: Long, isFastForward: Boolean) {
        // positionChange holds the clamped target position here, not a delta.
        scrubPosition = positionChange
        when (isFastForward) {
            true -> isFastForwarding = true
            else -> isRewinding = true
        }
        scrubbing = true
        for (scrubListener in scrubListeners) {
            scrubListener.onScrubStart(this, scrubPosition)
        }
    }

    private fun stopScrubbing() {
        // Removing the pending timeout first prevents a second onScrubStop when the stop came from
        // a key or a focus change.
        removeCallbacks(stopScrubbingRunnable)
        // After this, getPosition returns the player position again, which can lag until
        // setPosition delivers the result of the seek.
        scrubbing = false
        for (scrubListener in scrubListeners) {
            scrubListener.onScrubStop(this, scrubPosition, false)
        }
        isFastForwarding = false
        isRewinding = false
    }

    private fun updateScrubbing(positionChange: Long) {
        // Skips the update so listeners never get a move to an unchanged position.
        if (scrubPosition == positionChange) return

        scrubPosition = positionChange
        for (scrubListener in scrubListeners) {
            scrubListener.onScrubMove(this, positionChange)
        }
    }

    private fun getPosition(): Long = if (scrubbing) scrubPosition else position

    private fun invalidateProgressColor(isFocused: Boolean) {
        // Only the paint changes here; the new color appears on the next redraw.
        barProgressPaint.color = if (isFocused) focusedProgressColor else normalProgressColor
    }

    private fun calculatePercent(valueInMs: Long): Float =
        if (valueInMs != 0L && duration != 0L) valueInMs.toFloat() / duration else 0f
}
