package app.orderview

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import helpcenter.HelpCenterCategory
import helpcenter.HelpCenterQuestions

/** Kind 0: the negative button of a low-rated order card opens the help center on that order. */
internal class HelpCenterTopicType(private val kind: Int, private val target: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        val ratingView = target as OrderRatingView
        val activity = ratingView.context as OrderActivity
        val order = ratingView.order ?: return
        val repository = activity.helpCenterRepository
        val questions = arrayListOf(
            repository.firstOrderQuestion(), repository.secondOrderQuestion(), repository.thirdOrderQuestion(),
            repository.fourthOrderQuestion(), repository.fifthOrderQuestion(), repository.sixthOrderQuestion(),
            repository.seventhOrderQuestion()
        )
        val intent = Intent(activity, HelpCenterActivity::class.java)
            .putExtra("helpcenter", HelpCenterQuestions(R.string.helpdesk_topic_my_order, HelpCenterCategory.ORDER, questions, order))
        activity.startActivity(intent)
    }
}
