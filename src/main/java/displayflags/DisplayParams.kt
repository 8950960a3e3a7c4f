package displayflags

import android.os.Parcelable

/**
 * Parcelable display parameters that can be compared by what they display.
 */
interface DisplayParams : Parcelable {
    /** Whether the displayed parameters of this object and [o] are the same.  */
    fun displayedParametersAreEqual(o: Any): Boolean
}
