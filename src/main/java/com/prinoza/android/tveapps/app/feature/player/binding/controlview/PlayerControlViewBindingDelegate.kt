package com.prinoza.android.tveapps.app.feature.player.binding.controlview

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.android.tveapps.app.feature.player.view.TimeBar
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView

/**
 * Every member is nullable so a layout can leave a control out; callers must handle null for each
 * one.
 */
interface PlayerControlViewBindingDelegate {
    val root: ViewGroup?
    val progressView: TimeBar?
    val ccButton: ImageView?
    val play: ImageView?
    val timeLeft: TextView?
    val pause: ImageView?
    val infoView: VideoInfoView?
    val infoButton: ImageView?
}
