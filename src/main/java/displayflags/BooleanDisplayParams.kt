/*
 * Wraps a single boolean as parcelable display parameters. Equality, hashing and the
 * displayed-parameter check all depend only on the flag, and the parcel form is one int written by
 * writeToParcel and read back by the creator.
 */
package displayflags

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/** Display parameters containing a flag that can either be true or false. */
class BooleanDisplayParams(@JvmField val flag: Boolean) : DisplayParams {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to equals, so the result is true only for another BooleanDisplayParams with the
     * same flag.
     */
    override fun displayedParametersAreEqual(o: Any): Boolean {
        return this == o
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if ((obj is BooleanDisplayParams) == false) {
            return false
        }
        val other = obj
        return flag == other.flag
    }

    override fun hashCode(): Int {
        return Objects.hash(flag)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Encodes the flag as 1 or 0; the creator reads any nonzero int as true.
        out.writeInt(if (flag) 1 else 0)
    }

    /** Parcelable Creator that reconstructs the object from a parcel  */
    class BooleanDisplayParamsCreator : Parcelable.Creator<BooleanDisplayParams> {
        override fun createFromParcel(parcel: Parcel): BooleanDisplayParams {
            return BooleanDisplayParams(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BooleanDisplayParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /** Parcelable Creator  */
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanDisplayParams> =
            BooleanDisplayParamsCreator()
    }
}
