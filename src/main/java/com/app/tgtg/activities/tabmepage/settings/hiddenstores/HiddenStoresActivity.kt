package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.main.BaseActivity
import com.app.tgtg.R
import databinding.ActivityHiddenStoresBinding

/** Unlocks a hidden store with the key the store gave the user. */
class HiddenStoresActivity : BaseActivity(0) {
    val viewModel: HiddenStoresViewModel by viewModels()
    lateinit var binding: ActivityHiddenStoresBinding

    override fun inject() {
        generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHiddenStoresBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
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
