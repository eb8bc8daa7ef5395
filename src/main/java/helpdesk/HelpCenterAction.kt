/*
 * Acts as a zero-argument function object whose constructors each fix `kind` and store their
 * arguments in `owner`, `extra` and `index`. Kind 0 handles a tap on a help-center question, kind
 * 1 sets a boolean state and calls a block with the next number, and kind 2 builds an array of
 * object descriptors. `invoke` runs kinds 0 and 1 through `execute` and returns Unit; kind 2
 * returns the array.
 */
package helpdesk

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import androidx.compose.runtime.MutableState
import app.navigation.HelpCenterEvent
import app.navigation.OpenQuestionEvent
import helpcenter.HelpCenterQuestions
import helpcenter.HelpCenterSelection

@OptIn(InternalSerializationApi::class)
class HelpCenterAction : () -> Any {

    /**
     * Typed loosely, so the casts in `execute` and `invoke` are correct only for the constructor
     * that set `kind`.
     */
    val kind: Int
    val index: Int
    val owner: Any
    val extra: Any

    constructor(
        vm: HelpCenterViewModel,
        items: HelpCenterQuestions,
        pos: Int) {
        kind = 0
        owner = vm
        extra = items
        index = pos
    }

    constructor(
        block: (Int) -> Unit,
        number: Int,
        button: MutableState<Boolean>) {
        kind = 1
        owner = block
        index = number
        extra = button
    }

    constructor(
        scaleFactor: Int,
        itemName: String,
        descriptor: SerialDescriptor){
        kind = 2
        index = scaleFactor
        owner = itemName
        extra = descriptor
    }

    private fun execute(){
        when(kind){
            0 -> {
                val vm = owner as HelpCenterViewModel
                val items = extra as HelpCenterQuestions
                // `index` must lie within `listOfQuestions`, and the selected entry must be a
                // HelpCenterSelection, or this throws.
                val selected = items.listOfQuestions[index]
                val item = selected as HelpCenterSelection
                val type = item.type
                // Types 9 and 6 send their own events without storing a selection; any other type
                // is stored first, then opened.
                if (type == 9) {
                    vm.sendEvent(HelpCenterEvent.forQuestionType9)
                } else if (type == 6) {
                    vm.sendEvent(HelpCenterEvent.forQuestionType6)
                } else {
                    vm.selectedQuestion = selected
                    vm.sendEvent(OpenQuestionEvent())}
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val btn = extra as MutableState<Boolean>
                // The state is set before the block runs, and the block receives `index` plus one,
                // so 2 becomes 3.
                btn.value = true
                @Suppress("UNCHECKED_CAST")
                val block = owner as (Int) -> Unit
                block(index + 1)
            }
        }
    }

    override fun invoke() : Any {
        when(kind){
            0, 1 -> {
                execute()
                return Unit
            }
            else -> {
                val scaleFactor = index
                val itemName = owner as String
                val descriptor = extra as SerialDescriptor
                // For example, a scale factor of 2, the name "A" and elements "x" and "y" give
                // "A.x" and "A.y", each an OBJECT descriptor with no elements. The scale factor
                // must not exceed the descriptor's element count.
                val names = Array(scaleFactor){
                        i -> itemName + "." + descriptor.getElementName(i)
                }
                val descriptors = arrayOfNulls<SerialDescriptor>(scaleFactor)
                for(idx in 0 until scaleFactor) {
                    descriptors[idx] = buildSerialDescriptor(
                            names[idx],
                            StructureKind.OBJECT,
                            *arrayOf<SerialDescriptor>())
                }
                return descriptors
            }
        }
    }

}
