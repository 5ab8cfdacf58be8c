/*
 * Lists the navigable tabs, each paired with a string resource id for its title. MainFragmentArgs
 * stores this enum as a Serializable.
 */
package com.prinoza.android.tveapps.app.feature.main

import androidx.annotation.StringRes
import com.prinoza.android.tveapps.R

enum class TabItem(@StringRes val title: Int) {
  HOME(R.string.home),
  SHOWS(R.string.shows),
  MOVIES(R.string.movies),
  LIVE_TV(R.string.live_tv),
  SEARCH(R.string.search),
  SETTINGS(R.string.settings),
  DOCUMENTARIES(R.string.documentaries),
  SERIES(R.string.series),
  ALL_MOVIES(R.string.all_movies)
}
