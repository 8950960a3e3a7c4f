// Stand-in for Google Play services' OssLicensesMenuActivity (com.google.android.gms:
// play-services-oss-licenses, not served here): the open-source licences screen. The real one
// lists the licences gathered by its build plugin; none are gathered here, so the screen shows
// just its title.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        setContentView(TextView(this).apply { text = activityTitle })
    }

    companion object {
        private var activityTitle: String? = null

        /** The title of the next licences screen opened. */
        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
