/*
 * Shows a bottom sheet of search filters (hide sold out, collection day, collection time, dietary
 * preference, food type) backed by the activity-scoped FiltersViewModel and SearchViewModel. Every
 * control edits the same FilterState object, the repository's previous value, in place. It then
 * republishes that object through one of the view model's LiveData, whose observer restyles the
 * matching controls, and calls refreshResults. onCreateView must set binding before onViewCreated
 * and the updaters run, since they all dereference it with !!.
 */
package app.filters

import analytics.AnalyticsEvent
import app.auth.Analytics
import app.auth.isNetworkConnected
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.databinding.FiltersBottomSheetBinding

import filtermodel.CollectionDay
import filtermodel.TimeRange
import filtermodel.FilterState
import filtermodel.ItemDisplayKind
import filtermodel.DietType

import kotlinx.coroutines.launch

import mapsearch.fetchItemsCountCoroutine

/**
 * Views are wired once in onViewCreated; afterwards state flows control → snapshot → LiveData →
 * updater.
 */
class FiltersBottomSheetFragment : BaseBottomSheetFragment() {

    var pendingFlag: Boolean = false
    /**
     * Read from the "source" argument at the end of onViewCreated and sent with the screen event
     * in onResume, where null becomes an empty string.
     */
    var sourceName: String? = null
    /**
     * Set in onCreateView and read with !! by every updater, so none of them may run before the
     * view is created.
     */
    var binding: FiltersBottomSheetBinding? = null
    /**
     * activityViewModels shares these instances with the host activity and its other fragments, so
     * filter edits persist after the sheet closes.
     */
    val filtersViewModel by activityViewModels<FiltersViewModel>()
    val searchViewModel by activityViewModels<SearchViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // The show listener receives this fragment so it can act on the sheet once it is
            // displayed.
            setOnShowListener(BottomSheetShowListener(this@FiltersBottomSheetFragment))
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        val binding = FiltersBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /*
    * Tracks the filter screen together with the screen it was opened from.
    * */
    override fun onResume() {
        super.onResume()
        filtersViewModel.analyticsTracker.track(
            AnalyticsEvent.SCREEN_FILTER,
            mapOf(
                "Screen" to (sourceName ?: "")
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer below maps one LiveData to one control group: this one drives the
        // checkbox, sortLiveData the day chips, priceLiveData the time label, distanceLiveData the
        // food types and favoritesLiveData the diet chips.
        filtersViewModel.categoryLiveData.observe(viewLifecycleOwner,
            Observer {
                binding!!.hideSoldOutCheckbox.isChecked = it.hideSoldOut
            }
        )

        filtersViewModel.sortLiveData.observe(viewLifecycleOwner,
            Observer {
                updateCollectionDayOptions(it)
            }

        )
        filtersViewModel.priceLiveData.observe(viewLifecycleOwner,
            Observer {
                binding!!.collectionTimeDescription.text = collectionTimeLabel(it.timeRange)
            }
        )

        filtersViewModel.distanceLiveData.observe(viewLifecycleOwner,
            Observer {
                updateFoodTypeOptions(it)
            }
        )
        filtersViewModel.favoritesLiveData.observe(viewLifecycleOwner,
            Observer {
                updateDietaryOptions(it)
            }
        )

        val searchViewModel = this.searchViewModel
        // The empty string selects the plain title, so the button starts without a count until a
        // result arrives.
        updateShowResultsButton("")
        // The result count on the button is only shown while the count variant is enabled
        if (Analytics.variantFor(3)?.equals("Enabled_Count", ignoreCase = true) == true) {
            // The observer is only registered under that variant, so without it the button keeps
            // the plain title.
            searchViewModel.filterList.observe(
                viewLifecycleOwner,
                Observer { result ->
                    if (result == null) return@Observer
                    updateShowResultsButton(result)
                }
            )
        }

        binding!!.apply {
            pageClose.setOnClickListener {
                dismiss()
            }

            val showResultsTitle = getString(R.string.Filters_show_results_button)
            showFilterResults.apply {
                text = showResultsTitle
                // Requires the host activity to be MainActivity, since the cast throws otherwise.
                setOnClickListener {
                    (activity as MainActivity).onFiltersApplied()
                }
            }

            clearFilters.setOnClickListener {
                // Clearing resets both the stored filters and the search.
                filtersViewModel.restoreFilters()
                searchViewModel.resetSearch()
            }

            filtersViewModel.filtersRepository.run {
                // All listeners below close over this one object and mutate it directly rather
                // than building copies.
                val snapshot = previous

                hideSoldOutCheckbox.run {
                    isChecked = snapshot.hideSoldOut
                    // The checkbox state is written into the snapshot, republished through
                    // categoryLiveData so the observer re-syncs the checkbox, then results are
                    // refreshed.
                    setOnCheckedChangeListener { _, checked ->
                        snapshot.hideSoldOut = checked
                        (filtersViewModel.categoryLiveData as MutableLiveData<Any?>).setValue(snapshot)
                        refreshResults()
                    }
                }

                // Draws the initial selection from the snapshot before any click can change it.
                updateCollectionDayOptions(snapshot)
                collectionDayOptionToday.setOnClickListener {
                    toggleCollectionDay(CollectionDay.TODAY)
                }
                collectionDayOptionTomorrow.setOnClickListener {
                    toggleCollectionDay(CollectionDay.TOMORROW)
                }

                // Label and slider both start from the stored range, so reopening the sheet shows
                // the last chosen times.
                snapshot.timeRange.run {
                    val timeSliderValues = range
                    val timeDescription = collectionTimeLabel(this)
                    collectionTimeDescription.text = timeDescription
                    collectionTimePicker.setValues(timeSliderValues)
                }
                // Value changes go to a listener holding the binding and this fragment; touch
                // start and stop go to a separate listener holding only the fragment.
                collectionTimePicker.addOnChangeListener(
                    TimeRangeSliderListener(this@apply, this@FiltersBottomSheetFragment)
                )
                collectionTimePicker.addOnSliderTouchListener(
                    SliderChangeListener(this@FiltersBottomSheetFragment)
                )

                updateDietaryOptions(snapshot)
                dietaryPrefsOptionVegetarian.setOnClickListener {
                    toggleDietaryPreference(DietType.VEGETARIAN)
                }
                dietaryPrefsOptionVegan.setOnClickListener {
                    toggleDietaryPreference(DietType.VEGAN)
                }

                updateFoodTypeOptions(snapshot)
                foodTypeOptionBread.setOnClickListener {
                    toggleFoodType(ItemDisplayKind.BAKED_GOODS)
                }
                foodTypeOptionGroceries.setOnClickListener {
                    toggleFoodType(ItemDisplayKind.GROCERIES)
                }
                foodTypeOptionMeals.setOnClickListener {
                    toggleFoodType(ItemDisplayKind.MEAL)
                }
                foodTypeOptionOther.setOnClickListener {
                    toggleFoodType(ItemDisplayKind.OTHER)
                }

                // Copies the source from the repository's current value into the edited snapshot.
                snapshot.source = filtersViewModel.filtersRepository.value.source
            }
        }
        // This runs after the views are wired but before onResume, so the screen event can still
        // include the source.
        arguments?.run {
            sourceName = getString("source")
        }
    }

    /**
     * An empty string gives the plain title; any other value is formatted into the count title,
     * e.g. "12" fills the count placeholder with 12.
     */
    fun updateShowResultsButton(requestedFilterResults: String) {
        val binding = this.binding!!
        val title = requestedFilterResults.run {
            if (isEmpty()) {
                getString(R.string.Filters_show_results_button)
            } else {
                getString(R.string.Filters_show_results_count_button).format(requestedFilterResults)
            }
        }
        binding.showFilterResults.text = title
    }

    /**
     * Membership decides the action: with days {TODAY}, toggling TODAY leaves {} and toggling
     * TOMORROW gives {TODAY, TOMORROW}.
     */
    fun toggleCollectionDay(day: CollectionDay) {
        val viewModel = filtersViewModel
        val snapshot = viewModel.filtersRepository.previous
        if (snapshot.days.contains(day)) {
            snapshot.days.remove(day)
        } else {
            snapshot.days.add(day)
        }
        (viewModel.sortLiveData as MutableLiveData<Any?>).setValue(snapshot)
        refreshResults()
    }

    /**
     * An all-day range shows the all-day text; any other range inserts its own toString into the
     * between text.
     */
    fun collectionTimeLabel(times: TimeRange): String = times.run {
        if (isAllDay()) {
            getString(R.string.filters_collection_time_all_day_option)
        } else {
            getString(R.string.filters_collection_time_between_option).format(toString())
        }
    }

    /**
     * Each chip's style follows membership of its day in the snapshot's set, so both chips can be
     * selected at once.
     */
    fun updateCollectionDayOptions(snapshot: FilterState) {
        val binding = this.binding!!
        binding.collectionDayOptionToday.updateSelectedStyle(
            selected = snapshot.days.contains(CollectionDay.TODAY)
        )
        binding.collectionDayOptionTomorrow.updateSelectedStyle(
            selected = snapshot.days.contains(CollectionDay.TOMORROW)
        )
    }

    /**
     * Same add-or-remove toggle as collection days, applied to dietTypes and published through
     * favoritesLiveData to restyle the diet chips.
     */
    fun toggleDietaryPreference(pref: DietType) {
        val viewModel = filtersViewModel
        val snapshot = viewModel.filtersRepository.previous
        if (snapshot.dietTypes.contains(pref)) {
            snapshot.dietTypes.remove(pref)
        } else {
            snapshot.dietTypes.add(pref)
        }
        (viewModel.favoritesLiveData as MutableLiveData<Any?>).setValue(snapshot)
        refreshResults()
    }

    fun updateDietaryOptions(snapshot: FilterState) {
        val binding = this.binding!!
        binding.dietaryPrefsOptionVegetarian.updateSelectedStyle(
            selected = snapshot.dietTypes.contains(DietType.VEGETARIAN)
        )
        binding.dietaryPrefsOptionVegan.updateSelectedStyle(
            selected = snapshot.dietTypes.contains(DietType.VEGAN)
        )
    }

    /**
     * Same toggle applied to categories, published through distanceLiveData so
     * updateFoodTypeOptions restyles all four food chips.
     */
    fun toggleFoodType(type: ItemDisplayKind) {
        val viewModel = filtersViewModel
        val snapshot = viewModel.filtersRepository.previous
        if (snapshot.categories.contains(type)) {
            snapshot.categories.remove(type)
        } else {
            snapshot.categories.add(type)
        }
        (viewModel.distanceLiveData as MutableLiveData<Any?>).setValue(snapshot)
        refreshResults()
    }

    fun updateFoodTypeOptions(snapshot: FilterState) {
        val binding = this.binding!!
        binding.foodTypeOptionMeals.updateSelectedStyle(
            selected = snapshot.categories.contains(ItemDisplayKind.MEAL)
        )
        binding.foodTypeOptionBread.updateSelectedStyle(
            selected = snapshot.categories.contains(ItemDisplayKind.BAKED_GOODS)
        )
        binding.foodTypeOptionGroceries.updateSelectedStyle(
            selected = snapshot.categories.contains(ItemDisplayKind.GROCERIES)
        )
        binding.foodTypeOptionOther.updateSelectedStyle(
            selected = snapshot.categories.contains(ItemDisplayKind.OTHER)
        )
    }

    /**
     * Every toggle ends here after the snapshot and controls are updated, so offline edits still
     * change the filters and only the count fetch is skipped.
     */
    fun refreshResults() {
        val searchViewModel = this.searchViewModel

        // When offline, a short toast is shown and the method returns before any fetch.
        if (!isNetworkConnected(requireContext())) {
            Toast.makeText(
                activity,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The count is only fetched under the same variant that shows it on the button.
        if (Analytics.variantFor(3)?.equals("Enabled_Count", ignoreCase = true) == true) {
            // viewModelScope belongs to the search view model, so the fetch is tied to that view
            // model's lifetime rather than to this sheet's view.
            searchViewModel.viewModelScope.launch {
                fetchItemsCountCoroutine(searchViewModel, this)
            }
        }
    }
}
