/*
 * Common surface of a player view layout, its control view and root, whichever layout variant
 * backs them.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.playerview

import android.view.View
import com.prinoza.android.tveapps.app.feature.player.view.ControlView

interface PlayerPlayerViewBindingDelegate {

    val controller: ControlView
    val root: View

}
