/*
 * Shows a store preview and its items in a bottom sheet. onCreateView binds the layout's views by
 * hand and onDestroyView drops that binding. onViewCreated keeps the sheet hidden with a zero peek
 * height, wires the close action, the about action and the item list, then starts a fetch whose
 * result is written into the view model's LiveData. The latLngInfo observer fills the header and
 * the StoreItemAdapter and opens the sheet halfway, while the loading observer reports a failure
 * and closes the sheet. Both observers are tied to viewLifecycleOwner, so they stop before the
 * binding is cleared.
 */
package zenmelix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.AnalyticsEvent
import app.binding.OptInTemplateBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import app.checkout.BaseBottomSheetFragment
import navigation.WebPageDialog
import app.rating.ImageLoader
import extensions.ViewExtensions
import pricing.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StorePreviewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

class ZenmeLixSheet : BaseBottomSheetFragment(4) {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on code running
     * within that span.
     */
    private var binding: OptInTemplateBinding? = null
    private val viewModel: StorePreviewViewModel by viewModels()

    /**
     * Created in onViewCreated, before it is attached to the list or used by the observer.
     */
    private lateinit var adapter: StoreItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment returns the view to be attached; each
        // child is then looked up by id.
        val view = inflater.inflate(R.layout.store_preview_bottom_sheet_fragment, container, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val border = findChildViewById<View>(view, R.id.border) ?: missingView(R.id.border)
        val branchName = findChildViewById<TextView>(view, R.id.branchName)
            ?: missingView(R.id.branchName)
        val distance = findChildViewById<TextView>(view, R.id.distance) ?: missingView(R.id.distance)
        val imClose = findChildViewById<ImageView>(view, R.id.imClose) ?: missingView(R.id.imClose)
        val infoLayout = findChildViewById<LinearLayout>(view, R.id.infoLayout)
            ?: missingView(R.id.infoLayout)
        val ivStoreLogo = findChildViewById<ImageView>(view, R.id.ivStoreLogo)
            ?: missingView(R.id.ivStoreLogo)
        val rvItemList = findChildViewById<RecyclerView>(view, R.id.rvItemList)
            ?: missingView(R.id.rvItemList)
        val storeName = findChildViewById<TextView>(view, R.id.storeName) ?: missingView(R.id.storeName)
        val zenmeLixAbout = findChildViewById<TextView>(view, R.id.zenmeLixAbout)
            ?: missingView(R.id.zenmeLixAbout)
        val zenmeLixBottomSheet = findChildViewById<ConstraintLayout>(view, R.id.zenmeLixBottomSheet)
            ?: missingView(R.id.zenmeLixBottomSheet)
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        val binding = OptInTemplateBinding(
            view as CoordinatorLayout, border, branchName, distance, imClose, infoLayout,
            ivStoreLogo, rvItemList, storeName, zenmeLixAbout, zenmeLixBottomSheet
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once they are destroyed; any code touching
        // binding after this point would fail its !! check.
        this.binding = null
    }

    /**
     * The lint suppression covers the full-list notifyDataSetChanged call in the observer.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero peek height keeps the sheet out of sight until store data arrives; if the dialog
        // or the sheet view is absent, this step is skipped.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).peekHeight = 0
        }
        // openedFrom is passed as the adapter's storeId, which the row click then forwards as
        // storeId.
        adapter = StoreItemAdapter(requireActivity(), viewModel.openedFrom)
        binding!!.apply {
            ViewExtensions.setOnClick(imClose) { dismiss() }

            // Does nothing while latLngInfo is still null; otherwise it opens the store page and
            // applies a right-to-left slide transition.
            ViewExtensions.setOnClick(zenmeLixAbout) {
                ((viewModel.latLngInfo.value)?.let {
                    WebPageDialog.openStore(
                        requireActivity(),
                        storeInfo = it,
                        filterType = viewModel.displayType,
                        fillerType = viewModel.fillerType,
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                })
            }

            rvItemList.adapter = adapter
            // With no orientation given, rows are laid out vertically.
            rvItemList.layoutManager = LinearLayoutManager(activity)
        }

        // A null value, as written when the fetch fails, leaves the sheet as it is; the loading
        // observer handles that case.
        viewModel.latLngInfo.observe(viewLifecycleOwner) { information ->
            if (information != null) {
                val logoUrl = information.logoPicture.currentUrl
                // The logo is cleared before loading so a previous store's picture is not left
                // showing.
                ImageLoader.clearImage(binding!!.ivStoreLogo)
                ImageLoader.load(logoUrl, binding!!.ivStoreLogo)
                // Store and branch names are hidden when empty and shown again otherwise, so a
                // later update can reveal them.
                if (ImageLoader.isNullOrEmpty(information.storeName)) binding!!.storeName.visibility = View.GONE
                else {
                    binding!!.storeName.text = information.storeName
                    binding!!.storeName.visibility = View.VISIBLE
                }
                if (ImageLoader.isNullOrEmpty(information.branch)) binding!!.branchName.visibility = View.GONE
                else {
                    binding!!.branchName.text = information.branch
                    binding!!.branchName.visibility = View.VISIBLE
                }
                binding!!.distance.text = PriceFormatter.formatDistance(information.distance)
                // information.items must be an ArrayList or this cast throws ClassCastException.
                adapter.setItemList(information.items as ArrayList<Item>)
                // setItemList sends no change events, so the whole list is refreshed here.
                adapter.notifyDataSetChanged()
                // Once data is shown, the peek height becomes automatic and the sheet moves to its
                // half-expanded state with a ratio of 0.7.
                dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).apply {
                        peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        binding!!.zenmeLixBottomSheet.requestLayout()
                        halfExpandedRatio = 0.7f
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
            }
        }
        // Fires with the failure written by the fetch; the error is shown and the sheet is
        // dismissed.
        viewModel.loading.observe(viewLifecycleOwner) {
            ImageLoader.showError(requireContext(), it)
            dismiss()
        }
        // Runs in the view model's scope, so the fetch outlives the view; it stops without any
        // message if the store id or user id is null, leaving the sheet at its zero peek height.
        viewModel.viewModelScope.launch {
            val storeId = viewModel.storeId ?: return@launch
            val userId = viewModel.userRepository.getUser().userId ?: return@launch
            // Success writes the store information for the latLngInfo observer; failure writes
            // null there and passes the error to the loading observer.
            viewModel.storeRepository.fetchZenmeLix(userId, storeId, viewModel.fetchLocation())
                .onSuccess { viewModel.mutableLatLngInfo.value = it }
                .onFailure {
                    viewModel.mutableLatLngInfo.value = null
                    viewModel.mutableLoading.value = it
                }
        }
        // Sent every time the view is created, including after recreation.
        viewModel.eventTrackingManager.trackScreen(AnalyticsEvent.SCREEN_STORE_PREVIEW)
    }
}
