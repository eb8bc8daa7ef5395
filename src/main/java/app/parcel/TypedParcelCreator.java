/*
 * Reads a family of parcelable classes from parcels and writes one of them, ConnectRequest, back
 * out; which class is read depends only on the type value this creator was built with.
 * createFromParcel reads an object header that yields an end position, then loops over tagged
 * fields until the parcel position reaches that end. It dispatches on the low 16 bits of each tag
 * and sends ids it does not map to skipUnknown, so any field that is absent keeps the default set
 * before the loop. newArray must allocate arrays of the same class that createFromParcel builds
 * for the same type value. writeParcel and the type 7 branch use the same field ids, so changing
 * one needs the matching change in the other.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import helpers.ViewFinder;
import writer.ParcelWriter;

/**
 * One instance serves one parcelable class, fixed by the type given at construction; every call to
 * createFromParcel and newArray switches on it. Types 0 through 28 each have their own branch. Any
 * other value, including a negative one, reaches the default branch, which reads
 * LocationAvailability objects and allocates LocationAvailability arrays.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int type;

    /**
     * Accepts any int without a range check; a value outside 0 to 28 is not rejected here but
     * makes this creator handle LocationAvailability.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Serializes a ConnectRequest as one framed object using ids 1 through 15 except 9, the same
     * ids the type 7 branch of createFromParcel reads back. The flags argument is passed on only
     * to the writers of nested parcelables and typed arrays, so those see the caller's flags.
     */
    public static void writeParcel(ConnectRequest request, Parcel parcel, int flags) {
        // The value returned by beginObject is the only link to finishObject, so it must be kept
        // until the last field has been written.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, request.version);
        ParcelWriter.writeInt(parcel, 2, request.serviceId);
        ParcelWriter.writeInt(parcel, 3, request.code);
        ParcelWriter.writeString(parcel, 4, request.packageName);
        ParcelWriter.writeBinder(parcel, 5, request.binder);
        // Scopes go under id 6; on read, the type 7 branch starts from
        // ConnectRequest.DEFAULT_SCOPES and replaces that default only when this id is present.
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        // Extras go under id 7; the reader starts from a fresh empty Bundle and replaces it only
        // when this id is present.
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        // No field is written with id 9, and the type 7 reader sends id 9 to skipUnknown, so a
        // field added under that id here would be dropped when read back.
        ParcelWriter.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.features, flags);
        ParcelWriter.writeBoolean(parcel, 12, request.enabled);
        ParcelWriter.writeInt(parcel, 13, request.mode);
        ParcelWriter.writeBoolean(parcel, 14, request.confirmed);
        ParcelWriter.writeString(parcel, 15, request.tag);
        // Closes the object opened by beginObject with the header saved above; every field write
        // belongs between these two calls.
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * Each branch reads one object and returns a newly constructed instance even when no field at
     * all was present, so none of the branches returns null. The parcel itself is not checked for
     * which class it holds; the caller must pair this creator with parcels that carry the class
     * matching its type.
     */
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        // The branch is chosen by the creator's type alone; a parcel holding some other class
        // would be read with this branch's field layout.
        switch (this.type) {
            case 0:
                // readHeader consumes the object header and returns the parcel position where the
                // object ends; the loop below reads fields while dataPosition is still below it.
                // For an empty object the loop never runs and the constructor receives the
                // defaults.
                int readHeader = ViewFinder.readHeader(parcel);
                int i = 0;
                ArrayList arrayList = null;
                while (parcel.dataPosition() < readHeader) {
                    // Each field starts with an int tag, and casting it to char keeps only its low
                    // 16 bits as the id; for example, a tag of 65538 (0x10002) gives id 2. The
                    // full tag, not the id, is handed to every field reader and to skipUnknown.
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Each case only assigns, so if an id appears twice in one object the later
                    // value overwrites the earlier one; this holds in every branch.
                    if (c == 1) {
                        i = ViewFinder.readIntField(parcel, readInt);
                    } else if (c != 2) {
                        // Any id other than 1 and 2 goes to skipUnknown, so the loop keeps
                        // advancing past fields this branch does not map; every branch ends its
                        // dispatch this way.
                        ViewFinder.skipUnknown(parcel, readInt);
                    } else {
                        // Id 2 holds a list whose elements are built with SessionInfo.CREATOR; the
                        // list stays null when id 2 is absent.
                        arrayList = ViewFinder.readTypedList(parcel, readInt, SessionInfo.CREATOR);
                    }
                }
                // The loop exits once dataPosition is no longer below the end, even if the last
                // field read carried it past the end. validateEnd gets that end before any object
                // is constructed, and every branch except type 19 makes this same call.
                ViewFinder.validateEnd(parcel, readHeader);
                // ItemListResult receives the int from id 1 and the list from id 2, so a missing
                // id 1 gives 0 and a missing id 2 gives null.
                return new ItemListResult(i, arrayList);
            case 1:
                int readHeader2 = ViewFinder.readHeader(parcel);
                long j = 0;
                long j2 = 0;
                String str = null;
                String str2 = null;
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                int i5 = 0;
                // Id 9 defaults to -1 rather than 0, so a SessionInfo read without that field gets
                // -1 there; the other numbers default to 0 and both strings to null.
                int i6 = -1;
                while (parcel.dataPosition() < readHeader2) {
                    int readInt2 = parcel.readInt();
                    // The char literals '\b' and '\t' are 8 and 9, so this switch maps ids 1 to 9
                    // in order.
                    switch ((char) readInt2) {
                        case 1:
                            i2 = ViewFinder.readIntField(parcel, readInt2);
                            break;
                        case 2:
                            i3 = ViewFinder.readIntField(parcel, readInt2);
                            break;
                        case 3:
                            i4 = ViewFinder.readIntField(parcel, readInt2);
                            break;
                        case 4:
                            j = ViewFinder.readLongField(parcel, readInt2);
                            break;
                        case 5:
                            j2 = ViewFinder.readLongField(parcel, readInt2);
                            break;
                        case 6:
                            str = ViewFinder.readString(parcel, readInt2);
                            break;
                        case 7:
                            str2 = ViewFinder.readString(parcel, readInt2);
                            break;
                        case '\b':
                            i5 = ViewFinder.readIntField(parcel, readInt2);
                            break;
                        case '\t':
                            i6 = ViewFinder.readIntField(parcel, readInt2);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt2);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader2);
                // Arguments follow ids 1 to 9 in order: three ints, two longs, two strings, then
                // the ints from ids 8 and 9.
                return new SessionInfo(i2, i3, i4, j, j2, str, str2, i5, i6);
            case 2:
                int readHeader3 = ViewFinder.readHeader(parcel);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int i7 = 0;
                int i8 = 0;
                while (parcel.dataPosition() < readHeader3) {
                    int readInt3 = parcel.readInt();
                    char c2 = (char) readInt3;
                    if (c2 == 1) {
                        i7 = ViewFinder.readIntField(parcel, readInt3);
                    } else if (c2 == 2) {
                        // The Account under id 2 is built by Account.CREATOR; it stays null when
                        // id 2 is missing, as does the GoogleSignInAccount under id 4.
                        account = (Account) ViewFinder.readParcelable(parcel, readInt3, Account.CREATOR);
                    } else if (c2 == 3) {
                        i8 = ViewFinder.readIntField(parcel, readInt3);
                    } else if (c2 != 4) {
                        ViewFinder.skipUnknown(parcel, readInt3);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ViewFinder.readParcelable(parcel, readInt3, GoogleSignInAccount.CREATOR);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader3);
                // Constructor order matches ids 1 to 4: int, Account, int, GoogleSignInAccount.
                return new AccountRequest(i7, account, i8, googleSignInAccount);
            case 3:
                int readHeader4 = ViewFinder.readHeader(parcel);
                int i9 = 0;
                IBinder iBinder = null;
                api.PendingAction PendingAction = null;
                boolean z = false;
                boolean z2 = false;
                while (parcel.dataPosition() < readHeader4) {
                    int readInt4 = parcel.readInt();
                    char c3 = (char) readInt4;
                    if (c3 == 1) {
                        i9 = ViewFinder.readIntField(parcel, readInt4);
                    } else if (c3 == 2) {
                        iBinder = ViewFinder.readBinder(parcel, readInt4);
                    } else if (c3 == 3) {
                        // Id 3 nests an api.PendingAction read through its own CREATOR; type 8 of
                        // this creator also builds that class, so a change to the PendingAction
                        // layout touches both readers.
                        PendingAction = (api.PendingAction) ViewFinder.readParcelable(parcel, readInt4, api.PendingAction.CREATOR);
                    } else if (c3 == 4) {
                        z = ViewFinder.readBoolean(parcel, readInt4);
                    } else if (c3 != 5) {
                        ViewFinder.skipUnknown(parcel, readInt4);
                    } else {
                        z2 = ViewFinder.readBoolean(parcel, readInt4);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader4);
                // Arguments follow ids 1 to 5: int, binder, nested PendingAction, then the two
                // booleans.
                return new ConnectionState(i9, iBinder, PendingAction, z, z2);
            case 4:
                int readHeader5 = ViewFinder.readHeader(parcel);
                boolean z3 = false;
                boolean z4 = false;
                int i10 = 0;
                int i11 = 0;
                int i12 = 0;
                while (parcel.dataPosition() < readHeader5) {
                    int readInt5 = parcel.readInt();
                    char c4 = (char) readInt5;
                    // The nested if chain maps id 1 to i12, id 2 to z3, id 3 to z4, id 4 to i10
                    // and id 5 to i11; the variable names do not follow the id order.
                    if (c4 == 1) {
                        i12 = ViewFinder.readIntField(parcel, readInt5);
                    } else if (c4 != 2) {
                        if (c4 == 3) {
                            z4 = ViewFinder.readBoolean(parcel, readInt5);
                        } else if (c4 == 4) {
                            i10 = ViewFinder.readIntField(parcel, readInt5);
                        } else if (c4 != 5) {
                            ViewFinder.skipUnknown(parcel, readInt5);
                        } else {
                            i11 = ViewFinder.readIntField(parcel, readInt5);
                        }
                    } else {
                        z3 = ViewFinder.readBoolean(parcel, readInt5);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader5);
                // The constructor takes the three ints before the two booleans, so its argument
                // order is ids 1, 4, 5, 2, 3; a new field must be slotted into both the chain and
                // this call with that mapping in mind.
                return new ConfigOptions(i12, i10, i11, z3, z4);
            case 5:
                int readHeader6 = ViewFinder.readHeader(parcel);
                Bundle bundle = null;
                api.FeatureVersion[] featureVersionArr = null;
                int i13 = 0;
                FilterRequest filterRequest = null;
                while (parcel.dataPosition() < readHeader6) {
                    int readInt6 = parcel.readInt();
                    char c5 = (char) readInt6;
                    if (c5 != 1) {
                        if (c5 == 2) {
                            // Id 2 is an array whose elements come from
                            // api.FeatureVersion.CREATOR; type 9 of this creator builds the same
                            // class.
                            featureVersionArr = (api.FeatureVersion[]) ViewFinder.readTypedArray(parcel, readInt6, api.FeatureVersion.CREATOR);
                        } else if (c5 == 3) {
                            i13 = ViewFinder.readIntField(parcel, readInt6);
                        } else if (c5 != 4) {
                            ViewFinder.skipUnknown(parcel, readInt6);
                        } else {
                            filterRequest = (FilterRequest) ViewFinder.readParcelable(parcel, readInt6, FilterRequest.CREATOR);
                        }
                    } else {
                        // Unlike type 7, the Bundle here has no default, so it stays null when id
                        // 1 is absent.
                        bundle = ViewFinder.readBundle(parcel, readInt6);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader6);
                // Arguments follow ids 1 to 4: Bundle, FeatureVersion array, int, and the nested
                // FilterRequest, a class that type 6 of this creator also builds.
                return new BundleResult(bundle, featureVersionArr, i13, filterRequest);
            case 6:
                int readHeader7 = ViewFinder.readHeader(parcel);
                ConfigOptions configOptions = null;
                int[] iArr = null;
                int[] iArr2 = null;
                boolean z5 = false;
                boolean z6 = false;
                int i14 = 0;
                while (parcel.dataPosition() < readHeader7) {
                    int readInt7 = parcel.readInt();
                    // Ids 1 to 6 map in order to a nested ConfigOptions, two booleans, an int
                    // array, an int and a second int array; both arrays stay null when absent.
                    switch ((char) readInt7) {
                        case 1:
                            // ConfigOptions is read through its own CREATOR; type 4 of this
                            // creator builds that class too.
                            configOptions = (ConfigOptions) ViewFinder.readParcelable(parcel, readInt7, ConfigOptions.CREATOR);
                            break;
                        case 2:
                            z5 = ViewFinder.readBoolean(parcel, readInt7);
                            break;
                        case 3:
                            z6 = ViewFinder.readBoolean(parcel, readInt7);
                            break;
                        case 4:
                            iArr = ViewFinder.readIntArray(parcel, readInt7);
                            break;
                        case 5:
                            i14 = ViewFinder.readIntField(parcel, readInt7);
                            break;
                        case 6:
                            iArr2 = ViewFinder.readIntArray(parcel, readInt7);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt7);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader7);
                // Arguments follow ids 1 to 6 in order, so the second int array from id 6 comes
                // last.
                return new FilterRequest(configOptions, z5, z6, iArr, i14, iArr2);
            case 7:
                int readHeader8 = ViewFinder.readHeader(parcel);
                // Unlike most branches, the scope array, the extras Bundle and both feature arrays
                // start from non-null defaults, so a ConnectRequest read without ids 6, 7, 10 or
                // 11 still gets values rather than null. Both feature arrays start as the same
                // DEFAULT_FEATURES reference.
                Scope[] scopeArr = ConnectRequest.DEFAULT_SCOPES;
                // A new empty Bundle is created on every read, so objects read without id 7 do not
                // share one extras instance.
                Bundle bundle2 = new Bundle();
                api.FeatureVersion[] featureArr = ConnectRequest.DEFAULT_FEATURES;
                api.FeatureVersion[] featureArr2 = featureArr;
                String str3 = null;
                IBinder iBinder2 = null;
                Account account2 = null;
                String str4 = null;
                int i15 = 0;
                int i16 = 0;
                int i17 = 0;
                boolean z7 = false;
                int i18 = 0;
                boolean z8 = false;
                while (parcel.dataPosition() < readHeader8) {
                    int readInt8 = parcel.readInt();
                    // Ids follow writeParcel: 1 to 8, then 10 to 15, where '\n' is 10, '\f' is 12
                    // and '\r' is 13. Id 9 shares the skip path with every unmapped id, so a value
                    // under id 9 is consumed but not stored.
                    switch ((char) readInt8) {
                        case 1:
                            i15 = ViewFinder.readIntField(parcel, readInt8);
                            break;
                        case 2:
                            i16 = ViewFinder.readIntField(parcel, readInt8);
                            break;
                        case 3:
                            i17 = ViewFinder.readIntField(parcel, readInt8);
                            break;
                        case 4:
                            str3 = ViewFinder.readString(parcel, readInt8);
                            break;
                        case 5:
                            iBinder2 = ViewFinder.readBinder(parcel, readInt8);
                            break;
                        case 6:
                            // A present id 6, 7, 10 or 11 replaces the default outright; the value
                            // read is not merged with the default.
                            scopeArr = (Scope[]) ViewFinder.readTypedArray(parcel, readInt8, Scope.CREATOR);
                            break;
                        case 7:
                            bundle2 = ViewFinder.readBundle(parcel, readInt8);
                            break;
                        case '\b':
                            account2 = (Account) ViewFinder.readParcelable(parcel, readInt8, Account.CREATOR);
                            break;
                        case '\t':
                        default:
                            ViewFinder.skipUnknown(parcel, readInt8);
                            break;
                        case '\n':
                            featureArr = (api.FeatureVersion[]) ViewFinder.readTypedArray(parcel, readInt8, api.FeatureVersion.CREATOR);
                            break;
                        case 11:
                            featureArr2 = (api.FeatureVersion[]) ViewFinder.readTypedArray(parcel, readInt8, api.FeatureVersion.CREATOR);
                            break;
                        case '\f':
                            z7 = ViewFinder.readBoolean(parcel, readInt8);
                            break;
                        case '\r':
                            i18 = ViewFinder.readIntField(parcel, readInt8);
                            break;
                        case 14:
                            z8 = ViewFinder.readBoolean(parcel, readInt8);
                            break;
                        case 15:
                            str4 = ViewFinder.readString(parcel, readInt8);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader8);
                // Arguments run in id order 1 to 8, then 10 to 15, matching the fields writeParcel
                // sends.
                return new ConnectRequest(i15, i16, i17, str3, iBinder2, scopeArr, bundle2, account2, featureArr, featureArr2, z7, i18, z8, str4);
            case 8:
                int readHeader9 = ViewFinder.readHeader(parcel);
                int i19 = 0;
                String str5 = null;
                PendingIntent pendingIntent = null;
                int i20 = 0;
                while (parcel.dataPosition() < readHeader9) {
                    int readInt9 = parcel.readInt();
                    char c6 = (char) readInt9;
                    // i20 holds id 1 and i19 holds id 2, so the variable numbering runs opposite
                    // to the ids.
                    if (c6 == 1) {
                        i20 = ViewFinder.readIntField(parcel, readInt9);
                    } else if (c6 == 2) {
                        i19 = ViewFinder.readIntField(parcel, readInt9);
                    } else if (c6 == 3) {
                        pendingIntent = (PendingIntent) ViewFinder.readParcelable(parcel, readInt9, PendingIntent.CREATOR);
                    } else if (c6 != 4) {
                        ViewFinder.skipUnknown(parcel, readInt9);
                    } else {
                        str5 = ViewFinder.readString(parcel, readInt9);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader9);
                // PendingAction receives id 1, id 2, the PendingIntent from id 3 and the string
                // from id 4, in that order.
                return new api.PendingAction(i20, i19, pendingIntent, str5);
            case 9:
                int readHeader10 = ViewFinder.readHeader(parcel);
                // When id 3 is absent, the long defaults to -1 rather than 0.
                long j3 = -1;
                String str6 = null;
                int i21 = 0;
                while (parcel.dataPosition() < readHeader10) {
                    int readInt10 = parcel.readInt();
                    char c7 = (char) readInt10;
                    if (c7 == 1) {
                        str6 = ViewFinder.readString(parcel, readInt10);
                    } else if (c7 == 2) {
                        i21 = ViewFinder.readIntField(parcel, readInt10);
                    } else if (c7 != 3) {
                        ViewFinder.skipUnknown(parcel, readInt10);
                    } else {
                        j3 = ViewFinder.readLongField(parcel, readInt10);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader10);
                // The argument order is ids 2, 3, 1: the int, then the long, then the string.
                return new api.FeatureVersion(i21, j3, str6);
            case 10:
                int readHeader11 = ViewFinder.readHeader(parcel);
                boolean z26 = false;
                boolean z27 = false;
                String str7 = null;
                IBinder iBinder3 = null;
                boolean z9 = false;
                boolean z10 = false;
                while (parcel.dataPosition() < readHeader11) {
                    int readInt11 = parcel.readInt();
                    // z26 and z27 hold ids 2 and 3, z9 and z10 hold ids 5 and 6; the string is id
                    // 1 and the binder id 4.
                    switch ((char) readInt11) {
                        case 1:
                            str7 = ViewFinder.readString(parcel, readInt11);
                            break;
                        case 2:
                            z26 = ViewFinder.readBoolean(parcel, readInt11);
                            break;
                        case 3:
                            z27 = ViewFinder.readBoolean(parcel, readInt11);
                            break;
                        case 4:
                            iBinder3 = ViewFinder.readBinder(parcel, readInt11);
                            break;
                        case 5:
                            z9 = ViewFinder.readBoolean(parcel, readInt11);
                            break;
                        case 6:
                            z10 = ViewFinder.readBoolean(parcel, readInt11);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt11);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader11);
                // AuthRequest receives ids 1 to 6 in order.
                return new api.AuthRequest(str7, z26, z27, iBinder3, z9, z10);
            case 11:
                int readHeader12 = ViewFinder.readHeader(parcel);
                String str8 = null;
                boolean z11 = false;
                int i24 = 0;
                int i25 = 0;
                while (parcel.dataPosition() < readHeader12) {
                    int readInt12 = parcel.readInt();
                    char c8 = (char) readInt12;
                    // z11 holds id 1, str8 id 2, i24 id 3 and i25 id 4.
                    if (c8 == 1) {
                        z11 = ViewFinder.readBoolean(parcel, readInt12);
                    } else if (c8 == 2) {
                        str8 = ViewFinder.readString(parcel, readInt12);
                    } else if (c8 == 3) {
                        i24 = ViewFinder.readIntField(parcel, readInt12);
                    } else if (c8 != 4) {
                        ViewFinder.skipUnknown(parcel, readInt12);
                    } else {
                        i25 = ViewFinder.readIntField(parcel, readInt12);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader12);
                // The constructor takes ids 3, 4, 2, 1: both ints first, then the string, then the
                // boolean.
                return new api.Capability(i24, i25, str8, z11);
            case 12:
                int readHeader13 = ViewFinder.readHeader(parcel);
                String str9 = null;
                IBinder iBinder4 = null;
                boolean z12 = false;
                boolean z13 = false;
                while (parcel.dataPosition() < readHeader13) {
                    int readInt13 = parcel.readInt();
                    char c9 = (char) readInt13;
                    if (c9 == 1) {
                        str9 = ViewFinder.readString(parcel, readInt13);
                    } else if (c9 == 2) {
                        iBinder4 = ViewFinder.readBinder(parcel, readInt13);
                    } else if (c9 == 3) {
                        z12 = ViewFinder.readBoolean(parcel, readInt13);
                    } else if (c9 != 4) {
                        ViewFinder.skipUnknown(parcel, readInt13);
                    } else {
                        z13 = ViewFinder.readBoolean(parcel, readInt13);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader13);
                // DataHolder receives ids 1 to 4 in order: string, binder and two booleans.
                return new api.DataHolder(str9, iBinder4, z12, z13);
            case 13:
                int readHeader14 = ViewFinder.readHeader(parcel);
                String str10 = null;
                String str11 = null;
                String str12 = null;
                String str13 = null;
                String str14 = null;
                String str15 = null;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                String str19 = null;
                String str20 = null;
                String str21 = null;
                String str22 = null;
                String str23 = null;
                boolean z14 = false;
                while (parcel.dataPosition() < readHeader14) {
                    int readInt14 = parcel.readInt();
                    // Id 1 shares the skip path with unknown ids, so a value under id 1 is never
                    // stored. Ids 2 to 13, 15 and 16 are strings and 14 is a boolean. continue and
                    // break end the iteration the same way here, because nothing in the loop
                    // follows the switch.
                    switch ((char) readInt14) {
                        case 1:
                        default:
                            ViewFinder.skipUnknown(parcel, readInt14);
                            continue;
                        case 2:
                            str10 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 3:
                            str11 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 4:
                            str12 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 5:
                            str13 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 6:
                            str14 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 7:
                            str15 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case '\b':
                            str16 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case '\t':
                            str17 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case '\n':
                            str18 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 11:
                            str19 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case '\f':
                            str20 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case '\r':
                            str21 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 14:
                            z14 = ViewFinder.readBoolean(parcel, readInt14);
                            continue;
                        case 15:
                            str22 = ViewFinder.readString(parcel, readInt14);
                            continue;
                        case 16:
                            str23 = ViewFinder.readString(parcel, readInt14);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader14);
                // The fourteen strings and the boolean are passed in id order 2 through 16; any
                // missing id leaves null or false in its slot.
                return new UserAddress(str10, str11, str12, str13, str14, str15, str16, str17, str18, str19, str20, str21, z14, str22, str23);
            case 14:
                int readHeader15 = ViewFinder.readHeader(parcel);
                int i26 = 0;
                IBinder iBinder5 = null;
                IBinder iBinder6 = null;
                PendingIntent pendingIntent2 = null;
                String str24 = null;
                String str25 = null;
                while (parcel.dataPosition() < readHeader15) {
                    int readInt15 = parcel.readInt();
                    // Ids 1 to 6 map in order to an int, two binders, a PendingIntent and two
                    // strings.
                    switch ((char) readInt15) {
                        case 1:
                            i26 = ViewFinder.readIntField(parcel, readInt15);
                            break;
                        case 2:
                            iBinder5 = ViewFinder.readBinder(parcel, readInt15);
                            break;
                        case 3:
                            iBinder6 = ViewFinder.readBinder(parcel, readInt15);
                            break;
                        case 4:
                            pendingIntent2 = (PendingIntent) ViewFinder.readParcelable(parcel, readInt15, PendingIntent.CREATOR);
                            break;
                        case 5:
                            str24 = ViewFinder.readString(parcel, readInt15);
                            break;
                        case 6:
                            str25 = ViewFinder.readString(parcel, readInt15);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt15);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader15);
                // ListenerRegistration receives ids 1 to 6 in order.
                return new location.ListenerRegistration(i26, iBinder5, iBinder6, pendingIntent2, str24, str25);
            case 15:
                int readHeader16 = ViewFinder.readHeader(parcel);
                // When id 14 is absent, the long defaults to Long.MAX_VALUE rather than 0.
                long j4 = Long.MAX_VALUE;
                LocationRequest locationRequest = null;
                ArrayList arrayList2 = null;
                String str26 = null;
                String str27 = null;
                boolean z15 = false;
                boolean z16 = false;
                boolean z17 = false;
                boolean z18 = false;
                while (parcel.dataPosition() < readHeader16) {
                    int readInt16 = parcel.readInt();
                    char c10 = (char) readInt16;
                    // Ids 1 and 5 are handled before the inner switch; ids 2, 3, 4, 6 and 7 reach
                    // its default and are skipped.
                    if (c10 != 1) {
                        if (c10 != 5) {
                            switch (c10) {
                                case '\b':
                                    z16 = ViewFinder.readBoolean(parcel, readInt16);
                                    break;
                                case '\t':
                                    z17 = ViewFinder.readBoolean(parcel, readInt16);
                                    break;
                                case '\n':
                                    str26 = ViewFinder.readString(parcel, readInt16);
                                    break;
                                case 11:
                                    z15 = ViewFinder.readBoolean(parcel, readInt16);
                                    break;
                                case '\f':
                                    z18 = ViewFinder.readBoolean(parcel, readInt16);
                                    break;
                                case '\r':
                                    str27 = ViewFinder.readString(parcel, readInt16);
                                    break;
                                case 14:
                                    j4 = ViewFinder.readLongField(parcel, readInt16);
                                    break;
                                default:
                                    ViewFinder.skipUnknown(parcel, readInt16);
                                    break;
                            }
                        } else {
                            // Id 5 is a list whose elements are built with WorkItem.CREATOR; it
                            // stays null when absent.
                            arrayList2 = ViewFinder.readTypedList(parcel, readInt16, WorkItem.CREATOR);
                        }
                    } else {
                        locationRequest = (LocationRequest) ViewFinder.readParcelable(parcel, readInt16, LocationRequest.CREATOR);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader16);
                // Arguments follow ids 1, 5, then 8 through 14 in ascending order; z15 holds id 11
                // and so comes after the string from id 10.
                return new location.LocationRequestInternal(locationRequest, arrayList2, z16, z17, str26, z15, z18, str27, j4);
            case 16:
                int readHeader17 = ViewFinder.readHeader(parcel);
                // When id 1 is absent, the int defaults to 1 rather than 0.
                int i27 = 1;
                location.LocationRequestInternal locationRequestInternal = null;
                IBinder iBinder7 = null;
                IBinder iBinder8 = null;
                PendingIntent pendingIntent3 = null;
                IBinder iBinder9 = null;
                String str28 = null;
                while (parcel.dataPosition() < readHeader17) {
                    int readInt17 = parcel.readInt();
                    // There is no case for id 7, so a value under it is skipped.
                    switch ((char) readInt17) {
                        case 1:
                            i27 = ViewFinder.readIntField(parcel, readInt17);
                            break;
                        case 2:
                            // Id 2 nests a LocationRequestInternal through its own CREATOR; type
                            // 15 of this creator builds that class too.
                            locationRequestInternal = (location.LocationRequestInternal) ViewFinder.readParcelable(parcel, readInt17, location.LocationRequestInternal.CREATOR);
                            break;
                        case 3:
                            iBinder7 = ViewFinder.readBinder(parcel, readInt17);
                            break;
                        case 4:
                            pendingIntent3 = (PendingIntent) ViewFinder.readParcelable(parcel, readInt17, PendingIntent.CREATOR);
                            break;
                        case 5:
                            iBinder8 = ViewFinder.readBinder(parcel, readInt17);
                            break;
                        case 6:
                            iBinder9 = ViewFinder.readBinder(parcel, readInt17);
                            break;
                        case '\b':
                            str28 = ViewFinder.readString(parcel, readInt17);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt17);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader17);
                // The argument order is ids 1, 2, 3, 5, 4, 6, 8: the binder from id 5 goes before
                // the PendingIntent from id 4.
                return new location.RemoveRequest(i27, locationRequestInternal, iBinder7, iBinder8, pendingIntent3, iBinder9, str28);
            case 17:
                int readHeader18 = ViewFinder.readHeader(parcel);
                location.DefaultContext DefaultContext = location.ContextDefaults.DEFAULT_CONTEXT;
                // The list starts as ContextFields.DEFAULT_FIELDS and is replaced only when id 8
                // is present; its elements are then built by api.FeatureVersion.CREATOR.
                List list = location.ContextFields.DEFAULT_FIELDS;
                String str29 = null;
                String str30 = null;
                String str31 = null;
                location.ClientIdentity ClientIdentity = null;
                int i28 = 0;
                int i29 = 0;
                int i30 = 0;
                while (parcel.dataPosition() < readHeader18) {
                    int readInt18 = parcel.readInt();
                    switch ((char) readInt18) {
                        case 1:
                            i28 = ViewFinder.readIntField(parcel, readInt18);
                            break;
                        case 2:
                            i29 = ViewFinder.readIntField(parcel, readInt18);
                            break;
                        case 3:
                            str29 = ViewFinder.readString(parcel, readInt18);
                            break;
                        case 4:
                            str30 = ViewFinder.readString(parcel, readInt18);
                            break;
                        case 5:
                            i30 = ViewFinder.readIntField(parcel, readInt18);
                            break;
                        case 6:
                            str31 = ViewFinder.readString(parcel, readInt18);
                            break;
                        case 7:
                            // Id 7 nests another ClientIdentity through its own CREATOR, so these
                            // objects can be chained one inside another.
                            ClientIdentity = (location.ClientIdentity) ViewFinder.readParcelable(parcel, readInt18, location.ClientIdentity.CREATOR);
                            break;
                        case '\b':
                            list = ViewFinder.readTypedList(parcel, readInt18, api.FeatureVersion.CREATOR);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt18);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader18);
                // The argument order is ids 1, 2, 3, 4, 6, 5, 8, 7: the string from id 6 comes
                // before the int from id 5, and the list before the nested ClientIdentity.
                return new location.ClientIdentity(i28, i29, str29, str30, str31, i30, list, ClientIdentity);
            case 18:
                int readHeader19 = ViewFinder.readHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < readHeader19) {
                    int readInt19 = parcel.readInt();
                    // Only id 1 is mapped; without it the Status stays null and StatusResult is
                    // built around null.
                    if (((char) readInt19) != 1) {
                        ViewFinder.skipUnknown(parcel, readInt19);
                    } else {
                        status = (Status) ViewFinder.readParcelable(parcel, readInt19, Status.CREATOR);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader19);
                return new location.StatusResult(status);
            case 19:
                // Type 19 reads no header and runs no field loop or end check here; the
                // ParcelWrapper constructor receives the parcel at its current position, and
                // whatever it reads is left to that constructor.
                return new wrapper.ParcelWrapper(parcel);
            case 20:
                int readHeader20 = ViewFinder.readHeader(parcel);
                byte[] bArr = null;
                while (parcel.dataPosition() < readHeader20) {
                    int readInt20 = parcel.readInt();
                    // Only id 2 carries the byte array; id 1 and every other id are skipped, so
                    // the array stays null unless id 2 is present.
                    if (((char) readInt20) != 2) {
                        ViewFinder.skipUnknown(parcel, readInt20);
                    } else {
                        bArr = ViewFinder.readByteArray(parcel, readInt20);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader20);
                return new payload.DataPayload(bArr);
            case 21:
                int readHeader21 = ViewFinder.readHeader(parcel);
                byte[] bArr2 = null;
                while (parcel.dataPosition() < readHeader21) {
                    int readInt21 = parcel.readInt();
                    // Same layout as type 20, with the bytes under id 2, but the result is a
                    // KeyPayload.
                    if (((char) readInt21) != 2) {
                        ViewFinder.skipUnknown(parcel, readInt21);
                    } else {
                        bArr2 = ViewFinder.readByteArray(parcel, readInt21);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader21);
                return new payload.KeyPayload(bArr2);
            case 22:
                int readHeader22 = ViewFinder.readHeader(parcel);
                byte[] bArr3 = null;
                while (parcel.dataPosition() < readHeader22) {
                    int readInt22 = parcel.readInt();
                    // Unlike types 20 and 21, the bytes here are under id 1.
                    if (((char) readInt22) != 1) {
                        ViewFinder.skipUnknown(parcel, readInt22);
                    } else {
                        bArr3 = ViewFinder.readByteArray(parcel, readInt22);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader22);
                return new payload.TokenPayload(bArr3);
            case 23:
                int readHeader23 = ViewFinder.readHeader(parcel);
                PendingIntent pendingIntent4 = null;
                while (parcel.dataPosition() < readHeader23) {
                    int readInt23 = parcel.readInt();
                    // Only id 1 is mapped, and its PendingIntent is built with
                    // PendingIntent.CREATOR.
                    if (((char) readInt23) != 1) {
                        ViewFinder.skipUnknown(parcel, readInt23);
                    } else {
                        pendingIntent4 = (PendingIntent) ViewFinder.readParcelable(parcel, readInt23, PendingIntent.CREATOR);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader23);
                return new payload.IntentPayload(pendingIntent4);
            case 24:
                int readHeader24 = ViewFinder.readHeader(parcel);
                String[] strArr = null;
                byte[] bArr4 = null;
                int[] iArr3 = null;
                RemoteViews remoteViews = null;
                while (parcel.dataPosition() < readHeader24) {
                    int readInt24 = parcel.readInt();
                    char c11 = (char) readInt24;
                    // Id 1 is a string array, id 2 an int array, id 3 RemoteViews and id 4 a byte
                    // array; each stays null when absent.
                    if (c11 != 1) {
                        if (c11 == 2) {
                            iArr3 = ViewFinder.readIntArray(parcel, readInt24);
                        } else if (c11 == 3) {
                            remoteViews = (RemoteViews) ViewFinder.readParcelable(parcel, readInt24, RemoteViews.CREATOR);
                        } else if (c11 != 4) {
                            ViewFinder.skipUnknown(parcel, readInt24);
                        } else {
                            bArr4 = ViewFinder.readByteArray(parcel, readInt24);
                        }
                    } else {
                        strArr = ViewFinder.readStringArray(parcel, readInt24);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader24);
                // ViewPayload receives ids 1 to 4 in order.
                return new payload.ViewPayload(strArr, iArr3, remoteViews, bArr4);
            case 25:
                int readHeader25 = ViewFinder.readHeader(parcel);
                melvirio.FlagSet flagSet = null;
                Status status2 = null;
                while (parcel.dataPosition() < readHeader25) {
                    int readInt25 = parcel.readInt();
                    char c12 = (char) readInt25;
                    if (c12 != 1) {
                        if (c12 != 2) {
                            ViewFinder.skipUnknown(parcel, readInt25);
                        } else {
                            flagSet = (melvirio.FlagSet) ViewFinder.readParcelable(parcel, readInt25, melvirio.FlagSet.CREATOR);
                        }
                    } else {
                        status2 = (Status) ViewFinder.readParcelable(parcel, readInt25, Status.CREATOR);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader25);
                // ResultStatus takes the Status from id 1 first and the FlagSet from id 2 second.
                // FlagSet is read through melvirio.FlagSet.CREATOR, and type 26 of this creator
                // builds that class as well.
                return new melvirio.ResultStatus(status2, flagSet);
            case 26:
                int readHeader26 = ViewFinder.readHeader(parcel);
                boolean z19 = false;
                boolean z20 = false;
                boolean z21 = false;
                boolean z22 = false;
                boolean z23 = false;
                boolean z24 = false;
                while (parcel.dataPosition() < readHeader26) {
                    int readInt26 = parcel.readInt();
                    switch ((char) readInt26) {
                        case 1:
                            z19 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        case 2:
                            z20 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        case 3:
                            z21 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        case 4:
                            z22 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        case 5:
                            z23 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        case 6:
                            z24 = ViewFinder.readBoolean(parcel, readInt26);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt26);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader26);
                // FlagSet receives the six booleans from ids 1 to 6 in order, each false when its
                // id is missing.
                return new melvirio.FlagSet(z19, z20, z21, z22, z23, z24);
            case 27:
                int readHeader27 = ViewFinder.readHeader(parcel);
                // When their ids are missing, both ints default to 1 and both longs to -1.
                int i31 = 1;
                int i32 = 1;
                long j5 = -1;
                long j6 = -1;
                while (parcel.dataPosition() < readHeader27) {
                    int readInt27 = parcel.readInt();
                    char c13 = (char) readInt27;
                    if (c13 != 1) {
                        if (c13 != 2) {
                            if (c13 != 3) {
                                if (c13 != 4) {
                                    ViewFinder.skipUnknown(parcel, readInt27);
                                } else {
                                    j6 = ViewFinder.readLongField(parcel, readInt27);
                                }
                            } else {
                                j5 = ViewFinder.readLongField(parcel, readInt27);
                            }
                        } else {
                            i32 = ViewFinder.readIntField(parcel, readInt27);
                        }
                    } else {
                        i31 = ViewFinder.readIntField(parcel, readInt27);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader27);
                // TimeWindow receives ids 1 to 4 in order: two ints, then two longs.
                return new melvirio.TimeWindow(i31, i32, j5, j6);
            case 28:
                int readHeader28 = ViewFinder.readHeader(parcel);
                // When id 1 is absent, the long defaults to Long.MAX_VALUE.
                long j7 = Long.MAX_VALUE;
                String str32 = null;
                location.ClientIdentity ClientIdentity2 = null;
                int i33 = 0;
                boolean z25 = false;
                while (parcel.dataPosition() < readHeader28) {
                    int readInt28 = parcel.readInt();
                    char c14 = (char) readInt28;
                    if (c14 == 1) {
                        j7 = ViewFinder.readLongField(parcel, readInt28);
                    } else if (c14 != 2) {
                        if (c14 == 3) {
                            z25 = ViewFinder.readBoolean(parcel, readInt28);
                        } else if (c14 == 4) {
                            str32 = ViewFinder.readString(parcel, readInt28);
                        } else if (c14 != 5) {
                            ViewFinder.skipUnknown(parcel, readInt28);
                        } else {
                            ClientIdentity2 = (location.ClientIdentity) ViewFinder.readParcelable(parcel, readInt28, location.ClientIdentity.CREATOR);
                        }
                    } else {
                        i33 = ViewFinder.readIntField(parcel, readInt28);
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader28);
                // RecordInfo receives ids 1 to 5 in order: long, int, boolean, string, nested
                // ClientIdentity.
                return new melvirio.RecordInfo(j7, i33, z25, str32, ClientIdentity2);
            default:
                // Reached for every type value other than 0 to 28.
                int readHeader29 = ViewFinder.readHeader(parcel);
                int i34 = 1;
                int i35 = 1;
                melvirio.TimeWindow[] timeWindowArr = null;
                long j8 = 0;
                // Id 4 defaults to 1000, ids 1 and 2 default to 1, and id 3 defaults to 0 when
                // absent.
                int i36 = 1000;
                while (parcel.dataPosition() < readHeader29) {
                    int readInt29 = parcel.readInt();
                    switch ((char) readInt29) {
                        case 1:
                            i34 = ViewFinder.readIntField(parcel, readInt29);
                            break;
                        case 2:
                            i35 = ViewFinder.readIntField(parcel, readInt29);
                            break;
                        case 3:
                            j8 = ViewFinder.readLongField(parcel, readInt29);
                            break;
                        case 4:
                            i36 = ViewFinder.readIntField(parcel, readInt29);
                            break;
                        case 5:
                            // Id 5 is an array whose elements come from
                            // melvirio.TimeWindow.CREATOR; type 27 of this creator builds that
                            // class.
                            timeWindowArr = (melvirio.TimeWindow[]) ViewFinder.readTypedArray(parcel, readInt29, melvirio.TimeWindow.CREATOR);
                            break;
                        case 6:
                            // Id 6 is read only to move past it; the boolean is not kept and not
                            // passed to the constructor.
                            ViewFinder.readBoolean(parcel, readInt29);
                            break;
                        default:
                            ViewFinder.skipUnknown(parcel, readInt29);
                            break;
                    }
                }
                ViewFinder.validateEnd(parcel, readHeader29);
                // The int from id 4 goes first, then ids 1, 2, 3 and the array from id 5. For
                // example, an object holding only id 4 with value 7 gives (7, 1, 1, 0, null).
                return new LocationAvailability(i36, i34, i35, j8, timeWindowArr);
        }
    }

    /**
     * Returns a null-filled array of the class that createFromParcel builds for the same type; a
     * size of 0 gives an empty array, and a negative size throws NegativeArraySizeException. Both
     * switches must list the same class for each case, so a new type needs a branch in each.
     */
    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ItemListResult[size];
            case 1:
                return new SessionInfo[size];
            case 2:
                return new AccountRequest[size];
            case 3:
                return new ConnectionState[size];
            case 4:
                return new ConfigOptions[size];
            case 5:
                return new BundleResult[size];
            case 6:
                return new FilterRequest[size];
            case 7:
                return new ConnectRequest[size];
            case 8:
                return new api.PendingAction[size];
            case 9:
                return new api.FeatureVersion[size];
            case 10:
                return new api.AuthRequest[size];
            case 11:
                return new api.Capability[size];
            case 12:
                return new api.DataHolder[size];
            case 13:
                return new UserAddress[size];
            case 14:
                return new location.ListenerRegistration[size];
            case 15:
                return new location.LocationRequestInternal[size];
            case 16:
                return new location.RemoveRequest[size];
            case 17:
                return new location.ClientIdentity[size];
            case 18:
                return new location.StatusResult[size];
            case 19:
                return new wrapper.ParcelWrapper[size];
            case 20:
                return new payload.DataPayload[size];
            case 21:
                return new payload.KeyPayload[size];
            case 22:
                return new payload.TokenPayload[size];
            case 23:
                return new payload.IntentPayload[size];
            case 24:
                return new payload.ViewPayload[size];
            case 25:
                return new melvirio.ResultStatus[size];
            case 26:
                return new melvirio.FlagSet[size];
            case 27:
                return new melvirio.TimeWindow[size];
            case 28:
                return new melvirio.RecordInfo[size];
            // Mirrors the default in createFromParcel: every type outside 0 to 28 gets
            // LocationAvailability arrays.
            default:
                return new LocationAvailability[size];
        }
    }
}
