/*
 * Turns the app's analytics events and user properties into calls on an AmplitudeApi client.
 * sendEvent picks a whitelist of property classes for each event kind, and the list toJSON
 * extension filters the event's properties against it. It then renames each property through
 * mapName, reformats its value through mapValue, and hands the event name plus the resulting
 * JSONObject, or null, to logEvent. updateProperty forwards only whitelisted user properties and
 * routes a changed user id to setUserId instead. mapValue also writes the decoded text of any
 * SourceScreen it maps into the mutable sourceScreen field.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.fromHtml
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.util.Locale
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
open class AmplitudeAnalytic(params: AmplitudeParams,
	private val apiClient: AmplitudeApi) : Analytic<AmplitudeParams>(params), KoinComponent {

	/**
	 * Written only as a side effect of mapValue on a SourceScreen property, so it holds the last
	 * decoded source screen mapped by this instance and stays empty until one is seen.
	 */
	private var sourceScreen = ""

	companion object {
		/**
		 * updateProperty returns early for any user property whose exact runtime class is not one
		 * of these three.
		 */
		private val supportedUserProperty = listOf(
			UserProperty.MvpdStatus::class,
			UserProperty.MvpdProviderName::class,
			UserProperty.UserId::class
		)
		/**
		 * toJSON keeps the event's own property order, so the order here only decides membership,
		 * not the key order of the output.
		 */
		private val chapterProperties =
			listOf(
				EventProperty.ChapterNumber::class,
				EventProperty.ProgramId::class,
				EventProperty.VideoContentType::class,
				EventProperty.VideoTitle::class,
				EventProperty.ShowName::class,
				EventProperty.SeasonNumber::class,
				EventProperty.EpisodeNumber::class,
				EventProperty.IsLongForm::class,
				EventProperty.IsFastFollow::class,
				EventProperty.IsBehindWall::class,
				EventProperty.VideoType::class,
				EventProperty.StreamId::class,
			)
		/**
		 * Applied to video start and engagement events after filterVideoProperties; unlike the
		 * chapter list it has no ChapterNumber.
		 */
		private val videoProperties = listOf(
			EventProperty.ProgramId::class,
			EventProperty.VideoContentType::class,
			EventProperty.VideoTitle::class,
			EventProperty.ShowName::class,
			EventProperty.EpisodeNumber::class,
			EventProperty.SeasonNumber::class,
			EventProperty.IsLongForm::class,
			EventProperty.IsFastFollow::class,
			EventProperty.IsBehindWall::class,
			EventProperty.VideoType::class,
			EventProperty.StreamId::class,
		)
		private val downloadProperties = listOf(
			EventProperty.ProgramId::class,
			EventProperty.AssetType::class,
			EventProperty.VideoTitle::class,
			EventProperty.SeriesTitle::class,
			EventProperty.EpisodeNumber::class,
			EventProperty.SeasonNumber::class,
			EventProperty.IsLongForm::class,
			EventProperty.VideoType::class,
		)
		private val myListProperties =
			listOf(EventProperty.Title::class, EventProperty.AssetType::class, EventProperty.SourceScreenType::class)
		/**
		 * Same as the video list minus StreamId, and cast events skip filterVideoProperties, so
		 * show, season and episode are kept for every content type.
		 */
		private val castVideoProperties = listOf(
			EventProperty.ProgramId::class,
			EventProperty.VideoContentType::class,
			EventProperty.VideoTitle::class,
			EventProperty.ShowName::class,
			EventProperty.EpisodeNumber::class,
			EventProperty.SeasonNumber::class,
			EventProperty.IsLongForm::class,
			EventProperty.IsFastFollow::class,
			EventProperty.IsBehindWall::class,
			EventProperty.VideoType::class,
		)
		private val castScreenProperties =
			listOf(EventProperty.ScreenType::class, EventProperty.Title::class)
		/**
		 * Whitelist for TileSelect only; SeriesTileSelect falls through to the generic branch and
		 * is narrowed by filterEventProperties instead.
		 */
		private val tileSelectProperties = listOf(
			EventProperty.SourceScreenType::class,
			EventProperty.SourceScreen::class,
			EventProperty.SourceType::class,
			EventProperty.TileType::class,
			EventProperty.Title::class,
			EventProperty.Season::class,
			EventProperty.ScreenIndex::class,
			EventProperty.ListIndex::class,
			EventProperty.ListTitle::class,
			EventProperty.DynamicRecommendation::class,
			EventProperty.FeatureTileClickAction::class,
			EventProperty.FeatureType::class,
			EventProperty.IsBehindWall::class,
			EventProperty.Link::class,
			EventProperty.TargetScreen::class,
		)
	}

	@Throws(JSONException::class)
	override fun sendEvent(event: Event) {
		// Branches are tested in order and the first match wins; every branch except the last uses
		// a class whitelist.
		when {
			event is Event.VideoSessionStart || event is Event.VideoEngagement -> {
				val videoEventProperties = filterVideoProperties(event.eventProperties)
				// When no property survives filtering, toJSON yields null and the event is logged
				// without properties.
				apiClient.logEvent(mapName(event), videoEventProperties.toJSON(videoProperties))
			}

			event is Event.ChapterStarted -> {
				apiClient.logEvent(mapName(event), event.eventProperties.toJSON(chapterProperties))
			}

			event is Event.TileSelect -> {
				apiClient.logEvent(mapName(event), event.eventProperties.toJSON(tileSelectProperties))
			}

			event is Event.DownloadVideo -> {
				apiClient.logEvent(mapName(event), event.eventProperties.toJSON(downloadProperties))
			}

			event is Event.Cast -> {
				// Because of the safe call, the fixed Cast Type key is added only when at least
				// one whitelisted property survived; otherwise null is sent with no Cast Type.
				apiClient.logEvent(mapName(event), event.eventProperties.toJSON(castVideoProperties)?.apply {
					put("Cast Type", "Chromecast")
				})
			}

			event is Event.CastScreen -> {
				apiClient.logEvent(mapName(event), event.eventProperties.toJSON(castScreenProperties)?.apply {
					put("Watch Type", "Chromecast")
				})
			}

			// Add and remove share the event name "My List" and differ only in the List Action
			// value, so mapName(event) is not consulted here.
			event is Event.AddToMyList -> {
				apiClient.logEvent("My List",
					event.eventProperties.toJSON(myListProperties)?.apply { put("List Action", "Add") })
			}

			event is Event.RemoveFromMyList -> {
				apiClient.logEvent("My List",
					event.eventProperties.toJSON(myListProperties)?.apply {
						put(
							"List Action",
							"Remove"
						)
					})
			}

			else -> {
				// No class whitelist applies here, and unlike toJSON this path keeps blank string
				// values; an empty property list is sent as null.
				val eventProperties = filterEventProperties(event)
				apiClient.logEvent(
					mapName(event),
					if (eventProperties.isEmpty()) null else JSONObject {
						eventProperties.forEach { property -> put(mapName(property), mapValue(property)) }
					}
				)
			}
		}
	}

	// Show, episode and season are only reported for episodes and live streams
	protected fun filterVideoProperties(properties: List<EventProperty<*>>): List<EventProperty<*>> {
		// Each lookup takes the first property of that kind; later duplicates are ignored.
		val contentType =
			properties.firstOrNull { it is EventProperty.VideoContentType } as? EventProperty.VideoContentType
		val showName =
			properties.firstOrNull { it is EventProperty.ShowName } as? EventProperty.ShowName
		val episodeNumber =
			properties.firstOrNull { it is EventProperty.EpisodeNumber } as? EventProperty.EpisodeNumber
		val seasonNumber =
			properties.firstOrNull { it is EventProperty.SeasonNumber } as? EventProperty.SeasonNumber

		// A null content type counts as neither episode nor live, so the three properties are
		// stripped then too; for example, with content type MOVIE the show name, season and
		// episode are all removed.
		if (contentType?.value == AnalyticVideoContentType.EPISODE || contentType?.value == AnalyticVideoContentType.LIVE) {
			return properties
		}

		// Works on a copy, so the caller's list is not changed; each remove drops the first
		// element equal to the found property.
		return properties.toMutableList().apply {
			showName?.let { remove(it) }
			episodeNumber?.let { remove(it) }
			seasonNumber?.let { remove(it) }
		}
	}

	/**
	 * Logs a bare event name with no properties and no name mapping.
	 */
	protected fun sendEvent(event: String) {
		apiClient.logEvent(event)
	}

	override fun <T> updateProperty(property: UserProperty<out T>) {
		// Compares the exact runtime class, so a subclass of a supported property would not match.
		if (!supportedUserProperty.contains<KClass<*>>(property::class)) {
			return
		}

		(property as? UserProperty.UserId)?.let {
			// A changed id is applied through setUserId, with a blank id passed as null, and the
			// method returns without setting user properties; an unchanged id falls through and is
			// sent as a user property. For example, current "abc" and new "" gives setUserId(null,
			// true).
			if (apiClient.getUserId() != it.value) {
				apiClient.setUserId(it.value.ifBlank { null }, true)
				return
			}
		}

		apiClient.setUserProperties(property.toJSON())
	}

	/**
	 * Branches are tried in order; most boolean properties become fixed label pairs, for example
	 * IsLongForm(true) gives "LF" and IsFastFollow(false) gives "Library".
	 */
	protected open fun mapValue(property: EventProperty<*>): Any? = when {
		property is EventProperty.IsBehindWall -> if (property.value) "Yes" else "No"
		property is EventProperty.IsLiveStream -> if (property.value) "Y" else "N"
		property is EventProperty.SsoPlacement -> property.value.value
		property is EventProperty.IsLongForm -> if (property.value) "LF" else "SF"
		property is EventProperty.IsFastFollow -> if (property.value) "Fast Follow" else "Library"
		property is EventProperty.SearchResultFound -> if (property.value) "Yes" else "No"
		property is EventProperty.VideoContentType -> property.value.value
		property is EventProperty.ProgramId -> property.value
		// Any stream type other than VOD, including unlisted ones, is reported as "Live TV".
		property is EventProperty.VideoType -> if (property.value == AnalyticStreamType.VOD) "Streaming" else "Live TV"
		property is EventProperty.StreamId -> property.value
		property is EventProperty.SeasonNumber -> property.value
		property is EventProperty.EpisodeNumber -> property.value
		property is EventProperty.DynamicRecommendation -> if (property.value) "Yes" else "No"
		// Content types not listed fall back to the enum's toString.
		property is EventProperty.SeriesType || property is EventProperty.AssetType -> when (property.value) {
			AnalyticContentType.EPISODE -> "Episode"
			AnalyticContentType.SERIES -> "Series"
			AnalyticContentType.DOCUMENTARY -> "Documentary"
			AnalyticContentType.MOVIE -> "Movie"
			AnalyticContentType.TOPIC -> "Docuseries"
			AnalyticContentType.NONE -> "None"
			else -> property.value.toString()
		}
		property is EventProperty.SourceScreen -> {
			// Also records the decoded text in sourceScreen.
			property.value.fromHtml().also { sourceScreen = it }
		}
		// Lowercases and then capitalises the first letter, for example "FEATURED" becomes
		// "Featured".
		property is EventProperty.TileType -> property.value.lowercase()
			.run { replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }
		property is EventProperty.FeatureType -> property.value.lowercase()
			.run { replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }
		else -> (property.value as? String)?.run {
			var tempValue = this
			if (tempValue.equals("none", ignoreCase = true) && this.isNotEmpty()) {
				tempValue = tempValue.replaceFirstChar { it.titlecase(Locale.getDefault()) }
			}
			tempValue.fromHtml()
		} ?: property.value
	}

	/**
	 * VideoContentType and AssetType both map to "Video Type"; if both reach one JSONObject, the
	 * later put replaces the earlier value.
	 */
	protected open fun mapName(property: EventProperty<*>): String = when {
		property is EventProperty.ShowName -> "Series Title"
		property is EventProperty.StreamId -> "Google DFP Stream ID"
		property is EventProperty.VideoContentType -> "Video Type"
		property is EventProperty.PlaylistTitle -> "Playlist Name"
		property is EventProperty.ViewedFrom -> "Video View Source"
		property is EventProperty.ProgramId -> "Program ID"
		property is EventProperty.VideoType -> "Watch Type"
		property is EventProperty.IsFastFollow -> "FastFollow vs Library"
		property is EventProperty.SeasonNumber -> "Season"
		property is EventProperty.EpisodeNumber -> "Episode Number"
		property is EventProperty.AssetType -> "Video Type"
		else -> property.name
	}

	/**
	 * Only events with a special case are renamed; all others keep their eventName.
	 */
	protected open fun mapName(event: Event) = when (event) {
		is Event.OpenSearchResult -> "Search Result Select"
		is Event.DownloadVideo -> "Video Download"
		is Event.VideoSessionStart -> {
			// A true VideoResume wins over IsWatchAgain, so an event with both flags true is named
			// "Video Resume"; with neither flag present it is "Video Start".
			val videoResume =
				event.eventProperties.firstOrNull { it is EventProperty.VideoResume } as? EventProperty.VideoResume

			if (videoResume?.value == true) {
				"Video Resume"
			} else {
				val isWatchAgain = event.eventProperties.filterIsInstance<EventProperty.IsWatchAgain>().firstOrNull()

				if (isWatchAgain?.value == true) {
					"Watch Again"
				} else {
					"Video Start"
				}
			}
		}

		is Event.TrialCTA -> "Trial CTA"
		else -> event.eventName
	}

	/**
	 * Events other than these four keep all their properties; for each of the four, only the
	 * listed property kinds survive, for example only SearchTermEntered for OpenSearchResult.
	 */
	protected open fun filterEventProperties(event: Event) = when {
		event !is Event.SeriesTileSelect && event !is Event.AddToMyList && event !is Event.RemoveFromMyList && event !is Event.OpenSearchResult -> event.eventProperties
		else -> event.eventProperties.mapNotNull {
			when {
				event is Event.SeriesTileSelect -> it.takeIf { property -> property is EventProperty.SourceScreen || property is EventProperty.ScreenIndex }
				event is Event.AddToMyList || event is Event.RemoveFromMyList -> it.takeIf { property -> property is EventProperty.VideoTitle }
				event is Event.OpenSearchResult -> it.takeIf { property -> property is EventProperty.SearchTermEntered }
				(it.value as? String)?.isNotBlank() == true -> it
				else -> null
			}
		}
	}

	/**
	 * A null whitelist keeps every property. Blank strings are then dropped and non-strings kept,
	 * so, for example, [VideoTitle(""), ProgramId(p)] against videoProperties yields {"Program
	 * ID": p}, and an empty result yields null.
	 */
	protected fun List<EventProperty<*>>.toJSON(eventProperties: List<KClass<*>>? = null) =
		filter { eventProperties?.contains(it::class) != false }
			.filter { (it.value as? String)?.isBlank() != true }.run {
			return@run if (this.isEmpty()) null else JSONObject {
				this@run.forEach { property -> put(mapName(property), mapValue(property)) }
			}
		}

	/**
	 * Boolean statuses become labels, and a false or null value both give the negative label; the
	 * result is a single-key object.
	 */
	private fun UserProperty<*>.toJSON(): JSONObject {
		val propertyValue = when (this) {
			is UserProperty.MvpdStatus -> if (value == true) "Authenticated" else "Non-Authenticated"
			is UserProperty.SsoStatus -> if (value == true) "Signed In" else "Signed Out"
			is UserProperty.NewsletterStatus -> if (value == true) "Subscribed" else "Not-Subscribed"
			else -> value
		}
		val propertyName = when (this) {
			is UserProperty.NewsletterStatus -> "Email Status"
			is UserProperty.SsoStatus -> "Profile Status"
			else -> name
		}
		return JSONObject { put(propertyName, propertyValue) }
	}
}
