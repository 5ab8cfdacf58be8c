/*
 * Holds three diagnostic flags: session alive, ticket attached, logging enabled.
 */
package com.prinoza.android.tveapps.core.data.repository.troubleshooting

data class TroubleshootingInfo(
    val isSessionAlive: Boolean,
    val isTicketAttached: Boolean,
    val isEnableLogging: Boolean
) {
}
