package com.app.tgtg.activities.charity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.rating.ImageLoader

class CharityDocumentsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val imageLoader: ImageLoader,
) : ViewModel()
