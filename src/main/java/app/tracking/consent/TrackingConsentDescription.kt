/*
 * Holds one consent description section, a header integer and a list of bullet integers, with
 * value equality and Parcel support. writeToParcel emits the header, the bullet count and each
 * bullet, and DescriptionCreator reads them back in the same order. TrackingConsentCategory embeds
 * these records inside its own parcel, so this layout must stay in step with both sides.
 */
package app.tracking.consent

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a description section for a tracking consent category.
 * 
 * @property header Integer value for the header
 * @property bulletPoints List of integer values for the bullet points
 */
class TrackingConsentDescription(
    val header: Int,
    val bulletPoints: ArrayList<Int>
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConsentDescription) return false
        
        if (header != other.header) return false
        if (bulletPoints != other.bulletPoints) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = header
        result = 31 * result + bulletPoints.hashCode()
        return result
    }
    
    override fun toString(): String = 
        "TrackingConsentDescription(header=$header, bulletPoints=$bulletPoints)"
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        // For bullets [3, 7] the parcel gets the header, then 2, 3, 7; the count tells
        // createFromParcel where the list ends.
        parcel.writeInt(bulletPoints.size)
        bulletPoints.forEach { parcel.writeInt(it) }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingConsentDescription> = DescriptionCreator()
    }
    
    /**
     * Parcelable creator for TrackingConsentDescription.
     */
    class DescriptionCreator : Parcelable.Creator<TrackingConsentDescription> {
        override fun createFromParcel(parcel: Parcel): TrackingConsentDescription {
            val header = parcel.readInt()
            val size = parcel.readInt()
            // Reading consumes exactly size ints, leaving the parcel positioned at whatever the
            // caller wrote next.
            val bulletPoints = ArrayList<Int>(size)
            repeat(size) {
                bulletPoints.add(parcel.readInt())
            }
            return TrackingConsentDescription(header, bulletPoints)
        }
        
        override fun newArray(size: Int): Array<TrackingConsentDescription?> = 
            arrayOfNulls(size)
    }
}
