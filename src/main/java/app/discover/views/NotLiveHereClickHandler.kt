/*
 * Click target for NotLiveHereView, chosen by index and passed to setOnClick as a (View) -> Unit.
 */
package app.discover.views

import android.content.Intent
import android.net.Uri
import android.view.View
import app.db.orders.AccountState
import app.main.BaseUpdateActivity
import app.util.ContextActivity
import navigation.WebPageDialog

/**
 * Index 0 opens the location picker. Any other index opens the user's Instagram URL.
 */
class NotLiveHereClickHandler(private val owner: NotLiveHereView, private val index: Int) :
    (View) -> Unit {
    override fun invoke(p1: View) = onClick(p1)

    fun onClick(view: View) {
        when (index) {
            0 -> {
                // Throws ClassCastException when the owner's context does not lead to a
                // BaseUpdateActivity.
                WebPageDialog.show(ContextActivity.find(owner.context) as BaseUpdateActivity)
            }
            else -> {
                // A null URL makes the click do nothing; the view also hides this button when the
                // URL is null or empty.
                AccountState.currentSettings().instagramUrl?.let {
                    val ctx = ContextActivity.find(owner.context) as BaseUpdateActivity
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it)
                        )
                    )
                }
            }
        }
    }
}
