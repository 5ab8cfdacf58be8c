/*
 * Turns domain list items (ListItem variants, Feature, MetaInfo) into UI list sections and card
 * data. Each card's action icon, lock state and swimlane size are chosen from its content type,
 * the login state and its slot text. withoutDetail and playableTypes choose the action icon, and
 * updateLockIcon reruns that choice on an existing card. The size found by folding over a
 * swimlane's cards is later mapped to a card height by getSwimlineHeight. Fragment helpers watch
 * an "auth" flag on the root navigation back stack and map fragments to analytics names.
 */
package com.prinoza.android.tveapps.app.utils.extentions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.FeatureComponent
import com.prinoza.android.tveapps.app.component.card.CardData
import com.prinoza.android.tveapps.app.component.card.ContinueWatchingCard
import com.prinoza.android.tveapps.app.component.card.StandardCard
import com.prinoza.android.tveapps.app.feature.auth.mvpd.AuthFragment
import com.prinoza.android.tveapps.app.feature.auth.profile.ProfileAuthFragment
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.common.model.SwimlaneSize
import com.prinoza.android.tveapps.app.feature.detail.DetailFragment
import com.prinoza.android.tveapps.app.feature.player.PlayerFragment
import com.prinoza.android.tveapps.app.feature.seriesdetail.SeriesDetailFragment
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.Feature
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.provider.AppType
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.bumptech.glide.RequestBuilder
import java.util.NoSuchElementException

/**
 * Returns whatever isQa returns, so with isQa fixed at false this is false.
 */
fun isDevOptionsNeeded(): Boolean {
    return isQa()
}

fun isQa(): Boolean = false

/**
 * Loads url through loadSizedImage with the card placeholder as both error and loading image. The
 * optional block runs last on the same RequestBuilder, so it can add to or replace those settings.
 */
fun ImageView.loadPreview(url: String?, block: ((RequestBuilder<Drawable>) -> Unit)? = null) {
    // The placeholder drawable is loaded for each call, from this ImageView's context.
    val placeholder = AppCompatResources.getDrawable(context, R.drawable.card_placeholder)
    // Both the error and loading image use this placeholder. A null url is passed as an
    // empty string, so the load still runs and falls back to the placeholder.
    loadSizedImage(url ?: "") {
        error(placeholder)
        placeholder(placeholder)
        block?.invoke(this)
    }
}

/**
 * Builds one StandardCardData per item and copies the section's logo and slug into each item's
 * metaInfo. The action icon is computed from that enriched copy. The analytics tileValue here is
 * the untrimmed slot2. With no cards, or only cards whose slots are blank after trimming, the fold
 * leaves the size at SMALL.
 */
fun ListItem.StandardSection.toListSection(isLogin: Boolean, parentPosition: Int): ListSection.StandardSwimlane =
    items
        .mapIndexed { index, item ->
            val analyticInfo = AnalyticInfo(
                title,
                parentPosition,
                itemIndex = index,
                tileValue = item.slot2
            )
            // Slots 2 and 3 are trimmed before the size fold reads them, so whitespace-only text
            // counts as empty.
            CardData.StandardCardData(
                item.slot1,
                item.slot2.trim(),
                item.slot3.trim(),
                item.previewUrl,
                item.progress,
                item.metaInfo.copy(logo = logo, slug = slug).withoutDetail(isLogin),
                item.metaInfo.copy(logo = logo, slug = slug),
                analyticInfo,
                item.contentDescription
            )
        }.let { cards ->
            ListSection.StandardSwimlane(
                title = title,
                list = cards,
                size = cards.fold(SwimlaneSize.SMALL) { maxSize, card ->
                    val cardSize = when {
                        // Example: slot2 "Ep 1" and slot3 "   " trims to "Ep 1" and "", which
                        // gives MEDIUM; both slots non-empty gives LARGE.
                        card.slot2.isNotEmpty() && card.slot3.isNotEmpty() -> SwimlaneSize.LARGE
                        card.slot3.isNotEmpty() -> SwimlaneSize.MEDIUM
                        card.slot2.isNotEmpty() -> SwimlaneSize.MEDIUM
                        else -> SwimlaneSize.SMALL
                    }
                    // A large card always wins, otherwise the bigger size is kept
                    if (cardSize == SwimlaneSize.LARGE || cardSize.value > maxSize.value) cardSize else maxSize
                },
                subtitle = subtitle,
                logo = logo,
            )
        }

/**
 * Uses the same size fold as the standard swimlane, but keeps each item's metaInfo unchanged. The
 * final argument is true only when the user is not logged in and the item is behind the wall.
 * Analytics carries the section title, parent position and index, with no tileValue.
 */
fun ListItem.ContinueWatchingSection.toListSection(isLogin: Boolean, parentPosition: Int): ListSection.ContinueWatchingSwimlane =
    items
        .mapIndexed { i, item ->
            ContinueWatchingCard.Data(
                item.slot1,
                item.slot2.trim(),
                item.slot3.trim(),
                item.previewUrl,
                item.progress,
                item.metaInfo,
                AnalyticInfo(title, parentIndex = parentPosition, i),
                item.contentDescription,
                if (!isLogin) item.metaInfo.isBehindWall else false
            )
        }.let { cards ->
            ListSection.ContinueWatchingSwimlane(
                title = title,
                list = cards,
                size = cards.fold(SwimlaneSize.SMALL) { maxSize, card ->
                    val cardSize = when {
                        card.slot2.isNotEmpty() && card.slot3.isNotEmpty() -> SwimlaneSize.LARGE
                        card.slot3.isNotEmpty() -> SwimlaneSize.MEDIUM
                        card.slot2.isNotEmpty() -> SwimlaneSize.MEDIUM
                        else -> SwimlaneSize.SMALL
                    }
                    // A large card always wins, otherwise the bigger size is kept
                    if (cardSize == SwimlaneSize.LARGE || cardSize.value > maxSize.value) cardSize else maxSize
                },
            )
        }

/**
 * Grids get no size calculation, and the analytics tileValue is the trimmed slot2, unlike the
 * standard swimlane.
 */
fun ListItem.StandardGrid.toListSection(isLogin: Boolean, parentPosition: Int): ListSection.StandardGrid =
    ListSection.StandardGrid(
        title = title,
        list = items.mapIndexed { index, item ->
            CardData.StandardCardData(
                item.slot1,
                item.slot2.trim(),
                item.slot3.trim(),
                item.previewUrl,
                item.progress,
                item.metaInfo.withoutDetail(isLogin),
                item.metaInfo,
                AnalyticInfo(title, parentPosition, itemIndex = index, tileValue = item.slot2.trim()),
                item.contentDescription
            )
        }
    )

/**
 * Content types that have a detail screen; withoutDetail gives Lock(false) to these when they are
 * locked.
 */
val withDetail: List<ContentType> = listOf(
    ContentType.MOVIE,
    ContentType.SPECIAL,
    ContentType.SHOW,
    ContentType.SERIES
)

/**
 * CLIP and PREVIEW are always playable. EPISODE is included only when AppType.TVE.id equals "tve".
 * MOVIE and SPECIAL count only when the slug is non-empty and the duration is not zero.
 * listOfNotNull drops the types whose condition failed.
 */
fun MetaInfo.playableTypes(): List<ContentType> = listOfNotNull(
    ContentType.CLIP,
    ContentType.PREVIEW,
    ContentType.EPISODE.takeIf { "tve" == AppType.TVE.id },
    ContentType.MOVIE.takeIf { !slug.isNullOrEmpty() && videoDuration != Millisecond.zero },
    ContentType.SPECIAL.takeIf { !slug.isNullOrEmpty() && videoDuration != Millisecond.zero },
)

/**
 * Order matters: the detail-type lock check runs before the playable check. Example: a locked
 * MOVIE for a signed-out user returns Lock(false) even if playable, and signed in with slug and
 * duration it returns Play. A CLIP behind the wall while signed out returns Lock(). A SHOW is
 * never playable, so unlocked it returns None.
 */
fun MetaInfo.withoutDetail(isLogin: Boolean): StandardCard.ActionIcon {
    val isEnabledIconLock = if (!isLogin) isBehindWall else false
    if (contentType in withDetail && isEnabledIconLock) {
        return StandardCard.ActionIcon.Lock(false)
    }
    return when (contentType in playableTypes()) {
        true -> if (isEnabledIconLock) StandardCard.ActionIcon.Lock() else StandardCard.ActionIcon.Play
        false -> StandardCard.ActionIcon.None
    }
}

/**
 * Only StandardCardData whose metaInfo is behind the wall gets its action recomputed with the
 * given isLogin. Every other card is returned unchanged.
 */
fun CardData.updateLockIcon(isLogin: Boolean): CardData {
    return when (this) {
        is CardData.StandardCardData -> {
            if (metaInfo.isBehindWall)
                copy(action = metaInfo.withoutDetail(isLogin))
            else this
        }
        else -> this
    }
}

/**
 * A feature with a featured provider id is kept only when the user's providerId matches it,
 * ignoring case. A null adobeUser or providerId drops every such feature. Features without a
 * provider id are always kept.
 */
fun ListItem.FeaturedList.toListSection(isSignedIn: Boolean, parentPosition: Int, adobeUser: AdobeUser?): ListSection.FeaturedCarousel {
    // Keep features without a featured provider, or whose provider matches the signed-in user's provider
    val filteredFeature = this.items.filter { feature ->
        feature.metaInfo.featuredMvpdProviderId?.let { featureMvpdProviderId ->
            adobeUser?.providerId?.equals(featureMvpdProviderId, ignoreCase = true) ?: false
        } ?: true
    }
    // Filtering runs before take(5), so dropped features free their carousel slots, and
    // internalIndex counts only the kept items.
    return filteredFeature
        .take(5)
        .mapIndexed { internalIndex, item ->
        val isAccess = if (item.isBehindWall) isSignedIn else true
        // hasLock is true only when a video exists and access is missing. Both play buttons
        // need access and a videoId, so they can both be true for started, unfinished progress.
        FeatureComponent.Data(
            item.cta,
            item.title,
            item.logo,
            item.programInfo,
            item.genres,
            item.description,
            item.posterUrl,
            actions = FeatureComponent.ActionState(
                hasLock =
                item.metaInfo.videoId != null &&
                    !isAccess,
                hasPlay = isAccess &&
                    !item.progress.isComplete &&
                    item.metaInfo.videoId != null,
                hasPlayFromBeginning = isAccess
                    && item.metaInfo.videoId != null
                    && item.progress.hasProgress,
                hasInfo = item.isHasInfo,
                hasCollection = item.metaInfo.contentType == ContentType.TOPIC,
            ),
            item.progress,
            item.metaInfo,
            AnalyticInfo(
                sourceScreenLocation = "Priority Feature Tile",
                parentIndex = parentPosition,
                itemIndex = internalIndex,
            ),
            item.contentDescription,
        )
        }.let { ListSection.FeaturedCarousel(it) }
}

/**
 * Grid cards use each item's slot1 as the analytics location, whereas the box art swimlane below
 * uses the section title.
 */
fun ListItem.BoxArtGrid.toListSection(parentPosition: Int) : ListSection.BoxArtGrid =
    ListSection.BoxArtGrid(
        list = items.mapIndexed { index, item ->
            CardData.BoxArtCardData(
                item.slot1,
                item.previewUrl,
                item.metaInfo,
                AnalyticInfo(item.slot1, parentPosition, index)
            )
        }
    )

fun ListItem.BoxArtSection.toListSection(parentPosition: Int) : ListSection.BoxArtSwimlane =
    ListSection.BoxArtSwimlane(
        title = title,
        list = items.mapIndexed { index, item ->
            CardData.BoxArtCardData(
                item.slot1,
                item.previewUrl,
                item.metaInfo,
                AnalyticInfo(title, parentPosition, index)
            )
        }
    )

/**
 * Null, EXTRA, PREVIEW and TOPIC have no info action. VIDEO has one only when it carries an extra
 * asset id and an extra content type, and every other type has one. This feeds hasInfo in the
 * featured carousel.
 */
val Feature.isHasInfo: Boolean
    get() = when (metaInfo.contentType) {
        null,
        ContentType.EXTRA,
        ContentType.PREVIEW,
        ContentType.TOPIC -> false
        ContentType.VIDEO -> !metaInfo.extraAssetId.isNullOrEmpty() && metaInfo.extraContentType != null
        else -> true
    }

/**
 * LifetimeNetworks counts as empty only when both lists are empty. A Promo counts as empty when
 * any one of its image, website or package is empty.
 */
fun ListItem.isEmpty(): Boolean = when (this) {
    is ListItem.BoxArtGrid -> items.isEmpty()
    is ListItem.BoxArtSection -> items.isEmpty()
    is ListItem.ContinueWatchingSection -> items.isEmpty()
    is ListItem.FeaturedList -> items.isEmpty()
    is ListItem.StandardGrid -> items.isEmpty()
    is ListItem.StandardSection -> items.isEmpty()
    is ListItem.LifetimeNetworks -> lifetime.isEmpty() && lmn.isEmpty()
    is ListItem.Promo -> image.isEmpty() || webSite.isEmpty() || appPackage.isEmpty()
}

/**
 * Observes the "auth" flag, default false, in the root nav controller's current back stack entry,
 * bound to viewLifecycleOwner, so it must be called while the fragment has a view. If the nav
 * controller or entry is null, nothing is observed.
 */
fun Fragment.observeRequestAuth(onAuthSuccess: () -> Unit) {
    findRootNavController()?.currentBackStackEntry?.savedStateHandle
        ?.getLiveData<Boolean>("auth", false)?.observe(viewLifecycleOwner) { isAuth ->
            if (isAuth) {
                // The key is removed before the callback runs, so a later getLiveData on that
                // entry starts from false again.
                findRootNavController()?.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("auth")
                onAuthSuccess.invoke()
            }
        }
}

/**
 * Maps the swimlane size to the matching minimum card height dimension, truncated to Int.
 */
fun RecyclerView.ViewHolder.getSwimlineHeight(size: SwimlaneSize): Int = when (size) {
    SwimlaneSize.SMALL -> getDimension(R.dimen.watch_card_min_height_small)
    SwimlaneSize.MEDIUM -> getDimension(R.dimen.watch_card_min_height_medium)
    SwimlaneSize.LARGE -> getDimension(R.dimen.watch_card_min_height_large)
}.toInt()

/**
 * True only for EPISODE, MOVIE and SPECIAL content.
 */
fun MetaInfo.isNeedOpenAssetDetailEvent() = this.contentType == ContentType.EPISODE || this.contentType == ContentType.MOVIE ||
    this.contentType == ContentType.SPECIAL

/**
 * Any fragment other than the five listed types throws NoSuchElementException, so callers must
 * limit it to those screens.
 */
fun Fragment.getAnalyticAppearance(): String =
    when (this) {
        is AuthFragment -> "MvpdAuth"
        is ProfileAuthFragment -> "ProfileAuth"
        is DetailFragment,
        is SeriesDetailFragment -> "Details"
        is PlayerFragment -> "Player"
        else -> throw NoSuchElementException("${this::class.java.name} doesn't have appearance")
    }

const val RESULT_KEY = "bundleKeyResult"
const val CANCEL_KEY = "bundleKeyCancel"
