/*
 * Extension properties on Activity that find the donation_view views by id. Each read runs
 * findViewById again, so nothing is cached. The !! throws a NullPointerException when the id is
 * missing from the activity's current layout, so these work only after that layout is set.
 */
package kotlinx.android.synthetic.main.donation_view

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/*
 * The views of layout donation_view as the screen reads them, by their ids: what the Kotlin
 * synthetic view accessors gave, written out as lookups on the activity.
 */

val Activity.ibBack: ImageButton get() = findViewById<ImageButton>(R.id.ibBack)!!
val Activity.ibBackContainer: View get() = findViewById<View>(R.id.ibBackContainer)!!
val Activity.titleEnd: View get() = findViewById<View>(R.id.titleEnd)!!
val Activity.donationLogo: ImageView get() = findViewById<ImageView>(R.id.donationLogo)!!
val Activity.donationTitle: TextView get() = findViewById<TextView>(R.id.donationTitle)!!
val Activity.localDescription: TextView get() = findViewById<TextView>(R.id.localDescription)!!
/**
 * bottomNav, bottomNavLayout and bottomNavShadow are typed as plain View, so only View members can
 * be reached through them.
 */
val Activity.bottomNav: View get() = findViewById<View>(R.id.bottomNav)!!
val Activity.bottomNavLayout: View get() = findViewById<View>(R.id.bottomNavLayout)!!
val Activity.bottomNavShadow: View get() = findViewById<View>(R.id.bottomNavShadow)!!
val Activity.btnPositive: Button get() = findViewById<Button>(R.id.btnPositive)!!
