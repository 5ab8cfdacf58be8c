/*
 * Shows a full-screen dialog about the current video, filled from navigation arguments. Its back
 * button pops the back stack and posts an empty fragment result under the caller's request key. A
 * key listener on the dialog records released remote keys, and an UP/DOWN sequence toggles a
 * stream-id flag held in the view model. A flow collector keeps the shown stream id in step with
 * that flag or with isDevOptionsNeeded(). The listener is attached in onCreateView and detached in
 * onDestroyView.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.player.view.VideoInfoView
import com.prinoza.android.tveapps.app.utils.extentions.isDevOptionsNeeded
import com.prinoza.android.tveapps.base.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.base.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.prinoza.android.tveapps.databinding.DialogFragmentVideoInfoBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * dialog about current media with navigation
 */
class VideoInfoDialogFragment : DialogFragment(R.layout.dialog_fragment_video_info) {

    private val binding by viewBindingFragmentWithCallbacks(
        { DialogFragmentVideoInfoBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    private val args by navArgs<VideoInfoDialogFragmentArgs>()

    private val viewModel: VideoInfoDialogViewModel by viewModel()

    /**
     * For Development. List of key codes released while the dialog is shown.
     */
    private val lastClickedRemoteCodes = mutableListOf<Int>()

    /**
     * Toggles the stream id display when UP DOWN UP DOWN UP DOWN is pressed
     */
    private val keyEventListener =
        DialogInterface.OnKeyListener { _, _, event ->
            if (event != null && event.action == KeyEvent.ACTION_UP) {
                // Every released key is appended, and the list is cleared only after a match, so
                // it grows while other keys are pressed.
                lastClickedRemoteCodes.add(event.keyCode)

                // Only the six most recent releases are compared, so earlier keys never block a
                // match, e.g. LEFT, UP, DOWN, UP, DOWN, UP, DOWN matches.
                if (lastClickedRemoteCodes.takeLast(6) == listOf(
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.KEYCODE_DPAD_DOWN,
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.KEYCODE_DPAD_DOWN,
                        KeyEvent.KEYCODE_DPAD_UP,
                        KeyEvent.KEYCODE_DPAD_DOWN
                    )
                ) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The flag's current value picks the toggle direction: off turns it on and
                        // shows the id, on turns it off and clears it.
                        if (viewModel.displayStreamId.value.not()) {
                            viewModel.changeStreamIDState(true)
                            binding.vivInfoView.setStreamId(args.streamId)
                        } else {
                            viewModel.changeStreamIDState(false)
                            binding.vivInfoView.setStreamId("")
                        }

                        lastClickedRemoteCodes.clear()
                    }
                }
            }
            // Returning false leaves the key unconsumed, so the dialog's own key handling still
            // runs.
            return@OnKeyListener false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_NoActionBar_Fullscreen_Transparent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists at this point, so the listener can be attached before the view
        // is returned.
        dialog?.setOnKeyListener(keyEventListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            binding.vivInfoView.setData(
                VideoInfoView.Data(
                    title = args.title,
                    showName = args.showName,
                    episode = args.episode,
                    info = args.info,
                    genres = args.genres,
                    description = args.description,
                ),
                false
            )

            // The id is shown at start when either the developer check or the stored flag holds.
            if (isDevOptionsNeeded() || viewModel.displayStreamId.value) {
                binding.vivInfoView.setStreamId(args.streamId)
            }
        }

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
            // The listener registered under args.requestKey gets an empty bundle as a signal that
            // the dialog was closed.
            setFragmentResult(args.requestKey, bundleOf())
        }

        viewModel.displayStreamId.onEach {
            // Each emission re-derives the shown id from both conditions, so the developer check
            // keeps it visible even when the flag is off.
            binding.vivInfoView.setStreamId(if (it || isDevOptionsNeeded()) args.streamId else "")
        }.launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        // Detaching stops key handling from using the binding after the view is gone.
        dialog?.setOnKeyListener(null)
        super.onDestroyView()
    }
}
