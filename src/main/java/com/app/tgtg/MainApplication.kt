package com.app.tgtg

import android.app.Application
import app.di.ApplicationComponent
import appcontext.ContextHolder
import appmodule.AppModule
import com.facebook.FacebookSdk
import db.AppSettings
import databasemodule.DatabaseModule
import network.NetworkModule
import preferencemodule.PreferenceModule
import utilitymodule.UtilityModule

/** Creates the application component that every activity is injected from. */
class MainApplication : Application() {
    lateinit var component: ApplicationComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSettings.init(this)
        // Facebook login reads the app id and client token of the manifest.
        FacebookSdk.sdkInitialize(this)
        component = ApplicationComponent(
            ContextHolder(this), UtilityModule(), PreferenceModule(), AppModule(), DatabaseModule(), NetworkModule()
        )
    }

    /** Tracks [event] on the main thread after the current work. */
    fun queueEvent(event: app.checkout2.AddReservationInfoEvent) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { event.track(tracking.EventTrackingManager.instance) }
    }

    companion object {
        lateinit var instance: MainApplication
            private set
    }
}
