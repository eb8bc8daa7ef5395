/*
 * Reads orders from the local database through one prepared Room query and maps each result row
 * into an Order object with nested pictures, intervals, a store location, prices and extra order
 * details. call() chooses the path from queryKind: readOrders maps every row into a list, and
 * readFirstOrder maps at most the first row. Both paths look up all column indexes by name before
 * reading any row. Most nested objects are built only when at least one of their columns is
 * non-NULL; the total price is the exception and is always built. Both paths then close the cursor
 * and release the shared statement, so once call() returns, _statement has been released.
 */
package app.db.orders;

import android.database.Cursor;

import app.addressedit.AddressType;

import com.app.tgtg.model.remote.AdditionalOrderInformation;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.OrderType;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import app.db.converters.OrderConverters;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

/**
 * Runs an order query and maps the rows: kinds 0 and 1 return every row as a list,
 * any other kind returns only the first row, or null when there is none.
 */
public final class OrderCursorTask implements Callable<Object> {
    /**
     * Selects the read path in call(): 0 and 1 lead to readOrders and a list result, and every
     * other value, including negative ones, leads to readFirstOrder. It is set once in the
     * constructor and never changes, so one task object always returns the same shape of result.
     */
    public final int queryKind;
    /**
     * The DAO that owns this query. Both read methods pass it to OrderDaoImpl.getDatabase to get
     * the database the statement runs against. The row mapping also hands it to
     * OrderDaoImpl.toOrderType and OrderDaoImpl.toAddressType when it turns stored strings into
     * enum-like values.
     */
    public final OrderDaoImpl __db;
    /**
     * Both read methods run this same statement, and both call _statement.release() once their cursor is
     * closed.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Only stores the three arguments and runs no query. The statement is not executed until
     * call() runs, so building a task has no database cost and cannot fail on the query itself.
     */
    public OrderCursorTask(OrderDaoImpl db, RoomSQLiteQuery statement, int queryKind) {
        this.queryKind = queryKind;
        this.__db = db;
        this._statement = statement;
    }

    /**
     * Executes _statement and maps every row the cursor yields, in cursor order, into one Order
     * each. Column indexes are resolved once before the loop. Each row is then read field by
     * field, grouped columns are folded into nested objects, and the Order is appended to the
     * list. A query that matches no rows returns an empty list, never null. Any exception thrown
     * while resolving columns or mapping a row leaves this method before the list is returned, and
     * the finally block still runs.
     */
    private ArrayList<Order> readOrders() {
        // DBUtil.query runs the statement against the DAO's database. The false argument asks Room
        // not to copy the result into a separate in-memory cursor, and the null argument passes no
        // cancellation signal, so this read cannot be cancelled from outside once it starts.
        final Cursor _cursor = query(OrderDaoImpl.getDatabase(__db), _statement, false, null);
        try {
            // Every index lookup sits inside the try block. If a name below is missing from the
            // query's result columns, getColumnIndexOrThrow throws before any row is read, and the
            // finally block still closes the cursor and releases the statement. Looking indexes up
            // once, outside the loop, means each row is read by position rather than by searching
            // for column names again. These names must match the query's column aliases exactly,
            // including the prefixes used for the embedded groups further down.
            final int _cursorIndexOfCancelUntil = getColumnIndexOrThrow(_cursor, "cancelUntil");
            final int _cursorIndexOfConfirmationEmail = getColumnIndexOrThrow(_cursor, "confirmationEmail");
            final int _cursorIndexOfFoodHandlingInstruction = getColumnIndexOrThrow(_cursor, "foodHandlingInstruction");
            final int _cursorIndexOfBuffetHandlingInstruction = getColumnIndexOrThrow(_cursor, "buffetHandlingInstruction");
            final int _cursorIndexOfCanUserSupplyPackaging = getColumnIndexOrThrow(_cursor, "canUserSupplyPackaging");
            final int _cursorIndexOfPackagingOption = getColumnIndexOrThrow(_cursor, "packagingOption");
            final int _cursorIndexOfIsRated = getColumnIndexOrThrow(_cursor, "isRated");
            final int _cursorIndexOfCanBeRated = getColumnIndexOrThrow(_cursor, "canBeRated");
            final int _cursorIndexOfItemCollectionInfo = getColumnIndexOrThrow(_cursor, "itemCollectionInfo");
            // The item, store, state and timestamp columns in this block are plain top-level
            // values. Each one maps to a single Order argument, with no grouping into nested
            // objects.
            final int _cursorIndexOfItemId = getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfStoreTimeZone = getColumnIndexOrThrow(_cursor, "storeTimeZone");
            final int _cursorIndexOfQuantity = getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfOverallRating = getColumnIndexOrThrow(_cursor, "overallRating");
            final int _cursorIndexOfOrderId = getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfState = getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStoreBranch = getColumnIndexOrThrow(_cursor, "storeBranch");
            final int _cursorIndexOfStoreId = getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfStoreName = getColumnIndexOrThrow(_cursor, "storeName");
            final int _cursorIndexOfTimeOfPurchase = getColumnIndexOrThrow(_cursor, "timeOfPurchase");
            final int _cursorIndexOfIsBuffet = getColumnIndexOrThrow(_cursor, "isBuffet");
            final int _cursorIndexOfCanShowBestBeforeExplainer = getColumnIndexOrThrow(_cursor, "canShowBestBeforeExplainer");
            final int _cursorIndexOfOrderType = getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPickupWindowChanged = getColumnIndexOrThrow(_cursor, "pickupWindowChanged");
            final int _cursorIndexOfPaymentMethodDisplayName = getColumnIndexOrThrow(_cursor, "paymentMethodDisplayName");
            final int _cursorIndexOfCancelledOrRefundedAtUtc = getColumnIndexOrThrow(_cursor, "cancelledOrRefundedAtUtc");
            final int _cursorIndexOfSupportReqCreatedAtUtc = getColumnIndexOrThrow(_cursor, "supportReqCreatedAtUtc");
            final int _cursorIndexOfExpectedBankDays = getColumnIndexOrThrow(_cursor, "expectedBankDays");
            final int _cursorIndexOfPaymentState = getColumnIndexOrThrow(_cursor, "paymentState");
            final int _cursorIndexOfCancellingEntity = getColumnIndexOrThrow(_cursor, "cancellingEntity");
            final int _cursorIndexOfIsSupportAvailable = getColumnIndexOrThrow(_cursor, "isSupportAvailable");
            final int _cursorIndexOfIsExcludedFromExpenseRating = getColumnIndexOrThrow(_cursor, "isExcludedFromExpenseRating");
            final int _cursorIndexOfNeedsSync = getColumnIndexOrThrow(_cursor, "needsSync");
            final int _cursorIndexOfHasCollectionTimeChanged = getColumnIndexOrThrow(_cursor, "hasCollectionTimeChanged");
            final int _cursorIndexOfHasCollectionStateChanged = getColumnIndexOrThrow(_cursor, "hasCollectionStateChanged");
            // Cover and logo are two separate picture groups, each made of a currentUrl column and
            // a pictureId column. Each group becomes its own Picture, or null when both of its
            // columns are NULL.
            final int _cursorIndexOfCoverCurrentUrl = getColumnIndexOrThrow(_cursor, "cover_currentUrl");
            final int _cursorIndexOfCoverPictureId = getColumnIndexOrThrow(_cursor, "cover_pictureId");
            final int _cursorIndexOfLogoCurrentUrl = getColumnIndexOrThrow(_cursor, "logo_currentUrl");
            final int _cursorIndexOfLogoPictureId = getColumnIndexOrThrow(_cursor, "logo_pictureId");
            // The pickup_ prefix marks the pickup window pair. The redeem_ pair below has the same
            // shape and also becomes a PickupInterval, so the two sets of indexes must not be
            // swapped.
            final int _cursorIndexOfPickupIntervalStart = getColumnIndexOrThrow(_cursor, "pickup_intervalStart");
            final int _cursorIndexOfPickupIntervalEnd = getColumnIndexOrThrow(_cursor, "pickup_intervalEnd");
            // These ten columns, information through longitude, together make up the store
            // location. The emptiness check further down tests all ten before it decides whether
            // any StoreLocation is built at all.
            final int _cursorIndexOfInformation = getColumnIndexOrThrow(_cursor, "information");
            final int _cursorIndexOfStreetAddress = getColumnIndexOrThrow(_cursor, "streetAddress");
            final int _cursorIndexOfCity = getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCounty = getColumnIndexOrThrow(_cursor, "county");
            final int _cursorIndexOfPostalCode = getColumnIndexOrThrow(_cursor, "postalCode");
            final int _cursorIndexOfStateOrProvince = getColumnIndexOrThrow(_cursor, "stateOrProvince");
            final int _cursorIndexOfIsoCode = getColumnIndexOrThrow(_cursor, "isoCode");
            final int _cursorIndexOfCountryName = getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfLatitude = getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = getColumnIndexOrThrow(_cursor, "longitude");
            // The unprefixed currency, decimals and minorUnits columns feed the item price. The
            // total_price_ columns below feed a second Price. In the index names, the _1 suffix
            // marks the total-price set, so _cursorIndexOfCurrency and _cursorIndexOfCurrency_1
            // refer to different columns.
            final int _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfDecimals = getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfMinorUnits = getColumnIndexOrThrow(_cursor, "minorUnits");
            final int _cursorIndexOfCurrency_1 = getColumnIndexOrThrow(_cursor, "total_price_currency");
            final int _cursorIndexOfDecimals_1 = getColumnIndexOrThrow(_cursor, "total_price_decimals");
            final int _cursorIndexOfMinorUnits_1 = getColumnIndexOrThrow(_cursor, "total_price_minorUnits");
            // The redeem window indexes carry the _1 suffix to keep them apart from the pickup
            // window indexes, which use the same field names.
            final int _cursorIndexOfIntervalStart_1 = getColumnIndexOrThrow(_cursor, "redeem_intervalStart");
            final int _cursorIndexOfIntervalEnd_1 = getColumnIndexOrThrow(_cursor, "redeem_intervalEnd");
            // store_logo_ is a third picture group and is separate from logo_. Here too the _1
            // suffix on the index names is the only thing that tells them apart from the cover
            // picture's indexes.
            final int _cursorIndexOfCurrentUrl_1 = getColumnIndexOrThrow(_cursor, "store_logo_currentUrl");
            final int _cursorIndexOfPictureId_1 = getColumnIndexOrThrow(_cursor, "store_logo_pictureId");
            // Every column from here to the end of the lookups belongs to the additional order
            // details group. The first six are direct fields, and the rest, which carry a second
            // __user_address_ prefix, form a nested UserAddress.
            final int _cursorIndexOfCharityItemDescription = getColumnIndexOrThrow(_cursor, "additional_order_details_charityItemDescription");
            final int _cursorIndexOfManifestUrl = getColumnIndexOrThrow(_cursor, "additional_order_details_manifestUrl");
            final int _cursorIndexOfNameOfRedeemer = getColumnIndexOrThrow(_cursor, "additional_order_details_nameOfRedeemer");
            final int _cursorIndexOfPickupDocumentHasBeenGenerated = getColumnIndexOrThrow(_cursor, "additional_order_details_pickupDocumentHasBeenGenerated");
            final int _cursorIndexOfRedeemedAt = getColumnIndexOrThrow(_cursor, "additional_order_details_redeemedAt");
            final int _cursorIndexOfTrackAndTraceUrls = getColumnIndexOrThrow(_cursor, "additional_order_details_trackAndTraceUrls");
            // Despite its short name, _cursorIndexOfName points at the user address name column,
            // not at any store or item name. It later fills the full-name argument of UserAddress.
            final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_name");
            final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_email");
            final int _cursorIndexOfPhoneCountryCode = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_phoneCountryCode");
            final int _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_phone");
            final int _cursorIndexOfAddress1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_address1");
            final int _cursorIndexOfAddress2 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_address2");
            final int _cursorIndexOfCity_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_city");
            final int _cursorIndexOfState_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_state");
            final int _cursorIndexOfPostalCode_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_postalCode");
            // _cursorIndexOfCountry is the user address country and is read as a plain string.
            // _cursorIndexOfCountryName belongs to the store location and ends up inside a
            // PickupCountry object, so the two must not be interchanged.
            final int _cursorIndexOfCountry = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_country");
            final int _cursorIndexOfStreetName = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_streetName");
            final int _cursorIndexOfHouseNumber = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_houseNumber");
            final int _cursorIndexOfHouseNumberAddition = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_houseNumberAddition");
            final int _cursorIndexOfUserAddressType = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_userAddressType");
            // Presizing the list with getCount() avoids growing it while rows are added. For a
            // result of 0 rows the list starts and stays empty, and it is still returned.
            final ArrayList<Order> _result = new ArrayList<Order>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows are
            // exhausted. The loop body therefore runs exactly once per row, and each iteration
            // builds and appends one Order.
            while (_cursor.moveToNext()) {
                final String _tmpCancelUntil;
                // Nullable text columns use this pattern: check isNull first, and read the string
                // only when a value is present. A NULL column thus becomes a Java null rather than
                // any placeholder value.
                _tmpCancelUntil = _cursor.isNull(_cursorIndexOfCancelUntil) ? null : _cursor.getString(_cursorIndexOfCancelUntil);
                final String _tmpConfirmationEmail;
                _tmpConfirmationEmail = _cursor.isNull(_cursorIndexOfConfirmationEmail) ? null : _cursor.getString(_cursorIndexOfConfirmationEmail);
                final String _tmpFoodHandlingInstruction;
                _tmpFoodHandlingInstruction = _cursor.isNull(_cursorIndexOfFoodHandlingInstruction) ? null : _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                final String _tmpBuffetHandlingInstruction;
                _tmpBuffetHandlingInstruction = _cursor.isNull(_cursorIndexOfBuffetHandlingInstruction) ? null : _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                final boolean _tmpCanUserSupplyPackaging;
                final int _tmp;
                // Boolean flags are stored as integers and read without an isNull check. Any
                // non-zero value maps to true, so 1 and 5 both give true. Android's SQLite cursor
                // returns 0 from getInt for a NULL column, so a NULL here reads as false rather
                // than null.
                _tmp = _cursor.getInt(_cursorIndexOfCanUserSupplyPackaging);
                _tmpCanUserSupplyPackaging = _tmp != 0;
                final String _tmpPackagingOption;
                _tmpPackagingOption = _cursor.isNull(_cursorIndexOfPackagingOption) ? null : _cursor.getString(_cursorIndexOfPackagingOption);
                // The raw packaging string, possibly null, is passed to
                // OrderConverters.toPackagingOptions. Whatever that converter returns is handed to
                // the Order unchanged.
                final PackagingOptions _tmpPackagingOption_1 = OrderConverters.toPackagingOptions(_tmpPackagingOption);

                final boolean _tmpIsRated;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRated);
                _tmpIsRated = _tmp_1 != 0;
                final boolean _tmpCanBeRated;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeRated);
                _tmpCanBeRated = _tmp_2 != 0;
                final String _tmpItemCollectionInfo;
                _tmpItemCollectionInfo = _cursor.isNull(_cursorIndexOfItemCollectionInfo) ? null : _cursor.getString(_cursorIndexOfItemCollectionInfo);
                final String _tmpItemId;
                _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId);
                final String _tmpItemName;
                _tmpItemName = _cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName);
                final String _tmpStoreTimeZone;
                // This if/else form does the same thing as the ternary used for the fields above.
                // Both forms turn a NULL column into null and otherwise read the string.
                if (_cursor.isNull(_cursorIndexOfStoreTimeZone)) {
                    _tmpStoreTimeZone = null;
                } else {
                    _tmpStoreTimeZone = _cursor.getString(_cursorIndexOfStoreTimeZone);
                }
                final int _tmpQuantity;
                // quantity is a primitive int read directly, so a NULL column yields 0 rather than
                // null. A stored 3 gives a quantity of 3.
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final Integer _tmpOverallRating;
                // overallRating is a nullable Integer, which keeps "no rating" apart from a rating
                // of 0. A NULL column gives null, and a stored 4 gives Integer 4.
                if (_cursor.isNull(_cursorIndexOfOverallRating)) {
                    _tmpOverallRating = null;
                } else {
                    _tmpOverallRating = _cursor.getInt(_cursorIndexOfOverallRating);
                }
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                final String _tmpStateValue;
                _tmpStateValue = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
                // The state text is read as a nullable string and converted by
                // OrderConverters.parseOrderState. That converter is the only place where the
                // stored value becomes an OrderState.
                final OrderState _tmpState = OrderConverters.parseOrderState(_tmpStateValue);

                final String _tmpStoreBranch;
                if (_cursor.isNull(_cursorIndexOfStoreBranch)) {
                    _tmpStoreBranch = null;
                } else {
                    _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                }
                final String _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                }
                final String _tmpStoreName;
                if (_cursor.isNull(_cursorIndexOfStoreName)) {
                    _tmpStoreName = null;
                } else {
                    _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                }
                final String _tmpTimeOfPurchase;
                if (_cursor.isNull(_cursorIndexOfTimeOfPurchase)) {
                    _tmpTimeOfPurchase = null;
                } else {
                    _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                }
                final boolean _tmpIsBuffet;
                final int _tmp_3;
                // The isBuffet and canShowBestBeforeExplainer flags follow the same
                // integer-to-boolean rule as the other non-null flags: 0 gives false and any other
                // value gives true.
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsBuffet);
                _tmpIsBuffet = _tmp_3 != 0;
                final boolean _tmpCanShowBestBeforeExplainer;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer);
                _tmpCanShowBestBeforeExplainer = _tmp_4 != 0;
                final OrderType _tmpOrderType;
                // The order type string is passed straight from getString to the DAO's
                // toOrderType, without an isNull check. A NULL column reaches that method as null,
                // so its handling of null decides the result.
                _tmpOrderType = OrderDaoImpl.toOrderType(__db, _cursor.getString(_cursorIndexOfOrderType));

                final boolean _tmpPickupWindowChanged;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPickupWindowChanged);
                _tmpPickupWindowChanged = _tmp_5 != 0;
                final String _tmpPaymentMethodDisplayName;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodDisplayName)) {
                    _tmpPaymentMethodDisplayName = null;
                } else {
                    _tmpPaymentMethodDisplayName = _cursor.getString(_cursorIndexOfPaymentMethodDisplayName);
                }
                final String _tmpCancelledOrRefundedAtUtc;
                if (_cursor.isNull(_cursorIndexOfCancelledOrRefundedAtUtc)) {
                    _tmpCancelledOrRefundedAtUtc = null;
                } else {
                    _tmpCancelledOrRefundedAtUtc = _cursor.getString(_cursorIndexOfCancelledOrRefundedAtUtc);
                }
                final String _tmpSupportReqCreatedAtUtc;
                if (_cursor.isNull(_cursorIndexOfSupportReqCreatedAtUtc)) {
                    _tmpSupportReqCreatedAtUtc = null;
                } else {
                    _tmpSupportReqCreatedAtUtc = _cursor.getString(_cursorIndexOfSupportReqCreatedAtUtc);
                }
                final int _tmpExpectedBankDays;
                // expectedBankDays is a primitive int, so a NULL column becomes 0 days, and a
                // stored 7 gives 7.
                _tmpExpectedBankDays = _cursor.getInt(_cursorIndexOfExpectedBankDays);
                final String _tmpPaymentState;
                _tmpPaymentState = _cursor.isNull(_cursorIndexOfPaymentState) ? null : _cursor.getString(_cursorIndexOfPaymentState);
                // The payment state string, or null, is converted by
                // OrderConverters.toPaymentState, which follows the same pattern as the packaging
                // and state conversions above.
                final PaymentState _tmpPaymentState_1 = OrderConverters.toPaymentState(_tmpPaymentState);

                final String _tmpCancellingEntity;
                _tmpCancellingEntity = _cursor.isNull(_cursorIndexOfCancellingEntity) ? null : _cursor.getString(_cursorIndexOfCancellingEntity);
                // The cancelling entity string, or null, is turned into a CancellingEntity by
                // OrderConverters.toCancellingEntity before it is passed to the Order.
                final CancellingEntity _tmpCancellingEntity_1 = OrderConverters.toCancellingEntity(_tmpCancellingEntity);

                final boolean _tmpIsSupportAvailable;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsSupportAvailable);
                _tmpIsSupportAvailable = _tmp_6 != 0;
                final boolean _tmpIsExcludedFromExpenseRating;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsExcludedFromExpenseRating);
                _tmpIsExcludedFromExpenseRating = _tmp_7 != 0;
                final Boolean _tmpNeedsSync;
                final Integer _tmp_8;
                // needsSync is a three-state value. A NULL column gives a null Boolean, 0 gives
                // false, and any other integer such as 1 gives true. It is read into an Integer
                // first so that NULL can be told apart from 0, which a plain getInt would not do.
                if (_cursor.isNull(_cursorIndexOfNeedsSync)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfNeedsSync);
                }
                _tmpNeedsSync = _tmp_8 == null ? null : _tmp_8 != 0;
                final boolean _tmpHasCollectionTimeChanged;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasCollectionTimeChanged);
                _tmpHasCollectionTimeChanged = _tmp_9 != 0;
                final boolean _tmpHasCollectionStateChanged;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfHasCollectionStateChanged);
                _tmpHasCollectionStateChanged = _tmp_10 != 0;
                final Picture _tmpCover;
                final boolean _tmpIsNull;
                // This is the rule for every optional nested group: the object is null only when
                // every one of its columns is NULL. If even one column has a value, the object is
                // built, and its missing parts are filled with null. For example, a NULL
                // cover_currentUrl together with cover_pictureId set to p1 gives a Picture holding
                // a null URL and p1. Each column is checked again inside the else branch because
                // only one of them is guaranteed to be non-NULL there.
                _tmpIsNull = _cursor.isNull(_cursorIndexOfCoverCurrentUrl) && _cursor.isNull(_cursorIndexOfCoverPictureId);
                if (_tmpIsNull) {
                    _tmpCover = null;
                } else {
                    final String _tmpCurrentUrl;
                    final boolean _tmpIsNull_1;
                    _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfCoverCurrentUrl);
                    if (_tmpIsNull_1) {
                        _tmpCurrentUrl = null;
                    } else {
                        _tmpCurrentUrl = _cursor.getString(_cursorIndexOfCoverCurrentUrl);
                    }
                    final String _tmpPictureId;
                    final boolean _tmpIsNull_2;
                    _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfCoverPictureId);
                    if (_tmpIsNull_2) {
                        _tmpPictureId = null;
                    } else {
                        _tmpPictureId = _cursor.getString(_cursorIndexOfCoverPictureId);
                    }
                    // Picture takes the URL first and the picture id second. Both are Strings, so
                    // swapping them would still compile.
                    _tmpCover = new Picture(_tmpCurrentUrl,_tmpPictureId);
                }
                final Picture _tmpLogo;
                final boolean _tmpIsNull_3;
                // The logo picture follows exactly the same rule as the cover picture, but reads
                // the logo_ columns.
                _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfLogoCurrentUrl) && _cursor.isNull(_cursorIndexOfLogoPictureId);
                if (_tmpIsNull_3) {
                    _tmpLogo = null;
                } else {
                    final String _tmpCurrentUrl_1;
                    final boolean _tmpIsNull_4;
                    _tmpIsNull_4 = _cursor.isNull(_cursorIndexOfLogoCurrentUrl);
                    if (_tmpIsNull_4) {
                        _tmpCurrentUrl_1 = null;
                    } else {
                        _tmpCurrentUrl_1 = _cursor.getString(_cursorIndexOfLogoCurrentUrl);
                    }
                    final String _tmpPictureId_1;
                    final boolean _tmpIsNull_5;
                    _tmpIsNull_5 = _cursor.isNull(_cursorIndexOfLogoPictureId);
                    if (_tmpIsNull_5) {
                        _tmpPictureId_1 = null;
                    } else {
                        _tmpPictureId_1 = _cursor.getString(_cursorIndexOfLogoPictureId);
                    }
                    _tmpLogo = new Picture(_tmpCurrentUrl_1,_tmpPictureId_1);
                }
                final PickupInterval _tmpPickupInterval;
                final boolean _tmpIsNull_6;
                // The pickup window becomes null only when both its start and its end are NULL.
                // With only the start present, the interval is built with a null end.
                _tmpIsNull_6 = _cursor.isNull(_cursorIndexOfPickupIntervalStart) && _cursor.isNull(_cursorIndexOfPickupIntervalEnd);
                if (_tmpIsNull_6) {
                    _tmpPickupInterval = null;
                } else {
                    final String _tmpIntervalStart;
                    final boolean _tmpIsNull_7;
                    _tmpIsNull_7 = _cursor.isNull(_cursorIndexOfPickupIntervalStart);
                    if (_tmpIsNull_7) {
                        _tmpIntervalStart = null;
                    } else {
                        _tmpIntervalStart = _cursor.getString(_cursorIndexOfPickupIntervalStart);
                    }
                    final String _tmpIntervalEnd;
                    final boolean _tmpIsNull_8;
                    _tmpIsNull_8 = _cursor.isNull(_cursorIndexOfPickupIntervalEnd);
                    if (_tmpIsNull_8) {
                        _tmpIntervalEnd = null;
                    } else {
                        _tmpIntervalEnd = _cursor.getString(_cursorIndexOfPickupIntervalEnd);
                    }
                    _tmpPickupInterval = new PickupInterval(_tmpIntervalStart,_tmpIntervalEnd);
                }
                final StoreLocation _tmpLocation;
                final boolean _tmpIsNull_9;
                // The whole store location is null only when all ten location columns are NULL,
                // including the country pair and the coordinates. A single non-NULL column, even
                // just latitude, forces a StoreLocation to be built. Inside it, the address and
                // coordinate parts then follow their own null rules.
                _tmpIsNull_9 = _cursor.isNull(_cursorIndexOfInformation) && _cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince) && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude);
                if (_tmpIsNull_9) {
                    _tmpLocation = null;
                } else {
                    final String _tmpInformation;
                    if (_cursor.isNull(_cursorIndexOfInformation)) {
                        _tmpInformation = null;
                    } else {
                        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                    }
                    final String _tmpStreetAddress;
                    final boolean _tmpIsNull_10;
                    _tmpIsNull_10 = _cursor.isNull(_cursorIndexOfStreetAddress);
                    if (_tmpIsNull_10) {
                        _tmpStreetAddress = null;
                    } else {
                        _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                    }
                    final String _tmpCity;
                    final boolean _tmpIsNull_11;
                    _tmpIsNull_11 = _cursor.isNull(_cursorIndexOfCity);
                    if (_tmpIsNull_11) {
                        _tmpCity = null;
                    } else {
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                    }
                    final String _tmpCounty;
                    final boolean _tmpIsNull_12;
                    _tmpIsNull_12 = _cursor.isNull(_cursorIndexOfCounty);
                    if (_tmpIsNull_12) {
                        _tmpCounty = null;
                    } else {
                        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                    }
                    final String _tmpPostalCode;
                    final boolean _tmpIsNull_13;
                    _tmpIsNull_13 = _cursor.isNull(_cursorIndexOfPostalCode);
                    if (_tmpIsNull_13) {
                        _tmpPostalCode = null;
                    } else {
                        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                    }
                    final String _tmpStateOrProvince;
                    final boolean _tmpIsNull_14;
                    _tmpIsNull_14 = _cursor.isNull(_cursorIndexOfStateOrProvince);
                    if (_tmpIsNull_14) {
                        _tmpStateOrProvince = null;
                    } else {
                        _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                    }
                    final PickupCountry _tmpCountry;
                    final boolean _tmpIsNull_15;
                    // The pickup country is built from the iso code and the country name, and
                    // follows the same rule: null only when both columns are NULL. This keeps the
                    // country part apart from the other address columns.
                    _tmpIsNull_15 = _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName);
                    if (_tmpIsNull_15) {
                        _tmpCountry = null;
                    } else {
                        final String _tmpIsoCode;
                        final boolean _tmpIsNull_16;
                        _tmpIsNull_16 = _cursor.isNull(_cursorIndexOfIsoCode);
                        if (_tmpIsNull_16) {
                            _tmpIsoCode = null;
                        } else {
                            _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
                        }
                        final String _tmpName;
                        final boolean _tmpIsNull_17;
                        _tmpIsNull_17 = _cursor.isNull(_cursorIndexOfCountryName);
                        if (_tmpIsNull_17) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfCountryName);
                        }
                        _tmpCountry = new PickupCountry(_tmpIsoCode,_tmpName);
                    }
                    final Address _tmpAddress;
                    // Address is always built once a location exists, even if all of its own
                    // columns are NULL. For example, a row with only information set gives a
                    // StoreLocation whose Address holds nulls and a null country. The argument
                    // order puts country third and county fourth, which differs from the order in
                    // which the columns are read; several of these arguments are Strings, so a
                    // swap would compile.
                    _tmpAddress = new Address(_tmpStreetAddress,_tmpCity,_tmpCountry,_tmpCounty,_tmpPostalCode,_tmpStateOrProvince);
                    final LatLngInfo _tmpLocation_1;
                    final boolean _tmpIsNull_18;
                    // Coordinates are null only when both latitude and longitude are NULL. Once
                    // either is present, both are read with getDouble, and Android's SQLite cursor
                    // yields 0.0 for the NULL one. For example, latitude 52.3 with a NULL
                    // longitude gives LatLngInfo(52.3, 0.0).
                    _tmpIsNull_18 = _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude);
                    if (_tmpIsNull_18) {
                        _tmpLocation_1 = null;
                    } else {
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _tmpLocation_1 = new LatLngInfo(_tmpLatitude,_tmpLongitude);
                    }
                    // StoreLocation takes the address, then the information text, then the
                    // coordinates, so the information column ends up in the middle argument.
                    _tmpLocation = new StoreLocation(_tmpAddress,_tmpInformation,_tmpLocation_1);
                }
                final Price _tmpPrice;
                final boolean _tmpIsNull_19;
                // The item price is null only when its code, decimals and minor units are all
                // NULL. Otherwise the code keeps its null check, but decimals and minorUnits are
                // read with getInt. A NULL decimals with a code of EUR therefore gives decimal
                // places of 0.
                _tmpIsNull_19 = _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfMinorUnits);
                if (_tmpIsNull_19) {
                    _tmpPrice = null;
                } else {
                    final String _tmpCode;
                    final boolean _tmpIsNull_20;
                    _tmpIsNull_20 = _cursor.isNull(_cursorIndexOfCurrency);
                    if (_tmpIsNull_20) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCurrency);
                    }
                    final int _tmpDecimalPlaces;
                    _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimals);
                    final int _tmpMinorUnits;
                    _tmpMinorUnits = _cursor.getInt(_cursorIndexOfMinorUnits);
                    _tmpPrice = new Price(_tmpCode,_tmpDecimalPlaces,_tmpMinorUnits);
                }
                // Unlike the item price, the total price has no check for all columns being NULL,
                // so a Price is always built. When all three total_price_ columns are NULL, the
                // result is a Price with a null code, 0 decimal places and 0 minor units, rather
                // than null.
                final Price _tmpTotalPrice;
                final String _tmpCode_1;
                final boolean _isNull;
                _isNull = _cursor.isNull(_cursorIndexOfCurrency_1);
                if (_isNull) {
                    _tmpCode_1 = null;
                } else {
                    _tmpCode_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                }
                final int _tmpDecimalPlaces_1;
                _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimals_1);
                final int _tmpMinorUnits_1;
                _tmpMinorUnits_1 = _cursor.getInt(_cursorIndexOfMinorUnits_1);
                _tmpTotalPrice = new Price(_tmpCode_1,_tmpDecimalPlaces_1,_tmpMinorUnits_1);
                final PickupInterval _tmpRedeemInterval;
                final boolean _tmpIsNull_21;
                // The redeem window is built as a PickupInterval from the redeem_ columns and
                // follows the same null rule: null only when both its start and end are NULL.
                _tmpIsNull_21 = _cursor.isNull(_cursorIndexOfIntervalStart_1) && _cursor.isNull(_cursorIndexOfIntervalEnd_1);
                if (_tmpIsNull_21) {
                    _tmpRedeemInterval = null;
                } else {
                    final String _tmpIntervalStart_1;
                    final boolean _tmpIsNull_22;
                    _tmpIsNull_22 = _cursor.isNull(_cursorIndexOfIntervalStart_1);
                    if (_tmpIsNull_22) {
                        _tmpIntervalStart_1 = null;
                    } else {
                        _tmpIntervalStart_1 = _cursor.getString(_cursorIndexOfIntervalStart_1);
                    }
                    final String _tmpIntervalEnd_1;
                    final boolean _tmpIsNull_23;
                    _tmpIsNull_23 = _cursor.isNull(_cursorIndexOfIntervalEnd_1);
                    if (_tmpIsNull_23) {
                        _tmpIntervalEnd_1 = null;
                    } else {
                        _tmpIntervalEnd_1 = _cursor.getString(_cursorIndexOfIntervalEnd_1);
                    }
                    _tmpRedeemInterval = new PickupInterval(_tmpIntervalStart_1,_tmpIntervalEnd_1);
                }
                final Picture _tmpStoreLogo;
                final boolean _tmpIsNull_24;
                // The store logo uses the store_logo_ columns and the same both-NULL rule as cover
                // and logo. It is passed to the Order as a separate argument from logo.
                _tmpIsNull_24 = _cursor.isNull(_cursorIndexOfCurrentUrl_1) && _cursor.isNull(_cursorIndexOfPictureId_1);
                if (_tmpIsNull_24) {
                    _tmpStoreLogo = null;
                } else {
                    final String _tmpCurrentUrl_2;
                    final boolean _tmpIsNull_25;
                    _tmpIsNull_25 = _cursor.isNull(_cursorIndexOfCurrentUrl_1);
                    if (_tmpIsNull_25) {
                        _tmpCurrentUrl_2 = null;
                    } else {
                        _tmpCurrentUrl_2 = _cursor.getString(_cursorIndexOfCurrentUrl_1);
                    }
                    final String _tmpPictureId_2;
                    final boolean _tmpIsNull_26;
                    _tmpIsNull_26 = _cursor.isNull(_cursorIndexOfPictureId_1);
                    if (_tmpIsNull_26) {
                        _tmpPictureId_2 = null;
                    } else {
                        _tmpPictureId_2 = _cursor.getString(_cursorIndexOfPictureId_1);
                    }
                    _tmpStoreLogo = new Picture(_tmpCurrentUrl_2,_tmpPictureId_2);
                }
                final AdditionalOrderInformation _tmpInformation_1;
                final boolean _tmpIsNull_27;
                // The additional details object is null only when all twenty of its columns are
                // NULL: six direct fields plus fourteen user address columns. Any single non-NULL
                // user address column, even just the address type, causes an
                // AdditionalOrderInformation to be built, and its direct fields are then left null
                // where their columns are NULL.
                _tmpIsNull_27 = _cursor.isNull(_cursorIndexOfCharityItemDescription) && _cursor.isNull(_cursorIndexOfManifestUrl) && _cursor.isNull(_cursorIndexOfNameOfRedeemer) && _cursor.isNull(_cursorIndexOfPickupDocumentHasBeenGenerated) && _cursor.isNull(_cursorIndexOfRedeemedAt) && _cursor.isNull(_cursorIndexOfTrackAndTraceUrls) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhoneCountryCode) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfPostalCode_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfHouseNumber) && _cursor.isNull(_cursorIndexOfHouseNumberAddition) && _cursor.isNull(_cursorIndexOfUserAddressType);
                if (_tmpIsNull_27) {
                    _tmpInformation_1 = null;
                } else {
                    final String _tmpCharityItemDescription;
                    if (_cursor.isNull(_cursorIndexOfCharityItemDescription)) {
                        _tmpCharityItemDescription = null;
                    } else {
                        _tmpCharityItemDescription = _cursor.getString(_cursorIndexOfCharityItemDescription);
                    }
                    final String _tmpManifestUrl;
                    final boolean _tmpIsNull_28;
                    _tmpIsNull_28 = _cursor.isNull(_cursorIndexOfManifestUrl);
                    if (_tmpIsNull_28) {
                        _tmpManifestUrl = null;
                    } else {
                        _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
                    }
                    final String _tmpNameOfRedeemer;
                    final boolean _tmpIsNull_29;
                    _tmpIsNull_29 = _cursor.isNull(_cursorIndexOfNameOfRedeemer);
                    if (_tmpIsNull_29) {
                        _tmpNameOfRedeemer = null;
                    } else {
                        _tmpNameOfRedeemer = _cursor.getString(_cursorIndexOfNameOfRedeemer);
                    }
                    final Boolean _tmpPickupDocumentHasBeenGenerated;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPickupDocumentHasBeenGenerated)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPickupDocumentHasBeenGenerated);
                    }
                    // pickupDocumentHasBeenGenerated is three-state in the same way as needsSync:
                    // NULL gives null, 0 gives false, and any other value gives true.
                    _tmpPickupDocumentHasBeenGenerated = _tmp_11 == null ? null : _tmp_11 != 0;
                    final String _tmpRedeemedAt;
                    if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
                        _tmpRedeemedAt = null;
                    } else {
                        _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
                    }
                    final String _tmpTrackAndTraceUrls;
                    if (_cursor.isNull(_cursorIndexOfTrackAndTraceUrls)) {
                        _tmpTrackAndTraceUrls = null;
                    } else {
                        _tmpTrackAndTraceUrls = _cursor.getString(_cursorIndexOfTrackAndTraceUrls);
                    }
                    final ArrayList<String> _tmpTrackAndTraceUrls_1;
                    // The stored track-and-trace text, or null when the column is NULL, is
                    // converted into an ArrayList of URLs by OrderConverters.toStringList. What a
                    // null input produces depends on that converter.
                    _tmpTrackAndTraceUrls_1 = OrderConverters.toStringList(_tmpTrackAndTraceUrls);

                    final UserAddress _tmpUserAddress;
                    final boolean _tmpIsNull_30;
                    // The user address is null only when all fourteen of its columns are NULL.
                    // This check repeats part of the outer one, because the outer group can be
                    // non-null solely through its six direct fields, and in that case the user
                    // address must still come out as null.
                    _tmpIsNull_30 = _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhoneCountryCode) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfPostalCode_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfHouseNumber) && _cursor.isNull(_cursorIndexOfHouseNumberAddition) && _cursor.isNull(_cursorIndexOfUserAddressType);
                    if (_tmpIsNull_30) {
                        _tmpUserAddress = null;
                    } else {
                        final String _tmpFullName;
                        final boolean _tmpIsNull_31;
                        _tmpIsNull_31 = _cursor.isNull(_cursorIndexOfName);
                        if (_tmpIsNull_31) {
                            _tmpFullName = null;
                        } else {
                            _tmpFullName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        final boolean _tmpIsNull_32;
                        _tmpIsNull_32 = _cursor.isNull(_cursorIndexOfEmail);
                        if (_tmpIsNull_32) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneCountryCode;
                        final boolean _tmpIsNull_33;
                        _tmpIsNull_33 = _cursor.isNull(_cursorIndexOfPhoneCountryCode);
                        if (_tmpIsNull_33) {
                            _tmpPhoneCountryCode = null;
                        } else {
                            _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                        }
                        final String _tmpPhone;
                        final boolean _tmpIsNull_34;
                        _tmpIsNull_34 = _cursor.isNull(_cursorIndexOfPhone);
                        if (_tmpIsNull_34) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpAddress1;
                        final boolean _tmpIsNull_35;
                        _tmpIsNull_35 = _cursor.isNull(_cursorIndexOfAddress1);
                        if (_tmpIsNull_35) {
                            _tmpAddress1 = null;
                        } else {
                            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                        }
                        final String _tmpAddress2;
                        final boolean _tmpIsNull_36;
                        _tmpIsNull_36 = _cursor.isNull(_cursorIndexOfAddress2);
                        if (_tmpIsNull_36) {
                            _tmpAddress2 = null;
                        } else {
                            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                        }
                        final String _tmpCity_1;
                        final boolean _tmpIsNull_37;
                        _tmpIsNull_37 = _cursor.isNull(_cursorIndexOfCity_1);
                        if (_tmpIsNull_37) {
                            _tmpCity_1 = null;
                        } else {
                            _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                        }
                        final String _tmpState_1;
                        final boolean _tmpIsNull_38;
                        _tmpIsNull_38 = _cursor.isNull(_cursorIndexOfState_1);
                        if (_tmpIsNull_38) {
                            _tmpState_1 = null;
                        } else {
                            _tmpState_1 = _cursor.getString(_cursorIndexOfState_1);
                        }
                        final String _tmpPostalCode_1;
                        final boolean _tmpIsNull_39;
                        _tmpIsNull_39 = _cursor.isNull(_cursorIndexOfPostalCode_1);
                        if (_tmpIsNull_39) {
                            _tmpPostalCode_1 = null;
                        } else {
                            _tmpPostalCode_1 = _cursor.getString(_cursorIndexOfPostalCode_1);
                        }
                        final String _tmpCountry_1;
                        final boolean _tmpIsNull_40;
                        _tmpIsNull_40 = _cursor.isNull(_cursorIndexOfCountry);
                        if (_tmpIsNull_40) {
                            _tmpCountry_1 = null;
                        } else {
                            _tmpCountry_1 = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final String _tmpStreetName;
                        final boolean _tmpIsNull_41;
                        _tmpIsNull_41 = _cursor.isNull(_cursorIndexOfStreetName);
                        if (_tmpIsNull_41) {
                            _tmpStreetName = null;
                        } else {
                            _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                        }
                        final String _tmpHouseNumber;
                        final boolean _tmpIsNull_42;
                        _tmpIsNull_42 = _cursor.isNull(_cursorIndexOfHouseNumber);
                        if (_tmpIsNull_42) {
                            _tmpHouseNumber = null;
                        } else {
                            _tmpHouseNumber = _cursor.getString(_cursorIndexOfHouseNumber);
                        }
                        final String _tmpHouseNumberAddition;
                        final boolean _tmpIsNull_43;
                        _tmpIsNull_43 = _cursor.isNull(_cursorIndexOfHouseNumberAddition);
                        if (_tmpIsNull_43) {
                            _tmpHouseNumberAddition = null;
                        } else {
                            _tmpHouseNumberAddition = _cursor.getString(_cursorIndexOfHouseNumberAddition);
                        }
                        final AddressType _tmpUserAddressType;
                        // The address type string comes from getString without a null check and
                        // goes to the DAO's toAddressType. This branch is reached when another
                        // user address column is set, so the type column itself may still be NULL
                        // and reach that method as null.
                        _tmpUserAddressType = OrderDaoImpl.toAddressType(__db, _cursor.getString(_cursorIndexOfUserAddressType));
                        // The UserAddress arguments follow the same order as the columns are read,
                        // with the address type last. Thirteen of them are Strings, so a
                        // reordering would compile without any warning.
                        _tmpUserAddress = new UserAddress(_tmpFullName,_tmpEmail,_tmpPhoneCountryCode,_tmpPhone,_tmpAddress1,_tmpAddress2,_tmpCity_1,_tmpState_1,_tmpPostalCode_1,_tmpCountry_1,_tmpStreetName,_tmpHouseNumber,_tmpHouseNumberAddition,_tmpUserAddressType);
                    }
                    // AdditionalOrderInformation takes the user address before the track-and-trace
                    // list, which is the reverse of the order in which those values are read
                    // above.
                    _tmpInformation_1 = new AdditionalOrderInformation(_tmpCharityItemDescription,_tmpManifestUrl,_tmpNameOfRedeemer,_tmpPickupDocumentHasBeenGenerated,_tmpRedeemedAt,_tmpUserAddress,_tmpTrackAndTraceUrls_1);
                }
                // The Order constructor is positional with forty-four arguments, and its order is
                // not the column read order. For example, cover and logo come right after
                // itemCollectionInfo, and both prices come after storeTimeZone. Many neighbouring
                // arguments share a type such as String or boolean, so adding or moving a column
                // means checking every position against the constructor's parameter list.
                _result.add(new Order(_tmpCancelUntil,_tmpConfirmationEmail,_tmpFoodHandlingInstruction,_tmpBuffetHandlingInstruction,_tmpCanUserSupplyPackaging,_tmpPackagingOption_1,_tmpIsRated,_tmpCanBeRated,_tmpItemCollectionInfo,_tmpCover,_tmpLogo,_tmpItemId,_tmpItemName,_tmpPickupInterval,_tmpLocation,_tmpStoreTimeZone,_tmpPrice,_tmpTotalPrice,_tmpQuantity,_tmpOverallRating,_tmpOrderId,_tmpRedeemInterval,_tmpState,_tmpStoreBranch,_tmpStoreId,_tmpStoreLogo,_tmpStoreName,_tmpTimeOfPurchase,_tmpIsBuffet,_tmpCanShowBestBeforeExplainer,_tmpOrderType,_tmpPickupWindowChanged,_tmpInformation_1,_tmpPaymentMethodDisplayName,_tmpCancelledOrRefundedAtUtc,_tmpSupportReqCreatedAtUtc,_tmpExpectedBankDays,_tmpPaymentState_1,_tmpCancellingEntity_1,_tmpIsSupportAvailable,_tmpIsExcludedFromExpenseRating,_tmpNeedsSync,_tmpHasCollectionTimeChanged,_tmpHasCollectionStateChanged));
            }
            // The returned list holds one Order per row in cursor order, and its size equals the
            // number of rows.
            return _result;
        } finally {
            // The cursor is closed first and _statement.release() runs after it. Both run on a normal
            // return and on any exception thrown while mapping rows.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps only the first row of the result into an Order and returns null when there are no rows.
     * Rows after the first are never read and are discarded when the cursor closes. The per-field
     * mapping is the same as in readOrders, written with if/else blocks instead of ternaries. Any
     * change to the column set or the null rules has to be made in both methods to keep them in
     * step.
     */
    public final Order readFirstOrder() {
        // This runs the same shared statement with the same arguments as readOrders: no cursor
        // copy and no cancellation signal.
        final Cursor _cursor = query(OrderDaoImpl.getDatabase(__db), _statement, false, null);
        try {
            // The lookup list must stay identical to the one in readOrders. A name that is missing
            // from the result throws here, before moveToFirst, and the finally block still
            // releases the statement.
            final int _cursorIndexOfCancelUntil = getColumnIndexOrThrow(_cursor, "cancelUntil");
            final int _cursorIndexOfConfirmationEmail = getColumnIndexOrThrow(_cursor, "confirmationEmail");
            final int _cursorIndexOfFoodHandlingInstruction = getColumnIndexOrThrow(_cursor, "foodHandlingInstruction");
            final int _cursorIndexOfBuffetHandlingInstruction = getColumnIndexOrThrow(_cursor, "buffetHandlingInstruction");
            final int _cursorIndexOfCanUserSupplyPackaging = getColumnIndexOrThrow(_cursor, "canUserSupplyPackaging");
            final int _cursorIndexOfPackagingOption = getColumnIndexOrThrow(_cursor, "packagingOption");
            final int _cursorIndexOfIsRated = getColumnIndexOrThrow(_cursor, "isRated");
            final int _cursorIndexOfCanBeRated = getColumnIndexOrThrow(_cursor, "canBeRated");
            final int _cursorIndexOfItemCollectionInfo = getColumnIndexOrThrow(_cursor, "itemCollectionInfo");
            final int _cursorIndexOfItemId = getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfStoreTimeZone = getColumnIndexOrThrow(_cursor, "storeTimeZone");
            final int _cursorIndexOfQuantity = getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfOverallRating = getColumnIndexOrThrow(_cursor, "overallRating");
            final int _cursorIndexOfOrderId = getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfState = getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStoreBranch = getColumnIndexOrThrow(_cursor, "storeBranch");
            final int _cursorIndexOfStoreId = getColumnIndexOrThrow(_cursor, "storeId");
            final int _cursorIndexOfStoreName = getColumnIndexOrThrow(_cursor, "storeName");
            final int _cursorIndexOfTimeOfPurchase = getColumnIndexOrThrow(_cursor, "timeOfPurchase");
            final int _cursorIndexOfIsBuffet = getColumnIndexOrThrow(_cursor, "isBuffet");
            final int _cursorIndexOfCanShowBestBeforeExplainer = getColumnIndexOrThrow(_cursor, "canShowBestBeforeExplainer");
            final int _cursorIndexOfOrderType = getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPickupWindowChanged = getColumnIndexOrThrow(_cursor, "pickupWindowChanged");
            final int _cursorIndexOfPaymentMethodDisplayName = getColumnIndexOrThrow(_cursor, "paymentMethodDisplayName");
            final int _cursorIndexOfCancelledOrRefundedAtUtc = getColumnIndexOrThrow(_cursor, "cancelledOrRefundedAtUtc");
            final int _cursorIndexOfSupportReqCreatedAtUtc = getColumnIndexOrThrow(_cursor, "supportReqCreatedAtUtc");
            final int _cursorIndexOfExpectedBankDays = getColumnIndexOrThrow(_cursor, "expectedBankDays");
            final int _cursorIndexOfPaymentState = getColumnIndexOrThrow(_cursor, "paymentState");
            final int _cursorIndexOfCancellingEntity = getColumnIndexOrThrow(_cursor, "cancellingEntity");
            final int _cursorIndexOfIsSupportAvailable = getColumnIndexOrThrow(_cursor, "isSupportAvailable");
            final int _cursorIndexOfIsExcludedFromExpenseRating = getColumnIndexOrThrow(_cursor, "isExcludedFromExpenseRating");
            final int _cursorIndexOfNeedsSync = getColumnIndexOrThrow(_cursor, "needsSync");
            final int _cursorIndexOfHasCollectionTimeChanged = getColumnIndexOrThrow(_cursor, "hasCollectionTimeChanged");
            final int _cursorIndexOfHasCollectionStateChanged = getColumnIndexOrThrow(_cursor, "hasCollectionStateChanged");
            final int _cursorIndexOfCoverCurrentUrl = getColumnIndexOrThrow(_cursor, "cover_currentUrl");
            final int _cursorIndexOfCoverPictureId = getColumnIndexOrThrow(_cursor, "cover_pictureId");
            final int _cursorIndexOfLogoCurrentUrl = getColumnIndexOrThrow(_cursor, "logo_currentUrl");
            final int _cursorIndexOfLogoPictureId = getColumnIndexOrThrow(_cursor, "logo_pictureId");
            final int _cursorIndexOfPickupIntervalStart = getColumnIndexOrThrow(_cursor, "pickup_intervalStart");
            final int _cursorIndexOfPickupIntervalEnd = getColumnIndexOrThrow(_cursor, "pickup_intervalEnd");
            final int _cursorIndexOfInformation = getColumnIndexOrThrow(_cursor, "information");
            final int _cursorIndexOfStreetAddress = getColumnIndexOrThrow(_cursor, "streetAddress");
            final int _cursorIndexOfCity = getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCounty = getColumnIndexOrThrow(_cursor, "county");
            final int _cursorIndexOfPostalCode = getColumnIndexOrThrow(_cursor, "postalCode");
            final int _cursorIndexOfStateOrProvince = getColumnIndexOrThrow(_cursor, "stateOrProvince");
            final int _cursorIndexOfIsoCode = getColumnIndexOrThrow(_cursor, "isoCode");
            final int _cursorIndexOfCountryName = getColumnIndexOrThrow(_cursor, "countryName");
            final int _cursorIndexOfLatitude = getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfCurrency = getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfDecimals = getColumnIndexOrThrow(_cursor, "decimals");
            final int _cursorIndexOfMinorUnits = getColumnIndexOrThrow(_cursor, "minorUnits");
            final int _cursorIndexOfCurrency_1 = getColumnIndexOrThrow(_cursor, "total_price_currency");
            final int _cursorIndexOfDecimals_1 = getColumnIndexOrThrow(_cursor, "total_price_decimals");
            final int _cursorIndexOfMinorUnits_1 = getColumnIndexOrThrow(_cursor, "total_price_minorUnits");
            final int _cursorIndexOfIntervalStart_1 = getColumnIndexOrThrow(_cursor, "redeem_intervalStart");
            final int _cursorIndexOfIntervalEnd_1 = getColumnIndexOrThrow(_cursor, "redeem_intervalEnd");
            final int _cursorIndexOfCurrentUrl_1 = getColumnIndexOrThrow(_cursor, "store_logo_currentUrl");
            final int _cursorIndexOfPictureId_1 = getColumnIndexOrThrow(_cursor, "store_logo_pictureId");
            final int _cursorIndexOfCharityItemDescription = getColumnIndexOrThrow(_cursor, "additional_order_details_charityItemDescription");
            final int _cursorIndexOfManifestUrl = getColumnIndexOrThrow(_cursor, "additional_order_details_manifestUrl");
            final int _cursorIndexOfNameOfRedeemer = getColumnIndexOrThrow(_cursor, "additional_order_details_nameOfRedeemer");
            final int _cursorIndexOfPickupDocumentHasBeenGenerated = getColumnIndexOrThrow(_cursor, "additional_order_details_pickupDocumentHasBeenGenerated");
            final int _cursorIndexOfRedeemedAt = getColumnIndexOrThrow(_cursor, "additional_order_details_redeemedAt");
            final int _cursorIndexOfTrackAndTraceUrls = getColumnIndexOrThrow(_cursor, "additional_order_details_trackAndTraceUrls");
            final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_name");
            final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_email");
            final int _cursorIndexOfPhoneCountryCode = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_phoneCountryCode");
            final int _cursorIndexOfPhone = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_phone");
            final int _cursorIndexOfAddress1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_address1");
            final int _cursorIndexOfAddress2 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_address2");
            final int _cursorIndexOfCity_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_city");
            final int _cursorIndexOfState_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_state");
            final int _cursorIndexOfPostalCode_1 = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_postalCode");
            final int _cursorIndexOfCountry = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_country");
            final int _cursorIndexOfStreetName = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_streetName");
            final int _cursorIndexOfHouseNumber = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_houseNumber");
            final int _cursorIndexOfHouseNumberAddition = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_houseNumberAddition");
            final int _cursorIndexOfUserAddressType = getColumnIndexOrThrow(_cursor, "additional_order_details__user_address_userAddressType");
            // _result starts as null and is replaced only inside the row branch, so a query with
            // zero rows returns null rather than an empty Order.
            Order _result = null;
            // moveToFirst returns false for an empty result, and the whole mapping block is then
            // skipped. When it returns true, the row it moved to is the only one this method
            // reads.
            if (_cursor.moveToFirst()) {
                final String _tmpCancelUntil;
                // Every nullable text field below uses the if/else form, which behaves the same as
                // the ternary form used in readOrders.
                if (_cursor.isNull(_cursorIndexOfCancelUntil)) {
                    _tmpCancelUntil = null;
                } else {
                    _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                }
                final String _tmpConfirmationEmail;
                if (_cursor.isNull(_cursorIndexOfConfirmationEmail)) {
                    _tmpConfirmationEmail = null;
                } else {
                    _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                }
                final String _tmpFoodHandlingInstruction;
                if (_cursor.isNull(_cursorIndexOfFoodHandlingInstruction)) {
                    _tmpFoodHandlingInstruction = null;
                } else {
                    _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                }
                final String _tmpBuffetHandlingInstruction;
                if (_cursor.isNull(_cursorIndexOfBuffetHandlingInstruction)) {
                    _tmpBuffetHandlingInstruction = null;
                } else {
                    _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                }
                final boolean _tmpCanUserSupplyPackaging;
                final int _tmp;
                // This flag is read without a null check, like the other required flags: 0 or NULL
                // gives false, and any other integer gives true.
                _tmp = _cursor.getInt(_cursorIndexOfCanUserSupplyPackaging);
                _tmpCanUserSupplyPackaging = _tmp != 0;
                final String _tmpPackagingOption;
                if (_cursor.isNull(_cursorIndexOfPackagingOption)) {
                    _tmpPackagingOption = null;
                } else {
                    _tmpPackagingOption = _cursor.getString(_cursorIndexOfPackagingOption);
                }
                final PackagingOptions _tmpPackagingOption_1 = OrderConverters.toPackagingOptions(_tmpPackagingOption);

                final boolean _tmpIsRated;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRated);
                _tmpIsRated = _tmp_1 != 0;
                final boolean _tmpCanBeRated;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanBeRated);
                _tmpCanBeRated = _tmp_2 != 0;
                final String _tmpItemCollectionInfo;
                if (_cursor.isNull(_cursorIndexOfItemCollectionInfo)) {
                    _tmpItemCollectionInfo = null;
                } else {
                    _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                }
                final String _tmpItemId;
                if (_cursor.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                }
                final String _tmpItemName;
                if (_cursor.isNull(_cursorIndexOfItemName)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                }
                final String _tmpStoreTimeZone;
                if (_cursor.isNull(_cursorIndexOfStoreTimeZone)) {
                    _tmpStoreTimeZone = null;
                } else {
                    _tmpStoreTimeZone = _cursor.getString(_cursorIndexOfStoreTimeZone);
                }
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final Integer _tmpOverallRating;
                if (_cursor.isNull(_cursorIndexOfOverallRating)) {
                    _tmpOverallRating = null;
                } else {
                    _tmpOverallRating = _cursor.getInt(_cursorIndexOfOverallRating);
                }
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                final String _tmpStateValue;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpStateValue = null;
                } else {
                    _tmpStateValue = _cursor.getString(_cursorIndexOfState);
                }
                final OrderState _tmpState = OrderConverters.parseOrderState(_tmpStateValue);

                final String _tmpStoreBranch;
                if (_cursor.isNull(_cursorIndexOfStoreBranch)) {
                    _tmpStoreBranch = null;
                } else {
                    _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                }
                final String _tmpStoreId;
                if (_cursor.isNull(_cursorIndexOfStoreId)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                }
                final String _tmpStoreName;
                if (_cursor.isNull(_cursorIndexOfStoreName)) {
                    _tmpStoreName = null;
                } else {
                    _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                }
                final String _tmpTimeOfPurchase;
                if (_cursor.isNull(_cursorIndexOfTimeOfPurchase)) {
                    _tmpTimeOfPurchase = null;
                } else {
                    _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                }
                final boolean _tmpIsBuffet;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsBuffet);
                _tmpIsBuffet = _tmp_3 != 0;
                final boolean _tmpCanShowBestBeforeExplainer;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer);
                _tmpCanShowBestBeforeExplainer = _tmp_4 != 0;
                final OrderType _tmpOrderType;
                // As in readOrders, the raw order type string goes to toOrderType without a null
                // check, so a NULL column is passed on as null.
                _tmpOrderType = OrderDaoImpl.toOrderType(__db, _cursor.getString(_cursorIndexOfOrderType));

                final boolean _tmpPickupWindowChanged;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPickupWindowChanged);
                _tmpPickupWindowChanged = _tmp_5 != 0;
                final String _tmpPaymentMethodDisplayName;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodDisplayName)) {
                    _tmpPaymentMethodDisplayName = null;
                } else {
                    _tmpPaymentMethodDisplayName = _cursor.getString(_cursorIndexOfPaymentMethodDisplayName);
                }
                final String _tmpCancelledOrRefundedAtUtc;
                if (_cursor.isNull(_cursorIndexOfCancelledOrRefundedAtUtc)) {
                    _tmpCancelledOrRefundedAtUtc = null;
                } else {
                    _tmpCancelledOrRefundedAtUtc = _cursor.getString(_cursorIndexOfCancelledOrRefundedAtUtc);
                }
                final String _tmpSupportReqCreatedAtUtc;
                if (_cursor.isNull(_cursorIndexOfSupportReqCreatedAtUtc)) {
                    _tmpSupportReqCreatedAtUtc = null;
                } else {
                    _tmpSupportReqCreatedAtUtc = _cursor.getString(_cursorIndexOfSupportReqCreatedAtUtc);
                }
                final int _tmpExpectedBankDays;
                _tmpExpectedBankDays = _cursor.getInt(_cursorIndexOfExpectedBankDays);
                final String _tmpPaymentState;
                if (_cursor.isNull(_cursorIndexOfPaymentState)) {
                    _tmpPaymentState = null;
                } else {
                    _tmpPaymentState = _cursor.getString(_cursorIndexOfPaymentState);
                }
                final PaymentState _tmpPaymentState_1 = OrderConverters.toPaymentState(_tmpPaymentState);

                final String _tmpCancellingEntity;
                if (_cursor.isNull(_cursorIndexOfCancellingEntity)) {
                    _tmpCancellingEntity = null;
                } else {
                    _tmpCancellingEntity = _cursor.getString(_cursorIndexOfCancellingEntity);
                }
                final CancellingEntity _tmpCancellingEntity_1 = OrderConverters.toCancellingEntity(_tmpCancellingEntity);

                final boolean _tmpIsSupportAvailable;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsSupportAvailable);
                _tmpIsSupportAvailable = _tmp_6 != 0;
                final boolean _tmpIsExcludedFromExpenseRating;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsExcludedFromExpenseRating);
                _tmpIsExcludedFromExpenseRating = _tmp_7 != 0;
                final Boolean _tmpNeedsSync;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfNeedsSync)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfNeedsSync);
                }
                // The three-state conversion matches readOrders: NULL gives null, 0 gives false,
                // and any other value gives true.
                _tmpNeedsSync = _tmp_8 == null ? null : _tmp_8 != 0;
                final boolean _tmpHasCollectionTimeChanged;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfHasCollectionTimeChanged);
                _tmpHasCollectionTimeChanged = _tmp_9 != 0;
                final boolean _tmpHasCollectionStateChanged;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfHasCollectionStateChanged);
                _tmpHasCollectionStateChanged = _tmp_10 != 0;
                final Picture _tmpCover;
                // The emptiness test is written inline here but follows the same rule as in
                // readOrders: the Picture is null only when both of its columns are NULL.
                if (_cursor.isNull(_cursorIndexOfCoverCurrentUrl) && _cursor.isNull(_cursorIndexOfCoverPictureId)) {
                    _tmpCover = null;
                } else {
                    final String _tmpCurrentUrl;
                    if (_cursor.isNull(_cursorIndexOfCoverCurrentUrl)) {
                        _tmpCurrentUrl = null;
                    } else {
                        _tmpCurrentUrl = _cursor.getString(_cursorIndexOfCoverCurrentUrl);
                    }
                    final String _tmpPictureId;
                    if (_cursor.isNull(_cursorIndexOfCoverPictureId)) {
                        _tmpPictureId = null;
                    } else {
                        _tmpPictureId = _cursor.getString(_cursorIndexOfCoverPictureId);
                    }
                    _tmpCover = new Picture(_tmpCurrentUrl,_tmpPictureId);
                }
                final Picture _tmpLogo;
                if (_cursor.isNull(_cursorIndexOfLogoCurrentUrl) && _cursor.isNull(_cursorIndexOfLogoPictureId)) {
                    _tmpLogo = null;
                } else {
                    final String _tmpCurrentUrl_1;
                    if (_cursor.isNull(_cursorIndexOfLogoCurrentUrl)) {
                        _tmpCurrentUrl_1 = null;
                    } else {
                        _tmpCurrentUrl_1 = _cursor.getString(_cursorIndexOfLogoCurrentUrl);
                    }
                    final String _tmpPictureId_1;
                    if (_cursor.isNull(_cursorIndexOfLogoPictureId)) {
                        _tmpPictureId_1 = null;
                    } else {
                        _tmpPictureId_1 = _cursor.getString(_cursorIndexOfLogoPictureId);
                    }
                    _tmpLogo = new Picture(_tmpCurrentUrl_1,_tmpPictureId_1);
                }
                final PickupInterval _tmpPickupInterval;
                if (_cursor.isNull(_cursorIndexOfPickupIntervalStart) && _cursor.isNull(_cursorIndexOfPickupIntervalEnd)) {
                    _tmpPickupInterval = null;
                } else {
                    final String _tmpIntervalStart;
                    if (_cursor.isNull(_cursorIndexOfPickupIntervalStart)) {
                        _tmpIntervalStart = null;
                    } else {
                        _tmpIntervalStart = _cursor.getString(_cursorIndexOfPickupIntervalStart);
                    }
                    final String _tmpIntervalEnd;
                    if (_cursor.isNull(_cursorIndexOfPickupIntervalEnd)) {
                        _tmpIntervalEnd = null;
                    } else {
                        _tmpIntervalEnd = _cursor.getString(_cursorIndexOfPickupIntervalEnd);
                    }
                    _tmpPickupInterval = new PickupInterval(_tmpIntervalStart,_tmpIntervalEnd);
                }
                final StoreLocation _tmpLocation;
                // The same ten-column test decides whether any StoreLocation exists. Any non-NULL
                // location column produces an object with its missing parts set to null.
                if (_cursor.isNull(_cursorIndexOfInformation) && _cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince) && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLocation = null;
                } else {
                    final String _tmpInformation;
                    if (_cursor.isNull(_cursorIndexOfInformation)) {
                        _tmpInformation = null;
                    } else {
                        _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                    }
                    final String _tmpStreetAddress;
                    if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                        _tmpStreetAddress = null;
                    } else {
                        _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                    }
                    final String _tmpCity;
                    if (_cursor.isNull(_cursorIndexOfCity)) {
                        _tmpCity = null;
                    } else {
                        _tmpCity = _cursor.getString(_cursorIndexOfCity);
                    }
                    final String _tmpCounty;
                    if (_cursor.isNull(_cursorIndexOfCounty)) {
                        _tmpCounty = null;
                    } else {
                        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                    }
                    final String _tmpPostalCode;
                    if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                        _tmpPostalCode = null;
                    } else {
                        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                    }
                    final String _tmpStateOrProvince;
                    if (_cursor.isNull(_cursorIndexOfStateOrProvince)) {
                        _tmpStateOrProvince = null;
                    } else {
                        _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                    }
                    final PickupCountry _tmpCountry;
                    if (_cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                        _tmpCountry = null;
                    } else {
                        final String _tmpIsoCode;
                        if (_cursor.isNull(_cursorIndexOfIsoCode)) {
                            _tmpIsoCode = null;
                        } else {
                            _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfCountryName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfCountryName);
                        }
                        _tmpCountry = new PickupCountry(_tmpIsoCode,_tmpName);
                    }
                    final Address _tmpAddress;
                    // The Address is always built inside an existing location, with country in the
                    // third position and county in the fourth.
                    _tmpAddress = new Address(_tmpStreetAddress,_tmpCity,_tmpCountry,_tmpCounty,_tmpPostalCode,_tmpStateOrProvince);
                    final LatLngInfo _tmpLocation_1;
                    // Once either coordinate is present, both are read as doubles, so a NULL
                    // partner becomes 0.0, just as in readOrders.
                    if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                        _tmpLocation_1 = null;
                    } else {
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _tmpLocation_1 = new LatLngInfo(_tmpLatitude,_tmpLongitude);
                    }
                    _tmpLocation = new StoreLocation(_tmpAddress,_tmpInformation,_tmpLocation_1);
                }
                final Price _tmpPrice;
                // The item price becomes null only when all three of its columns are NULL. Its
                // decimals and minor units still read 0 when NULL.
                if (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfMinorUnits)) {
                    _tmpPrice = null;
                } else {
                    final String _tmpCode;
                    if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCurrency);
                    }
                    final int _tmpDecimalPlaces;
                    _tmpDecimalPlaces = _cursor.getInt(_cursorIndexOfDecimals);
                    final int _tmpMinorUnits;
                    _tmpMinorUnits = _cursor.getInt(_cursorIndexOfMinorUnits);
                    _tmpPrice = new Price(_tmpCode,_tmpDecimalPlaces,_tmpMinorUnits);
                }
                // As in readOrders, the total price is always constructed; all-NULL columns give a
                // null code with 0 decimals and 0 minor units.
                final Price _tmpTotalPrice;
                final String _tmpCode_1;
                if (_cursor.isNull(_cursorIndexOfCurrency_1)) {
                    _tmpCode_1 = null;
                } else {
                    _tmpCode_1 = _cursor.getString(_cursorIndexOfCurrency_1);
                }
                final int _tmpDecimalPlaces_1;
                _tmpDecimalPlaces_1 = _cursor.getInt(_cursorIndexOfDecimals_1);
                final int _tmpMinorUnits_1;
                _tmpMinorUnits_1 = _cursor.getInt(_cursorIndexOfMinorUnits_1);
                _tmpTotalPrice = new Price(_tmpCode_1,_tmpDecimalPlaces_1,_tmpMinorUnits_1);
                final PickupInterval _tmpRedeemInterval;
                if (_cursor.isNull(_cursorIndexOfIntervalStart_1) && _cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                    _tmpRedeemInterval = null;
                } else {
                    final String _tmpIntervalStart_1;
                    if (_cursor.isNull(_cursorIndexOfIntervalStart_1)) {
                        _tmpIntervalStart_1 = null;
                    } else {
                        _tmpIntervalStart_1 = _cursor.getString(_cursorIndexOfIntervalStart_1);
                    }
                    final String _tmpIntervalEnd_1;
                    if (_cursor.isNull(_cursorIndexOfIntervalEnd_1)) {
                        _tmpIntervalEnd_1 = null;
                    } else {
                        _tmpIntervalEnd_1 = _cursor.getString(_cursorIndexOfIntervalEnd_1);
                    }
                    _tmpRedeemInterval = new PickupInterval(_tmpIntervalStart_1,_tmpIntervalEnd_1);
                }
                final Picture _tmpStoreLogo;
                if (_cursor.isNull(_cursorIndexOfCurrentUrl_1) && _cursor.isNull(_cursorIndexOfPictureId_1)) {
                    _tmpStoreLogo = null;
                } else {
                    final String _tmpCurrentUrl_2;
                    if (_cursor.isNull(_cursorIndexOfCurrentUrl_1)) {
                        _tmpCurrentUrl_2 = null;
                    } else {
                        _tmpCurrentUrl_2 = _cursor.getString(_cursorIndexOfCurrentUrl_1);
                    }
                    final String _tmpPictureId_2;
                    if (_cursor.isNull(_cursorIndexOfPictureId_1)) {
                        _tmpPictureId_2 = null;
                    } else {
                        _tmpPictureId_2 = _cursor.getString(_cursorIndexOfPictureId_1);
                    }
                    _tmpStoreLogo = new Picture(_tmpCurrentUrl_2,_tmpPictureId_2);
                }
                final AdditionalOrderInformation _tmpInformation_1;
                // All twenty additional-detail columns must be NULL for the details object to be
                // null, which is the same rule as in readOrders.
                if (_cursor.isNull(_cursorIndexOfCharityItemDescription) && _cursor.isNull(_cursorIndexOfManifestUrl) && _cursor.isNull(_cursorIndexOfNameOfRedeemer) && _cursor.isNull(_cursorIndexOfPickupDocumentHasBeenGenerated) && _cursor.isNull(_cursorIndexOfRedeemedAt) && _cursor.isNull(_cursorIndexOfTrackAndTraceUrls) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhoneCountryCode) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfPostalCode_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfHouseNumber) && _cursor.isNull(_cursorIndexOfHouseNumberAddition) && _cursor.isNull(_cursorIndexOfUserAddressType)) {
                    _tmpInformation_1 = null;
                } else {
                    final String _tmpCharityItemDescription;
                    if (_cursor.isNull(_cursorIndexOfCharityItemDescription)) {
                        _tmpCharityItemDescription = null;
                    } else {
                        _tmpCharityItemDescription = _cursor.getString(_cursorIndexOfCharityItemDescription);
                    }
                    final String _tmpManifestUrl;
                    if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
                        _tmpManifestUrl = null;
                    } else {
                        _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
                    }
                    final String _tmpNameOfRedeemer;
                    if (_cursor.isNull(_cursorIndexOfNameOfRedeemer)) {
                        _tmpNameOfRedeemer = null;
                    } else {
                        _tmpNameOfRedeemer = _cursor.getString(_cursorIndexOfNameOfRedeemer);
                    }
                    final Boolean _tmpPickupDocumentHasBeenGenerated;
                    final Integer _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfPickupDocumentHasBeenGenerated)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPickupDocumentHasBeenGenerated);
                    }
                    _tmpPickupDocumentHasBeenGenerated = _tmp_11 == null ? null : _tmp_11 != 0;
                    final String _tmpRedeemedAt;
                    if (_cursor.isNull(_cursorIndexOfRedeemedAt)) {
                        _tmpRedeemedAt = null;
                    } else {
                        _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
                    }
                    final String _tmpTrackAndTraceUrls;
                    if (_cursor.isNull(_cursorIndexOfTrackAndTraceUrls)) {
                        _tmpTrackAndTraceUrls = null;
                    } else {
                        _tmpTrackAndTraceUrls = _cursor.getString(_cursorIndexOfTrackAndTraceUrls);
                    }
                    final ArrayList<String> _tmpTrackAndTraceUrls_1;
                    _tmpTrackAndTraceUrls_1 = OrderConverters.toStringList(_tmpTrackAndTraceUrls);

                    final UserAddress _tmpUserAddress;
                    // This inner fourteen-column check keeps the user address null when only the
                    // direct detail fields have values.
                    if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhoneCountryCode) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfState_1) && _cursor.isNull(_cursorIndexOfPostalCode_1) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfStreetName) && _cursor.isNull(_cursorIndexOfHouseNumber) && _cursor.isNull(_cursorIndexOfHouseNumberAddition) && _cursor.isNull(_cursorIndexOfUserAddressType)) {
                        _tmpUserAddress = null;
                    } else {
                        final String _tmpFullName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpFullName = null;
                        } else {
                            _tmpFullName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneCountryCode;
                        if (_cursor.isNull(_cursorIndexOfPhoneCountryCode)) {
                            _tmpPhoneCountryCode = null;
                        } else {
                            _tmpPhoneCountryCode = _cursor.getString(_cursorIndexOfPhoneCountryCode);
                        }
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpAddress1;
                        if (_cursor.isNull(_cursorIndexOfAddress1)) {
                            _tmpAddress1 = null;
                        } else {
                            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                        }
                        final String _tmpAddress2;
                        if (_cursor.isNull(_cursorIndexOfAddress2)) {
                            _tmpAddress2 = null;
                        } else {
                            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                        }
                        final String _tmpCity_1;
                        if (_cursor.isNull(_cursorIndexOfCity_1)) {
                            _tmpCity_1 = null;
                        } else {
                            _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                        }
                        final String _tmpState_1;
                        if (_cursor.isNull(_cursorIndexOfState_1)) {
                            _tmpState_1 = null;
                        } else {
                            _tmpState_1 = _cursor.getString(_cursorIndexOfState_1);
                        }
                        final String _tmpPostalCode_1;
                        if (_cursor.isNull(_cursorIndexOfPostalCode_1)) {
                            _tmpPostalCode_1 = null;
                        } else {
                            _tmpPostalCode_1 = _cursor.getString(_cursorIndexOfPostalCode_1);
                        }
                        final String _tmpCountry_1;
                        if (_cursor.isNull(_cursorIndexOfCountry)) {
                            _tmpCountry_1 = null;
                        } else {
                            _tmpCountry_1 = _cursor.getString(_cursorIndexOfCountry);
                        }
                        final String _tmpStreetName;
                        if (_cursor.isNull(_cursorIndexOfStreetName)) {
                            _tmpStreetName = null;
                        } else {
                            _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                        }
                        final String _tmpHouseNumber;
                        if (_cursor.isNull(_cursorIndexOfHouseNumber)) {
                            _tmpHouseNumber = null;
                        } else {
                            _tmpHouseNumber = _cursor.getString(_cursorIndexOfHouseNumber);
                        }
                        final String _tmpHouseNumberAddition;
                        if (_cursor.isNull(_cursorIndexOfHouseNumberAddition)) {
                            _tmpHouseNumberAddition = null;
                        } else {
                            _tmpHouseNumberAddition = _cursor.getString(_cursorIndexOfHouseNumberAddition);
                        }
                        final AddressType _tmpUserAddressType;
                        // The address type string reaches toAddressType unchecked, as in
                        // readOrders.
                        _tmpUserAddressType = OrderDaoImpl.toAddressType(__db, _cursor.getString(_cursorIndexOfUserAddressType));
                        _tmpUserAddress = new UserAddress(_tmpFullName,_tmpEmail,_tmpPhoneCountryCode,_tmpPhone,_tmpAddress1,_tmpAddress2,_tmpCity_1,_tmpState_1,_tmpPostalCode_1,_tmpCountry_1,_tmpStreetName,_tmpHouseNumber,_tmpHouseNumberAddition,_tmpUserAddressType);
                    }
                    _tmpInformation_1 = new AdditionalOrderInformation(_tmpCharityItemDescription,_tmpManifestUrl,_tmpNameOfRedeemer,_tmpPickupDocumentHasBeenGenerated,_tmpRedeemedAt,_tmpUserAddress,_tmpTrackAndTraceUrls_1);
                }
                // The argument order must match the Order constructor exactly and stay identical
                // to the list used in readOrders.
                _result = new Order(_tmpCancelUntil,_tmpConfirmationEmail,_tmpFoodHandlingInstruction,_tmpBuffetHandlingInstruction,_tmpCanUserSupplyPackaging,_tmpPackagingOption_1,_tmpIsRated,_tmpCanBeRated,_tmpItemCollectionInfo,_tmpCover,_tmpLogo,_tmpItemId,_tmpItemName,_tmpPickupInterval,_tmpLocation,_tmpStoreTimeZone,_tmpPrice,_tmpTotalPrice,_tmpQuantity,_tmpOverallRating,_tmpOrderId,_tmpRedeemInterval,_tmpState,_tmpStoreBranch,_tmpStoreId,_tmpStoreLogo,_tmpStoreName,_tmpTimeOfPurchase,_tmpIsBuffet,_tmpCanShowBestBeforeExplainer,_tmpOrderType,_tmpPickupWindowChanged,_tmpInformation_1,_tmpPaymentMethodDisplayName,_tmpCancelledOrRefundedAtUtc,_tmpSupportReqCreatedAtUtc,_tmpExpectedBankDays,_tmpPaymentState_1,_tmpCancellingEntity_1,_tmpIsSupportAvailable,_tmpIsExcludedFromExpenseRating,_tmpNeedsSync,_tmpHasCollectionTimeChanged,_tmpHasCollectionStateChanged);
            }
            // The result is either a fully mapped first row or null when the cursor had no rows.
            return _result;
        } finally {
            // The same cleanup order as readOrders applies: close the cursor, then call
            // _statement.release(). It runs on the empty-result path too.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Entry point when the task is executed through the Callable interface. The declared return
     * type is Object, so callers must cast: an ArrayList of Order for kinds 0 and 1, and an Order
     * or null for any other kind.
     */
    @Override
    public final Object call() {
        // Only queryKind selects the branch; the statement itself is the same whichever path runs.
        // Each branch runs the query, closes its cursor and releases _statement before returning.
        switch (queryKind) {
            case 0:
            case 1:
                // Kinds 0 and 1 share the list path and return the same type. The list is empty
                // when the query matches no rows.
                return readOrders();
            default:
                // Every other kind, for example 2, 5 or -1, takes the single-row path. An empty
                // result then returns null.
                return readFirstOrder();
        }
    }
}
