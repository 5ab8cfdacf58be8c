package com.prinoza.android.tveapps.app.feature.player.binding.controlview

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.android.tveapps.app.feature.player.view.TimeBar
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView

/**
 * The members a layout can leave out are nullable; the CC and info controls are in every layout.
 */
interface PlayerControlViewBindingDelegate {
    val root: ViewGroup?
    val progressView: TimeBar?
    val ccButton: ImageView
    val play: ImageView?
    val timeLeft: TextView?
    val pause: ImageView?
    val infoView: VideoInfoView
    val infoButton: ImageView
}
