/*
 * Runs the contact form. onCreate wires the pickers, message field and attachment controls to
 * listener objects that call back into the public methods here, then either opens the message-only
 * form or loads orders through InitUiCoroutine. Each choice of order, topic or reason is written
 * both to the view model, which sends it, and to the entryData Question, which restores it.
 * Sending goes through submit and then SendRequestCoroutine. submitCategoryRequest and
 * submitMessageRequest, which the companion also exposes to continuation-driven callers, run
 * inside sendWithAttachments. The view model's isSubmitting flag blocks a second send and keeps
 * the send button disabled while a request runs.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.auth.isNetworkConnected
import app.contactus.AttachmentRemover
import app.contactus.BackPressListener
import app.contactus.ConfirmationPopup
import app.contactus.InitUiCoroutine
import app.contactus.MessageTextListener
import app.contactus.OrderSpinnerListener
import app.contactus.ReasonSpinnerClick
import app.contactus.SendConfirmationCoroutine
import app.contactus.SendRequestCoroutine
import app.contactus.TopicSpinnerListener
import app.ui.ConfirmPopupBuilder
import app.ui.LoadingPopup
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import contact.ContactReason
import contact.ContactTopic
import contact.ContactUserType
import contact.Question
import extensions.setOnClick
import id.isHttpError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pa.ContactFormItem
import pa.ContactOptionItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The contact form. It is opened with a [Question] as "entryData" (what the request is about and,
 * for an order, which one); the user picks the order, topic and reason, writes a message and may
 * attach up to two pictures. A consumer's request goes to consumer support, which may answer with
 * an automatic refund offer (then [AutoRefundActivity] follows); a store's request goes to
 * business support. Result 1002 tells the caller that the request was handled.
 */
class ContactUsActivity : BaseActivity() {

    val viewModel: ContactUsViewModel by viewModels()

    lateinit var binding: ContactUsBinding

    /** The open picker (orders, topics or reasons); cancelled once a choice is made. */
    lateinit var dialog: Dialog

    /**
     * Topic and reason adapters are built on first use of their picker and reused afterwards.
     * orderAdapter is not assigned in this class, and while it is null the order picker does not
     * open.
     */
    var orderAdapter: OrderSpinnerAdapter? = null
    var topicAdapter: TopicSpinnerAdapter? = null
    var reasonAdapter: ReasonSpinnerAdapter? = null

    private var loadingPopup: LoadingPopup? = null
    private val confirmationPopup by lazy { ConfirmationPopup(this) }

    /**
     * Falls back to an empty Question when the view model has none, so entryData is never null.
     * Every later read and write goes to this one lazily created instance.
     */
    private val entryData: Question by lazy { viewModel.getEntryData() ?: Question() }

    /**
     * GetContent yields null when the user leaves the picker without choosing, and then nothing is
     * attached.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addAttachment(it) }
    }

    // A refund offer answered on the next screen ends the request there: result 1002 is passed on.
    private val autoRefund = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1002 && !isFinishing && !isDestroyed) {
            setResult(1002)
            finishWithTransition()
        }
    }

    /**
     * Enabled from the start and always finishes. The confirmation popup is dismissed first so its
     * window is not left attached to a finishing activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (confirmationPopup.isShowing) {
                confirmationPopup.dismiss()
            }
            finishWithTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before any picker can open, so showSpinner can always cancel the previous dialog
        // without a null or lateinit check.
        dialog = NoDialog()
        applyMargins()
        // Added without a lifecycle owner, so it stays registered until the explicit remove() in
        // onDestroy.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.titleText.setText(R.string.contact_us_toolbar_title)
        binding.toolbar.backButton.setOnClick(BackPressListener(this))
        binding.tvSelectedOrder.setOnClick(OrderSpinnerListener(this))
        binding.tvSelectedTopic.setOnClick(TopicSpinnerListener(this))
        binding.tvSelectedReason.setOnClick(ReasonSpinnerClick(this))
        binding.ivPickImage.setOnClick { pickImage.launch("image/*") }
        // A new MessageTextListener is built for every text change and given the edited text. A
        // null Editable is skipped.
        binding.etMessage.doAfterTextChanged { it?.let { text -> MessageTextListener(this).invoke(text) } }
        binding.btnSend.setOnClick { submit() }

        // The entry data holds the form's choices (at first those it was opened with); the user
        // can still change them, and a recreated screen shows them again.
        viewModel.attachedFiles.forEach { addAttachmentView(it) }
        // && binds tighter than ||, so a business user always gets the message form. A consumer
        // gets it only outside order mode with the STORE_SUGGESTION topic. A consumer in order
        // mode with that topic loads the orders instead.
        if (entryData.userType == ContactUserType.BUSINESS || !entryData.isOrderMode && entryData.contactTopic == ContactTopic.STORE_SUGGESTION) {
            entryData.topic?.let { selectTopic(it) }
            openEmailForm()
        } else {
            refreshContactUs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback was added without an owner, so it must be removed here or it would outlive
        // the activity.
        backPressedCallback.remove()
        // Hides any loading popup still showing so its window does not outlive the activity.
        loadingPopup?.hideLoading()
        // Guards a destroy that happens before onCreate reached the dialog assignment.
        if (::dialog.isInitialized) {
            dialog.cancel()
        }
    }

    fun viewModel(): ContactUsViewModel = viewModel

    /**
     * Runs on lifecycleScope, so the job is cancelled when the activity is destroyed. It is public
     * so the helper listener and coroutine objects can start work tied to this screen.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

    /**
     * Loads the user's orders for the order picker and restores the form's choices from the entry
     * data (InitUiCoroutine). Without orders the form asks a general question only.
     */
    fun refreshContactUs() {
        showProgress(true)
        // The handler only sees exceptions that escape the launched block. It removes the progress
        // shown just above and reports the error.
        val onError = CoroutineExceptionHandler { _, e ->
            hideProgress()
            postErrorToMain(e)
        }
        // The InitUiCoroutine instance, built with this activity and entryData, is run directly as
        // the launched block on the main-thread lifecycle scope.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(onError, block = InitUiCoroutine(this, entryData, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The message-only form: no order to choose, only the text and pictures. */
    fun openEmailForm() {
        setOrderPickerVisible(false)
        // A topic already set, whether chosen by the user or restored, is kept. Only a missing one
        // gets the default for the user type.
        if (viewModel.issueType == null) {
            viewModel.issueType = if (entryData.userType == ContactUserType.BUSINESS) ContactTopic.BUSINESS_QUESTION else ContactTopic.CONSUMER_GENERAL_QUESTION
        }
        binding.etMessage.requestFocus()
    }

    /** A contact option picked from the options list: its message goes through the form. */
    fun onContactOptionClicked(option: ContactOptionItem) {
        openEmailForm()
    }

    /** The options list's contact-form row. */
    fun onContactFormClicked(form: ContactFormItem) {
        openEmailForm()
    }

    /**
     * The helper box is hidden and shown together with the order picker.
     */
    fun setOrderPickerVisible(visible: Boolean) {
        setVisibility(visible, binding.orderPicker)
        setVisibility(visible, binding.helperBox)
    }

    /**
     * Makes the helper box visible even when the order picker is hidden.
     */
    fun showHelperText(@StringRes text: Int) {
        binding.helperBoxDescription.setText(text)
        binding.helperBox.visibility = View.VISIBLE
    }

    /**
     * Opens a picker: [kind] 3 lists the orders, 2 the topics and 1 the reasons.
     */
    fun showSpinner(@StringRes title: Int, kind: Int) {
        val adapter: ArrayAdapter<*> = when (kind) {
            // Without loaded orders the order picker silently does not open. The topic and reason
            // pickers list every enum constant in declaration order.
            3 -> orderAdapter ?: return
            2 -> topicAdapter ?: TopicSpinnerAdapter(this, *ContactTopic.values()).also { topicAdapter = it }
            else -> reasonAdapter ?: ReasonSpinnerAdapter(this, *ContactReason.values()).also { reasonAdapter = it }
        }
        // The previous picker, or the NoDialog placeholder, is cancelled before the reference is
        // replaced, so at most one picker is ever open.
        dialog.cancel()
        dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setAdapter(adapter) { _, position ->
                when (kind) {
                    // A topic or reason picked here is marked as confirmed by the user. An order
                    // goes through onOrderSelected, which may pick a topic automatically without
                    // confirming it.
                    3 -> orderAdapter?.getItem(position)?.let { onOrderSelected(it) }
                    2 -> topicAdapter?.getItem(position)?.let { selectTopic(it); confirmTopic() }
                    else -> reasonAdapter?.getItem(position)?.let { selectReason(it); confirmReason(true) }
                }
                // By click time the dialog property refers to this picker, so the picker closes
                // itself.
                dialog.cancel()
            }
            .create()
        dialog.show()
    }

    fun onOrderSelected(order: Order) {
        viewModel.order = order
        entryData.order = order
        showOrder(order)
        showOrderDetails(true, true)
        // Orders of manufacturers are delivered, so their problems are delivery issues.
        if (viewModel.issueType == null || viewModel.issueType == ContactTopic.CONSUMER_GENERAL_QUESTION) {
            // For example, with no topic yet, a "MANUFACTURER" order selects DELIVERY_ISSUE and
            // any other order type selects BAD_ORDER_EXPERIENCE. A topic other than the general
            // question, set earlier, is left alone.
            selectTopic(if (order.orderType == "MANUFACTURER") ContactTopic.DELIVERY_ISSUE else ContactTopic.BAD_ORDER_EXPERIENCE)
        }
    }

    fun showOrder(order: Order) {
        // Missing names are skipped: store "Bakery" with no item name shows "Bakery", and with
        // item "Bag" it shows "Bakery - Bag". The picker rows use the same format.
        binding.tvSelectedOrder.text = listOfNotNull(order.storeName, order.itemName).joinToString(" - ")
    }

    fun selectTopic(topic: ContactTopic) {
        // The view model copy is what gets sent; the entryData copy is what a recreated form
        // restores.
        viewModel.issueType = topic
        entryData.topic = topic
        showTopic(topic)
    }

    fun showTopic(topic: ContactTopic) {
        binding.tvSelectedTopic.setText(topicText(topic))
    }

    /** The topic was chosen by the user, so a recreated form keeps it. */
    fun confirmTopic() {
        entryData.topicConfirmed = true
    }

    fun selectReason(reason: ContactReason) {
        // contactOption feeds composeMessage; entryData.reason also decides the follow-up path
        // after a consumer send.
        viewModel.contactOption = reason
        entryData.reason = reason
        showReason(reason)
    }

    fun showReason(reason: ContactReason) {
        binding.tvSelectedReason.setText(reasonText(reason))
    }

    /** The reason was chosen by the user, so a recreated form keeps it. */
    fun confirmReason(animate: Boolean) {
        entryData.reasonConfirmed = true
    }

    /**
     * With a chosen order ([show]) the topic and reason fields appear under it; the form shows no
     * animation, whatever [animate] asks.
     */
    fun showOrderDetails(show: Boolean, animate: Boolean) {
        // orderConfirmed mirrors whether the topic and reason fields are visible.
        entryData.orderConfirmed = show
        setVisibility(show, binding.tvSelectedTopic)
        setVisibility(show, binding.tvSelectedReason)
    }

    /** The send button is enabled only while the message holds text and nothing is being sent. */
    fun updateMessage(isBlank: Boolean) {
        // For example, text "Hi" with no send running enables the button, and the same text during
        // a send keeps it disabled.
        binding.btnSend.isEnabled = !isBlank && !viewModel.isSubmitting
    }

    /**
     * With every attachment removed, the pick button is shown again, since the two-picture limit
     * no longer applies.
     */
    fun clearForm() {
        binding.etMessage.setText("")
        binding.attachmentsContainer.removeAllViews()
        viewModel.attachedFiles.clear()
        setVisibility(true, binding.ivPickImage)
    }

    private fun addAttachment(uri: Uri) {
        // The Uri goes into the list first, so the count read in addAttachmentView already
        // includes it.
        viewModel.attachedFiles.add(uri)
        addAttachmentView(uri)
    }

    private fun addAttachmentView(uri: Uri) {
        // Serves both new picks and attachments restored from the view model in onCreate.
        // ATTACHMENT_SIZE is passed to LayoutParams, so it is in pixels.
        val preview = ImageView(this)
        preview.layoutParams = LinearLayout.LayoutParams(ATTACHMENT_SIZE, ATTACHMENT_SIZE)
        preview.setImageURI(uri)
        preview.setOnClick(AttachmentRemover(this, preview))
        // For example, after the second picture the list size is 2, 2 < 2 is false, and the pick
        // button is hidden.
        binding.attachmentsContainer.addView(preview)
        // At most two pictures can be attached.
        setVisibility(viewModel.attachedFiles.size < 2, binding.ivPickImage)
    }

    fun showProgress(show: Boolean = true) {
        if (show) {
            // One LoadingPopup is created on first use and reused for every later load.
            val popup = loadingPopup ?: LoadingPopup(this).also { loadingPopup = it }
            popup.showAtAnchor(binding.root)
        } else {
            loadingPopup?.hideLoading()
        }
    }

    fun hideProgress() = showProgress(false)

    /** While loading, the progress is shown and the form cannot be sent again. */
    fun setLoading(loading: Boolean) {
        // The flag is set before updateMessage reads it, so the send button reflects the new state
        // immediately.
        viewModel.isSubmitting = loading
        showProgress(loading)
        updateMessage(binding.etMessage.text.toString().isBlank())
    }

    fun finishSubmit() {
        setLoading(false)
    }

    fun showConfirmationPopup(state: Int) {
        confirmationPopup.showState(state)
    }

    fun postErrorToMain(error: Throwable) {
        app.auth.postErrorToMain(this, error)
    }

    private fun submit() {
        val message = binding.etMessage.text.toString()
        // Ignores a blank message and a second tap while a request is running.
        if (message.isBlank() || viewModel.isSubmitting) {
            return
        }
        // When offline, only a toast appears; loading is never started, so the form stays usable.
        if (!isNetworkConnected(this)) {
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
            return
        }
        // isSubmitting is set before the coroutine starts, so a second tap in the meantime is
        // rejected by the check above.
        setLoading(true)
        // Failures of the request itself are turned into a popup or an error by the coroutine.
        launch { SendRequestCoroutine(this@ContactUsActivity).invoke() }
    }

    /** Sends the request about the chosen order. */
    suspend fun submitCategoryRequest() {
        sendWithAttachments { sendConsumerRequest(binding.etMessage.text.toString()) }
    }

    /**
     * Sends a message that is about no order: a store's question or a store suggestion goes to
     * business support, a consumer's general question to consumer support.
     */
    suspend fun submitMessageRequest() {
        val message = binding.etMessage.text.toString()
        sendWithAttachments {
            val topic = viewModel.issueType
            // For example, a consumer with topic STORE_SUGGESTION goes to business support, and a
            // consumer with CONSUMER_GENERAL_QUESTION or no topic goes to consumer support.
            if (entryData.userType == ContactUserType.BUSINESS || topic == ContactTopic.STORE_SUGGESTION || topic == ContactTopic.BUSINESS_QUESTION) {
                sendBusinessRequest(message)
            } else {
                sendConsumerRequest(message)
            }
        }
    }

    /** Pictures that can not be sent end in the attachment popup; the form is usable again after. */
    private suspend fun sendWithAttachments(send: suspend () -> Unit) {
        // Only the two attachment exceptions are caught here. Any other exception leaves this
        // method before finishSubmit, so the loading state stays set unless the caller resets it.
        try {
            send()
        } catch (e: ContactUsViewModel.FileTooBigException) {
            showAttachmentError()
        } catch (e: ContactUsViewModel.FileNotAllowedException) {
            showAttachmentError()
        }
        finishSubmit()
    }

    private suspend fun sendConsumerRequest(message: String) {
        val files = viewModel.attachedFiles
        // Upload happens only when pictures are attached. Reading the Uris into multipart parts
        // runs on the IO dispatcher, and a null upload response leaves fileIds null, just like no
        // attachments.
        val fileIds = if (files.isEmpty()) {
            null
        } else {
            val parts = withContext(Dispatchers.IO) { ContactUsViewModel.toMultipartParts(this@ContactUsActivity, files) }
            (viewModel.contactUsRepository.uploadFiles(parts) as SupportPictureUploadResponse?)?.fileIds
        }
        // Sent only after the upload so the returned file ids go with the request. The form is
        // cleared only once this call has returned.
        val response = viewModel.submitRequest(composeMessage(message), fileIds)
        clearForm()
        val email = viewModel.userRepository.getUserInfo().email
        // A follow-up on an earlier request (whose refund, if any, was offered then) is confirmed
        // instead.
        if (entryData.reason == ContactReason.MISSED_COLLECTION_CONTACT_AGAIN && !email.isNullOrBlank()) {
            askFollowUpConfirmation(email)
        } else if (response.refundingUuid != null) {
            openAutoRefund(response)
        } else {
            showConfirmationPopup(2)
            // Set right after showing, so closing the popup finishes the screen with result 1002.
            confirmationPopup.dismissAction = Runnable {
                setResult(1002)
                finishWithTransition()
            }
        }
    }

    private suspend fun sendBusinessRequest(message: String) {
        // The subject is the topic's text, with BUSINESS_QUESTION when no topic is set.
        val request = BusinessSupportRequest(
            message = composeMessage(message),
            subject = getString(topicText(viewModel.issueType ?: ContactTopic.BUSINESS_QUESTION)),
            userId = viewModel.userRepository.getUserInfo().userId,
        )
        viewModel.contactUsRepository.sendBusinessSupportTicket(request)
        // Logged only after the ticket call returns, so a failed send records no completion.
        viewModel.itemRepository.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        clearForm()
        showConfirmationPopup(2)
        confirmationPopup.dismissAction = Runnable {
            setResult(1002)
            finishWithTransition()
        }
    }

    /** The reason and the debug note of the entry go with the message, ahead of the user's text. */
    private fun composeMessage(message: String): String {
        // The allergy note is also added. For example, reason OTHER, allergies and debugInfo "abc"
        // give the reason text, the allergy text and "[abc]" on three lines, then a blank line,
        // then the message. With no notes the message is sent unchanged.
        val reason = viewModel.contactOption?.let { getString(reasonText(it)) }
        val notes = listOfNotNull(
            reason,
            if (entryData.hasAllergies) getString(R.string.contact_us_reason_allergic_to_order) else null,
            entryData.debugInfo?.let { "[$it]" },
        )
        return if (notes.isEmpty()) message else notes.joinToString("\n") + "\n\n" + message
    }

    /**
     * A follow-up was sent: the user confirms [email] as the address support's further messages
     * go to, and the confirmation is sent.
     */
    private fun askFollowUpConfirmation(email: String) {
        // Only the positive button sends the confirmation. Closing the popup any other way leaves
        // the form open.
        ConfirmPopupBuilder(this).apply {
            setTitle(R.string.contact_us_follow_up_confirm_title)
            description = getString(R.string.contact_us_follow_up_confirm_description, email)
            setPositiveText(R.string.contact_us_follow_up_confirm_btn)
            setPositiveBtnAction { sendConfirmation(email) }
            show()
        }
    }

    /** Confirms [email] for support's further messages; a popup tells it is done. */
    fun sendConfirmation(email: String) {
        // The SendConfirmationCoroutine instance is run directly as the block on this activity's
        // lifecycle scope.
        @Suppress("UNCHECKED_CAST")
        launch(SendConfirmationCoroutine(this, email, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun openAutoRefund(response: ConsumerSupportResponse) {
        val intent = Intent(this, AutoRefundActivity::class.java)
        // putExtra accepts the response object, so ConsumerSupportResponse is Parcelable or
        // Serializable. AutoRefundActivity reads it under "supportTicketResponse".
        intent.putExtra("supportTicketResponse", response)
        autoRefund.launch(intent)
        // Slides forward into the refund screen; finishWithTransition uses the matching backward
        // slide.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * The same message is shown for a file that is too big and for one that is not allowed.
     */
    private fun showAttachmentError() {
        ConfirmPopupBuilder(this).apply {
            setTitle(R.string.contact_us_error_submit_invalid_attachment)
            setDescription(R.string.contact_us_error_submit_failure_files_too_big)
            setPositiveText(R.string.contact_us_error_submit_popup_okay_btn)
            show()
        }
    }

    private fun finishWithTransition() {
        finish()
        // Called right after finish(), so the backward slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /** Lists the orders by store and item name. */
    inner class OrderSpinnerAdapter(context: Context, orders: Array<Order>) :
        ArrayAdapter<Order>(context, android.R.layout.simple_list_item_1, orders) {
        /**
         * ArrayAdapter would show Order.toString(); the row is rewritten in the same "store -
         * item" format as the selected order field.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            getItem(position)?.let { order ->
                view.text = listOfNotNull(order.storeName, order.itemName).joinToString(" - ")
            }
            return view
        }
    }

    /**
     * Rows show the topic's string resource rather than the enum name.
     */
    inner class TopicSpinnerAdapter(context: Context, vararg topics: ContactTopic) :
        ArrayAdapter<ContactTopic>(context, android.R.layout.simple_list_item_1, topics) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            getItem(position)?.let { view.setText(topicText(it)) }
            return view
        }
    }

    /**
     * Rows show the reason's string resource rather than the enum name.
     */
    inner class ReasonSpinnerAdapter(context: Context, vararg reasons: ContactReason) :
        ArrayAdapter<ContactReason>(context, android.R.layout.simple_list_item_1, reasons) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            getItem(position)?.let { view.setText(reasonText(it)) }
            return view
        }
    }

    /** Stands for "no picker open" so the dialog can always be cancelled. */
    private inner class NoDialog : Dialog(this@ContactUsActivity)

    companion object {
        private const val ATTACHMENT_SIZE = 240

        /**
         * GONE rather than INVISIBLE, so hidden views take no room in the layout.
         */
        fun setVisibility(visible: Boolean, view: View) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Lets helper objects that only hold the activity reach the instance setLoading.
         */
        fun setLoading(activity: ContactUsActivity, loading: Boolean) = activity.setLoading(loading)

        /**
         * [submitCategoryRequest] for a caller that drives the coroutine itself with
         * [continuation]; answers COROUTINE_SUSPENDED while the request is on its way.
         */
        fun handleConsumerSupport(activity: ContactUsActivity, continuation: Continuation<Any?>): Any? =
            (suspend { activity.submitCategoryRequest() }).startCoroutineUninterceptedOrReturn(continuation)

        /** [submitMessageRequest] for a caller that drives the coroutine itself. */
        fun handleBusinessSupport(activity: ContactUsActivity, continuation: Continuation<Any?>): Any? =
            (suspend { activity.submitMessageRequest() }).startCoroutineUninterceptedOrReturn(continuation)

        /**
         * An exhaustive when over the enum, so adding a ContactTopic constant fails to compile
         * until it gets a string here.
         */
        @StringRes
        fun topicText(topic: ContactTopic): Int = when (topic) {
            ContactTopic.BAD_ORDER_EXPERIENCE -> R.string.contact_us_topic_bad_order_experience
            ContactTopic.DELIVERY_ISSUE -> R.string.contact_us_topic_delivery_issue
            ContactTopic.STORE_SUGGESTION -> R.string.contact_us_topic_store_suggestion
            ContactTopic.CONSUMER_GENERAL_QUESTION -> R.string.contact_us_topic_general_question
            ContactTopic.BUSINESS_QUESTION -> R.string.contact_us_topic_business_question
        }

        /**
         * Also exhaustive: every ContactReason constant needs a string here for the code to
         * compile.
         */
        @StringRes
        fun reasonText(reason: ContactReason): Int = when (reason) {
            ContactReason.STORE_CLOSED -> R.string.contact_us_reason_store_closed
            ContactReason.ALLERGIC_TO_ORDER -> R.string.contact_us_reason_allergic_to_order
            ContactReason.MISSED_COLLECTION_WINDOW -> R.string.contact_us_reason_missed_collection_window
            ContactReason.MISSED_COLLECTION_CONTACT_AGAIN -> R.string.contact_us_reason_contact_again
            ContactReason.DELIVERY_PROBLEM -> R.string.contact_us_reason_delivery_problem
            ContactReason.OTHER -> R.string.contact_us_reason_other
        }
    }
}
