/*
 * Reads one order row through Room and rebuilds an Order from it, including nested objects that
 * the table stores as flattened, prefixed column groups. call() runs the held query on the
 * database taken from the OrderDaoImpl, resolves every column index by name, then reads only the
 * first row. Plain columns map straight to fields, three text columns pass through static
 * OrderConverters methods, and each embedded group becomes null only when all of its columns are
 * NULL. The cursor and the query are released on every exit, and an empty result yields null.
 */
package app.order;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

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
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Callable whose call() yields the Order for the held query, or null when the query returns no
 * rows; its only state is the two final fields set by the constructor.
 */
public final class OrderLoader2 implements Callable<Order> {
  /**
   * Source of both the RoomDatabase and the converters object; call() reaches each through a
   * static OrderDaoImpl accessor that takes this instance as its argument.
   */
  public final OrderDaoImpl dao;

  /**
   * Query that call() executes; call() also releases it in its finally block on every exit, so
   * once handed to this callable it is owned here.
   */
  public final RoomSQLiteQuery query;

  public OrderLoader2(OrderDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  /**
   * Works in two phases: first every column index is resolved, then, if a row exists, each field
   * is read from that row and assembled bottom-up into nested objects and finally the Order. A
   * missing column throws during the first phase, before any value is read, and that exception
   * leaves through the finally block, which still closes the cursor and releases the query.
   */
  @Override
  public final Order call() throws Exception {
    OrderDaoImpl dao = this.dao;
    // The database is taken from a static accessor on OrderDaoImpl rather than from a field of
    // this class.
    RoomDatabase sqlDatabase = OrderDaoImpl.getDatabase(dao);
    RoomSQLiteQuery query = this.query;
    // The cursor returned here starts before the first row; nothing is read from it until
    // moveToFirst below succeeds.
    Cursor queryResult = DBUtil.query(sqlDatabase, query, false);
    try {
      // Each index is looked up once, by column name, before any row is read;
      // getColumnIndexOrThrow throws when the name is absent from the result, so a renamed or
      // dropped column fails here instead of reading the wrong position. A new Order field needs
      // both a lookup in this block and a read further down.
      int cancelUntilStart = CursorUtil.getColumnIndexOrThrow(queryResult, "cancelUntil");
      int confirmationEmailStart = CursorUtil.getColumnIndexOrThrow(queryResult, "confirmationEmail");
      int foodHandlingInstructionStart = CursorUtil.getColumnIndexOrThrow(queryResult, "foodHandlingInstruction");
      int buffetHandlingInstructionStart = CursorUtil.getColumnIndexOrThrow(queryResult, "buffetHandlingInstruction");
      int canUserSupplyPackagingStart = CursorUtil.getColumnIndexOrThrow(queryResult, "canUserSupplyPackaging");
      int packagingOptionStart = CursorUtil.getColumnIndexOrThrow(queryResult, "packagingOption");
      int isRatedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "isRated");
      int canBeRatedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "canBeRated");
      int itemCollectionInfoStart = CursorUtil.getColumnIndexOrThrow(queryResult, "itemCollectionInfo");
      // The index kept in itemBitmapStart is that of the itemId column; the value read from it is
      // passed to Order as itemBitmap, in the slot right after cover.
      int itemBitmapStart = CursorUtil.getColumnIndexOrThrow(queryResult, "itemId");
      int itemNameStart = CursorUtil.getColumnIndexOrThrow(queryResult, "itemName");
      int storeTimeZoneStart = CursorUtil.getColumnIndexOrThrow(queryResult, "storeTimeZone");
      int salesTaxesStart = CursorUtil.getColumnIndexOrThrow(queryResult, "salesTaxes");
      int quantityStart = CursorUtil.getColumnIndexOrThrow(queryResult, "quantity");
      int overallRatingStart = CursorUtil.getColumnIndexOrThrow(queryResult, "overallRating");
      int receiptIdStart = CursorUtil.getColumnIndexOrThrow(queryResult, "receiptId");
      int stateStart = CursorUtil.getColumnIndexOrThrow(queryResult, "state");
      int storeBranchStart = CursorUtil.getColumnIndexOrThrow(queryResult, "storeBranch");
      // Likewise storeBitmapStart indexes the storeId column, and its value becomes the
      // storeBitmap argument.
      int storeBitmapStart = CursorUtil.getColumnIndexOrThrow(queryResult, "storeId");
      int storeNameStart = CursorUtil.getColumnIndexOrThrow(queryResult, "storeName");
      int timeOfPurchaseStart = CursorUtil.getColumnIndexOrThrow(queryResult, "timeOfPurchase");
      int wouldBuyAgainStart = CursorUtil.getColumnIndexOrThrow(queryResult, "wouldBuyAgain");
      int isBuffetStart = CursorUtil.getColumnIndexOrThrow(queryResult, "isBuffet");
      int canShowBestBeforeExplainerStart = CursorUtil.getColumnIndexOrThrow(queryResult, "canShowBestBeforeExplainer");
      int showSalesTaxesStart = CursorUtil.getColumnIndexOrThrow(queryResult, "showSalesTaxes");
      int orderTypeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "orderType");
      int pickupWindowChangedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "pickupWindowChanged");
      int needsSyncStart = CursorUtil.getColumnIndexOrThrow(queryResult, "needsSync");
      int hasCollectionTimeChangedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "hasCollectionTimeChanged");
      int hasCollectionStateChangedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "hasCollectionStateChanged");
      // Columns sharing a prefix belong to one nested object: cover_ and logo_ here, and
      // store_logo_ further down, each hold a Picture, where the bitmapStart variables index
      // currentUrl and the currentUrlIdStart variables index pictureId. The _1 and _2 suffixes
      // only tell the copies apart.
      int bitmapStart = CursorUtil.getColumnIndexOrThrow(queryResult, "cover_currentUrl");
      int currentUrlIdStart = CursorUtil.getColumnIndexOrThrow(queryResult, "cover_pictureId");
      int bitmapStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "logo_currentUrl");
      int currentUrlIdStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "logo_pictureId");
      // The pickup_ columns, and the redeem_ columns further down, each hold a PickupInterval
      // whose start and end are read as text.
      int intervalStartStart = CursorUtil.getColumnIndexOrThrow(queryResult, "pickup_intervalStart");
      int intervalEndStart = CursorUtil.getColumnIndexOrThrow(queryResult, "pickup_intervalEnd");
      // These ten unprefixed columns together make the StoreLocation: information, the address
      // fields, a nested country pair (isoCode, countryName) and a latitude/longitude pair.
      // Unprefixed city and postalCode here are distinct from the user_address_ columns of the
      // same names below.
      int informationStart = CursorUtil.getColumnIndexOrThrow(queryResult, "information");
      int streetAddressStart = CursorUtil.getColumnIndexOrThrow(queryResult, "streetAddress");
      int cityStart = CursorUtil.getColumnIndexOrThrow(queryResult, "city");
      int countyStart = CursorUtil.getColumnIndexOrThrow(queryResult, "county");
      int postalCodeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "postalCode");
      int stateOrProvinceStart = CursorUtil.getColumnIndexOrThrow(queryResult, "stateOrProvince");
      int isoCodeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "isoCode");
      int countryNameStart = CursorUtil.getColumnIndexOrThrow(queryResult, "countryName");
      int latitudeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "latitude");
      int longitudeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "longitude");
      // Four Price groups share the currency/decimals/minorUnits shape: unprefixed, excl_tax_,
      // incl_tax_ and total_tax_. They become price, price_1, price_2 and price_3 in that order,
      // and are passed to Order in that order too.
      int currencyStart = CursorUtil.getColumnIndexOrThrow(queryResult, "currency");
      int decimalsStart = CursorUtil.getColumnIndexOrThrow(queryResult, "decimals");
      int minorUnitsStart = CursorUtil.getColumnIndexOrThrow(queryResult, "minorUnits");
      int currencyStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "excl_tax_currency");
      int decimalsStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "excl_tax_decimals");
      int minorUnitsStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "excl_tax_minorUnits");
      int currencyStart_2 = CursorUtil.getColumnIndexOrThrow(queryResult, "incl_tax_currency");
      int decimalsStart_2 = CursorUtil.getColumnIndexOrThrow(queryResult, "incl_tax_decimals");
      int minorUnitsStart_2 = CursorUtil.getColumnIndexOrThrow(queryResult, "incl_tax_minorUnits");
      int currencyStart_3 = CursorUtil.getColumnIndexOrThrow(queryResult, "total_tax_currency");
      int decimalsStart_3 = CursorUtil.getColumnIndexOrThrow(queryResult, "total_tax_decimals");
      int minorUnitsStart_3 = CursorUtil.getColumnIndexOrThrow(queryResult, "total_tax_minorUnits");
      int intervalStartStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "redeem_intervalStart");
      int intervalEndStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "redeem_intervalEnd");
      int bitmapStart_2 = CursorUtil.getColumnIndexOrThrow(queryResult, "store_logo_currentUrl");
      int currentUrlIdStart_2 = CursorUtil.getColumnIndexOrThrow(queryResult, "store_logo_pictureId");
      // Thirteen user_address_ columns feed one UserAddress; the same thirteen indices are reused
      // in every branch of the nested null checks below.
      int nameStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_name");
      int emailStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_email");
      int phoneCountryCodeStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_phoneCountryCode");
      int phoneStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_phone");
      int address1Start = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_address1");
      int address2Start = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_address2");
      int cityStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_city");
      int stateStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_state");
      int postalCodeStart_1 = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_postalCode");
      int countryStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_country");
      int streetNameStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_streetName");
      int houseNumberStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_houseNumber");
      int houseNumberAdditionStart = CursorUtil.getColumnIndexOrThrow(queryResult, "user_address_houseNumberAddition");
      // Five additional_order_details_ columns form the AdditionalOrderInformation group, read
      // near the end of the row.
      int charityItemDescriptionStart = CursorUtil.getColumnIndexOrThrow(queryResult, "additional_order_details_charityItemDescription");
      int manifestUrlStart = CursorUtil.getColumnIndexOrThrow(queryResult, "additional_order_details_manifestUrl");
      int nameOfRedeemerStart = CursorUtil.getColumnIndexOrThrow(queryResult, "additional_order_details_nameOfRedeemer");
      int pickupDocumentHasBeenGeneratedStart = CursorUtil.getColumnIndexOrThrow(queryResult, "additional_order_details_pickupDocumentHasBeenGenerated");
      int redeemedAtStart = CursorUtil.getColumnIndexOrThrow(queryResult, "additional_order_details_redeemedAt");
      // The primary key is not a constructor argument; it is set after construction.
      int orderIdStart = CursorUtil.getColumnIndexOrThrow(queryResult, "orderId");
      // Only the first row is read and any further rows are ignored. On an empty cursor
      // moveToFirst returns false and control falls through to return null.
      if (queryResult.moveToFirst()) {
        // Nullable text columns go through isNull before getString so that a SQL NULL becomes a
        // Java null; every String field below uses the same guard.
        String cancelUntil = queryResult.isNull(cancelUntilStart) ? null : queryResult.getString(cancelUntilStart);
        String confirmationEmail = queryResult.isNull(confirmationEmailStart) ? null : queryResult.getString(confirmationEmailStart);
        String foodHandlingInstruction = queryResult.isNull(foodHandlingInstructionStart) ? null : queryResult.getString(foodHandlingInstructionStart);
        String buffetHandlingInstruction = queryResult.isNull(buffetHandlingInstructionStart) ? null : queryResult.getString(buffetHandlingInstructionStart);
        // Non-null flags are stored as integers and read without an isNull check: any nonzero
        // value is true, so 1 and 2 both give true and 0 gives false. isRated, canBeRated,
        // isBuffet and the other primitive booleans follow the same rule.
        int canUserSupplyPackagingInt = queryResult.getInt(canUserSupplyPackagingStart);
        boolean canUserSupplyPackaging = ( canUserSupplyPackagingInt != 0 );
        String packagingOptionValue = queryResult.isNull(packagingOptionStart) ? null : queryResult.getString(packagingOptionStart);
        // getClass() on the fetched converters object throws NullPointerException if the accessor
        // returns null; its value is otherwise unused, because the conversion itself is the static
        // call on the next line. The same pair of lines precedes each converter call.
        OrderDaoImpl.getConverters(dao).getClass();
        // The stored text, which may be null here, becomes PackagingOptions through the static
        // OrderConverters method.
        PackagingOptions packagingOption = OrderConverters.toPackagingOptions(packagingOptionValue);
        int isRatedInt = queryResult.getInt(isRatedStart);
        boolean isRated = ( isRatedInt != 0 );
        int canBeRatedInt = queryResult.getInt(canBeRatedStart);
        boolean canBeRated = ( canBeRatedInt != 0 );
        String itemCollectionInfo = queryResult.isNull(itemCollectionInfoStart) ? null : queryResult.getString(itemCollectionInfoStart);
        String itemBitmap = queryResult.isNull(itemBitmapStart) ? null : queryResult.getString(itemBitmapStart);
        String itemName = queryResult.isNull(itemNameStart) ? null : queryResult.getString(itemNameStart);
        String storeTimeZone = queryResult.isNull(storeTimeZoneStart) ? null : queryResult.getString(storeTimeZoneStart);
        String salesTaxesValue = queryResult.isNull(salesTaxesStart) ? null : queryResult.getString(salesTaxesStart);
        OrderDaoImpl.getConverters(dao).getClass();
        // The salesTaxes text becomes a raw ArrayList through the converter; Order receives it
        // between price_2 and price_3.
        ArrayList salesTaxes = OrderConverters.toSalesTaxes(salesTaxesValue);
        // Nullable integers keep NULL apart from zero: a NULL quantity gives null, while a stored
        // 0 gives Integer 0. overallRating follows the same split.
        Integer quantity;
        if (queryResult.isNull(quantityStart)) {
          quantity = null;
        } else {
          // getInt is reached only after isNull has ruled out NULL, so the boxed value always
          // reflects a stored number.
          quantity = Integer.valueOf(queryResult.getInt(quantityStart));
        }
        Integer overallRating;
        if (queryResult.isNull(overallRatingStart)) {
          overallRating = null;
        } else {
          overallRating = Integer.valueOf(queryResult.getInt(overallRatingStart));
        }
        String receiptId = queryResult.isNull(receiptIdStart) ? null : queryResult.getString(receiptIdStart);
        String stateValue = queryResult.isNull(stateStart) ? null : queryResult.getString(stateStart);
        OrderDaoImpl.getConverters(dao).getClass();
        // The state text is mapped to OrderState via the converter; the result goes to Order right
        // after the redeem interval.
        OrderState orderState = OrderConverters.toOrderState(stateValue);
        String storeBranch = queryResult.isNull(storeBranchStart) ? null : queryResult.getString(storeBranchStart);
        String storeBitmap = queryResult.isNull(storeBitmapStart) ? null : queryResult.getString(storeBitmapStart);
        String storeName = queryResult.isNull(storeNameStart) ? null : queryResult.getString(storeNameStart);
        String timeOfPurchase = queryResult.isNull(timeOfPurchaseStart) ? null : queryResult.getString(timeOfPurchaseStart);
        // Nullable booleans take two steps, first to Integer and then to Boolean, which gives
        // three states: NULL gives null, 0 gives FALSE and any other value, such as 1 or 5, gives
        // TRUE.
        Integer wouldBuyAgainInt;
        if (queryResult.isNull(wouldBuyAgainStart)) {
          wouldBuyAgainInt = null;
        } else {
          wouldBuyAgainInt = Integer.valueOf(queryResult.getInt(wouldBuyAgainStart));
        }
        Boolean wouldBuyAgain;
        // The second step tests only the boxed Integer, so whether the column was NULL is decided
        // once, by the isNull call above.
        if (wouldBuyAgainInt == null) {
          wouldBuyAgain = null;
        } else {
          wouldBuyAgain = Boolean.valueOf(( wouldBuyAgainInt.intValue() != 0 ));
        }
        int isBuffetInt = queryResult.getInt(isBuffetStart);
        boolean isBuffet = ( isBuffetInt != 0 );
        int canShowBestBeforeExplainerInt = queryResult.getInt(canShowBestBeforeExplainerStart);
        boolean canShowBestBeforeExplainer = ( canShowBestBeforeExplainerInt != 0 );
        int showSalesTaxesInt = queryResult.getInt(showSalesTaxesStart);
        boolean showSalesTaxes = ( showSalesTaxesInt != 0 );
        // orderType stays plain text; unlike state it does not pass through a converter.
        String orderType = queryResult.isNull(orderTypeStart) ? null : queryResult.getString(orderTypeStart);
        int pickupWindowChangedInt = queryResult.getInt(pickupWindowChangedStart);
        boolean pickupWindowChanged = ( pickupWindowChangedInt != 0 );
        // needsSync uses the same three-state conversion as wouldBuyAgain, so an unset flag reads
        // as null rather than false.
        Integer needsSyncInt;
        if (queryResult.isNull(needsSyncStart)) {
          needsSyncInt = null;
        } else {
          needsSyncInt = Integer.valueOf(queryResult.getInt(needsSyncStart));
        }
        Boolean needsSync;
        if (needsSyncInt == null) {
          needsSync = null;
        } else {
          needsSync = Boolean.valueOf(( needsSyncInt.intValue() != 0 ));
        }
        int hasCollectionTimeChangedInt = queryResult.getInt(hasCollectionTimeChangedStart);
        boolean hasCollectionTimeChanged = ( hasCollectionTimeChangedInt != 0 );
        int hasCollectionStateChangedInt = queryResult.getInt(hasCollectionStateChangedStart);
        boolean hasCollectionStateChanged = ( hasCollectionStateChangedInt != 0 );
        // An embedded Picture is null only when both of its columns are NULL. If either has a
        // value the object is built and the missing half stays null; for example a
        // cover_currentUrl with a value and a NULL cover_pictureId give a Picture whose pictureId
        // is null.
        Picture cover;
        if (queryResult.isNull(bitmapStart) && queryResult.isNull(currentUrlIdStart)) {
          cover = null;
        } else {
          // Each half keeps its own guard because the check above ruled out only both being NULL,
          // not either one.
          String currentUrl = queryResult.isNull(bitmapStart) ? null : queryResult.getString(bitmapStart);
          String pictureId = queryResult.isNull(currentUrlIdStart) ? null : queryResult.getString(currentUrlIdStart);
          cover = new Picture(currentUrl, pictureId);
        }
        Picture logo;
        // logo follows the same both-columns-NULL rule, using the logo_ prefixed indices.
        if (queryResult.isNull(bitmapStart_1) && queryResult.isNull(currentUrlIdStart_1)) {
          logo = null;
        } else {
          String currentUrl = queryResult.isNull(bitmapStart_1) ? null : queryResult.getString(bitmapStart_1);
          String pictureId = queryResult.isNull(currentUrlIdStart_1) ? null : queryResult.getString(currentUrlIdStart_1);
          logo = new Picture(currentUrl, pictureId);
        }
        PickupInterval pickup;
        // The pickup interval is built as soon as either end is present; a row with only
        // pickup_intervalStart set gives a PickupInterval whose end is null.
        if (queryResult.isNull(intervalStartStart) && queryResult.isNull(intervalEndStart)) {
          pickup = null;
        } else {
          String intervalStart = queryResult.isNull(intervalStartStart) ? null : queryResult.getString(intervalStartStart);
          String intervalEnd = queryResult.isNull(intervalEndStart) ? null : queryResult.getString(intervalEndStart);
          pickup = new PickupInterval(intervalStart, intervalEnd);
        }
        StoreLocation location;
        // StoreLocation is null only when all ten of its columns are NULL, including the country
        // and coordinate columns nested inside it. A row whose only value is latitude therefore
        // still yields a StoreLocation, holding an Address whose fields and country are all null.
        if (queryResult.isNull(informationStart) && queryResult.isNull(streetAddressStart) && queryResult.isNull(cityStart) && queryResult.isNull(countyStart) && queryResult.isNull(postalCodeStart) && queryResult.isNull(stateOrProvinceStart) && queryResult.isNull(isoCodeStart) && queryResult.isNull(countryNameStart) && queryResult.isNull(latitudeStart) && queryResult.isNull(longitudeStart)) {
          location = null;
        } else {
          String information = queryResult.isNull(informationStart) ? null : queryResult.getString(informationStart);
          String streetAddress = queryResult.isNull(streetAddressStart) ? null : queryResult.getString(streetAddressStart);
          String city = queryResult.isNull(cityStart) ? null : queryResult.getString(cityStart);
          String county = queryResult.isNull(countyStart) ? null : queryResult.getString(countyStart);
          String postalCode = queryResult.isNull(postalCodeStart) ? null : queryResult.getString(postalCodeStart);
          String stateOrProvince = queryResult.isNull(stateOrProvinceStart) ? null : queryResult.getString(stateOrProvinceStart);
          // The nested country is itself null unless isoCode or countryName has a value, so a
          // location can exist with a null country.
          PickupCountry country;
          if (queryResult.isNull(isoCodeStart) && queryResult.isNull(countryNameStart)) {
            country = null;
          } else {
            String isoCode = queryResult.isNull(isoCodeStart) ? null : queryResult.getString(isoCodeStart);
            String countryName = queryResult.isNull(countryNameStart) ? null : queryResult.getString(countryNameStart);
            country = new PickupCountry(isoCode, countryName);
          }
          // Address is always built once the location exists, even when all of its own fields are
          // null; its constructor takes country third, between city and county.
          Address address = new Address(streetAddress, city, country, county, postalCode, stateOrProvince);
          LatLngInfo latLngInfo;
          // Coordinates are built when latitude or longitude is non-NULL; both are then read with
          // getDouble into primitive doubles.
          if (queryResult.isNull(latitudeStart) && queryResult.isNull(longitudeStart)) {
            latLngInfo = null;
          } else {
            double latitude = queryResult.getDouble(latitudeStart);
            double longitude = queryResult.getDouble(longitudeStart);
            latLngInfo = new LatLngInfo(latitude, longitude);
          }
          // StoreLocation takes the address first, then the information text, then the
          // coordinates.
          location = new StoreLocation(address, information, latLngInfo);
        }
        Price price;
        // A Price is null only when currency, decimals and minorUnits are all NULL. Otherwise
        // currency may still be null, while decimals and minorUnits are read into primitive ints;
        // for example currency EUR, decimals 2 and minorUnits 350 give Price(EUR, 2, 350).
        if (queryResult.isNull(currencyStart) && queryResult.isNull(decimalsStart) && queryResult.isNull(minorUnitsStart)) {
          price = null;
        } else {
          String currency = queryResult.isNull(currencyStart) ? null : queryResult.getString(currencyStart);
          int decimals = queryResult.getInt(decimalsStart);
          int minorUnits = queryResult.getInt(minorUnitsStart);
          price = new Price(currency, decimals, minorUnits);
        }
        Price price_1;
        // price_1 is read from the excl_tax_ columns under the same all-NULL rule.
        if (queryResult.isNull(currencyStart_1) && queryResult.isNull(decimalsStart_1) && queryResult.isNull(minorUnitsStart_1)) {
          price_1 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_1) ? null : queryResult.getString(currencyStart_1);
          int decimals = queryResult.getInt(decimalsStart_1);
          int minorUnits = queryResult.getInt(minorUnitsStart_1);
          price_1 = new Price(currency, decimals, minorUnits);
        }
        Price price_2;
        // price_2 is read from the incl_tax_ columns under the same all-NULL rule.
        if (queryResult.isNull(currencyStart_2) && queryResult.isNull(decimalsStart_2) && queryResult.isNull(minorUnitsStart_2)) {
          price_2 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_2) ? null : queryResult.getString(currencyStart_2);
          int decimals = queryResult.getInt(decimalsStart_2);
          int minorUnits = queryResult.getInt(minorUnitsStart_2);
          price_2 = new Price(currency, decimals, minorUnits);
        }
        Price price_3;
        // price_3 is read from the total_tax_ columns and reaches Order after salesTaxes, not
        // beside the other three prices.
        if (queryResult.isNull(currencyStart_3) && queryResult.isNull(decimalsStart_3) && queryResult.isNull(minorUnitsStart_3)) {
          price_3 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_3) ? null : queryResult.getString(currencyStart_3);
          int decimals = queryResult.getInt(decimalsStart_3);
          int minorUnits = queryResult.getInt(minorUnitsStart_3);
          price_3 = new Price(currency, decimals, minorUnits);
        }
        PickupInterval redeem;
        // redeem reuses PickupInterval with the redeem_ columns and the same either-end-present
        // rule as pickup.
        if (queryResult.isNull(intervalStartStart_1) && queryResult.isNull(intervalEndStart_1)) {
          redeem = null;
        } else {
          String intervalStart = queryResult.isNull(intervalStartStart_1) ? null : queryResult.getString(intervalStartStart_1);
          String intervalEnd = queryResult.isNull(intervalEndStart_1) ? null : queryResult.getString(intervalEndStart_1);
          redeem = new PickupInterval(intervalStart, intervalEnd);
        }
        Picture storeLogo;
        // storeLogo is the third Picture group, read from the store_logo_ columns under the same
        // both-NULL rule.
        if (queryResult.isNull(bitmapStart_2) && queryResult.isNull(currentUrlIdStart_2)) {
          storeLogo = null;
        } else {
          String currentUrl = queryResult.isNull(bitmapStart_2) ? null : queryResult.getString(bitmapStart_2);
          String pictureId = queryResult.isNull(currentUrlIdStart_2) ? null : queryResult.getString(currentUrlIdStart_2);
          storeLogo = new Picture(currentUrl, pictureId);
        }
        // userAddress stays null unless some user_address_ column has a value. The nested ifs walk
        // the thirteen columns in order and leave at the first non-NULL one into an else branch;
        // every such branch reads all thirteen columns the same way and builds the same
        // UserAddress, so any change to this mapping has to be repeated in all thirteen branches.
        UserAddress userAddress = null;
        if (queryResult.isNull(nameStart)) {
          if (queryResult.isNull(emailStart)) {
            if (queryResult.isNull(phoneCountryCodeStart)) {
              if (queryResult.isNull(phoneStart)) {
                if (queryResult.isNull(address1Start)) {
                  if (queryResult.isNull(address2Start)) {
                    if (queryResult.isNull(cityStart_1)) {
                      if (queryResult.isNull(stateStart_1)) {
                        if (queryResult.isNull(postalCodeStart_1)) {
                          if (queryResult.isNull(countryStart)) {
                            if (queryResult.isNull(streetNameStart)) {
                              if (queryResult.isNull(houseNumberStart)) {
                                if (queryResult.isNull(houseNumberAdditionStart)) {
                                  // every address column is null, so there is no address
                                } else {
                                  // Entered when the first twelve columns are NULL and only
                                  // houseNumberAddition has a value; the guarded reads still run
                                  // for every column, giving a UserAddress whose other twelve
                                  // fields are null.
                                  String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                                  String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                                  String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                                  String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                                  String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                                  String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                                  String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                                  String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                                  String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                                  String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                                  String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                                  String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                                  String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                                  userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                                }
                              } else {
                                // Entered when houseNumber is the first non-NULL column;
                                // houseNumberAddition may or may not hold a value, and its guard
                                // handles either.
                                String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                                String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                                String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                                String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                                String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                                String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                                String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                                String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                                String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                                String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                                String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                                String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                                String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                                userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                              }
                            } else {
                              // Entered when streetName is the first non-NULL column; the two
                              // house-number columns after it are read under their own guards.
                              String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                              String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                              String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                              String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                              String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                              String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                              String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                              String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                              String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                              String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                              String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                              String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                              String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                              userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                            }
                          } else {
                            // Entered when country is the first non-NULL column in the walk.
                            String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                            String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                            String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                            String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                            String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                            String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                            String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                            String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                            String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                            String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                            String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                            String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                            String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                            userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                          }
                        } else {
                          // Entered when postalCode is the first non-NULL column in the walk.
                          String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                          String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                          String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                          String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                          String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                          String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                          String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                          String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                          String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                          String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                          String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                          String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                          String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                          userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                        }
                      } else {
                        // Entered when state is the first non-NULL column; every column before it
                        // is already known to be NULL and reads as null.
                        String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                        String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                        String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                        String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                        String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                        String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                        String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                        String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                        String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                        String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                        String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                        String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                        String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                        userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                      }
                    } else {
                      // Entered when city is the first non-NULL column in the walk.
                      String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                      String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                      String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                      String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                      String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                      String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                      String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                      String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                      String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                      String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                      String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                      String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                      String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                      userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                    }
                  } else {
                    // Entered when address2 is the first non-NULL column; a row holding only
                    // address2 gives a UserAddress with that value and every other field null.
                    String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                    String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                    String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                    String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                    String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                    String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                    String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                    String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                    String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                    String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                    String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                    String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                    String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                    userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                  }
                } else {
                  // Entered when address1 is the first non-NULL column in the walk.
                  String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                  String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                  String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                  String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                  String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                  String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                  String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                  String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                  String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                  String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                  String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                  String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                  String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                  userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
                }
              } else {
                // Entered when phone is the first non-NULL column, with name, email and
                // phoneCountryCode all NULL.
                String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
                String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
                String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
                String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
                String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
                String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
                String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
                String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
                String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
                String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
                String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
                String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
                String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
                userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
              }
            } else {
              // Entered when phoneCountryCode is the first non-NULL column in the walk.
              String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
              String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
              String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
              String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
              String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
              String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
              String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
              String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
              String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
              String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
              String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
              String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
              String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
              userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
            }
          } else {
            // Entered when name is NULL but email has a value; for example a row with only
            // user_address_email set gives a UserAddress with that email and every other field
            // null.
            String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
            String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
            String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
            String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
            String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
            String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
            String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
            String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
            String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
            String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
            String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
            String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
            String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
            userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
          }
        } else {
          // Outermost branch: name has a value, so no other column is checked before building, and
          // every later column is read under its own guard whatever its state.
          String name = queryResult.isNull(nameStart) ? null : queryResult.getString(nameStart);
          String email = queryResult.isNull(emailStart) ? null : queryResult.getString(emailStart);
          String phoneCountryCode = queryResult.isNull(phoneCountryCodeStart) ? null : queryResult.getString(phoneCountryCodeStart);
          String phone = queryResult.isNull(phoneStart) ? null : queryResult.getString(phoneStart);
          String address1 = queryResult.isNull(address1Start) ? null : queryResult.getString(address1Start);
          String address2 = queryResult.isNull(address2Start) ? null : queryResult.getString(address2Start);
          String city = queryResult.isNull(cityStart_1) ? null : queryResult.getString(cityStart_1);
          String state = queryResult.isNull(stateStart_1) ? null : queryResult.getString(stateStart_1);
          String postalCode = queryResult.isNull(postalCodeStart_1) ? null : queryResult.getString(postalCodeStart_1);
          String country = queryResult.isNull(countryStart) ? null : queryResult.getString(countryStart);
          String streetName = queryResult.isNull(streetNameStart) ? null : queryResult.getString(streetNameStart);
          String houseNumber = queryResult.isNull(houseNumberStart) ? null : queryResult.getString(houseNumberStart);
          String houseNumberAddition = queryResult.isNull(houseNumberAdditionStart) ? null : queryResult.getString(houseNumberAdditionStart);
          userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, state, postalCode, country, streetName, houseNumber, houseNumberAddition);
        }
        AdditionalOrderInformation additionalOrderDetails;
        // AdditionalOrderInformation is null only when all five of its columns are NULL; otherwise
        // each missing column becomes a null field.
        if (queryResult.isNull(charityItemDescriptionStart) && queryResult.isNull(manifestUrlStart) && queryResult.isNull(nameOfRedeemerStart) && queryResult.isNull(pickupDocumentHasBeenGeneratedStart) && queryResult.isNull(redeemedAtStart)) {
          additionalOrderDetails = null;
        } else {
          String charityItemDescription = queryResult.isNull(charityItemDescriptionStart) ? null : queryResult.getString(charityItemDescriptionStart);
          String manifestUrl = queryResult.isNull(manifestUrlStart) ? null : queryResult.getString(manifestUrlStart);
          String nameOfRedeemer = queryResult.isNull(nameOfRedeemerStart) ? null : queryResult.getString(nameOfRedeemerStart);
          // pickupDocumentHasBeenGenerated uses the three-state Integer-then-Boolean conversion,
          // so NULL stays null, 0 becomes FALSE and any other value TRUE.
          Integer pickupDocumentHasBeenGeneratedInt;
          if (queryResult.isNull(pickupDocumentHasBeenGeneratedStart)) {
            pickupDocumentHasBeenGeneratedInt = null;
          } else {
            pickupDocumentHasBeenGeneratedInt = Integer.valueOf(queryResult.getInt(pickupDocumentHasBeenGeneratedStart));
          }
          Boolean pickupDocumentHasBeenGenerated;
          if (pickupDocumentHasBeenGeneratedInt == null) {
            pickupDocumentHasBeenGenerated = null;
          } else {
            pickupDocumentHasBeenGenerated = Boolean.valueOf(( pickupDocumentHasBeenGeneratedInt.intValue() != 0 ));
          }
          String redeemedAt = queryResult.isNull(redeemedAtStart) ? null : queryResult.getString(redeemedAtStart);
          // The constructor takes the five values in column order, with the three-state Boolean
          // fourth.
          additionalOrderDetails = new AdditionalOrderInformation(charityItemDescription, manifestUrl, nameOfRedeemer, pickupDocumentHasBeenGenerated, redeemedAt);
        }
        // Order takes 42 positional arguments, and many neighbours share a type (String, Picture,
        // Price, PickupInterval), so a swapped pair still compiles and stores values in the wrong
        // fields; this order has to match the Order constructor exactly.
        Order order = new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated, itemCollectionInfo, cover, itemBitmap, logo, itemName, pickup, location, storeTimeZone, price, price_1, price_2, salesTaxes, price_3, quantity, overallRating, receiptId, redeem, orderState, storeBranch, storeBitmap, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, pickupWindowChanged, additionalOrderDetails, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged);
        // orderId is read last with a plain getString, without the isNull guard used for the other
        // text columns, and applied through setOrderId on the finished object.
        order.setOrderId(queryResult.getString(orderIdStart));
        return order;
      }
      // Reached only when the cursor had no first row, so a missing order comes back as null
      // rather than as an exception.
      return null;
    } finally {
      // The cursor is closed and query.release() runs after both a return and an exception, so every
      // exit releases them.
      queryResult.close();
      query.release();
    }
  }
}
