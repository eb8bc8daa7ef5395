package helpers

object ViewFinder {
    /** True on Android 13 (API 33) and later, where back presses go through OnBackInvokedDispatcher. */
    @JvmStatic
    fun isAtLeastApi33(): Boolean = android.os.Build.VERSION.SDK_INT >= 33
}
