package com.prinoza.android.tveapps.core.common

/**
 * A value that may not be known yet. Unknown means nothing has been read; Result(null) means the
 * value was read and is absent.
 */
sealed class State<out T> {
    object Unknown : State<Nothing>()
    data class Result<out T>(val data: T?) : State<T>()
}

fun <T> toStateResult(item: T?): State<T> = State.Result(item)

/**
 * The data of a Result, or null for Unknown.
 */
fun <T> State<T>.getSafeData(): T? = (this as? State.Result)?.data

val <T> State<T>.safeData: T?
    @JvmName("safeDataOf") get() = getSafeData()
