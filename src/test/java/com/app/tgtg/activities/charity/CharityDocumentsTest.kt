/*
 * Opens a collected charity order from its receipt deep link and follows the document link in its
 * status text. The first open must make exactly one download request. The test then writes a small
 * file at that request's destination, as the system's download manager would, and closes the
 * screen. The second open must find the file and make no new request. @After wipes the local
 * database and logs out, so each test starts from a fresh device.
 */
package com.app.tgtg.activities.charity

import android.app.Activity
import android.app.DownloadManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.openLink
import com.app.tgtg.activities.orderview.paidOrder
import com.app.tgtg.model.remote.user.requests.RedeemCharityOrderRequest
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.forgetDatabase
import testing.idle
import testing.logOut
import testing.login
import testing.screenshot
import testing.tap
import testing.waitFor

/** A collected charity order (opened from its receipt link): its pickup document, opened from the link in its status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CharityDocumentsTest {
    @After
    fun leaveAFreshDevice() { forgetDatabase(); logOut() }

    /** Taps the document link of the order's status; the screen it opens. */
    private fun openPickupDocument(order: Activity): Activity {
        val text = order.findViewById<TextView>(R.id.charityDocumentTxt)!!
        // The link is a ClickableSpan inside the status text, not a view of its own, so it is
        // found by reading spans; text without spans gives an empty array.
        fun links() = (text.text as? Spanned)?.getSpans(0, text.length(), ClickableSpan::class.java).orEmpty()
        // Both the visible text and its span arrive only after the order loads, so the tap waits
        // for both.
        waitFor { text.isShown && links().isNotEmpty() }
        // single() fails the test if the status holds no link or more than one.
        links().single().onClick(text)
        return follow(order)
    }

    @Test
    fun thePickupDocumentIsDownloadedOnceThenReadFromTheDevice() {
        login("charity@example.com")
        val id = paidOrder("2009")
        // Redeeming through the API before opening the order puts it in the collected state, whose
        // status carries the document link.
        runBlocking { ApiClientProvider.getInstance().apiService.redeemCharityOrder(id, RedeemCharityOrderRequest("Anna")) }
        val order = openLink("sampleapp://receipts/details/$id")
        val downloads = shadowOf(order.getSystemService(DownloadManager::class.java))

        val first = openPickupDocument(order)
        assertTrue(first is CharityDocumentsActivity)
        waitFor { downloads.requestCount == 1 }
        // The system's download manager stores the document where the request asks it to.
        val request = (0L..9L).firstNotNullOf { downloads.getRequest(it) }
        val stored = File(shadowOf(request).destination.path!!)
        stored.parentFile!!.mkdirs()
        // A minimal PDF header and end marker are enough for the document to exist at its
        // destination; the shadow never runs the download itself.
        stored.writeBytes("%PDF-1.1\n%%EOF\n".toByteArray())
        tap(first.findViewById(R.id.ivToolbarBack)!!)
        assertTrue(first.isFinishing)

        val second = openPickupDocument(order)
        // Running pending work first means any second request would already be counted before the
        // check.
        idle()
        assertEquals(1, downloads.requestCount)
        screenshot(second, "charity-document")
    }
}
