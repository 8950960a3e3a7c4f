/*
 * Creates an Instagram "add to story" intent that carries the large share image as its data and
 * publishes it through shareIntentEvent.
 */
package purchasesuccess

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareInstagramStory(viewModel: PurchaseSuccessViewModel) {
    val storyPath = viewModel.shareHelper!!.getImageUri(R.drawable.gfx_meals_save_share_big)

    withContext(Dispatchers.Main) {
        Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(storyPath, "image/*")
            // Read permission lets the receiving app open the image URI, which is set as data
            // rather than as an extra.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setPackage("com.instagram.android")
        }.also { viewModel.shareIntentEvent.postValue(it) }
    }
}
