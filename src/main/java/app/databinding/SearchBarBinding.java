/*
 * Plain holder for a search bar's views: a root ConstraintLayout, a close ImageButton, an EditText
 * for the query and two inner ConstraintLayouts. All five are final and set once in the
 * constructor.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The constructor takes headerLayout before searchField, unlike the field order.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull EditText searchField) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.searchField = searchField;
  }

}
