/*
 * Maps the live TV control layout onto the shared control-view contract. Progress, play, pause and
 * time-left are null here, so callers must null-check them; the CC and info views come from the
 * binding.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.controlview

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.android.tveapps.app.feature.player.view.TimeBar
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView
import com.prinoza.android.tveapps.databinding.ViewControlViewLivetvBinding

class LiveTvPlayerControlViewBindingDelegate(container: ViewGroup): PlayerControlViewBindingDelegate {

    /**
     * Binds to views already inside container without inflating, so that layout must be present
     * first.
     */
    private val binding = ViewControlViewLivetvBinding.bind(container)

    override val root: ViewGroup
        get() = binding.root
    override val progressView: TimeBar?
        get() = null

    override val ccButton: ImageView
        get() = binding.ivCc

    override val play: ImageView?
        get() = null

    override val timeLeft: TextView?
        get() = null

    override val pause: ImageView?
        get() = null

    override val infoView: VideoInfoView
        get() = binding.vivInfoView

    override val infoButton: ImageView
        get() = binding.ivInfo
}
