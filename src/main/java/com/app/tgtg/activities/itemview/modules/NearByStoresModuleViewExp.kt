/*
 * Shows a horizontal list of nearby stores with a close button and reports impressions of the
 * visible stores. Callers must set adapter and impressionHelper, which are lateinit.
 * trackImpressions reads both, so calling it first throws UninitializedPropertyAccessException.
 * The callbacks are optional: a click or impression with no callback set is simply dropped.
 * Because init builds the binding, the list's layout manager is already horizontal before any
 * caller can reach it.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

import app.binding.NearByStoresBinding

import app.ui.click.BaseModuleView
import itemmodules.StoreAdapter

import impressions.ImpressionHelper

import favorites.FavoriteClickEvent

import impressions.ImpressionEvent
import impressions.ImpressionSource

import androidx.viewbinding.ViewBindings.findChildViewById

class NearByStoresModuleViewExp(
    context: Context,
    attrs: AttributeSet?
) : BaseModuleView(context, attrs) {
    companion object {
        const val DEFAULT_MODE = 0
    }

    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((FavoriteClickEvent) -> Unit)? = null
    var impressionListener: ((ImpressionEvent) -> Unit)? = null
    lateinit var adapter: StoreAdapter
    lateinit var impressionHelper: ImpressionHelper
    var initImpression: Boolean = true
    /**
     * Every impression logged from this view is tagged with this source.
     */
    val impressionSource = ImpressionSource.RECOMMENDATIONS
    var binding: NearByStoresBinding

    val data: List<Item>?
        get() = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_view_nearby_exp,
            this,
            false,
        )
        addView(view)

        // Fails with the resource name of the first required child that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeNearByImageView =
            findChildViewById(view, R.id.closeNearByImageView) as AppCompatImageView?
                ?: missingView(R.id.closeNearByImageView)
        val rvStoreList = findChildViewById(view, R.id.rvStoreList) as RecyclerView?
            ?: missingView(R.id.rvStoreList)
        val subTitleTextView = findChildViewById(view, R.id.subTitleTextView) as AppCompatTextView?
            ?: missingView(R.id.subTitleTextView)
        val title = findChildViewById(view, R.id.title) as AppCompatTextView?
            ?: missingView(R.id.title)

        binding = NearByStoresBinding(closeNearByImageView, rvStoreList, subTitleTextView, title)
        // Horizontal and not reversed; trackImpressions casts the manager back to
        // LinearLayoutManager, so another manager type here would make that cast throw.
        binding.rvStoreList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The callback is read at click time, so setting onCloseButtonClicked after construction
        // still takes effect.
        binding.closeNearByImageView.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }

    /** Shows the list once its items are set. */
    fun showShimmer() {
        visibility = VISIBLE
    }

    // Logs impressions once for every position between the first and last visible one
    fun trackImpressions() {
        val layoutManager = binding.rvStoreList.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Both positions are NO_POSITION when nothing is laid out, for example with an empty list,
        // and then nothing is logged.
        if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION && firstVisible <= lastVisible) {
            for (position in firstVisible..lastVisible) {
                // Each ImpressionEvent goes to impressionListener if one is set at that moment;
                // otherwise it is dropped.
                impressionHelper.logImpressions(
                    adapter.items,
                    null,
                    binding.rvStoreList.layoutManager as LinearLayoutManager,
                    impressionSource
                ) { impressionListener?.invoke(it) }
            }
        }
    }


}
