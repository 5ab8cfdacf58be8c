package com.prinoza.android.tveapps.app.feature.index

import androidx.lifecycle.lifecycleScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtGridDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.BoxArtRowDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.CarouselDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.ContinueWatchingItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.ContinueWatchingRowDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardGridDelegatingAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.app.feature.common.adapter.StandardRowDelegatingAdapter
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticsSourceType
import com.prinoza.android.tveapps.app.utils.extentions.toTileSelectedEvent
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import kotlinx.coroutines.launch

private fun IndexFragment.configureAdapter(builder: ComposableAdapter.Builder) {
    builder.add(ContinueWatchingRowDelegatingAdapter())
    // Analytics indices are 1-based. A parentIndex of 0 is sent as list index 1, and a missing
    // parentIndex also falls back to 1. An itemIndex of 2 is sent as tile index 3, but a missing
    // itemIndex stays null.
    builder.add(
        ContinueWatchingItemDelegationAdapter(onSelect = {
            analyticsManager.sendEvent(
                it.metaInfo.toTileSelectedEvent(
                    sourceEventScreen = getAnalyticScreenName(),
                    sourceEventListIndex = it.analyticInfo.parentIndex?.plus(1) ?: 1,
                    sourceEventTileIndex = it.analyticInfo.itemIndex?.plus(1),
                    screenType = getAnalyticScreenType(),
                    sourceComponent = getAnalyticsSourceType()
                )
            )
            analyticsManager.sendEvent(Event.ContinueWatchingClicked())
            if (it.isLocked) {
                requestAuth(it.metaInfo)
            } else {
                // Both analytics events above are sent before this branch, so a tap on a locked
                // tile is still reported as selected and clicked.
                openPlayer(
                    metaInfo = it.metaInfo,
                    sourceEventScreen = getAnalyticScreenName(),
                    analyticInfo = it.analyticInfo
                )
            }
        })
    )
    builder.add(StandardRowDelegatingAdapter())
    builder.add(StandardItemDelegationAdapter(
        width = standardCardWidth,
        height = standardCardHeight,
        onSelect = {
            if (it.requiredAuth) {
                // Tiles that need auth send no tap event. Only the unlocked path below reports
                // one.
                requestAuth(it.metaInfo)
            } else {
                sendEpisodeNonEpisodeTappedEvent(it)
                // openContent runs in the view lifecycle scope, so it is cancelled if the
                // fragment's view is destroyed before it finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Completed progress makes the details screen highlight its primary button.
                    openContent(
                        metaInfo = it.metaInfo,
                        analyticInfo = it.analyticInfo,
                        highlightPrimaryButton = it.progress.isComplete,
                        staticPreview = it.previewUrl
                    )
                }
            }
        }
    ))

    // Play builds its playlist with autoPlay = true. More Info uses autoPlay = false, so the two
    // carousel actions get different playlist names.
    builder.add(
        CarouselDelegatingAdapter(
            onPlay = {
                val playListId = getFeaturePlayListName(autoPlay = true)
                openPlayer(
                    playListId = playListId,
                    metaInfo = it.metaInfo,
                    sourceEventScreen = getAnalyticScreenName(),
                    analyticInfo = it.analyticInfo
                )
                sendFeatureOnPlayEvent(it)
            },
            onResume = {
                openPlayer(
                    metaInfo = it.metaInfo,
                    isFromResume = true,
                    sourceEventScreen = getAnalyticScreenName(),
                    analyticInfo = it.analyticInfo
                )
            },
            onMoreInfo = {
                viewLifecycleOwner.lifecycleScope.launch {
                    openContent(
                        playListId = getFeaturePlayListName(autoPlay = false),
                        metaInfo = it.metaInfo,
                        analyticInfo = it.analyticInfo,
                        isFromResume = true,
                        isFromFeature = true,
                        isFromCarousel = viewModel.hasFeatureCarousel(),
                        staticPreview = it.posterUrl
                    )
                }
            },
            doAuth = {
                requestAuth(it)
            },
            onPageChange = {
                onPageChange(it)
            }
        )
    )

    // The grid's column count comes from gridColumnsNumber. Its top padding is the focus space
    // reserved above a grid section.
    builder.add(
        StandardGridDelegatingAdapter(
            verticalPadding = getDimensionPixelSize(R.dimen.grid_section_focus_top_space),
            columnsNumber = gridColumnsNumber
        )
    )
    builder.add(BoxArtRowDelegationAdapter())
    builder.add(BoxArtGridDelegatingAdapter())
    builder.add(BoxArtItemDelegatingAdapter(
        onSelect = {
            viewLifecycleOwner.lifecycleScope.launch {
                openContent(
                    metaInfo = it.metaInfo,
                    analyticInfo = it.analyticInfo,
                    staticPreview = it.imageUrl
                )
            }
        }
    ))
}
