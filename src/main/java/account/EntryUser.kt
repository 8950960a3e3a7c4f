package account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user typed into a post-purchase prompt (email or phone), kept across the recreation of
 * the prompt's activity: the activity saves it in its instance state and restores it from there.
 */
@Parcelize
data class EntryUser(
    var email: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null,
) : Parcelable
