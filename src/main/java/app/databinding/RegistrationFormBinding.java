/*
 * Holds every view of a registration form: header texts, a continue button, text fields with their
 * input layouts, an error line and an action bar. The constructor only stores each argument in its
 * matching final field, so it finds nothing itself and the caller must pass all 37 views in the
 * declared order.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class RegistrationFormBinding {
  /**
   * The form's root layout, taken from the rootView argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView biometricHint;

  @NonNull
  public final LinearLayout fieldsContainer;

  /**
   * Email, password, phone and date of birth use TextInputEditText; the other six fields are plain
   * EditText.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final EditText etZip;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final TextInputEditText etDateOfBirth;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEntrance;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageButton ivClear;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView actionHint;

  @NonNull
  public final FrameLayout actionSpinner;

  @NonNull
  public final LinearLayout actionText;

  /**
   * registrationSubtitle and registrationTitle are TextViews separate from headerTitle and
   * subtitle; each is filled from its own argument.
   */
  @NonNull
  public final TextView registrationSubtitle;

  @NonNull
  public final TextView registrationTitle;

  /**
   * A second ConstraintLayout besides root; both have the same type, so the first and 28th
   * arguments must not be swapped.
   */
  @NonNull
  public final ConstraintLayout regicontent;

  /**
   * Nine input layouts, all of the NoChangingBackgroundTextInputLayout type; the binding records
   * no link between a layout and any text field.
   */
  @NonNull
  public final NoChangingBackgroundTextInputLayout tilEmail;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilPassword;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilFirstName;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilLastName;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilPhone;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilZip;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilCity;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilDateOfBirth;

  @NonNull
  public final NoChangingBackgroundTextInputLayout tilStreet;

  public RegistrationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topRow, @NonNull LinearLayout bottomRow,
      @NonNull TextView headerTitle, @NonNull TextView subtitle, @NonNull FrameLayout buttonContainer,
      @NonNull Button btnContinue, @NonNull TextView biometricHint,
      @NonNull LinearLayout fieldsContainer, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull TextInputEditText etPhone, @NonNull EditText etZip,
      @NonNull EditText etCity, @NonNull TextInputEditText etDateOfBirth,
      @NonNull EditText etAddress, @NonNull EditText etEntrance,
      @NonNull TextView errorText, @NonNull ImageButton ivClear,
      @NonNull LinearLayout actionBar, @NonNull TextView actionHint,
      @NonNull FrameLayout actionSpinner, @NonNull LinearLayout actionText,
      @NonNull TextView registrationSubtitle, @NonNull TextView registrationTitle,
      @NonNull ConstraintLayout regicontent,
      @NonNull NoChangingBackgroundTextInputLayout tilEmail,
      @NonNull NoChangingBackgroundTextInputLayout tilPassword,
      @NonNull NoChangingBackgroundTextInputLayout tilFirstName,
      @NonNull NoChangingBackgroundTextInputLayout tilLastName,
      @NonNull NoChangingBackgroundTextInputLayout tilPhone,
      @NonNull NoChangingBackgroundTextInputLayout tilZip,
      @NonNull NoChangingBackgroundTextInputLayout tilCity,
      @NonNull NoChangingBackgroundTextInputLayout tilDateOfBirth,
      @NonNull NoChangingBackgroundTextInputLayout tilStreet) {
    // Fields are final, so each view is fixed for the life of this object; binding a new view tree
    // needs a new instance.
    this.root = rootView;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.headerTitle = headerTitle;
    this.subtitle = subtitle;
    this.buttonContainer = buttonContainer;
    this.btnContinue = btnContinue;
    this.biometricHint = biometricHint;
    this.fieldsContainer = fieldsContainer;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etZip = etZip;
    this.etCity = etCity;
    this.etDateOfBirth = etDateOfBirth;
    this.etAddress = etAddress;
    this.etEntrance = etEntrance;
    this.errorText = errorText;
    this.ivClear = ivClear;
    this.actionBar = actionBar;
    this.actionHint = actionHint;
    this.actionSpinner = actionSpinner;
    this.actionText = actionText;
    this.registrationSubtitle = registrationSubtitle;
    this.registrationTitle = registrationTitle;
    this.regicontent = regicontent;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilPhone = tilPhone;
    this.tilZip = tilZip;
    this.tilCity = tilCity;
    this.tilDateOfBirth = tilDateOfBirth;
    // Every one of the 37 arguments is assigned as a reference, so the fields point at the
    // caller's own view objects.
    this.tilStreet = tilStreet;
  }
}
