package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.BaseUpdateActivity
import databinding.ActivityHiddenStoresBinding
import solbenia.SolbeNiaAdapter

/** The stores the user has hidden, each of which can be shown again. */
class HiddenStoresActivity : BaseUpdateActivity() {
    val viewModel: HiddenStoresViewModel by viewModels()
    lateinit var binding: ActivityHiddenStoresBinding
    lateinit var adapter: SolbeNiaAdapter

    // Needs nothing from the component.
    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = SolbeNiaAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }
}
