/*
 * Persists Order rows in the orders table for suspending callers. Every whole-order write shares
 * bindOrder, which lays an order over 81 parameters in the column order of the INSERT and UPDATE
 * statements, with orderId last; the UPDATE adds parameter 82 for its WHERE. Single-column changes
 * use SharedSQLiteStatement objects that are acquired, bound, run in a transaction and released.
 * Each method returns the result of CoroutinesRoom.execute or withTransaction, which is either the
 * value or a suspension marker, as a Java view of a suspend function is. Separate callable classes
 * reach the fields through getDatabase and getConverters.
 */
package app.order;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.tgtg.model.remote.AdditionalOrderInformation;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation of [DaoOrder] over the orders table, written in the form Room generates.
 * Rows are keyed by orderId; embedded objects are flattened into prefixed columns and stay null
 * when all their columns are null. Reads go through OrderLoader (all orders), OrderQueryCallable
 * (orders newest first) and OrderLoader2 (one order); writes run in a transaction each.
 */
public final class OrderDaoImpl implements DaoOrder {
    /**
     * Every transaction runs on this database, and every CoroutinesRoom.execute call receives it;
     * the statement objects below are created against it.
     */
    public final RoomDatabase database;

    /**
     * Exposed to the callable classes through getConverters; bindOrder itself calls the static
     * converter methods.
     */
    public final OrderConverters converters = new OrderConverters();

    /** INSERT OR REPLACE of a whole order, used by insertOrder. */
    public final EntityInsertionAdapter<Order> insertAdapter;

    /** Update of a whole order by orderId, used by updateOrderSync and by the upsert. */
    public final EntityDeletionOrUpdateAdapter<Order> updateAdapter;

    /** Insert, or update when the orderId is already stored; used by saveOrder. */
    public final EntityUpsertionAdapter<Order> upsertDao;

    /** Deletes one row per given orderId. */
    public final EntityDeletionOrUpdateAdapter<String> deleteAdapter;

    /** Sets the state of one order. */
    public final SharedSQLiteStatement statementPool;

    /** Sets the needsSync flag of one order. */
    public final SharedSQLiteStatement updateStatement;

    /** Sets state and needsSync of one order together. */
    public final SharedSQLiteStatement stateAndSyncStatement;

    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public OrderDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE: when the orderId is already stored, the old row goes and a new one
        // takes its place, with every column from this order.
        this.insertAdapter = new EntityInsertionAdapter<Order>(database) {
            @Override
            protected String createQuery() {
                // 81 columns; their order must match the indexes in bindOrder, so adding or moving
                // a column means changing both.
                return "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`pickupWindowChanged`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`,`user_address_streetName`,`user_address_houseNumber`,`user_address_houseNumberAddition`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`,`orderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Order entity) {
                bindOrder(statement, entity);
            }
        };
        // Plain INSERT, which fails on an orderId that is already stored. Only the upsert uses it,
        // and it runs updateAdapter when the insert hits that conflict.
        EntityInsertionAdapter<Order> abortingInsert = new EntityInsertionAdapter<Order>(database) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`pickupWindowChanged`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`,`user_address_streetName`,`user_address_houseNumber`,`user_address_houseNumberAddition`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`,`orderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Order entity) {
                bindOrder(statement, entity);
            }
        };
        // Sets all 81 columns, orderId included, on the row whose orderId is parameter 82. If
        // there is no such row, nothing is changed and nothing is inserted.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Order>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`user_address_name` = ?,`user_address_email` = ?,`user_address_phoneCountryCode` = ?,`user_address_phone` = ?,`user_address_address1` = ?,`user_address_address2` = ?,`user_address_city` = ?,`user_address_state` = ?,`user_address_postalCode` = ?,`user_address_country` = ?,`user_address_streetName` = ?,`user_address_houseNumber` = ?,`user_address_houseNumberAddition` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`orderId` = ? WHERE `orderId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Order entity) {
                bindOrder(statement, entity);
                // Parameter 82 is the WHERE key. Since the same id is bound at 81, the key column
                // is set to its own value and the row keeps its key.
                statement.bindString(82, entity.getOrderId());
            }
        };
        // For saveOrder: a new id is added by the aborting insert, and an existing id is
        // overwritten by the update without a delete and reinsert.
        this.upsertDao = new EntityUpsertionAdapter<>(abortingInsert, this.updateAdapter);
        // Deletes one row per id it is given; an id with no row deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<String>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `orders` WHERE `orderId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, String id) {
                statement.bindString(1, id);
            }
        };
        // Parameter 1 is the state's name and parameter 2 the orderId; only the state column
        // changes.
        this.statementPool = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE orders SET state = ? WHERE orderId = ?";
            }
        };
        // Parameter 1 is the flag as 0 or 1 and parameter 2 the orderId.
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE orders SET needsSync = ? WHERE orderId = ?";
            }
        };
        // Parameters are the state name, the flag as 0 or 1, then the orderId, in the order
        // updateStateAndSync binds them.
        this.stateAndSyncStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "UPDATE orders SET state = ?, needsSync = ? WHERE orderId = ?";
            }
        };
        // Parameter 1 is the orderId; deleteById uses this statement.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM orders WHERE orderId = ?";
            }
        };
        // Takes no parameters and empties the whole table; deleteAll uses it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM orders";
            }
        };
    }

    /**
     * These static accessors let the callable classes, which receive this DAO, reach its database
     * and converters.
     */
    public static RoomDatabase getDatabase(OrderDaoImpl dao) {
        return dao.database;
    }

    public static OrderConverters getConverters(OrderDaoImpl dao) {
        return dao.converters;
    }

    /** Binds the 81 columns of an order, in table order, to parameters 1..81. */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // Null goes in as SQL NULL, so bindString is only ever called with a value.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        // longValue drops any fraction, so a value of 4.7 is stored as 4; null stays NULL.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        // Three states: true is stored as 1, false as 0, and null stays NULL.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1L : 0L);
        }
    }

    /** A price takes three columns from index: currency, decimals, minor units. */
    private static void bindPrice(SupportSQLiteStatement statement, int index, Price price) {
        // A missing price nulls all three of its columns; from index 47 that is 47, 48 and 49.
        if (price == null) {
            for (int i = 0; i < 3; i++) statement.bindNull(index + i);
            return;
        }
        bindText(statement, index, price.getCurrency());
        statement.bindLong(index + 1, price.getDecimals());
        statement.bindLong(index + 2, price.getMinorUnits());
    }

    /** An interval takes two columns from index: start, end. */
    private static void bindInterval(SupportSQLiteStatement statement, int index, PickupInterval interval) {
        // A missing interval nulls both columns; a present interval may still have either end
        // null.
        bindText(statement, index, interval == null ? null : interval.getIntervalStart());
        bindText(statement, index + 1, interval == null ? null : interval.getIntervalEnd());
    }

    /** A picture takes two columns from index: url, id. */
    private static void bindPicture(SupportSQLiteStatement statement, int index, Picture picture) {
        // A missing picture nulls both url and id; a present picture binds each value as it is,
        // null included.
        bindText(statement, index, picture == null ? null : picture.getCurrentUrl());
        bindText(statement, index + 1, picture == null ? null : picture.getPictureId());
    }

    /**
     * Fills parameters 1 to 81 in the statements' column order, binding every index on every call.
     * The statement objects are reused across orders, so each parameter must get this order's
     * value, NULL included. Non-null booleans go straight in as 1 or 0; nullable values go through
     * the helpers.
     */
    static void bindOrder(SupportSQLiteStatement statement, Order entity) {
        bindText(statement, 1, entity.getCancelUntil());
        bindText(statement, 2, entity.getConfirmationEmail());
        bindText(statement, 3, entity.getFoodHandlingInstruction());
        bindText(statement, 4, entity.getBuffetHandlingInstruction());
        statement.bindLong(5, entity.getCanUserSupplyPackaging() ? 1L : 0L);
        // Stored by constant name, which is the form toPackagingOptions reads back.
        bindText(statement, 6, OrderConverters.fromPackagingOptions(entity.getPackagingOption()));
        statement.bindLong(7, entity.isRated() ? 1L : 0L);
        statement.bindLong(8, entity.getCanBeRated() ? 1L : 0L);
        bindText(statement, 9, entity.getItemCollectionInfo());
        bindText(statement, 10, entity.getItemId());
        bindText(statement, 11, entity.getItemName());
        bindText(statement, 12, entity.getStoreTimeZone());
        // The tax list is stored as one JSON array string; a null list stays NULL.
        bindText(statement, 13, OrderConverters.fromSalesTaxes(entity.getSalesTaxes()));
        bindNumber(statement, 14, entity.getQuantity());
        bindNumber(statement, 15, entity.getOverallRating());
        bindText(statement, 16, entity.getReceiptId());
        // The state is stored by constant name; a null state stays NULL.
        bindText(statement, 17, OrderConverters.fromOrderState(entity.getState()));
        bindText(statement, 18, entity.getStoreBranch());
        bindText(statement, 19, entity.getStoreId());
        bindText(statement, 20, entity.getStoreName());
        bindText(statement, 21, entity.getTimeOfPurchase());
        // wouldBuyAgain is nullable, so it goes through the three-state bindFlag.
        bindFlag(statement, 22, entity.getWouldBuyAgain());
        statement.bindLong(23, entity.isBuffet() ? 1L : 0L);
        statement.bindLong(24, entity.getCanShowBestBeforeExplainer() ? 1L : 0L);
        statement.bindLong(25, entity.getShowSalesTaxes() ? 1L : 0L);
        bindText(statement, 26, entity.getOrderType());
        statement.bindLong(27, entity.getPickupWindowChanged() ? 1L : 0L);
        // needsSync is nullable too and also goes through bindFlag.
        bindFlag(statement, 28, entity.getNeedsSync());
        statement.bindLong(29, entity.getHasCollectionTimeChanged() ? 1L : 0L);
        statement.bindLong(30, entity.getHasCollectionStateChanged() ? 1L : 0L);
        // The item cover takes 31 and 32, the item logo 33 and 34, and the pickup interval 35 and
        // 36.
        bindPicture(statement, 31, entity.getItemCover());
        bindPicture(statement, 33, entity.getItemLogo());
        bindInterval(statement, 35, entity.getPickupInterval());
        // The pickup location spans 37 to 46: information at 37, the address at 38 to 44 with its
        // country at 43 and 44, and the coordinates at 45 and 46. Each absent level nulls every
        // column under it.
        final StoreLocation _pickupLocation37 = entity.getPickupLocation();
        if (_pickupLocation37 != null) {
            bindText(statement, 37, _pickupLocation37.getInformation());
            final Address _address38 = _pickupLocation37.getAddress();
            if (_address38 != null) {
                bindText(statement, 38, _address38.getStreetAddress());
                bindText(statement, 39, _address38.getCity());
                bindText(statement, 40, _address38.getCounty());
                bindText(statement, 41, _address38.getPostalCode());
                bindText(statement, 42, _address38.getStateOrProvince());
                final PickupCountry _pickupCountry43 = _address38.getPickupCountry();
                if (_pickupCountry43 != null) {
                    bindText(statement, 43, _pickupCountry43.getIsoCode());
                    bindText(statement, 44, _pickupCountry43.getCountryName());
                } else {
                    // An address without a country still nulls the two country columns.
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
            } else {
                // Without an address, all seven address columns, country included, are NULL.
                statement.bindNull(38);
                statement.bindNull(39);
                statement.bindNull(40);
                statement.bindNull(41);
                statement.bindNull(42);
                statement.bindNull(43);
                statement.bindNull(44);
            }
            final LatLngInfo _location45 = _pickupLocation37.getLocation();
            if (_location45 != null) {
                // Coordinates are bound as doubles, unlike the other numbers, which are bound as
                // longs.
                statement.bindDouble(45, _location45.getLatitude());
                statement.bindDouble(46, _location45.getLongitude());
            } else {
                statement.bindNull(45);
                statement.bindNull(46);
            }
        } else {
            // With no pickup location at all, all ten columns from 37 to 46 are NULL.
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
        }
        // Four prices of three columns each: price 47 to 49, excluding taxes 50 to 52, including
        // taxes 53 to 55, applied taxes 56 to 58.
        bindPrice(statement, 47, entity.getPrice());
        bindPrice(statement, 50, entity.getPriceExcludingTaxes());
        bindPrice(statement, 53, entity.getPriceIncludingTaxes());
        bindPrice(statement, 56, entity.getTotalAppliedTaxes());
        // The redeem interval takes 59 and 60, and the store logo 61 and 62.
        bindInterval(statement, 59, entity.getRedeemInterval());
        bindPicture(statement, 61, entity.getStoreLogo());
        // The user address fills 13 columns, 63 to 75; when it is absent, all 13 are NULL.
        final UserAddress _userAddress63 = entity.getUserAddress();
        if (_userAddress63 != null) {
            bindText(statement, 63, _userAddress63.getName());
            bindText(statement, 64, _userAddress63.getEmail());
            bindText(statement, 65, _userAddress63.getPhoneCountryCode());
            bindText(statement, 66, _userAddress63.getPhone());
            bindText(statement, 67, _userAddress63.getAddress1());
            bindText(statement, 68, _userAddress63.getAddress2());
            bindText(statement, 69, _userAddress63.getCity());
            bindText(statement, 70, _userAddress63.getState());
            bindText(statement, 71, _userAddress63.getPostalCode());
            bindText(statement, 72, _userAddress63.getCountry());
            bindText(statement, 73, _userAddress63.getStreetName());
            bindText(statement, 74, _userAddress63.getHouseNumber());
            bindText(statement, 75, _userAddress63.getHouseNumberAddition());
        } else {
            statement.bindNull(63);
            statement.bindNull(64);
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
            statement.bindNull(68);
            statement.bindNull(69);
            statement.bindNull(70);
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
        }
        // Additional information fills 76 to 80, with the pickup-document flag at 79 bound as a
        // three-state flag.
        final AdditionalOrderInformation _additionalOrderInformation76 = entity.getAdditionalOrderInformation();
        if (_additionalOrderInformation76 != null) {
            bindText(statement, 76, _additionalOrderInformation76.getCharityItemDescription());
            bindText(statement, 77, _additionalOrderInformation76.getManifestUrl());
            bindText(statement, 78, _additionalOrderInformation76.getNameOfRedeemer());
            bindFlag(statement, 79, _additionalOrderInformation76.getPickupDocumentHasBeenGenerated());
            bindText(statement, 80, _additionalOrderInformation76.getRedeemedAt());
        } else {
            statement.bindNull(76);
            statement.bindNull(77);
            statement.bindNull(78);
            statement.bindNull(79);
            statement.bindNull(80);
        }
        // orderId goes last, at 81, matching the last column in the list; updateAdapter binds it
        // again at 82 for its WHERE.
        bindText(statement, 81, entity.getOrderId());
    }

    @Override
    public Object insertOrder(Order order, Continuation<? super Unit> continuation) {
        // The true argument runs the insert in a write transaction on Room's own dispatcher; the
        // caller suspends until it finishes.
        return CoroutinesRoom.execute(this.database, true, new InsertOrderCallable(this, order), continuation);
    }

    @Override
    public Object saveOrder(Order order, Continuation<? super Unit> continuation) {
        // Upsert, so an existing order is updated in place rather than deleted and reinserted as
        // insertOrder does.
        return CoroutinesRoom.execute(this.database, true, new OrderUpsertCallable(this, order), continuation);
    }

    @Override
    public Object updateOrderSync(final Order order, Continuation<? super Unit> continuation) {
        // Updates the whole order only. An order whose id is not stored changes nothing and raises
        // no error.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(order);
                    // If handle throws, this line is skipped and endTransaction in finally rolls
                    // back; the exception then reaches the caller.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllOrders(Continuation<? super List<Order>> continuation) {
        // There is no ORDER BY, so rows come in whatever order SQLite returns; getOrders is the
        // sorted read. The CancellationSignal lets a cancelled coroutine stop the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new OrderLoader(this, query), continuation);
    }

    @Override
    public Object getOrders(Continuation<? super List<Order>> continuation) {
        // timeOfPurchase is a text column, so this is string order; it matches time order only
        // where the stored format sorts that way. SQLite sorts NULL lowest, so rows without a time
        // come last.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new OrderQueryCallable(this, query), continuation);
    }

    @Override
    public Object getOrder(String id, Continuation<? super Order> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE orderId = ?", 1);
        // A null id binds NULL, and orderId = NULL is never true in SQL, so no row matches.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new OrderLoader2(this, query), continuation);
    }

    @Override
    public Object updateAndGetOrder(final String id, final OrderState state, final boolean needsSync, Continuation<? super Order> continuation) {
        // The interface's default updateAndGetOrder runs inside withTransaction, so the DAO calls
        // it makes commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, (Continuation<? super Order> __cont) -> DaoOrder.DefaultImpls.updateAndGetOrder(OrderDaoImpl.this, id, state, needsSync, __cont), continuation);
    }

    @Override
    public Object updateNeedSyncAndMarkAsUsed(final String id, final OrderState state, final boolean markAsUsed, Continuation<? super Unit> continuation) {
        // With markAsUsed false, UpdateOrderStateLambda runs with the id and state; with true, the
        // interface's default body runs with markAsUsed true. Both run inside one transaction.
        if (!markAsUsed) {
            return RoomDatabaseKt.withTransaction(this.database, new UpdateOrderStateLambda(this, id, state), continuation);
        }
        return RoomDatabaseKt.withTransaction(this.database, (Continuation<? super Unit> __cont) -> DaoOrder.DefaultImpls.updateNeedSyncAndMarkAsUsed(OrderDaoImpl.this, id, state, true, __cont), continuation);
    }

    @Override
    public Object updateStateAndSync(final String id, final OrderState state, final boolean needsSync, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Bound before the transaction starts: id "a1" with needsSync true gives the
                // parameters (state name, 1, "a1").
                SupportSQLiteStatement statement = stateAndSyncStatement.acquire();
                statement.bindString(1, state.name());
                statement.bindLong(2, needsSync ? 1L : 0L);
                statement.bindString(3, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released in finally, after the transaction ends, so the shared statement is
                    // free for the next call even when the update throws.
                    stateAndSyncStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object changeState(String id, OrderState state, Continuation<? super Unit> continuation) {
        // Built outside the callable and run inside it. Its result is dropped, so changeState
        // returns Unit, while updateState returns the same callable's Integer.
        final UpdateStateCallable update = new UpdateStateCallable(this, state, id);
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                update.call();
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object updateState(String id, OrderState state, Continuation<? super Integer> continuation) {
        // Same work as changeState, but the Integer from UpdateStateCallable is passed back to the
        // caller.
        return CoroutinesRoom.execute(this.database, true, new UpdateStateCallable(this, state, id), continuation);
    }

    @Override
    public Object updateNeedSync(String id, boolean needsSync, Continuation<? super Unit> continuation) {
        // Runs UpdateFlagCallable with the flag and id in a write transaction.
        return CoroutinesRoom.execute(this.database, true, new UpdateFlagCallable(this, needsSync, id), continuation);
    }

    @Override
    public Object deleteByIds(ArrayList<String> ids, Continuation<? super Unit> continuation) {
        // The whole id list goes to ReplaceOrdersCallable in a single write; an empty list is
        // passed on as is.
        return CoroutinesRoom.execute(this.database, true, new ReplaceOrdersCallable(this, ids), continuation);
    }

    @Override
    public Object deleteById(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // An id with no row deletes nothing and is not an error.
                SupportSQLiteStatement statement = deleteByIdStatement.acquire();
                statement.bindString(1, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Removes every row; the finally block ends the transaction and releases the
                // statement, as in the other writes.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
