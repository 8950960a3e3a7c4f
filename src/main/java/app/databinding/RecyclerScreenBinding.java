/*
 * Holds a screen's title and subtitle texts and its RecyclerView, for subclasses that bind a
 * concrete layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  public RecyclerScreenBinding(Object _bindingComponent, View _root, TextView titleText,
      RecyclerView recyclerView, TextView subtitleText) {
    // 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }
}
