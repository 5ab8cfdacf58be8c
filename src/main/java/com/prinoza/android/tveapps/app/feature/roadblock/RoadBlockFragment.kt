/*
 * Shows a roadblock screen whose four texts come from RoadBlockViewModel's state flow and whose
 * two buttons each log an analytics event before navigating. onViewCreated starts collecting the
 * flow, then wires the buttons. Collection runs in the view lifecycle scope, so it stops when the
 * view is destroyed and starts again when the view is recreated. Both buttons send Event.TrialCTA
 * carrying their own label, so one event type covers both choices.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragment
import com.prinoza.android.tveapps.databinding.FragmentRoadBlockBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoadBlockFragment : Fragment(R.layout.fragment_road_block) {

    private val binding: FragmentRoadBlockBinding by viewBindingFragment(FragmentRoadBlockBinding::bind)
    private val viewModel: RoadBlockViewModel by viewModel()
    private val analyticsManager: AnalyticsManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initViews()
    }

    private fun initViews() {
        binding.btnSignin.setOnClickListener {
            // The logged value is the button's current label text, so changing or translating the
            // label string changes what analytics records.
            analyticsManager.sendEvent(
                Event.TrialCTA(
                    binding.btnSignin.text.toString()
                )
            )
            findNavController().navigate(
                RoadBlockFragmentDirections.actionToSignInFragment()
            )
        }
        // Gives the free-trial button initial focus, so focus-based navigation starts on it rather
        // than on the sign-in button.
        binding.btnStartFreeTrial.requestFocus()
        binding.btnStartFreeTrial.setOnClickListener {
            analyticsManager.sendEvent(
                Event.TrialCTA(
                    binding.btnStartFreeTrial.text.toString()
                )
            )
            findNavController().navigate(
                RoadBlockFragmentDirections.actionToStartFreeTrialFragment()
            )
        }
    }

    private fun observe() {
        // A StateFlow hands its current value to a new collector at once, so the texts are set as
        // soon as collection starts.
        viewModel.roadBlockData.onEach { roadBlockData ->
            binding.tvTitle.text = roadBlockData.headerText ?: ""
            binding.tvSubtitle.text = roadBlockData.descriptionText ?: ""
            // A null field becomes an empty string, so missing config leaves the view blank
            // instead of showing the text "null".
            binding.tvPrice.text = roadBlockData.price ?: ""
            binding.tvPriceHint.text = roadBlockData.additionalOffer ?: ""
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
