package ob

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/** The server's email status and what asked for it. */
data class EmailStatusState(val response: EmailStatusResponse, val trigger: EmailFlowTrigger)
