/*
 * Lists every event the trackers can record. Each constant is recorded by its name in lower case,
 * so renaming a constant changes the recorded name. Its prefix decides whether
 * EventTrackingManager sends it as a screen view or as a plain event. The companion also holds
 * three LiveData factories.
 */
package tracking

import androidx.lifecycle.MutableLiveData

/** Events sent to the trackers; [trackingName] is the name recorded. */
enum class AnalyticsEvent {
    ACTION_APE_INTEREST,
    ACTION_RESERVATION_INFO_LINK,
    ACTION_CANCEL_THIRDPARTY_PAYMENT,
    ACTION_CHECKOUT_RESERVE,
    ACTION_DISCOVER_CARD_DISMISSED,
    ACTION_EMAIL_POST_PURCHASE_ACCEPTED,
    ACTION_FILTER_PREVIEW_CLICKED,
    ACTION_HIDE_LOYALTY,
    ACTION_SEE_ALL_CLICKED,
    ACTION_SELECT_OTHER_PAYMENT_METHOD,
    ACTION_SEND_INVITE,
    ACTION_TRACKING_OPTIN,
    BRAZE_CORE_PURCHASE_RATED,
    BRAZE_CORE_PURCHASE_STARTED,
    CORE_AVAILABLE_PRODUCT_PRESENTED,
    CORE_EMAIL_OPTIN,
    CORE_PURCHASE_ERROR,
    CORE_PURCHASE_RATED,
    CORE_PURCHASE_STARTED,
    CORE_PUSH_OPTIN,
    CORE_UNAVAILABLE_PRODUCT_PRESENTED,
    DEBUG_PAYMENT_FAILED,
    OTHER_HELPCENTER_ACTION_CLICKED,
    OTHER_HELPCENTER_CONTACT_CLICKED,
    SCREEN_CELEBRATION,
    SCREEN_CHECKOUT_OVERVIEW_AND_PAY,
    SCREEN_DELIVERY,
    SCREEN_FAVORITES,
    SCREEN_FILTER,
    SCREEN_HOW_IT_WORKS,
    SCREEN_INVITE_POPUP,
    SCREEN_ITEM,
    SCREEN_LOGIN_CODE_ATTEMPT_ERROR,
    SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR,
    SCREEN_MENU,
    SCREEN_NEED_TO_KNOW,
    SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
    SCREEN_PHONE_NUMBER,
    SCREEN_RATE_ORDER,
    SCREEN_RESULTS,
    SCREEN_STORE_PREVIEW,
    SCREEN_THIRDPARTY_TERMS,
    TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
    TEMP_ACTION_DEMOGRAPHICS_QUESTION,
    TEMP_SCREEN_CELEBRATION_WITH_RECOMMENDATION;

    /**
     * ACTION_SEE_ALL_CLICKED is recorded as "action_see_all_clicked". By the prefix rule below,
     * TEMP_SCREEN_CELEBRATION_WITH_RECOMMENDATION is a screen, while
     * TEMP_ACTION_DEMOGRAPHICS_QUESTION is not.
     */
    val trackingName: String get() = name.lowercase()

    /** A screen event is recorded as a screen view as well. */
    val isScreen: Boolean get() = name.startsWith("SCREEN_") || name.startsWith("TEMP_SCREEN_")

    /**
     * Each initializer builds a new, empty MutableLiveData on every call. The declared type is ()
     * -> Any?, so callers cast the result themselves.
     */
    companion object {
        /** Initializers of the voucher detail screen's lazily created LiveData. */
        @JvmField
        val loadingInitializer: () -> Any? = { MutableLiveData<Boolean>() }

        @JvmField
        val voucherInitializer: () -> Any? = { MutableLiveData<Any?>() }

        @JvmField
        val messageInitializer: () -> Any? = { MutableLiveData<String?>() }
    }
}
