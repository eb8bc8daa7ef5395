/*
 * Runs a prepared query on the dao's database and turns the result rows into BriefOrder objects,
 * giving either an ArrayList, one order, or null. Each nested part (rating, store, item, refund or
 * cancel, pickup interval) is null only when all of its columns are NULL. Text columns that hold
 * states or types go through parse helpers on BriefOrderDao or OrderConverters. Whether mapping
 * succeeds or throws, the cursor is closed and the query released in finally.
 */
package app.db.orders;

import android.database.Cursor;

import com.app.tgtg.model.remote.OrderType;
import com.app.tgtg.model.remote.brief.BriefItemInfo;
import com.app.tgtg.model.remote.brief.BriefOrder;
import com.app.tgtg.model.remote.brief.BriefOrderChangeState;
import com.app.tgtg.model.remote.brief.BriefPaymentState;
import com.app.tgtg.model.remote.brief.BriefRatingInfo;
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo;
import com.app.tgtg.model.remote.brief.BriefStoreInfo;
import com.app.tgtg.model.remote.brief.CancellingUserType;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.order.OrderState;

import app.db.converters.OrderConverters;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class OrderQueryCallable implements Callable {
    // 0 reads every row into a list, any other value only the first row
    public final int queryKind;
    /**
     * Supplies the database the query runs on, and the converter and parse helpers used while
     * mapping rows.
     */
    public final BriefOrderDao dao;
    /**
     * Released at the end of every call, whatever the outcome.
     */
    public final RoomSQLiteQuery query;

    public OrderQueryCallable(BriefOrderDao dao, RoomSQLiteQuery query, int queryKind) {
        this.queryKind = queryKind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns Object because the two branches return different types; callers must cast according
     * to queryKind.
     */
    @Override
    public final Object call() {
        switch (this.queryKind) {
            case 0: {
                // false skips copying the cursor into memory, and null passes no cancellation
                // signal, so rows are read straight from the live cursor.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Column indexes are looked up once, before any row is read;
                    // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing
                    // from the result.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                    int orderStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderState");
                    int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAtUtc");
                    int changeStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changeState");
                    int rateableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRateable");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    int paymentStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "briefPaymentState");
                    int cancellingUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancellingUserType");
                    int cancelledAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelledOrRefundedAtUtc");
                    int bankDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expectedBankProcessingDays");
                    int intervalStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intervalStart");
                    int intervalEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intervalEnd");

                    // Sized to the row count so the list does not grow while it fills; an empty
                    // result gives an empty list, not null.
                    ArrayList orderList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        // Each nullable text column is checked with isNull first, so SQL NULL
                        // becomes Java null.
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String orderId = cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
                        String orderState = cursor.isNull(orderStateIndex) ? null : cursor.getString(orderStateIndex);
                        // Throws NullPointerException if the dao has no converter; the Class
                        // result is unused.
                        this.dao.converter.getClass();
                        // parseOrderState is static and receives the state text, which may be
                        // null.
                        OrderState parsedOrderState = OrderConverters.parseOrderState(orderState);
                        // orderType and changeState are read with getString and no isNull check;
                        // the raw value goes to the dao's parse helper.
                        OrderType orderType = BriefOrderDao.parseOrderType(this.dao, cursor.getString(orderTypeIndex));
                        String lastUpdatedAtUtc = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                        BriefOrderChangeState changeState = BriefOrderDao.parseChangeState(this.dao, cursor.getString(changeStateIndex));
                        BriefRatingInfo briefRatingInfo;
                        // The rating part is built when either column has a value. For example,
                        // isRateable NULL with overallRating 4 gives BriefRatingInfo(null, 4), and
                        // both NULL gives null.
                        if (cursor.isNull(rateableIndex) && cursor.isNull(ratingIndex)) {
                            briefRatingInfo = null;
                        } else {
                            // The flag is stored as an integer and becomes a Boolean: 0 gives
                            // false, 1 or any other nonzero value gives true, and NULL stays null.
                            Integer rateable = cursor.isNull(rateableIndex) ? null : cursor.getInt(rateableIndex);
                            briefRatingInfo =
                                new BriefRatingInfo(rateable == null ? null : Boolean.valueOf(rateable.intValue() != 0), cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex)));
                        }
                        BriefStoreInfo briefStoreInfo;
                        // The store follows the same rule: store id "abc" with a NULL name gives
                        // BriefStoreInfo("abc", null).
                        if (cursor.isNull(storeIdIndex) && cursor.isNull(storeNameIndex)) {
                            briefStoreInfo = null;
                        } else {
                            String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                            String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                            briefStoreInfo = new BriefStoreInfo(storeId, storeName);
                        }
                        BriefItemInfo briefItemInfo;
                        // The item part uses the same rule over itemId and itemName, where all
                        // NULL means null.
                        if (cursor.isNull(itemIdIndex) && cursor.isNull(itemNameIndex)) {
                            briefItemInfo = null;
                        } else {
                            String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                            String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                            briefItemInfo = new BriefItemInfo(itemId, itemName);
                        }
                        BriefRefundOrCancelInfo briefRefundOrCancelInfo;
                        // The refund or cancel part is null only when all four columns are NULL;
                        // one value alone, such as 3 bank processing days, is enough to build it.
                        if (cursor.isNull(paymentStateIndex) && cursor.isNull(cancellingUserIndex) && cursor.isNull(cancelledAtIndex) && cursor.isNull(bankDaysIndex)) {
                            briefRefundOrCancelInfo = null;
                        } else {
                            // Payment state and cancelling user type go to the dao's parse helpers
                            // without an isNull check, while the timestamp and bank days keep the
                            // guard.
                            briefRefundOrCancelInfo =
                                new BriefRefundOrCancelInfo(BriefOrderDao.parsePaymentState(this.dao, cursor.getString(paymentStateIndex)), BriefOrderDao.parseCancellingUserType(this.dao, cursor.getString(cancellingUserIndex)), cursor.isNull(cancelledAtIndex) ? null : cursor.getString(cancelledAtIndex),
                                    cursor.isNull(bankDaysIndex) ? null : Integer.valueOf(cursor.getInt(bankDaysIndex)));
                        }
                        // The argument order is user, order, state, type, rating, store, item,
                        // refund or cancel, pickup interval, last update, change state. The pickup
                        // interval is null only when both start and end are NULL.
                        orderList.add(
                            new BriefOrder(userId, orderId, parsedOrderState, orderType, briefRatingInfo, briefStoreInfo, briefItemInfo, briefRefundOrCancelInfo, (cursor.isNull(intervalStartIndex) && cursor.isNull(intervalEndIndex)) ? null : new PickupInterval(cursor.isNull(intervalStartIndex) ? null : cursor.getString(intervalStartIndex), cursor.isNull(intervalEndIndex) ? null : cursor.getString(intervalEndIndex)),
                                lastUpdatedAtUtc, changeState));
                    }
                    // Returned from inside try; finally still closes the cursor and releases the
                    // query before the list reaches the caller.
                    return orderList;
                } finally {
                    // Also runs when a column lookup or a parse helper throws, so the cursor is
                    // never left open.
                    cursor.close();
                    // Release hands the RoomSQLiteQuery back to Room's shared pool once the rows
                    // are read.
                    this.query.release();
                }
            }

            // Single-row mode maps only the first row, using the same column rules as the list
            // branch.
            default:
            {
                BriefOrder briefOrder;
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Indexes are resolved before moveToFirst, so a missing column throws even
                    // when the result has no rows.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
                    int orderStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderState");
                    int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAtUtc");
                    int changeStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changeState");
                    int rateableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRateable");
                    int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    int paymentStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "briefPaymentState");
                    int cancellingUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancellingUserType");
                    int cancelledAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelledOrRefundedAtUtc");
                    int bankDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expectedBankProcessingDays");
                    int intervalStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intervalStart");
                    int intervalEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intervalEnd");
                    // moveToFirst returns false on an empty result, which leads to null; rows
                    // after the first are never read.
                    if (cursor.moveToFirst()) {
                        this.dao.converter.getClass();
                        // The arguments follow the BriefOrder order used above, and each nested
                        // part is built inline under the same all-NULL rule. For example,
                        // isRateable 0 with overallRating NULL gives BriefRatingInfo(false, null).
                        briefOrder = new BriefOrder(
                            cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex),
                            cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex),
                            OrderConverters.parseOrderState(cursor.isNull(orderStateIndex) ? null : cursor.getString(orderStateIndex)),
                            BriefOrderDao.parseOrderType(this.dao, cursor.getString(orderTypeIndex)),
                            (cursor.isNull(rateableIndex) && cursor.isNull(ratingIndex))
                                ? null
                                : new BriefRatingInfo(cursor.isNull(rateableIndex) ? null : Boolean.valueOf(cursor.getInt(rateableIndex) != 0), cursor.isNull(ratingIndex) ? null : Integer.valueOf(cursor.getInt(ratingIndex))),
                            (cursor.isNull(storeIdIndex) && cursor.isNull(storeNameIndex))
                                ? null
                                : new BriefStoreInfo(cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex), cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex)),
                            (cursor.isNull(itemIdIndex) && cursor.isNull(itemNameIndex))
                                ? null
                                : new BriefItemInfo(cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex), cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex)),
                            (cursor.isNull(paymentStateIndex) && cursor.isNull(cancellingUserIndex) && cursor.isNull(cancelledAtIndex) && cursor.isNull(bankDaysIndex))
                                ? null
                                : new BriefRefundOrCancelInfo(BriefOrderDao.parsePaymentState(this.dao, cursor.getString(paymentStateIndex)), BriefOrderDao.parseCancellingUserType(this.dao, cursor.getString(cancellingUserIndex)), cursor.isNull(cancelledAtIndex) ? null : cursor.getString(cancelledAtIndex), cursor.isNull(bankDaysIndex) ? null : Integer.valueOf(cursor.getInt(bankDaysIndex))),
                            (cursor.isNull(intervalStartIndex) && cursor.isNull(intervalEndIndex)) ? null : new PickupInterval(cursor.isNull(intervalStartIndex) ? null : cursor.getString(intervalStartIndex), cursor.isNull(intervalEndIndex) ? null : cursor.getString(intervalEndIndex)),
                            cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex),
                            BriefOrderDao.parseChangeState(this.dao, cursor.getString(changeStateIndex)));
                    } else {
                        // No row matched, so the caller receives null rather than an exception.
                        briefOrder = null;
                    }
                    // As in the list branch, finally runs after this value is computed and before
                    // it is returned.
                    return briefOrder;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
        }
    }
}
