/*
 * Checks the order DAO and the settings store against an in-memory Room database built from the
 * LocalDatabase class, so the app's database on disk is not touched. One coroutine test inserts
 * two orders, reads them back, changes their state and sync flags, deletes one and stores a
 * setting. The database is closed in finally whatever the outcome.
 */
package com.app.tgtg.gateway.local

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SalesTax
import kotlinx.coroutines.runBlocking
import model.AppEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {

    @Test
    fun ordersRoundTripThroughTheOrderDaoAndSeeStateUpdates() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // In-memory, so its data is gone once it is closed.
        val db = Room.inMemoryDatabaseBuilder(context, LocalDatabase::class.java).build()
        try {
            val dao = db.orderDao()
            // Nested price, tax and picture fields are filled so that the equality check after
            // reading covers how they are stored.
            val first = Order(
                itemName = "Bakery bag",
                packagingOption = PackagingOptions.MUST_BRING_BAG,
                itemCover = Picture("https://example.invalid/c.png", "c1"),
                price = Price("EUR", 2, 495),
                salesTaxes = arrayListOf(SalesTax("VAT", 9.0, Price("EUR", 2, 41))),
                state = OrderState.ACTIVE,
                needsSync = false,
                orderId = "o-1",
            )
            dao.insertOrder(first)
            // The second order goes through saveOrder with only a few fields set, so both write
            // paths are read back.
            dao.saveOrder(Order(itemName = "Fruit box", state = OrderState.ACTIVE, orderId = "o-2"))

            // Sorted because the test does not rely on the order in which getAllOrders returns
            // rows.
            assertEquals(listOf("o-1", "o-2"), dao.getAllOrders().map { it.orderId }.sorted())
            assertEquals(first, dao.getOrder("o-1"))
            assertNull(dao.getOrder("missing"))

            // updateState returns the number of rows changed: 1 for an existing id.
            assertEquals(1, dao.updateState("o-1", OrderState.REDEEMED))
            dao.updateNeedSync("o-1", true)
            val updated = dao.getOrder("o-1")!!
            assertEquals(OrderState.REDEEMED, updated.state)
            assertEquals(true, updated.needsSync)

            // This single call changes the state from ACTIVE to CAPTURED, as the next line checks.
            dao.updateNeedSyncAndMarkAsUsed("o-2", OrderState.CAPTURED, false)
            assertEquals(OrderState.CAPTURED, dao.getOrder("o-2")!!.state)

            dao.deleteByIds(arrayListOf("o-2"))
            // After deleting o-2 by id, only o-1 is left.
            assertEquals(listOf("o-1"), dao.getOrders().map { it.orderId })

            // upsert stores a value under its key, and fetch returns it by the same key.
            db.settingsStore().upsert(AppEvent("alias", "secret"))
            assertEquals("secret", db.settingsStore().fetch("alias"))
        } finally {
            db.close()
        }
    }
}
