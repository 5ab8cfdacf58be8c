/*
 * Builds the fixed tab order SEARCH, HOME, SHOWS, LIVE_TV, SETTINGS.
 */
package com.prinoza.android.tveapps.app.feature.main

class NavigationTabsProviderImpl : NavigationTabsProvider {
  override fun getNavigationTabs(isLiveTvEnabled: Boolean): List<TabItem> =
    mutableListOf(
      TabItem.SEARCH,
      TabItem.HOME,
      TabItem.SHOWS,
      TabItem.LIVE_TV,
      TabItem.SETTINGS
    ).apply {
      // With live TV off, four tabs remain in the same order.
      if (!isLiveTvEnabled) remove(TabItem.LIVE_TV)
    }
}
