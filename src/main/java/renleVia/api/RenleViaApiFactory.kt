/*
 * Builds a new Fire TV SDK-backed RenleViaService from a Context and Moshi on each call.
 */
package renleVia.api

import android.content.Context
import com.squareup.moshi.Moshi
import renleVia.RenleViaService
import renleVia.firetvsdk.RenleViaServiceFireTvSdk

object RenleViaApiFactory {
    fun create(context: Context, moshi: Moshi): RenleViaService = RenleViaServiceFireTvSdk(context, moshi)
}
