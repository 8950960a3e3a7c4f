package app.auth

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorRes

/** [setStatusBarColor] with the window as receiver: `window.setStatusBarColor(activity, colorId)`. */
fun Window.setStatusBarColor(activity: Activity, @ColorRes colorId: Int) = app.auth.setStatusBarColor(this, activity, colorId)
