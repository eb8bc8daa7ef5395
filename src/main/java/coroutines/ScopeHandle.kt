package coroutines

import kotlinx.coroutines.CoroutineScope

/** The application-wide coroutine scope and the data stores' scopes. */
typealias ScopeHandle = CoroutineScope
