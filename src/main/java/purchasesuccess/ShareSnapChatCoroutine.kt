/*
 * Turns the large share image into a URI, wraps it in an ACTION_SEND intent addressed to one
 * Snapchat activity, and posts that intent on the view model's shareIntentEvent.
 */
package purchasesuccess

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareSnapChat(viewModel: PurchaseSuccessViewModel) {
    val storyPath = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_big)

    withContext(Dispatchers.Main) {
        Intent(ACTION_SEND).apply {
            type = "image/*"
            putExtra(EXTRA_STREAM, storyPath)
            // setClassName sets an explicit component, so no other app can receive this intent.
            setClassName("com.snapchat.android", "com.snapchat.android.LandingPageActivity")
        }.also { viewModel.shareIntentEvent.postValue(it) }
    }
}
