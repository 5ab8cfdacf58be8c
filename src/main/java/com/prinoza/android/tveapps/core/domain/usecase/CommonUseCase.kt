/*
 * Wraps a blocking operation so callers get a DataResult instead of an exception. Subclasses
 * implement run, and invoke turns its return value into a success and any caught Exception into a
 * failure.
 */
package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.toDataResultFail
import com.prinoza.android.tveapps.core.domain.model.toDataResultSuccess
import com.prinoza.android.tveapps.core.utils.isConnectionError

abstract class CommonUseCase<in Params, Result>() {
    abstract fun run(params: Params): Result

    operator fun invoke(params: Params): DataResult<Result> {
        return try {
            run(params).toDataResultSuccess()
        } catch (e: Exception) {
            // Connection errors are rewrapped as NoInternetConnectionException, giving callers one
            // type to match for offline failures.
            if (e.isConnectionError) {
                NoInternetConnectionException(e).toDataResultFail()
            } else {
                e.toDataResultFail()
            }
        }
    }
}
