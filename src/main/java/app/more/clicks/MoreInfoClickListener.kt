/*
 * Handles clicks for a More-page info entry chosen by the index given at construction. Index 0
 * opens DranoNiaActivity with a slide from the right and no network check. Any other index opens
 * the terms page in a web view, but only when connected, and otherwise shows a connection error.
 */
package app.more.clicks

import android.content.Intent
import android.view.View
import app.auth.isNetworkConnected
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity

public class MoreInfoClickListener(private val fragment: MoreStuffFragment, private val index: Int): View.OnClickListener {

        public override fun onClick(view: View) {
            when (index) {
                0 -> { //Co2e Saved
                    fragment.requireActivity().run {
                        this.startActivity(Intent(this, DranoNiaActivity::class.java))
                        this.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                }
                else -> { //T & C
                    val ctx = fragment.requireContext()
                    if (isNetworkConnected(ctx)) {
                        // The terms URL is read from app settings at click time, so a settings
                        // change takes effect on the next tap.
                        val termsUrl = fragment.viewModel.repository.getAppSettings().termsUrl
                        // "termsAndConditions" labels this web view, and isForItemView is false
                        // here.
                        ActivityNavigator.openWebView(fragment.requireActivity(), "termsAndConditions", termsUrl, title = R.string.webview_terms_and_condition_title, isForItemView = false)
                    } else {
                        fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                    }
                }
            }
        }
    }
