/*
 * Reads every row of a Room query into a list of Order objects, rebuilding the nested values that
 * the table stores flattened into prefixed columns. The loader is a Callable built from a DAO and
 * a prepared query, so no database work happens until call runs. call looks up the column indices
 * once and then walks the cursor row by row. For each row it turns some text columns into richer
 * types through OrderConverters and assembles each embedded object only when at least one of its
 * columns holds a value. Once the cursor is open, it is closed and the query released whether
 * reading succeeds or throws.
 */
package app.order;

import android.database.Cursor;

import com.app.tgtg.model.remote.AdditionalOrderInformation;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Wraps one query so the load can run later as a Callable; the two final fields are set once in
 * the constructor and only read inside call.
 */
public final class OrderLoader implements Callable<List<Order>> {
    /**
     * DAO whose database is fetched at call time through the static OrderDaoImpl.getDatabase
     * helper.
     */
    public final OrderDaoImpl database;

    /**
     * The prepared query that call runs; call releases it in its finally block, after closing the
     * cursor.
     */
    public final RoomSQLiteQuery taskList;

    /**
     * Only stores the two references; the query is neither run nor checked here.
     */
    public OrderLoader(OrderDaoImpl dao, RoomSQLiteQuery sql) {
        database = dao;
        taskList = sql;
    }

    /**
     * Returns ArrayList, a narrower type than the List named by Callable, which Java allows for an
     * overriding method. Builds one Order per cursor row, in cursor order. Any exception thrown by
     * a column lookup, converter or constructor is propagated after the cursor and query are
     * cleaned up.
     */
    @Override
    public final ArrayList<Order> call() throws Exception {
        OrderDaoImpl dao = this.database;
        // The loader holds no database reference of its own; it asks the DAO class for it on each
        // call.
        RoomDatabase db = OrderDaoImpl.getDatabase(dao);
        RoomSQLiteQuery sql = this.taskList;
        // The false flag tells Room not to copy the result into a separate cursor, so rows are
        // read straight from this one. This call sits outside the try, so if it throws there is no
        // cursor to close and the finally block does not run.
        Cursor query = DBUtil.query(db, sql, false);
        // Declared outside the try so it can be returned after the finally block; an exception
        // before it is assigned leaves the method, so the return never sees it unassigned.
        ArrayList<Order> result;
        try {
            // Every index is looked up by name once, before the loop. A missing column fails the
            // whole load with an exception before any row is read, and the row reads then use
            // plain integer positions.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cancelUntil");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "confirmationEmail");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "foodHandlingInstruction");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "buffetHandlingInstruction");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "canUserSupplyPackaging");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "packagingOption");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isRated");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "canBeRated");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "itemCollectionInfo");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "itemId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "itemName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "storeTimeZone");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "salesTaxes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "quantity");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "overallRating");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "receiptId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "storeBranch");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "storeId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "storeName");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "timeOfPurchase");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "wouldBuyAgain");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "isBuffet");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "canShowBestBeforeExplainer");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "showSalesTaxes");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "orderType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "pickupWindowChanged");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "needsSync");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "hasCollectionTimeChanged");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "hasCollectionStateChanged");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "cover_currentUrl");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "cover_pictureId");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "logo_currentUrl");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "logo_pictureId");
            // Each group of prefixed columns from here on belongs to one embedded object. The
            // prefix keeps, for example, pickup_intervalStart apart from redeem_intervalStart, and
            // excl_tax_currency apart from the plain currency column.
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "pickup_intervalStart");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "pickup_intervalEnd");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "information");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "streetAddress");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "city");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "county");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "postalCode");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "stateOrProvince");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "isoCode");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "countryName");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "currency");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "decimals");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "minorUnits");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "excl_tax_currency");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "excl_tax_decimals");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query, "excl_tax_minorUnits");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query, "incl_tax_currency");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query, "incl_tax_decimals");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query, "incl_tax_minorUnits");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query, "total_tax_currency");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query, "total_tax_decimals");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query, "total_tax_minorUnits");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query, "redeem_intervalStart");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query, "redeem_intervalEnd");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query, "store_logo_currentUrl");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query, "store_logo_pictureId");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query, "user_address_name");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query, "user_address_email");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query, "user_address_phoneCountryCode");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query, "user_address_phone");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query, "user_address_address1");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query, "user_address_address2");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query, "user_address_city");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(query, "user_address_state");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(query, "user_address_postalCode");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(query, "user_address_country");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(query, "user_address_streetName");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(query, "user_address_houseNumber");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(query, "user_address_houseNumberAddition");
            // The five additional_order_details_ columns feed a single AdditionalOrderInformation
            // near the end of the loop.
            int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(query, "additional_order_details_charityItemDescription");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(query, "additional_order_details_manifestUrl");
            int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(query, "additional_order_details_nameOfRedeemer");
            int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(query, "additional_order_details_pickupDocumentHasBeenGenerated");
            int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(query, "additional_order_details_redeemedAt");
            // The primary key is not a constructor argument; it is set after construction.
            int columnIndexOrThrow81 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
            // Sized to the row count up front so adding rows never grows the backing array; an
            // empty result gives an empty list.
            result = new ArrayList<>(query.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop when the rows run out.
            while (query.moveToNext()) {
                // Nullable text columns are checked with isNull first, so an SQL NULL becomes a
                // Java null.
                String string9 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string10 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string11 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string12 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                // Non-null boolean columns are stored as integers and read without a null check:
                // any nonzero value is true, and on Android's SQLite cursor a NULL reads as 0 and
                // so as false.
                boolean z8 = query.getInt(columnIndexOrThrow5) != 0;
                String converted = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // The raw text, including a null, is handed straight to the converter, which
                // produces the PackagingOptions.
                PackagingOptions packagingOptions = OrderConverters.toPackagingOptions(converted);
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                boolean z9 = query.getInt(columnIndexOrThrow8) != 0;
                String string13 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string14 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string15 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string2 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                // Sales taxes are stored as one text value and expanded by the converter into a
                // list, which Order receives as its 20th argument.
                ArrayList salesTaxes = OrderConverters.toSalesTaxes(string2);
                // Quantity and overall rating are boxed into Integer so that NULL stays distinct
                // from 0.
                Integer valueOf = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                Integer valueOf2 = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                String string16 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                String string3 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                // The state text is converted to OrderState before the Order is built.
                OrderState orderState = OrderConverters.toOrderState(string3);
                String string17 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                String string18 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                String string19 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                String string20 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                Integer num = query.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow22));
                // wouldBuyAgain has three states: NULL stays null, 0 becomes false, and any other
                // integer, such as 1 or 2, becomes true.
                Boolean valueOf3 = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                boolean z3 = query.getInt(columnIndexOrThrow23) != 0;
                boolean z10 = query.getInt(columnIndexOrThrow24) != 0;
                boolean z11 = query.getInt(columnIndexOrThrow25) != 0;
                String string21 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                boolean z4 = query.getInt(columnIndexOrThrow27) != 0;
                Integer num2 = query.isNull(columnIndexOrThrow28) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow28));
                // needsSync follows the same three-state rule as wouldBuyAgain.
                Boolean bool = num2 == null ? null : Boolean.valueOf(num2.intValue() != 0);
                boolean z6 = query.getInt(columnIndexOrThrow29) != 0;
                boolean z7 = query.getInt(columnIndexOrThrow30) != 0;
                // Embedded objects stay null only when all of their columns are null.
                Picture picture;
                // Cover picture built from cover_currentUrl and cover_pictureId. If only one of
                // the two is NULL, the Picture is still built with that field null, for example a
                // URL with a null picture id.
                if (query.isNull(columnIndexOrThrow31) && query.isNull(columnIndexOrThrow32)) {
                    picture = null;
                } else {
                    String string22 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                    String string23 = query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32);
                    picture = new Picture(string22, string23);
                }
                Picture picture2;
                // Logo picture built from the logo_ pair under the same rule.
                if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34)) {
                    picture2 = null;
                } else {
                    String string22 = query.isNull(columnIndexOrThrow33) ? null : query.getString(columnIndexOrThrow33);
                    String string7 = query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34);
                    picture2 = new Picture(string22, string7);
                }
                PickupInterval pickupInterval2;
                // Pickup window built from pickup_intervalStart and pickup_intervalEnd, kept as
                // the stored strings.
                if (query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                    pickupInterval2 = null;
                } else {
                    String string23 = query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35);
                    String string8 = query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36);
                    pickupInterval2 = new PickupInterval(string23, string8);
                }
                StoreLocation storeLocation;
                // This check spans all ten location columns, including the nested country and
                // coordinate columns. So a row with only latitude set still yields a StoreLocation
                // whose Address has every field null.
                if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41) && query.isNull(columnIndexOrThrow42) && query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44) && query.isNull(columnIndexOrThrow45) && query.isNull(columnIndexOrThrow46)) {
                    storeLocation = null;
                } else {
                    String string24 = query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37);
                    String string25 = query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38);
                    String string26 = query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39);
                    String string27 = query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40);
                    String string28 = query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41);
                    String string29 = query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42);
                    PickupCountry pickupCountry2;
                    // The nested country has its own check: it stays null unless isoCode or
                    // countryName is set, even when the outer location exists.
                    if (query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44)) {
                        pickupCountry2 = null;
                    } else {
                        pickupCountry2 = new PickupCountry(query.isNull(columnIndexOrThrow43) ? null : query.getString(columnIndexOrThrow43), query.isNull(columnIndexOrThrow44) ? null : query.getString(columnIndexOrThrow44));
                    }
                    // Arguments are positional and not in column order: the country goes third,
                    // between city and county.
                    Address address = new Address(string25, string26, pickupCountry2, string27, string28, string29);
                    LatLngInfo latLngInfo;
                    // If just one coordinate is NULL, getDouble on Android's SQLite cursor reads
                    // it as 0.0. For example, latitude 55.6 with a NULL longitude gives
                    // coordinates of 55.6 and 0.0.
                    if (query.isNull(columnIndexOrThrow45) && query.isNull(columnIndexOrThrow46)) {
                        latLngInfo = null;
                    } else {
                        latLngInfo = new LatLngInfo(query.getDouble(columnIndexOrThrow45), query.getDouble(columnIndexOrThrow46));
                    }
                    // The information column becomes the second argument, between the address and
                    // the coordinates.
                    storeLocation = new StoreLocation(address, string24, latLngInfo);
                }
                Price price4;
                // Price built from the unprefixed currency, decimals and minorUnits columns. The
                // two numbers are read with getInt, so a NULL one becomes 0; NULL decimals with
                // 450 minor units gives a Price with currency, 0 and 450.
                if (query.isNull(columnIndexOrThrow47) && query.isNull(columnIndexOrThrow48) && query.isNull(columnIndexOrThrow49)) {
                    price4 = null;
                } else {
                    String string30 = query.isNull(columnIndexOrThrow47) ? null : query.getString(columnIndexOrThrow47);
                    int i13 = query.getInt(columnIndexOrThrow48);
                    int i14 = query.getInt(columnIndexOrThrow49);
                    price4 = new Price(string30, i13, i14);
                }
                Price price5;
                // Same rule for the excl_tax_ columns.
                if (query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51) && query.isNull(columnIndexOrThrow52)) {
                    price5 = null;
                } else {
                    String string31 = query.isNull(columnIndexOrThrow50) ? null : query.getString(columnIndexOrThrow50);
                    int i15 = query.getInt(columnIndexOrThrow51);
                    int i16 = query.getInt(columnIndexOrThrow52);
                    price5 = new Price(string31, i15, i16);
                }
                Price price6;
                // Same rule for the incl_tax_ columns.
                if (query.isNull(columnIndexOrThrow53) && query.isNull(columnIndexOrThrow54) && query.isNull(columnIndexOrThrow55)) {
                    price6 = null;
                } else {
                    String string32 = query.isNull(columnIndexOrThrow53) ? null : query.getString(columnIndexOrThrow53);
                    int i17 = query.getInt(columnIndexOrThrow54);
                    int i18 = query.getInt(columnIndexOrThrow55);
                    price6 = new Price(string32, i17, i18);
                }
                Price price2;
                // Same rule for the total_tax_ columns. This price is passed to Order after the
                // sales tax list, not beside the other three prices.
                if (query.isNull(columnIndexOrThrow56) && query.isNull(columnIndexOrThrow57) && query.isNull(columnIndexOrThrow58)) {
                    price2 = null;
                } else {
                    String string33 = query.isNull(columnIndexOrThrow56) ? null : query.getString(columnIndexOrThrow56);
                    int i19 = query.getInt(columnIndexOrThrow57);
                    int i20 = query.getInt(columnIndexOrThrow58);
                    price2 = new Price(string33, i19, i20);
                }
                PickupInterval pickupInterval3;
                // Redeem window built from the redeem_ pair, like the pickup window.
                if (query.isNull(columnIndexOrThrow59) && query.isNull(columnIndexOrThrow60)) {
                    pickupInterval3 = null;
                } else {
                    String string34 = query.isNull(columnIndexOrThrow59) ? null : query.getString(columnIndexOrThrow59);
                    String intervalEnd = query.isNull(columnIndexOrThrow60) ? null : query.getString(columnIndexOrThrow60);
                    pickupInterval3 = new PickupInterval(string34, intervalEnd);
                }
                Picture picture3;
                // Store logo built from the store_logo_ pair, separate from the logo picture
                // above.
                if (query.isNull(columnIndexOrThrow61) && query.isNull(columnIndexOrThrow62)) {
                    picture3 = null;
                } else {
                    String string35 = query.isNull(columnIndexOrThrow61) ? null : query.getString(columnIndexOrThrow61);
                    String pictureId = query.isNull(columnIndexOrThrow62) ? null : query.getString(columnIndexOrThrow62);
                    picture3 = new Picture(string35, pictureId);
                }
                UserAddress userAddress;
                // The UserAddress is built when any of its thirteen user_address_ columns has a
                // value. Each argument is read with its own null check, in column order from name
                // through houseNumberAddition.
                if (query.isNull(columnIndexOrThrow63) && query.isNull(columnIndexOrThrow64) && query.isNull(columnIndexOrThrow65) && query.isNull(columnIndexOrThrow66) && query.isNull(columnIndexOrThrow67) && query.isNull(columnIndexOrThrow68) && query.isNull(columnIndexOrThrow69) && query.isNull(columnIndexOrThrow70) && query.isNull(columnIndexOrThrow71) && query.isNull(columnIndexOrThrow72) && query.isNull(columnIndexOrThrow73) && query.isNull(columnIndexOrThrow74) && query.isNull(columnIndexOrThrow75)) {
                    userAddress = null;
                } else {
                    userAddress = new UserAddress(query.isNull(columnIndexOrThrow63) ? null : query.getString(columnIndexOrThrow63), query.isNull(columnIndexOrThrow64) ? null : query.getString(columnIndexOrThrow64), query.isNull(columnIndexOrThrow65) ? null : query.getString(columnIndexOrThrow65), query.isNull(columnIndexOrThrow66) ? null : query.getString(columnIndexOrThrow66), query.isNull(columnIndexOrThrow67) ? null : query.getString(columnIndexOrThrow67), query.isNull(columnIndexOrThrow68) ? null : query.getString(columnIndexOrThrow68), query.isNull(columnIndexOrThrow69) ? null : query.getString(columnIndexOrThrow69), query.isNull(columnIndexOrThrow70) ? null : query.getString(columnIndexOrThrow70), query.isNull(columnIndexOrThrow71) ? null : query.getString(columnIndexOrThrow71), query.isNull(columnIndexOrThrow72) ? null : query.getString(columnIndexOrThrow72), query.isNull(columnIndexOrThrow73) ? null : query.getString(columnIndexOrThrow73), query.isNull(columnIndexOrThrow74) ? null : query.getString(columnIndexOrThrow74), query.isNull(columnIndexOrThrow75) ? null : query.getString(columnIndexOrThrow75));
                }
                AdditionalOrderInformation additionalInformation;
                if (query.isNull(columnIndexOrThrow76) && query.isNull(columnIndexOrThrow77) && query.isNull(columnIndexOrThrow78) && query.isNull(columnIndexOrThrow79) && query.isNull(columnIndexOrThrow80)) {
                    additionalInformation = null;
                } else {
                    String string36 = query.isNull(columnIndexOrThrow76) ? null : query.getString(columnIndexOrThrow76);
                    String string37 = query.isNull(columnIndexOrThrow77) ? null : query.getString(columnIndexOrThrow77);
                    String string38 = query.isNull(columnIndexOrThrow78) ? null : query.getString(columnIndexOrThrow78);
                    Boolean documentGenerated;
                    // pickupDocumentHasBeenGenerated keeps NULL apart from false, unlike the plain
                    // boolean columns read earlier.
                    if (query.isNull(columnIndexOrThrow79)) {
                        documentGenerated = null;
                    } else {
                        documentGenerated = Boolean.valueOf(query.getInt(columnIndexOrThrow79) != 0);
                    }
                    // redeemedAt is read inline as the fifth argument, with the same null check as
                    // the other text columns.
                    additionalInformation = new AdditionalOrderInformation(string36, string37, string38, documentGenerated, query.isNull(columnIndexOrThrow80) ? null : query.getString(columnIndexOrThrow80));
                }
                // All 42 arguments are positional, and their order differs from the column order.
                // The cover picture comes between itemCollectionInfo and itemId, and the logo
                // comes after itemId. The unprefixed, excl_tax_ and incl_tax_ prices come before
                // the sales tax list, and the total_tax_ price after it. Reordering a column
                // lookup is harmless, but reordering these arguments would silently swap values of
                // the same type.
                Order order = new Order(string9, string10, string11, string12, z8, packagingOptions, z, z9, string13, picture, string14, picture2, string15, pickupInterval2, storeLocation, string, price4, price5, price6, salesTaxes, price2, valueOf, valueOf2, string16, pickupInterval3, orderState, string17, string18, picture3, string19, string20, valueOf3, z3, z10, z11, string21, userAddress, z4, additionalInformation, bool, z6, z7);
                // orderId is read with getString and no isNull check; on Android's SQLite cursor a
                // NULL key reads as null.
                order.setOrderId(query.getString(columnIndexOrThrow81));
                // Rows are appended in cursor order, so the list keeps whatever ordering the query
                // specifies.
                result.add(order);
            }
        } finally {
            // Runs on success and on any exception thrown after the cursor was opened; the cursor
            // is closed before the query is released.
            query.close();
            sql.release();
        }
        // Reached only when every row was read and converted without an exception.
        return result;
    }
}
