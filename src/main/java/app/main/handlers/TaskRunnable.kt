package app.main.handlers

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.b2_2
import com.app.tgtg.activities.main.MainActivity
import java.io.IOException

class TaskRunnable(val expanded: Boolean, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        val type = kind
        when {
            type == 0 -> {
                val activity = target as MainActivity
                activity.binding!!.alertBanner.clearAnimation()
                // The alert banner always slides back to translationY 0. When expanded, the popup
                // content and shadow move with it.
                val hashSet = arrayListOf<View>(activity.binding!!.alertBanner)
                if (expanded) {
                    hashSet.add(activity.binding!!.alertBannerPopup.svPopupBox)
                    hashSet.add(activity.binding!!.alertBannerPopup.ivTriangle)
                }
                for (view in hashSet) {
                    view.animate().translationY(0f).setInterpolator(LinearInterpolator())
                        .setDuration(400.toLong()).start()
                }
                val hashSet2 = arrayListOf<View>(activity.binding!!.alertBanner)
                if (expanded) {
                    hashSet2.add(activity.binding!!.alertBannerPopup.root)
                }
                val iterator: Iterator<View> = hashSet2.iterator()

                while (iterator.hasNext()) {
                    val view2 = iterator.next()
                    view2.animate().alpha(1.0f).setInterpolator(LinearInterpolator())
                        .setDuration(400.toLong()).withEndAction(b2_2(7, activity)).start()
                }
                val popupContent = activity.binding!!.alertBannerPopup
                popupContent.tvDescription.visibility = 8
                popupContent.ivIcon.visibility = 8
                popupContent.btnAction.visibility = 8
                if (expanded) {
                    // 17 is Gravity.CENTER.
                    popupContent.container.gravity = 17
                    popupContent.root.visibility = 0
                    popupContent.svPopupBox.visibility = 0
                    popupContent.ivTriangle.visibility = 0
                    popupContent.svPopupBox.alpha = 1f
                }
                if (expanded) {
                    config.AppConfig.setAnimatedBanners(true)
                }
            }
            else -> {
                // The installations library's own token refresh (it is not on the class path, and
                // no app code builds this case); kept as the first commit wrote it.
                /*
                val installations = target as fj.b_2
                val bool = expanded
                // The installation state is read while holding the shared lock fj.b_2.m. The extra
                // lock from i0.n_2.a is released in finally even if the read throws.
                val result = synchronized(fj.b_2.m) {
                    val firebaseApp = installations.a
                    firebaseApp.a()
                    val firebaseKey = i0.n_2.a(firebaseApp.a)
                    try {
                        installations.c.c()
                    } finally {
                        firebaseKey?.b()
                    }
                }
                val updatedResult = try {
                    // States 5 and 3 go through h. Every other state is only refreshed through d,
                    // and that happens only when forced or when d.a accepts the result.
                    if (result.f() != 5 && result.f() != 3) {
                        if (!bool && !installations.d.a(result)) {
                            // Nothing here needs refreshing, so the run stops without notifying
                            // anyone.
                            return
                        }
                        installations.d(result)
                    } else {
                        installations.h(result)
                    }
                } catch (e: FirebaseInstallationsException) {
                    installations.i(e)
                    return
                }
                installations.e(updatedResult)
                installations.l(result, updatedResult)
                if (updatedResult.f() == 4) {
                    installations.k(updatedResult.b)
                }

                if (updatedResult.f() == 5) {
                    installations.i(FirebaseInstallationsException())
                } else if (updatedResult.c == 2 || updatedResult.c == 1) {
                    installations.i(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                } else {
                    installations.j(updatedResult)
                }
                */
            }
        }
    }
}
