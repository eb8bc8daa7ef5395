/*
 * Lets Java-style callers, which pass a Composer and changed/default bit masks, use Compose's
 * Kotlin composables. Each wrapper builds a composable lambda and hands it to call with changed 0,
 * and call invokes that lambda directly with the caller's composer. Only the arguments named in
 * each lambda reach the real composable.
 */
package utils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** Runs composable [content] from code in compiled form, with its explicit composer and changed flags. */
object ComposeContent {
    /**
     * Relies on a parameterless composable lambda being, at runtime, a function of a composer and
     * a changed int; if it is not, the unchecked cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun call(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
        (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
    }

    /** Compose's Box in compiled form; a null [contentAlignment] is its default, the top start. */
    @JvmStatic
    fun Box(
        modifier: Modifier,
        contentAlignment: Alignment?,
        propagateMinConstraints: Boolean,
        content: Function3<BoxScope, Composer, Int, Any?>,
        composer: Composer?,
        changed: Int,
        default: Int
    ) = call(composer, 0) {
        // content gets the BoxScope receiver, the composer current inside the Box and 0 changed
        // flags; modifier and propagateMinConstraints pass through as given.
        Box(modifier, contentAlignment ?: Alignment.TopStart, propagateMinConstraints) { content(this, currentComposer, 0) }
    }

    /**
     * Compose's HorizontalPager in compiled form; all but [state], [modifier], [verticalAlignment] and [pageContent] stay default.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun HorizontalPager(
        pageCount: Int,
        modifier: Modifier,
        state: PagerState,
        contentPadding: PaddingValues?,
        pageSize: PageSize?,
        beyondBoundsPageCount: Int,
        pageSpacing: Float,
        verticalAlignment: Alignment.Vertical,
        flingBehavior: Any?,
        userScrollEnabled: Boolean,
        reverseLayout: Boolean,
        key: ((Int) -> Any)?,
        pageNestedScrollConnection: NestedScrollConnection?,
        pageContent: Function4<PagerScope, Int, Composer, Int, Any?>,
        composer: Composer?,
        changed: Int,
        changed1: Int,
        default: Int
    ) = call(composer, 0) {
        // Each page forwards its PagerScope receiver and page index to pageContent, with the
        // composer current inside the pager and 0 changed flags; the number of pages comes from
        // state.
        HorizontalPager(state, modifier, verticalAlignment = verticalAlignment) { page -> pageContent(this, page, currentComposer, 0) }
    }
}
