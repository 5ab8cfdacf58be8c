/*
 * Inflates the VOD player fragment layout and exposes all its views, including a progress bar,
 * through the shared fragment contract with non-null types. Views are created once in the
 * constructor, and each getter returns the same instance from the binding.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prinoza.android.tveapps.app.feature.player.view.PlayerLoadingOverlay
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.FragmentPlayerVodBinding

class VodPlayerFragmentBindingDelegate(container: ViewGroup) : PlayerFragmentBindingDelegate {

    /**
     * Inflated detached from container with attachToRoot false, so the caller must attach root;
     * container only supplies the inflater and the parent used for layout params.
     */
    private val binding = FragmentPlayerVodBinding.inflate(container.layoutInflater, container, false)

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
    /**
     * Narrowed to PlayerLoadingOverlay, which must implement LoadingOverlay for this override to
     * compile.
     */
    override val loadingOverlay: PlayerLoadingOverlay
        get() = binding.ploLoadingOverlay
    override val progress: View
        get() = binding.progressBar
}
