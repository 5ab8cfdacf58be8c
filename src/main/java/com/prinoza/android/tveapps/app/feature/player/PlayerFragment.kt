package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.LiveTvFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.PlayerFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.VodPlayerFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.iva.AmazonInteractiveAdsServiceImpl
import com.prinoza.android.tveapps.app.feature.player.truex.TruexAdsServiceImpl
import ads.AmazonInteractiveAdsService
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import videoplayer.VideoPlayer
import videoplayer.model.AdUrlState
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand

private val VoiceCommand.command: String
    get() = when (this) {
        is VoiceCommand.Seek -> "Seek Video $seekDelta"
        // Play and Pause both map to "Play Video". Any other command yields "".
        VoiceCommand.Play, VoiceCommand.Pause -> "Play Video"
        VoiceCommand.Restart -> "Restart Video"
        else -> ""
    }

/**
 * Plays one video (or the live stream) with [VideoPlayer], driven by [PlayerViewModel]; the
 * arguments come from the [PlayerActivity] intent.
 */
class PlayerFragment : Fragment() {

    private val args by lazy { PlayerActivityArgs.fromBundle(requireActivity().intent.extras ?: Bundle()) }
    private val isLive get() = args.videoId == VideoContentType.LIVE.type
    private val platformProvider: PlatformProvider by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val viewModel: PlayerViewModel by viewModel {
        val metrics = resources.displayMetrics
        parametersOf(
            PlayerViewModel.Params(
                videoId = args.videoId,
                width = metrics.widthPixels,
                height = metrics.heightPixels,
                startFromBeginning = args.startFromBeginning,
                viewedFrom = args.viewedFrom,
                playListName = args.playListName,
                logo = args.logo,
                slug = args.slug,
            )
        )
    }

    private var binding: PlayerFragmentBindingDelegate? = null
    private var videoPlayer: VideoPlayer? = null
    private var canControlVideo = true

    /**
     * True between onStop and the next onStart.
     */
    var isStopped: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parent = container ?: FrameLayout(requireContext())
        val delegate = if (isLive) LiveTvFragmentBindingDelegate(parent) else VodPlayerFragmentBindingDelegate(parent)
        binding = delegate
        return delegate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        viewModel.init.onEach { initPlayer(binding, it.enableAds) }.launchIn(lifecycleScope)
        viewModel.canControlVideo.onEach { canControlVideo = it }.launchIn(lifecycleScope)
        viewModel.goBack.onEach { requireActivity().finish() }.launchIn(lifecycleScope)
        viewModel.upNextState.onEach { binding.upNextView?.isVisible = it != null }.launchIn(lifecycleScope)
        viewModel.videoDetails.filterNotNull()
            .onEach { binding.loadingOverlay?.setVideoInfo(it) }
            .launchIn(lifecycleScope)
        // Voice commands, once the Voice Control setting is known to be on; search commands are
        // left to the main screen.
        viewModel.init.filter { it.enableVoiceCommands }
            .transform { emitAll(SpecialFilterFlow(viewModel.voiceCommands)) }
            .onEach { it.contentIfNotHandled?.let(::onVoiceCommand) }
            .launchIn(lifecycleScope)
    }

    private fun onVoiceCommand(command: VoiceCommand) {
        val player = videoPlayer ?: return
        when (command) {
            is VoiceCommand.Seek -> player.seekRelative(command.seekDelta)
            VoiceCommand.Play -> player.resume()
            VoiceCommand.Pause -> player.pause()
            VoiceCommand.Restart -> player.seekTo(0)
            VoiceCommand.Next -> viewModel.playUpNext(true)
            else -> Unit
        }
        analyticsManager.sendEvent(
            Event.VoiceCommand(viewModel.videoDetails.value.toAnalyticsMetadata().apply { voiceCommand = command.command })
        )
    }

    private fun initPlayer(binding: PlayerFragmentBindingDelegate, enableAds: Boolean) {
        videoPlayer?.releasePlayer()
        val player = VideoPlayer(
            context = requireContext(),
            enableAds = enableAds,
            truexAdsService = TruexAdsServiceImpl(requireContext()),
            platformProvider = platformProvider,
        )
        val adsContainer = binding.adsContainer ?: FrameLayout(requireContext())
        player.initialize(adsContainer, binding.trueXAdContainer ?: adsContainer)
        binding.amazonAdContainer?.let { container ->
            player.amazonInteractiveAdsService = AmazonInteractiveAdsServiceImpl(
                context = requireContext(),
                adContainer = container,
                pauseAction = player::pause,
                resumeAction = player::resume,
                mediaStateProvider = {
                    if (player.isPlaying()) AmazonInteractiveAdsService.MediaState.PLAYING
                    else AmazonInteractiveAdsService.MediaState.PAUSED
                }
            )
        }
        binding.playerView?.player = player.player
        videoPlayer = player

        viewModel.state.onEach { state ->
            binding.loadingOverlay?.isVisible = state is PlayerViewModel.State.Loading
            when (state) {
                is PlayerViewModel.State.Play -> player.play(state.url, state.bookmarkTime)
                is PlayerViewModel.State.RequestAdsPlay ->
                    player.requestAdsPlay(state.videoId, state.contentSourceId, state.adTagsParams)
                PlayerViewModel.State.Loading -> Unit
            }
        }.launchIn(lifecycleScope)
        viewModel.isCcEnabled.onEach { player.setCcEnabled(it) }.launchIn(lifecycleScope)
        if (enableAds) {
            player.videoUrl.filterNotNull().onEach {
                // Without an ad stream the plain URL plays.
                when (it) {
                    is AdUrlState.Success -> {
                        viewModel.setStreamId(it.streamId)
                        viewModel.setUrl(it.url)
                    }
                    AdUrlState.Error -> viewModel.setUrl(null, withAds = false)
                }
            }.launchIn(lifecycleScope)
            player.adsState.onEach { viewModel.setAdsState(it) }.launchIn(lifecycleScope)
        }
        player.progress.filterNotNull().onEach { viewModel.setProgress(it) }.launchIn(lifecycleScope)
        player.contentDuration.onEach { viewModel.setPlayerDuration(it) }.launchIn(lifecycleScope)
        player.errors.onEach { viewModel.setError(it) }.launchIn(lifecycleScope)
        player.skipToNext.onEach { viewModel.playUpNext(true) }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        viewModel.startConcurrency()
    }

    override fun onStop() {
        isStopped = true
        videoPlayer?.pause()
        viewModel.stopConcurrency()
        super.onStop()
    }

    override fun onDestroyView() {
        videoPlayer?.releasePlayer()
        videoPlayer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Media play/pause keys act only while the video can be controlled (no ad, no up next).
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val player = videoPlayer ?: return false
        if (!canControlVideo) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> true.also { player.resume() }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> true.also { player.pause() }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> true.also { if (player.isPlaying()) player.pause() else player.resume() }
            else -> false
        }
    }

    /**
     * Center or enter while up next is shown plays the next video at once.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val upNextShown = viewModel.upNextState.value != null
        if (upNextShown && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            viewModel.playUpNext(true)
            return true
        }
        return false
    }

    fun onBackPressed() {
        requireActivity().finish()
    }
}
