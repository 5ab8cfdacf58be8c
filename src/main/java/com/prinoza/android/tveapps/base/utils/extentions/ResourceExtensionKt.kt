/*
 * Resource lookups as extensions on View, RecyclerView.ViewHolder and Fragment. Holder variants
 * read through itemView. Fragment variants go through the fragment's resources, so they need the
 * fragment attached.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Density-independent pixels to pixels, truncated: dp(2) is 4 at density 2.
 */
fun View.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

fun RecyclerView.ViewHolder.dp(value: Int): Int = itemView.dp(value)

/**
 * getDimension returns exact float pixels, while getDimensionPixelSize rounds to whole pixels and
 * never lets a nonzero size fall below 1.
 */
fun View.getDimension(resId: Int): Float = resources.getDimension(resId)

fun RecyclerView.ViewHolder.getDimension(resId: Int): Float = itemView.getDimension(resId)

fun Fragment.getDimension(resId: Int): Float = resources.getDimension(resId)

fun View.getDimensionPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

fun RecyclerView.ViewHolder.getDimensionPixelSize(resId: Int): Int = itemView.getDimensionPixelSize(resId)

fun Fragment.getDimensionPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * AppCompatResources also inflates vector drawables on older API levels, and returns null when the
 * resource gives no drawable.
 */
fun View.getDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

fun Fragment.getDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(requireContext(), resId)

fun View.getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

fun RecyclerView.ViewHolder.getString(resId: Int, vararg formatArgs: Any): String =
    itemView.getString(resId, *formatArgs)

/**
 * Context.getColorStateList needs API 23 or above.
 */
fun View.getColorStateList(resId: Int): ColorStateList = context.getColorStateList(resId)

fun View.getInteger(resId: Int): Int = resources.getInteger(resId)

fun RecyclerView.ViewHolder.getInteger(resId: Int): Int = itemView.getInteger(resId)

/**
 * An integer resource as Long, e.g. an animation duration.
 */
fun View.getLong(resId: Int): Long = getInteger(resId).toLong()

/**
 * The inflater comes from the view's context, so inflated views take its theme.
 */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
