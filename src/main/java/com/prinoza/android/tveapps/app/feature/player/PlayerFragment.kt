/*
 * Hosts video playback for a single live or on-demand title by linking a VideoPlayer to
 * PlayerViewModel flows. View model flows are collected in the fragment's lifecycleScope to update
 * the up-next view, control view, loading overlay and error dialog. Each init emission rebuilds
 * the player and a child coroutine scope; player flows collected there feed URLs, progress, ads
 * state and errors back to the view model, whose state flow in turn tells the player what to play.
 * onStart and onStop toggle the view model's concurrency handling, and onDestroyView tears down
 * scope, player and binding in that order. Public key and back methods route remote input to the
 * player or view model.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.LiveTvFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.PlayerFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.binding.fragment.VodPlayerFragmentBindingDelegate
import com.prinoza.android.tveapps.app.feature.player.iva.AmazonInteractiveAdsServiceImpl
import com.prinoza.android.tveapps.app.feature.player.truex.TruexAdsServiceImpl
import com.prinoza.android.tveapps.app.feature.player.view.ControlView
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView
import com.prinoza.android.tveapps.app.utils.extentions.toParams
import ads.AmazonInteractiveAdsService
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Millisecond
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import videoplayer.SEEK_INCREMENT_MS
import videoplayer.VideoPlayer
import videoplayer.model.AdUrlState
import com.prinoza.android.tveapps.core.domain.model.voicecommand.VoiceCommand

/**
 * Label attached to the voice command analytics event; a Seek label includes its delta, for
 * example "Seek Video 10" for a delta of 10.
 */
private val VoiceCommand.command: String
    get() = when (this) {
        is VoiceCommand.Seek -> "Seek Video $seekDelta"
        // Pause is labelled the same as Play.
        VoiceCommand.Play, VoiceCommand.Pause -> "Play Video"
        VoiceCommand.Restart -> "Restart Video"
        else -> ""
    }

/**
 * Plays one video (or the live stream) with [VideoPlayer], driven by [PlayerViewModel]; the
 * arguments come from the [PlayerActivity] intent.
 */
class PlayerFragment : Fragment() {

    /**
     * Missing intent extras fall back to an empty Bundle, so parsing still gets a non-null Bundle.
     */
    private val args by lazy { PlayerActivityArgs.fromBundle(requireActivity().intent.extras ?: Bundle()) }
    /**
     * Decides which binding delegate is inflated, and lets progress reach the view model before
     * any duration is known.
     */
    private val isLive get() = args.videoId == VideoContentType.LIVE.type
    private val platformProvider: PlatformProvider by inject()
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Screen size in pixels is read once, when the view model is first created, and passed in with
     * the intent args.
     */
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

    /**
     * Cleared in onDestroyView; everything that reads it uses safe calls.
     */
    private var binding: PlayerFragmentBindingDelegate? = null
    /**
     * Looked up through the binding on each access, so it becomes null once the binding is
     * cleared.
     */
    private val controlView get() = binding?.playerView?.findViewById<ControlView>(R.id.exo_controller)
    private var videoPlayer: VideoPlayer? = null
    /**
     * Child scope owning the collectors of the current player; replaced in initPlayer and
     * cancelled in onDestroyView.
     */
    private var playerScope: CoroutineScope? = null
    /**
     * Mirrors the view model flow; while false, onKeyDown ignores the media keys.
     */
    private var canControlVideo = true

    /**
     * True between onStop and the next onStart.
     */
    var isStopped: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container, a detached FrameLayout serves as the parent for inflation.
        val parent = container ?: FrameLayout(requireContext())
        val delegate = if (isLive) LiveTvFragmentBindingDelegate(parent) else VodPlayerFragmentBindingDelegate(parent)
        binding = delegate
        return delegate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, no flow is collected at all.
        val binding = binding ?: return
        // Every init emission builds a fresh player, using the ads flag carried by that emission.
        viewModel.init.onEach { initPlayer(binding, it.enableAds) }.launchIn(lifecycleScope)
        viewModel.canControlVideo.onEach { canControlVideo = it }.launchIn(lifecycleScope)
        viewModel.goBack.onEach { requireActivity().finish() }.launchIn(lifecycleScope)
        viewModel.upNextState.onEach { upNext ->
            binding.upNextView?.isVisible = upNext != null
            // A null state only hides the view; the data and focus below are set only for a
            // non-null state.
            upNext ?: return@onEach
            with(upNext.details) {
                binding.upNextView?.setData(UpNextView.Data(upNext.timeLeft, title, showName, seasonAndEpisode, previewImageUrl))
            }
            // Focus moves to the up-next view so that its buttons can be reached with the remote.
            binding.upNextView?.requireFocus()
        }.launchIn(lifecycleScope)
        // Nothing is shown until the details are known.
        viewModel.videoDetails.filterNotNull()
            .onEach {
                binding.loadingOverlay?.setVideoInfo(it)
                controlView?.setVideoInfo(it.title, it.seasonAndEpisode, it.showName, it.logo, true)
            }
            .launchIn(lifecycleScope)

        // Controls, up next and the error dialog
        binding.upNextView?.setOnPlayNextClickListener { viewModel.playUpNext(true) }
        binding.upNextView?.setOnWatchCreditsClickListener { viewModel.watchCredits() }
        viewModel.remainingTime.onEach { controlView?.setRemainingTime(it) }.launchIn(lifecycleScope)
        controlView?.setOnCcClickListener { viewModel.toggleCc() }
        controlView?.setOnInfoClickListener {
            // The video that plays: a deep link or Live TV gives the args its id alone.
            val video = viewModel.videoDetails.value
            // Any field missing from the loaded details falls back to the value from the intent
            // args; description is always passed as null.
            findNavController().navigate(
                PlayerFragmentDirections.actionToVideoInfo(
                    video?.title ?: args.title, video?.showName ?: args.showName, video?.seasonAndEpisode ?: args.episode,
                    video?.info ?: args.info, video?.genres ?: args.genres, null, VIDEO_INFO_REQUEST_KEY
                )
            )
        }
        // The view model keeps track of whether the user is scrubbing.
        controlView?.setOnScrubingChangedListener { viewModel.isScrubing = it }
        controlView?.setSeekIncrementInMs(SEEK_INCREMENT_MS)
        viewModel.error.onEach {
            // A second error while the dialog is shown does not stack another one.
            if (findNavController().currentDestination?.id == R.id.info_dialog) return@onEach
            // The dialog answers under ERROR_REQUEST_KEY, which the listener below handles.
            findNavController().navigate(PlayerFragmentDirections.actionToInfoDialog(it.toParams(requireContext(), ERROR_REQUEST_KEY)))
        }.launchIn(lifecycleScope)
        // Only a positive answer retries; any other answer does nothing.
        setFragmentResultListener(ERROR_REQUEST_KEY) { _, result ->
            if (result.get(InfoFragment.BUNDLE_KEY) == InfoFragment.InfoResultType.POSITIVE) viewModel.retry()
        }
        // Voice commands, once the Voice Control setting is known to be on; search commands are
        // left to the main screen.
        viewModel.init.filter { it.enableVoiceCommands }
            .transform { emitAll(SpecialFilterFlow(viewModel.voiceCommands)) }
            .onEach { it.contentIfNotHandled?.let(::onVoiceCommand) }
            .launchIn(lifecycleScope)
    }

    /**
     * Ignored while no player exists; Restart seeks to 0 and Next starts the up-next video.
     */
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
        // Sent for every command that gets past the player check, including those the when leaves
        // unhandled.
        analyticsManager.sendEvent(
            Event.VoiceCommand(viewModel.videoDetails.value.toAnalyticsMetadata().apply { voiceCommand = command.command })
        )
    }

    /**
     * Rebuilds the player from scratch; the previous player is released and its collectors
     * cancelled first, so two players are never fed by the same flows.
     */
    private fun initPlayer(binding: PlayerFragmentBindingDelegate, enableAds: Boolean) {
        videoPlayer?.releasePlayer()
        playerScope?.cancel()
        // The new Job is a child of the lifecycle Job: it ends with the lifecycle, but cancelling
        // it leaves lifecycleScope running.
        val scope = CoroutineScope(lifecycleScope.coroutineContext + Job(lifecycleScope.coroutineContext[Job]))
        playerScope = scope
        val player = VideoPlayer(
            context = requireContext(),
            enableAds = enableAds,
            truexAdsService = TruexAdsServiceImpl(requireContext()),
            platformProvider = platformProvider,
        )
        // When the layout has no ads container, a detached FrameLayout takes its place, and it
        // also serves as the trueX container when none exists.
        val adsContainer = binding.adsContainer ?: FrameLayout(requireContext())
        player.initialize(adsContainer, binding.trueXAdContainer ?: adsContainer)
        // Amazon interactive ads are set up only when the layout has a container for them; they
        // pause and resume this player and read its play state.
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
        // The view gets the underlying player before the reference is stored.
        binding.playerView?.player = player.player
        videoPlayer = player

        // The loading overlay is visible only in the Loading state; Play starts the URL at its
        // bookmark, while RequestAdsPlay has the player request an ad stream.
        viewModel.state.onEach { state ->
            binding.loadingOverlay?.isVisible = state is PlayerViewModel.State.Loading
            when (state) {
                is PlayerViewModel.State.Play -> player.play(state.url, state.bookmarkTime)
                is PlayerViewModel.State.RequestAdsPlay ->
                    player.requestAdsPlay(state.videoId, state.contentSourceId, state.adTagsParams)
                PlayerViewModel.State.Loading -> Unit
            }
        }.launchIn(scope)
        // Captions are switched on both the player and the control view so the two stay in step.
        viewModel.isCcEnabled.onEach {
            player.setCcEnabled(it)
            controlView?.setCcEnabled(it)
        }.launchIn(scope)
        // Ad URL and ads state flows are collected only when ads are enabled.
        if (enableAds) {
            player.videoUrl.filterNotNull().onEach {
                // Without an ad stream the plain URL plays.
                when (it) {
                    is AdUrlState.Success -> {
                        // The stream id is stored before the URL is set, and the overlay shows it
                        // as well.
                        viewModel.setStreamId(it.streamId)
                        binding.loadingOverlay?.setStreamId(it.streamId)
                        viewModel.setUrl(it.url)
                    }
                    // On an ad error, the view model is told to play without ads.
                    AdUrlState.Error -> viewModel.setUrl(null, withAds = false)
                }
            }.launchIn(scope)
            // Every ads state change is forwarded to the view model.
            player.adsState.onEach { viewModel.setAdsState(it) }.launchIn(scope)
        }
        player.progress.filterNotNull().onEach {
            // The view model forgets the duration on each new video and, without one, takes any
            // position for the end of the video: each position comes with the known duration.
            viewModel.setPlayerDuration(player.contentDuration.value)
            // For example, an on-demand position arriving while the duration is still null is
            // dropped, whereas a live position is always forwarded.
            if (isLive || player.contentDuration.value != null) viewModel.setProgress(it)
        }.launchIn(scope)
        player.contentDuration.onEach { controlView?.setContentDuration(it) }.launchIn(scope)
        // Player errors go to the view model, which emits them through its error flow.
        player.errors.onEach { viewModel.setError(it) }.launchIn(scope)
        // The player's skip request plays the up-next video.
        player.skipToNext.onEach { viewModel.playUpNext(true) }.launchIn(scope)

        // Ad marks and progress saves
        player.cuePointsMs.onEach {
            // Cue points are drawn as ad marks on the time bar.
            controlView?.setCuePointsInMs(it)
            // An empty list clears the flag.
            viewModel.hasCuePoints = it.isNotEmpty()
        }.launchIn(scope)
        // A click on the time bar saves the position; the player's seek event carries it in content
        // time.
        controlView?.setOnScrubClickListener {
            // The current position is read in milliseconds at the moment of the click.
            player.requirePlayer().sendEventToSaveProgress(Millisecond(player.player.currentPosition))
        }
        // Seek positions are converted to seconds before saving.
        player.seekEvent.onEach { viewModel.saveProgressFromSeek(it.toSecond().value) }.launchIn(scope)
    }

    override fun onStart() {
        super.onStart()
        // Cleared before concurrency restarts.
        isStopped = false
        viewModel.startConcurrency()
    }

    override fun onStop() {
        // Set before pausing so the flag is already true by the time the stop work runs.
        isStopped = true
        // Pausing keeps the player, so playback can resume after onStart.
        videoPlayer?.pause()
        viewModel.stopConcurrency()
        super.onStop()
    }

    override fun onDestroyView() {
        // Collectors are cancelled before the player is released, so none of them can touch a
        // released player.
        playerScope?.cancel()
        playerScope = null
        videoPlayer?.releasePlayer()
        videoPlayer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Media play/pause keys act only while the video can be controlled (no ad, no up next).
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false leaves the key unhandled when there is no player or control is blocked;
        // true consumes it.
        val player = videoPlayer ?: return false
        if (!canControlVideo) return false
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> true.also { player.resume() }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> true.also { player.pause() }
            // Play/pause toggles based on whether the player is playing right now.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> true.also { if (player.isPlaying()) player.pause() else player.resume() }
            else -> false
        }
    }

    /**
     * Center or enter while up next is shown plays the next video at once.
     */
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Reads the current up-next state value instead of collecting the flow.
        val upNextShown = viewModel.upNextState.value != null
        if (upNextShown && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            viewModel.playUpNext(true)
            return true
        }
        // Other keys, or any key while up next is hidden, are left unhandled.
        return false
    }

    fun onBackPressed() {
        // Back closes the whole activity rather than popping the navigation stack.
        requireActivity().finish()
    }

    companion object {
        /**
         * Request key for the error dialog's answer.
         */
        private const val ERROR_REQUEST_KEY = "player_error"
        /**
         * Request key handed to the video info screen.
         */
        private const val VIDEO_INFO_REQUEST_KEY = "video_info"
    }
}
