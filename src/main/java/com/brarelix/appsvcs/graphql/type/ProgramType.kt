package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class ProgramType(
  public override val rawValue: String,
) : EnumValue {
  SERIES("series"),
  SEASON("season"),
  EPISODE("episode"),
  MOVIE("movie"),
  EXTRA("extra"),
  SPECIAL("special"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Safely parses a String value to [ProgramType], mapping unknown values to [UNKNOWN__].
     */
    public fun safeValueOf(rawValue: String): ProgramType = values().find {
        // Comparison is exact; "Series" or " series" fall through to UNKNOWN__ rather than
        // throwing as valueOf would.
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
