/*
 * Models playlist kinds as a sealed hierarchy where each kind can be put in a Parcel. List,
 * Recommendation and MyList are singletons, while Dynamic is an open class and MyList extends it.
 * Each kind writes a single int 1, and its Creator reads and discards that int. The Creator then
 * returns the singleton or a new Dynamic, so the kind is fixed by which Creator reads it, not by
 * the int.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

sealed class PlaylistType: Parcelable {

    /**
     * Unparceling returns this same instance, so identity checks on List still hold afterwards.
     */
    object List : PlaylistType() {
        @JvmField
        val CREATOR: Parcelable.Creator<List> = object : Parcelable.Creator<List> {
            override fun createFromParcel(parcel: Parcel): List {
                // The int is consumed only to keep the parcel position in step with writeToParcel;
                // skipping it would leave later reads one int behind.
                parcel.readInt()
                return List
            }

            override fun newArray(size: Int): Array<List?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Dynamic is not a data class and its Creator builds a fresh instance, so two unparceled
     * Dynamic values are never the same object.
     */
    open class Dynamic : PlaylistType() {
        class Creator : Parcelable.Creator<Dynamic> {
            override fun createFromParcel(parcel: Parcel): Dynamic {
                parcel.readInt()
                return Dynamic()
            }

            override fun newArray(size: Int): Array<Dynamic?> {
                return arrayOfNulls(size)
            }

        }
        /**
         * Writes the placeholder int that the Creator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    object Recommendation : PlaylistType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Recommendation> = object : Parcelable.Creator<Recommendation> {
            override fun createFromParcel(parcel: Parcel): Recommendation {
                parcel.readInt()
                return Recommendation
            }

            override fun newArray(size: Int): Array<Recommendation?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * MyList declares its own CREATOR so reading it back yields the MyList singleton rather than a
     * new Dynamic.
     */
    object MyList : Dynamic() {
        @JvmField
        val CREATOR: Parcelable.Creator<MyList> = object : Parcelable.Creator<MyList> {
            override fun createFromParcel(parcel: Parcel): MyList {
                parcel.readInt()
                return MyList
            }

            override fun newArray(size: Int): Array<MyList?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
