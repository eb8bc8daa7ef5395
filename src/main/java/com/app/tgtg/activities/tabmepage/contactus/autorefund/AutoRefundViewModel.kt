package com.app.tgtg.activities.tabmepage.contactus.autorefund

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.db.orders.BriefOrderDao
import profile.ProfileRepository
import repository.ConfigRepository
import tracking.EventTrackingManager

class AutoRefundViewModel(
    private val handle: SavedStateHandle,
    private val eventTrackingManager: EventTrackingManager,
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val briefOrderDao: BriefOrderDao,
) : ViewModel()
