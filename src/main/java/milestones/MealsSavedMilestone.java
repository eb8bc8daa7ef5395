package milestones;

import android.content.Context;
import com.app.tgtg.R;
import ua.StoreBadge;

/** The meals a store has saved, in steps; declared in ascending value. */
public enum MealsSavedMilestone implements StoreBadge {
    MEALS_100(100),
    MEALS_500(500),
    MEALS_1000(1000),
    MEALS_5000(5000);

    private final int value;

    MealsSavedMilestone(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getIconRes() {
        return R.drawable.store_badge_meals_saved;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.store_badge_meals_saved_label);
    }

    @Override
    public int getTitle() {
        return R.string.store_badge_meals_saved_title;
    }
}
