/*
 * Wires the search field, clear button, collection time label and filter button to callbacks that
 * the owning screen installs. Text edits go to onSearchListener, and focusing the field switches
 * the search on. The filter button switches the search off, then calls onFiltersClicked with the
 * filters dot. isSearchActive records the last setSearchActive call, and the visibility helpers
 * fade the field or the whole view.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import app.databinding.SearchAndFilterBinding
import app.ui.ClearSearchClickHandler
import app.ui.FilterClickHandler
import app.ui.SearchTextWatcher

/**
 * The search field and filter button above the store lists. The screen that owns it sets what
 * happens on a new search text, on a filter change and when the filter button closes the search.
 */
class SearchAndFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: SearchAndFilterBinding = SearchAndFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /** Runs when the filters change (the collection time label is tapped). */
    var onFilterListener: (() -> Unit)? = null
        /**
         * Outside this class it is set only through setOnFilterListener.
         */
        private set

    /** Runs with the filters dot when the filter button is tapped. */
    var onFiltersClicked: ((View) -> Unit)? = null

    private var onSearchListener: ((String) -> Unit)? = null

    /**
     * Follows the last setSearchActive call, not the field's current focus.
     */
    var isSearchActive = false
        private set

    init {
        // The clear button, filters dot and time label start hidden until something shows them.
        binding.clearButton.visibility = View.GONE
        binding.filtersDot.visibility = View.GONE
        binding.collectionTimeLabel.visibility = View.GONE
        binding.searchText.addTextChangedListener(SearchTextWatcher(binding))
        // Runs after every edit, clearing included; a null Editable is reported as an empty
        // string.
        binding.searchText.doAfterTextChanged { onSearchListener?.invoke(it?.toString() ?: "") }
        // Only gaining focus reacts; losing focus leaves isSearchActive as it was.
        binding.searchText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setSearchActive(true, true) }
        binding.clearButton.setOnClickListener(ClearSearchClickHandler(this, binding))
        binding.collectionTimeLabel.setOnClickListener(FilterClickHandler(this))
        binding.filterButton.setOnClickListener {
            // Deactivating first drops focus and closes the keyboard, and the typed text stays.
            setSearchActive(false, false)
            onFiltersClicked?.invoke(binding.filtersDot)
        }
    }

    /**
     * On the JVM the property's private setter already has the name setOnFilterListener with the
     * same parameter type, so this method takes another JVM name to avoid a clash.
     */
    @JvmName("setFilterListener")
    fun setOnFilterListener(listener: () -> Unit) {
        onFilterListener = listener
    }

    fun setOnSearchListener(listener: (String) -> Unit) {
        onSearchListener = listener
    }

    fun setOnCancelListener(listener: (View) -> Unit) {
        // Writes the same slot as the public onFiltersClicked property, so whichever was set last
        // runs when the filter button is tapped.
        onFiltersClicked = listener
    }

    /** Shows the dot on the filter button while any filter is active. */
    fun setFiltersActive(active: Boolean) {
        binding.filtersDot.visibility = if (active) View.VISIBLE else View.GONE
    }

    /** Shows the collection time label while filters are active. */
    fun setCollectionTimeLabel(active: Boolean) {
        binding.collectionTimeLabel.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * Focuses the search field and opens the keyboard, or clears the focus and closes it; an
     * inactive search keeps its text.
     */
    fun setSearchActive(active: Boolean, animate: Boolean) {
        isSearchActive = active
        // The cast is nullable, so with no input method service the keyboard calls are skipped
        // while the focus still changes.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (active) {
            binding.searchText.requestFocus()
            imm?.showSoftInput(binding.searchText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.searchText.clearFocus()
            imm?.hideSoftInputFromWindow(binding.searchText.windowToken, 0)
        }
        // Both branches leave the filter button visible.
        binding.filterButton.visibility = View.VISIBLE
        if (animate) binding.searchText.animate().alpha(1f).start()
    }

    /** Shows or hides the search field; the filter button stays. */
    fun setSearchVisible(visible: Boolean, animate: Boolean) {
        val target = if (visible) View.VISIBLE else View.GONE
        // Showing with animate starts at alpha 0 and fades to 1; hiding never animates.
        if (animate && visible) {
            binding.searchText.alpha = 0f
            binding.searchText.visibility = target
            binding.searchText.animate().alpha(1f).start()
        } else {
            binding.searchText.visibility = target
        }
        // The clear button is hidden along with the field, and showing the field does not bring it
        // back.
        if (!visible) binding.clearButton.visibility = View.GONE
    }

    /** Shows or hides the whole view, fading when [animate] is set. */
    fun setVisibility(visible: Boolean, animate: Boolean) {
        if (animate) {
            // E.g. a fade-out starts at alpha 1 with the view visible, and only the end action
            // sets GONE once the alpha reaches 0.
            alpha = if (visible) 0f else 1f
            visibility = View.VISIBLE
            animate().alpha(if (visible) 1f else 0f).withEndAction { if (!visible) visibility = View.GONE }.start()
        } else {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
