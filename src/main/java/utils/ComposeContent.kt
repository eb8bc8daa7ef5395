package utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs composable [content] from code in compiled form, with its explicit composer and changed flags. */
object ComposeContent {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun call(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
        (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
    }
}
