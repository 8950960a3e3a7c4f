/*
 * Carries one help topic between screens as a Parcelable. Parcelize writes the parcel code for the
 * four constructor properties, so the questions and the order have to be types it can write.
 */
package app.helpcenter

import android.os.Parcelable
import androidx.annotation.StringRes
import com.app.tgtg.model.remote.Order
import help.HelpCenterRouter
import kotlinx.parcelize.Parcelize

/**
 * One help center topic ("helpcenter" extra): the toolbar title of its question list, its
 * category (one of the CATEGORY_ constants), the questions it lists and the order it is about,
 * if it was opened from one.
 */
@Parcelize
class HelpCenterExtras(
    @StringRes val toolbarTitle: Int,
    val category: Int,
    val listOfQuestions: List<HelpCenterRouter>,
    val order: Order? = null,
) : Parcelable {

    /** The category, read as the kind of topic the help center shows. */
    val type: Int
        get() = category

    /**
     * The only category values defined here; nothing checks that category holds one of them.
     */
    companion object {
        /**
         * With no order attached, this category still only means an order topic.
         */
        const val CATEGORY_ORDER = 1
        const val CATEGORY_PAYMENT = 2
        const val CATEGORY_ACCOUNT = 3
    }
}
