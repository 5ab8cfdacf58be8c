/*
 * Suspending base for use cases. Subclasses implement run, and callers use invoke, which returns a
 * DataResult success or failure and never throws for ordinary exceptions.
 */
package com.prinoza.android.tveapps.core.domain.usecase

import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.toDataResultFail
import com.prinoza.android.tveapps.core.domain.model.toDataResultSuccess
import com.prinoza.android.tveapps.core.utils.isConnectionError
import java.io.IOException
import java.util.concurrent.CancellationException
import org.json.JSONException

abstract class UseCase<in Params, Result> {
    /**
     * The Throws annotation declares these checked exceptions for Java callers; run is internal,
     * so code outside the module reaches it only through invoke.
     */
    @Throws(IOException::class, InterruptedException::class, JSONException::class)
    internal abstract suspend fun run(params: Params): Result

    /**
     * This is the suspending twin of CommonUseCase.invoke. CancellationException is rethrown,
     * so a cancelled coroutine stays cancelled instead of returning a failed DataResult.
     */
    suspend operator fun invoke(params: Params): DataResult<Result> {
        return try {
            run(params).toDataResultSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e.isConnectionError) {
                NoInternetConnectionException(e).toDataResultFail()
            } else {
                e.toDataResultFail()
            }
        }
    }
}
