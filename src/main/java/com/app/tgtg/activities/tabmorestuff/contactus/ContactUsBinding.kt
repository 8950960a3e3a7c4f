/*
 * Looks up every contact-form view once, when the binding is constructed. Each property uses
 * requireViewById, so a layout lacking any of these ids fails at inflate time instead of on first
 * use. The constructor is private, so instances come only from inflate, which guarantees the root
 * comes from activity_contact_us.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ToolbarBinding
import com.app.tgtg.R

/**
 * Views of layout activity_contact_us: the helper box, the order, topic and reason pickers, the
 * message with its attachments and the send button.
 */
class ContactUsBinding private constructor(val root: LinearLayout) {
    /**
     * The toolbar is an included layout, so it gets its own nested binding over the included root.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(root.requireViewById(R.id.contactUsToolbar))
    val helperBox: LinearLayout = root.requireViewById(R.id.helperBox)
    val helperBoxTitle: TextView = root.requireViewById(R.id.helperBoxTitle)
    val helperBoxDescription: TextView = root.requireViewById(R.id.helperBoxDescription)
    val ivHelperBoxArrow: ImageView = root.requireViewById(R.id.ivHelperBoxArrow)
    val orderPicker: LinearLayout = root.requireViewById(R.id.orderPicker)
    val tvSelectedOrder: TextView = root.requireViewById(R.id.tvSelectedOrder)
    val tvSelectedTopic: TextView = root.requireViewById(R.id.tvSelectedTopic)
    val tvSelectedReason: TextView = root.requireViewById(R.id.tvSelectedReason)
    val etMessage: EditText = root.requireViewById(R.id.etMessage)
    val attachmentsContainer: LinearLayout = root.requireViewById(R.id.attachmentsContainer)
    val ivPickImage: ImageView = root.requireViewById(R.id.ivPickImage)
    val btnSend: Button = root.requireViewById(R.id.btnSend)

    companion object {
        // Inflated with no parent, so the root's XML layout params take effect only once
        // setContentView attaches it. The cast requires the layout's root to be a LinearLayout.
        fun inflate(inflater: LayoutInflater): ContactUsBinding =
            ContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false) as LinearLayout)
    }
}
