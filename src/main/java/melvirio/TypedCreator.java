/*
 * Rebuilds one of thirty parcelable value types from a field-tagged Parcel layout and allocates
 * typed arrays of them. The integer given to the constructor picks the type that both
 * createFromParcel and newArray handle. Each read branch follows one pattern: take the object's
 * end position from ViewFinder.validateObjectHeader, read one header int per field, and dispatch
 * on its low 16 bits into locals that start at defaults. It then calls ViewFinder.ensureAtEnd and
 * passes the locals to the target constructor. The two static writers go the other way for
 * Attachment and LocationFix, placing their field writes between DbCursors.beginHeader and
 * DbCursors.finishHeader.
 */
package melvirio;

import app.parcel.AccountRequest;
import app.parcel.ConnectionState;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;
import java.util.List;

import service.ActivityResult;
import service.BatchRequest;
import service.RequestHolder;
import service.ServiceResponse;

import db.DbCursors;

import identity.ClientIdentity;

import view.ViewFinder;

import wallet.parcel.Category;
import wallet.parcel.Discount;
import wallet.parcel.Label;
import wallet.parcel.LocationHint;
import wallet.parcel.Note;
import wallet.parcel.Tag;
import wallet.parcel.TimeRange;
import wallet.parcel.TransactionAmount;

import maps.MarkerOptions;
import maps.PatternItem;
import maps.PolygonOptions;
import maps.PolylineOptions;
import maps.StyleKey;
import maps.VisibleRegion;

import action.PendingAction;

import event.Attachment;
import event.Event;
import event.Extras;
import event.LocationFix;
import event.WalletPass;

/**
 * Parcelable creator shared by several types; {@link #type} selects the type it reads and allocates.
 */
public final class TypedCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both createFromParcel and newArray, and is fixed at construction, so
     * one instance only ever reads and allocates a single type. Values 0 to 28 each map to a named
     * class. Every other value, negatives included, falls to the default branches, which build
     * Note and Note arrays.
     */
    public final int type;

    /**
     * Stores the selector without a range check; an out-of-range value is not rejected and gives
     * the Note behaviour in both methods.
     */
    public TypedCreator(int i) {
        this.type = i;
    }

    /**
     * Writes an Attachment under field ids 2 to 5, the same ids the type 15 branch of
     * createFromParcel reads back, so a change on either side has to be mirrored on the other. The
     * flags argument i is used only for the nested extras write. DbCursors.finishHeader is given
     * the position that DbCursors.beginHeader returned, so every field write must sit between
     * those two calls.
     */
    public static void writeAttachment(Attachment attachment, Parcel parcel, int i) {
        int start = DbCursors.beginHeader(parcel, 20293);
        DbCursors.writeString(parcel, 2, attachment.name);
        DbCursors.writeParcelable(parcel, 3, attachment.extras, i);
        DbCursors.writeString(parcel, 4, attachment.source);
        // The timestamp goes last under id 5; the reader leaves it at 0 when id 5 is missing.
        DbCursors.writeLong(parcel, 5, attachment.timestamp);
        DbCursors.finishHeader(parcel, start);
    }

    /**
     * Writes LocationFix fields in ascending id order for the type 16 reader. versionCode, name,
     * timestamp and the two strings always go through DbCursors helpers. The boxed longValue and
     * doubleValue are written only when non-null, with headers built by hand, so a null value
     * leaves its id out of the parcel and the reader keeps its null default.
     */
    public static void writeLocationFix(LocationFix locationFix, Parcel parcel) {
        int start = DbCursors.beginHeader(parcel, 20293);
        // Field 1 carries versionCode; the type 16 reader defaults it to 0 when the id is missing.
        DbCursors.writeInt(parcel, 1, locationFix.versionCode);
        DbCursors.writeString(parcel, 2, locationFix.name);
        DbCursors.writeLong(parcel, 3, locationFix.timestamp);
        Long l = locationFix.longValue;
        // Worked value for the header below: 524292 is 8 × 65536 + 4, so the reader's char cast
        // recovers id 4 and the high half holds 8, matching the eight bytes writeLong appends. A
        // null longValue emits neither int nor long.
        if (l != null) {
            // header of field 4 with an eight-byte payload
            parcel.writeInt(524292);
            parcel.writeLong(l.longValue());
        }
        DbCursors.writeString(parcel, 6, locationFix.stringValue);
        DbCursors.writeString(parcel, 7, locationFix.source);
        Double d = locationFix.doubleValue;
        // Same scheme as the long above: 524296 is 8 × 65536 + 8, giving id 8 in the low half and
        // 8 in the high half, the width of the double that follows.
        if (d != null) {
            // header of field 8 with an eight-byte payload
            parcel.writeInt(524296);
            parcel.writeDouble(d.doubleValue());
        }
        DbCursors.finishHeader(parcel, start);
    }

    /**
     * Expects the parcel to sit at the start of one object in the field-tagged layout. Each branch
     * reads a header int and casts it to char, which keeps its low 16 bits as the field id, and
     * hands the full header to the matching ViewFinder reader. A repeated id overwrites the
     * earlier value, so the last occurrence wins. An id with no case is handed to
     * ViewFinder.skipUnknownField so the loop can reach the next header.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The case values here must stay aligned with newArray, since the same type value has to
        // build and allocate the same class; adding a type means filling the same slot in both
        // switches.
        switch (this.type) {
            case 0: {
                // Every local below starts at a default that stands when the parcel leaves its
                // field out. For example, a request without field 2 keeps interval 3600000 and one
                // without field 1 keeps priority 102.
                int end = ViewFinder.validateObjectHeader(parcel);
                // workSource starts as a fresh empty WorkSource rather than null, unlike
                // clientIdentity and moduleId, which stay null unless fields 17 and 14 are
                // present.
                WorkSource workSource = new WorkSource();
                long interval = 3600000L;
                long fastestInterval = 600000L;
                long maxWaitTime = 0L;
                // duration and expirationTime default to Long.MAX_VALUE, maxUpdates to
                // Integer.MAX_VALUE and maxUpdateAge to -1, so a missing field never reaches the
                // constructor as 0 for these.
                long duration = Long.MAX_VALUE;
                long expirationTime = Long.MAX_VALUE;
                String moduleId = null;
                ClientIdentity clientIdentity = null;
                long maxUpdateAge = -1L;
                int priority = 102;
                int maxUpdates = Integer.MAX_VALUE;
                float smallestDisplacement = 0.0f;
                boolean waitForAccurateLocation = false;
                int granularity = 0;
                int throttleBehavior = 0;
                boolean bypass = false;
                // The loop runs while the read position is below end. If the object has no fields,
                // so end equals the current position, the body never runs and every default above
                // goes to the constructor.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The char cast keeps only the low 16 bits, so a header such as 524289, which
                    // is 8 × 65536 + 1, selects case 1 whatever the high half holds.
                    switch ((char) readInt) {
                        case 1:
                            priority = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 2:
                            interval = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 3:
                            fastestInterval = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 5:
                            duration = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 6:
                            maxUpdates = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 7:
                            smallestDisplacement = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 8:
                            maxWaitTime = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 9:
                            waitForAccurateLocation = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 10:
                            expirationTime = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 11:
                            maxUpdateAge = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 12:
                            granularity = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 13:
                            throttleBehavior = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 14:
                            moduleId = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 15:
                            bypass = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 16:
                            // A present field 16 replaces the empty WorkSource created above with
                            // the one read through WorkSource.CREATOR.
                            workSource = (WorkSource) ViewFinder.createParcelable(parcel, readInt, WorkSource.CREATOR);
                            continue;
                        case 17:
                            clientIdentity = (ClientIdentity) ViewFinder.createParcelable(parcel, readInt, ClientIdentity.CREATOR);
                            continue;
                        // Id 4 has no case in this branch, so a field 4 in the parcel is skipped
                        // like any other unlisted id rather than read.
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                // The loop stops at the first header boundary at or past end, and
                // ViewFinder.ensureAtEnd is handed that end before any object is built. No
                // LocationRequest is created until the call returns.
                ViewFinder.ensureAtEnd(parcel, end);
                // The constructor order differs from field id order. maxWaitTime, read from id 8,
                // comes fourth, and bypass, from id 15, comes before workSource and
                // clientIdentity, so edits here must match parameters by name and not by id.
                return new LocationRequest(priority, interval, fastestInterval, maxWaitTime, duration, expirationTime, maxUpdates, smallestDisplacement, waitForAccurateLocation, maxUpdateAge, granularity, throttleBehavior, moduleId, bypass, workSource, clientIdentity);
            }
            case 1: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // When field 1 is absent the result is built from LocationResult.c rather than
                // from null.
                List list = LocationResult.c;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        // Each field 1 replaces list wholesale with the typed list read through
                        // Location.CREATOR; nothing is appended to the default.
                        list = ViewFinder.createTypedList(parcel, readInt, Location.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new LocationResult(list);
            }
            case 2: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // requests stays null when field 1 is absent, and both flags default to false.
                ArrayList requests = null;
                boolean alwaysShow = false;
                boolean bleNeeded = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        // The nested elements are read with LocationRequest.CREATOR, the public
                        // creator for LocationRequest.
                        requests = ViewFinder.createTypedList(parcel, readInt, LocationRequest.CREATOR);
                    } else if (c == 2) {
                        alwaysShow = ViewFinder.readBoolean(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        bleNeeded = ViewFinder.readBoolean(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The constructor takes the list and then the two flags in id order 1, 2, 3.
                return new ActivityCallback(requests, alwaysShow, bleNeeded);
            }
            case 3: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // Ids start at 2 in this branch, so a field 1 goes to skipUnknownField. target
                // stays null without field 2, while zoom, tilt and bearing default to 0.
                LatLng target = null;
                float zoom = 0.0f;
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        target = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        zoom = ViewFinder.readFloat(parcel, readInt);
                    } else if (c == 4) {
                        tilt = ViewFinder.readFloat(parcel, readInt);
                    } else if (c != 5) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        bearing = ViewFinder.readFloat(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2 to 5.
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            case 4: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // The four corners come from ids 2 to 5 and the bounds from id 6. Each is read
                // through the LatLng or LatLngBounds creator, and any that is absent reaches the
                // VisibleRegion constructor as null.
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        nearLeft = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 3) {
                        nearRight = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 4) {
                        farLeft = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c == 5) {
                        farRight = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 6) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        latLngBounds = (LatLngBounds) ViewFinder.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The argument order matches the id order 2 to 6.
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
            }
            case 5: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // radius is a primitive double, so a missing field 3 gives 0.0. center and
                // strokePattern stay null when their fields are absent.
                double radius = 0.0d;
                LatLng center = null;
                ArrayList strokePattern = null;
                float strokeWidth = 0.0f;
                int strokeColor = 0;
                int fillColor = 0;
                float zIndex = 0.0f;
                boolean visible = false;
                boolean clickable = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            center = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                            continue;
                        case 3:
                            // The double is read straight from the parcel after
                            // ViewFinder.checkFieldSize receives the header and 8, the byte width
                            // of readDouble, so the check runs before the eight bytes are
                            // consumed.
                            ViewFinder.checkFieldSize(parcel, readInt, 8);
                            radius = parcel.readDouble();
                            continue;
                        case 4:
                            strokeWidth = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 5:
                            strokeColor = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 6:
                            fillColor = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 7:
                            zIndex = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 8:
                            visible = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 9:
                            clickable = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 10:
                            // The stroke pattern is a typed list read through PatternItem.CREATOR,
                            // whose layout is the type 10 branch only if that creator is this
                            // class.
                            strokePattern = ViewFinder.createTypedList(parcel, readInt, PatternItem.CREATOR);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Fields arrive in id order 2 to 10, and the constructor takes them in the same
                // order: center first, radius second, strokePattern last.
                return new PolygonOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, strokePattern);
            }
            case 6: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // southwest is id 2 and northeast is id 3; a missing corner stays null and is
                // passed on as null.
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        southwest = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        northeast = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The constructor takes the two corners in id order.
                return new LatLngBounds(southwest, northeast);
            }
            case 7: {
                int end = ViewFinder.validateObjectHeader(parcel);
                double latitude = 0.0d;
                double longitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        // Both coordinates use the same eight-byte size check followed by a raw
                        // readDouble. A missing coordinate stays 0.0, so a parcel with only field
                        // 2 yields (latitude, 0.0).
                        ViewFinder.checkFieldSize(parcel, readInt, 8);
                        latitude = parcel.readDouble();
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        ViewFinder.checkFieldSize(parcel, readInt, 8);
                        longitude = parcel.readDouble();
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The result is built even when neither id 2 nor id 3 appeared, giving (0.0, 0.0).
                return new LatLng(latitude, longitude);
            }
            case 8: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // Only field 2 is read, and key stays null when the parcel carries no field 2.
                String key = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        key = ViewFinder.createString(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new StyleKey(key);
            }
            case 9: {
                int end = ViewFinder.validateObjectHeader(parcel);
                LatLng position = null;
                String title = null;
                String snippet = null;
                // The binder in field 5 is read as a raw IBinder through ViewFinder.readBinder,
                // not through a creator.
                IBinder iBinder = null;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                float rotation = 0.0f;
                // Non-zero defaults: infoWindowAnchorU is 0.5 and alpha is 1.0 when fields 12 and
                // 14 are absent. Every other float starts at 0 and every boolean at false,
                // including visible.
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                float alpha = 1.0f;
                float zIndex = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            position = (LatLng) ViewFinder.createParcelable(parcel, readInt, LatLng.CREATOR);
                            continue;
                        case 3:
                            title = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 4:
                            snippet = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 5:
                            iBinder = ViewFinder.readBinder(parcel, readInt);
                            continue;
                        case 6:
                            anchorU = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 7:
                            anchorV = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 8:
                            draggable = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 9:
                            visible = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 10:
                            flat = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 11:
                            rotation = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 12:
                            infoWindowAnchorU = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 13:
                            infoWindowAnchorV = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 14:
                            alpha = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 15:
                            zIndex = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2 to 15 in order.
                return new MarkerOptions(position, title, snippet, iBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
            }
            case 10: {
                int end = ViewFinder.validateObjectHeader(parcel);
                int itemType = 0;
                // length is a boxed Float, so a missing field 3 leaves it null rather than 0;
                // itemType defaults to 0.
                Float length = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        itemType = ViewFinder.readInt(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        // ViewFinder.readFloatObject yields a Float that is assigned as is.
                        length = ViewFinder.readFloatObject(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Type and length go to the constructor in id order.
                return new PatternItem(itemType, length);
            }
            case 11: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // holes starts as an empty list and is filled in place, so the constructor always
                // gets a list for it. points and strokePattern stay null when their fields are
                // absent.
                ArrayList holes = new ArrayList();
                ArrayList points = null;
                ArrayList strokePattern = null;
                float strokeWidth = 0.0f;
                int strokeColor = 0;
                int fillColor = 0;
                float zIndex = 0.0f;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int strokeJointType = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            points = ViewFinder.createTypedList(parcel, readInt, LatLng.CREATOR);
                            continue;
                        case 3: {
                            // Parcel.readList takes a class loader to resolve element classes, and
                            // this class's own loader is supplied.
                            ClassLoader classLoader = TypedCreator.class.getClassLoader();
                            int size = ViewFinder.readSize(parcel, readInt);
                            // The position right after ViewFinder.readSize is kept as the start of
                            // this field's payload, so the jump below can be measured from it.
                            int dataPosition = parcel.dataPosition();
                            // A zero payload size means nothing to read: holes keeps its current
                            // contents and the position is left where it is.
                            if (size == 0) {
                                continue;
                            }
                            // Parcel.readList adds the elements it reads to holes, so a repeated
                            // field 3 accumulates entries across occurrences instead of replacing
                            // them.
                            parcel.readList(holes, classLoader);
                            // Jumping to the start plus size leaves the parcel just past this
                            // field, however much readList consumed. For example, a size of 40
                            // starting at 100 resumes at 140 for the next header.
                            parcel.setDataPosition(dataPosition + size);
                            continue;
                        }
                        case 4:
                            strokeWidth = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 5:
                            strokeColor = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 6:
                            fillColor = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 7:
                            zIndex = ViewFinder.readFloat(parcel, readInt);
                            continue;
                        case 8:
                            visible = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 9:
                            geodesic = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 10:
                            clickable = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 11:
                            strokeJointType = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 12:
                            // strokePattern uses id 12 in this branch, compared with id 10 in the
                            // type 5 branch.
                            strokePattern = ViewFinder.createTypedList(parcel, readInt, PatternItem.CREATOR);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // points is the first argument even though holes is the list filled in place, and
                // strokeJointType and strokePattern follow the flags in id order.
                return new PolylineOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern);
            }
            case 12: {
                int end = ViewFinder.validateObjectHeader(parcel);
                CameraPosition cameraPosition = null;
                Float minZoom = null;
                Float maxZoom = null;
                LatLngBounds latLngBounds = null;
                Integer backgroundColor = null;
                String mapId = null;
                // Each byte option below starts at -1 and keeps it when its field is absent.
                // mapType instead defaults to 0, and the boxed values and mapId to null.
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                int mapType = 0;
                byte zoomControls = -1;
                byte compassEnabled = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientEnabled = -1;
                byte scrollDuringRotateOrZoom = -1;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            zOrderOnTop = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 3:
                            useViewLifecycle = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 4:
                            mapType = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 5:
                            cameraPosition = (CameraPosition) ViewFinder.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                            continue;
                        case 6:
                            zoomControls = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 7:
                            compassEnabled = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 8:
                            scrollGestures = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 9:
                            zoomGestures = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 10:
                            tiltGestures = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 11:
                            rotateGestures = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 12:
                            liteMode = ViewFinder.readByte(parcel, readInt);
                            continue;
                        // Id 13 has no case in this branch, so a field 13 goes through
                        // skipUnknownField; the next handled id after 12 is 14.
                        case 14:
                            mapToolbar = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 15:
                            ambientEnabled = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 16:
                            // minZoom and maxZoom are boxed Floats that stay null when ids 16 and
                            // 17 are missing.
                            minZoom = ViewFinder.readFloatObject(parcel, readInt);
                            continue;
                        case 17:
                            maxZoom = ViewFinder.readFloatObject(parcel, readInt);
                            continue;
                        case 18:
                            latLngBounds = (LatLngBounds) ViewFinder.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            continue;
                        case 19:
                            scrollDuringRotateOrZoom = ViewFinder.readByte(parcel, readInt);
                            continue;
                        case 20: {
                            // Field 20 is an optional int. A zero payload size sets
                            // backgroundColor to null; otherwise ViewFinder.checkSize is given the
                            // size and 4 before four bytes are read and boxed.
                            int size = ViewFinder.readSize(parcel, readInt);
                            if (size == 0) {
                                backgroundColor = null;
                                continue;
                            }
                            ViewFinder.checkSize(parcel, size, 4);
                            backgroundColor = parcel.readInt();
                            continue;
                        }
                        case 21:
                            mapId = ViewFinder.createString(parcel, readInt);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow ascending field id, 2 through 21 without 13, which is the order
                // to keep when a field is added.
                return new GoogleMapOptions(zOrderOnTop, useViewLifecycle, mapType, cameraPosition, zoomControls, compassEnabled, scrollGestures, zoomGestures, tiltGestures, rotateGestures, liteMode, mapToolbar, ambientEnabled, minZoom, maxZoom, latLngBounds, scrollDuringRotateOrZoom, backgroundColor, mapId);
            }
            case 13: {
                int end = ViewFinder.validateObjectHeader(parcel);
                long createdAt = 0L;
                long timeout = 0L;
                long timeToLive = 0L;
                String id = null;
                String source = null;
                LocationFix locationFix = null;
                String trigger = null;
                // The three Attachment fields, ids 8, 10 and 12, are each read through
                // Attachment.CREATOR and stay null when absent. The longs default to 0 and active
                // to false.
                Attachment timeoutAttachment = null;
                Attachment triggeredAttachment = null;
                Attachment expiredAttachment = null;
                boolean active = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            id = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 3:
                            source = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 4:
                            // The nested fix is read through LocationFix.CREATOR and stays null
                            // when id 4 is absent.
                            locationFix = (LocationFix) ViewFinder.createParcelable(parcel, readInt, LocationFix.CREATOR);
                            continue;
                        case 5:
                            createdAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 6:
                            active = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 7:
                            trigger = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 8:
                            timeoutAttachment = (Attachment) ViewFinder.createParcelable(parcel, readInt, Attachment.CREATOR);
                            continue;
                        case 9:
                            timeout = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 10:
                            triggeredAttachment = (Attachment) ViewFinder.createParcelable(parcel, readInt, Attachment.CREATOR);
                            continue;
                        case 11:
                            timeToLive = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 12:
                            expiredAttachment = (Attachment) ViewFinder.createParcelable(parcel, readInt, Attachment.CREATOR);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Constructor arguments follow ids 2 through 12 in order.
                return new Event(id, source, locationFix, createdAt, active, trigger, timeoutAttachment, timeout, triggeredAttachment, timeToLive, expiredAttachment);
            }
            case 14: {
                int end = ViewFinder.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        // Field 2 is read as a Bundle through ViewFinder.createBundle; when it is
                        // absent, the Extras wraps null.
                        bundle = ViewFinder.createBundle(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new Extras(bundle);
            }
            case 15: {
                // Reads the layout that writeAttachment emits: name as id 2, extras as id 3,
                // source as id 4 and timestamp as id 5. timestamp defaults to 0 and the rest to
                // null.
                int end = ViewFinder.validateObjectHeader(parcel);
                String name = null;
                Extras extras = null;
                String source = null;
                long timestamp = 0L;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        name = ViewFinder.createString(parcel, readInt);
                    } else if (c == 3) {
                        // The nested extras are read through Extras.CREATOR; an absent id 3 leaves
                        // extras null.
                        extras = (Extras) ViewFinder.createParcelable(parcel, readInt, Extras.CREATOR);
                    } else if (c == 4) {
                        source = ViewFinder.createString(parcel, readInt);
                    } else if (c != 5) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        timestamp = ViewFinder.readLong(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The constructor takes the four values in id order, the same order
                // writeAttachment writes them.
                return new Attachment(name, extras, source, timestamp);
            }
            case 16: {
                int end = ViewFinder.validateObjectHeader(parcel);
                int versionCode = 0;
                long timestamp = 0L;
                String name = null;
                String stringValue = null;
                String source = null;
                // The three boxed values default to null, so an omitted field can be told apart
                // from zero. writeLocationFix leaves ids 4 and 8 out when they are null, and this
                // default is what the reader then keeps.
                Float floatValue = null;
                Long longValue = null;
                Double doubleValue = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            versionCode = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 2:
                            name = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 3:
                            timestamp = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 4: {
                            // Ids 4 and 8 mirror the hand-built headers in writeLocationFix: a
                            // payload size of 0 gives null, and any other size is checked against
                            // 8 before the eight bytes are read and boxed.
                            int size = ViewFinder.readSize(parcel, readInt);
                            if (size == 0) {
                                longValue = null;
                                continue;
                            }
                            ViewFinder.checkSize(parcel, size, 8);
                            longValue = Long.valueOf(parcel.readLong());
                            continue;
                        }
                        case 5:
                            // Field 5 is an optional float read with ViewFinder.readFloatObject,
                            // the helper used for the other optional floats in this class.
                            floatValue = ViewFinder.readFloatObject(parcel, readInt);
                            continue;
                        case 6:
                            stringValue = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 7:
                            source = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 8: {
                            int size = ViewFinder.readSize(parcel, readInt);
                            if (size == 0) {
                                doubleValue = null;
                                continue;
                            }
                            ViewFinder.checkSize(parcel, size, 8);
                            doubleValue = Double.valueOf(parcel.readDouble());
                            continue;
                        }
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments are in field id order 1 to 8: versionCode, name, timestamp, then the
                // long, float, two strings and double.
                return new LocationFix(versionCode, name, timestamp, longValue, floatValue, stringValue, source, doubleValue);
            }
            case 17: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // region and locale start as empty strings rather than null, and enabled and
                // visible start as true. The other booleans start false, the strings null and the
                // numbers 0, except versionCode.
                String region = "";
                String locale = "";
                // -2147483648L is Integer.MIN_VALUE widened to long, and it stays in place when
                // field 11 is absent.
                long versionCode = -2147483648L;
                long createdAt = 0L;
                long updatedAt = 0L;
                long installedAt = 0L;
                long syncedAt = 0L;
                long expiresAt = 0L;
                long revision = 0L;
                String id = null;
                String version = null;
                String token = null;
                String source = null;
                String checksum = null;
                String issuer = null;
                String groupId = null;
                Boolean consent = null;
                ArrayList tags = null;
                String ownerId = null;
                String serial = null;
                boolean enabled = true;
                boolean hidden = false;
                int status = 0;
                boolean visible = true;
                boolean archived = false;
                boolean shared = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            id = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 3:
                            version = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 4:
                            token = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 5:
                            source = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 6:
                            createdAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 7:
                            updatedAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 8:
                            checksum = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 9:
                            enabled = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 10:
                            hidden = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 11:
                            versionCode = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 12:
                            issuer = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 13:
                            installedAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 14:
                            syncedAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 15:
                            status = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 16:
                            visible = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        // Ids 17 and 20 have no case in this branch and are skipped like any
                        // unlisted id.
                        case 18:
                            archived = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 19:
                            groupId = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 21: {
                            // Optional Boolean: a payload size of 0 gives null. Otherwise, after a
                            // four-byte size check, any nonzero int becomes TRUE, so a stored 1 or
                            // 2 reads as TRUE and 0 as FALSE.
                            int size = ViewFinder.readSize(parcel, readInt);
                            if (size == 0) {
                                consent = null;
                                continue;
                            }
                            ViewFinder.checkSize(parcel, size, 4);
                            consent = Boolean.valueOf(parcel.readInt() != 0);
                            continue;
                        }
                        case 22:
                            expiresAt = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 23:
                            // tags is read with ViewFinder.createStringList as a list of strings,
                            // not as a typed parcelable list.
                            tags = ViewFinder.createStringList(parcel, readInt);
                            continue;
                        case 24:
                            ownerId = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 25:
                            region = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 26:
                            locale = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 27:
                            serial = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 28:
                            shared = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 29:
                            revision = ViewFinder.readLong(parcel, readInt);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Constructor arguments follow ascending field id, 2 through 29 without 17 and 20;
                // keep that order when adding a field.
                return new WalletPass(id, version, token, source, createdAt, updatedAt, checksum, enabled, hidden, versionCode, issuer, installedAt, syncedAt, status, visible, archived, groupId, consent, expiresAt, tags, ownerId, region, locale, serial, shared, revision);
            }
            case 18: {
                int end = ViewFinder.validateObjectHeader(parcel);
                int versionCode = 0;
                int resultCode = 0;
                // intent is read through Intent.CREATOR and stays null when field 3 is absent,
                // while versionCode and resultCode default to 0.
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        versionCode = ViewFinder.readInt(parcel, readInt);
                    } else if (c == 2) {
                        resultCode = ViewFinder.readInt(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        intent = (Intent) ViewFinder.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2, 3.
                return new ActivityResult(versionCode, resultCode, intent);
            }
            case 19: {
                int end = ViewFinder.validateObjectHeader(parcel);
                String name = null;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Field 1 is the string list and field 2 the name, but the constructor takes
                    // name first, so the argument order is the reverse of the id order.
                    if (c == 1) {
                        items = ViewFinder.createStringList(parcel, readInt);
                    } else if (c != 2) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        name = ViewFinder.createString(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new BatchRequest(name, items);
            }
            case 20: {
                int end = ViewFinder.validateObjectHeader(parcel);
                int versionCode = 0;
                AccountRequest accountRequest = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        versionCode = ViewFinder.readInt(parcel, readInt);
                    } else if (c != 2) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        // The nested request is read through AccountRequest.CREATOR and stays null
                        // when id 2 is absent.
                        accountRequest = (AccountRequest) ViewFinder.createParcelable(parcel, readInt, AccountRequest.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new RequestHolder(versionCode, accountRequest);
            }
            case 21: {
                int end = ViewFinder.validateObjectHeader(parcel);
                int versionCode = 0;
                ConnectionState connectionState = null;
                PendingAction pendingAction = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Field 2 is the PendingAction and field 3 the ConnectionState; the
                    // constructor takes them in that id order after versionCode.
                    if (c == 1) {
                        versionCode = ViewFinder.readInt(parcel, readInt);
                    } else if (c == 2) {
                        pendingAction = (PendingAction) ViewFinder.createParcelable(parcel, readInt, PendingAction.CREATOR);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        connectionState = (ConnectionState) ViewFinder.createParcelable(parcel, readInt, ConnectionState.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new ServiceResponse(versionCode, pendingAction, connectionState);
            }
            case 22: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // The six list fields start as empty ArrayLists, so a list whose field is missing
                // reaches the constructor empty. A present field replaces the list with whatever
                // createTypedList returns.
                ArrayList locationHints = new ArrayList();
                ArrayList locations = new ArrayList();
                ArrayList categories = new ArrayList();
                ArrayList notes = new ArrayList();
                ArrayList tags = new ArrayList();
                ArrayList moreNotes = new ArrayList();
                String id = null;
                String classId = null;
                String name = null;
                String issuerName = null;
                String barcodeText = null;
                String barcodeType = null;
                String barcodeValue = null;
                String barcodeLabel = null;
                TimeRange timeRange = null;
                String infoTitle = null;
                String infoBody = null;
                // state defaults to 0 and infoVisible to false, and the eight strings, the time
                // range and the two info strings start null.
                int state = 0;
                boolean infoVisible = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            id = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 3:
                            classId = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 4:
                            name = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 5:
                            issuerName = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 6:
                            barcodeText = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 7:
                            barcodeType = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 8:
                            barcodeValue = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 9:
                            barcodeLabel = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 10:
                            state = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 11:
                            locationHints = ViewFinder.createTypedList(parcel, readInt, LocationHint.CREATOR);
                            continue;
                        case 12:
                            timeRange = (TimeRange) ViewFinder.createParcelable(parcel, readInt, TimeRange.CREATOR);
                            continue;
                        case 13:
                            locations = ViewFinder.createTypedList(parcel, readInt, LatLng.CREATOR);
                            continue;
                        case 14:
                            infoTitle = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 15:
                            infoBody = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 16:
                            categories = ViewFinder.createTypedList(parcel, readInt, Category.CREATOR);
                            continue;
                        case 17:
                            infoVisible = ViewFinder.readBoolean(parcel, readInt);
                            continue;
                        case 18:
                            // Ids 18 and 20 are both read through Note.CREATOR but into separate
                            // lists, notes and moreNotes, which stay distinct in the constructor.
                            notes = ViewFinder.createTypedList(parcel, readInt, Note.CREATOR);
                            continue;
                        case 19:
                            tags = ViewFinder.createTypedList(parcel, readInt, Tag.CREATOR);
                            continue;
                        case 20:
                            moreNotes = ViewFinder.createTypedList(parcel, readInt, Note.CREATOR);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow field ids 2 through 20 in order, with the typed lists placed at
                // their id positions among the strings.
                return new CommonWalletObject(id, classId, name, issuerName, barcodeText, barcodeType, barcodeValue, barcodeLabel, state, locationHints, timeRange, locations, infoTitle, infoBody, categories, infoVisible, notes, tags, moreNotes);
            }
            case 23: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // Two optional strings from ids 2 and 3, both null when absent.
                String label = null;
                String value = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        label = ViewFinder.createString(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        value = ViewFinder.createString(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new Label(label, value);
            }
            case 24: {
                int end = ViewFinder.validateObjectHeader(parcel);
                String label = null;
                String value = null;
                // labels defaults to an empty list, so a Category without field 4 gets an empty
                // list rather than null.
                ArrayList labels = new ArrayList();
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        label = ViewFinder.createString(parcel, readInt);
                    } else if (c == 3) {
                        value = ViewFinder.createString(parcel, readInt);
                    } else if (c != 4) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        labels = ViewFinder.createTypedList(parcel, readInt, Label.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // The constructor takes label, value and labels in id order.
                return new Category(label, value, labels);
            }
            case 25: {
                int end = ViewFinder.validateObjectHeader(parcel);
                double amount = 0.0d;
                String currencyCode = null;
                // displayType defaults to -1 instead of 0, so an absent field 7 does not read as
                // 0. amountType, amount and amountMicros default to 0.
                int displayType = -1;
                String displayText = null;
                int amountType = 0;
                long amountMicros = 0L;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            amountType = ViewFinder.readInt(parcel, readInt);
                            continue;
                        case 3:
                            currencyCode = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 4:
                            // The amount double gets the same eight-byte size check as the other
                            // raw double reads before readDouble consumes it.
                            ViewFinder.checkFieldSize(parcel, readInt, 8);
                            amount = parcel.readDouble();
                            continue;
                        case 5:
                            displayText = ViewFinder.createString(parcel, readInt);
                            continue;
                        case 6:
                            amountMicros = ViewFinder.readLong(parcel, readInt);
                            continue;
                        case 7:
                            displayType = ViewFinder.readInt(parcel, readInt);
                            continue;
                        default:
                            ViewFinder.skipUnknownField(parcel, readInt);
                            continue;
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 to 7 in order.
                return new TransactionAmount(amountType, currencyCode, amount, displayText, amountMicros, displayType);
            }
            case 26: {
                int end = ViewFinder.validateObjectHeader(parcel);
                String description = null;
                TransactionAmount transactionAmount = null;
                TimeRange timeRange = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        description = ViewFinder.createString(parcel, readInt);
                    } else if (c == 3) {
                        transactionAmount = (TransactionAmount) ViewFinder.createParcelable(parcel, readInt, TransactionAmount.CREATOR);
                    } else if (c != 5) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        timeRange = (TimeRange) ViewFinder.createParcelable(parcel, readInt, TimeRange.CREATOR);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                // A missing amount or time range reaches the Discount constructor as null.
                return new Discount(description, transactionAmount, timeRange);
            }
            case 27: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // Same two-string layout as Label, type 23, but it builds Tag, a separate class in
                // its own creator slot.
                String label = null;
                String value = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        label = ViewFinder.createString(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        value = ViewFinder.createString(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new Tag(label, value);
            }
            case 28: {
                int end = ViewFinder.validateObjectHeader(parcel);
                // startTime is id 2 and endTime is id 3. Both default to 0, and the constructor
                // takes start first even though endTime is declared first here.
                long endTime = 0L;
                long startTime = 0L;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        startTime = ViewFinder.readLong(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        endTime = ViewFinder.readLong(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new TimeRange(startTime, endTime);
            }
            default: {
                // Reached for type 29 and for any value outside 0 to 28. It reads two optional
                // strings from ids 2 and 3 into a Note.
                int end = ViewFinder.validateObjectHeader(parcel);
                String header = null;
                String body = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 2) {
                        header = ViewFinder.createString(parcel, readInt);
                    } else if (c != 3) {
                        ViewFinder.skipUnknownField(parcel, readInt);
                    } else {
                        body = ViewFinder.createString(parcel, readInt);
                    }
                }
                ViewFinder.ensureAtEnd(parcel, end);
                return new Note(header, body);
            }
        }
    }

    /**
     * Allocates an array of length i of the class that createFromParcel builds for the same type.
     * The default branch again returns a Note array for any value outside 0 to 28. A negative i
     * makes the array creation throw NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each case value here must name the same class as the branch with that value in
        // createFromParcel, or arrays filled with created objects would fail with
        // ArrayStoreException.
        switch (this.type) {
            case 0:
                return new LocationRequest[i];
            case 1:
                return new LocationResult[i];
            case 2:
                return new ActivityCallback[i];
            case 3:
                return new CameraPosition[i];
            case 4:
                return new VisibleRegion[i];
            case 5:
                return new PolygonOptions[i];
            case 6:
                return new LatLngBounds[i];
            case 7:
                return new LatLng[i];
            case 8:
                return new StyleKey[i];
            case 9:
                return new MarkerOptions[i];
            case 10:
                return new PatternItem[i];
            case 11:
                return new PolylineOptions[i];
            case 12:
                return new GoogleMapOptions[i];
            case 13:
                return new Event[i];
            case 14:
                return new Extras[i];
            case 15:
                return new Attachment[i];
            case 16:
                return new LocationFix[i];
            case 17:
                return new WalletPass[i];
            case 18:
                return new ActivityResult[i];
            case 19:
                return new BatchRequest[i];
            case 20:
                return new RequestHolder[i];
            case 21:
                return new ServiceResponse[i];
            case 22:
                return new CommonWalletObject[i];
            case 23:
                return new Label[i];
            case 24:
                return new Category[i];
            case 25:
                return new TransactionAmount[i];
            case 26:
                return new Discount[i];
            case 27:
                return new Tag[i];
            case 28:
                return new TimeRange[i];
            default:
                return new Note[i];
        }
    }
}
