/*
 * Tracks the screen orientation as an ActivityInfo constant by listening to raw device angles and
 * reporting changes to an optional listener. OrientationEventListener delivers angles to
 * onOrientationChanged once enable() has been called on it. That method compares each angle with
 * the previous one to spot when the device crosses set thresholds, and then assigns the
 * orientation property. The setter of that property forwards every assignment to
 * orientationChangeListener. previousAngle is the only state kept between callbacks.
 */
package com.prinoza.android.tveapps.base.utils

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.content.res.Configuration
import android.view.OrientationEventListener

class OrientationManager(private val context: Context) : OrientationEventListener(context) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScreenOrientation

    interface OrientationChangeListener {
        fun onOrientationChanged(@ScreenOrientation newOrientation: Int)
    }

    /**
     * Current screen orientation, initially taken from the configuration; -1 if unknown.
     */
    @ScreenOrientation
    var orientation = toActivityInfo(context.resources.configuration.orientation)
        set(value) {
            field = value
            // The listener is notified on every assignment, even when the value is unchanged.
            orientationChangeListener?.onOrientationChanged(field)
        }
        get

    var orientationChangeListener: OrientationChangeListener? = null

    /**
     * When true, the orientation follows sensor angle changes; when false, they are ignored.
     * */
    var autoRotateEnable = true

    /**
     * Starts at 0, so the first reading is compared as if the device had been at 0 degrees.
     */
    private var previousAngle = 0

    /**
     * SCREEN_ORIENTATION_PORTRAIT means that screen orientation is straightly vertical.
     * SCREEN_ORIENTATION_REVERSE_PORTRAIT means that screen orientation is upside down.
     * SCREEN_ORIENTATION_LANDSCAPE means that short side of screen oriented vertically.
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE means that screen oriented like SCREEN_ORIENTATION_LANDSCAPE, but upside down.
     */
    override fun onOrientationChanged(newAngle: Int) {
        // Returning here also skips the update of previousAngle, so unknown readings and readings
        // taken while auto-rotate is off leave the stored angle as it was.
        if (newAngle == ORIENTATION_UNKNOWN || !autoRotateEnable) return
        // toActivityInfo gives SCREEN_ORIENTATION_UNSPECIFIED (-1) for an undefined configuration.
        // If the value is still -1, neither branch below matches and only previousAngle is
        // updated.
        if (orientation == -1) {
            orientation = toActivityInfo(context.resources.configuration.orientation)
        }

        if (isLandscape(orientation)) {
            // Going back to portrait is detected near 0 degrees from either side. For example, 20
            // to 5 matches, and so does 300 to 355.
            if (previousAngle > 10 && newAngle <= 10 ||
                    previousAngle in 271..349 && newAngle >= 350) {
                orientation = SCREEN_ORIENTATION_PORTRAIT
            }
            // At most one of the two landscape switches can match, since one needs a previous
            // angle above 280 and the other needs one below 90.
            if (orientation == SCREEN_ORIENTATION_REVERSE_LANDSCAPE && isLandscape(previousAngle, newAngle)) {
                orientation = SCREEN_ORIENTATION_LANDSCAPE
            }
            if (orientation == SCREEN_ORIENTATION_LANDSCAPE && isReverseLandscape(previousAngle, newAngle)) {
                orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
        } else if (isPortrait(orientation)) {
            // From portrait, a move from 80 to 95 gives reverse landscape, and a move from 290 to
            // 270 gives landscape.
            if (isReverseLandscape(previousAngle, newAngle)) {
                orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            if (isLandscape(previousAngle, newAngle)) {
                orientation = SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        previousAngle = newAngle
    }

    private fun isLandscape(orientation: Int): Boolean {
        return orientation == SCREEN_ORIENTATION_LANDSCAPE
                || orientation == SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || orientation == SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    private fun isLandscape(prewAngle: Int, newAngle: Int): Boolean {
        // True when the angle crosses 280 going down into the range (180, 280]. For example, 290
        // to 270 is true.
        return prewAngle > 280 && newAngle <= 280 && newAngle > 180
    }

    private fun isPortrait(orientation: Int): Boolean {
        return orientation == SCREEN_ORIENTATION_PORTRAIT
                || orientation == SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || orientation == SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == SCREEN_ORIENTATION_USER_PORTRAIT
    }

    private fun isReverseLandscape(prewAngle: Int, newAngle: Int): Boolean {
        // True when the angle crosses 90 going up from below into the range [90, 270].
        return prewAngle < 90 && newAngle >= 90 && newAngle <= 270
    }

    companion object {

        /**
         * Any value other than portrait or landscape maps to SCREEN_ORIENTATION_UNSPECIFIED.
         */
        fun toActivityInfo(orientation: Int): Int {
            return when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> SCREEN_ORIENTATION_LANDSCAPE
                else -> SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
}
