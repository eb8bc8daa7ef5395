/*
 * Rebuilds objects from an Android Parcel for a family of types, with the integer given at
 * construction choosing both the type createFromParcel builds and the element type of the array
 * newArray allocates. Most kinds walk a bounded block of tagged fields through the ViewFinder
 * helpers. readHeader yields the end position, and each loop pass reads one field header and
 * dispatches on its id. finishHeader is then called with that same end position before the object
 * is constructed. Other kinds hand the parcel to the target class's own constructor or read bare
 * values in a fixed order. Both switches use the same kind numbers, and any unlisted number falls
 * to their final default branch.
 */
package wallet.parcel;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.play.core.review.ReviewInfo;

import payment.ActionResult;
import payment.AnimationEndAction;
import payment.ApiError;
import payment.BillingAddress;
import payment.CardInfo;
import payment.CharityComponent;
import payment.FavoritesLoadBlock;
import payment.ImpactObserverFunction;
import payment.ItemChangedCallback;
import payment.LongClickListener;
import payment.PaymentStateMapping;
import payment.Schedule;
import payment.WalletObjectDetails;
import payment.WalletObjectReference;
import payment.WalletOptions;

import java.util.ArrayList;

import parcels.ViewFinder;

/**
 * One creator for many parcelable types; {@code kind} selects the type that is read and built.
 * Field-based types read a header, then one field header per field, whose low 16 bits hold the field id.
 */
public final class ParcelableCreator
        implements Parcelable.Creator
{
    /**
     * Set once in the constructor and never reassigned, so one instance always builds the same
     * type. Values 0 through 28 select a listed case; every other value, negative ones included,
     * reaches the default branch of both switches.
     */
    public final int kind;

    /**
     * Accepts any int without a range check; an out-of-range value is not rejected here but
     * silently selects the default type.
     */
    public ParcelableCreator(int i)
    {
        this.kind = i;
    }

    /**
     * Reads from the parcel's current data position. For the field-based kinds the object's block
     * is consumed up to the end position that readHeader reports. The fixed-order kinds instead
     * read exactly the values they list and nothing else.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                // The returned value is used as an absolute data position: the loop below keeps
                // reading while dataPosition is before it, so it marks where this object's fields
                // stop.
                int skip = ViewFinder.readHeader(parcel);
                // Every local starts at null, 0 or false, so a field id that never appears in the
                // parcel reaches the constructor with that default.
                String text2 = null;
                String text3 = null;
                TimeRange timeRange = null;
                Note firstNote = null;
                Note secondNote = null;
                // Each pass reads at least the 4-byte field header, so the position grows on every
                // iteration. Fields may arrive in any order, and if an id repeats, the later value
                // overwrites the earlier one.
                while (parcel.dataPosition() < skip) {
                    // The whole int is kept in ch and handed to the reader, while only the switch
                    // looks at the narrowed id.
                    int ch = parcel.readInt();
                    // Example: a header int of 0x00100003 narrows to 0x0003, so it selects the
                    // '\003' branch, and the full 0x00100003 is still passed on to readString.
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            timeRange = (TimeRange) ViewFinder.readParcelable(parcel, ch, TimeRange.CREATOR);
                            break;
                        case '\005':
                            firstNote = (Note) ViewFinder.readParcelable(parcel, ch, Note.CREATOR);
                            break;
                        case '\006':
                            secondNote = (Note) ViewFinder.readParcelable(parcel, ch, Note.CREATOR);
                            break;
                        // No branch reads id 1 for this kind, so an id of 1 lands here along with
                        // any id above 6.
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                // Called with the same end value that bounded the loop, as the last step before
                // construction; every field-based kind ends its block this way.
                ViewFinder.finishHeader(parcel, skip);
                // The arguments follow the field ids 2 through 6 in order, with the two Note
                // values kept apart by id 5 versus id 6.
                return new LocationHint(text2, text3, timeRange, firstNote, secondNote);
            }
            case 1: {
                int skip = ViewFinder.readHeader(parcel);
                // Stays 0 when field 2 is absent, so a parcel holding only the bundle yields an
                // ActionResult whose int is 0.
                int value2 = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            value2 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\003':
                            // The bundle for id 3 is read through ViewFinder rather than
                            // Parcel.readBundle, so it goes through the same field-header handling
                            // as the other fields.
                            bundle = ViewFinder.readBundle(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new ActionResult(value2, bundle);
            }
            case 2: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                // Both ints default to 0, so an absent id 4 or id 5 cannot be told apart from an
                // explicit 0 after construction.
                int value4 = 0;
                int value5 = 0;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            value4 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\005':
                            value5 = ViewFinder.readInt(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new CardInfo(text2, text3, value4, value5);
            }
            case 3: {
                int skip = ViewFinder.readHeader(parcel);
                ArrayList strings = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    // With a single field the dispatch is an if rather than a switch, but it uses
                    // the same narrowing; strings stays null unless id 1 is present.
                    if ((char) ch == '\001') {
                        strings = ViewFinder.readStringList(parcel, ch);
                    } else {
                        ViewFinder.skipUnknownField(parcel, ch);
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new PaymentStateMapping(strings);
            }
            case 4: {
                int skip = ViewFinder.readHeader(parcel);
                // Numbering starts at id 1 here, unlike kinds 0 to 2, which start at id 2; the
                // constructor takes the int first to match.
                int value1 = 0;
                String text2 = null;
                String text3 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            value1 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new ItemChangedCallback(value1, text2, text3);
            }
            case 5: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            bundle = ViewFinder.readBundle(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // Arguments follow ids 2 and 3; either may be null when its field is missing.
                return new ApiError(text2, bundle);
            }
            case 6: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                String text9 = null;
                String text10 = null;
                // Field 11 is the only non-string field of this kind and defaults to false. The
                // labels '\b', '\t', '\n', '\013' and '\f' are ids 8, 9, 10, 11 and 12 written as
                // char escapes.
                boolean flag11 = false;
                String text12 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            text4 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            text6 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\007':
                            text7 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\b':
                            text8 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\t':
                            text9 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\n':
                            text10 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\013':
                            flag11 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\f':
                            text12 = ViewFinder.readString(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // All eleven values go to the constructor in id order 2 through 12, with the
                // boolean in position ten to match id 11.
                return new BillingAddress(text2, text3, text4, text5, text6, text7, text8, text9, text10, flag11, text12);
            }
            case 7: {
                int skip = ViewFinder.readHeader(parcel);
                String text1 = null;
                String text2 = null;
                String text3 = null;
                UserAddress userAddress1 = null;
                // Declared after the address, but the constructor takes it before the address
                // because its id 4 precedes the address's id 5.
                int value4 = 0;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            text1 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            value4 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\005':
                            // The nested address is rebuilt through UserAddress.CREATOR, so its
                            // own layout decides how much of this block it consumes.
                            userAddress1 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new ImpactObserverFunction(text1, text2, text3, value4, userAddress1);
            }
            case 8: {
                int skip = ViewFinder.readHeader(parcel);
                ArrayList list1 = null;
                // Starts true, so a parcel that omits id 2 yields true here, while the missing
                // flag3 yields false. A default change would alter every object written without
                // that field.
                boolean flag2 = true;
                boolean flag3 = false;
                int value4 = 0;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            // Read as an untyped ArrayList; it stays null when id 1 is absent.
                            list1 = ViewFinder.readArrayList(parcel, ch);
                            break;
                        case '\002':
                            flag2 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\003':
                            flag3 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\004':
                            value4 = ViewFinder.readInt(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new WalletOptions(list1, flag2, flag3, value4);
            }
            case 9: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                CardInfo cardInfo = null;
                String text5 = null;
                BillingAddress billingAddress1 = null;
                BillingAddress billingAddress2 = null;
                String[] strings = null;
                UserAddress userAddress1 = null;
                UserAddress userAddress2 = null;
                CharityComponent[] charityComponents = null;
                AnimationEndAction animationEndAction = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            // Nested values are rebuilt by the CREATOR of their own type, and the
                            // result is cast to that type.
                            cardInfo = (CardInfo) ViewFinder.readParcelable(parcel, ch, CardInfo.CREATOR);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            billingAddress1 = (BillingAddress) ViewFinder.readParcelable(parcel, ch, BillingAddress.CREATOR);
                            break;
                        case '\007':
                            billingAddress2 = (BillingAddress) ViewFinder.readParcelable(parcel, ch, BillingAddress.CREATOR);
                            break;
                        case '\b':
                            // An array of strings, distinct from kind 3's string list; it stays
                            // null if id 8 is absent.
                            strings = ViewFinder.readStringArray(parcel, ch);
                            break;
                        case '\t':
                            userAddress1 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        case '\n':
                            userAddress2 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        case '\013':
                            // The cast to CharityComponent[] succeeds only if the helper returns
                            // an array whose runtime type is CharityComponent[]; otherwise Java
                            // throws ClassCastException here.
                            charityComponents = (CharityComponent[]) ViewFinder.readParcelableArray(parcel, ch, CharityComponent.CREATOR);
                            break;
                        case '\f':
                            animationEndAction = (AnimationEndAction) ViewFinder.readParcelable(parcel, ch, AnimationEndAction.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // The constructor arguments follow ids 2 through 12 in order, so the two
                // BillingAddress values are distinguished only by ids 6 and 7, and the two
                // UserAddress values by ids 9 and 10.
                return new FullWallet(text2, text3, cardInfo, text5, billingAddress1, billingAddress2, strings, userAddress1, userAddress2, charityComponents, animationEndAction);
            }
            case 10: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                int value4 = 0;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            value4 = ViewFinder.readInt(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // Arguments follow ids 2, 3 and 4; the int defaults to 0.
                return new CharityComponent(text2, text3, value4);
            }
            case 11: {
                int skip = ViewFinder.readHeader(parcel);
                // There is no branch for id 3 in this kind, so such a field is passed to
                // skipUnknownField. Both lists stay null when their ids are absent.
                ArrayList list2 = null;
                String text4 = null;
                String text5 = null;
                ArrayList list6 = null;
                // Defaults to false when id 7 is missing.
                boolean flag7 = false;
                String text8 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            list2 = ViewFinder.readArrayList(parcel, ch);
                            break;
                        case '\004':
                            text4 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            list6 = ViewFinder.readArrayList(parcel, ch);
                            break;
                        case '\007':
                            flag7 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\b':
                            text8 = ViewFinder.readString(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new Schedule(list2, text4, text5, list6, flag7, text8);
            }
            case 12: {
                int skip = ViewFinder.readHeader(parcel);
                // Unlike other kinds, the six list fields start as empty ArrayLists, so a parcel
                // lacking ids 13, 15, 18, 20, 21 or 22 still yields non-null lists. Scalars and
                // single objects start as null, 0 or false.
                ArrayList locationHints = new ArrayList<>();
                ArrayList locations = new ArrayList<>();
                ArrayList categories = new ArrayList<>();
                ArrayList notes = new ArrayList<>();
                ArrayList tags = new ArrayList<>();
                ArrayList moreNotes = new ArrayList<>();
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                String text9 = null;
                String text10 = null;
                String text11 = null;
                TimeRange timeRange = null;
                String text16 = null;
                String text17 = null;
                Discount discount = null;
                int value12 = 0;
                boolean flag19 = false;
                // Ids 2 through 23 each have a branch; id 1 and anything above 23 are skipped.
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            text4 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            text6 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\007':
                            text7 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\b':
                            text8 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\t':
                            text9 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\n':
                            text10 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\013':
                            text11 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\f':
                            value12 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\r':
                            // A typed list read here replaces the empty default, so only a present
                            // id 13 changes the list handed on.
                            locationHints = ViewFinder.readTypedList(parcel, ch, LocationHint.CREATOR);
                            break;
                        case '\016':
                            timeRange = (TimeRange) ViewFinder.readParcelable(parcel, ch, TimeRange.CREATOR);
                            break;
                        case '\017':
                            // LatLng values for id 15 are read with the Maps LatLng.CREATOR.
                            locations = ViewFinder.readTypedList(parcel, ch, LatLng.CREATOR);
                            break;
                        case '\020':
                            text16 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\021':
                            text17 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\022':
                            categories = ViewFinder.readTypedList(parcel, ch, Category.CREATOR);
                            break;
                        case '\023':
                            flag19 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\024':
                            notes = ViewFinder.readTypedList(parcel, ch, Note.CREATOR);
                            break;
                        case '\025':
                            tags = ViewFinder.readTypedList(parcel, ch, Tag.CREATOR);
                            break;
                        case '\026':
                            // Ids 20 and 22 both hold Note lists and are kept separate solely by
                            // their id.
                            moreNotes = ViewFinder.readTypedList(parcel, ch, Note.CREATOR);
                            break;
                        case '\027':
                            discount = (Discount) ViewFinder.readParcelable(parcel, ch, Discount.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // The constructor arguments follow ids 2 to 23 in order. For example, value12 (id
                // 12) sits between text11 (id 11) and locationHints (id 13).
                return new WalletObjectDetails(text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, value12, locationHints, timeRange, locations, text16, text17, categories,
                        flag19, notes, tags, moreNotes, discount);
            }
            case 13: {
                int skip = ViewFinder.readHeader(parcel);
                String text2 = null;
                String text3 = null;
                String[] strings = null;
                String text5 = null;
                BillingAddress billingAddress1 = null;
                BillingAddress billingAddress2 = null;
                // Arrays of nested objects start null; unlike kind 12's lists, they remain null
                // when absent.
                WalletObjectDetails[] walletObjectDetails = null;
                WalletObjectReference[] walletObjectReferences = null;
                UserAddress userAddress1 = null;
                UserAddress userAddress2 = null;
                CharityComponent[] charityComponents = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            strings = ViewFinder.readStringArray(parcel, ch);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            billingAddress1 = (BillingAddress) ViewFinder.readParcelable(parcel, ch, BillingAddress.CREATOR);
                            break;
                        case '\007':
                            billingAddress2 = (BillingAddress) ViewFinder.readParcelable(parcel, ch, BillingAddress.CREATOR);
                            break;
                        case '\b':
                            // The elements are built by WalletObjectDetails.CREATOR, and the cast
                            // needs the returned array to have that runtime element type.
                            walletObjectDetails = (WalletObjectDetails[]) ViewFinder.readParcelableArray(parcel, ch, WalletObjectDetails.CREATOR);
                            break;
                        case '\t':
                            walletObjectReferences = (WalletObjectReference[]) ViewFinder.readParcelableArray(parcel, ch, WalletObjectReference.CREATOR);
                            break;
                        case '\n':
                            userAddress1 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        case '\013':
                            userAddress2 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        case '\f':
                            charityComponents = (CharityComponent[]) ViewFinder.readParcelableArray(parcel, ch, CharityComponent.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // Arguments follow ids 2 through 12, mirroring kind 9's shape but with object
                // arrays at ids 8 and 9.
                return new MaskedWallet(text2, text3, strings, text5, billingAddress1, billingAddress2, walletObjectDetails, walletObjectReferences, userAddress1, userAddress2, charityComponents);
            }
            case 14: {
                int skip = ViewFinder.readHeader(parcel);
                // Id 1 is an int here and comes first in the constructor, ahead of the two strings
                // and the nested wallet object.
                int value1 = 0;
                String text2 = null;
                String text3 = null;
                CommonWalletObject commonWalletObject = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            value1 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\004':
                            // The nested object is read through CommonWalletObject.CREATOR from
                            // the wallet library.
                            commonWalletObject = (CommonWalletObject) ViewFinder.readParcelable(parcel, ch, CommonWalletObject.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                return new WalletObjectReference(value1, text2, text3, commonWalletObject);
            }
            case 15: {
                int skip = ViewFinder.readHeader(parcel);
                String text1 = null;
                ImpactObserverFunction impactObserver = null;
                UserAddress userAddress1 = null;
                AnimationEndAction animationEndAction = null;
                String text5 = null;
                // Ids 6 and 8 both carry bundles and are kept separate only by id; each stays null
                // if missing.
                Bundle bundle1 = null;
                String text7 = null;
                Bundle bundle2 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            text1 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\002':
                            impactObserver = (ImpactObserverFunction) ViewFinder.readParcelable(parcel, ch, ImpactObserverFunction.CREATOR);
                            break;
                        case '\003':
                            userAddress1 = (UserAddress) ViewFinder.readParcelable(parcel, ch, UserAddress.CREATOR);
                            break;
                        case '\004':
                            animationEndAction = (AnimationEndAction) ViewFinder.readParcelable(parcel, ch, AnimationEndAction.CREATOR);
                            break;
                        case '\005':
                            text5 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\006':
                            bundle1 = ViewFinder.readBundle(parcel, ch);
                            break;
                        case '\007':
                            text7 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\b':
                            bundle2 = ViewFinder.readBundle(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // Arguments follow ids 1 through 8 in order.
                return new FavoritesLoadBlock(text1, impactObserver, userAddress1, animationEndAction, text5, bundle1, text7, bundle2);
            }
            case 16: {
                int skip = ViewFinder.readHeader(parcel);
                WalletOptions walletOptions = null;
                PaymentStateMapping paymentStateMapping = null;
                ArrayList list6 = null;
                ActionResult actionResult = null;
                ItemChangedCallback itemChangedCallback = null;
                String text10 = null;
                Bundle bundle = null;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag4 = false;
                // Starts true, so an absent id 9 yields true, while the absent flags 1, 2 and 4
                // yield false.
                boolean flag9 = true;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            flag1 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\002':
                            flag2 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\003':
                            walletOptions = (WalletOptions) ViewFinder.readParcelable(parcel, ch, WalletOptions.CREATOR);
                            break;
                        case '\004':
                            flag4 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\005':
                            paymentStateMapping = (PaymentStateMapping) ViewFinder.readParcelable(parcel, ch, PaymentStateMapping.CREATOR);
                            break;
                        case '\006':
                            // An untyped list for id 6, left null if absent.
                            list6 = ViewFinder.readArrayList(parcel, ch);
                            break;
                        case '\007':
                            actionResult = (ActionResult) ViewFinder.readParcelable(parcel, ch, ActionResult.CREATOR);
                            break;
                        case '\b':
                            itemChangedCallback = (ItemChangedCallback) ViewFinder.readParcelable(parcel, ch, ItemChangedCallback.CREATOR);
                            break;
                        case '\t':
                            flag9 = ViewFinder.readBoolean(parcel, ch);
                            break;
                        case '\n':
                            text10 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\013':
                            bundle = ViewFinder.readBundle(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // The constructor receives ids 1 through 11 in order, so reordering the parameters
                // would shift each value into a different field.
                return new LongClickListener(flag1, flag2, walletOptions, flag4, paymentStateMapping, list6, actionResult, itemChangedCallback, flag9, text10, bundle);
            }
            case 17: {
                int skip = ViewFinder.readHeader(parcel);
                int value2 = 0;
                String text3 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\002':
                            value2 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\003':
                            text3 = ViewFinder.readString(parcel, ch);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // Arguments follow ids 2 and 3; the int defaults to 0 and the string to null.
                return new AnimationEndAction(value2, text3);
            }
            // There is no header loop here: reading is left entirely to StorageEntry's parcel
            // constructor, so this method does not control how many bytes it consumes.
            case 18:
                return new storage.StorageEntry(parcel);

            // Delegates reading to CacheEntry's parcel constructor in the same way.
            case 19:
                return new cache.CacheEntry(parcel);

            // These values carry no field headers, so they must appear in exactly this order:
            // three r_2 values, then a b_2, then an int. Nothing can be skipped or reordered. Each
            // read uses its declared class's loader.
            case 20: {
                com.google.android.material.datepicker.r_2 first = (com.google.android.material.datepicker.r_2) parcel.readParcelable(
                        com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.r_2 second = (com.google.android.material.datepicker.r_2) parcel.readParcelable(
                        com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.r_2 third = (com.google.android.material.datepicker.r_2) parcel.readParcelable(
                        com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 fourth = (com.google.android.material.datepicker.b_2) parcel.readParcelable(
                        com.google.android.material.datepicker.b_2.class.getClassLoader());
                // The int is read last, after all four parcelables, and becomes the final
                // constructor argument.
                int number = parcel.readInt();
                // the third value read is passed after the fourth
                return new com.google.android.material.datepicker.c_2(first, second, fourth, third, number);
            }

            // A single long is the only value consumed for this kind.
            case 21:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());

            // Java evaluates arguments left to right, so the first int read becomes the first
            // argument of a and the second becomes the second.
            case 22:
                return com.google.android.material.datepicker.r_2.a(parcel.readInt(), parcel.readInt());

            // Delegates to SessionToken's parcel constructor.
            case 23:
                return new session.SessionToken(parcel);

            case 24: {
                // Delegates to DeviceSnapshot's parcel constructor.
                return new profile.DeviceSnapshot(parcel);
            }

            case 25: {
                // Delegates to ProfileSummary's parcel constructor.
                return new profile.ProfileSummary(parcel);
            }

            case 26: {
                // Delegates to g_2's parcel constructor.
                return new com.google.android.material.timepicker.g_2(parcel);
            }

            case 27: {
                // The PendingIntent is read with ReviewInfo's class loader, then an int follows.
                // Any nonzero int becomes true, so 2 gives true and 0 gives false.
                return new review.PendingAction(
                        (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader()),
                        parcel.readInt() != 0);
            }

            case 28: {
                int skip = ViewFinder.readHeader(parcel);
                String text1 = null;
                String text2 = null;
                int value3 = 0;
                // A long field read through readLong; it defaults to 0L when id 4 is absent.
                long value4 = 0L;
                Bundle bundle = null;
                Uri uri1 = null;
                while (parcel.dataPosition() < skip) {
                    int ch = parcel.readInt();
                    switch ((char) ch) {
                        case '\001':
                            text1 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\002':
                            text2 = ViewFinder.readString(parcel, ch);
                            break;
                        case '\003':
                            value3 = ViewFinder.readInt(parcel, ch);
                            break;
                        case '\004':
                            value4 = ViewFinder.readLong(parcel, ch);
                            break;
                        case '\005':
                            bundle = ViewFinder.readBundle(parcel, ch);
                            break;
                        case '\006':
                            // The Uri is rebuilt through Uri.CREATOR and stays null when id 6 is
                            // missing.
                            uri1 = (Uri) ViewFinder.readParcelable(parcel, ch, Uri.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, ch);
                            break;
                    }
                }
                ViewFinder.finishHeader(parcel, skip);
                // The constructor takes ids 1 through 6 in order: two strings, the int, the long,
                // the bundle and the Uri.
                return new media.MediaItem(text1, text2, value3, value4, bundle, uri1);
            }

            // Every kind outside 0 through 28 reaches this branch; it uses the same header loop
            // under the names skip2 and c.
            default:
                int skip2 = ViewFinder.readHeader(parcel);
                Uri uri1 = null;
                Uri uri2 = null;
                ArrayList attachments = null;

                while (parcel.dataPosition() < skip2) {
                    int c = parcel.readInt();
                    switch ((char) c) {
                        case '\001':
                            uri1 = (Uri) ViewFinder.readParcelable(parcel, c, Uri.CREATOR);
                            break;
                        case '\002':
                            uri2 = (Uri) ViewFinder.readParcelable(parcel, c, Uri.CREATOR);
                            break;
                        case '\003':
                            // Unlike kind 12's lists, attachments starts null, so it stays null
                            // when id 3 is absent.
                            attachments = ViewFinder.readTypedList(parcel, c, media.Attachment.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknownField(parcel, c);
                            break;
                    }
                }

                ViewFinder.finishHeader(parcel, skip2);
                // Arguments follow ids 1, 2 and 3; either Uri may be null.
                return new media.MediaBundle(uri1, uri2, attachments);
        }
    }

    /**
     * Allocates an array of the selected kind's element type, with every slot null. A negative
     * size throws NegativeArraySizeException, as Java array creation does.
     */
    @Override
    public final Object[] newArray(int size) {
        // The case numbers mirror createFromParcel, and an unlisted kind again falls to
        // MediaBundle in the default branch.
        switch (this.kind) {
            case 0:
                return new LocationHint[size];
            case 1:
                return new ActionResult[size];
            case 2:
                return new CardInfo[size];
            case 3:
                return new PaymentStateMapping[size];
            case 4:
                return new ItemChangedCallback[size];
            case 5:
                return new ApiError[size];
            case 6:
                return new BillingAddress[size];
            case 7:
                return new ImpactObserverFunction[size];
            case 8:
                return new WalletOptions[size];
            case 9:
                return new FullWallet[size];
            case 10:
                return new CharityComponent[size];
            case 11:
                return new Schedule[size];
            case 12:
                return new WalletObjectDetails[size];
            case 13:
                return new MaskedWallet[size];
            case 14:
                return new WalletObjectReference[size];
            case 15:
                return new FavoritesLoadBlock[size];
            case 16:
                return new LongClickListener[size];
            case 17:
                return new AnimationEndAction[size];
            case 18:
                return new storage.StorageEntry[size];
            case 19:
                return new cache.CacheEntry[size];
            case 20:
                // The element type is the type that kind 20's createFromParcel branch constructs,
                // not the types it reads.
                return new com.google.android.material.datepicker.c_2[size];
            case 21:
                return new com.google.android.material.datepicker.e_2[size];
            case 22:
                return new com.google.android.material.datepicker.r_2[size];
            case 23:
                return new session.SessionToken[size];
            case 24:
                return new profile.DeviceSnapshot[size];
            case 25:
                return new profile.ProfileSummary[size];
            case 26:
                return new com.google.android.material.timepicker.g_2[size];
            case 27:
                return new ReviewInfo[size];
            case 28:
                return new media.MediaItem[size];
            default:
                // Matches createFromParcel's default branch, so out-of-range kinds agree between
                // the two methods.
                return new media.MediaBundle[size];
        }
    }
}
