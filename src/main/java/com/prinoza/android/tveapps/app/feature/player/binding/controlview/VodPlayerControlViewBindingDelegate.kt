/*
 * Maps the VOD control layout onto the shared control-view contract, where every member is
 * present, so each override narrows the nullable interface type to non-null. Getters read from one
 * binding created at construction, so repeated calls return the same views.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.controlview

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.android.tveapps.app.feature.player.view.TimeBar
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView
import com.prinoza.android.tveapps.databinding.ViewControlViewVodBinding

class VodPlayerControlViewBindingDelegate(container: ViewGroup): PlayerControlViewBindingDelegate {

    /**
     * Binds rather than inflates, so container must already contain this layout's views.
     */
    private val binding = ViewControlViewVodBinding.bind(container)

    override val root: ViewGroup
        get() = binding.root

    override val progressView: TimeBar
        get() = binding.exoProgress

    override val ccButton: ImageView
        get() = binding.ivCc

    override val play: ImageView
        get() = binding.exoPlay

    override val timeLeft: TextView
        get() = binding.tvTimeLeft

    override val pause: ImageView
        get() = binding.exoPause

    override val infoView: VideoInfoView
        get() = binding.vivInfoView

    override val infoButton: ImageView
        get() = binding.ivInfo
}
