/*
 * Attachment sets up a fragment-bound context wrapper and injects the fragment once through
 * CookiesDialogFragmentInjector; from then on getContext and the layout inflater hand out wrapped
 * contexts. The component manager is built on first demand, from any thread, while the wrapper and
 * the flags are touched only by the lifecycle calls. Subclasses must be CookiesDialogFragment,
 * since injection casts to it, and the fragment must not move to another activity.
 */
package app.ui.cookies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for CookiesDialogFragment, a plain DialogFragment. It keeps its component lazily and
 * injects once when it is first attached.
 */
public abstract class BaseCookiesDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until generatedComponent first runs; written only inside the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Created once, from the first attach, and kept for the fragment's life; getContext returns
     * it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * False until initContextWrapper reads the flag, so getContext returns null before the first
     * attach whenever the host context is null.
     */
    public boolean contextFixDisabled;

    /**
     * Set before injecting, in whichever onAttach overload runs first.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // Only the first call creates the wrapper and reads the flag; later calls keep both.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null the way Fragment does, unless the context fix flag read
        // earlier says otherwise.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that ViewModels obtained through this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets a thread that finds it set skip
        // the lock and still see a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The component itself comes from the manager, which was built for this fragment.
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The super call comes first so super.getContext() is set when the wrapper is created from
        // it.
        super.onAttach(context);
        initContextWrapper();
        // The flag keeps the two onAttach overloads from injecting twice. The cast throws unless
        // this is a CookiesDialogFragment.
        if (!this.injected) {
            this.injected = true;
            ((CookiesDialogFragmentInjector) generatedComponent()).injectCookiesDialogFragment((CookiesDialogFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Reattaching to a different activity is rejected, because the component was built for the
        // first host.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so an existing wrapper is compared with the new activity before
        // being kept.
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CookiesDialogFragmentInjector) generatedComponent()).injectCookiesDialogFragment((CookiesDialogFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The host's inflater is taken first and then cloned, which leaves the original inflater
        // unchanged.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a context wrapper bound to this fragment, so views can reach the fragment
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
