/*
 * Implements several callbacks over one target, which is cast in each method. A cursor callback
 * marks messages as dropped, a filter delegates matching, a consent callback writes an error
 * report, text changes go to `CardView`, and a feed card can be refreshed.
 */
package com.adyen.checkout.card

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.braze.ui.feed.view.BaseFeedCardView

class CardCallbackAdapter(
    val target: Any?,
) : AdyenTextInputEditText.Listener,
    lf.EntryRegistry.Filter,
    com.braze.models.cards.ICardListener,
    zc.FeatureCheck.Callback,
    be.MessageDatabase.CursorFunction,
    lf.EntryRegistry.Listener {
    override fun apply(a: Any?): Any? {
        val db = target as be.MessageDatabase
        val cur = a as android.database.Cursor
        // Column 0 is read as the int id and column 1 as a string. Each row is recorded with
        // reason `MESSAGE_TOO_OLD`, and an empty cursor records nothing.
        while (cur.moveToNext()) {
            val id = cur.getInt(0)
            val url = cur.getString(1)
            db.recordDropped(id, xd.EventDrop.Reason.MESSAGE_TOO_OLD, url)
        }
        return null
    }

    override fun accept(cfg: nf.ConfigEntry): Boolean {
        val deck = target as hb.EntryFilter
        val cfgList = deck.delegate
        // The match decision comes entirely from the filter's delegate.
        return cfgList.matches(cfg)
    }

    override fun onSelect(cfg: nf.ConfigEntry) {
        // Selections need no handling here.
    }

    override fun onConsent(enabled: Boolean) {
        val message = target as String?
        if (enabled) {
            try {
                val report = fd.ErrorReport(message)
                if (report.reason != null) {
                    if (report.details != null) {
                        val fileName = report.fileName
                        a6.ApiUtils.writeFile(fileName, report.toString())
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onTextChanged(text: android.text.Editable?) {
        CardView.s(target as CardView, text)
    }

    fun refreshBaseFeedCard() {
        val baseFeedCardView = target as BaseFeedCardView
        BaseFeedCardView.b(baseFeedCardView)
    }
}
