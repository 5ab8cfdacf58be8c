/*
 * Supplies the ordered list of tabs, depending on whether live TV is enabled.
 */
package com.prinoza.android.tveapps.app.feature.main

interface NavigationTabsProvider {
  fun getNavigationTabs(isLiveTvEnabled: Boolean): List<TabItem>
}
