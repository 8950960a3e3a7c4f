/*
 * Backs a contact-support form: it holds the chosen order, topic and reason, offers the user's
 * orders to pick from, turns attached pictures into multipart upload parts and sends the support
 * request. The order list comes from OrderRepository, merging cached and active orders, and is
 * narrowed by the topic in the saved entry data. The picture parts are built in the companion.
 * submitRequest takes the ids of files already uploaded, so uploading comes before submitting. The
 * chosen order and topic are plain mutable fields shared by currentQuestion, submitRequest and
 * isRedeemWindowOver.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.repository.ContactUsRepository
import app.repository.UserRepository

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

import app.auth.TimeFormatter

import order.OrderRepository

import extensions.isNotNullOrEmpty

import contact.ContactReason as ContactOption
import contact.ContactTopic as IssueType
import contact.Question

import com.app.tgtg.model.remote.Order
import app.contactus.ContactUsQuestion
import com.app.tgtg.model.remote.OrderListResult

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.ByteArrayInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URLConnection

class ContactUsViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val itemRepository: AnalyticsManager,
    val contactUsRepository: ContactUsRepository,
    val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Picked attachments, in the order they become parts and numbered file names in
     * toMultipartParts.
     */
    val attachedFiles = arrayListOf<Uri>()
    var issueType: IssueType? = null
    var contactOption: ContactOption? = null
    /**
     * Null means the request is not about an order: submitRequest then sends no order id and
     * currentQuestion builds a message instead of a category.
     */
    var order: Order? = null

    /** The order the request is about, under the name the order picker sets it by. */
    var selectedOrder: Order?
        get() = order
        set(value) {
            order = value
        }

    /**
     * initialLoad delegates to this property, so both names read and write this one value.
     */
    var firstLoad = true

    /** The same flag, under the name the form's first load clears it by. */
    var initialLoad: Boolean by this::firstLoad
    var isSubmitting = false

    var hasPendingUpload = false
    /**
     * What the form is sending now: a request about the chosen order, or a message about none.
     */
    fun currentQuestion(): ContactUsQuestion? =
        ContactUsQuestion(
            if (order != null) ContactUsQuestion.QuestionType.CATEGORY else ContactUsQuestion.QuestionType.MESSAGE,
            issueType,
            order,
        )

    /**
     * [loadOrders] for a caller that drives the coroutine itself with [continuation]: answers the
     * orders, or COROUTINE_SUSPENDED when they come later through the continuation.
     */
    fun getReceipts(continuation: Continuation<Any?>): Any? =
        (suspend { loadOrders() }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Reads "entryData" from the saved state; gives null when the screen was opened without it.
     */
    fun getEntryData(): Question? {
        return savedStateHandle.get<Question?>("entryData")
    }

    /**
     * Cached orders come first, then active and changed ones whose orderId is not yet listed; for
     * example, cached A,B and active B,C give A,B,C. For a delivery-issue entry, only MANUFACTURER
     * orders are returned, unless there are none, in which case the whole merged list is returned.
     */
    suspend fun loadOrders(): java.io.Serializable {
        val migratedOrders = orderRepository.getCachedOrders()
        val orderListResult = OrderListResult(orders = orderRepository.getActiveAndChangedOrders().first)
        val orders = arrayListOf<Order>()
        if (migratedOrders.isNotNullOrEmpty()) {
            orders.addAll(migratedOrders)
        }

        orderListResult?.orders?.also { migratedOrderList ->
            if (migratedOrderList.isNotNullOrEmpty()) {
                // Orders already taken from the stored ones are not listed twice.
                orders.addAll(migratedOrderList.filter { listed -> orders.none { it.orderId == listed.orderId } })
            }
        }
        if (this.getEntryData()?.contactTopic == IssueType.DELIVERY_ISSUE) {
            // An empty filter result falls through, so every merged order is returned.
            orders.filterTo(ArrayList()) { it.orderType == "MANUFACTURER" }.also { ordersToDisplay ->
                if (ordersToDisplay.isNotEmpty()) {
                    return ordersToDisplay
                }
            }
        }
        return orders
    }

    /**
     * Sends the consumer's request: [message] about the chosen order and topic (a general question
     * without a topic), with the pictures uploaded before as [fileIds].
     */
    suspend fun submitRequest(message: String, fileIds: List<String>?): ConsumerSupportResponse {
        // A missing topic is sent as a general consumer question, and the topic goes as its enum
        // name.
        val request = ConsumerSupportRequest(
            message = message,
            orderId = order?.orderId,
            issueType = (issueType ?: IssueType.CONSUMER_GENERAL_QUESTION).name,
            fileIds = fileIds,
            userId = userRepository.getUserInfo().userId,
        )
        val response = contactUsRepository.sendConsumerSupportTicket(request)
        // Logged only after the ticket call returns, so a send that throws logs no completion.
        itemRepository.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        return response
    }

    /**
     * True only when the current time is later than the parsed end of the chosen order's redeem
     * interval.
     */
    fun isRedeemWindowOver(): Boolean {
        if (TimeFormatter.now() > TimeFormatter.parseToMillis(order?.redeemInterval?.intervalEnd)) {
            return true
        }
        return false
    }

    fun hasVerifiedEmail(): Boolean {
        if (!userRepository.getUserSettings().isUserEmailVerified || userRepository.getUserInfo().email.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Thrown by toMultipartParts when a file's bytes are not recognised as PNG, JPEG or BMP.
     */
    class FileNotAllowedException : RuntimeException()

    /**
     * Thrown by toMultipartParts when all attachments together exceed the byte limit.
     */
    class FileTooBigException : RuntimeException()

    companion object {
        @Throws(FileNotFoundException::class)
        fun toMultipartParts(activity: Activity, files: ArrayList<Uri>): ArrayList<MultipartBody.Part> {
            // Sum of the sizes of all files, checked only after every file was read, so an
            // oversized set fails without returning any part.
            var totalFileSize = 0L
            val parts = arrayListOf<MultipartBody.Part>()

            files.forEachIndexed { i, uri ->
                if (uri.getScheme() == ContentResolver.SCHEME_CONTENT) {
                    val inputStream: java.io.InputStream? = activity.contentResolver.openInputStream(uri)
                    if (inputStream != null) {
                        ByteArrayOutputStream(Math.max(8192, inputStream.available()))
                            .also { ContentRequestBody -> inputStream.copyTo(ContentRequestBody) }
                            .let {
                                totalFileSize += it.toByteArray().size
                            }
                    }
                    inputStream?.close()
                } else {
                    totalFileSize += File(uri.path).length()
                }


                // Each file is opened a second time to read the bytes for the upload itself.
                val file = activity.contentResolver.openInputStream(uri)!!
                val buff = ByteArrayOutputStream()
                var read: Int
                val data = ByteArray(1024)
                while (file.read(data).also { read = it } != -1) {
                    buff.write(data, 0, read)
                }
                buff.also { ContentRequestBody ->
                    val byteArray = ContentRequestBody.toByteArray()
                    // The type is guessed from the leading bytes, not from the URI or name; a
                    // stream that gives no guess is rejected just like an unsupported type.
                    URLConnection.guessContentTypeFromStream(ByteArrayInputStream(byteArray))?.let { mimetype ->
                        val fileExtension = when (mimetype) {
                            "image/png" -> {
                                ".png"
                            }
                            "image/jpeg" -> {
                                ".jpg"
                            }
                            "image/bmp" -> {
                                ".bmp"
                            }
                            else -> {
                                throw FileNotAllowedException()
                            }
                        }

                        // The part field is "files" and the file name carries the index; for
                        // example, the third file as a JPEG becomes supportPic2.jpg.
                        byteArray.toRequestBody(mimetype.toMediaTypeOrNull())
                            .also { ContentRequestBody ->
                                MultipartBody.Part.createFormData(
                                    "files",
                                    "supportPic$i$fileExtension",
                                    ContentRequestBody
                                ).also { part ->
                                    parts.add(part)
                                }
                            }
                    } ?: run {
                        throw FileNotAllowedException()
                    }
                }
            }

            // Limit in bytes for all attachments together
            if (totalFileSize > 9500000L) {
                // Raised after all parts are built, so a too-large set of attachments discards
                // every part.
                throw FileTooBigException()
            }
            // Parts follow the order of the given files.
            return parts
        }
    }
}
