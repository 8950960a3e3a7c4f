/*
 * View binding for the filters bottom sheet. inflate creates filters_bottom_sheet, and bind looks
 * up sixteen views by id under its LinearLayout root, failing on the first that is missing. The
 * constructor is private, so bind is the only way to get an instance, and every field is non-null
 * once it returns. The binding holds references only: reading the checkbox, the slider range or
 * the option states, and reacting to the close, clear and show-results controls, all happen
 * outside this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.google.android.material.slider.RangeSlider;

/**
 * Holder for layout filters_bottom_sheet: the filters sheet: sold-out switch, collection day and time, dietary and food type choices, clear and show-results buttons
 */
public final class FiltersBottomSheetBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the sheet, the same view passed to bind as bindRoot and returned
     * by getRoot.
     */
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final ImageView pageClose;

    @NonNull
    public final TextView clearFilters;

    @NonNull
    public final CheckBox hideSoldOutCheckbox;

    /**
     * The collection day, dietary and food type options share the FilterSelectorButtonView type,
     * and each option has its own field rather than a list. Adding an option therefore means a new
     * field, a new constructor argument and a new lookup in bind.
     */
    @NonNull
    public final FilterSelectorButtonView collectionDayOptionToday;

    @NonNull
    public final FilterSelectorButtonView collectionDayOptionTomorrow;

    @NonNull
    public final TextView collectionTimeDescription;

    /**
     * A Material RangeSlider keeps its thumbs as a list of floats from getValues; this binding
     * reads no values and sets no bounds.
     */
    @NonNull
    public final RangeSlider collectionTimePicker;

    @NonNull
    public final TextView timeRangeLabel;

    @NonNull
    public final FilterSelectorButtonView dietaryPrefsOptionVegetarian;

    @NonNull
    public final FilterSelectorButtonView dietaryPrefsOptionVegan;

    @NonNull
    public final FilterSelectorButtonView foodTypeOptionMeals;

    @NonNull
    public final FilterSelectorButtonView foodTypeOptionBread;

    @NonNull
    public final FilterSelectorButtonView foodTypeOptionGroceries;

    @NonNull
    public final FilterSelectorButtonView foodTypeOptionOther;

    @NonNull
    public final Button showFilterResults;

    /**
     * The sixteen arguments follow the same order as the lookups in bind. Several share a type, so
     * swapping two FilterSelectorButtonView arguments would still compile but wire the wrong views
     * into fields; keep the two orders aligned.
     */
    private FiltersBottomSheetBinding(@NonNull LinearLayout root_, @NonNull ImageView pageClose, @NonNull TextView clearFilters, @NonNull CheckBox hideSoldOutCheckbox, @NonNull FilterSelectorButtonView collectionDayOptionToday, @NonNull FilterSelectorButtonView collectionDayOptionTomorrow, @NonNull TextView collectionTimeDescription, @NonNull RangeSlider collectionTimePicker, @NonNull TextView timeRangeLabel, @NonNull FilterSelectorButtonView dietaryPrefsOptionVegetarian, @NonNull FilterSelectorButtonView dietaryPrefsOptionVegan, @NonNull FilterSelectorButtonView foodTypeOptionMeals, @NonNull FilterSelectorButtonView foodTypeOptionBread, @NonNull FilterSelectorButtonView foodTypeOptionGroceries, @NonNull FilterSelectorButtonView foodTypeOptionOther, @NonNull Button showFilterResults) {
        this.root_ = root_;
        this.pageClose = pageClose;
        this.clearFilters = clearFilters;
        this.hideSoldOutCheckbox = hideSoldOutCheckbox;
        this.collectionDayOptionToday = collectionDayOptionToday;
        this.collectionDayOptionTomorrow = collectionDayOptionTomorrow;
        this.collectionTimeDescription = collectionTimeDescription;
        this.collectionTimePicker = collectionTimePicker;
        this.timeRangeLabel = timeRangeLabel;
        this.dietaryPrefsOptionVegetarian = dietaryPrefsOptionVegetarian;
        this.dietaryPrefsOptionVegan = dietaryPrefsOptionVegan;
        this.foodTypeOptionMeals = foodTypeOptionMeals;
        this.foodTypeOptionBread = foodTypeOptionBread;
        this.foodTypeOptionGroceries = foodTypeOptionGroceries;
        this.foodTypeOptionOther = foodTypeOptionOther;
        this.showFilterResults = showFilterResults;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    /**
     * Form with no parent: the view's layout attributes from XML get no parent to become
     * LayoutParams, and the view stays detached.
     */
    @NonNull
    public static FiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the sheet's own root for bind, and a non-null parent still
        // supplies layout params. The view is attached by hand only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.filters_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltersBottomSheetBinding bind(@NonNull View bindRoot) {
        // id holds the id of the lookup in progress, so the error names the first missing view.
        // For example, if collectionTimePicker and timeRangeLabel are both absent,
        // collectionTimePicker is reported, since the lookups stop at the first null.
        int id;
        missingId: {
            id = R.id.pageClose;
            ImageView pageClose = ViewBindings.findChildViewById(bindRoot, id);
            if (pageClose == null) {
                break missingId;
            }
            id = R.id.clearFilters;
            TextView clearFilters = ViewBindings.findChildViewById(bindRoot, id);
            if (clearFilters == null) {
                break missingId;
            }
            id = R.id.hideSoldOutCheckbox;
            CheckBox hideSoldOutCheckbox = ViewBindings.findChildViewById(bindRoot, id);
            if (hideSoldOutCheckbox == null) {
                break missingId;
            }
            id = R.id.collectionDayOptionToday;
            // findChildViewById is generic, so the declared local type decides the cast. A view of
            // another class under this id throws ClassCastException here rather than reaching the
            // missing-view path.
            FilterSelectorButtonView collectionDayOptionToday = ViewBindings.findChildViewById(bindRoot, id);
            if (collectionDayOptionToday == null) {
                break missingId;
            }
            id = R.id.collectionDayOptionTomorrow;
            FilterSelectorButtonView collectionDayOptionTomorrow = ViewBindings.findChildViewById(bindRoot, id);
            if (collectionDayOptionTomorrow == null) {
                break missingId;
            }
            id = R.id.collectionTimeDescription;
            TextView collectionTimeDescription = ViewBindings.findChildViewById(bindRoot, id);
            if (collectionTimeDescription == null) {
                break missingId;
            }
            id = R.id.collectionTimePicker;
            RangeSlider collectionTimePicker = ViewBindings.findChildViewById(bindRoot, id);
            if (collectionTimePicker == null) {
                break missingId;
            }
            id = R.id.timeRangeLabel;
            TextView timeRangeLabel = ViewBindings.findChildViewById(bindRoot, id);
            if (timeRangeLabel == null) {
                break missingId;
            }
            id = R.id.dietaryPrefsOptionVegetarian;
            FilterSelectorButtonView dietaryPrefsOptionVegetarian = ViewBindings.findChildViewById(bindRoot, id);
            if (dietaryPrefsOptionVegetarian == null) {
                break missingId;
            }
            id = R.id.dietaryPrefsOptionVegan;
            FilterSelectorButtonView dietaryPrefsOptionVegan = ViewBindings.findChildViewById(bindRoot, id);
            if (dietaryPrefsOptionVegan == null) {
                break missingId;
            }
            id = R.id.foodTypeOptionMeals;
            FilterSelectorButtonView foodTypeOptionMeals = ViewBindings.findChildViewById(bindRoot, id);
            if (foodTypeOptionMeals == null) {
                break missingId;
            }
            id = R.id.foodTypeOptionBread;
            FilterSelectorButtonView foodTypeOptionBread = ViewBindings.findChildViewById(bindRoot, id);
            if (foodTypeOptionBread == null) {
                break missingId;
            }
            id = R.id.foodTypeOptionGroceries;
            FilterSelectorButtonView foodTypeOptionGroceries = ViewBindings.findChildViewById(bindRoot, id);
            if (foodTypeOptionGroceries == null) {
                break missingId;
            }
            id = R.id.foodTypeOptionOther;
            FilterSelectorButtonView foodTypeOptionOther = ViewBindings.findChildViewById(bindRoot, id);
            if (foodTypeOptionOther == null) {
                break missingId;
            }
            id = R.id.showFilterResults;
            Button showFilterResults = ViewBindings.findChildViewById(bindRoot, id);
            if (showFilterResults == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeed; the root cast still requires a
            // LinearLayout.
            return new FiltersBottomSheetBinding((LinearLayout) bindRoot, pageClose, clearFilters, hideSoldOutCheckbox, collectionDayOptionToday, collectionDayOptionTomorrow, collectionTimeDescription, collectionTimePicker, timeRangeLabel, dietaryPrefsOptionVegetarian, dietaryPrefsOptionVegan, foodTypeOptionMeals, foodTypeOptionBread, foodTypeOptionGroceries, foodTypeOptionOther, showFilterResults);
        }
        // Resolves the failing id to its package:type/name form so the exception names the view
        // the layout lacks.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
