/*
 * ExoPlayer view that picks a live TV or on-demand binding delegate from a layout attribute and
 * filters remote media keys. On live TV, play, pause and seek keys are consumed before anything
 * handles them; otherwise fast-forward and rewind go straight to the delegate's controller.
 */
package com.prinoza.android.tveapps.app.feature.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.player.binding.playerview.LiveTvPlayerPlayerViewBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.playerview.PlayerPlayerViewBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.playerview.VodPlayerPlayerViewBindingDelegate

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.exoplayer2.ui.PlayerView(context, attrs) {

    /**
     * Read once from the live_tv attribute at construction, defaulting to false when the attribute
     * is absent.
     */
    private val isLiveTv: Boolean

    private var binding: PlayerPlayerViewBindingDelegate

    private val forwardToControlViewKeyCodes = listOf(KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_MEDIA_REWIND)
    private val liveTVForbiddenEvents = listOf(KEYCODE_MEDIA_PLAY_PAUSE,KEYCODE_MEDIA_PLAY,
        KEYCODE_MEDIA_PAUSE
    )+forwardToControlViewKeyCodes

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerView)
        isLiveTv = typedArray.getBoolean(R.styleable.PlayerView_live_tv, false)
        typedArray.recycle()
        binding = when {
            isLiveTv -> LiveTvPlayerPlayerViewBindingDelegate(this)
            else -> VodPlayerPlayerViewBindingDelegate(this)
        }

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Live TV swallows playback and seek keys
        if (isLiveTv && event.keyCode in liveTVForbiddenEvents){
            // Returning true marks the key as handled, so KEYCODE_MEDIA_REWIND on live TV, for
            // example, never reaches the controller or the superclass.
            return true
        }

        return when (event.keyCode){
            in forwardToControlViewKeyCodes -> {
                binding.controller.dispatchKeyEvent(event)
                // The controller gets the key, but false reports it as unhandled to the caller,
                // and super.dispatchKeyEvent is skipped for these two keys.
                return false
            }
            else -> super.dispatchKeyEvent(event)
        }
    }
}
