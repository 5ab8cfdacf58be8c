/*
 * Implements ResProvider by passing each lookup straight to the wrapped Context and its Resources,
 * with nothing cached here.
 */
package com.prinoza.android.tveapps.app.utils.providers

import android.content.Context
import androidx.core.content.ContextCompat
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * Reads the resources of the given context, as they are when each value is read.
 */
class ResProviderImpl(private val context: Context) : ResProvider {
    override fun getString(resId: Int): String = context.getString(resId)

    /**
     * The spread operator passes args on as separate format arguments; without it the whole array
     * would be a single argument.
     */
    override fun getString(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    override fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String =
        context.resources.getQuantityString(id, quantity, *args)

    override fun getQuantityString(id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity)

    /**
     * ContextCompat picks the matching platform call for the running API level.
     */
    override fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    override fun getInteger(resId: Int): Int = context.resources.getInteger(resId)
}
