/*
 * Hilt setup for a help center question fragment: it wraps the fragment's context and layout
 * inflater for Hilt and injects the fragment once when it is attached. Both onAttach overloads set
 * up the context wrapper first and then call inject. The injected flag makes every later inject
 * call do nothing.
 */
package app.helpcenter.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.helpcenter.ui.HelpCenterFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltQuestionFragmentBase extends HelpCenterFragment {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; getContext relies on it when the host context
            // is gone.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null without a host context, unless the fix flag was read as disabled, in which
        // case it returns the cached wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A second attach must be to the same activity that the cached wrapper found.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper, so views it inflates can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        // The flag is set before injecting, so one instance is injected only once even if both
        // attach paths run.
        if (!this.injected) {
            this.injected = true;
            // The component from generatedComponent must implement QuestionFragmentInjector, or
            // this cast throws.
            QuestionFragmentInjector injector = (QuestionFragmentInjector) generatedComponent();
            // only checks that this is a QuestionFragment
            QuestionFragment fragment = (QuestionFragment) this;
            injector.injectQuestionScreenFragment();
        }
    }
}
