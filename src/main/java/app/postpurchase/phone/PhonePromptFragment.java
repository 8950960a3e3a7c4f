/*
 * Phone-number prompt view that inflates its data-bound layout and exposes the entered prefix and
 * number as plain strings. The constructor wires button clicks to the presenter and sets up the
 * editor actions and error watcher on the inputs. The presenter must be supplied through
 * setPresenter before any click. Each time the view attaches, onAttachedToWindow hides the parts
 * and starts a header fade-in whose end listener holds a DispatchingConsumer.
 */
package app.postpurchase.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.app.tgtg.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.auth.AnimatorEndListener;
import app.location.picker.DispatchingConsumer;
import app.databinding.PostPurchasePhonePromptViewBinding;

import com.app.tgtg.R;

public final class PhonePromptFragment extends CoordinatorLayout implements PhonePromptContract {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public PostPurchasePhonePromptViewBinding binding;
    public boolean prefixWatcherAdded = false;
    public PhonePromptPresenterContract presenter;

    public PhonePromptFragment(Context context) {
        super(context, null);
        this.context = context;
        int bindingId = R.layout.post_purchase_phone_prompt_view;
        DataBinderMapperImpl dataBinderMapperImpl = new DataBinderMapperImpl();
        // Inflated with no parent and without attaching, so getRoot() is how the layout's root is
        // reached.
        PostPurchasePhonePromptViewBinding inflatedBinding = PostPurchasePhonePromptViewBinding.inflate((LayoutInflater) context.getSystemService("layout_inflater"), null, false);
        this.binding = inflatedBinding;
        // Clicks dereference the presenter, so they throw NullPointerException if setPresenter has
        // not run yet.
        inflatedBinding.primaryButton.setOnClickListener(view -> this.presenter.positiveBtnClicked());
        this.binding.secondaryButton.setOnClickListener(view -> this.presenter.negativeBtnClicked());
        this.binding.phoneNumberInput.setOnEditorActionListener(new PhonePromptEditorActionListener(0, this));
        // The flag keeps this view to a single PhoneNumberWatcher, which reports to errorText.
        if (!this.prefixWatcherAdded) {
            this.prefixWatcherAdded = true;
            this.binding.phoneNumberInput.addTextChangedListener(new PhoneNumberWatcher(this.binding.errorText));
        }
        // The editor action on the prefix field moves focus to the number field.
        this.binding.phonePrefixInput.setOnEditorActionListener(new PhoneEditorActionListener(this));
        this.binding.phonePrefixInput.setFocusable(false);
        this.binding.phoneNumberInput.setFocusable(false);
    }

    /**
     * Returns the raw text, with no trimming or validation.
     */
    public String getPhoneNumber() {
        return this.binding.phoneNumberInput.getText().toString();
    }

    public String getPhonePrefix() {
        return this.binding.phonePrefixInput.getText().toString();
    }

    public View getRoot() {
        return this.binding.getRoot();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every part starts fully transparent, and the input container is also shrunk to 20%
        // width. Only the header's 1000 ms fade is started here.
        this.binding.headerView.setAlpha(0.0f);
        this.binding.primaryButton.setAlpha(0.0f);
        this.binding.secondaryButton.setAlpha(0.0f);
        this.binding.inputContainer.setScaleX(0.2f);
        this.binding.inputContainer.setAlpha(0.0f);
        this.binding.footerView.setAlpha(0.0f);
        AnimatorEndListener animatorEndListener = new AnimatorEndListener();
        ViewPropertyAnimator animator = this.binding.headerView.animate().alpha(1.0f).setDuration(1000L);
        // The end action is set before the listener is attached and started, so it is in place
        // before the animation can finish.
        animatorEndListener.endAction = new DispatchingConsumer(this, 3, animatorEndListener);
        animator.setListener(animatorEndListener).start();
    }

    public void setPhonePrefixCountry(String str) {
        this.binding.phonePrefixInput.setText(str);
    }

    public void setPresenter(Object obj) {
        // The cast throws ClassCastException if the object is not a PhonePromptPresenterContract.
        setPresenter((PhonePromptPresenterContract) obj);
    }

    public void setPresenter(PhonePromptPresenterContract phonePromptPresenterContract) {
        this.presenter = phonePromptPresenterContract;
    }
}
