package helpcenter

import com.app.tgtg.model.remote.Order

/** The questions of one help topic (intent extra "helpcenter"), for [order] when it is about one. */
data class HelpCenterQuestions(
    val titleRes: Int,
    val section: HelpCenterCategory,
    val listOfQuestions: ArrayList<HelpCenterSelection>,
    val order: Order? = null,
) : java.io.Serializable
