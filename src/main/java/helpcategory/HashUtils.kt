/*
 * Maps the three CATEGORY_* constants to an icon, a title and a tracking name through parallel
 * when expressions, so a new category needs a branch in each. iconRes and titleRes throw
 * IllegalArgumentException on any other value, while categoryName answers Unknown instead.
 */
package helpcategory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.helpcenter.HelpCenterExtras
import com.app.tgtg.R

/**
 * The help center's topic categories (HelpCenterExtras.CATEGORY_*): the icon and the title each
 * one shows on the topic list, and the name it is tracked under.
 */
object HashUtils {

    @DrawableRes
    fun iconRes(category: Int): Int = when (category) {
        HelpCenterExtras.CATEGORY_ORDER -> R.drawable.system_icon_magic_bag
        HelpCenterExtras.CATEGORY_PAYMENT -> R.drawable.system_icon_credit_card_neutral_80
        HelpCenterExtras.CATEGORY_ACCOUNT -> R.drawable.ic_helpdesk_account
        else -> throw IllegalArgumentException("Unknown help center category $category")
    }

    /** The same titles the topics' question lists show in the toolbar. */
    @StringRes
    fun titleRes(category: Int): Int = when (category) {
        HelpCenterExtras.CATEGORY_ORDER -> R.string.helpdesk_topic_my_order
        HelpCenterExtras.CATEGORY_PAYMENT -> R.string.helpcenter_topic_payment
        HelpCenterExtras.CATEGORY_ACCOUNT -> R.string.helpcenter_topic_account
        else -> throw IllegalArgumentException("Unknown help center category $category")
    }

    /**
     * Unlike the other two, this never throws, so it can be called with any int.
     */
    fun categoryName(category: Int): String = when (category) {
        HelpCenterExtras.CATEGORY_ORDER -> "Order"
        HelpCenterExtras.CATEGORY_PAYMENT -> "Payment"
        HelpCenterExtras.CATEGORY_ACCOUNT -> "Account"
        else -> "Unknown"
    }
}
