package app.di

import android.app.Activity

/** Builds the component of an activity from the application component that [switch] belongs to. */
class ComponentBuilder(val switch: ProviderSwitch, val kind: Int) {
    fun activity(activity: Activity): ActivityComponent = ActivityComponent(switch.component, activity)
}
