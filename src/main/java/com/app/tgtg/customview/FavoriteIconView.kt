/*
 * Shows a favourite heart as a pair of images: the left image shows only for non-customized
 * styling, and the right one holds the heart. updateHeartIcon picks one of four heart drawables
 * from isFavorite and isCustomized, may post the change and a bounce to the Activity's UI thread,
 * and then optionally calls h1_2.L(context).
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.h1_2
import com.app.tgtg.R
import app.databinding.ImagePairBinding
import app.auth.findActivity
import app.ui.FavoriteBounceRunnable

class FavoriteIconView(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

  var binding: ImagePairBinding

  /**
   * The layout is inflated without attaching and then added, so the binding is bound to that child
   * view rather than to this LinearLayout.
   */
  init {
    val view =
      LayoutInflater.from(context).inflate(R.layout.favorite_icon_view, this, false)
    addView(view)
    binding = ImagePairBinding.bind(view)
  }

  /**
   * isCustomized follows playHaptics and has no default, so a call that skips playHaptics must
   * pass isCustomized by name.
   */
  fun updateHeartIcon(isFavorite: Boolean, animate: Boolean, playHaptics: Boolean = false, isCustomized : Boolean) {
    val iconBackgroundView = binding.leftIcon
    iconBackgroundView.visibility = if (!isCustomized) View.VISIBLE else View.GONE

    val iconView = binding.rightIcon

    // An active heart uses the _80 drawable when customized and _10 otherwise, and the inactive
    // branch mirrors this; the animate path is reachable only when isFavorite is true, so
    // unfavoriting never bounces.
    if (isFavorite) {
      if (animate) {
        // With an Activity found, the change is posted to its UI thread; without one it is applied
        // on the calling thread; there the heart also bounces (FavoriteBounceRunnable).
        if(findActivity(context) !== null){
            // Update the icon on the UI thread
            findActivity(context)?.runOnUiThread {
              iconView.setBackgroundResource(if (isCustomized) {
                R.drawable.system_icon_heart_active_neutral_80
              }else {
                R.drawable.system_icon_heart_active_neutral_10
              })
            }
            // The bounce is queued after the background change on the same UI thread, so it runs
            // on the new heart; only this branch bounces, so without an Activity the heart changes
            // with no bounce.
            findActivity(context)?.runOnUiThread(FavoriteBounceRunnable(iconView, false))
        }else{
            // show the active heart directly
          iconView.setBackgroundResource(if (isCustomized) {
            R.drawable.system_icon_heart_active_neutral_80
          }else {
            R.drawable.system_icon_heart_active_neutral_10
          })

        }

      } else {
        iconView.setBackgroundResource(if (isCustomized) {
          R.drawable.system_icon_heart_active_neutral_80
        }else {
          R.drawable.system_icon_heart_active_neutral_10
        })

      }
    } else {
      iconView.setBackgroundResource(if (isCustomized) {
        R.drawable.system_icon_heart_inactive_neutral_80
      }else {
        R.drawable.system_icon_heart_inactive_neutral_10
      })

    }

    // Runs on the calling thread after the icon work, whatever the favourite state.
    if (playHaptics) {
      h1_2.L(context)
    }
  }
  companion object {
		const val DEFAULT_STATE = 0
  }

}
