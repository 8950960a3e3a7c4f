/*
 * Models a consent category as a key string, two integers and a list of description sections, and
 * carries it across Parcels; the NECESSARY and MARKETING presets pass string resource ids as the
 * integers. writeToParcel writes the key, both integers, a count and then each section.
 * CategoryCreator reads the same fields back in that order and hands each section to
 * TrackingConsentDescription's creator. Equality and hashing cover all four fields, so separately
 * built instances with the same content are equal. Each read of NECESSARY or MARKETING returns a
 * new instance.
 */
package app.tracking.consent

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.R

/**
 * Represents a tracking consent category with its descriptions.
 * 
 * @property category The category identifier
 * @property title Integer value for the category title
 * @property header Integer value for the category header
 * @property descriptions List of descriptions explaining the category
 */
class TrackingConsentCategory(
    val category: String,
    val title: Int,
    val header: Int,
    val descriptions: ArrayList<TrackingConsentDescription>
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingConsentCategory) return false
        
        // Descriptions compare as lists, element by element with order mattering, using
        // TrackingConsentDescription.equals.
        if (category != other.category) return false
        if (title != other.title) return false
        if (header != other.header) return false
        if (descriptions != other.descriptions) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = category.hashCode()
        // Each field is folded in with multiplier 31; for example, a running hash h with title 5
        // becomes 31*h+5, and overflow simply wraps.
        result = 31 * result + title
        result = 31 * result + header
        result = 31 * result + descriptions.hashCode()
        return result
    }
    
    override fun toString(): String = 
        "TrackingConsentCategory(category=$category, title=$title, header=$header, descriptions=$descriptions)"
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(title)
        parcel.writeInt(header)
        // The count written before the sections tells createFromParcel how many to read; an empty
        // list writes just 0.
        parcel.writeInt(descriptions.size)
        descriptions.forEach { it.writeToParcel(parcel, flags) }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingConsentCategory> = CategoryCreator()

        /** The technically necessary and basic data collection (analytics) sheet, built fresh each time. */
        val NECESSARY: TrackingConsentCategory
            get() = TrackingConsentCategory(
                "BASIC_DATA_COLLECTION",
                R.string.privacy_tracking_consent_technically_necessary_header,
                R.string.privacy_tracking_consent_technically_necessary_detail_description,
                arrayListOf(
                    TrackingConsentDescriptions.technicallyNecessaryDescription(),
                    TrackingConsentDescriptions.basicDataCollectionDescription(),
                ),
            )

        /** The marketing sheet, built fresh each time. */
        val MARKETING: TrackingConsentCategory
            get() = TrackingConsentCategory(
                "MARKETING",
                R.string.privacy_tracking_consent_marketing_header,
                R.string.privacy_tracking_consent_marketing_detail_description,
                arrayListOf(
                    TrackingConsentDescriptions.firstMarketingDetail(),
                    TrackingConsentDescriptions.secondMarketingDetail(),
                ),
            )
    }
    
    /**
     * Parcelable creator for TrackingConsentCategory.
     */
    class CategoryCreator : Parcelable.Creator<TrackingConsentCategory> {
        override fun createFromParcel(parcel: Parcel): TrackingConsentCategory {
            // Fields are read in exactly the order writeToParcel wrote them; reordering either
            // side misreads every later value.
            val category = parcel.readString()!!
            val title = parcel.readInt()
            val header = parcel.readInt()
            val size = parcel.readInt()
            // The count sizes the list up front; with 0 the loop adds nothing and an empty list
            // results.
            val descriptions = ArrayList<TrackingConsentDescription>(size)
            repeat(size) {
                descriptions.add(TrackingConsentDescription.CREATOR.createFromParcel(parcel))
            }
            return TrackingConsentCategory(category, title, header, descriptions)
        }
        
        override fun newArray(size: Int): Array<TrackingConsentCategory?> = 
            arrayOfNulls(size)
    }
}
