/*
 * Collapses the three outcomes of the Facebook share dialog into one completion callback. The
 * result and error are dropped, so the caller cannot tell the outcomes apart.
 */
package sharing

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * Callback of the Facebook share dialog that runs [onFinished] once the dialog ends, whether the
 * post was shared, cancelled or failed.
 */
class FacebookShareCallback(private val onFinished: () -> Unit) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
        onFinished()
    }

    override fun onCancel() {
        onFinished()
    }

    override fun onError(error: FacebookException) {
        onFinished()
    }
}
