/*
 * Shows the user's hidden stores and lets them unlock one with a key. The item list and the
 * loadingState value each feed a SolbeNiaObserver. The adapter hands row taps to
 * SolbeNiaActionConsumer, case 1 for show and case 0 for delete. The unlock button goes through
 * ActionHandler case 12. The answer comes back as unlockResult, which clears the key field and
 * reloads the list on success and shows a dialog either way.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import databinding.ActivityHiddenStoresBinding
import kotlinx.coroutines.launch
import solbenia.SolbeNiaActionConsumer
import solbenia.SolbeNiaAdapter
import solbenia.SolbeNiaObserver
import evrilio.EvriLioBackCallback
import app.obnedor.callbacks.ActionHandler

/** The stores the user has hidden, each of which can be shown again, and unlocking one with the key the store gave. */
class HiddenStoresActivity : BaseUpdateActivity() {
    val viewModel: HiddenStoresViewModel by viewModels()
    lateinit var binding: ActivityHiddenStoresBinding
    lateinit var adapter: SolbeNiaAdapter

    // Only the token manager, whose logout closes the screen.
    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so tokenManager is already set when
        // BaseUpdateActivity.onCreate runs.
        inject()
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, EvriLioBackCallback(6, this))
        binding = ActivityHiddenStoresBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.toolbar.titleText.setText(R.string.hidden_stores_title)
        binding.toolbar.backButton.setOnClickListener { SolbeNiaActionConsumer(this, 2).accept(it) }
        // The pen switches the rows to delete mode, the tick back to open mode.
        binding.toolbar.actionButton.setOnClickListener {
            // Only 0 leads to 1. A value of 1, a value of 2, or no value yet all give 0.
            viewModel.loadingState.value = if (viewModel.loadingState.value == 0) 1 else 0
        }
        adapter = SolbeNiaAdapter(this)
        adapter.showConsumer = SolbeNiaActionConsumer(this, 1)
        adapter.deleteConsumer = SolbeNiaActionConsumer(this, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnUnlock.setOnClickListener(ActionHandler(this, 12, binding)::onClick)
        viewModel.itemsLiveData.observe(this, SolbeNiaObserver(binding, this, 0))
        viewModel.loadingState.observe(this, SolbeNiaObserver(binding, this, 1))
        viewModel.startActivityEvent.observe(this) { startActivity(it.createIntent(this)) }
        viewModel.unlockResult.observe(this) { unlocked ->
            binding.loading.visibility = View.GONE
            if (unlocked) {
                // Emptied only on success; after a refusal the key stays in the field so the user
                // can correct it.
                binding.etKey.setText("")
                // An unlocked store the user had hidden joins the list.
                lifecycleScope.launch { viewModel.refreshSolbeNia() }
                showInfoDialog(R.string.unlock_hidden_store_success)
            } else {
                showInfoDialog(R.string.unlock_hidden_store_failed)
            }
        }
    }

    fun showInfoDialog(messageRes: Int) {
        // With a null listener, the OK button only closes the dialog.
        AlertDialog.Builder(this).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show()
    }
}
