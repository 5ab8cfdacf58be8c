/*
 * Extends ExoPlayer's PlayerControlView with a live-TV or VOD binding delegate, chosen once in
 * init from a styled attribute. Every later call goes through that delegate, and members it may
 * lack, such as the progress bar, play, pause and remaining time, are reached by safe calls, so
 * those setters do nothing on layouts without them. Key dispatch reroutes fast-forward, rewind and
 * D-pad down before the base class sees them, and scrubbing pins the controls on screen while
 * reporting start and stop to one listener.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.player.binding.controlview.LiveTvPlayerControlViewBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.controlview.PlayerControlViewBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.controlview.VodPlayerControlViewBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.formatPlayerRemainingTime
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.TimeBar

class ControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PlayerControlView(context, attrs) {

    enum class FocusComponent {
        PLAY_PAUSE,
        TIME_BAR
    }

    private val binding: PlayerControlViewBindingDelegate
    private val isLiveTv: Boolean
    private var onScrubingChangedListener: ((Boolean) -> Unit)? = null
    private val forwardToTimeBarKeyCodes = listOf(
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        KeyEvent.KEYCODE_MEDIA_REWIND
    )

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ControlView)
        // Reads the first attribute of the ControlView styleable; when it is absent the VOD layout
        // is used.
        isLiveTv = styledAttributes.getBoolean(0, false)
        styledAttributes.recycle()
        binding = if (isLiveTv) {
            // The base constructor has already inflated the controller layout, so child 0 exists
            // here; it must be a ViewGroup or the cast throws.
            LiveTvPlayerControlViewBindingDelegate(this.get(0) as ViewGroup)
        } else {
            VodPlayerControlViewBindingDelegate(this.get(0) as ViewGroup)
        }
        binding.progressView?.addListener(
            0,
            object : TimeBar.OnScrubListener {
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // A timeout of 0 keeps the controls shown while scrubbing; stopping restores a
                    // fixed 5000 ms auto-hide, whatever timeout was set before.
                    setShowTimeoutMs(0)
                    onScrubingChangedListener?.invoke(true)
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) = Unit

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    setShowTimeoutMs(5000)
                    onScrubingChangedListener?.invoke(false)
                }

            }
        )
    }

    /**
     * Runs for both key down and key up, so forwarding and focus moves happen twice per press; the
     * rerouted cases skip super and report the event as unhandled.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val keyCodeUsedByTimeBar = forwardToTimeBarKeyCodes.contains(keyCode)
        return when {
            keyCodeUsedByTimeBar -> {
                binding.progressView?.dispatchKeyEvent(event)
                false
            }
            // Focus goes to play when it is visible, otherwise to pause, which also covers a
            // layout whose play button is null.
            keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (binding.play?.visibility == View.VISIBLE) {
                    binding.play?.requestFocus()
                } else {
                    binding.pause?.requestFocus()
                }
                false
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    /**
     * The CC state lives only in the button's activated flag; the click listener does not toggle
     * it, so callers must update it through setCcEnabled.
     */
    val isCcEnabled: Boolean
        get() = binding.ccButton.isActivated

    fun setCcEnabled(enabled: Boolean) {
        binding.ccButton.isActivated = enabled
    }

    /**
     * Uses the same play-or-pause choice as D-pad down.
     */
    fun requestFocus(component: FocusComponent) {
        when (component) {
            FocusComponent.PLAY_PAUSE -> {
                if (binding.play?.visibility == View.VISIBLE) {
                    binding.play?.requestFocus()
                } else {
                    binding.pause?.requestFocus()
                }
            }
            FocusComponent.TIME_BAR -> binding.progressView?.requestFocus()
        }
    }

    fun setRemainingTime(remainingTime: Second) {
        binding.timeLeft?.text = formatPlayerRemainingTime(remainingTime)
    }

    fun setVideoInfo(title: String, episode: String, showName: String, logo: String, isLoaded: Boolean) {
        // Arguments are passed in Data's own order, so showName goes second and episode third.
        binding.infoView.setData(VideoInfoView.Data(title, showName, episode, logo = logo), isLoaded)
    }

    fun setOnInfoClickListener(onClick: () -> Unit) {
        binding.infoButton.setOnClickListener { onClick() }
    }

    fun setOnCcClickListener(onClick: () -> Unit) {
        binding.ccButton.setOnClickListener { onClick() }
    }

    fun setSeekIncrementInMs(increment: Long) {
        binding.progressView?.setSeekIncrementInMs(increment)
    }

    fun setCuePointsInMs(cuePoints: List<Long>) {
        binding.progressView?.setCuePointsInMs(cuePoints)
    }

    fun setContentDuration(duration: Millisecond?) {
        // A null duration reaches the progress bar as 0 ms.
        binding.progressView?.setContentDurationInMs(duration?.value ?: 0L)
    }

    fun setOnScrubClickListener(onClick: () -> Unit) {
        binding.progressView?.setOnClickListener { onClick() }
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one; it receives true when
     * scrubbing starts and false when it stops.
     */
    fun setOnScrubingChangedListener(onScrubingChanged: (Boolean) -> Unit) {
        this.onScrubingChangedListener = onScrubingChanged
    }
}
