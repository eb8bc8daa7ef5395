/*
 * Holds unrelated top-level helpers: a code-to-name lookup for event types, weight modifiers,
 * view-model access through a fragment's activity, measuring under content constraints, path and
 * canvas calls, string building, composer group steps, conditional throws and SharedPreferences
 * reads. None keeps state of its own. The helpers that take a builder append to the caller's
 * StringBuilder and return its entire contents.
 */
package ui.layout

import app.db.orders.AccountState
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.platform.d2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.f1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.l1_2
import composition.CompositionHelpers
import geometry.Offset
import graphics.AndroidPath
import graphics.Canvas
import graphics.Path
import kotlin.jvm.internal.Intrinsics
import lambda.ComposableLambda
import material.ThemeValue
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import modifier.Modifier
import runtime.Composer
import runtime.EnumOrdinals
import runtime.ScopeUpdater
import sizing.constrain
import unit.Constraints
import viewmodel.CreationExtras

/**
 * Throws a ClassCastException without a message on every call, so it never returns.
 */
fun throwClassCastException(value: Any?) {
    throw ClassCastException()
}

/**
 * Codes 1 through 10 map to names; any other code, including 0, returns the four-letter string
 * "null", not a null reference.
 */
fun eventTypeName(type: Int): String = when (type) {
    1 -> "CollectionTimeChangedSingle"
    2 -> "CollectionTimesChanged"
    3 -> "ReservationChanged"
    4 -> "ReservationsChanged"
    5 -> "ActiveOrderBannerAndPopup"
    6 -> "VoucherBannerAndPopup"
    7 -> "Manufacturer"
    8 -> "ConfirmEmail"
    9 -> "FavoriteForSale"
    10 -> "ManufacturerNewItems"
    else -> "null"
}

fun Modifier.weightedFill(): Modifier {
    // The weight is fixed at 1.0
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    return this.then(WeightModifier(true))
}

/**
 * Builds the same WeightModifier(true) as weightedFill.
 */
fun Modifier.weightedFillAll(): Modifier {
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    return this.then(WeightModifier(true))
}

// Values of the event types used by eventTypeName
fun eventTypeValues(): IntArray {
    return EnumOrdinals.values(10)
}

fun <T : f1_2> createViewModel(factory: i1_2, modelClass: Class<T>, extras: CreationExtras): T {
    return factory.create(modelClass)
}

/**
 * Content constraints are computed before enforceIncomingConstraints runs, and the child is
 * measured with constraints.constrain applied to them. This layout takes the child's measured size
 * and places it at 0, 0.
 */
fun measureWithContentConstraints(
    modifier: ContentConstraintsModifier,
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    val contentConstraints = modifier.calculateContentConstraints(scope, measurable, constraints)
    modifier.enforceIncomingConstraints()
    val placeable = measurable.measure(constraints.constrain(contentConstraints))
    return scope.layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

fun addPathAtOrigin(target: AndroidPath, path: AndroidPath) {
    val offset = Offset.Zero
    if (path !is AndroidPath) {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
    target.internalPath.addPath(path.internalPath, offset.x, offset.y)
}

fun clipWithPath(canvas: Canvas, path: Path) {
    canvas.clipPath(path, 1)
}

fun addFour(first: Int, second: Int, third: Int, fourth: Int): Int {
    return first + second + third + fourth
}

/**
 * Reads one element per call and returns index + step as the caller's next position; for example,
 * index 4 and step 1 return 5.
 */
fun <T> readFromParcelInto(
    creator: Parcelable.Creator<T>,
    parcel: Parcel,
    list: ArrayList<T>,
    index: Int,
    step: Int,
): Int {
    list.add(creator.createFromParcel(parcel))
    return index + step
}

/**
 * Uses the hosting activity's factory, so requireActivity throws if the fragment is not attached;
 * a null factory throws, naming expression in the message.
 */
fun activityViewModelFactory(fragment: Fragment, expression: String): i1_2 {
    val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, expression)
    return defaultViewModelProviderFactory
}

/**
 * Same activity-level lookup and null check, for the view-model store.
 */
fun activityViewModelStore(fragment: Fragment, expression: String): l1_2 {
    val viewModelStore = fragment.requireActivity().viewModelStore
    Intrinsics.checkNotNullExpressionValue(viewModelStore, expression)
    return viewModelStore
}

fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * Null parts are appended as the text null: joinWithInt("id=", 5, null) returns "id=5null"; join,
 * joinThree and the builder variants below behave the same way.
 */
fun joinWithInt(prefix: String, value: Int, suffix: String?): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

fun join(first: String?, second: String?): String {
    return first + second
}

fun joinThree(first: String, second: String?, third: String?): String {
    return StringBuilder(first).append(second).append(third).toString()
}

/**
 * Mutates the caller's builder and returns all its text, not only the appended part.
 */
fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun builderWithInt(prefix: String, value: Int, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderWithThreeStrings(first: String, second: String?, third: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

fun builderWithFiveStrings(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

/**
 * The value is provided and the current group is ended; only then is checked verified, before
 * scopeComposer is wrapped.
 */
fun provideAndEndGroup(
    composer: Composer,
    local: d2_2,
    value: ThemeValue,
    checked: Composer,
    parameterName: String,
    scopeComposer: Composer,
): ScopeUpdater {
    CompositionHelpers.provide(composer, local, value)
    composer.endGroup()
    Intrinsics.checkNotNullParameter(checked, parameterName)
    return ScopeUpdater(scopeComposer)
}

fun doNothing() {}

/**
 * content is invoked before startGroup(key), so the new group opens only after content has run.
 */
fun invokeAndStartGroup(argument: Int, content: ComposableLambda, scope: ScopeUpdater, composer: Composer, key: Int) {
    content.invoke(scope, composer, argument)
    composer.startGroup(key)
}

/**
 * A null value returns normally; any other value throws ClassCastException.
 */
fun throwIfLifecycleValuePresent(value: j0_2?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun throwIfNotNull(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * The stored flag is returned when present; otherwise the current user's isBusiness is the
 * default.
 */
fun getBooleanOrBusiness(state: AccountState, preferences: SharedPreferences, key: String?): Boolean {
    return preferences.getBoolean(key, state.currentUser().isBusiness)
}

/**
 * The key is prefix and key concatenated, with null parts becoming the text null, so prefix "a_"
 * and key null read "a_null".
 */
fun getPrefixedBoolean(prefix: String?, key: String?, preferences: SharedPreferences, defaultValue: Boolean): Boolean {
    return preferences.getBoolean(prefix + key, defaultValue)
}

fun noOp() {}
