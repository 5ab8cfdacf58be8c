/*
 * Runs the whole app under Robolectric against a StubBackend that is started once for the class
 * and whose base URL is set as the tveapps.backend system property. Each test builds activities or
 * takes view models from the Koin graph the app starts, then turns the main looper through await
 * until the expected state shows. blocking runs suspend repository calls on IO while await keeps
 * the main looper going, and idle lets a fixed span of time pass. Koin is stopped after every
 * test, so each test starts from a fresh graph.
 */
package com.prinoza.android.tveapps.app.feature.player

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.google.android.exoplayer2.Player
import com.prinoza.android.tveapps.HostTestRunner
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.app.feature.common.analytics.AnalyticsParamsProvider
import com.prinoza.android.tveapps.app.feature.detail.MovieDetailFragment
import com.prinoza.android.tveapps.app.feature.info.InfoFragment
import com.prinoza.android.tveapps.app.feature.player.view.ControlView
import com.prinoza.android.tveapps.app.feature.player.view.PlayerLoadingOverlay
import com.prinoza.android.tveapps.app.feature.player.view.PlayerView
import com.prinoza.android.tveapps.app.feature.player.view.UpNextView
import com.prinoza.android.tveapps.app.feature.universalsearch.AlexaDirectiveReceiver
import com.prinoza.android.tveapps.base.utils.extentions.getCurrentNavigationFragment
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.settings.VoiceControlRepository
import com.prinoza.android.tveapps.core.domain.exception.TooManyStreamsException
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.StubBackend
import videoplayer.model.AdsState

/**
 * Playback in the whole app against the stand-in backend, with ads on as shipped (the IMA stand-in
 * answers every stream request with an ad error, so the video's plain URL plays).
 */
@RunWith(HostTestRunner::class)
class PlayerPlaybackTest {

    /**
     * The backend and its property are shared by every test in the class, so they are set up
     * before the first test and torn down after the last.
     */
    companion object {
        private lateinit var backend: StubBackend
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend(0)
            // base is kept so tests can build expected addresses, such as the stream URL prefix
            // and the authorize endpoint.
            base = backend.start()
            System.setProperty("tveapps.backend", base)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Clearing the property keeps test classes that run later in the same JVM from seeing
            // the address of a stopped backend.
            System.clearProperty("tveapps.backend")
        }
    }

    /**
     * This is a getter, not a stored value. Each read fetches the current Koin context, which is
     * replaced between tests, so a cached instance would point at a stopped graph.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Stopping Koin discards the graph the app started, so the next test's activity or view model
     * gets fresh singletons.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `play on a movie's detail page opens the player on the signed stream URL`() {
        // setup() takes the activity through create, start and resume, which starts the app's
        // navigation.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Navigation waits until the nav controller has settled on the main fragment.
        await({ nav.currentDestination?.id }) { it == R.id.main_fragment }
        nav.navigate(NavGraphMainDirections.openMovieDetail("m1"))
        // await returns the current fragment only once it is a MovieDetailFragment, so the cast
        // that follows succeeds.
        val detail = await({ main.supportFragmentManager.getCurrentNavigationFragment() }) { it is MovieDetailFragment } as MovieDetailFragment
        // The play click gets the detail's meta info only after it has loaded. At that point its
        // videoId is vm1, the video behind movie m1.
        detail.onPlayClick(await({ detail.viewModel.detailInfo.value.metaInfo }) { it.videoId == "vm1" })

        // The play click starts PlayerActivity through an intent. Robolectric records that intent
        // as the next started activity, and building from it gives the player the same extras.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // currentMediaItem is null until the player fragment's view exists and a stream has been
        // set, so each step of the chain is null-checked.
        val item = await({
            player.supportFragmentManager.getCurrentNavigationFragment()?.view
                ?.findViewById<PlayerView>(R.id.player_view)?.player?.currentMediaItem
        }) { it != null }!!
        val url = item.localConfiguration!!.uri.toString()
        // This is a prefix check, so the query parameters must appear in exactly this order, with
        // anything further, such as sig, after them.
        assertTrue(url, url.startsWith("$base/media/vm1/index.m3u8?assetTypes=high_video_s3&switch=hls_high_fastly&manifest=m3u&format=redirect"))
        // Only the signature's presence and a length above 10 characters are checked, not its
        // value.
        assertTrue(url, Uri.parse(url).getQueryParameter("sig")!!.length > 10)

        // The controls: title and time left, CC on and off, info opens the video info dialog.
        val fragment = player.supportFragmentManager.getCurrentNavigationFragment()!!
        val controls = fragment.requireView().findViewById<ControlView>(R.id.exo_controller)!!
        // The title comes from the catalogue entry for vm1.
        assertEquals("The Long Road", controls.text(R.id.tv_title))
        // The time left of the placeholder stream, which keeps playing.
        await({ controls.text(R.id.tv_time_left) }) { it.startsWith("-0:00:") && it != "-0:00:00" }
        // The activity must still be open at this point, so playback has not ended the screen.
        assertFalse(player.isFinishing)
        val cc = controls.findViewById<View>(R.id.iv_cc)!!
        // Each click toggles the CC button's activated state. The change is awaited because it
        // goes through the main looper.
        cc.performClick()
        await({ cc.isActivated }) { it }
        cc.performClick()
        await({ cc.isActivated }) { !it }
        controls.findViewById<View>(R.id.iv_info)!!.performClick()
        // The dialog is added to the player fragment's parent fragment manager, and a non-null
        // view means it has been created.
        val info = await({ dialog<VideoInfoDialogFragment>(fragment) }) { it?.view != null }!!
        assertEquals("The Long Road", info.requireView().text(R.id.tv_title))
    }

    @Test
    fun `a stream beyond the provider's concurrency limit is refused`() {
        // The config is loaded first, as the splash does, before any auth call.
        loadConfig()
        val regCode = koin.get<RegCodeAuthRepository>()
        // The first element of the pair from fetchRegisterCode is the code that the stub's
        // authorize endpoint accepts.
        val code = blocking { regCode.fetchRegisterCode().first }
        // Once the stub authorizes the code, checkUserAuthState reports SignedIn.
        assertEquals(200, post("$base/stub/authorize?code=$code"))
        assertTrue(blocking { regCode.checkUserAuthState() } is AuthState.SignedIn)

        // The stub allows two streams per viewer; each player holds one session while it plays.
        val errors = List(2) { mutableListOf<Throwable>() }
        // Each player collects its errors into its own list in viewModelScope, so the collection
        // lasts as long as that view model.
        val players = List(2) { i ->
            playerViewModel("vm1extended").also { vm ->
                vm.viewModelScope.launch { vm.error.collect { errors[i] += it } }
                await({ vm.state.value }) { it is PlayerViewModel.State.Play }
                // The 3 s idle lets each player's playback run before the next one starts.
                idle(Duration.ofSeconds(3))
            }
        }
        // Neither of the first two players received any error.
        assertEquals(listOf(emptyList<Throwable>(), emptyList()), errors)

        // The third player screen shows the refusal; once a stream ends, its retry plays.
        val third = playerFragment("vm1extended")
        val refused = await({ dialog<InfoFragment>(third) }) { it?.view != null }!!
        // The message carries the stub's limit of 2.
        assertEquals("Too many streams: 2", refused.requireView().text(R.id.tv_message))
        val overlay = third.requireView().findViewById<PlayerLoadingOverlay>(R.id.plo_loading_overlay)!!
        assertTrue(overlay.isVisible)
        // stopConcurrency on the first player frees one stream, and the 1 s idle gives the backend
        // time to see this before the retry.
        players[0].stopConcurrency()
        idle(Duration.ofSeconds(1))
        // The dialog's positive button retries the stream.
        refused.requireView().findViewById<View>(R.id.btnPositive)!!.performClick()
        // The loading overlay hides once the retry plays.
        await({ overlay.isVisible }) { !it }
        idle(Duration.ofSeconds(3))
        // After 3 more seconds no new refusal dialog has been added.
        assertEquals(null, dialog<InfoFragment>(third))
    }

    @Test
    fun `up next is the series' next episode, across seasons, played from its card and at the end`() {
        // Episode vs1e101 is the first of the series, so up next is vs1e102 in the same season.
        val fragment = playerFragment("vs1e101")
        val viewModel = ViewModelProvider(fragment)[PlayerViewModel::class.java]
        await({ viewModel.state.value }) { it is PlayerViewModel.State.Play }
        await({ viewModel.upNextVideoDetails.value }) { it?.id == "vs1e102" }

        // Into the credits, which the catalogue starts inside the placeholder stream.
        fragment.requireView().findViewById<PlayerView>(R.id.player_view)!!.player!!.seekTo(21_000)
        // The card shows once playback is inside the credits, and it carries the next episode's
        // title.
        val card = fragment.requireView().findViewById<UpNextView>(R.id.unv_up_next_view)!!
        await({ card.text(R.id.tv_title) }) { it == "Low Tide" }
        assertTrue(card.isShown)
        // Playing from the card switches the stream to vs1e102 and hides the card.
        card.findViewById<View>(R.id.btn_play_next)!!.performClick()

        await({ viewModel.state.value }) { it is PlayerViewModel.State.Play && it.url.contains("/media/vs1e102/") }
        assertFalse(card.isShown)
        // After the last episode of season 1, up next moves on to season 2's vs1e201.
        await({ viewModel.upNextVideoDetails.value }) { it?.id == "vs1e201" }
        // The placeholder stream runs to its end, which plays the next one.
        await({ viewModel.state.value }) { it is PlayerViewModel.State.Play && it.url.contains("/media/vs1e201/") }
    }

    @Test
    fun `the video info dialog shows the video that plays, though a link gives only its id`() {
        // The intent carries only the video id, so the title has to come from the details that the
        // view model loads.
        val fragment = playerFragment("vm1")
        val viewModel = ViewModelProvider(fragment)[PlayerViewModel::class.java]
        // The info button is clicked only after videoDetails is loaded.
        await({ viewModel.videoDetails.value }) { it != null }
        fragment.requireView().findViewById<View>(R.id.iv_info)!!.performClick()
        val info = await({ dialog<VideoInfoDialogFragment>(fragment)?.view }) { it != null }!!
        // The title is awaited, because the dialog may fill its text after its view exists.
        await({ info.text(R.id.tv_title) }) { it == "The Long Road" }
    }

    @Test
    fun `a playback start sends the session start, then the video and chapter starts, and an ad break where it stands`() {
        // calls records Amplitude and Adobe events in the order they arrive. adBreaks records only
        // the info of heartbeat ad break starts.
        val calls = mutableListOf<String>()
        val adBreaks = mutableListOf<String>()
        // Recorders are registered for HeartbeatClient, AmplitudeApi and AdobeApi. Most of their
        // methods do nothing.
        loadKoinModules(module {
            factory<HeartbeatClient> {
                object : HeartbeatClient {
                    override fun trackSessionStart(mediaInfo: MediaObject, contextData: Map<String, String>) {}
                    override fun trackPlay() {}
                    override fun trackPause() {}
                    override fun trackEvent(event: MediaHeartbeat.Event) {}
                    override fun trackEvent(event: MediaHeartbeat.Event, info: MediaObject) {}
                    override fun trackEvent(event: MediaHeartbeat.Event, info: MediaObject?, contextData: Map<String, String>) {
                        // The info map is sorted so its keys print in a fixed order for the string
                        // comparison.
                        if (event == MediaHeartbeat.Event.AdBreakStart) adBreaks += "${info?.toSortedMap()}"
                    }
                    override fun trackComplete() {}
                    override fun trackSessionEnd() {}
                    override fun updateProgress(second: Second) {}
                }
            }
            factory<AmplitudeApi> {
                object : AmplitudeApi {
                    override fun logEvent(eventType: String, eventProperties: JSONObject?) {
                        // Each Amplitude event is recorded with its type and its JSON properties.
                        calls += "amplitude $eventType $eventProperties"
                    }
                    override fun setUserId(userId: String?, startNewSession: Boolean) {}
                    override fun getUserId(): String? = null
                    override fun setUserProperties(userProperties: JSONObject) {}
                }
            }
            factory<AdobeApi> {
                object : AdobeApi {
                    override fun trackAction(contextData: Map<String, Any?>, event: Event) {
                        // Adobe actions and states are told apart by their prefix, then recorded
                        // with the event name and the context data.
                        calls += "adobe action ${event.eventName} $contextData"
                    }
                    override fun trackState(contextData: Map<String, Any?>, event: Event) {
                        calls += "adobe state ${event.eventName} $contextData"
                    }
                }
            }
        })
        val params = koin.get<AnalyticsParamsProvider>()
        // The manager is set up with the provider's params before any player exists, so the
        // playback events reach the recorders.
        blocking { koin.get<AnalyticsManager>().setup(params.providerAnalyticsParams(), params.provideConfiguratorParams()) }

        val viewModel = playerViewModel("vs1e101")
        await({ viewModel.state.value }) { it is PlayerViewModel.State.Play }
        // After this first progress report, the expected list shows video start before chapter
        // start, and Amplitude before Adobe for each.
        viewModel.setProgress(Millisecond(1_000))

        // These are the episode's properties, shared by both Amplitude events, which differ only
        // in what follows them.
        val episode = "\"Series Title\":\"Harbor Lights\",\"Video Title\":\"A Storm Rolls In\",\"LF vs SF\":\"LF\"," +
            "\"Episode Number\":\"1\",\"Season\":\"1\",\"Is Behind Wall\":\"No\",\"Watch Type\":\"Streaming\"," +
            "\"Video Type\":\"Episode\",\"FastFollow vs Library\":\"Library\""
        assertEquals(
            listOf(
                "amplitude Video Start {$episode,\"Program ID\":\"s1e101\"}",
                "adobe action Video Start {dfp_stream_id=, Network Name=Stub Network}",
                "amplitude Chapter Start {$episode,\"Chapter Number\":1,\"Program ID\":\"s1e101\"}",
                "adobe action Chapter Start {Chapter Name=01}",
            ),
            calls
        )

        // A 30 s mid-roll reached 5 s into the video starts there.
        viewModel.setPlayerDuration(Millisecond(60_000))
        // A progress of 5_000 ms is where the break stands. It shows as startTime 5.0 in seconds.
        viewModel.setProgress(Millisecond(5_000))
        viewModel.setAdsState(AdsState.AdBreakStart(Millisecond(30_000), false, "ad1", null, "ad1", "Midroll", 2))
        // The heartbeat call may arrive after a looper turn, so the list is awaited before it is
        // compared.
        await({ adBreaks.toList() }) { it.isNotEmpty() }
        // The name and position come from the AdBreakStart arguments Midroll and 2. The startTime
        // is the 5 s progress.
        assertEquals(listOf("{name=Midroll, position=2, startTime=5.0}"), adBreaks)
    }

    @Test
    fun `voice directives pause and seek the player, unless Voice Control is off`() {
        // Set, not assumed: the app's DataStore instance, and the setting, outlive a test.
        blocking { koin.get<VoiceControlRepository>().setIsVoiceControlEnabled(true) }
        // playing returns once the ExoPlayer has loaded a stream with a positive duration.
        val (activity, player) = playing("vm1")
        directive("Pause")
        // The Pause directive stops playback by clearing playWhenReady.
        await({ player.playWhenReady }) { !it }
        val position = player.contentPosition
        directive("AdjustSeekPosition", """{"deltaPositionMilliseconds":30000}""")
        // The seek moves the position by exactly the 30000 ms delta, measured from where the pause
        // left it.
        await({ player.contentPosition }) { it == position + 30_000 }
        // The first activity is taken down before the second one starts.
        activity.pause().stop().destroy()

        blocking { koin.get<VoiceControlRepository>().setIsVoiceControlEnabled(false) }
        val (_, ignoring) = playing("vm1")
        directive("Pause")
        directive("AdjustSeekPosition", """{"deltaPositionMilliseconds":30000}""")
        // With Voice Control off, neither directive takes effect. The player keeps playing, and
        // its position stays below 30 s, which the seek from near the start would have passed.
        idle(Duration.ofSeconds(1))
        assertTrue(ignoring.playWhenReady)
        assertTrue(ignoring.contentPosition.toString(), ignoring.contentPosition < 30_000)
    }

    /** A PlayerActivity started on [videoId] and its ExoPlayer, once the stream is loaded. */
    private fun playing(videoId: String): Pair<ActivityController<PlayerActivity>, Player> {
        // The config is loaded before the activity is built, because the app does this in its
        // splash.
        loadConfig()
        // PlayerActivityArgs turns the video id into the navigation-args bundle that
        // PlayerActivity reads from its extras.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtras(PlayerActivityArgs(videoId).toBundle())
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return activity to await({
            activity.get().supportFragmentManager.getCurrentNavigationFragment()?.view?.findViewById<PlayerView>(R.id.player_view)?.player
        }) { it != null && it.duration > 0 }!!
    }

    /** A directive as the Fire TV voice agent broadcasts it. */
    private fun directive(name: String, payload: String = "{}") = RuntimeEnvironment.getApplication().sendBroadcast(
        Intent("com.amazon.alexa.vsk_app_agent_api.ACTION_ALEXA_DIRECTIVE").setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra(AlexaDirectiveReceiver.EXTRA_DIRECTIVE_NAME, name)
            .putExtra(AlexaDirectiveReceiver.EXTRA_DIRECTIVE_PAYLOAD, payload)
    )

    /** The config, which the splash loads before anything else. */
    private fun loadConfig() = blocking { koin.get<ConfigRepository>().getConfig() }

    /**
     * A player as PlayerFragment asks for it; each ad request is answered as PlayerFragment does
     * on the ad error.
     */
    private fun playerViewModel(videoId: String) = loadConfig().let {
        // A collector on viewModelScope answers every RequestAdsPlay state with setUrl(null,
        // withAds = false). Playback then goes on to the plain URL, as PlayerFragment does after
        // an ad error.
        koin.get<PlayerViewModel> {
            parametersOf(PlayerViewModel.Params(videoId, 1920, 1080, false, "Test", "", "", ""))
        }.also { vm ->
            vm.state.filterIsInstance<PlayerViewModel.State.RequestAdsPlay>()
                .onEach { vm.setUrl(null, withAds = false) }.launchIn(vm.viewModelScope)
        }
    }

    /** A player screen as the app starts it, with its fragment. */
    private fun playerFragment(videoId: String): Fragment {
        // The config is loaded first, because the app's splash does this before any player screen.
        loadConfig()
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtras(PlayerActivityArgs(videoId).toBundle())
        // After setup, the current navigation fragment is the player fragment. The !! fails the
        // test if none has been shown.
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
            .supportFragmentManager.getCurrentNavigationFragment()!!
    }

    /**
     * The test fails with a null error if the view has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The dialog of type [T] the player [fragment] shows, if any. */
    private inline fun <reified T : Fragment> dialog(fragment: Fragment) =
        fragment.parentFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Reading responseCode sends the POST with no body, and the method returns only the HTTP
     * status.
     */
    private fun post(url: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        responseCode
    }

    /**
     * The span is split into 50 ms steps. Each step moves the main looper's clock 50 ms and sleeps
     * 50 ms so other threads progress; 3 s gives 60 steps, and anything under 50 ms gives none.
     */
    private fun idle(duration: Duration) = repeat((duration.toMillis() / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** Runs [block] off the main thread, whose looper keeps running meanwhile. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> blocking(block: suspend () -> T): T {
        // The block runs on IO, while await keeps turning the main looper, so any main-thread work
        // the block waits for can still run. getCompleted rethrows the block's exception if it
        // failed.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        await({ result.isCompleted }) { it }
        return result.getCompleted()
    }

    /** Runs the main looper until [state] passes [test] (network replies arrive on other threads). */
    private fun <T> await(state: () -> T, test: (T) -> Boolean): T {
        // 1200 rounds of 50 ms allow about 60 s of looper time, plus as much real sleep, before
        // the test fails.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            state().takeIf(test)?.let { return it }
            Thread.sleep(50)
        }
        // The failure message shows the last state seen, to help find where it stalled.
        throw AssertionError("state stayed ${state()}")
    }
}
