/*
 * Small Context helpers for reading a float from a resource, showing toasts and detecting Fire TV
 * hardware.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.DimenRes

private const val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv"

/**
 * With resolveRefs true, the value follows resource references. A non-float value returns its raw
 * data integer as a float.
 */
fun Context.getFloatValue(@DimenRes resId: Int): Float {
    val value = TypedValue()
    resources.getValue(resId, value, true)
    return if (value.type == TypedValue.TYPE_FLOAT) {
        value.float
    } else {
        value.data.toFloat()
    }
}

/**
 * Shows the toast at once and returns it so the caller can cancel it.
 */
fun Context.showToast(message: String) : Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
        show()
    }
}

fun Context.showLongToast(message: String) : Toast{
    return Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
        show()
    }
}

/**
 * Relies on the device declaring the system feature, so devices without that flag report false.
 */
fun Context.isFireTvDevice(): Boolean {
    return packageManager.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
}
