package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.EnumValue

public enum class PriorityMode(
  public override val rawValue: String,
) : EnumValue {
  /**
   * Only video and link are known; any other string, such as a newer mode, becomes UNKNOWN__.
   */
  VIDEO("video"),
  LINK("link"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Safely parses a String value to [PriorityMode], mapping unknown values to [UNKNOWN__].
     */
    public fun safeValueOf(rawValue: String): PriorityMode = values().find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
