package sharing

/** Where a link is shared to; [packageName] is the app that handles it, null for the system chooser. */
enum class ShareTarget(val packageName: String?) {
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    SNAPCHAT("com.snapchat.android"),
    TWITTER("com.twitter.android"),
    GENERIC(null),
}
