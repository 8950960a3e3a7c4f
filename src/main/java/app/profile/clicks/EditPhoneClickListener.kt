/*
 * A View click lambda that opens the phone editor through ProfileActivity.openEditData and ignores
 * the clicked view.
 */
package app.profile.clicks

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import profile.ProfileField

class EditPhoneClickListener(val activity: ProfileActivity) : (View) -> Unit
{
    override fun invoke(view: View)
    {
        ProfileActivity.openEditData(activity, ProfileField.PHONE)
    }
}
