/*
 * Carries the optional settings section argument for navigation, converting it to and from a
 * Bundle or a SavedStateHandle under the key "section". The write methods pick Parcelable or
 * Serializable storage by checking SettingItem's class at runtime. The read methods accept either
 * form and return a null section when the key is absent. fromBundle sets the bundle's class loader
 * before reading so that the stored SettingItem can be rebuilt.
 */
package com.prinoza.android.tveapps.app.feature.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.prinoza.android.tveapps.app.feature.settings.model.SettingItem
import java.io.Serializable

data class SettingsFragmentArgs(
    val section: SettingItem? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a SettingItem that implements both interfaces is stored
        // as Parcelable. If it implements neither, nothing is put and the bundle is returned
        // empty.
        if (Parcelable::class.java.isAssignableFrom(SettingItem::class.java)) {
            // A null section is still written, so the key exists with a null value, and fromBundle
            // reads it back as null.
            result.putParcelable("section", this.section as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SettingItem::class.java)) {
            result.putSerializable("section", this.section as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SettingItem::class.java)) {
            result.set("section", this.section as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SettingItem::class.java)) {
            result.set("section", this.section as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            // Set before the get so that unparceling resolves SettingItem through the class loader
            // that loaded these args.
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            val __section : SettingItem?
            if (bundle.containsKey("section")) {
                if (Parcelable::class.java.isAssignableFrom(SettingItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingItem::class.java)) {
                    // The nullable cast also accepts a null stored under the key, giving a null
                    // section.
                    __section = bundle.get("section") as SettingItem?
                } else {
                    // The check depends only on SettingItem's class, so if it fails, every read of
                    // a present key throws.
                    throw UnsupportedOperationException(SettingItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, the same as the constructor default.
                __section = null
            }
            return SettingsFragmentArgs(__section)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SettingsFragmentArgs {
            val __section : SettingItem?
            if (savedStateHandle.contains("section")) {
                if (Parcelable::class.java.isAssignableFrom(SettingItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingItem::class.java)) {
                    __section = savedStateHandle.get<SettingItem?>("section")
                } else {
                    throw UnsupportedOperationException(SettingItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __section = null
            }
            return SettingsFragmentArgs(__section)
        }
    }
}
