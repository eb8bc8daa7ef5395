package milestones;

import android.content.Context;
import com.app.tgtg.R;
import ua.StoreBadge;

/** How long a store has been on the app, in steps of months; declared in ascending value. */
public enum MonthsOnPlatformMilestone implements StoreBadge {
    MONTHS_3(3),
    MONTHS_6(6),
    MONTHS_12(12),
    MONTHS_24(24);

    private final int value;

    MonthsOnPlatformMilestone(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getIconRes() {
        return R.drawable.store_badge_months_on_platform;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.store_badge_months_on_platform_label);
    }

    @Override
    public int getTitle() {
        return R.string.store_badge_months_on_platform_title;
    }
}
