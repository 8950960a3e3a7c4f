package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.login.terms.TermsLinkAction
import app.login.terms.ToggleCheckedListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * The consent line of the sign-up screens: a check box and a text whose "terms" and "privacy
 * policy" parts open the selected country's pages. Signing up is possible only while it is
 * checked; [setOnChecked] reports each change.
 */
class TermsConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var selectedCountry: Country? = null
        private set

    private val checkBox = CheckBox(context)
    private val textView = TextView(context)
    private var onChecked: ((Boolean) -> Unit)? = null
    private var thirdPartyMode = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkBox)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        textView.movementMethod = LinkMovementMethod.getInstance()
        checkBox.setOnCheckedChangeListener(ToggleCheckedListener(this, 0))
    }

    fun setCountry(country: Country?) {
        selectedCountry = country
    }

    /** Third-party sign-ups (Google, Facebook) show their own wording of the consent. */
    fun setThirdPartyMode(thirdParty: Boolean) {
        thirdPartyMode = thirdParty
    }

    /** Shows the consent text with the selected country's links, or plain text without one. */
    fun setupView() {
        val country = selectedCountry
        val activity = context as? Activity
        if (country != null && activity != null) {
            setLinks(activity, country.termsUrl.orEmpty(), country.privacyUrl.orEmpty())
        } else {
            setLinks(null, "", "")
        }
    }

    /** Sets the consent text; each link runs [TermsLinkAction] for its url. */
    fun setLinks(activity: Activity?, termsUrl: String, privacyUrl: String) {
        val text = SpannableStringBuilder(
            context.getString(if (thirdPartyMode) R.string.terms_consent_third_party else R.string.terms_consent_prefix)
        )
        appendLink(text, activity, R.string.terms_consent_terms, termsUrl)
        text.append(context.getString(R.string.terms_consent_and))
        appendLink(text, activity, R.string.terms_consent_privacy, privacyUrl)
        textView.text = text
    }

    private fun appendLink(text: SpannableStringBuilder, activity: Activity?, label: Int, url: String) {
        val start = text.length
        text.append(context.getString(label))
        if (activity == null) return
        val urlSpan = URLSpan(url)
        val action = TermsLinkAction(this, activity, urlSpan)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action.invoke()
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    /** Clears the check box, so the consent must be given again. */
    fun reset() {
        checkBox.isChecked = false
        onChecked?.invoke(false)
    }

    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
    }

    fun onConsentChecked(checked: Boolean) {
        onChecked?.invoke(checked)
    }
}
