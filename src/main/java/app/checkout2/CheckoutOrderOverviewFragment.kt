/*
 * Builds the checkout order-overview screen and chooses how the user pays. onCreateView inflates
 * the layout, checks that each required child view exists, and stores the typed views in a binding
 * that every later method reads. onViewCreated fills in the item, price, address, contact and
 * delivery text from the activity-scoped EmbeddedCheckoutViewModel and the optional "userAddress"
 * argument. For payment, a saved recurring method is tried first, then a saved stored method;
 * otherwise an Adyen Google Pay availability check reports its result to an ActionConsumer. The
 * edit and back buttons return to the parent dialog's parcel step, and the buy buttons dismiss
 * that dialog and pass the payment on to an EmbeddedCheckoutFragment.
 */
package app.checkout2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.customview.PreferredBuyButton
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress

import tracking.AnalyticsEvent
import app.binding.CheckoutOrderOverviewBinding
import app.callbacks.ActionConsumer
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.GooglePayAvailabilityCallback
import app.checkout.LayoutCallback
import extensions.setOnClick
import app.googlepay.ComponentFactory
import wm.CollectionUtils
import androidx.viewbinding.ViewBindings.findChildViewById
import app.binding.GooglePayButtonBinding

import java.util.HashSet
import java.util.Locale

import org.json.JSONObject

/**
 * The parent fragment must be both a CheckoutViewListener and a ManufactureDialog, because
 * requestBack and dismissAndConfirm cast to both and a failed cast throws ClassCastException.
 */
class CheckoutOrderOverviewFragment : Fragment() {

	/**
	 * Assigned in onCreateView, so onViewCreated and the helper methods must run after it; earlier
	 * access throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: CheckoutOrderOverviewBinding
	/**
	 * Scoped to the host activity, so other fragments of that activity that use activityViewModels
	 * get this same instance.
	 */
	val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
	/**
	 * Set only when the arguments carry a "userAddress" parcelable; otherwise it stays null.
	 */
	var userAddress: UserAddress? = null

	/**
	 * Pickup country ISO code of the store; it picks the address line format, the Italian state
	 * suffix and the fallback delivery text.
	 */
	var countryCode: String = ""

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false, so the inflated view is returned to the framework rather than
		// added to the container here.
		val view = inflater.inflate(R.layout.checkout_order_overview,container,false)

		// Every listed child must exist; the first missing one is reported by its resource name
		fun requireChild(id: Int): View = findChildViewById(view, id)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

		// Views that are only checked and not kept still make inflation fail fast if the layout
		// lacks them.
		requireChild(R.id.addressLabel)
		val adressEditBtn = requireChild(R.id.adressEditBtn) as TextView
		requireChild(R.id.bottomNavShadow)
		val btnBuy = requireChild(R.id.btnBuy) as Button
		val btnGooglePayBlack = GooglePayButtonBinding.bind(requireChild(R.id.btnGooglePayBlack))
		val btnPaymentOther = requireChild(R.id.btnPaymentOther) as Button
		val btnPrefBuy = requireChild(R.id.btnPrefBuy) as PreferredBuyButton
		requireChild(R.id.cardView)
		val city = requireChild(R.id.city) as TextView
		requireChild(R.id.deliveryBox)
		val deliveryDetails = requireChild(R.id.deliveryDetails) as TextView
		val descriptionInfo = requireChild(R.id.descriptionInfo) as TextView
		requireChild(R.id.emailIcon)
		val emailInfo = requireChild(R.id.emailInfo) as TextView
		val ibBack = requireChild(R.id.ibBack) as ImageButton
		val infoEditBtn = requireChild(R.id.infoEditBtn) as TextView
		requireChild(R.id.infoLabel)
		requireChild(R.id.itemsInfoBox)
		val llPaymentMethods = requireChild(R.id.llPaymentMethods) as LinearLayout
		val nameTv = requireChild(R.id.nameTv) as TextView
		val parcelTitle = requireChild(R.id.parcelTitle) as TextView
		requireChild(R.id.paymentIconList)
		val phoneIcon = requireChild(R.id.phoneIcon) as ImageView
		val phoneInfo = requireChild(R.id.phoneInfo) as TextView
		val priceLabel = requireChild(R.id.priceLabel) as TextView
		val quantityInfo = requireChild(R.id.quantityInfo) as TextView
		// The layout's root element must be a ConstraintLayout, or this cast throws.
		val root = view as ConstraintLayout
		requireChild(R.id.scrollView)
		val streetName = requireChild(R.id.streetName) as TextView
		val streetNameTwo = requireChild(R.id.streetNameTwo) as TextView
		val timeField = requireChild(R.id.timeField) as TextView
		requireChild(R.id.timeLabel)
		requireChild(R.id.title)
		requireChild(R.id.totalLabel)

		// Arguments are positional and must follow the binding constructor's parameter order.
		binding = CheckoutOrderOverviewBinding(
			root, adressEditBtn, btnBuy, btnGooglePayBlack, btnPaymentOther, btnPrefBuy,
			city, deliveryDetails, descriptionInfo, emailInfo, ibBack, infoEditBtn,
			llPaymentMethods, nameTv, parcelTitle, phoneIcon, phoneInfo, priceLabel,
			quantityInfo, streetName, streetNameTwo, timeField
		)

		return root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Each step of the chain must be non-null; the !! throws NullPointerException if the item,
		// store, location, address, country or code is missing.
		countryCode = viewModel.currentItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode!!

		arguments?.getParcelable<UserAddress>("userAddress")?.let {
				userAddress = it
		}

		binding.apply {
			priceLabel.text = viewModel.formatPrice(viewModel.quantity)
			quantityInfo.text = getString(R.string.mnu_checkout_overview_quantity_label)
				.format(viewModel.quantity)
			// A null estimated delivery is still passed to format and appears as text.
			timeField.text = getString(R.string.mnu_checkout_overview_time_info)
				.format(viewModel.currentItem()?.information?.manufacturerInformation?.estimatedDelivery)
			infoEditBtn.setOnClick {
				requestBack()
			}
			adressEditBtn.setOnClick {
				requestBack()
			}
			ibBack.setOnClick {
				requestBack()
			}
			btnBuy.setOnClick {
				dismissAndConfirm()
			}
			btnPaymentOther.setOnClick {
				dismissAndConfirm()
			}
			parcelTitle.text = viewModel.currentItem()?.information?.name
			descriptionInfo.visibility = View.GONE
			nameTv.text = userAddress?.name


			// For NL and BE, line one holds only the street name because the house number is
			// stored separately; other countries use address1.
			streetName.text = if (countryCode== "NL" || countryCode==  "BE"){
				userAddress?.streetName
			} else {
				userAddress?.address1
			}

			// Only Italy adds the state, with a leading space: postal code "00100", city "Roma"
			// and state "RM" give "00100 Roma RM, " followed by the country name in the device's
			// default locale.
			val state = if (countryCode == "IT") " " + userAddress?.state else ""

			val cityText = "${userAddress?.postalCode} ${userAddress?.city}$state, ${Locale("", countryCode).displayCountry}"

			city.text = cityText
			emailInfo.text = userAddress?.email

			// In NL and BE the house number and addition are joined without nulls, e.g. "12" and
			// "A" give "12 A"; both null give "", which hides the second line.
			val addressLineTwo = if (countryCode == "NL" || countryCode == "BE") {
				listOfNotNull(userAddress?.houseNumber, userAddress?.houseNumberAddition).joinToString(" ")
			} else {
				userAddress?.address2
			}
			if (!addressLineTwo.isNullOrEmpty()) {
				streetNameTwo.text = addressLineTwo
				streetNameTwo.visibility = View.VISIBLE
			} else {
				streetNameTwo.visibility = View.GONE
			}

			// Shown only when both the country code and the number exist; either one missing hides
			// the phone row below.
			val _phoneNumber = if (userAddress?.phone == null || userAddress?.phoneCountryCode == null) {
				null
			} else {
				"${userAddress?.phoneCountryCode} ${userAddress?.phone}"
			}

			// A known delivery method decides the text; the country fallback only applies when the
			// method is null or another value.
			deliveryDetails.text = when (viewModel.currentItem()?.store?.deliveryMethod) {
				DeliveryMethod.HOME -> getString(R.string.mnu_checkout_overview_delivery_details_home)
				DeliveryMethod.PICKUP -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
				DeliveryMethod.BOTH -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
				else -> {
					// Without a known delivery method the pickup country decides
					when (countryCode) {
						"NL" -> getString(R.string.mnu_checkout_overview_delivery_details_home)
						"DK" -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
						else -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
					}
				}
			}

			if (_phoneNumber != null) {
				// "%1s" pads to a minimum width of one, so "31 612345678" becomes "+31 612345678".
				phoneInfo.text = "+%1s".format(_phoneNumber)
			} else {
				phoneInfo.visibility = View.GONE
				phoneIcon.visibility = View.GONE
			}
		}

		viewModel.track(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY, null)

		// The recurring check comes first, so when both kinds exist the stored-method branch is
		// never taken.
		val isGooglePaySelected = viewModel.hasRecurringPaymentMethod()
		val isVaultPaySelected = viewModel.hasSavedPaymentMethod()

		when {
			isGooglePaySelected -> {
				setPayButtonVisible(true)
				setPaymentIconsVisible(false)

				// The first method is saved on viewModel.paymentMethods, and dismissAndConfirm
				// treats a non-null value there as a stored card.
				viewModel.recurringPaymentMethods()?.let { paymentMethods ->
					CollectionUtils.firstOrNull(paymentMethods)?.let { resultPaymentMethods ->
						viewModel.paymentMethods = resultPaymentMethods
						// The button label shows the recurring method's display value for its
						// payment type; paymentType must be non-null here.
						val b = getString(R.string.checkout_view_buy_button_pay_with_card_nr).format(
							resultPaymentMethods.recurringInfo?.getDisplayValue(resultPaymentMethods.paymentType!!)
						)
						showPayButton(b)
					}
				}
			}
			isVaultPaySelected -> {
				setPayButtonVisible(true)
				setPaymentIconsVisible(false)

				viewModel.savedPaymentMethods()?.let { paymentMethods ->
					CollectionUtils.firstOrNull(paymentMethods)?.let { resultPaymentMethods ->
						viewModel.paymentMethods = resultPaymentMethods
						val b = getString(R.string.mnu_checkout_overview_pay_btn_stored_card).format(resultPaymentMethods.displayValue)
						showPayButton(b)
					}
				}
			}
			else -> {
				// The consumer receives the Google Pay outcome; every early exit below reports
				// false to it.
				val cb = ActionConsumer(12, this@CheckoutOrderOverviewFragment)
				// Only a Google Pay entry with provider type "adyenPaymentMethod" counts; its
				// adyenPayload JSON is parsed into an Adyen PaymentMethod, and a null payload
				// throws.
				val paymentMethod = viewModel.availablePaymentMethods()?.find {
					it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
				}
				val adyenPaymentMethod: PaymentMethod? = paymentMethod?.let {
					PaymentMethod.SERIALIZER
						.deserialize(JSONObject(it.adyenPayload!!))
				}

				// Google Pay is attempted only on API level 23 and above.
				if (adyenPaymentMethod != null && Build.VERSION.SDK_INT > 22) {
					val amount = Amount().apply {
						currency = viewModel.priceFor(viewModel.quantity)?.total?.currency ?: ""
						value = viewModel.priceFor(viewModel.quantity)?.total?.minorUnits ?: 0
					}
					// A missing currency or a zero minor-unit total shows a generic error instead
					// of starting the check.
					if (amount.currency == "" || amount.value == 0) {
						Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
						cb.accept(false)
					} else {
						val conf = ComponentFactory(
							requireActivity(),
							this@CheckoutOrderOverviewFragment
						).createConfiguration(amount, true)

						// The availability result arrives asynchronously in this callback, which
						// is given the same consumer as the early exits.
						val availability = GooglePayAvailabilityCallback(this@CheckoutOrderOverviewFragment, paymentMethod, cb, 1)
						GooglePayComponent.PROVIDER.isAvailable(
							requireActivity().application,
							adyenPaymentMethod,
							conf,
							availability
						)
					}
				} else {
					cb.accept(false)
				}
			}
		}

	}

	/**
	 * Used by both stored-method branches; the label replaces the layout's default text.
	 */
	fun showPayButton(txt: String) {
		binding.btnBuy.apply {
			visibility = View.VISIBLE
			text = txt
		}
	}

	/**
	 * Rebuilds the icon row on every call. Each FAKE_DOOR method adds its own view from its first
	 * small icon URL. Other methods are collapsed by icon resource through a HashSet, so two
	 * methods that share an icon show it once, in no set order and after the fake-door icons.
	 */
	fun setPaymentIconsVisible(isVisible: Boolean) {
		binding.llPaymentMethods.visibility = if (isVisible) View.VISIBLE else View.GONE

		if (isVisible) {
			val unknownPaymentMethods = viewModel.availablePaymentMethods()

			binding.llPaymentMethods.removeAllViews()
			binding.llPaymentMethods.visibility = View.VISIBLE
			val paymentIcons = HashSet<Int>()
			unknownPaymentMethods?.forEach { pm ->
				if (pm.paymentType == PaymentType.FAKE_DOOR) {
					binding.llPaymentMethods.addView(
						PaymentOptionIconView(
							requireActivity(),
							pm.icons?.smallIcons?.get(0)?.url
						)
					)
				} else {
					// paymentType must be non-null for every method that is not FAKE_DOOR.
					paymentIcons.add(pm.paymentType!!.iconResId)
				}
			}
			for (paymentIcon in paymentIcons) {
				binding.llPaymentMethods.addView(
					PaymentOptionIconView(
						requireActivity(),
						paymentIcon
					)
				)
			}
			// With more than three icons, a global layout listener is registered on the row and
			// receives the deduplicated icon set.
			if (binding.llPaymentMethods.childCount > 3) {
				val viewGroup = binding.llPaymentMethods
				viewGroup.viewTreeObserver.addOnGlobalLayoutListener(
					LayoutCallback(
						viewGroup,
						this@CheckoutOrderOverviewFragment,
						paymentIcons,
						10)
				)
			}
		}
	}

	/**
	 * Only the alternate pay button is toggled; btnBuy is shown through showPayButton.
	 */
	fun setPayButtonVisible(isVisible: Boolean) {
		binding.btnPaymentOther.visibility = if(isVisible) View.VISIBLE else View.GONE
	}

	companion object {
		const val DEFAULT_VALUE: Int = 0
	}

	/**
	 * Goes back to the parcel step of the parent dialog for edits.
	 */
	fun requestBack() {
		val listener = parentFragment as CheckoutViewListener
		(listener as ManufactureDialog).showParcelFragment()
	}

	/**
	 * The dialog is dismissed first, and then the stored-card flag, read from the dialog's own
	 * viewModel, is passed to handlePaymentClick with false as its second argument.
	 */
	fun dismissAndConfirm() {
		val listener = parentFragment as CheckoutViewListener
		val overviewFragment = listener as ManufactureDialog
		overviewFragment.dismiss()
		val replaceVaultCard = overviewFragment.viewModel.paymentMethods != null
		(overviewFragment.listener as EmbeddedCheckoutFragment).handlePaymentClick(replaceVaultCard, false)
	}
}
