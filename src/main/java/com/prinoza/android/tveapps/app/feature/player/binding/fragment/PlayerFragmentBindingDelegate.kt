/*
 * Contract the player fragment reads its views through; every member is nullable so layouts can
 * omit some, as the live TV variant does by returning null for progress.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView

interface PlayerFragmentBindingDelegate {
    val root: ViewGroup?
    val playerView: PlayerView?
    val adsContainer: FrameLayout?
    val trueXAdContainer: FrameLayout?
    val amazonAdContainer: FrameLayout?
    val upNextView: UpNextView?
    val loadingOverlay: LoadingOverlay?
    val progress: View?
}
