/*
 * Maps a failure to the Params of an error dialog, tagged with requestKey so the dialog's result
 * can be routed back to the caller. Known exception types get their own title and message, taken
 * from string resources or from the exception itself. Every branch offers a retry button, and any
 * other Throwable falls through to a generic message.
 */
package com.prinoza.android.tveapps.app.utils.extentions

import android.content.Context

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.info.Params
import com.prinoza.android.tveapps.app.feature.player.PlayerActivity
import com.prinoza.android.tveapps.core.domain.exception.AuthenticationException
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.exception.TooManyStreamsException
import com.prinoza.android.tveapps.core.domain.exception.VideoExtractException

import java.net.SocketTimeoutException

/**
 * Only the no-internet and timeout branches set both an icon and a localized title, and the
 * timeout message fills app_name into its format string. The too-many-streams branch has neither
 * icon nor title, the authentication branch uses a fixed English title, and the fallback shows the
 * alert icon only when context is a PlayerActivity.
 */
fun Throwable.toParams(
    context: Context,
    requestKey: String
) = when (this) {
    is NoInternetConnectionException -> Params(
        requestKey = requestKey,
        iconRes = R.drawable.ic_alert,
        title = context.getString(R.string.no_internet_connection_title),
        message = context.getString(R.string.no_internet_connection_message),
        positiveButtonTitle = context.getString(R.string.retry)
    )

    is SocketTimeoutException -> Params(
        requestKey = requestKey,
        iconRes = R.drawable.ic_alert,
        title = context.getString(R.string.app_not_loading_title),
        message = context.getString(R.string.app_not_loading_message, context.getString(R.string.app_name)),
        positiveButtonTitle = context.getString(R.string.retry)
    )
    is TooManyStreamsException -> Params(
        requestKey = requestKey,
        message = userMessage,
        positiveButtonTitle = context.getString(R.string.retry)
    )
    is VideoExtractException -> Params(
        requestKey = requestKey,
        iconRes = R.drawable.ic_alert,
        message = description,
        positiveButtonTitle = context.getString(R.string.retry)
    )
    is AuthenticationException -> Params(
        requestKey = requestKey,
        title = "Authentication Error",
        message = this.message,
        positiveButtonTitle = context.getString(R.string.retry)
    )

    else -> Params(
        requestKey = requestKey,
        iconRes = if (context is PlayerActivity) R.drawable.ic_alert else null,
        title = context.getString(R.string.an_error_occurred_title),
        message = context.getString(R.string.an_error_occurred_message),
        positiveButtonTitle = context.getString(R.string.retry)
    )
}
