/*
 * Turns HTML text into a plain String through the shared fromHtml extension, which is imported
 * under an alias.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.base.utils.extentions.fromHtml as fromHtmlString
import com.prinoza.android.tveapps.provider.HtmlProvider

class HtmlProviderImpl : HtmlProvider {
    override fun fromHtml(html: String): String = html.fromHtmlString()
}
