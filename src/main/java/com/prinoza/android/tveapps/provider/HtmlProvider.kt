package com.prinoza.android.tveapps.provider

/**
 * Turns HTML markup into plain text.
 */
interface HtmlProvider {
    fun fromHtml(html: String): String
}
