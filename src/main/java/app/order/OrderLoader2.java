package app.order;

import android.database.Cursor;

import androidx.activity.o_2;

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

import nh.v0_2;

import androidx.room.util.DBUtil;

/**
 * Maps the single row returned by a prepared order query into one Order, or null when the query
 * matches no row. The result set is read once; only the first row is used even if the query
 * returns more.
 */
public final class OrderLoader2 implements Callable<Order> {
  public final OrderDatabase dao;

  public final p4.x_2 query;

  /**
   * Both arguments are kept as given. The query is released in call(), so one instance is meant
   * for a single call.
   */
  public OrderLoader2(OrderDatabase dao, p4.x_2 query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Order call() throws Exception {
    OrderDatabase dao = this.dao;
    p4.s sqlDatabase = OrderDatabase.getDatabase(dao);
    p4.x_2 query = this.query;
    // Every column lookup below runs before moveToFirst, so column indexes are resolved even when
    // the result is empty and null is returned.
    Cursor queryResult = DBUtil.query(sqlDatabase, query, false);
    try {
      // Each index is looked up by column name, so the result stays correct if the query returns
      // columns in a different order. Renaming a column in the query requires the matching name
      // here.
      int cancelUntilStart = v0_2.r(queryResult, "cancelUntil");
      int confirmationEmailStart = v0_2.r(queryResult, "confirmationEmail");
      int foodHandlingInstructionStart = v0_2.r(queryResult, "foodHandlingInstruction");
      int buffetHandlingInstructionStart = v0_2.r(queryResult, "buffetHandlingInstruction");
      int canUserSupplyPackagingStart = v0_2.r(queryResult, "canUserSupplyPackaging");
      int packagingOptionStart = v0_2.r(queryResult, "packagingOption");
      int isRatedStart = v0_2.r(queryResult, "isRated");
      int canBeRatedStart = v0_2.r(queryResult, "canBeRated");
      int itemCollectionInfoStart = v0_2.r(queryResult, "itemCollectionInfo");
      // The itemId column is read into the itemBitmap value, and storeId further down into
      // storeBitmap. The names differ, but the values come from the id columns and are passed to
      // Order in those positions.
      int itemBitmapStart = v0_2.r(queryResult, "itemId");
      int itemNameStart = v0_2.r(queryResult, "itemName");
      int storeTimeZoneStart = v0_2.r(queryResult, "storeTimeZone");
      int salesTaxesStart = v0_2.r(queryResult, "salesTaxes");
      int quantityStart = v0_2.r(queryResult, "quantity");
      int overallRatingStart = v0_2.r(queryResult, "overallRating");
      int receiptIdStart = v0_2.r(queryResult, "receiptId");
      int stateStart = v0_2.r(queryResult, "state");
      int storeBranchStart = v0_2.r(queryResult, "storeBranch");
      int storeBitmapStart = v0_2.r(queryResult, "storeId");
      int storeNameStart = v0_2.r(queryResult, "storeName");
      int timeOfPurchaseStart = v0_2.r(queryResult, "timeOfPurchase");
      int wouldBuyAgainStart = v0_2.r(queryResult, "wouldBuyAgain");
      int isBuffetStart = v0_2.r(queryResult, "isBuffet");
      int canShowBestBeforeExplainerStart = v0_2.r(queryResult, "canShowBestBeforeExplainer");
      int showSalesTaxesStart = v0_2.r(queryResult, "showSalesTaxes");
      int orderTypeStart = v0_2.r(queryResult, "orderType");
      int pickupWindowChangedStart = v0_2.r(queryResult, "pickupWindowChanged");
      int needsSyncStart = v0_2.r(queryResult, "needsSync");
      int hasCollectionTimeChangedStart = v0_2.r(queryResult, "hasCollectionTimeChanged");
      int hasCollectionStateChangedStart = v0_2.r(queryResult, "hasCollectionStateChanged");
      // The cover, logo and store_logo pictures each use a prefixed pair of columns. Pairs with
      // the same suffix must not be swapped, or one picture gets another's URL or id.
      int bitmapStart = v0_2.r(queryResult, "cover_currentUrl");
      int currentUrlIdStart = v0_2.r(queryResult, "cover_pictureId");
      int bitmapStart_1 = v0_2.r(queryResult, "logo_currentUrl");
      int currentUrlIdStart_1 = v0_2.r(queryResult, "logo_pictureId");
      int intervalStartStart = v0_2.r(queryResult, "pickup_intervalStart");
      int intervalEndStart = v0_2.r(queryResult, "pickup_intervalEnd");
      int informationStart = v0_2.r(queryResult, "information");
      int streetAddressStart = v0_2.r(queryResult, "streetAddress");
      int cityStart = v0_2.r(queryResult, "city");
      int countyStart = v0_2.r(queryResult, "county");
      int postalCodeStart = v0_2.r(queryResult, "postalCode");
      int stateOrProvinceStart = v0_2.r(queryResult, "stateOrProvince");
      int isoCodeStart = v0_2.r(queryResult, "isoCode");
      int countryNameStart = v0_2.r(queryResult, "countryName");
      int latitudeStart = v0_2.r(queryResult, "latitude");
      int longitudeStart = v0_2.r(queryResult, "longitude");
      int currencyStart = v0_2.r(queryResult, "currency");
      int decimalsStart = v0_2.r(queryResult, "decimals");
      int minorUnitsStart = v0_2.r(queryResult, "minorUnits");
      // The four prices share the currency, decimals and minorUnits layout, separated by prefix.
      // The unprefixed group becomes price, then excl_tax becomes price_1, incl_tax price_2 and
      // total_tax price_3. The Order constructor relies on that order.
      int currencyStart_1 = v0_2.r(queryResult, "excl_tax_currency");
      int decimalsStart_1 = v0_2.r(queryResult, "excl_tax_decimals");
      int minorUnitsStart_1 = v0_2.r(queryResult, "excl_tax_minorUnits");
      int currencyStart_2 = v0_2.r(queryResult, "incl_tax_currency");
      int decimalsStart_2 = v0_2.r(queryResult, "incl_tax_decimals");
      int minorUnitsStart_2 = v0_2.r(queryResult, "incl_tax_minorUnits");
      int currencyStart_3 = v0_2.r(queryResult, "total_tax_currency");
      int decimalsStart_3 = v0_2.r(queryResult, "total_tax_decimals");
      int minorUnitsStart_3 = v0_2.r(queryResult, "total_tax_minorUnits");
      int intervalStartStart_1 = v0_2.r(queryResult, "redeem_intervalStart");
      int intervalEndStart_1 = v0_2.r(queryResult, "redeem_intervalEnd");
      int bitmapStart_2 = v0_2.r(queryResult, "store_logo_currentUrl");
      int currentUrlIdStart_2 = v0_2.r(queryResult, "store_logo_pictureId");
      int nameStart = v0_2.r(queryResult, "user_address_name");
      int emailStart = v0_2.r(queryResult, "user_address_email");
      int phoneCountryCodeStart = v0_2.r(queryResult, "user_address_phoneCountryCode");
      int phoneStart = v0_2.r(queryResult, "user_address_phone");
      int address1Start = v0_2.r(queryResult, "user_address_address1");
      int address2Start = v0_2.r(queryResult, "user_address_address2");
      int cityStart_1 = v0_2.r(queryResult, "user_address_city");
      int stateStart_1 = v0_2.r(queryResult, "user_address_state");
      int postalCodeStart_1 = v0_2.r(queryResult, "user_address_postalCode");
      int countryStart = v0_2.r(queryResult, "user_address_country");
      int streetNameStart = v0_2.r(queryResult, "user_address_streetName");
      int houseNumberStart = v0_2.r(queryResult, "user_address_houseNumber");
      int houseNumberAdditionStart = v0_2.r(queryResult, "user_address_houseNumberAddition");
      int charityItemDescriptionStart = v0_2.r(queryResult, "additional_order_details_charityItemDescription");
      int manifestUrlStart = v0_2.r(queryResult, "additional_order_details_manifestUrl");
      int nameOfRedeemerStart = v0_2.r(queryResult, "additional_order_details_nameOfRedeemer");
      int pickupDocumentHasBeenGeneratedStart = v0_2.r(queryResult, "additional_order_details_pickupDocumentHasBeenGenerated");
      int redeemedAtStart = v0_2.r(queryResult, "additional_order_details_redeemedAt");
      // An empty result leaves the cursor unmoved and falls through to return null. The cursor is
      // still closed in the finally block.
      if (queryResult.moveToFirst()) {
        String cancelUntil = queryResult.isNull(cancelUntilStart) ? null : queryResult.getString(cancelUntilStart);
        String confirmationEmail = queryResult.isNull(confirmationEmailStart) ? null : queryResult.getString(confirmationEmailStart);
        String foodHandlingInstruction = queryResult.isNull(foodHandlingInstructionStart) ? null : queryResult.getString(foodHandlingInstructionStart);
        String buffetHandlingInstruction = queryResult.isNull(buffetHandlingInstructionStart) ? null : queryResult.getString(buffetHandlingInstructionStart);
        // A non-null boolean column is read with getInt. A SQL NULL there reads as 0 and becomes
        // false, because no isNull check is made first.
        int canUserSupplyPackagingInt = queryResult.getInt(canUserSupplyPackagingStart);
        boolean canUserSupplyPackaging = ( canUserSupplyPackagingInt != 0 );
        String packagingOptionValue = queryResult.isNull(packagingOptionStart) ? null : queryResult.getString(packagingOptionStart);
        // The converters object is fetched only for getClass(), which throws if it is null. The
        // conversion itself is the static call on the next line.
        OrderDatabase.getConverters(dao).getClass();
        PackagingOptions packagingOption = o_2.D(packagingOptionValue);
        int isRatedInt = queryResult.getInt(isRatedStart);
        boolean isRated = ( isRatedInt != 0 );
        int canBeRatedInt = queryResult.getInt(canBeRatedStart);
        boolean canBeRated = ( canBeRatedInt != 0 );
        String itemCollectionInfo = queryResult.isNull(itemCollectionInfoStart) ? null : queryResult.getString(itemCollectionInfoStart);
        String itemBitmap = queryResult.isNull(itemBitmapStart) ? null : queryResult.getString(itemBitmapStart);
        String itemName = queryResult.isNull(itemNameStart) ? null : queryResult.getString(itemNameStart);
        String storeTimeZone = queryResult.isNull(storeTimeZoneStart) ? null : queryResult.getString(storeTimeZoneStart);
        String salesTaxesValue = queryResult.isNull(salesTaxesStart) ? null : queryResult.getString(salesTaxesStart);
        OrderDatabase.getConverters(dao).getClass();
        // Sales taxes are stored as a single text value and turned into a list by the converter.
        // The list is passed through in whatever state the converter returns it for a null column.
        ArrayList salesTaxes = o_2.N(salesTaxesValue);
        // Quantity and rating stay null when the column is NULL, unlike the plain int reads, so a
        // missing value is not mistaken for 0.
        Integer quantity;
        if (queryResult.isNull(quantityStart)) {
          quantity = null;
        } else {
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
        OrderDatabase.getConverters(dao).getClass();
        OrderState state = o_2.C(stateValue);
        String storeBranch = queryResult.isNull(storeBranchStart) ? null : queryResult.getString(storeBranchStart);
        String storeBitmap = queryResult.isNull(storeBitmapStart) ? null : queryResult.getString(storeBitmapStart);
        String storeName = queryResult.isNull(storeNameStart) ? null : queryResult.getString(storeNameStart);
        String timeOfPurchase = queryResult.isNull(timeOfPurchaseStart) ? null : queryResult.getString(timeOfPurchaseStart);
        // wouldBuyAgain has three states: NULL gives null, 0 gives false, and any other integer
        // gives true. For example, a stored 2 becomes true.
        Integer wouldBuyAgainInt;
        if (queryResult.isNull(wouldBuyAgainStart)) {
          wouldBuyAgainInt = null;
        } else {
          wouldBuyAgainInt = Integer.valueOf(queryResult.getInt(wouldBuyAgainStart));
        }
        Boolean wouldBuyAgain;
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
        String orderType = queryResult.isNull(orderTypeStart) ? null : queryResult.getString(orderTypeStart);
        int pickupWindowChangedInt = queryResult.getInt(pickupWindowChangedStart);
        boolean pickupWindowChanged = ( pickupWindowChangedInt != 0 );
        // needsSync uses the same three-state read as wouldBuyAgain, so a NULL column gives null
        // rather than false.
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
        Picture cover;
        // An embedded object is built only when at least one of its columns is non-null. If every
        // column is NULL the field stays null. If only one column is set, the object is built with
        // the other field null.
        if (queryResult.isNull(bitmapStart) && queryResult.isNull(currentUrlIdStart)) {
          cover = null;
        } else {
          String currentUrl = queryResult.isNull(bitmapStart) ? null : queryResult.getString(bitmapStart);
          String pictureId = queryResult.isNull(currentUrlIdStart) ? null : queryResult.getString(currentUrlIdStart);
          cover = new Picture(currentUrl, pictureId);
        }
        Picture logo;
        if (queryResult.isNull(bitmapStart_1) && queryResult.isNull(currentUrlIdStart_1)) {
          logo = null;
        } else {
          String currentUrl = queryResult.isNull(bitmapStart_1) ? null : queryResult.getString(bitmapStart_1);
          String pictureId = queryResult.isNull(currentUrlIdStart_1) ? null : queryResult.getString(currentUrlIdStart_1);
          logo = new Picture(currentUrl, pictureId);
        }
        PickupInterval pickup;
        if (queryResult.isNull(intervalStartStart) && queryResult.isNull(intervalEndStart)) {
          pickup = null;
        } else {
          String intervalStart = queryResult.isNull(intervalStartStart) ? null : queryResult.getString(intervalStartStart);
          String intervalEnd = queryResult.isNull(intervalEndStart) ? null : queryResult.getString(intervalEndStart);
          pickup = new PickupInterval(intervalStart, intervalEnd);
        }
        StoreLocation location;
        // The store location is null only when all ten of its columns are NULL, including the
        // nested country and coordinate columns.
        if (queryResult.isNull(informationStart) && queryResult.isNull(streetAddressStart) && queryResult.isNull(cityStart) && queryResult.isNull(countyStart) && queryResult.isNull(postalCodeStart) && queryResult.isNull(stateOrProvinceStart) && queryResult.isNull(isoCodeStart) && queryResult.isNull(countryNameStart) && queryResult.isNull(latitudeStart) && queryResult.isNull(longitudeStart)) {
          location = null;
        } else {
          String information = queryResult.isNull(informationStart) ? null : queryResult.getString(informationStart);
          String streetAddress = queryResult.isNull(streetAddressStart) ? null : queryResult.getString(streetAddressStart);
          String city = queryResult.isNull(cityStart) ? null : queryResult.getString(cityStart);
          String county = queryResult.isNull(countyStart) ? null : queryResult.getString(countyStart);
          String postalCode = queryResult.isNull(postalCodeStart) ? null : queryResult.getString(postalCodeStart);
          String stateOrProvince = queryResult.isNull(stateOrProvinceStart) ? null : queryResult.getString(stateOrProvinceStart);
          PickupCountry country;
          // The country is built on the same all-NULL rule as the location, so an address can
          // exist with a null country.
          if (queryResult.isNull(isoCodeStart) && queryResult.isNull(countryNameStart)) {
            country = null;
          } else {
            String isoCode = queryResult.isNull(isoCodeStart) ? null : queryResult.getString(isoCodeStart);
            String countryName = queryResult.isNull(countryNameStart) ? null : queryResult.getString(countryNameStart);
            country = new PickupCountry(isoCode, countryName);
          }
          // The Address is built whenever the location exists, even if all of its own columns are
          // NULL.
          Address address = new Address(streetAddress, city, country, county, postalCode, stateOrProvince);
          LatLngInfo latLngInfo;
          // If only one coordinate is NULL, getDouble reads it as 0.0. For example, latitude 55.6
          // with a NULL longitude gives LatLngInfo(55.6, 0.0).
          if (queryResult.isNull(latitudeStart) && queryResult.isNull(longitudeStart)) {
            latLngInfo = null;
          } else {
            double latitude = queryResult.getDouble(latitudeStart);
            double longitude = queryResult.getDouble(longitudeStart);
            latLngInfo = new LatLngInfo(latitude, longitude);
          }
          location = new StoreLocation(address, information, latLngInfo);
        }
        Price price;
        // Inside a price that is present, a NULL decimals or minorUnits value is read by getInt as
        // 0. Only the currency keeps a null.
        if (queryResult.isNull(currencyStart) && queryResult.isNull(decimalsStart) && queryResult.isNull(minorUnitsStart)) {
          price = null;
        } else {
          String currency = queryResult.isNull(currencyStart) ? null : queryResult.getString(currencyStart);
          int decimals = queryResult.getInt(decimalsStart);
          int minorUnits = queryResult.getInt(minorUnitsStart);
          price = new Price(currency, decimals, minorUnits);
        }
        Price price_1;
        if (queryResult.isNull(currencyStart_1) && queryResult.isNull(decimalsStart_1) && queryResult.isNull(minorUnitsStart_1)) {
          price_1 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_1) ? null : queryResult.getString(currencyStart_1);
          int decimals = queryResult.getInt(decimalsStart_1);
          int minorUnits = queryResult.getInt(minorUnitsStart_1);
          price_1 = new Price(currency, decimals, minorUnits);
        }
        Price price_2;
        if (queryResult.isNull(currencyStart_2) && queryResult.isNull(decimalsStart_2) && queryResult.isNull(minorUnitsStart_2)) {
          price_2 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_2) ? null : queryResult.getString(currencyStart_2);
          int decimals = queryResult.getInt(decimalsStart_2);
          int minorUnits = queryResult.getInt(minorUnitsStart_2);
          price_2 = new Price(currency, decimals, minorUnits);
        }
        Price price_3;
        if (queryResult.isNull(currencyStart_3) && queryResult.isNull(decimalsStart_3) && queryResult.isNull(minorUnitsStart_3)) {
          price_3 = null;
        } else {
          String currency = queryResult.isNull(currencyStart_3) ? null : queryResult.getString(currencyStart_3);
          int decimals = queryResult.getInt(decimalsStart_3);
          int minorUnits = queryResult.getInt(minorUnitsStart_3);
          price_3 = new Price(currency, decimals, minorUnits);
        }
        PickupInterval redeem;
        if (queryResult.isNull(intervalStartStart_1) && queryResult.isNull(intervalEndStart_1)) {
          redeem = null;
        } else {
          String intervalStart = queryResult.isNull(intervalStartStart_1) ? null : queryResult.getString(intervalStartStart_1);
          String intervalEnd = queryResult.isNull(intervalEndStart_1) ? null : queryResult.getString(intervalEndStart_1);
          redeem = new PickupInterval(intervalStart, intervalEnd);
        }
        Picture storeLogo;
        if (queryResult.isNull(bitmapStart_2) && queryResult.isNull(currentUrlIdStart_2)) {
          storeLogo = null;
        } else {
          String currentUrl = queryResult.isNull(bitmapStart_2) ? null : queryResult.getString(bitmapStart_2);
          String pictureId = queryResult.isNull(currentUrlIdStart_2) ? null : queryResult.getString(currentUrlIdStart_2);
          storeLogo = new Picture(currentUrl, pictureId);
        }
        // userAddress stays null only when all thirteen user_address columns are NULL. The nested
        // checks test one column per level, and the first non-null column reaches a branch that
        // reads every column, whichever it was.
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
                                  // This branch is reached only when houseNumberAddition is the
                                  // sole non-null column. The other fields still read as null
                                  // here.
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
        // The additional details are null only when all five columns are NULL. Otherwise they are
        // built with the missing fields set to null.
        if (queryResult.isNull(charityItemDescriptionStart) && queryResult.isNull(manifestUrlStart) && queryResult.isNull(nameOfRedeemerStart) && queryResult.isNull(pickupDocumentHasBeenGeneratedStart) && queryResult.isNull(redeemedAtStart)) {
          additionalOrderDetails = null;
        } else {
          String charityItemDescription = queryResult.isNull(charityItemDescriptionStart) ? null : queryResult.getString(charityItemDescriptionStart);
          String manifestUrl = queryResult.isNull(manifestUrlStart) ? null : queryResult.getString(manifestUrlStart);
          String nameOfRedeemer = queryResult.isNull(nameOfRedeemerStart) ? null : queryResult.getString(nameOfRedeemerStart);
          // pickupDocumentHasBeenGenerated uses the same three-state read: NULL gives null, 0
          // gives false, and any other value gives true.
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
          additionalOrderDetails = new AdditionalOrderInformation(charityItemDescription, manifestUrl, nameOfRedeemer, pickupDocumentHasBeenGenerated, redeemedAt);
        }
        // The arguments follow the Order constructor's order, not the order the columns were read.
        // The pictures, pickup, location and prices sit between the scalar fields.
        return new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated, itemCollectionInfo, cover, itemBitmap, logo, itemName, pickup, location, storeTimeZone, price, price_1, price_2, salesTaxes, price_3, quantity, overallRating, receiptId, redeem, state, storeBranch, storeBitmap, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, pickupWindowChanged, additionalOrderDetails, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged);
      }
      return null;
    } finally {
      // The cursor is closed and query.g() runs after both a return and an exception, so every
      // exit releases them.
      queryResult.close();
      query.g();
    }
  }
}
