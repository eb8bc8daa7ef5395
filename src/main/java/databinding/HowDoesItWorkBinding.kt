/*
 * Binds a toolbar title with back and skip controls, and a scroll view with five numbered steps,
 * each with a dotted animation, a step view and a number text. It also binds a last dotted
 * animation, the positive button and the read-more text. bind fetches each view by id through
 * find, the extension at the end of this file, which wraps findViewById. find throws a
 * NullPointerException naming the missing resource, so an incomplete layout fails when the binding
 * is made rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** View binding of layout how_does_it_work. */
class HowDoesItWorkBinding private constructor(
    val root: View,
    val toolbarTitle: TextView,
    val btnBack: ImageButton,
    val skipButton: TextView,
    val scrollView: ScrollView,
    val firstStepDottedAnimation: LottieAnimationView,
    val firstStepView: View,
    val firstStepNumber: TextView,
    val secondStepDottedAnimation: LottieAnimationView,
    val secondStepView: View,
    val secondStepNumber: TextView,
    val thirdStepDottedAnimation: LottieAnimationView,
    val thirdStepView: View,
    val thirdStepNumber: TextView,
    val fourthStepDottedAnimation: LottieAnimationView,
    val fourthStepView: View,
    val fourthStepNumber: TextView,
    val fifthStepDottedAnimation: LottieAnimationView,
    val fifthStepView: View,
    val fifthStepNumber: TextView,
    val lastStepDottedAnimation: LottieAnimationView,
    val btnPositive: Button,
    val readMoreText: TextView,
) {
    companion object {
        /**
         * The defaults let Kotlin callers write inflate(inflater) for a detached view. Java sees
         * only the three-argument form, since no overloads are generated without JvmOverloads.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.how_does_it_work, parent, attachToParent))

        /**
         * Arguments are positional and must follow the constructor's parameter order; two ids of
         * the same view type swapped would still compile and bind the wrong views.
         */
        @JvmStatic
        fun bind(root: View) = HowDoesItWorkBinding(
            root,
            root.find(R.id.toolbarTitle),
            root.find(R.id.btnBack),
            root.find(R.id.skipButton),
            root.find(R.id.scrollView),
            root.find(R.id.firstStepDottedAnimation),
            root.find(R.id.firstStepView),
            root.find(R.id.firstStepNumber),
            root.find(R.id.secondStepDottedAnimation),
            root.find(R.id.secondStepView),
            root.find(R.id.secondStepNumber),
            root.find(R.id.thirdStepDottedAnimation),
            root.find(R.id.thirdStepView),
            root.find(R.id.thirdStepNumber),
            root.find(R.id.fourthStepDottedAnimation),
            root.find(R.id.fourthStepView),
            root.find(R.id.fourthStepNumber),
            root.find(R.id.fifthStepDottedAnimation),
            root.find(R.id.fifthStepView),
            root.find(R.id.fifthStepNumber),
            root.find(R.id.lastStepDottedAnimation),
            root.find(R.id.btnPositive),
            root.find(R.id.readMoreText),
        )
    }
}

/** findViewById that fails like a generated binding when a required view is missing. */
internal fun <T : View> View.find(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
