/*
 * Order row that lets the user rate the order with five stars, or shows the saved rating once the
 * order has been rated. The constructor inflates the module, collects its required children into
 * binding and lists the stars in order one to five. bind picks the read-only or the interactive
 * path from order.isRated. onRatingClick turns a star's id into a score of 1 to 5 and hands it to
 * setRating, which stores the overall score, repaints the stars with a short delay per star and
 * enables buttonTwo.
 */
package app.orderview

import extensions.dpToPx
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating

import java.util.ArrayList

import kotlin.Pair
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import app.obnedor.callbacks.ActionHandler
import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import tracking.EventTrackingManager
import app.binding.LoyaltyCardViewBinding
import extensions.ViewExtensions
import com.google.android.play.core.review.ReviewManager
import tasks.SetRatingStars
import androidx.viewbinding.ViewBindings.findChildViewById

internal class OrderRatingView(
    context: OrderActivity,
    scope: OrderActivity
) : OrderBaseView(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only set in the unrated branch of bind; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager : ReviewManager
    /** The in-app review the store offers, once the request has answered. */
    var reviewInfo: ReviewInfo? = null
    /**
     * All three ratings start at DEFAULT_VALUE, 0; in this view only the overall score is written,
     * by setRating.
     */
    val ratingItem: OrderRatingItem = OrderRatingItem(Rating(score = DEFAULT_VALUE), Rating(score = DEFAULT_VALUE), Rating(score = DEFAULT_VALUE))
    private val binding: LoyaltyCardViewBinding
    /**
     * Index i holds star i + 1, so a rating of n covers indices 0 to n - 1 in bind and setRating.
     */
    val starViews: ArrayList<View>
    private val starHandler = Handler()

    init {
        // Inflated without attaching so the layout params come from this parent, then added by
        // hand.
        val view = LayoutInflater.from(context).inflate(R.layout.order_rating_module_view, this, false)
        addView(view)

        // Every child below is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Casting to the nullable type lets a missing view fall to missingView; a view of another
        // type still fails the cast.
        val btnNegative = findChildViewById(view, R.id.btnNegative) as Button? ?: missingView(R.id.btnNegative)
        val btnSubmit = findChildViewById(view, R.id.btnSubmit) as Button? ?: missingView(R.id.btnSubmit)
        val cardName = findChildViewById(view, R.id.cardName) as TextView? ?: missingView(R.id.cardName)
        val cardView = findChildViewById(view, R.id.cardView) as CardView? ?: missingView(R.id.cardView)
        val contentLayout = findChildViewById(view, R.id.contentLayout) as ConstraintLayout? ?: missingView(R.id.contentLayout)
        val ratingHelperText = findChildViewById(view, R.id.ratingHelperText) as TextView? ?: missingView(R.id.ratingHelperText)
        val starFive = findChildViewById(view, R.id.starFive) as ImageView? ?: missingView(R.id.starFive)
        val starFour = findChildViewById(view, R.id.starFour) as ImageView? ?: missingView(R.id.starFour)
        val starOne = findChildViewById(view, R.id.starOne) as ImageView? ?: missingView(R.id.starOne)
        val starThree = findChildViewById(view, R.id.starThree) as ImageView? ?: missingView(R.id.starThree)
        val starTwo = findChildViewById(view, R.id.starTwo) as ImageView? ?: missingView(R.id.starTwo)
        val title = findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        val titlePost = findChildViewById(view, R.id.titlePost) as TextView? ?: missingView(R.id.titlePost)
        val wouldBuyAgainBtns = findChildViewById(view, R.id.wouldBuyAgainBtns) as LinearLayout? ?: missingView(R.id.wouldBuyAgainBtns)
        val wouldBuyAgainIcon = findChildViewById(view, R.id.wouldBuyAgainIcon) as ImageView? ?: missingView(R.id.wouldBuyAgainIcon)
        val wouldBuyAgainLayout = findChildViewById(view, R.id.wouldBuyAgainLayout) as RelativeLayout? ?: missingView(R.id.wouldBuyAgainLayout)
        val wouldBuyAgainNegativeBtn = findChildViewById(view, R.id.wouldBuyAgainNegativeBtn) as TextView? ?: missingView(R.id.wouldBuyAgainNegativeBtn)
        val wouldBuyAgainPositiveBtn = findChildViewById(view, R.id.wouldBuyAgainPositiveBtn) as TextView? ?: missingView(R.id.wouldBuyAgainPositiveBtn)
        val wouldBuyAgainTitle = findChildViewById(view, R.id.wouldBuyAgainTitle) as TextView? ?: missingView(R.id.wouldBuyAgainTitle)
        val wouldBuyAgainTitlePost = findChildViewById(view, R.id.wouldBuyAgainTitlePost) as TextView? ?: missingView(R.id.wouldBuyAgainTitlePost)

        // The module's root view must be a LinearLayout for this cast.
        binding = LoyaltyCardViewBinding(
            view as LinearLayout, btnNegative, btnSubmit, cardName, cardView, contentLayout, ratingHelperText,
            starFive, starFour, starOne, starThree, starTwo, title, titlePost, wouldBuyAgainBtns, wouldBuyAgainIcon,
            wouldBuyAgainLayout, wouldBuyAgainNegativeBtn, wouldBuyAgainPositiveBtn, wouldBuyAgainTitle, wouldBuyAgainTitlePost
        )

        // RecyclerView params let the view sit as a full-width list row that wraps its content
        // height.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        starViews = arrayListOf(starOne, starTwo, starThree, starFour, starFive)

    }


    override fun bind(order: Order) {
        this.order = order

        when {
            order.isRated -> {
                // overallRating must be set when isRated holds; a rating of 3 selects indices 0 to
                // 2 and leaves the other stars as they are.
                val rating = order.overallRating as Int
                for (i in 0 until rating) {
                    starViews[i].setBackgroundResource(R.drawable.star_selected)
                }

                // Update UI to non interactive behavior
                for (star in starViews) {
                    star.isClickable = false
                }

                binding.buttonTwo.visibility = GONE
                binding.titleText.text = this.context.getString(R.string.order_rating_overall_post_rating)

                // A rating of 3 or less shows the list and buttonOne; 4 or 5 hides the list
                // instead.
                if(order.overallRating!! <=3) {
                    binding.listContainer.visibility = VISIBLE
                    binding.buttonOne.visibility = VISIBLE
                    // Add onClick event
                    ViewExtensions.setOnClick(binding.buttonOne, ContactUsClickListener(0, this))
                } else {
                    binding.listContainer.visibility = GONE
                    // setPadding replaces all four sides, so the left, top and right padding
                    // become 0 and only 24 dp stays at the bottom.
                    val bottomPadding = 24.dpToPx()
                    binding.animationView.setPadding(0, 0, 0, bottomPadding)
                }
            }
            else -> {
                for (star in starViews) {
                    ViewExtensions.setOnClick(star, ContactUsClickListener(1, this))
                }

                ViewExtensions.setOnClick(binding.buttonTwo, ActionHandler(this, 4, order))

                manager = ReviewManagerFactory.create(context)
                // The review request answers later; reviewInfo stays null until it succeeds and
                // stays null if it fails. Each bind of an unrated order makes a new manager and a
                // new request.
                manager.requestReviewFlow().addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }
                // Sent on each bind of an unrated order, with the order id and the source "Order".
                EventTrackingManager.instance.trackScreen(
                    AnalyticsEvent.SCREEN_RATE_ORDER,
                    mapOf(Pair(AnalyticsParam.ORDER_ID, order.orderId), Pair(AnalyticsParam.SOURCE, "Order"))
                )
            }
        }
    }

    fun onRatingClick(view: View) {
        // Change the rating by clicking on the stars ( count is based on the selected star)
        val selectedStar : Int = when (view.id) {
            R.id.starOne -> 1
            R.id.starTwo -> 2
            R.id.starThree -> 3
            R.id.starFour -> 4
            R.id.starFive -> 5
            else -> return
        }
        // A tap on star four gives 4; any other id returns above, leaving the score and the stars
        // unchanged.
        setRating(selectedStar)
    }

    /**
     * Stores the score, then lights the stars one by one. The first lights at 110 ms, and each
     * next one 10 ms later, so a rating of 3 lights at 110, 120 and 130 ms. The Handler is
     * created with the view and posts to that thread's looper, the main thread. Tasks still
     * pending from an earlier tap are dropped first.
     */
    private fun setRating(rating: Int) {
        ratingItem.overall.score = rating
        var count = 0
        var timeOut = 100L
        starHandler.removeCallbacksAndMessages(null)
        while(count < rating) {
            timeOut += 10L
            // Each task gets the star's index, 0 to rating - 1, with its own delay.
            starHandler.postDelayed(SetRatingStars(count, this, 3),   timeOut)
            count++
        }

        // Stars above the new rating are cleared at once, so going from 5 to 2 clears stars three
        // to five now while stars one and two are repainted after 110 and 120 ms.
        for (i in rating until starViews.size) {
            starViews[i].setBackgroundResource(R.drawable.star_deselected)
        }

        // Enable the submit button if it is disabled
        if (!binding.buttonTwo.isEnabled) {
            // The first rating enables it; later taps find it enabled and skip this.
            binding.buttonTwo.isEnabled = true
        }
    }
}
