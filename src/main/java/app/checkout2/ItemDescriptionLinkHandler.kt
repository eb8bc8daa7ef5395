package app.checkout2

import android.app.Activity

/** Opens the links of an item's description inside [activity] instead of in a browser. */
class ItemDescriptionLinkHandler(val activity: Activity?)
