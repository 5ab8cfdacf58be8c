package com.prinoza.android.tveapps.core.domain.model

/**
 * Outcome of a use case: the data, or the throwable it failed with.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Fail(val throwable: Throwable) : DataResult<Nothing>()

    /**
     * Runs [action] with the data of a Success; the result is returned unchanged.
     */
    inline fun onSuccess(action: (T) -> Unit): DataResult<T> = also { if (it is Success) action(it.data) }
}

fun <T> T.toDataResultSuccess(): DataResult<T> = DataResult.Success(this)

fun Throwable.toDataResultFail(): DataResult<Nothing> = DataResult.Fail(this)

/**
 * The data of a Success, or null for a Fail.
 */
fun <T> DataResult<T>.getSafeData(): T? = (this as? DataResult.Success)?.data

val <T> DataResult<T>.safeData: T?
    @JvmName("safeDataOf") get() = getSafeData()

@JvmName("safeDataFrom")
fun <T> getSafeData(result: DataResult<T>): T? = result.getSafeData()

/**
 * The data of a Success. A Fail throws its throwable.
 */
fun <T> DataResult<T>.getSuccessData(): T = when (this) {
    is DataResult.Success -> data
    is DataResult.Fail -> throw throwable
}

val <T> DataResult<T>.successData: T
    @JvmName("successDataOf") get() = getSuccessData()

/**
 * Like getSafeData: null when the result failed.
 */
@JvmName("successDataFrom")
fun <T> getSuccessData(result: DataResult<T>): T? = result.getSafeData()

/**
 * The data of all three results. The first Fail, in argument order, throws its throwable.
 */
fun <A, B, C> zip(first: DataResult<A>, second: DataResult<B>, third: DataResult<C>): Triple<A, B, C> =
    Triple(first.getSuccessData(), second.getSuccessData(), third.getSuccessData())
