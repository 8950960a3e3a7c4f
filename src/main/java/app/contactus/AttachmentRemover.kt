/*
 * Click handler that removes one attachment. It drops the attachment's view from the container and
 * the file at the same index, since both lists share one order, then shows the pick-image view
 * again only while fewer than two files remain.
 */
package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class AttachmentRemover(
    val activity: ContactUsActivity,
    val attachmentView: View
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            val index = binding.attachmentsContainer.indexOfChild(attachmentView)
            binding.attachmentsContainer.removeViewAt(index)
            viewModel.attachedFiles.removeAt(index)
            val shouldShowPick = viewModel.attachedFiles.size < 2
            ContactUsActivity.setVisibility(shouldShowPick, binding.ivPickImage)
        }
    }
}
