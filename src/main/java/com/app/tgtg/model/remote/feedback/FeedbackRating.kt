package com.app.tgtg.model.remote.feedback

/** A user's answer on a feedback button row; NONE before one is picked. */
enum class FeedbackRating { NONE, SAD, NEUTRAL, HAPPY }
