package app.postpurchase.state

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

/**
 * ViewModel for the donation success screen.
 * 
 * Holds the navigation listener and the screen's text content.
 */
class DonationSuccessViewModel : ViewModel() {
    
    /** Navigator for handling user actions */
    var listener: DonationSuccessActivity.Navigator? = null
    
    /** Post-purchase options to display */
    var options: ArrayList<String>? = null
    
    /** Title text */
    var title: String? = null
    
    /** Subtitle text */
    var subtitle: String? = null
}
