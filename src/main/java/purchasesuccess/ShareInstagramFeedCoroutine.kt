/*
 * Builds an image share intent aimed at Instagram's feed share handler and posts it to the view
 * model's shareIntentEvent, where an observer can start it.
 */
package purchasesuccess

import android.content.ComponentName
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareInstagramFeed(viewModel: PurchaseSuccessViewModel) {
    // getImageUri runs before the switch to the main dispatcher, and a null shareHelper throws
    // here.
    val shareInstagramPath = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_small)

    withContext(Dispatchers.Main) {
        Intent(ACTION_SEND).apply {
            type = "image/*"
            putExtra(EXTRA_STREAM, shareInstagramPath)
            setPackage("com.instagram.android")
            // The explicit component means only that activity in that package is targeted.
            component = ComponentName(
                "com.instagram.android",
                "com.instagram.share.handleractivity.ShareHandlerActivity"
            )
        }.also { viewModel.shareIntentEvent.postValue(it) }
    }
}
