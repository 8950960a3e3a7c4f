package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.BottomNavDialog

/**
 * Subclasses supply their tab through destination(); onActivityCreated is final, so subclasses
 * cannot hook into that step.
 */
abstract class BaseFragment() : Fragment() {

    abstract fun destination(): BottomNavDialog.Destination

    /**
     * View models of the tab (viewModels) come from the host screen's factory, which builds the
     * injected ones.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
