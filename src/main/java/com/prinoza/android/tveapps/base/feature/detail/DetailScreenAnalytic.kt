/*
 * Declares the analytics calls a detail screen can make: opening and loading movie, episode,
 * series and documentary screens, downloads, email sign-up, appearance changes and MVPD
 * call-to-action taps, taking either MetaInfo or already-extracted fields.
 */
package com.prinoza.android.tveapps.base.feature.detail

import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

interface DetailScreenAnalytic {
  fun trackOpenScreen(metaInfo: MetaInfo)
  fun trackMovieDetailScreenLoad(metaInfo: MetaInfo)
  fun trackEpisodeScreenLoad(showName: String, title: String, genresList: List<String>, isDocuSeries: Boolean)
  fun trackSeriesScreenLoad(title: String, isDocuSeries: Boolean)
  fun trackDocumentaryScreenLoad(title: String, topicName: String)
  fun trackDownloadVideo(metaInfo: MetaInfo)
  fun trackEmailSignUp()
  fun trackScreenAppearance(appearance: String)
  fun trackMvpdCta(asset: MvpdPlacementType)
}
