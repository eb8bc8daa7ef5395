package databinding

import android.widget.ImageView
import android.widget.LinearLayout

/** View binding of layout user_feedback_button: the button's frame and its icon. */
class UserFeedbackButtonBinding(
    val container: LinearLayout,
    val icon: ImageView,
)
