/*
 * Defines the closed set of analytics events the app can emit. Each event pairs one EventNames
 * value with an ordered list of EventProperty values. Each subclass builds its list in its
 * constructor and passes the name and list to the base constructor. It does this either by
 * converting metadata through toEventProperties or by wrapping its own arguments in specific
 * EventProperty types. The base class derives the string eventName once in init and exposes all
 * three as internal read-only values. Equality and hashing compare those values rather than
 * identity, so two separately built events with the same name and properties are equal.
 */
package com.prinoza.android.tveapps.analytics.data

import android.app.Activity
import com.prinoza.android.tveapps.analytics.toEventProperties
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer

/**
 * Being sealed, every event type is nested here, so a when over Event can be exhaustive. The
 * default empty list lets property-less events such as AdComplete pass only a name.
 */
sealed class Event(name: EventNames, eventProperties: List<EventProperty<*>> = listOf()) {
    internal val name: EventNames = name
    /**
     * The cast is unchecked: generics are erased at runtime, so it never fails here and only
     * widens the static element type so readers get each value as Any. The list keeps the order
     * each subclass built it in, and that order takes part in equality.
     */
    internal val eventProperties: List<EventProperty<Any>> = eventProperties as List<EventProperty<Any>>
    /**
     * Declared without an initializer and assigned exactly once in the init block below, mirroring
     * name.value so consumers can use the plain string.
     */
    internal val eventName: String

    init {
        this.eventName = name.value
    }

    /**
     * Prints the class name of the EventNames value, not of the Event subclass, then the string
     * name in parentheses and the property list in brackets. The list text comes from each
     * EventProperty's own toString.
     */
    override fun toString(): String {
        return name.javaClass.name +
                "(" + eventName + ")[" + eventProperties + "]"
    }

    /**
     * Value equality over the three fields. The concrete subclass is never compared, so two
     * instances built separately with the same EventNames value and equal property lists are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Rejects null and any non-Event, which also allows the smart cast to Event on the
        // following lines.
        if (other !is Event) return false

        if (name != other.name) return false
        // List equality is element-wise and order-sensitive, so it depends on each EventProperty's
        // own equals.
        if (eventProperties != other.eventProperties) return false
        // Compared as well so that equals covers exactly the three fields that hashCode mixes.
        if (eventName != other.eventName) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, so equal events always hash alike and work
     * as set members or map keys. Each step multiplies the running result by 31 before adding the
     * next hash, so field order matters, and Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + eventProperties.hashCode()
        result = 31 * result + eventName.hashCode()
        return result
    }

    /**
     * Ad events carry whatever properties toEventProperties derives from the metadata. The
     * subclass only fixes which EventNames value is attached.
     */
    class AdPodStarted(params: AnalyticsMetadata) : Event(name = EventNames.AdPodStart, eventProperties = params.toEventProperties())

    class AdPodEnded(params: AnalyticsMetadata) : Event(name = EventNames.AdPodEnd, eventProperties = params.toEventProperties())

    class AdStarted(params: AnalyticsMetadata) : Event(name = EventNames.AdStarted, eventProperties = params.toEventProperties())

    /**
     * AdComplete, like every argument-free class here, carries an empty list. Any two instances
     * are therefore equal and share a hash code, even though each construction allocates a new
     * object.
     */
    class AdComplete : Event(name = EventNames.AdComplete)

    /**
     * Chapter events use the same metadata conversion, so events built from one metadata object
     * differ only by their attached name.
     */
    class ChapterStarted(params: AnalyticsMetadata) : Event(name = EventNames.ChapterStart, eventProperties = params.toEventProperties())

    class ChapterCompleted(params: AnalyticsMetadata) : Event(name = EventNames.ChapterComplete, eventProperties = params.toEventProperties())

    /**
     * Playback lifecycle events from start through completion all share the metadata conversion.
     * Only the EventNames value tells them apart.
     */
    class VideoStarted(params: AnalyticsMetadata) : Event(name = EventNames.VideoStart, eventProperties = params.toEventProperties())

    class VideoResumed(params: AnalyticsMetadata) : Event(name = EventNames.VideoResume, eventProperties = params.toEventProperties())

    class VideoPaused(params: AnalyticsMetadata) : Event(name = EventNames.VideoPaused, eventProperties = params.toEventProperties())

    class VideoCompleted(params: AnalyticsMetadata) : Event(name = EventNames.VideoComplete, eventProperties = params.toEventProperties())

    class VideoEngagement(params: AnalyticsMetadata) : Event(name = EventNames.VideoEngagement, eventProperties = params.toEventProperties())

    class PlayerExit : Event(name = EventNames.PlayerExit)

    /**
     * Buffering and bitrate events take the same AnalyticsMetadata as playback events, so their
     * properties come from the same conversion.
     */
    class BufferStart(params: AnalyticsMetadata) : Event(name = EventNames.BufferStart, eventProperties = params.toEventProperties())

    class BufferComplete(params: AnalyticsMetadata) : Event(name = EventNames.BufferComplete, eventProperties = params.toEventProperties())

    class BitrateChange(params: AnalyticsMetadata) : Event(name = EventNames.BitrateChange, eventProperties = params.toEventProperties())

    class LiveStreamProgramChange(params: AnalyticsMetadata) : Event(name = EventNames.LiveStreamProgramChange, eventProperties = params.toEventProperties())

    /**
     * Wraps the one screen string. The same SourceScreen property type is reused by TileSelect,
     * SeriesTileSelect, NavigationSelect and OpenAssetDetail.
     */
    class ScreenAppearance(sourceScreen: String) : Event(
        name = EventNames.ScreenAppearance,
        eventProperties = listOf(EventProperty.SourceScreen(sourceScreen))
    )

    class SearchResult(searchTerm: String) : Event(
        name = EventNames.SearchResult,
        eventProperties = listOf(EventProperty.SearchTermEntered(searchTerm))
    )

    /**
     * Properties follow a fixed order: episode name, season, episode number, VideoPplId, then
     * duration as a Millisecond. Season and episode numbers are strings, not integers.
     */
    class EpisodeTapped(
        episodeName: String, seasonNumber: String, episodeNumber: String,
        videoPplId: String, videoDuration: Millisecond
    ) : Event(
        name = EventNames.EpisodeTapped,
        eventProperties = listOf(
            EventProperty.EpisodeName(episodeName),
            EventProperty.SeasonNumber(seasonNumber),
            EventProperty.EpisodeNumber(episodeNumber),
            EventProperty.VideoPplId(videoPplId),
            EventProperty.VideoDuration(videoDuration)
        )
    )

    class NonEpisodeTapped(seriesName: String) : Event(
        name = EventNames.NonEpisodeTapped,
        eventProperties = listOf(EventProperty.SeriesTileName(seriesName))
    )

    /**
     * VideoPlay is the only event built from SvodAnalyticsMetadata, so its properties come from
     * the toEventProperties conversion for that type.
     */
    class VideoPlay(params: SvodAnalyticsMetadata) : Event(name = EventNames.VideoPlay, eventProperties = params.toEventProperties())

    /**
     * listOfNotNull can drop only screenIndex, listIndex and isDynamic, because only those are
     * wrapped through let; a null argument there yields no property. Every other nullable string
     * is wrapped unconditionally and still produces a property holding null. The exception is
     * title, which orEmpty turns into an empty string first. For example, screenIndex null,
     * listIndex 3 and isDynamic false give fifteen of the sixteen possible properties, including
     * ListIndex(3) and no ScreenIndex.
     */
    class TileSelect(tileType: String?, featureType: String?, title: String?, targetScreen: String?, season: String?, link: String?,
                     listTitle: String?, isBehindWall: Boolean, sourceScreen: String?, screenIndex: Int?, listIndex: Int?,
                     featureTileClickAction: String?, isDynamic: Boolean?, sourceScreenType: String?,
                     sourceType: String?, sourceScreenSubNav: String?) :
        Event(
            name = EventNames.TileSelect,
            eventProperties = listOfNotNull(EventProperty.TileType(tileType), EventProperty.FeatureType(featureType),
                EventProperty.Title(title .orEmpty()), EventProperty.TargetScreen(targetScreen),
                EventProperty.Season(season), EventProperty.Link(link),
                EventProperty.ListTitle(listTitle), EventProperty.IsBehindWall(isBehindWall),
                EventProperty.SourceScreen(sourceScreen), screenIndex?.let { EventProperty.ScreenIndex(it) },
                listIndex?.let { EventProperty.ListIndex(it) },
                EventProperty.FeatureTileClickAction(featureTileClickAction),
                isDynamic?.let {
                    // A false isDynamic still produces a DynamicRecommendation property; only null
                    // omits it.
                    EventProperty.DynamicRecommendation(it)
                },
                EventProperty.SourceScreenType(sourceScreenType),
                EventProperty.SourceType(sourceType),
                EventProperty.SourceScreenSubNav(sourceScreenSubNav))
        )

    /**
     * Follows the TileSelect pattern, with sourceScreenLocation as the only value dropped when
     * null. When present, it is recorded under ScreenIndex rather than a location property.
     * seriesType is non-null and always last.
     */
    class SeriesTileSelect(
        targetScreenTopic: String?,
        targetScreen: String?,
        sourceScreen: String?,
        sourceScreenLocation: Int?,
        seriesType: AnalyticContentType
    )
        : Event(
            name = EventNames.SeriesTileSelect,
            eventProperties = listOfNotNull(
                EventProperty.TargetScreenTopic(targetScreenTopic),
                EventProperty.TargetScreen(targetScreen),
                EventProperty.SourceScreen(sourceScreen),
                sourceScreenLocation?.let {
                    EventProperty.ScreenIndex(it)
                },
                EventProperty.SeriesType(seriesType))
        )

    /**
     * Add and remove share one property layout: asset type, then title, then source screen type.
     * Two such events with equal arguments therefore differ only by their EventNames value.
     */
    class AddToMyList(videoTitle: String, assetType: AnalyticContentType, sourceScreenType: String?) : Event(
        name = EventNames.AddToMyList,
        eventProperties = listOf(
            EventProperty.AssetType(assetType), EventProperty.Title(videoTitle), EventProperty.SourceScreenType(sourceScreenType))
    )

    class RemoveFromMyList(videoTitle: String, assetType: AnalyticContentType, sourceScreenType: String?) : Event(
        name = EventNames.RemoveFromMyList,
        eventProperties = listOf(
            EventProperty.AssetType(assetType), EventProperty.Title(videoTitle), EventProperty.SourceScreenType(sourceScreenType))
    )

    class MvpdSignInStart : Event(name = EventNames.MvpdSignInStart)

    class MvpdSignIn : Event(name = EventNames.MvpdSignIn)

    /**
     * Mvpd and Sso placement and sign-in method arguments are typed values rather than free
     * strings, so the values they can report are bounded by those types.
     */
    class MvpdCta(placementType: MvpdPlacementType) : Event(
        name = EventNames.MvpdCta,
        eventProperties = listOf(EventProperty.MvpdPlacement(placementType))
    )

    class MvpdError : Event(name = EventNames.MvpdError)

    class SsoSignIn(placementType: SsoPlacementType) : Event(
        name = EventNames.SsoSignIn,
        eventProperties = listOf(EventProperty.SsoPlacement(placementType))
    )

    class SignIn(signInMethod: SignInMethodType) : Event(
        name = EventNames.SignIn,
        eventProperties = listOf(EventProperty.SignInMethod(signInMethod))
    )

    /**
     * Declared as an object, so there is one shared instance with an empty property list, and
     * reference and value equality coincide.
     */
    object SsoSignOut : Event(name = EventNames.SsoSignOut)

    object SsoSignUpComplete : Event(name = EventNames.SsoSignUpComplete)

    class TrialCTA(cta: String) : Event(
        name = EventNames.TrialCTA,
        eventProperties = listOf(EventProperty.TrialCTA(cta))
    )

    /**
     * The day count is stored as given with no range check, so zero or negative values pass
     * through unchanged.
     */
    class TrialStart(days: Int, billingPlatform: String, statusType: TrialStatusType, membershipPlan: PlanType) : Event(
        name = EventNames.TrialStart,
        eventProperties = listOf(EventProperty.TrialDays(days), EventProperty.BillingPlatform(billingPlatform),
            EventProperty.TrialStatus(statusType), EventProperty.MembershipPlan(membershipPlan))
    )

    class ActivationCodeEntered(codeType: String, sourcePlatform: String) : Event(
        name = EventNames.ActivationCodeEntered,
        eventProperties = listOf(EventProperty.CodeType(codeType), EventProperty.SourcePlatform(sourcePlatform))
    )

    object PassiveSignIn : Event(name = EventNames.PassiveSignIn)

    object AddName : Event(name = EventNames.AddName)

    /**
     * Both screens may be null. listOf keeps both properties anyway, so a null screen is still
     * reported as a property holding null.
     */
    class NavigationSelect(sourceScreen: String?, targetScreen: String?) : Event(
        name = EventNames.NavigationSelect,
        eventProperties = listOf(EventProperty.SourceScreen(sourceScreen), EventProperty.TargetScreen(targetScreen))
    )

    class RoadblockScreenLoad : Event(name = EventNames.RoadblockScreenLoad)

    class HomeScreenLoad : Event(name = EventNames.HomeScreenLoad)

    /**
     * ContinueWatchingPresent and MyListPresent both use the Present property. With equal flags
     * their lists are equal, so only the name separates them.
     */
    class ContinueWatchingPresent(isPresent: Boolean) : Event(
        name = EventNames.ContinueWatchingPresent,
        eventProperties = listOf(EventProperty.Present(isPresent))
    )

    class ContinueWatchingClicked : Event(name = EventNames.ContinueWatchingClicked)

    class MyListPresent(isPresent: Boolean) : Event(
        name = EventNames.MyListPresent,
        eventProperties = listOf(EventProperty.Present(isPresent))
    )

    /**
     * itemName becomes an empty string through orEmpty before it is stored as ScreenLocation.
     * playlistName and tileValue are wrapped even when null, so the list always has six entries.
     */
    class HomeNavigationSelect(
        rowPosition: Int, columnPosition: Int, playlistName: String?,
        itemName: String?, contentType: AnalyticContentType, tileValue: String?
    ) : Event(
        name = EventNames.HomeNavigationSelect,
        eventProperties = listOf(
            EventProperty.PlaylistTitle(playlistName),
            EventProperty.VerticalPosition(columnPosition),
            EventProperty.HorizontalPosition(rowPosition),
            EventProperty.ScreenLocation(itemName.orEmpty()),
            EventProperty.AssetType(contentType),
            EventProperty.TileValue(tileValue)
        ))

    /**
     * Both values are required, so this event always carries exactly two properties.
     */
    class MovieIndexNavigationSelect(navigation: String, position: Int): Event(
        name = EventNames.MovieIndexNavigationSelect,
        eventProperties = listOf(
            EventProperty.ScreenLocation(navigation),
            EventProperty.Position(position)
        )
    )

    class NavSubtopic(targetScreenSubtopic: String, targetScreenTopic: String): Event(
        name = EventNames.NavSubtopic,
        eventProperties = listOf(
            EventProperty.TargetScreenSubtopic(targetScreenSubtopic),
            EventProperty.TargetScreenTopic(targetScreenTopic)
        )
    )

    /**
     * Both nullable arguments are wrapped unconditionally. CastScreen builds the same two
     * properties in the same order, but with a non-null title.
     */
    class OpenScreen(type: String?, title: String?) : Event(
        name = EventNames.OpenScreen,
        eventProperties = listOf(EventProperty.ScreenType(type), EventProperty.Title(title))
    )

    /**
     * Only sourceScreenLocation is optional in the output: null omits ScreenLocation, leaving
     * three entries instead of four. Unlike SeriesTileSelect, the location here is a string and is
     * kept under the ScreenLocation name.
     */
    class OpenAssetDetail(targetScreenTopic: String?,
                          targetScreen: String?,
                          sourceScreen: String?,
                          sourceScreenLocation: String?) : Event(
        name = EventNames.OpenAssetDetail,
        eventProperties = listOfNotNull(
            EventProperty.TargetScreenTopic(targetScreenTopic),
            EventProperty.TargetScreen(targetScreen),
            EventProperty.SourceScreen(sourceScreen),
            sourceScreenLocation?.let { EventProperty.ScreenLocation(it) },
        )
    )

    /**
     * None of the three arguments is nullable, so the selected result, the entered term and the
     * found flag are always present, in that order.
     */
    class Search(searchResultSelected: String, searchTermEntered: String, areSearchResultsFound: Boolean) : Event(
        name = EventNames.Search,
        eventProperties = listOf(
            EventProperty.SearchResultSelected(searchResultSelected),
            EventProperty.SearchTermEntered(searchTermEntered),
            EventProperty.SearchResultFound(areSearchResultsFound),
        )
    )

    /**
     * OpenSearchResult, CancelSearch and SearchButtonSelect all report the term through
     * SearchTermEntered, so they can be matched on that one property.
     */
    class OpenSearchResult(videoTitle: String, searchTerm: String) : Event(
        name = EventNames.OpenSearchResult,
        eventProperties = listOf(EventProperty.VideoTitle(videoTitle), EventProperty.SearchTermEntered(searchTerm))
    )

    class CancelSearch(searchTerm: String) : Event(
        name = EventNames.CancelSearch,
        eventProperties = listOf(EventProperty.SearchTermEntered(searchTerm))
    )

    class SearchButtonSelect(searchTerm: String) : Event(
        name = EventNames.SearchButtonSelect,
        eventProperties = listOf(EventProperty.SearchTermEntered(searchTerm))
    )

    class EmailSignUp : Event(name = EventNames.EmailSignUp)

    class DeepLinkReferral(campaign: String) : Event(
        name = EventNames.DeepLinkReferral,
        eventProperties = listOf(EventProperty.Campaign(campaign))
    )

    class DocumentariesScreenLoad : Event(name = EventNames.DocumentariesScreenLoad)

    class DocumentariesNavigationSelect(documentaryName: String) : Event(
        name = EventNames.DocumentariesNavigationSelect,
        eventProperties = listOf(EventProperty.TopicName(documentaryName))
    )

    /**
     * filters is carried as a single Filters property holding the whole list, not one property per
     * filter. An empty list still yields the property.
     */
    class DocumentariesDetailScreenLoad(topicName: String, filters: List<String>) : Event(
        name = EventNames.DocumentariesDetailScreenLoad,
        eventProperties = listOf(EventProperty.TopicName(topicName), EventProperty.Filters(filters))
    )

    class DocumentariesAssetDetailScreenLoad(documentaryName: String, topicName: String) : Event(
        name = EventNames.DocumentariesAssetDetailScreenLoad,
        eventProperties = listOf(EventProperty.DocumentaryName(documentaryName), EventProperty.TopicName(topicName))
    )

    class SeriesScreenLoad : Event(name = EventNames.SeriesScreenLoad)

    /**
     * Properties are stored as list name, tile position, row position, then tile name, which
     * differs from the constructor's parameter order.
     */
    class SeriesNavigationSelect(seriesTileName: String, seriesListName: String, listTilePos: Int, listRowPos: Int) : Event(
        name = EventNames.SeriesNavigationSelect,
        eventProperties = listOf(
            EventProperty.SeriesListName(seriesListName),
            EventProperty.ListTilePosition(listTilePos),
            EventProperty.ListRowPosition(listRowPos),
            EventProperty.SeriesTileName(seriesTileName)
        )
    )

    /**
     * Keeps the SeriesNavigationSelect layout for the first four properties, then appends asset
     * type and tile value.
     */
    class SeriesDetailNavigationSelect(seriesTileName: String, seriesListName: String, listTilePos: Int, listRowPos: Int,
                                       contentType: AnalyticContentType, tileValue: String?
    ) : Event(
        name = EventNames.SeriesDetailNavigationSelect,
        eventProperties = listOf(
            EventProperty.SeriesListName(seriesListName),
            EventProperty.ListTilePosition(listTilePos),
            EventProperty.ListRowPosition(listRowPos),
            EventProperty.SeriesTileName(seriesTileName),
            EventProperty.AssetType(contentType),
            EventProperty.TileValue(tileValue)
        )
    )

    class SeriesDetailScreenLoad(seriesName: String, isDocuSeries: Boolean) : Event(
        name = EventNames.SeriesDetailScreenLoad,
        eventProperties = listOf(EventProperty.SeriesTileName(seriesName), EventProperty.IsDocuSeries(isDocuSeries))
    )

    /**
     * genres is stored whole as one Genres property, as in MovieDetailScreenLoad below.
     */
    class EpisodeDetailScreenLoad(seriesName: String, episodeName: String, genres: List<String>, isDocuSeries: Boolean) : Event(
        name = EventNames.EpisodeDetailScreenLoad,
        eventProperties = listOf(
            EventProperty.SeriesTileName(seriesName), EventProperty.EpisodeName(episodeName),
            EventProperty.Genres(genres), EventProperty.IsDocuSeries(isDocuSeries)
        )
    )

    class MovieDetailScreenLoad(movieName: String, genres: List<String>) : Event(
        name = EventNames.MovieDetailScreenLoad,
        eventProperties = listOf(EventProperty.MovieName(movieName), EventProperty.Genres(genres))
    )

    class MoviesScreenLoad : Event(name = EventNames.MoviesScreenLoad)

    class MoviesGenreSelect(genre: String) : Event(
        name = EventNames.MoviesGenreSelect,
        eventProperties = listOf(EventProperty.Genre(genre))
    )

    class SearchItemSelect(name: String) : Event(
        name = EventNames.SearchItemSelect,
        eventProperties = listOf(EventProperty.Name(name))
    )

    class SearchScreenLoad : Event(name = EventNames.SearchScreenLoad)

    class StartFreeTrialScreenLoad : Event(name = EventNames.StartFreeTrialScreenLoad)

    object TrialSignUpComplete : Event(name = EventNames.TrialSignUpComplete)

    class SignInScreenLoad : Event(name = EventNames.SignInScreenLoad)

    class SettingsScreenLoad : Event(name = EventNames.SettingsScreenLoad)

    /**
     * Pairs the free-form name with an AnalyticSettingItem type, in that order.
     */
    class SettingsSelectionLoad(name: String, type: AnalyticSettingItem) : Event(
        name = EventNames.SettingsSelectionLoad,
        eventProperties = listOf(EventProperty.Name(name), EventProperty.SettingItemType(type))
    )

    /**
     * Starts a playback session from the same metadata conversion as the other video events.
     */
    class VideoSessionStart(params: AnalyticsMetadata) : Event(name = EventNames.VideoSessionStart, eventProperties = params.toEventProperties())

    /**
     * Passes the Activity itself into the property instead of describing it with strings.
     * BranchOnNewIntent wraps its Activity in BranchReInitSession rather than BranchInitSession.
     */
    class BranchInitSession(activity: Activity) : Event(
        name = EventNames.BranchInitSession,
        eventProperties = listOf(EventProperty.BranchInitSession(activity))
    )

    class BranchOnNewIntent(activity: Activity) : Event(
        name = EventNames.BranchOnNewIntent,
        eventProperties = listOf(EventProperty.BranchReInitSession(activity))
    )

    /**
     * Voice commands are reported from playback metadata, not from command text.
     */
    class VoiceCommand(params: AnalyticsMetadata) : Event(name = EventNames.VoiceCommand, eventProperties = params.toEventProperties())

    class ThreeVideoViews : Event(name = EventNames.ThreeVideoViews)

    /**
     * ExoPlayerInit, AdsLoaderReady and StreamManagerReady each pass a player or ad object inside
     * their single property. Their equality therefore depends on how those objects compare.
     * ExoPlayerRelease carries nothing.
     */
    class ExoPlayerInit(exoPlayer: ExoPlayer) : Event(
        name = EventNames.ExoPlayerInit,
        eventProperties = listOf(EventProperty.ExoPlayer(exoPlayer))
    )

    class AdsLoaderReady(adsLoader: AdsLoader) : Event(
        name = EventNames.AdsLoaderReady,
        eventProperties = listOf(EventProperty.AdsLoader(adsLoader))
    )

    class StreamManagerReady(streamManager: StreamManager) : Event(
        name = EventNames.StreamManagerReady,
        eventProperties = listOf(EventProperty.StreamManager(streamManager))
    )

    class ExoPlayerRelease : Event(name = EventNames.ExoPlayerRelease)

    /**
     * Cast reuses the playback metadata conversion; CastScreen below describes a screen instead.
     */
    class Cast(params: AnalyticsMetadata) : Event(name = EventNames.Cast, eventProperties = params.toEventProperties())

    class CastScreen(title: String, screenType: String?) : Event(
        name = EventNames.CastScreen,
        eventProperties = listOf(EventProperty.ScreenType(screenType), EventProperty.Title(title))
    )

    /**
     * The class name and the reported name differ: this event is sent as EventNames.ChosePlan,
     * with the plan stored as SubscriptionPlanType.
     */
    class ChoseSubscribePlan(type: PlanType) : Event(
        name = EventNames.ChosePlan,
        eventProperties = listOf(EventProperty.SubscriptionPlanType(type))
    )

    /**
     * Both conversions are shared objects with no properties.
     */
    object ConversionToPaidSubscriber : Event(name = EventNames.ConversionToPaidSubscriber)
    object ConversionToSubscriptionCancel : Event(name = EventNames.ConversionToSubscriptionCancel)

    /**
     * Series title, season and episode are added only when videoType is EPISODE and the value is
     * neither null nor empty; otherwise the null placeholder is dropped by listOfNotNull. Example:
     * an EPISODE with an empty seriesTitle, season 2 and episode 5 gives six properties without
     * SeriesTitle. Any other type with the same arguments gives four.
     */
    class DownloadVideo(
        title: String,
        videoType: AnalyticContentType,
        programId: String,
        isLongForm: Boolean,
        seriesTitle: String? = null,
        seasonNumber: String? = null,
        episodeNumber: String? = null,
    ) : Event(
        name = EventNames.DownloadVideo,
        eventProperties = listOfNotNull(
            EventProperty.VideoTitle(title),
            EventProperty.AssetType(videoType),
            EventProperty.ProgramId(programId),
            if (videoType == AnalyticContentType.EPISODE && !seriesTitle.isNullOrEmpty()) EventProperty.SeriesTitle(
                seriesTitle
            ) else null,
            if (videoType == AnalyticContentType.EPISODE && !seasonNumber.isNullOrEmpty()) EventProperty.SeasonNumber(
                seasonNumber
            ) else null,
            if (videoType == AnalyticContentType.EPISODE && !episodeNumber.isNullOrEmpty()) EventProperty.EpisodeNumber(
                episodeNumber
            ) else null,
            EventProperty.IsLongForm(isLongForm),
        )
    )

    /**
     * Title comes first and playlist type second.
     */
    class OpenPlaylistDetail(title: String, type: EPlaylistType): Event(name = EventNames.OpenPlaylistDetail, eventProperties = listOf(
        EventProperty.PlaylistTitle(title),
        EventProperty.PlaylistType(type)
    ))

    /**
     * Sent under EventNames.PushEnable whatever the response value; the PushResponse property
     * carries the outcome.
     */
    class PushResponse(response: PushResponseType): Event(name = EventNames.PushEnable, eventProperties = listOf(EventProperty.PushResponse(response)))

    /**
     * Offline playback events reuse the online metadata conversion and differ only by name.
     */
    class OfflineVideoStarted(params: AnalyticsMetadata) : Event(name = EventNames.OfflineVideoStarted, eventProperties = params.toEventProperties())
    class OfflineVideoResume(params: AnalyticsMetadata) : Event(name = EventNames.OfflineVideoResume, eventProperties = params.toEventProperties())
}
