package com.app.tgtg.activities

import app.main.BaseUpdateActivity
import com.app.tgtg.MainApplication

/** Shows the server's message (MESSAGE_URL); with BLOCK_APP the app cannot be used past it. */
class ServerMessageActivity : BaseUpdateActivity() {
    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        tokenManager = (application as MainApplication).component.tokenManagerProvider.get()
    }
}
