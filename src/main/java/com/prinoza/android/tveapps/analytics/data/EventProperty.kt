/*
 * Defines the typed key-value pairs that analytics events carry. Each subclass fixes a key string
 * and turns its constructor argument into the stored value, often replacing null with an empty
 * string, the orNone result, a zero, -1, false or a NONE constant, so the stored value is
 * non-null. Most values are strings, numbers and flags, but some are enums, unit-typed times, or
 * live objects such as a player, an ads loader, a stream manager or an Activity. Properties
 * compare and hash by key and value alone, so the concrete subclass plays no part in equality.
 */
package com.prinoza.android.tveapps.analytics.data

import android.app.Activity

import com.prinoza.android.tveapps.analytics.fromHtml
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second

/**
 * The out variance lets any subclass be used where an EventProperty<Any> or a list of mixed
 * properties is expected; name is the key sent with the event and value is fixed once at
 * construction.
 */
sealed class EventProperty<out T>(val name: String, val value: T) {

    /**
     * Enum-typed inputs here are stored as the object itself, so turning them into text is left to
     * whoever reads the value.
     */
    class SsoPlacement(placementType: SsoPlacementType) : EventProperty<SsoPlacementType>("SSO Placement", placementType)
    class MvpdPlacement(mvpdPlacementType: MvpdPlacementType) : EventProperty<MvpdPlacementType>("MVPD Placement", mvpdPlacementType)
    /**
     * orEmpty turns a null tile type into an empty string; a non-null one, even a blank one,
     * passes through unchanged.
     */
    class TileType(tileType: String?) : EventProperty<String>("Tile Type", tileType.orEmpty())
    class FeatureType(featureType: String?) : EventProperty<String>("Feature Type", featureType.orEmpty())
    class Season(season: String?) : EventProperty<String>("Season", season.orEmpty())
    class Link(link: String?) : EventProperty<String>("Link", link.orEmpty())
    class ListTitle(listTitle: String?) : EventProperty<String>("List Title", listTitle.orEmpty())
    class FeatureTileClickAction(featureTileClickAction: String?) : EventProperty<String>("Feature Tile Click Action", featureTileClickAction.orEmpty())
    class DynamicRecommendation(isDynamicRecommendation: Boolean) : EventProperty<Boolean>("Dynamic Recommendation", isDynamicRecommendation)
    /**
     * Unlike the orEmpty properties above, search and screen fields go through orNone, so a
     * missing value is reported with that helper's result rather than an empty string.
     */
    class SearchTermEntered(searchTerm: String) : EventProperty<String>("Search Term Entered", searchTerm.orNone())
    class SearchResultSelected(searchResult: String) : EventProperty<String>("Search Result Selected", searchResult.orNone())
    class SearchResultFound(isSearchResultFound: Boolean) : EventProperty<Boolean>("Search Result Found", isSearchResultFound)
    class TargetScreen(targetScreen: String?) : EventProperty<String>("Target Screen", targetScreen.orNone())
    class SourceScreen(sourceScreen: String?) : EventProperty<String>("Source Screen", sourceScreen.orNone())
    class SourceScreenType(sourceScreenType: String?) : EventProperty<String>("Source Screen Type", sourceScreenType.orNone())
    class SourceType(sourceType: String?) : EventProperty<String>("Source Type", sourceType.orNone())
    class SourceScreenSubNav(subNav: String?) : EventProperty<String>("Source Screen Sub Nav", subNav.orEmpty())
    /**
     * Indices and positions are stored as given, with no range check, so negative or out-of-list
     * numbers are sent unchanged.
     */
    class ScreenIndex(screenIndex: Int) : EventProperty<Int>("Screen Index", screenIndex)
    class ScreenLocation(location: String) : EventProperty<String>("Screen Location", location)
    class ListIndex(listIndex: Int) : EventProperty<Int>("List Index", listIndex)
    class Position(position: Int) : EventProperty<Int>("Position", position)
    class HorizontalPosition(position: Int) : EventProperty<Int>("Horizontal Position", position)
    class VerticalPosition(position: Int) : EventProperty<Int>("Vertical Position", position)

    /**
     * Key strings are sent exactly as written, so changing one changes what the receiving side
     * sees even when the class name stays the same.
     */
    class TopicName(name: String) : EventProperty<String>("DocumentaryName", name)
    /**
     * The list reference is stored as passed, and equality uses list equality, so two Filters with
     * the same strings in the same order compare equal.
     */
    class Filters(filters: List<String>) : EventProperty<List<String>>("Event Property", filters)
    class DocumentaryName(name: String) : EventProperty<String>("Documentary Name", name)
    class SeriesTileName(name: String) : EventProperty<String>("Series Name", name)
    class IsDocuSeries(isDocuSeries: Boolean) : EventProperty<Boolean>("Is DocuSeries", isDocuSeries)
    class MovieName(name: String) : EventProperty<String>("Movie Name", name)
    class Genre(name: String) : EventProperty<String>("Genre", name)
    class Name(name: String) : EventProperty<String>("Name", name)
    /**
     * A null genre list becomes an empty list, so readers can iterate without a null check.
     */
    class Genres(list: List<String>?) : EventProperty<List<String>>("Genres", list.orEmpty())
    class Present(isPresent: Boolean) : EventProperty<Boolean>("Is Present", isPresent)
    class SeriesListName(name: String) : EventProperty<String>("Series List Name", name)
    class ListTilePosition(position: Int) : EventProperty<Int>("List Tile Position", position)
    class ListRowPosition(position: Int) : EventProperty<Int>("List Row Position", position)
    class ScreenType(type: String?) : EventProperty<String>("Screen Type", type.orNone())
    class Title(title: String?) : EventProperty<String>("Title", title.orNone())
    class TileValue(value: String?) : EventProperty<String>("Tile Value", value.orNone())
    class TargetScreenSubtopic(targetScreenSubtopic: String) : EventProperty<String>("Target Screen Subtopic", targetScreenSubtopic.orNone())
    class TargetScreenTopic(targetScreenTopic: String?) : EventProperty<String>("Target Screen Topic", targetScreenTopic.orNone())
    class CodeType(codeType: String) : EventProperty<String>("Code Type", codeType.orNone())
    class SourcePlatform(sourcePlatform: String) : EventProperty<String>("Source Platform", sourcePlatform.orNone())
    class TrialDays(trialDays: Int) : EventProperty<Int>("Trial Days", trialDays)
    class TrialCTA(cta: String) : EventProperty<String>("Button Text", cta)
    class BillingPlatform(billingPlatform: String?) : EventProperty<String>("Billing Platform", billingPlatform.orNone())
    /**
     * Stores the type's value string rather than the type object, unlike SettingItemType, which
     * keeps the AnalyticSettingItem itself; MembershipPlan and SubscriptionPlanType do the same
     * with PlanType under different keys.
     */
    class TrialStatus(status: TrialStatusType) : EventProperty<String>("Status", status.value)
    class MembershipPlan(type: PlanType) : EventProperty<String>("Membership Plan", type.value)
    class SettingItemType(type: AnalyticSettingItem) : EventProperty<AnalyticSettingItem>("Analytic Setting Item", type)
    class IsPlaylistIsMyList(isPlaylistIsMyList: Boolean) : EventProperty<Boolean>("Is Playlist Is My List", isPlaylistIsMyList)

    //Video Event Properties
    class EpisodeNumber(episodeNumber: String?) : EventProperty<String>("Episode Number", episodeNumber.orEmpty())
    class SeasonNumber(seasonNumber: String?) : EventProperty<String>("Season Number", seasonNumber.orEmpty())
    class EpisodeName(episodeName: String?) : EventProperty<String>("Episode Name", episodeName.orEmpty())
    class ShowName(showName: String?) : EventProperty<String>("Show Name", showName.orEmpty())
    class MediaTitle(showName: String?) : EventProperty<String>("Media title", showName.orEmpty())
    class VideoCategory(showName: String?) : EventProperty<String>("Video Category", showName.orEmpty())
    class VideoId(videoId: String?) : EventProperty<String>("Video ID", videoId.orNone())
    /**
     * A missing duration becomes Millisecond.zero. The key "Run Time" is shared with RunTime,
     * which holds Minute values, so a reader cannot infer the unit from the key alone.
     */
    class VideoDuration(duration: Millisecond?) : EventProperty<Millisecond>("Run Time", duration ?: Millisecond.zero)
    class CurrentTime(currentTime: Int) : EventProperty<Int>("Current Time", currentTime)
    class ChapterNumber(chapterNumber: Int) : EventProperty<Int>("Chapter Number", chapterNumber)
    class ChapterName(name: String) : EventProperty<String>("Chapter Name", name)
    class ChapterStartTime(time: Second) : EventProperty<Second>("Chapter Start Time", time)
    /**
     * A null chapter count becomes 0, the same as a real count of zero.
     */
    class TotalChapters(totalChapters: Int?) : EventProperty<Int>("Total Chapters", totalChapters ?: 0)
    class VideoGenre(videoGenre: String?) : EventProperty<String>("Video Genre", videoGenre.orEmpty())
    /**
     * A null air date becomes 0, so a reader cannot tell a missing date from a stored value of 0.
     */
    class DigitalAirDate(originalAirDate: Long?) : EventProperty<Long>("Original Air Date", originalAirDate ?: 0)
    class VideoPublisherBrand(publisherBrand: String?) : EventProperty<String>("publisher brand name", publisherBrand.orEmpty())
    class VideoPplId(id: String?) : EventProperty<String>("Video PplId", id.orEmpty())
    class VideoViewSource(videoViewSource: String?) : EventProperty<String>("Video View Source", videoViewSource.orNone())
    class IsBehindWall(isBehindWall: Boolean) : EventProperty<Boolean>("Is Behind Wall", isBehindWall)
    class IsLongForm(isLongForm: Boolean) : EventProperty<Boolean>("LF vs SF", isLongForm)
    class IsFastFollow(isFastFollow: Boolean) : EventProperty<Boolean>("FF vs Archive", isFastFollow)
    /**
     * Null becomes -1 rather than 0, so a missing value stays distinct from a real 0: null gives
     * -1, while 0 gives 0. DaysSinceAvailable follows the same rule.
     */
    class DaysSincePremiere(daysSincePremiere: Int?) : EventProperty<Int>("Days Since Premiere", daysSincePremiere ?: -1)
    class DaysSinceAvailable(daysSinceAvailable: Int?) : EventProperty<Int>("Days Since Available", daysSinceAvailable ?: -1)
    /**
     * The stream and content type objects are stored as-is, so equality for these properties
     * depends on those types' own equals.
     */
    class VideoType(type: AnalyticStreamType) : EventProperty<AnalyticStreamType>("Video Type", type)
    class AssetType(assetType: AnalyticContentType) : EventProperty<AnalyticContentType>("Asset Type", assetType)
    class VideoTitle(videoTitle: String?) : EventProperty<String>("Video Title", videoTitle.orEmpty())
    class VideoSeries(videoSeries: String?) : EventProperty<String>("Video Series", videoSeries.orNone())
    class StreamId(streamId: String?) : EventProperty<String>("Stream Id", streamId.orEmpty())
    class IsLiveStream(isLiveStream: Boolean) : EventProperty<Boolean>("Live Stream", isLiveStream)

    //ADS
    class AdPodPosition(adPodPosition: Int?) : EventProperty<Int>("Ad Pod Position", adPodPosition ?: 0)
    class AdBreakName(adBreakName: String?) : EventProperty<String>("Ad Break Name", adBreakName.orEmpty())
    class AdBreakStartTime(time: Millisecond) : EventProperty<Millisecond>("Ad Break Start Time", time)
    class AdBreakId(adBreakId: String?) : EventProperty<String>("Ad Break Id", adBreakId.orEmpty())
    class AdLength(adLength: Millisecond?) : EventProperty<Millisecond>("Ad Length", adLength ?: Millisecond.zero)
    class AdId(adId: String?) : EventProperty<String>("Ad Id", adId.orEmpty())
    class AdCreativeId(adCreativeId: String?) : EventProperty<String>("Ad Creative Id", adCreativeId.orNone())
    class AdName(name: String?) : EventProperty<String>("Ad Name", name.orNone())
    class AdPosition(position: Int) : EventProperty<Int>("Ad Position", position)
    /**
     * The key is "Advertisement Type" but the value is the boolean flag itself, not a type name.
     */
    class IsPreRoll(isPreRoll: Boolean) : EventProperty<Boolean>("Advertisement Type", isPreRoll)
    class VideoResume(isVideoResume: Boolean) : EventProperty<Boolean>("Video Resume", isVideoResume)
    /**
     * A null play source becomes ContinuousPlaySource.NONE; VideoContentType likewise maps null to
     * AnalyticVideoContentType.NONE.
     */
    class ContinuousPlay(playSource: ContinuousPlaySource?) : EventProperty<ContinuousPlaySource>("ContinuousPlay", playSource ?: ContinuousPlaySource.NONE)
    class IsWatchAgain(isWatchAgain: Boolean?) : EventProperty<Boolean>("Is Watch Again", isWatchAgain ?: false)
    class VideoContentType(type: AnalyticVideoContentType?) : EventProperty<AnalyticVideoContentType>("Video Content Type", type ?: AnalyticVideoContentType.NONE)
    class VideoUrl(videoUrl: String?) : EventProperty<String>("Video Url", videoUrl.orEmpty())
    /**
     * Holds the live player instance rather than data about it. Equality falls back to the
     * player's own equals, and the player stays reachable for as long as this property is
     * referenced.
     */
    class ExoPlayer(exoPlayer: com.google.android.exoplayer2.ExoPlayer) : EventProperty<com.google.android.exoplayer2.ExoPlayer>("Exo Player", exoPlayer)

    class ProgramId(programId: String?) : EventProperty<String>("Program Id", programId.orEmpty())
    /**
     * Like ExoPlayer, this and StreamManager carry live ad SDK objects, so equality and lifetime
     * follow those objects.
     */
    class AdsLoader(adsLoader: com.google.ads.interactivemedia.v3.api.AdsLoader) : EventProperty<com.google.ads.interactivemedia.v3.api.AdsLoader>("Ads Loader", adsLoader)
    class StreamManager(streamManager: com.google.ads.interactivemedia.v3.api.StreamManager) : EventProperty<com.google.ads.interactivemedia.v3.api.StreamManager>("Stream Manager", streamManager)
    class VideoProgressPosition(position: Long) : EventProperty<Long>("Progress position", position)
    class SeriesType(seriesType: AnalyticContentType?) : EventProperty<AnalyticContentType>("Series Type", seriesType ?: AnalyticContentType.NONE)
    class SeriesTitle(seriesTitle: String?) : EventProperty<String>("Series Title", seriesTitle.orNone())
    class ViewedFrom(viewedFrom: String?) : EventProperty<String>("Viewed From", viewedFrom.orNone())
    class ViewType(viewType: String?) : EventProperty<String>("View Type", viewType.orNone())
    class RunTime(runtime: Minute?) : EventProperty<Minute>("Run Time", runtime ?: Minute.zero)
    class Finished(finished: Boolean) : EventProperty<Boolean>("Finished", finished)
    class PercentComplete(percentComplete: Int?) : EventProperty<Int>("Percent Complete", percentComplete ?: 0)
    /**
     * Uses the key "DurationSec" with Second units; null becomes Second.zero.
     */
    class Duration(duration: Second?) : EventProperty<Second>("DurationSec", duration ?: Second.zero)
    class StartingPercentage(startingPercentage: Int?) : EventProperty<Int>("Starting Percentage", startingPercentage ?: 0)
    class Bitrate(bitrate: Int) : EventProperty<Int>("Video Bitrate", bitrate)

    //region Branch
    class Campaign(id: String) : EventProperty<String>("campaign", id)
    /**
     * Both Branch session properties share the key "Launcher Activity". By the equals below,
     * BranchInitSession(a) equals BranchReInitSession(a) for the same Activity a, so code that
     * must tell them apart has to check the class. Each also keeps the Activity reachable while
     * referenced.
     */
    class BranchInitSession(activity: Activity) : EventProperty<Activity>("Launcher Activity", activity)
    class BranchReInitSession(activity: Activity) : EventProperty<Activity>("Launcher Activity", activity)
    //endregion

    class VoiceCommand(command: String) : EventProperty<String>("Voice Command", command)
    class SupplierName(command: String?) : EventProperty<String>("Supplier Name", command.orNone())

    //region Subscription
    class SubscriptionPlanType(type: PlanType) : EventProperty<String>("Plan Type", type.value)
    //endregion

    //region Playlist
    class PlaylistTitle(title: String?) : EventProperty<String>("Playlist Title", title?.fromHtml().orNone())
    class PlaylistType(type: EPlaylistType) : EventProperty<String>("Playlist Type", type.value)
    //endregion

    class PushResponse(type: PushResponseType) : EventProperty<String>("Push Response", type.value)
    class SignInMethod(method: SignInMethodType) : EventProperty<String>("Sign In Method", method.value)

    /**
     * Only name and value are compared, with value compared by its own equals. For example,
     * Name("x") equals another Name("x"), and any two subclasses built with the same key and an
     * equal value compare equal, as with the Branch pair above.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventProperty<*>) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Built from the same two fields as equals, so equal properties hash alike and HashSet or
     * HashMap use stays consistent. The result is 31 times the name hash plus the value hash, with
     * 0 for a null value; for a value whose hash is 5, that gives 31 * name.hashCode() + 5.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
