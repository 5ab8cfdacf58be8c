/*
 * Inflates the live TV player fragment layout and exposes its player, ad containers, up-next view
 * and loading overlay through the shared fragment contract. The layout has no progress view, so
 * progress is null. The overlay is typed as LiveTvPlayerLoadingOverlay, which must be a
 * LoadingOverlay for this override to compile.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinoza.android.tveapps.app.feature.player.view.LiveTvPlayerLoadingOverlay
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.FragmentPlayerLivetvBinding

class LiveTvFragmentBindingDelegate(container: ViewGroup) : PlayerFragmentBindingDelegate {
    /**
     * attachToRoot is false, so the caller must add root to a parent itself.
     */
    private val binding =
        FragmentPlayerLivetvBinding.inflate(container.layoutInflater, container, false)

    override val root: ViewGroup
        get() = binding.root
    override val playerView: PlayerView
        get() = binding.playerView
    override val adsContainer: FrameLayout
        get() = binding.adsContainer
    override val trueXAdContainer: FrameLayout
        get() = binding.truexAdsContainer
    override val amazonAdContainer: FrameLayout
        get() = binding.amazonAdsContainer
    override val upNextView: UpNextView
        get() = binding.unvUpNextView
    override val loadingOverlay: LiveTvPlayerLoadingOverlay
        get() = binding.ploLoadingOverlay
    override val progress: View?
        get() = null
}
