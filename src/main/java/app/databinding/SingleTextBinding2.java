/*
 * Plain holder whose constructor takes four views and exposes only the TextView, as a final field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding2 {
  @NonNull
  public final TextView textView;

  public SingleTextBinding2(@NonNull ImageView imageView, @NonNull ImageView imageView3,
      @NonNull TextView textView, @NonNull ConstraintLayout rootLayout) {
    this.textView = textView;
  }

}
