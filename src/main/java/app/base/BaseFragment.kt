package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.auth.BottomNavDialog

/**
 * Subclasses supply their tab through destination(); onActivityCreated is final, so subclasses
 * cannot hook into that step.
 */
abstract class BaseFragment() : Fragment() {

    abstract fun destination(): BottomNavDialog.Destination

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
