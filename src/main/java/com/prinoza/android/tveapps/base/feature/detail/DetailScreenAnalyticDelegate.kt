/*
 * Turns detail-screen actions into analytics Event objects and sends them through
 * AnalyticsManager. The four screen-load methods check a boolean flag first and set it only after
 * sending, so each load type reaches analytics at most once per instance, while the other events
 * fire on every call. My-list tracking is forwarded unchanged to the injected
 * MyListAnalyticDelegate, letting one object satisfy both interfaces that BaseDetailViewModel
 * delegates to.
 */
package com.prinoza.android.tveapps.base.feature.detail

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.base.feature.MyListAnalytic
import com.prinoza.android.tveapps.base.feature.MyListAnalyticDelegate
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.provider.ResProvider

class DetailScreenAnalyticDelegate(
  private val analyticsManager: AnalyticsManager,
  private val resProvider: ResProvider,
  private val myListAnalyticDelegate: MyListAnalyticDelegate
) : DetailScreenAnalytic, MyListAnalytic {
  // Screen load events are sent only once per delegate instance
  private var movieScreenLoadEvent = false
  private var documentaryScreenLoadEvent = false
  private var episodeScreenLoadEvent = false
  private var seriesScreenLoadEvent = false

  override fun trackOpenScreen(metaInfo: MetaInfo) {
    // getTargetScreen is called with resProvider as the implicit receiver, so the extension can
    // use it when picking the target screen.
    val targetDetailScreen = with(resProvider) { metaInfo.getTargetScreen() }
    // Unlike the load methods this has no flag, so each call sends another OpenScreen event.
    analyticsManager.sendEvent(Event.OpenScreen(targetDetailScreen, metaInfo.title))
  }

  override fun trackMovieDetailScreenLoad(metaInfo: MetaInfo) {
    if (movieScreenLoadEvent) return
    analyticsManager.sendEvent(
      Event.MovieDetailScreenLoad(
        movieName = metaInfo.title,
        genres = metaInfo.genresList
      )
    )
    // The flag is set only after sendEvent returns, so if sending throws, the next call tries
    // again.
    movieScreenLoadEvent = true
  }

  override fun trackDocumentaryScreenLoad(
    title: String,
    topicName: String
  ) {
    if (documentaryScreenLoadEvent) return
    // An empty title returns before the flag is set: a call with "" sends nothing, and a later
    // call with "Planet" still sends once and then locks.
    if (title.isEmpty()) return
    analyticsManager.sendEvent(
      Event.DocumentariesAssetDetailScreenLoad(
        documentaryName = title,
        topicName = topicName,
      )
    )
    documentaryScreenLoadEvent = true
  }

  override fun trackEpisodeScreenLoad(
    showName: String,
    title: String,
    genresList: List<String>,
    isDocuSeries: Boolean
  ) {
    if (episodeScreenLoadEvent) return
    // Same rule as the documentary check: the event waits until a non-empty episode title arrives.
    if (title.isEmpty()) return
    analyticsManager.sendEvent(
      Event.EpisodeDetailScreenLoad(
        seriesName = showName,
        episodeName = title,
        genres = genresList,
        isDocuSeries = isDocuSeries
      )
    )
    episodeScreenLoadEvent = true
  }

  override fun trackSeriesScreenLoad(title: String, isDocuSeries: Boolean) {
    if (seriesScreenLoadEvent) return
    // Empty series titles are skipped without using up the single send.
    if(title.isEmpty()) return
    analyticsManager.sendEvent(
      Event.SeriesDetailScreenLoad(title, isDocuSeries)
    )
    seriesScreenLoadEvent = true
  }

  /**
   * Not guarded, so each download request produces its own event.
   */
  override fun trackDownloadVideo(metaInfo: MetaInfo) {
    analyticsManager.sendEvent(
      Event.DownloadVideo(
        title = metaInfo.title,
        videoType = metaInfo.contentType.toSvodAnalyticType(),
        programId = metaInfo.assetId,
        isLongForm = metaInfo.isLongForm,
        seriesTitle = metaInfo.showName,
        episodeNumber = metaInfo.episodeNumber,
        seasonNumber = metaInfo.seasonNumber
      )
    )
  }

  override fun trackEmailSignUp() {
    analyticsManager.sendEvent(Event.EmailSignUp())
  }

  override fun trackScreenAppearance(appearance: String) {
    analyticsManager.sendEvent(Event.ScreenAppearance(appearance))
  }

  override fun trackMvpdCta(asset: MvpdPlacementType) {
    analyticsManager.sendEvent(Event.MvpdCta(asset))
  }

  override fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
    // Both my-list methods pass arguments through untouched, including a null analyticScreenType.
    myListAnalyticDelegate.trackAddToMyList(metaInfo, analyticScreenType)
  }

  override fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
    myListAnalyticDelegate.trackRemoveFromMyList(metaInfo, analyticScreenType)
  }
}
