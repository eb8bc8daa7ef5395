package itemview;

import android.content.Context;

/** A view showing a food-handling text whose tap opens it in full in a popup (ActionHandler kind 3). */
public interface FoodHandlingView {
    Context getContext();
}
