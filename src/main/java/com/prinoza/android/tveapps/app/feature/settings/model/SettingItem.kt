/*
 * Defines the settings entries as singletons, each carrying a string resource id for its title,
 * and makes each entry storable in and restorable from an Android Parcel. Writing goes through the
 * shared writeToParcel, which stores one placeholder int. Reading goes through the CREATOR of the
 * concrete object, which consumes that int and returns the existing singleton. Since the objects
 * hold no state beyond a constant title, nothing else travels, but the write side and every read
 * side must agree on that single int.
 */
package com.prinoza.android.tveapps.app.feature.settings.model

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.R

/**
 * The class is sealed, so a `when` over SettingItem can be exhaustive. titleRes holds an R.string
 * resource id, not resolved text.
 */
sealed class SettingItem(val titleRes: Int): Parcelable {
    /**
     * Each entry is a Kotlin object, so there is one instance per process and equality is by
     * identity. The CREATOR below keeps that true after a round trip through a Parcel.
     */
    object Profile : SettingItem(R.string.settings_item_profile) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                // Consumes the placeholder int written by writeToParcel, so the read position ends
                // right after this item. Skipping it would shift every later value read from the
                // same Parcel by four bytes.
                parcel.readInt() // unused dummy value
                // Returns the existing singleton instead of a new instance, so identity checks and
                // `when` branches still match the restored item.
                return Profile
            }
            // Called when a typed array of this item is read; every slot starts as null until it
            // is filled.
            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Same pattern as Profile: a title resource, plus a CREATOR that reads one int and returns
     * this singleton.
     */
    object TvProvider : SettingItem(R.string.settings_item_tv_provider) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TvProvider> = object : Parcelable.Creator<TvProvider> {
            override fun createFromParcel(parcel: Parcel): TvProvider {
                parcel.readInt() // unused dummy value
                return TvProvider
            }
            override fun newArray(size: Int): Array<TvProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
    object VoiceControl : SettingItem(R.string.voice_control) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceControl> = object : Parcelable.Creator<VoiceControl> {
            override fun createFromParcel(parcel: Parcel): VoiceControl {
                parcel.readInt() // unused dummy value
                return VoiceControl
            }

            override fun newArray(size: Int): Array<VoiceControl?> {
                return arrayOfNulls(size)
            }
        }
    }
    object PrivacyNotice : SettingItem(R.string.privacy_notice) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyNotice> = object : Parcelable.Creator<PrivacyNotice> {
            override fun createFromParcel(parcel: Parcel): PrivacyNotice {
                parcel.readInt() // unused dummy value
                return PrivacyNotice
            }

            override fun newArray(size: Int): Array<PrivacyNotice?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TermsOfUse : SettingItem(R.string.terms_of_use) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TermsOfUse> = object : Parcelable.Creator<TermsOfUse> {
            override fun createFromParcel(parcel: Parcel): TermsOfUse {
                parcel.readInt() // unused dummy value
                return TermsOfUse
            }

            override fun newArray(size: Int): Array<TermsOfUse?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * The title for Support comes from the contact-us string resource, so the label and the object
     * name differ.
     */
    object Support : SettingItem(R.string.settings_item_contact_us) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Support> = object : Parcelable.Creator<Support> {
            override fun createFromParcel(parcel: Parcel): Support {
                parcel.readInt() // unused dummy value
                return Support
            }

            override fun newArray(size: Int): Array<Support?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Legal : SettingItem(R.string.settings_item_legal) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Legal> = object : Parcelable.Creator<Legal> {
            override fun createFromParcel(parcel: Parcel): Legal {
                parcel.readInt() // unused dummy value
                return Legal
            }

            override fun newArray(size: Int): Array<Legal?> {
                return arrayOfNulls(size)
            }
        }
    }
    object PrivacyChoices : SettingItem(R.string.settings_item_your_privacy_choices) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyChoices> = object : Parcelable.Creator<PrivacyChoices> {
            override fun createFromParcel(parcel: Parcel): PrivacyChoices {
                parcel.readInt() // unused dummy value
                return PrivacyChoices
            }

            override fun newArray(size: Int): Array<PrivacyChoices?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Accessibility : SettingItem(R.string.settings_item_accessibility) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Accessibility> = object : Parcelable.Creator<Accessibility> {
            override fun createFromParcel(parcel: Parcel): Accessibility {
                parcel.readInt() // unused dummy value
                return Accessibility
            }

            override fun newArray(size: Int): Array<Accessibility?> {
                return arrayOfNulls(size)
            }
        }
    }

    object AdChoices : SettingItem(R.string.settings_item_ad_choices) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AdChoices> = object : Parcelable.Creator<AdChoices> {
            override fun createFromParcel(parcel: Parcel): AdChoices {
                parcel.readInt() // unused dummy value
                return AdChoices
            }

            override fun newArray(size: Int): Array<AdChoices?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Nielsen : SettingItem(R.string.settings_item_nielsen) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Nielsen> = object : Parcelable.Creator<Nielsen> {
            override fun createFromParcel(parcel: Parcel): Nielsen {
                parcel.readInt() // unused dummy value
                return Nielsen
            }

            override fun newArray(size: Int): Array<Nielsen?> {
                return arrayOfNulls(size)
            }
        }
    }

    object DevOptions : SettingItem(R.string.settings_item_dev_options) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DevOptions> = object : Parcelable.Creator<DevOptions> {
            override fun createFromParcel(parcel: Parcel): DevOptions {
                parcel.readInt() // unused dummy value
                return DevOptions
            }

            override fun newArray(size: Int): Array<DevOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Troubleshooting : SettingItem(R.string.settings_item_troubleshooting) {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Troubleshooting> = object : Parcelable.Creator<Troubleshooting> {
            override fun createFromParcel(parcel: Parcel): Troubleshooting {
                parcel.readInt() // unused dummy value
                return Troubleshooting
            }

            override fun newArray(size: Int): Array<Troubleshooting?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the written data holds no file descriptors, which fits here because only an int
     * is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every entry shares this method, and it does not record which object is being written. When
     * an item goes through Parcel.writeParcelable, the runtime class name is stored before this
     * runs, and reading uses that name to choose the matching CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is never checked on read, so any int would do. Exactly one int must be
        // written, though, to match the single readInt in each CREATOR.
        parcel.writeInt(1) // dummy value
    }
}
