package com.prinoza.android.tveapps.app.component.delegatinglist.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * [Parcelable] that carries the adapter state of a [DelegatingVerticalGridView] next to the view's own state.
 */
class DelegatingSavedState : View.BaseSavedState {
    // region - Fields

    /**
     * Container to store different states in different Parcelables.
     */
    var bundle: Bundle = Bundle()

    // endregion
    // region - AbsSavedState implementation

    /**
     * Secondary constructor that initializes the Parcel that is to be converted to this DelegatingSavedState,
     * retrieves and converts the [Parcelable] to this [bundle].
     */
    constructor(source: Parcel) : super(source, DelegatingSavedState::class.java.classLoader) {
        (source.readParcelable(Bundle::class.java.classLoader) as? Bundle)?.let { bundle = it }
    }

    /**
     * Secondary constructor that initializes the passed [superState].
     */
    constructor(superState: Parcelable?) : super(superState)

    /**
     * Holds the Parcelable creator that rebuilds this state from a Parcel.
     */
    companion object {
        /**
         * Creates [DelegatingSavedState] instances from a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DelegatingSavedState> = object : Parcelable.Creator<DelegatingSavedState> {
            // Android finds this through the static CREATOR field that @JvmField exposes. Without
            // it the saved state cannot be recreated from a Parcel.
            override fun createFromParcel(source: Parcel): DelegatingSavedState {
                return DelegatingSavedState(source)
            }

            override fun newArray(size: Int): Array<DelegatingSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the view state followed by the [bundle].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)

        // Written after the view state. The Parcel constructor reads in this same order, so the
        // two must change together.
        out.writeParcelable(bundle, 0)
    }

    // endregion -
}
