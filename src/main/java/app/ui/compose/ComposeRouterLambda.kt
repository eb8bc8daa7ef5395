/*
 * A two-argument composable lambda that holds a receiver, an argument, content and two integer
 * flags, and forwards them to one of several composables chosen by kind. Two secondary
 * constructors adapt other argument orders to the primary one. The way the two integers are used
 * depends on kind: for kinds 0 and 6 or higher, changed is passed as a plain value and flags
 * becomes the changed mask, while the other kinds treat changed as the mask and flags as the
 * default bits.
 */
package app.ui.compose

import androidx.compose.ui.layout.a_2
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import components.DbCursors
import content.ScopedContent
import ui.layout.MiscHelpersKt
import kotlin.jvm.internal.Lambda
import measure.Measurable
import measure.MeasurePolicy
import question.QuestionState
import runtime.Composer
import section.SectionKt
import app.compose.material.StateHolder
import ui.Modifier
import utils.ComposeUtils

class ComposeRouterLambda(
    @JvmField val receiver: Any?,
    @JvmField val changed: Int,
    @JvmField val argument: Any?,
    @JvmField val content: Function<*>,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * Takes changed after content and moves it into the second slot of the primary constructor,
     * leaving the kind as given.
     */
    constructor(receiver: Any?, argument: Any?, content: Function<*>, changed: Int, flags: Int, kind: Int) :
        this(receiver, changed, argument, content, flags, kind)

    /**
     * Layout form: fixes kind at 3 and stores the measure policy in argument, which invoke casts
     * back to MeasurePolicy.
     */
    constructor(modifier: Modifier, content: Function2<*, *, *>, measurePolicy: MeasurePolicy, changed: Int, flags: Int) :
        this(modifier, changed, measurePolicy, content, flags, 3)

    // The second argument is not used; the stored changed flags are forwarded instead.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changedFlags: Int) {
        // Kinds 0 to 5 have their own branches, and any other value falls to RatingQuestion. In
        // each branch the mask value gets bit 1 set and passes through
        // ComposeUtils.updateChangedFlags.
        when (kind) {
            5 -> ComposeUtils.Badge(
                receiver as Modifier,
                argument as String,
                content as Function0<Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags
            )
            // Here receiver is forwarded uncast and changed goes through raw. The updated mask
            // comes from flags, with no default argument. For example, flags 4 becomes
            // updateChangedFlags(5).
            0 -> DbCursors.ChipGroup(
                receiver,
                changed,
                argument as PinnedItemList,
                content as Function2<Composer, Int, Unit>,
                composer,
                ComposeUtils.updateChangedFlags(flags or 1)
            )
            1 -> {
                // Receiver is handed only to this check and is not forwarded to SectionHeader.
                MiscHelpersKt.requireNullObject(receiver)
                SectionKt.SectionHeader(
                    argument as Modifier,
                    content as ScopedContent,
                    composer,
                    ComposeUtils.updateChangedFlags(changed or 1),
                    flags
                )
            }
            2 -> SectionKt.SectionCard(
                receiver as StateHolder,
                argument as Modifier,
                content as ScopedContent,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags
            )
            // Receiver, content and argument are passed in a different order from the constructor
            // that builds this kind: modifier, content, then measure policy.
            3 -> a_2.a(
                receiver as Modifier,
                content as Function2<Composer, Int, Unit>,
                argument as MeasurePolicy,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags
            )
            4 -> a_2.c(
                receiver as Measurable,
                argument as Modifier,
                content as Function2<Composer, Int, Unit>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1),
                flags
            )
            else -> RatingQuestionsFragment.RatingQuestion(
                receiver as RatingQuestionsFragment,
                changed,
                argument as QuestionState,
                content as Function0<Unit>,
                composer,
                ComposeUtils.updateChangedFlags(flags or 1)
            )
        }
    }
}
