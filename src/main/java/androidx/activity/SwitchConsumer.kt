/*
 * Routes one Consumer callback to one of several unrelated handlers chosen by caseId. Each handler
 * casts target and the accepted argument to the types its branch expects, so a mismatched target
 * or argument fails with ClassCastException inside accept. Branches 2 to 4 use the Animator only
 * as a type check and then change views of their target. Branch 5 forwards DisplayParams to a
 * click listener, and every caseId outside 0 to 5 falls to the confirmation popup branch.
 */
package androidx.activity

import android.animation.Animator
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap as BrowseMapFragment
import app.discover.DiscoverRowAdapter as SearchFilterHolder
import app.location.picker.BottomSheetHost
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item
import displayflags.DisplayParams
import solbenia.DeleteItemAction

class SwitchConsumer(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : androidx.core.util.Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (caseId) {
            0 -> {
                val this_consumer = (target as OnBackPressedDispatcher)
                arg as Boolean
                if (androidx.core.os.BuildCompat.isAtLeastT()) {
                    // The dispatcher's own back-callback update: the served library runs it.
                }
            }

            1 -> {
                val this_consumer = (target as androidx.fragment.app.FragmentActivity)
                // FragmentActivity's own configuration listener: the served library runs it.
                arg as Configuration
            }

            2 -> {
                val this_consumer = (target as BottomSheetHost)
                arg as Animator
                (this_consumer.findCachedViewById(R.id.distancePickerBox) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            }

            3 -> {
                val this_consumer = (target as BrowseMapFragment)
                arg as Animator
                // The error view is looked up twice and each lookup is null-checked, so a missing
                // view only skips that step. The view ends fully opaque but GONE, so showing it
                // again later needs only a visibility change.
                val view = this_consumer.findCachedViewById(R.id.errorView) as LinearLayout?
                if (view != null) {
                    view.setAlpha(1.0f)
                }
                val view1 = this_consumer.findCachedViewById(R.id.errorView) as LinearLayout?
                if (view1 != null) {
                    view1.setVisibility(View.GONE)
                }
            }

            4 -> {
                val this_consumer = (target as OrderActivity)
                arg as Animator
                this_consumer.binding.tapHint.setVisibility(View.GONE)
            }

            5 -> {
                val this_consumer = (target as SearchFilterHolder)
                val params = arg as DisplayParams
                val listener = this_consumer.onFavoriteClick
                // onFavoriteClick is nullable; with no listener set, the params are dropped.
                if (listener != null) {
                    listener(params)
                }
            }

            else -> {
                // Every caseId other than 0 to 5 reaches this branch, so an unexpected caseId
                // paired with another kind of target throws on this cast.
                val this_consumer = (target as SolbeNiaActivity)
                val item = arg as Item
                val popup = ConfirmPopupBuilder(this_consumer)
                popup.setTitle(R.string.hidden_stores_remove_popup)
                popup.setPositiveText(R.string.hidden_stores_remove_popup_yes)
                popup.positiveIconRes = R.drawable.button_primary_warning_bg_states
                // The positive action is built with this activity and the accepted item, so the
                // popup acts on exactly the item passed to accept.
                popup.setPositiveAction(DeleteItemAction(this_consumer, item))
                popup.setNegativeText(R.string.hidden_stores_remove_popup_no)
                popup.show()
            }
        }
    }
}
