package ui

/** Told by a web view how loading its page goes. */
interface WebViewLoadingCallback
