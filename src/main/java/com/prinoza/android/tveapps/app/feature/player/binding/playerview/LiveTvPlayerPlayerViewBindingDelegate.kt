/*
 * Exposes the live-TV player view layout, bound onto an existing container, through the shared
 * delegate interface so callers reach its control view and root.
 */
package com.prinoza.android.tveapps.app.feature.player.binding.playerview

import android.view.View
import android.view.ViewGroup
import com.prinoza.android.tveapps.app.feature.player.view.ControlView
import com.prinoza.android.tveapps.databinding.ViewPlayerViewLivetvBinding

class LiveTvPlayerPlayerViewBindingDelegate(
    container: ViewGroup
) : PlayerPlayerViewBindingDelegate {

    /**
     * bind only looks up views already inside the container and inflates nothing, so the container
     * must already hold this layout's views.
     */
    private val binding: ViewPlayerViewLivetvBinding = ViewPlayerViewLivetvBinding.bind(container)

    override val controller: ControlView
        get() = binding.exoController
    override val root: View
        get() = binding.root
}
