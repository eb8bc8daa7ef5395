package sharing

import android.graphics.drawable.Drawable

/** One app screen that can take a share: its icon and the activity's class name. */
class ShareOption(val icon: Drawable?, val activityName: String)
