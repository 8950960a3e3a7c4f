/*
 * Inflates the first about page's data-binding layout. While the page is resumed, it posts
 * switchRunnable on a handler one second after each resume, and removes it on pause so it cannot
 * run while paused.
 */
package app.manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SwitchRunnable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.AboutOneBindingBase
import com.app.tgtg.R

class ManufacturerAbout1Fragment : Fragment() {

    var binding: AboutOneBindingBase? = null
    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none.
     */
    val handler = Handler(Looper.myLooper()!!)
    val switchRunnable = SwitchRunnable(9, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<AboutOneBindingBase>(
            inflater,
            R.layout.manufacturer_about1,
            container,
            false,
        )
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(switchRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(switchRunnable, 1000L)
    }

    companion object {
        @JvmField
        val POSITION_UNSET: Int = 0
    }
}
