package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class FeatureType(
  public override val rawValue: String,
) : EnumValue {
  /**
   * Raw values are the wire strings; safeValueOf matches them exactly and case-sensitively, so
   * "Episode" parses as UNKNOWN__.
   */
  EPISODE("episode"),
  LINK("link"),
  MOVIE("movie"),
  MVPD_MESSAGING("mvpd_messaging"),
  PLAYLIST("playlist"),
  PRIORITY_FEATURE("priority_feature"),
  SHOW("show"),
  SPECIAL("special"),
  VIDEO("video"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Safely parses a String value to [FeatureType], mapping unknown values to [UNKNOWN__].
     */
    public fun safeValueOf(rawValue: String): FeatureType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
