package com.app.tgtg.activities.tabdiscover.model.buckets

/** Where the discover buckets stand: loading, shown, empty or failed. */
enum class BucketState {
    LOADING,
    LOADED,
    EMPTY,
    ERROR
}
