package helpcenter

import androidx.annotation.StringRes
import com.app.tgtg.model.remote.Order
import java.io.Serializable

/** The part of the app a help-center page is about. */
enum class HelpCenterCategory {
    GENERAL,
    ORDER,
}

/** One question of the help center with its answer. */
data class HelpCenterQuestion(@StringRes val title: Int, @StringRes val answer: Int) : Serializable

/** A help-center page: its title, its topic, the questions it lists and the order it is about, if any. */
data class HelpCenterQuestions(
    @StringRes val title: Int,
    val category: HelpCenterCategory,
    val questions: ArrayList<HelpCenterQuestion>,
    val order: Order?,
) : Serializable
