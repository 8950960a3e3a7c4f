/*
 * Shows the discover screen's location bar: a place name with a marker icon and a distance line,
 * kept in step with the signed-in user's saved preferences. The constructor reads a styled
 * attribute to pick a ViewType, inflates one of two header bindings into this FrameLayout
 * (imported as SessionManager) and wires the picker click to onChangeLocation. Two LiveData
 * sources keyed per user feed updateLocationLabel and updateDistanceLabel. The view is its own
 * LifecycleOwner, so those observers deliver only while it is attached to a window, and each
 * update method branches on viewType and isNoBackgroundLayoutEnabled to reach the inflated
 * binding.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.q_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.app.tgtg.R
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.DiscoverLocationViewBinding
import app.databinding.DiscoverLocationBinding2 as DiscoverLocationViewNoBgBinding
import units.DistanceConverter
import extensions.setClickListener
import javax.inject.Inject
import config.AppConfig
import com.app.tgtg.R.styleable as StyleableAttrs
import app.order.UserDataManager
import app.auth.Analytics
import util.ContextLocaleHelper
import util.DoublePreferenceLiveData
import android.widget.FrameLayout as SessionManager

class DiscoverLocationView(context: Context, attrs: AttributeSet?) :  SessionManager(context, attrs, 0, 0),
  LifecycleOwner {
  /**
   * Drives the observers registered in init; it stays INITIALIZED until the first attach, so no
   * value is delivered before then.
   */
  private val lifecycleRegistry =
      LifecycleRegistry(this)


  /**
   * After init with non-null attrs exactly one of these two bindings is set; with null attrs both
   * stay null and every update method does nothing.
   */
  private var binding: DiscoverLocationViewBinding? = null
  private var bindingNoBackground: DiscoverLocationViewNoBgBinding? = null
  /**
   * The default alone inflates nothing, because init only inflates when attrs is non-null.
   */
  private var viewType: ViewType = ViewType.NO_BACKGROUND
  @Inject
  var experimentManager: Analytics = Analytics()
  /**
   * The click listeners read this property at click time, so assigning it after construction still
   * takes effect.
   */
  var onChangeLocation: (() -> Unit)? = null
  init {
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, StyleableAttrs.discoverLocationView, 0, 0)
      // By enum order, attribute value 0 (also the default when unset) maps to NO_BACKGROUND and 1
      // to REGULAR; any other value throws ArrayIndexOutOfBoundsException.
      viewType = ViewType.values()[array.getInt(0, 0)]
      array.recycle()
      when (viewType) {
        // REGULAR picks its layout from isNoBackgroundLayoutEnabled, and every later REGULAR
        // branch asks again to find the binding that was inflated here.
        ViewType.REGULAR ->
          if(experimentManager.isNoBackgroundLayoutEnabled()) {
            bindingNoBackground = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discover_location_view_no_bg, this, true)
          } else {
            binding = DiscoverLocationViewBinding.inflate(LayoutInflater.from(context), this, true)
          }
        ViewType.NO_BACKGROUND -> bindingNoBackground = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discover_location_view_no_bg, this, true)
      }

      // Listeners are attached in a second pass after inflation, so the binding chosen above is
      // the one that gets wired.
      when (viewType) {
        ViewType.REGULAR -> {
          if(experimentManager.isNoBackgroundLayoutEnabled()) {
            bindingNoBackground?.discoverLocationPicker?.setClickListener { onChangeLocation?.invoke() }
          }else{
            binding?.discoverLocationPicker?.setClickListener { onChangeLocation?.invoke() }
          }
        }
        ViewType.NO_BACKGROUND -> bindingNoBackground?.discoverLocationPicker?.setClickListener { onChangeLocation?.invoke() }
      }

      // Emits the saved place name for the current user, with the localized your-location text
      // passed as the third argument; each value reaches updateLocationLabel once the lifecycle is
      // at least STARTED.
      val locationRef =
          ContextLocaleHelper(
              AppConfig.usersettings,
              DiscoverLocationView.yourLocationKey,
              context.resources.getString(R.string.location_picker_your_location)
          )

      locationRef.observe(this) { cityName -> updateLocationLabel(cityName) }
      // The radius is read as the raw bits of a Double, so with the default 0.0.toBits() an absent
      // value arrives as 0.0, which formatDistance replaces with its fallback.
      DoublePreferenceLiveData(
          AppConfig.usersettings,
          DiscoverLocationView.customRadiusKey,
          0.0.toBits()
      ).observe(this) { distance -> updateDistanceLabel(distance) }
    }
  }
  // this section ensures automatic registration & disposal of the observers without us writing anything
  override val lifecycle: Lifecycle get() = lifecycleRegistry

  /**
   * Moving to RESUMED activates the observers, and LiveData then delivers any value newer than the
   * one last seen, so labels catch up with changes made while detached.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // CREATED makes the observers inactive; re-attaching moves back to RESUMED and they resume
    // updating the labels.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
  }
  // end of lifecycle decelerations
  fun setLocationIcon(drawableRes: Int) {
    // Sets the drawable as the marker's background, not its image source, in whichever binding the
    // viewType and layout check select; updateLocationLabel calls it with the GPS arrow or the map
    // marker.
    when (viewType) {
      ViewType.REGULAR -> {
        if(experimentManager.isNoBackgroundLayoutEnabled()) {
          bindingNoBackground?.markerIcon?.background = ContextCompat.getDrawable(context, drawableRes)
        }else{
          binding?.markerIcon?.background = ContextCompat.getDrawable(context, drawableRes)
        }
      }
      ViewType.NO_BACKGROUND -> bindingNoBackground?.markerIcon?.background = ContextCompat.getDrawable(context, drawableRes)
    }
  }

  /**
   * Pushes stored values into the labels directly, without waiting for the observers to become
   * active.
   */
  fun loadSavedLocation() {
    // A missing entry yields the default passed here, which updateLocationLabel swaps for the
    // matching fallback text via ifEmpty.
    val locationRef = AppConfig.usersettings.getString("${AppConfig.currentUserId}_yourlocation", "")!!
    updateLocationLabel(locationRef)
    updateDistanceLabel(AppConfig.getSelectedRadius())
  }

  /**
   * Makes the title visible and fills the location_picker_distance_toolbar template with
   * formatDistance(distance); for example, 0.0 takes formatDistance's fallback branch instead of
   * the given value.
   */
  fun updateDistanceLabel(distance: Double) {
    when (viewType) {
      ViewType.REGULAR -> {
        if(experimentManager.isNoBackgroundLayoutEnabled()) {
          bindingNoBackground?.titleText?.run {
            visibility = View.VISIBLE
            context.getString(R.string.location_picker_distance_toolbar).format(
                formatDistance(
                    distance
                )
            ).also {
              text = it
            }
          }
        }else{
          binding?.titleText?.run {
            visibility = View.VISIBLE
            context.getString(R.string.location_picker_distance_toolbar).format(
                formatDistance(
                    distance
                )
            ).also {
              text = it
            }
          }
        }
      }
      ViewType.NO_BACKGROUND -> {
        bindingNoBackground?.titleText?.run {
          visibility = View.VISIBLE
          context.getString(R.string.location_picker_distance_toolbar).format(
            formatDistance(distance)
          ).also {
            text = it
          }
        }
      }
    }
  }

  /**
   * The outcome depends on AppConfig.getLocationType(): "Your location" and "Selected location"
   * show the picker with cityName, or a default string when it is empty, plus the GPS arrow or map
   * marker; "No selected location" hides the picker, ignores cityName and clears the stored
   * selection; any other value changes nothing.
   */
  fun updateLocationLabel(cityName: String) {
    when (viewType) {
      ViewType.REGULAR -> {
        if(experimentManager.isNoBackgroundLayoutEnabled()) {
          val noBackground = bindingNoBackground
          if (noBackground != null) {
            val state = AppConfig.getLocationType()
            val locationText = noBackground.radiusText
            val markerLayout = noBackground.discoverLocationPicker
            when (state) {
              "Your location" -> {
                markerLayout.visibility = View.VISIBLE
                locationText.text =
                    cityName.ifEmpty { resources.getString(R.string.location_picker_your_location) }
                setLocationIcon(R.drawable.system_icon_gps_arrow)
              }
              "Selected location" -> {
                markerLayout.visibility = View.VISIBLE
                locationText.text =
                    cityName.ifEmpty { resources.getString(R.string.location_picker_chosen_location) }
                setLocationIcon(R.drawable.system_icon_map_marker)
              }
              "No selected location" -> {
                markerLayout.visibility = View.GONE
                AppConfig.setSelectedLocation(null)
              }
            }
          }
        }else {
          val regular = binding
          if (regular != null) {
            val state = AppConfig.getLocationType()
            val locationText = regular.radiusText
            val markerLayout = regular.discoverLocationPicker
            when (state) {
              "Your location" -> {
                markerLayout.visibility = View.VISIBLE
                locationText.text =
                  cityName.ifEmpty { resources.getString(R.string.location_picker_your_location) }
                setLocationIcon(R.drawable.system_icon_gps_arrow)
              }
              "Selected location" -> {
                markerLayout.visibility = View.VISIBLE
                locationText.text =
                    cityName.ifEmpty { resources.getString(R.string.location_picker_chosen_location) }
                setLocationIcon(R.drawable.system_icon_map_marker)
              }
              "No selected location" -> {
                markerLayout.visibility = View.GONE
                AppConfig.setSelectedLocation(null)
              }
            }
          }
        }
      }
      ViewType.NO_BACKGROUND -> {
        val noBackground = bindingNoBackground
        if (noBackground != null) {
          val state = AppConfig.getLocationType()
          val locationText = noBackground.radiusText
          val markerLayout = noBackground.discoverLocationPicker
          when (state) {
            "Your location" -> {
              markerLayout.visibility = View.VISIBLE
              locationText.text =
                  cityName.ifEmpty { resources.getString(R.string.location_picker_your_location) }
              setLocationIcon(R.drawable.system_icon_gps_arrow)
            }
            "Selected location" -> {
              markerLayout.visibility = View.VISIBLE
              locationText.text =
                  cityName.ifEmpty { resources.getString(R.string.location_picker_chosen_location) }
              setLocationIcon(R.drawable.system_icon_map_marker)
            }
            "No selected location" -> {
              markerLayout.visibility = View.GONE
              AppConfig.setSelectedLocation(null)
            }
          }
        }
      }
    }
  }

  // Indexed by the value of the styled attribute
  private enum class ViewType { NO_BACKGROUND, REGULAR }

  companion object {
    /**
     * Read for the user signed in when a location bar is made, so after a change of user the bar
     * shows that user's place and radius.
     */
    val yourLocationKey get() = "${UserDataManager.getUserData().userId}${"_yourlocation"}"
    /**
     * Uses the same per-user scheme as yourLocationKey; the value stored under it is a Long
     * holding Double bits, as read in init.
     */
    val customRadiusKey get() = "${UserDataManager.getUserData().userId}${"_customSelectedRadiusLong"}"
    /**
     * Zero is the stored default, so it is not formatted as is; the replacement depends on
     * q_2.x0(), choosing a DistanceConverter.toKilometers result or 10.0, and both branches pass
     * through q_2.X then q_2.M.
     */
    fun formatDistance(distance: Double): String {
      return if (distance == 0.0) {
        q_2.M(q_2.X(if (q_2.x0()) DistanceConverter.toKilometers(5.0) else 10.0))
      } else {
        q_2.M(q_2.X(distance))
      }
    }

  }

}

// The header bindings name their views after the layout ids; the view reads them by role.
private val DiscoverLocationViewNoBgBinding.titleText: TextView get() = tvChooseRadius
/**
 * The place name therefore lands in tvLocationTitle, and the distance text in tvChooseRadius.
 */
private val DiscoverLocationViewNoBgBinding.radiusText: TextView get() = tvLocationTitle
private val DiscoverLocationViewNoBgBinding.markerIcon: ImageView get() = ivMapMarker
