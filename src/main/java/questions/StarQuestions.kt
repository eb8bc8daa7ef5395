package questions

import com.app.tgtg.R

/** The titles of the star questions. */
object StarQuestions {
    val bagContent = R.string.order_rating_bag_content
    val collection = R.string.order_rating_collection
}
