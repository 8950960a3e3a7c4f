/*
 * A pager of NPS rating cards with tabs. The constructor inflates the layout and builds the
 * binding by hand, and throws if the tab layout or the pager is missing. setRatings must be called
 * before any page change or close, since it fills the lateinit list and callback. The adapter gets
 * this view as its callback, and rating changes are passed up to the parent. Closing the last
 * remaining card first shrinks and fades the view, then notifies the parent.
 */
package com.app.tgtg.customview.nps_rating_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.auth.AnimatorEndListener
import app.auth.dpToPx
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.NpsRatingBinding
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingAdapter
import app.nps.rating.NpsRatingViewCallback

class NpsRatingView : LinearLayout, NpsRatingViewCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * This is set once the closing animation starts, so later onClose calls are ignored. It is
     * never reset.
     */
    private var dismissing = false

    private lateinit var parentRatingCallback: NpsRatingViewCallback

    /**
     * A copy of the list given to setRatings. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ratingList: ArrayList<NpsItem>

    private val binding: NpsRatingBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.nps_rating_root,
                this,
                false) as LinearLayout
        // i tracks which ID is being looked up, so the exception names the view that is missing.
        var i = R.id.aboutTabLayout
        val tabLayout = ViewBindings.findChildViewById(
                view,
                R.id.aboutTabLayout) as TabLayout?

        if (tabLayout != null) {
            i = R.id.npsViewPager2
            val viewPager = ViewBindings.findChildViewById(
                    view,
                    R.id.npsViewPager2) as ViewPager2?

            if (viewPager != null) {
                binding = NpsRatingBinding(view,
                        tabLayout,
                        viewPager)
                addView(view)

                // Passes each selected page's item and index to the parent.
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(index: Int) = index.run {
                        // With three items, index 2 passes and sends ratingList[2]. Negative or
                        // too-large indices are skipped.
                        if (this >= defaultIndex && index < ratingList.size) {
                            parentRatingCallback.onRatingChanged(ratingList[index], this)
                        }
                    }
                })
            } else throw NullPointerException(
                    "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                    i)))
        } else throw NullPointerException(
                "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                                i)))
    }

    override fun onRatingChanged(item: NpsItem, index: Int) = item.run {
        parentRatingCallback.onRatingChanged(this, index)
    }

    override fun onClose(index: Int) {
        if (dismissing) {
            return
        }

        // With more than one card the parent handles the close at once. Only the last card
        // animates out first.
        if (ratingList.size > 1) {
            parentRatingCallback.onClose(index)
        } else {
            dismissing = true
            // Shrinks and fades the root to nothing over 100 ms. The parent is notified only when
            // the animation ends.
            binding.root.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(100L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(AnimatorEndListener {
                        parentRatingCallback.onClose(index)
                    })
                    .start()
        }
    }

    fun setRatings(
            listOfRatings: List<NpsItem>, currentRating: Int, callback: NpsRatingViewCallback) {
        // The view and the adapter each get their own copy, so later changes to the caller's list
        // are not seen here.
        ratingList = ArrayList(listOfRatings)
        parentRatingCallback = callback

        binding.viewPager.run {
            adapter = NpsRatingAdapter(this@NpsRatingView, ArrayList(listOfRatings))

            // An out-of-range currentRating is ignored rather than passed to the pager.
            if (currentRating >= defaultIndex && currentRating < listOfRatings.size) {
                setCurrentItem(currentRating)
            }
        }

        if (listOfRatings.size > 1) {
            // The empty configurator leaves the tabs without text, and attach ties one tab to each
            // page.
            binding.run { TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach() }
        } else {
            // A single card needs no tabs, so they are hidden and the pager gets 16 dp of bottom
            // padding instead.
            binding.tabLayout.visibility = GONE
            binding.viewPager.setPadding(0, 0, 0, 16.dpToPx())
        }
    }
}
