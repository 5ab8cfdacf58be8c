/*
 * Abstracts Android resource lookup behind an interface, so callers can fetch strings, string
 * arrays, plurals, colors and integers by resource id without holding a Context, and tests can
 * supply their own implementation.
 */
package com.prinoza.android.tveapps.provider

import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResProvider {
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, vararg args: Any): String
    fun getStringArray(@ArrayRes resId: Int): Array<String>
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String
    /**
     * Returns a resolved ARGB color value, not the color resource id that was passed in.
     */
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int
    fun getInteger(@IntegerRes resId: Int): Int
}
