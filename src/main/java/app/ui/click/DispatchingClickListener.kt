/*
 * Routes a View click to one of twelve branches chosen by the integer kind, each casting the
 * untyped target and payload to its own types. Several kinds hand work to screens or view models:
 * item clicks, consent updates, order and help navigation, and a reminder toggle. Kind 2 opens the
 * app's system settings page, kind 7 builds and shows a loyalty card info dialog, kind 9 creates
 * and shares a coupon short link, and kind 10 shows a checkout address confirmation popup. Any
 * kind outside 0 to 10 treats the target as a Snackbar and runs the payload listener before
 * dismissing it. Whoever creates the listener must pair each kind with matching target and payload
 * types, because a mismatch only shows up as a ClassCastException on click.
 */
package app.ui.click

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.actions.ShareLinkAction
import links.ShortLink
import app.address.PopupActions
import app.binding.LoyaltyCardViewBinding
import app.binding.EvriLioBinding
import app.callbacks.DialogDismissClickListener
import app.checkout2.ConfirmPopupBuilder
import app.contactus.TaskListener
import pricing.PriceFormatter
import app.help.HelpCategory
import app.help.HelpIssueType
import app.links.LinkBuilderInit
import app.list.ListItem
import app.navigation.OrderNavigation
import app.orders.OrderListAdapter
import app.permission.PermissionFragment
import app.privacy.EvriLioDialog
import app.tasks.FailureListener
import app.text.TextFormatting
import app.userreferral.VoucherAdapter
import app.util.ViewUtils
import app.binding.LoyaltyCardInfoDialogBinding

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserReferralCoupon

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import dynamiclinks.FirebaseDynamicLinks

/** One click listener shared by several screens; [kind] selects the action. */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : android.view.View.OnClickListener {
    /**
     * The casts run on every click rather than at construction, so a wrong target or payload for
     * the kind fails here.
     */
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val moduleView = target as SoldOutStateModuleView
                val item = payload as Item
                // With no onItemClick callback set, the click does nothing.
                moduleView.onItemClick?.invoke(item)
            }
            1 -> {
                val dialog = target as EvriLioDialog
                val binding = payload as EvriLioBinding
                // Sends the switch's checked state as it is at click time; kind 6 does the same
                // for the consent activity.
                dialog.viewModel.updateConsent(binding.consentSwitch.isChecked)
            }
            2 -> {
                val dialog = target as AlertDialog
                val fragment = payload as PermissionFragment
                // The permission dialog is closed first so it is not left open when the user
                // returns from settings.
                dialog.dismiss()
                // The "package:" URI makes settings open this app's details page; requireActivity
                // throws if the fragment is no longer attached.
                val uri = Uri.parse("package:" + fragment.requireActivity().packageName)
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                intent.addCategory("android.intent.category.DEFAULT")
                // Overwrites all existing flags with NEW_TASK alone, so settings starts in its own
                // task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
            }
            3 -> {
                val activity = target as ContactUsActivity
                val order = payload as Order
                activity.viewModel.selectedOrder = order
                activity.showOrder(order)
                // cancel() rather than dismiss() also fires any cancel listener set on the order
                // picker dialog.
                activity.dialog.cancel()
            }
            4 -> {
                val item = target as ListItem
                val activity = payload as ContactUsActivity
                // List items that are neither a category nor an issue type are ignored.
                if (item is HelpCategory) {
                    activity.onCategoryClick(item)
                } else if (item is HelpIssueType) {
                    activity.onIssueClick(item)
                }
            }
            5 -> {
                val adapter = target as OrderListAdapter
                val order = payload as Order
                val listener = adapter.listener
                val orderId = order.orderId
                val orderType = order.orderType
                // The adapter's listener must be an OrderListActivity, whose result launcher
                // receives the outcome of the opened order screen.
                val activity = listener as OrderListActivity
                OrderNavigation.openOrder(activity, orderId, orderType, activity.orderResultLauncher)
            }
            6 -> {
                val activity = target as TrackingConsentActivity
                val binding = payload as EvriLioBinding
                activity.viewModel.updateConsent(binding.consentSwitch.isChecked)
            }
            7 -> {
                val cardBinding = target as LoyaltyCardViewBinding
                val cardView = payload as LoyaltyCardView
                // The info dialog opens only while buttonOne is hidden; otherwise the click has no
                // effect.
                if (cardBinding.buttonOne.visibility != View.VISIBLE) {
                    // Inflating with cardView as parent but without attaching gives the root
                    // layout params that match the card's context.
                    val root = LayoutInflater.from(cardView.context)
                        .inflate(R.layout.loyalty_card_info_dialog, cardView, false)
                    // Look up every view of the dialog layout, reporting the first one missing
                    var missingId = R.id.ivClose
                    // missingId is set to each image view's id before its lookup, so a failed
                    // lookup leaves it pointing at that id.
                    val ivClose = ViewBindings.findChildViewById<View>(root, R.id.ivClose) as ImageView?
                    if (ivClose != null) {
                        missingId = R.id.ivSegment1
                        val ivSegment1 = ViewBindings.findChildViewById<View>(root, R.id.ivSegment1) as ImageView?
                        if (ivSegment1 != null) {
                            missingId = R.id.ivSegment2
                            val ivSegment2 = ViewBindings.findChildViewById<View>(root, R.id.ivSegment2) as ImageView?
                            if (ivSegment2 != null) {
                                missingId = R.id.ivSegment3
                                val ivSegment3 = ViewBindings.findChildViewById<View>(root, R.id.ivSegment3) as ImageView?
                                if (ivSegment3 != null) {
                                    // The root itself is used as the dialog content and appears
                                    // twice in the binding, once as root and once as a frame
                                    // field.
                                    val frame = root as FrameLayout
                                    // Text view ids are recorded after a failed lookup instead of
                                    // before, which ends in the same missingId.
                                    val tvSegment1 = ViewBindings.findChildViewById<View>(root, R.id.tvSegment1) as TextView?
                                    if (tvSegment1 != null) {
                                        val tvSegment2 = ViewBindings.findChildViewById<View>(root, R.id.tvSegment2) as TextView?
                                        if (tvSegment2 != null) {
                                            val tvSegment3 = ViewBindings.findChildViewById<View>(root, R.id.tvSegment3) as TextView?
                                            if (tvSegment3 != null) {
                                                val tvTitle = ViewBindings.findChildViewById<View>(root, R.id.tvTitle) as TextView?
                                                if (tvTitle != null) {
                                                    LoyaltyCardInfoDialogBinding(
                                                        frame, ivClose, ivSegment1, ivSegment2, ivSegment3,
                                                        frame, tvSegment1, tvSegment2, tvSegment3, tvTitle,
                                                    )
                                                    val context = cardView.context
                                                    val builder = AlertDialog.Builder(context)
                                                    builder.setView(frame)
                                                    val dialog = builder.create()
                                                    // A colour of 0 is fully transparent, so only the
                                                    // inflated layout's own background is visible around
                                                    // the content.
                                                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                                    // Touches outside do not close the dialog; ivClose
                                                    // is the intended way out.
                                                    dialog.setCanceledOnTouchOutside(false)
                                                    // Setting even a null listener marks the frame
                                                    // clickable, so taps on the dialog body are
                                                    // consumed.
                                                    frame.setOnClickListener(null)
                                                    val price = cardView.price
                                                    // Without a price, segment 1 keeps the text from the
                                                    // layout.
                                                    if (price != null) {
                                                        val segment1 = cardView.context
                                                            .getString(R.string.me_menu_tab_title_loyalty_card_info_segment1)
                                                        // The price is formatted first and passed as the
                                                        // single format argument for the segment 1 template.
                                                        TextFormatting.setFormattedText(
                                                            arrayOf<Any?>(PriceFormatter.formatPrice(price, 1)),
                                                            1,
                                                            segment1,
                                                            "format(format, *args)",
                                                            tvSegment1,
                                                        )
                                                    }
                                                    // Needed so the anchor produced below reacts to taps
                                                    // and opens the info URL.
                                                    tvSegment3.movementMethod = LinkMovementMethod.getInstance()
                                                    val segment3 = cardView.context
                                                        .getString(R.string.me_menu_tab_title_loyalty_card_info_segment3)
                                                    // The template's first two arguments become an
                                                    // opening anchor to infoUrl and its closing tag;
                                                    // with a template of "Tap %1$s here %2$s", the
                                                    // result is "Tap <a href='URL'> here </a>".
                                                    val s = String.format(
                                                        segment3,
                                                        *arrayOf<Any?>("<a href='" + cardView.infoUrl + "'>", "</a>"),
                                                    )
                                                    val spanned = ViewUtils.fromHtml(s)
                                                    tvSegment3.text = SpannableString(spanned)
                                                    // The close icon is given a
                                                    // DialogDismissClickListener built from this dialog.
                                                    ivClose.setOnClickListener(DialogDismissClickListener(dialog, 4))
                                                    dialog.show()
                                                    // Returning here skips the exception, which is
                                                    // reached only when some lookup above came back
                                                    // null.
                                                    return
                                                }
                                                missingId = R.id.tvTitle
                                            } else {
                                                missingId = R.id.tvSegment3
                                            }
                                        } else {
                                            missingId = R.id.tvSegment2
                                        }
                                    } else {
                                        missingId = R.id.tvSegment1
                                    }
                                }
                            }
                        }
                    }
                    // If tvSegment2 is absent, for example, the message carries the full resource
                    // name of tvSegment2.
                    throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(missingId)
                    )
                }
            }
            8 -> {
                val selector = target as DailyReminderSelectorView
                @Suppress("UNCHECKED_CAST")
                val onClick = payload as (Boolean) -> Unit
                // Flips the stored state, redraws and reports the new value, so a disabled
                // reminder renders and reports true.
                selector.reminderEnabled = !selector.reminderEnabled
                selector.render(selector.reminderEnabled)
                onClick(selector.reminderEnabled)
            }
            9 -> {
                val adapter = target as VoucherAdapter
                val coupon = payload as UserReferralCoupon
                val listener = adapter.itemClickCallback
                val couponCode = coupon.couponCode
                val activity = listener as InviteFriendsActivity
                // Build the short dynamic link for the coupon and share it on success
                val linkInit = LinkBuilderInit(couponCode, 4)
                val links = FirebaseDynamicLinks.getInstance()
                val builder = links.createDynamicLink()
                linkInit.invoke(builder)
                val task: Task<ShortLink> = builder.buildShortDynamicLink()
                val shareAction = ShareLinkAction(activity, 16, couponCode)
                // On success the ShortLink result goes to this listener, which holds the share
                // action for the activity and coupon code.
                val onSuccess = TaskListener(1, shareAction)
                val executor = TaskExecutors.MAIN_THREAD
                // Both listeners run on the main thread, so sharing and failure handling can touch
                // the UI.
                task.addOnSuccessListener(executor, onSuccess)
                task.addOnFailureListener(executor, FailureListener(10))
            }
            10 -> {
                val activity = target as Activity
                val addressText = payload as AddressEditText
                // The popup is anchored to the root view of the address field's binding, and its
                // positive button is set to CONFIRM.
                val popup = ConfirmPopupBuilder(activity)
                popup.setTitleRes(R.string.mnu_checkout_address_change_email_popup_title)
                popup.setDescriptionRes(R.string.mnu_checkout_address_change_email_popup_body)
                popup.setPositiveTextRes(R.string.mnu_checkout_address_change_email_popup_button)
                popup.positiveBtnAction = PopupActions.CONFIRM
                popup.setAnchorView(addressText.binding.root)
                popup.show()
            }
            else -> {
                // Every other kind, including negative ones, needs a Snackbar target and a click
                // listener as payload.
                val bar = target as Snackbar
                val listener = payload as android.view.View.OnClickListener
                // The wrapped listener runs before the bar is dismissed (the action of Snackbar.setAction).
                listener.onClick(view)
                bar.dismiss()
            }
        }
    }
}
