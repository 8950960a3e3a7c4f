/*
 * Provides the concrete Room database. createOpenHelper builds an open helper whose callback
 * creates, drops, opens and validates the three tables. The DAO getters create each DAO once and
 * cache it. The CREATE statements and expectedTables describe the same schema twice, once as SQL
 * and once as TableInfo, and onValidateSchema checks the file against the TableInfo form after a
 * migration. The invalidation tracker watches the same three tables that clearAllTables empties.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.order.BiodataDaoImpl
import app.order.DaoOrder
import app.order.ImpressionDao
import app.order.ImpressionDaoImpl
import app.order.OrderDaoImpl
import app.order.SettingsStore

/**
 * What Room's annotation processor would generate for [LocalDatabase]: the schema (version
 * 1), its identity hash, schema validation after migrations, the invalidation tracker over
 * the three tables and the DAO instances, each made once.
 */
class LocalDatabase_Impl : LocalDatabase() {
    /**
     * Volatile, so the unlocked first read in each getter sees a DAO that another thread has
     * published.
     */
    @Volatile
    private var _orderDao: DaoOrder? = null

    @Volatile
    private var _impressionDao: ImpressionDao? = null

    @Volatile
    private var _settingsStore: SettingsStore? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper uses VERSION to choose between create, migrate and open, and compares the
        // hash stored in the file with the two hashes passed below; a match with either is
        // accepted, and here both are the same.
        val openHelperCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            // Runs only for a new file; IF NOT EXISTS means a statement does not fail when it
            // meets an existing table.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_ORDERS)
                db.execSQL(CREATE_IMPRESSIONS)
                db.execSQL(CREATE_BIODATA)
            }

            // Used when Room falls back to a destructive migration: every table is dropped, then
            // the registered callbacks are told.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `orders`")
                db.execSQL("DROP TABLE IF EXISTS `impressions`")
                db.execSQL("DROP TABLE IF EXISTS `biodata`")
                // mCallbacks is null when the builder registered no callbacks, hence the safe
                // call.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Stored before the tracker and the user callbacks run, so both see the open
                // database.
                mDatabase = db
                // Sets up the tracker on this connection, so later writes to the three tables can
                // be observed.
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Room's usual pre-migration step; this schema has no FTS tables, so there are no
                // such triggers to remove.
                dropFtsSyncTriggers(db)
            }

            // Left empty because there are no FTS triggers or views to rebuild after a migration.
            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Tables are checked in list order, and the first mismatch ends the check.
                for (expected in expectedTables()) {
                    // TableInfo.read gets the columns, foreign keys and indices as the file
                    // actually has them.
                    val existing = TableInfo.read(db, expected.name)
                    // TableInfo equality compares name, columns, foreign keys and indices; e.g. a
                    // migrated orders table whose quantity column became NOT NULL no longer equals
                    // col("quantity", "INTEGER", false), and validation fails.
                    if (expected != existing) {
                        // An invalid result makes Room abort the open with this text, which shows
                        // both the expected and the found table.
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "${expected.name}(${expected.name}).\n Expected:\n$expected\n Found:\n$existing",
                        )
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // The platform helper gets the database name and this callback; the factory taken from the
        // config decides which SQLite implementation opens the file.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelperCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no database views, so both maps are empty.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        // Observers can be registered only on these three table names.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "orders", "impressions", "biodata")
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // The three deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction()
            // No foreign keys tie the tables together, so the order of the deletes does not
            // matter.
            db.execSQL("DELETE FROM `orders`")
            db.execSQL("DELETE FROM `impressions`")
            db.execSQL("DELETE FROM `biodata`")
            super.setTransactionSuccessful()
        } finally {
            // Runs whether the deletes succeeded or not; without setTransactionSuccessful the
            // transaction is rolled back.
            super.endTransaction()
            // A full WAL checkpoint writes the pending pages into the main file before VACUUM
            // rebuilds it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside
            // a caller's transaction that is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each DAO declares no required type converters, so Room expects none from the builder.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        DaoOrder::class.java to emptyList(),
        ImpressionDao::class.java to emptyList(),
        SettingsStore::class.java to emptyList(),
    )

    /**
     * There are no auto-migrations, so there are no specs to supply.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    /**
     * Double-checked: the unlocked read serves later calls, and the locked read stops two first
     * callers from making two DAOs.
     */
    override fun orderDao(): DaoOrder =
        _orderDao ?: synchronized(this) { _orderDao ?: OrderDaoImpl(this).also { _orderDao = it } }

    override fun impressionDao(): ImpressionDao =
        _impressionDao ?: synchronized(this) { _impressionDao ?: ImpressionDaoImpl(this).also { _impressionDao = it } }

    /**
     * settingsStore is backed by BiodataDaoImpl; all three getters lock on this database object.
     */
    override fun settingsStore(): SettingsStore =
        _settingsStore ?: synchronized(this) { _settingsStore ?: BiodataDaoImpl(this).also { _settingsStore = it } }

    companion object {
        /**
         * Room compares this with the version stored in the file to choose between create, migrate
         * and open.
         */
        const val VERSION = 1

        /**
         * Room writes this hash into a new file and compares it with the stored one on every open.
         */
        const val IDENTITY_HASH = "0bad2862c02c1d9f0d3da6da321f2291"

        const val LEGACY_HASH = "0bad2862c02c1d9f0d3da6da321f2291"

        /** Orders keyed by orderId; embedded objects are flattened into prefixed columns. */
        const val CREATE_ORDERS =
            "CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT, `isRated` INTEGER NOT NULL, `canBeRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `storeTimeZone` TEXT, `salesTaxes` TEXT, `quantity` INTEGER, `overallRating` INTEGER, `receiptId` TEXT, `state` TEXT, `storeBranch` TEXT, `storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `wouldBuyAgain` INTEGER, `isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, `showSalesTaxes` INTEGER NOT NULL, `orderType` TEXT, `pickupWindowChanged` INTEGER NOT NULL, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL, `hasCollectionStateChanged` INTEGER NOT NULL, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `excl_tax_currency` TEXT, `excl_tax_decimals` INTEGER, `excl_tax_minorUnits` INTEGER, `incl_tax_currency` TEXT, `incl_tax_decimals` INTEGER, `incl_tax_minorUnits` INTEGER, `total_tax_currency` TEXT, `total_tax_decimals` INTEGER, `total_tax_minorUnits` INTEGER, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, `user_address_name` TEXT, `user_address_email` TEXT, `user_address_phoneCountryCode` TEXT, `user_address_phone` TEXT, `user_address_address1` TEXT, `user_address_address2` TEXT, `user_address_city` TEXT, `user_address_state` TEXT, `user_address_postalCode` TEXT, `user_address_country` TEXT, `user_address_streetName` TEXT, `user_address_houseNumber` TEXT, `user_address_houseNumberAddition` TEXT, `additional_order_details_charityItemDescription` TEXT, `additional_order_details_manifestUrl` TEXT, `additional_order_details_nameOfRedeemer` TEXT, `additional_order_details_pickupDocumentHasBeenGenerated` INTEGER, `additional_order_details_redeemedAt` TEXT, `orderId` TEXT NOT NULL, PRIMARY KEY(`orderId`))"

        /**
         * AUTOINCREMENT on id makes SQLite hand out ever-increasing ids and never reuse one after
         * a delete.
         */
        const val CREATE_IMPRESSIONS =
            "CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT, `timeStampUtc` TEXT, `timeStampLocal` TEXT, `itemId` TEXT, `contextType` TEXT, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        /**
         * One row per id, as the primary key enforces; a second insert with the same id conflicts.
         */
        const val CREATE_BIODATA =
            "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT, PRIMARY KEY(`id`))"

        /**
         * primaryKeyPosition 0 puts the column outside the key, and 1 makes it the first key
         * column; e.g. `orderId` TEXT NOT NULL with PRIMARY KEY(`orderId`) becomes col("orderId",
         * "TEXT", true, 1).
         */
        private fun col(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int = 0) =
            TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

        /**
         * Columns are keyed by name, so their order in the list does not matter, and the empty
         * sets declare no foreign keys or indices; each table listed below has to match its CREATE
         * statement column for column, or validation fails.
         */
        private fun table(name: String, vararg columns: TableInfo.Column) =
            TableInfo(name, columns.associateBy { it.name }, HashSet(), HashSet())

        /** The tables as the entities define them, compared with the file after a migration. */
        fun expectedTables(): List<TableInfo> = listOf(
            table(
                "orders",
                    col("cancelUntil", "TEXT", false),
                    col("confirmationEmail", "TEXT", false),
                    col("foodHandlingInstruction", "TEXT", false),
                    col("buffetHandlingInstruction", "TEXT", false),
                    col("canUserSupplyPackaging", "INTEGER", true),
                    col("packagingOption", "TEXT", false),
                    col("isRated", "INTEGER", true),
                    col("canBeRated", "INTEGER", true),
                    col("itemCollectionInfo", "TEXT", false),
                    col("itemId", "TEXT", false),
                    col("itemName", "TEXT", false),
                    col("storeTimeZone", "TEXT", false),
                    col("salesTaxes", "TEXT", false),
                    col("quantity", "INTEGER", false),
                    col("overallRating", "INTEGER", false),
                    col("receiptId", "TEXT", false),
                    col("state", "TEXT", false),
                    col("storeBranch", "TEXT", false),
                    col("storeId", "TEXT", false),
                    col("storeName", "TEXT", false),
                    col("timeOfPurchase", "TEXT", false),
                    col("wouldBuyAgain", "INTEGER", false),
                    col("isBuffet", "INTEGER", true),
                    col("canShowBestBeforeExplainer", "INTEGER", true),
                    col("showSalesTaxes", "INTEGER", true),
                    col("orderType", "TEXT", false),
                    col("pickupWindowChanged", "INTEGER", true),
                    col("needsSync", "INTEGER", false),
                    col("hasCollectionTimeChanged", "INTEGER", true),
                    col("hasCollectionStateChanged", "INTEGER", true),
                    col("cover_currentUrl", "TEXT", false),
                    col("cover_pictureId", "TEXT", false),
                    col("logo_currentUrl", "TEXT", false),
                    col("logo_pictureId", "TEXT", false),
                    col("pickup_intervalStart", "TEXT", false),
                    col("pickup_intervalEnd", "TEXT", false),
                    col("information", "TEXT", false),
                    col("streetAddress", "TEXT", false),
                    col("city", "TEXT", false),
                    col("county", "TEXT", false),
                    col("postalCode", "TEXT", false),
                    col("stateOrProvince", "TEXT", false),
                    col("isoCode", "TEXT", false),
                    col("countryName", "TEXT", false),
                    col("latitude", "REAL", false),
                    col("longitude", "REAL", false),
                    col("currency", "TEXT", false),
                    col("decimals", "INTEGER", false),
                    col("minorUnits", "INTEGER", false),
                    col("excl_tax_currency", "TEXT", false),
                    col("excl_tax_decimals", "INTEGER", false),
                    col("excl_tax_minorUnits", "INTEGER", false),
                    col("incl_tax_currency", "TEXT", false),
                    col("incl_tax_decimals", "INTEGER", false),
                    col("incl_tax_minorUnits", "INTEGER", false),
                    col("total_tax_currency", "TEXT", false),
                    col("total_tax_decimals", "INTEGER", false),
                    col("total_tax_minorUnits", "INTEGER", false),
                    col("redeem_intervalStart", "TEXT", false),
                    col("redeem_intervalEnd", "TEXT", false),
                    col("store_logo_currentUrl", "TEXT", false),
                    col("store_logo_pictureId", "TEXT", false),
                    col("user_address_name", "TEXT", false),
                    col("user_address_email", "TEXT", false),
                    col("user_address_phoneCountryCode", "TEXT", false),
                    col("user_address_phone", "TEXT", false),
                    col("user_address_address1", "TEXT", false),
                    col("user_address_address2", "TEXT", false),
                    col("user_address_city", "TEXT", false),
                    col("user_address_state", "TEXT", false),
                    col("user_address_postalCode", "TEXT", false),
                    col("user_address_country", "TEXT", false),
                    col("user_address_streetName", "TEXT", false),
                    col("user_address_houseNumber", "TEXT", false),
                    col("user_address_houseNumberAddition", "TEXT", false),
                    col("additional_order_details_charityItemDescription", "TEXT", false),
                    col("additional_order_details_manifestUrl", "TEXT", false),
                    col("additional_order_details_nameOfRedeemer", "TEXT", false),
                    col("additional_order_details_pickupDocumentHasBeenGenerated", "INTEGER", false),
                    col("additional_order_details_redeemedAt", "TEXT", false),
                    col("orderId", "TEXT", true, 1),
            ),
            table(
                "impressions",
                    col("sessionId", "TEXT", false),
                    col("timeStampUtc", "TEXT", false),
                    col("timeStampLocal", "TEXT", false),
                    col("itemId", "TEXT", false),
                    col("contextType", "TEXT", false),
                    col("itemStock", "INTEGER", true),
                    col("discoverBucketId", "TEXT", false),
                    col("itemPositionHorizontal", "INTEGER", false),
                    col("itemPositionVertical", "INTEGER", false),
                    col("coverPictureId", "TEXT", false),
                    col("logoPictureId", "TEXT", false),
                    col("deeplinkId", "TEXT", false),
                    col("platform", "TEXT", false),
                    col("version", "TEXT", false),
                    col("storeName", "TEXT", false),
                    col("id", "INTEGER", true, 1),
            ),
            table(
                "biodata",
                    col("id", "TEXT", true, 1),
                    col("secret", "TEXT", false),
            ),
        )
    }
}
