/*
 * Base for the order screen's rows: holds the last bound order, which the subclasses set in bind.
 */
package app.orderview

import android.widget.LinearLayout

import com.app.tgtg.model.remote.Order

import app.activity.inject.InjectedActivity

abstract class OrderBaseView(context: InjectedActivity) : LinearLayout(context, null) {

    var order : Order? = null
    abstract fun bind(order: Order)
}
