/*
 * Inflates the third about page's data-binding layout and keeps the binding for later use. When
 * the page is paused, it clears the handler's queued runnable.
 */
package app.manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAbout3Binding2 as ManufacturerAbout3Binding
import com.app.tgtg.R

class ManufacturerAbout3Fragment : Fragment() {

    var binding: ManufacturerAbout3Binding? = null
    /**
     * Created on the looper of the constructing thread; the !! throws if that thread has no
     * looper.
     */
    val handler = Handler(Looper.myLooper()!!)
    // The page never posts this runnable (it is only removed on pause), so it has nothing to run.
    val switchRunnable = Runnable { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<ManufacturerAbout3Binding>(
            inflater,
            R.layout.manufacturer_about3,
            container,
            false,
        )
        // Null until the view is inflated, and kept after that.
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(switchRunnable)
    }

    companion object {
        @JvmField
        val POSITION_UNSET: Int = 0
    }
}
