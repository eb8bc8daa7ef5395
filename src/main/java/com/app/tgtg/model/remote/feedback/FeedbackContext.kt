package com.app.tgtg.model.remote.feedback

/** Where a feedback button is shown. */
enum class FeedbackContext { DEFAULT }
