package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.ViewModel
import repository.CheckoutConfigHolder
import repository.FavoritesRepository

class HiddenStoresViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val checkoutConfigHolder: CheckoutConfigHolder,
) : ViewModel()
