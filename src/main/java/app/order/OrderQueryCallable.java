/*
 * Runs one prepared Room query against the database held by an OrderDaoImpl and turns every result
 * row into an Order, returning them in cursor order. The work happens in call(): it resolves each
 * column's position by name once, then walks the cursor row by row. For each row it reads the flat
 * columns, passes a few stored strings through OrderConverters, and groups prefixed columns into
 * nested value objects such as pictures, intervals, prices, addresses and extra order details. The
 * cursor is closed and the query handle released in a finally block, so one instance serves a
 * single call().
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

import androidx.room.RoomSQLiteQuery;



import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Callable that does the reading and mapping when it is called, not when it is built, so the
 * caller decides which thread runs the database work. The DAO and the query it is given are the
 * only state it keeps.
 */
public final class OrderQueryCallable implements Callable<List<Order>> {
    /**
     * DAO whose database runs the query and whose converters are checked for null before each
     * converted column is read.
     */
    public final OrderDaoImpl database;

    /**
     * Prepared query, with its arguments already bound; call() releases it when it finishes, so it
     * must not be reused after that.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores both references; nothing touches the database until call() runs.
     */
    public OrderQueryCallable(OrderDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Returns an ArrayList, which satisfies the List<Order> that Callable promises. A query that
     * matches nothing gives an empty list, not null. An exception from the cursor or a converter
     * propagates to the caller after cleanup has run.
     */
    @Override // java.util.concurrent.Callable
    public final ArrayList<Order> call() throws Exception {
        OrderDaoImpl dao2 = this.database;
        RoomSQLiteQuery handle = this.query;
        // The false argument tells Room not to copy the result first, so the rows are read
        // straight from this cursor until it is closed below.
        Cursor query2 = DBUtil.query(OrderDaoImpl.getDatabase(dao2), handle, false);
        ArrayList<Order> arrayList;
        // Everything that reads the cursor sits inside the try, so the cursor is closed and the
        // query released even when a lookup or a converter throws partway through the rows.
        try {
            // Column positions are looked up by name once, before the loop, so each row can then
            // be read by index with no string lookups. The names must match the columns the query
            // returns.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query2, "cancelUntil");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query2, "confirmationEmail");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query2, "foodHandlingInstruction");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query2, "buffetHandlingInstruction");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query2, "canUserSupplyPackaging");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query2, "packagingOption");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query2, "isRated");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query2, "canBeRated");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndex(query2, "itemCollectionInfo");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndex(query2, "itemId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndex(query2, "itemName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndex(query2, "storeTimeZone");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndex(query2, "salesTaxes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndex(query2, "quantity");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndex(query2, "overallRating");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndex(query2, "receiptId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndex(query2, "state");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndex(query2, "storeBranch");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndex(query2, "storeId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndex(query2, "storeName");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndex(query2, "timeOfPurchase");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndex(query2, "wouldBuyAgain");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndex(query2, "isBuffet");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndex(query2, "canShowBestBeforeExplainer");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndex(query2, "showSalesTaxes");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndex(query2, "orderType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndex(query2, "pickupWindowChanged");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndex(query2, "needsSync");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndex(query2, "hasCollectionTimeChanged");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndex(query2, "hasCollectionStateChanged");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndex(query2, "cover_currentUrl");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndex(query2, "cover_pictureId");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndex(query2, "logo_currentUrl");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndex(query2, "logo_pictureId");
            // Prefixes keep apart embedded objects whose fields share a name, such as the two
            // intervals below, which each have intervalStart and intervalEnd.
            int columnIndexOrThrow35 = CursorUtil.getColumnIndex(query2, "pickup_intervalStart");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndex(query2, "pickup_intervalEnd");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndex(query2, "information");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndex(query2, "streetAddress");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndex(query2, "city");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndex(query2, "county");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndex(query2, "postalCode");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndex(query2, "stateOrProvince");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndex(query2, "isoCode");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndex(query2, "countryName");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndex(query2, "latitude");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndex(query2, "longitude");
            // Four price groups share the fields currency, decimals and minorUnits. The unprefixed
            // group fills the first Price, and the excl_tax_, incl_tax_ and total_tax_ groups fill
            // the next three in that order.
            int columnIndexOrThrow47 = CursorUtil.getColumnIndex(query2, "currency");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndex(query2, "decimals");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndex(query2, "minorUnits");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndex(query2, "excl_tax_currency");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndex(query2, "excl_tax_decimals");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndex(query2, "excl_tax_minorUnits");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndex(query2, "incl_tax_currency");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndex(query2, "incl_tax_decimals");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndex(query2, "incl_tax_minorUnits");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndex(query2, "total_tax_currency");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndex(query2, "total_tax_decimals");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndex(query2, "total_tax_minorUnits");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndex(query2, "redeem_intervalStart");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndex(query2, "redeem_intervalEnd");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndex(query2, "store_logo_currentUrl");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndex(query2, "store_logo_pictureId");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndex(query2, "user_address_name");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndex(query2, "user_address_email");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndex(query2, "user_address_phoneCountryCode");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndex(query2, "user_address_phone");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndex(query2, "user_address_address1");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndex(query2, "user_address_address2");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndex(query2, "user_address_city");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndex(query2, "user_address_state");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndex(query2, "user_address_postalCode");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndex(query2, "user_address_country");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndex(query2, "user_address_streetName");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndex(query2, "user_address_houseNumber");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndex(query2, "user_address_houseNumberAddition");
            // The additional_order_details_ columns feed the optional extra-details object built
            // at the end of each row.
            int columnIndexOrThrow76 = CursorUtil.getColumnIndex(query2, "additional_order_details_charityItemDescription");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndex(query2, "additional_order_details_manifestUrl");
            int columnIndexOrThrow78 = CursorUtil.getColumnIndex(query2, "additional_order_details_nameOfRedeemer");
            int columnIndexOrThrow79 = CursorUtil.getColumnIndex(query2, "additional_order_details_pickupDocumentHasBeenGenerated");
            int columnIndexOrThrow80 = CursorUtil.getColumnIndex(query2, "additional_order_details_redeemedAt");
            // The primary key is not a constructor argument; it is set after construction.
            int columnIndexOrThrow81 = CursorUtil.getColumnIndex(query2, "orderId");
            // Sizes the list to the cursor's row count up front, so adding orders never has to
            // grow it.
            arrayList = new ArrayList<>(query2.getCount());
            // A new cursor sits before the first row. Each moveToNext steps one row and returns
            // false once the rows run out, so with zero rows the body never runs.
            while (query2.moveToNext()) {
                // Nullable text columns are checked with isNull first, so an SQL NULL becomes a
                // Java null rather than whatever getString would give for it.
                String string = query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow);
                String string2 = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                String string3 = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                String string4 = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                // Flags stored as integers become booleans by testing for non-zero. A stored 1, or
                // any other non-zero value such as 2, gives true, and 0 gives false.
                boolean z7 = query2.getInt(columnIndexOrThrow5) != 0;
                String string5 = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                // The converter is fetched only for the null check its getClass call performs; the
                // conversion itself goes through the static helpers on OrderConverters.
                OrderDaoImpl.getConverters(dao2).getClass();
                // OrderConverters turns the packagingOption text, which may be null here, into a
                // PackagingOptions value.
                PackagingOptions packagingOptions = OrderConverters.toPackagingOptions(string5);
                boolean z8 = query2.getInt(columnIndexOrThrow7) != 0;
                boolean z9 = query2.getInt(columnIndexOrThrow8) != 0;
                String string6 = query2.isNull(columnIndexOrThrow9) ? null : query2.getString(columnIndexOrThrow9);
                String string7 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                String string8 = query2.isNull(columnIndexOrThrow11) ? null : query2.getString(columnIndexOrThrow11);
                String string9 = query2.isNull(columnIndexOrThrow12) ? null : query2.getString(columnIndexOrThrow12);
                String string10 = query2.isNull(columnIndexOrThrow13) ? null : query2.getString(columnIndexOrThrow13);
                OrderDaoImpl.getConverters(dao2).getClass();
                // Sales taxes are stored as one text column and OrderConverters expands that text
                // into a list.
                ArrayList salesTaxes = OrderConverters.toSalesTaxes(string10);
                // Quantity and overall rating are kept as Integer, so a missing value stays null
                // instead of being read as 0.
                Integer valueOf = query2.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow14));
                Integer valueOf2 = query2.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow15));
                String string11 = query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16);
                String string12 = query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17);
                OrderDaoImpl.getConverters(dao2).getClass();
                // The state column is stored as text and mapped to an OrderState through
                // OrderConverters.
                OrderState orderState = OrderConverters.toOrderState(string12);
                String string13 = query2.isNull(columnIndexOrThrow18) ? null : query2.getString(columnIndexOrThrow18);
                String string14 = query2.isNull(columnIndexOrThrow19) ? null : query2.getString(columnIndexOrThrow19);
                String string15 = query2.isNull(columnIndexOrThrow20) ? null : query2.getString(columnIndexOrThrow20);
                String string16 = query2.isNull(columnIndexOrThrow21) ? null : query2.getString(columnIndexOrThrow21);
                // wouldBuyAgain has three possible values, so it is read as an Integer first and
                // then mapped: NULL gives null, 0 gives FALSE, and 1 gives TRUE.
                Integer valueOf3 = query2.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow22));
                Boolean valueOf4 = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
                boolean z10 = query2.getInt(columnIndexOrThrow23) != 0;
                boolean z11 = query2.getInt(columnIndexOrThrow24) != 0;
                boolean z12 = query2.getInt(columnIndexOrThrow25) != 0;
                String string17 = query2.isNull(columnIndexOrThrow26) ? null : query2.getString(columnIndexOrThrow26);
                boolean z13 = query2.getInt(columnIndexOrThrow27) != 0;
                // needsSync goes through the same nullable mapping as wouldBuyAgain, so a NULL
                // stays null rather than turning into false.
                Integer valueOf5 = query2.isNull(columnIndexOrThrow28) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow28));
                Boolean valueOf6 = valueOf5 == null ? null : Boolean.valueOf(valueOf5.intValue() != 0);
                boolean z14 = query2.getInt(columnIndexOrThrow29) != 0;
                boolean z15 = query2.getInt(columnIndexOrThrow30) != 0;

                // Embedded objects are only built when at least one of their columns is non-null.
                Picture picture;
                // If only one of the pair is set, the other field is null. For example, a NULL
                // cover URL with the id "a1" gives Picture(null, "a1").
                if (query2.isNull(columnIndexOrThrow31) && query2.isNull(columnIndexOrThrow32)) {
                    picture = null;
                } else {
                    String coverUrl = query2.isNull(columnIndexOrThrow31) ? null : query2.getString(columnIndexOrThrow31);
                    String coverId = query2.isNull(columnIndexOrThrow32) ? null : query2.getString(columnIndexOrThrow32);
                    picture = new Picture(coverUrl, coverId);
                }
                Picture picture2;
                // Same pairing for the order's logo picture, read from the logo_ columns.
                if (query2.isNull(columnIndexOrThrow33) && query2.isNull(columnIndexOrThrow34)) {
                    picture2 = null;
                } else {
                    String logoUrl = query2.isNull(columnIndexOrThrow33) ? null : query2.getString(columnIndexOrThrow33);
                    String logoId = query2.isNull(columnIndexOrThrow34) ? null : query2.getString(columnIndexOrThrow34);
                    picture2 = new Picture(logoUrl, logoId);
                }
                PickupInterval pickupInterval;
                // The pickup window is built from its start and end strings as stored. They are
                // not parsed or checked for order here.
                if (query2.isNull(columnIndexOrThrow35) && query2.isNull(columnIndexOrThrow36)) {
                    pickupInterval = null;
                } else {
                    String intervalStart = query2.isNull(columnIndexOrThrow35) ? null : query2.getString(columnIndexOrThrow35);
                    String intervalEnd = query2.isNull(columnIndexOrThrow36) ? null : query2.getString(columnIndexOrThrow36);
                    pickupInterval = new PickupInterval(intervalStart, intervalEnd);
                }
                StoreLocation storeLocation;
                // The store location exists when any one of its ten columns holds a value. Those
                // columns cover the location text, the address parts, the country pair and the
                // coordinates.
                if (query2.isNull(columnIndexOrThrow37) && query2.isNull(columnIndexOrThrow38) && query2.isNull(columnIndexOrThrow39)
                        && query2.isNull(columnIndexOrThrow40) && query2.isNull(columnIndexOrThrow41) && query2.isNull(columnIndexOrThrow42)
                        && query2.isNull(columnIndexOrThrow43) && query2.isNull(columnIndexOrThrow44) && query2.isNull(columnIndexOrThrow45)
                        && query2.isNull(columnIndexOrThrow46)) {
                    storeLocation = null;
                } else {
                    String information = query2.isNull(columnIndexOrThrow37) ? null : query2.getString(columnIndexOrThrow37);
                    String streetAddress = query2.isNull(columnIndexOrThrow38) ? null : query2.getString(columnIndexOrThrow38);
                    String city = query2.isNull(columnIndexOrThrow39) ? null : query2.getString(columnIndexOrThrow39);
                    String county = query2.isNull(columnIndexOrThrow40) ? null : query2.getString(columnIndexOrThrow40);
                    String postalCode = query2.isNull(columnIndexOrThrow41) ? null : query2.getString(columnIndexOrThrow41);
                    String stateOrProvince = query2.isNull(columnIndexOrThrow42) ? null : query2.getString(columnIndexOrThrow42);
                    PickupCountry pickupCountry;
                    // The country inside the address follows its own rule: it stays null unless
                    // the ISO code or the country name is set.
                    if (query2.isNull(columnIndexOrThrow43) && query2.isNull(columnIndexOrThrow44)) {
                        pickupCountry = null;
                    } else {
                        String isoCode = query2.isNull(columnIndexOrThrow43) ? null : query2.getString(columnIndexOrThrow43);
                        String countryName = query2.isNull(columnIndexOrThrow44) ? null : query2.getString(columnIndexOrThrow44);
                        pickupCountry = new PickupCountry(isoCode, countryName);
                    }
                    // The Address is always built once the location exists, even if all of its own
                    // columns are NULL. For example, a row with only latitude and longitude set
                    // gives an Address whose fields are all null.
                    Address address = new Address(streetAddress, city, pickupCountry, county, postalCode, stateOrProvince);
                    LatLngInfo latLngInfo;
                    // Coordinates are only wrapped in a LatLngInfo when at least one of the two is
                    // set. Both are then read as doubles.
                    if (query2.isNull(columnIndexOrThrow45) && query2.isNull(columnIndexOrThrow46)) {
                        latLngInfo = null;
                    } else {
                        double latitude = query2.getDouble(columnIndexOrThrow45);
                        double longitude = query2.getDouble(columnIndexOrThrow46);
                        latLngInfo = new LatLngInfo(latitude, longitude);
                    }
                    // The free-text information column goes straight onto the location, beside the
                    // address and the coordinates.
                    storeLocation = new StoreLocation(address, information, latLngInfo);
                }
                Price price;
                // Each Price is created when its currency, decimals or minor units column is set.
                // The currency may be null, while decimals and minor units are read as plain ints.
                if (query2.isNull(columnIndexOrThrow47) && query2.isNull(columnIndexOrThrow48) && query2.isNull(columnIndexOrThrow49)) {
                    price = null;
                } else {
                    String currency = query2.isNull(columnIndexOrThrow47) ? null : query2.getString(columnIndexOrThrow47);
                    price = new Price(currency, query2.getInt(columnIndexOrThrow48), query2.getInt(columnIndexOrThrow49));
                }
                Price price2;
                if (query2.isNull(columnIndexOrThrow50) && query2.isNull(columnIndexOrThrow51) && query2.isNull(columnIndexOrThrow52)) {
                    price2 = null;
                } else {
                    String currency = query2.isNull(columnIndexOrThrow50) ? null : query2.getString(columnIndexOrThrow50);
                    price2 = new Price(currency, query2.getInt(columnIndexOrThrow51), query2.getInt(columnIndexOrThrow52));
                }
                Price price3;
                if (query2.isNull(columnIndexOrThrow53) && query2.isNull(columnIndexOrThrow54) && query2.isNull(columnIndexOrThrow55)) {
                    price3 = null;
                } else {
                    String currency = query2.isNull(columnIndexOrThrow53) ? null : query2.getString(columnIndexOrThrow53);
                    price3 = new Price(currency, query2.getInt(columnIndexOrThrow54), query2.getInt(columnIndexOrThrow55));
                }
                Price price4;
                if (query2.isNull(columnIndexOrThrow56) && query2.isNull(columnIndexOrThrow57) && query2.isNull(columnIndexOrThrow58)) {
                    price4 = null;
                } else {
                    String currency = query2.isNull(columnIndexOrThrow56) ? null : query2.getString(columnIndexOrThrow56);
                    price4 = new Price(currency, query2.getInt(columnIndexOrThrow57), query2.getInt(columnIndexOrThrow58));
                }
                PickupInterval pickupInterval2;
                // The redeem window uses the same two-column rule as the pickup window, with the
                // redeem_ prefix.
                if (query2.isNull(columnIndexOrThrow59) && query2.isNull(columnIndexOrThrow60)) {
                    pickupInterval2 = null;
                } else {
                    String intervalStart = query2.isNull(columnIndexOrThrow59) ? null : query2.getString(columnIndexOrThrow59);
                    String intervalEnd = query2.isNull(columnIndexOrThrow60) ? null : query2.getString(columnIndexOrThrow60);
                    pickupInterval2 = new PickupInterval(intervalStart, intervalEnd);
                }
                Picture picture3;
                // This store logo is a third Picture, separate from the cover and the order logo,
                // read from the store_logo_ columns.
                if (query2.isNull(columnIndexOrThrow61) && query2.isNull(columnIndexOrThrow62)) {
                    picture3 = null;
                } else {
                    String storeLogoUrl = query2.isNull(columnIndexOrThrow61) ? null : query2.getString(columnIndexOrThrow61);
                    String storeLogoId = query2.isNull(columnIndexOrThrow62) ? null : query2.getString(columnIndexOrThrow62);
                    picture3 = new Picture(storeLogoUrl, storeLogoId);
                }
                UserAddress userAddress;
                // The user address is created when any one of its thirteen columns is set. Its
                // thirteen strings go to the constructor in the order the columns were listed.
                if (query2.isNull(columnIndexOrThrow63) && query2.isNull(columnIndexOrThrow64) && query2.isNull(columnIndexOrThrow65)
                        && query2.isNull(columnIndexOrThrow66) && query2.isNull(columnIndexOrThrow67) && query2.isNull(columnIndexOrThrow68)
                        && query2.isNull(columnIndexOrThrow69) && query2.isNull(columnIndexOrThrow70) && query2.isNull(columnIndexOrThrow71)
                        && query2.isNull(columnIndexOrThrow72) && query2.isNull(columnIndexOrThrow73) && query2.isNull(columnIndexOrThrow74)
                        && query2.isNull(columnIndexOrThrow75)) {
                    userAddress = null;
                } else {
                    String string18 = query2.isNull(columnIndexOrThrow63) ? null : query2.getString(columnIndexOrThrow63);
                    String string19 = query2.isNull(columnIndexOrThrow64) ? null : query2.getString(columnIndexOrThrow64);
                    String string20 = query2.isNull(columnIndexOrThrow65) ? null : query2.getString(columnIndexOrThrow65);
                    String string21 = query2.isNull(columnIndexOrThrow66) ? null : query2.getString(columnIndexOrThrow66);
                    String string22 = query2.isNull(columnIndexOrThrow67) ? null : query2.getString(columnIndexOrThrow67);
                    String string23 = query2.isNull(columnIndexOrThrow68) ? null : query2.getString(columnIndexOrThrow68);
                    String string24 = query2.isNull(columnIndexOrThrow69) ? null : query2.getString(columnIndexOrThrow69);
                    String string25 = query2.isNull(columnIndexOrThrow70) ? null : query2.getString(columnIndexOrThrow70);
                    String string26 = query2.isNull(columnIndexOrThrow71) ? null : query2.getString(columnIndexOrThrow71);
                    String string27 = query2.isNull(columnIndexOrThrow72) ? null : query2.getString(columnIndexOrThrow72);
                    String string28 = query2.isNull(columnIndexOrThrow73) ? null : query2.getString(columnIndexOrThrow73);
                    String string29 = query2.isNull(columnIndexOrThrow74) ? null : query2.getString(columnIndexOrThrow74);
                    String string30 = query2.isNull(columnIndexOrThrow75) ? null : query2.getString(columnIndexOrThrow75);
                    userAddress = new UserAddress(string18, string19, string20, string21, string22, string23, string24, string25, string26, string27, string28, string29, string30);
                }
                AdditionalOrderInformation additionalOrderInformation = null;
                // Written as "any column is not null", which is the same rule as the "all columns
                // are null" checks above, just expressed the other way round.
                if (!query2.isNull(columnIndexOrThrow76) || !query2.isNull(columnIndexOrThrow77) || !query2.isNull(columnIndexOrThrow78)
                        || !query2.isNull(columnIndexOrThrow79) || !query2.isNull(columnIndexOrThrow80)) {
                    String charityItemDescription = query2.isNull(columnIndexOrThrow76) ? null : query2.getString(columnIndexOrThrow76);
                    String manifestUrl = query2.isNull(columnIndexOrThrow77) ? null : query2.getString(columnIndexOrThrow77);
                    String nameOfRedeemer = query2.isNull(columnIndexOrThrow78) ? null : query2.getString(columnIndexOrThrow78);
                    // pickupDocumentHasBeenGenerated keeps three states: NULL gives null, and
                    // otherwise non-zero gives TRUE and 0 gives FALSE.
                    Integer valueOf7 = query2.isNull(columnIndexOrThrow79) ? null : Integer.valueOf(query2.getInt(columnIndexOrThrow79));
                    Boolean valueOf8 = valueOf7 == null ? null : Boolean.valueOf(valueOf7.intValue() != 0);
                    String redeemedAt = query2.isNull(columnIndexOrThrow80) ? null : query2.getString(columnIndexOrThrow80);
                    additionalOrderInformation = new AdditionalOrderInformation(charityItemDescription, manifestUrl, nameOfRedeemer, valueOf8, redeemedAt);
                }
                // All 42 values are passed by position, and that order is not the order the
                // columns were read. For example, the cover picture comes after
                // itemCollectionInfo, and itemId sits between the cover and the logo. Many
                // arguments are Strings or booleans, so if two neighbours are swapped it still
                // compiles and fills the wrong fields.
                Order order = new Order(string, string2, string3, string4, z7, packagingOptions, z8, z9, string6, picture, string7, picture2,
                        string8, pickupInterval, storeLocation, string9, price, price2, price3, salesTaxes, price4, valueOf, valueOf2, string11,
                        pickupInterval2, orderState, string13, string14, picture3, string15, string16, valueOf4, z10, z11, z12, string17,
                        userAddress, z13, additionalOrderInformation, valueOf6, z14, z15);
                // orderId is read without a null check.
                order.setOrderId(query2.getString(columnIndexOrThrow81));
                // Orders are added in the order the cursor returns the rows, so any ordering set
                // by the query carries through to the list.
                arrayList.add(order);
            }
        } finally {
            // The cursor is closed first, and then the query handle is released back to Room.
            // After that the query must not be bound or run again.
            query2.close();
            handle.release();
        }
        // Returned only when the try block finished; if it threw, the exception leaves call()
        // instead of a partial list.
        return arrayList;
    }
}
