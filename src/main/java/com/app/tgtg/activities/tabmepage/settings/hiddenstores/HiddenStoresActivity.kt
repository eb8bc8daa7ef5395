package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.BaseUpdateActivity
import com.app.tgtg.R
import databinding.ActivityHiddenStoresBinding
import solbenia.SolbeNiaAdapter

/** The stores the user has hidden, each of which can be shown again, and unlocking one with the key the store gave. */
class HiddenStoresActivity : BaseUpdateActivity() {
    val viewModel: HiddenStoresViewModel by viewModels()
    lateinit var binding: ActivityHiddenStoresBinding
    lateinit var adapter: SolbeNiaAdapter

    // Needs nothing from the component.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHiddenStoresBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        adapter = SolbeNiaAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.unlockResult.observe(this) { unlocked ->
            binding.loading.visibility = View.GONE
            if (unlocked) {
                binding.etKey.setText("")
                showInfoDialog(R.string.unlock_hidden_store_success)
            } else {
                showInfoDialog(R.string.unlock_hidden_store_failed)
            }
        }
    }

    fun showInfoDialog(messageRes: Int) {
        AlertDialog.Builder(this).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show()
    }
}
