package com.app.tgtg.model.remote

/** The screens of the demographics questions, one per question. */
enum class DemographicsScreens {
    GENDER,
    DIETARY,
}
