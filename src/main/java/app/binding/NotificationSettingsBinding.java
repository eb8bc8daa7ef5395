/*
 * Holds views in 22 final fields, filled by one of three constructors that each take 22 views of
 * different types. Only the first constructor stores every argument in the field of the same name;
 * the other two route arguments by position into differently named fields, so read the assignments
 * to know what a field holds. Fields are typed View, ViewGroup, TextView, ConstraintLayout or
 * Object so that every constructor's argument types fit. All views arrive already resolved, with
 * no inflate or id lookup here.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;
import com.app.tgtg.customview.FavoriteIconView;

public final class NotificationSettingsBinding {

    /**
     * Holds a Button, a CardView or a Button, depending on the constructor. The second and third
     * constructors fill it from their cardView argument and put their actionButton argument in
     * cardView.
     */
    public final View actionButton;
    public final View leadingIcon;
    public final View trailingIcon;
    public final View iconSecondary;
    public final View iconPrimary;
    public final TextView captionText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View toggleOne;
    public final View selectorOne;
    public final View toggleThree;
    public final View selectorThree;
    public final View toggleFour;
    public final View sectionBackground;
    public final View toggleTwo;
    public final View selectorTwo;
    /**
     * Gets a CardView from the first two constructors and a NotificationToggleView from the third.
     */
    public final ViewGroup cardView;
    /**
     * Typed Object so it can take a ToolbarBinding from the first and third constructors or a
     * FavoriteIconView from the second.
     */
    public final Object headerIcon;
    /**
     * Typed Object because it receives a ConstraintLayout, a DynamicPriceTagBinding or a
     * DailyReminderSelectorView.
     */
    public final Object switchGroup;
    public final ConstraintLayout rootLayout;
    public final View dividerView;
    /**
     * Receives a ScrollView, an AppCompatImageView or a DailyReminderSelectorView.
     */
    public final View scrollContainer;

    /**
     * Stores each argument in its same-named field, so callers only need to match the parameter
     * order.
     */
    public NotificationSettingsBinding(ConstraintLayout root,
            Button actionButton,
            CardView cardView,
            ImageView leadingIcon,
            ImageView trailingIcon,
            ImageView iconSecondary,
            ImageView iconPrimary,
            ConstraintLayout switchGroup,
            ScrollView scrollContainer,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            ToolbarBinding headerIcon,
            TextView toggleOne,
            TextView selectorOne,
            TextView toggleThree,
            TextView selectorThree,
            TextView toggleFour,
            TextView sectionBackground,
            TextView toggleTwo,
            TextView selectorTwo,
            View dividerView) {
        this.rootLayout = root;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.iconSecondary = iconSecondary;
        this.iconPrimary = iconPrimary;
        this.switchGroup = switchGroup;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.headerIcon = headerIcon;
        this.toggleOne = toggleOne;
        this.selectorOne = selectorOne;
        this.toggleThree = toggleThree;
        this.selectorThree = selectorThree;
        this.toggleFour = toggleFour;
        this.sectionBackground = sectionBackground;
        this.toggleTwo = toggleTwo;
        this.selectorTwo = selectorTwo;
        this.dividerView = dividerView;
    }

    /**
     * Crosses neighbouring names. The captionText argument goes to titleText and titleText to
     * captionText, trailingIcon, a FavoriteIconView, goes to headerIcon, headerIcon goes to
     * switchGroup, and selectorOne goes to toggleFour.
     */
    public NotificationSettingsBinding(CardView actionButton,
            CardView cardView,
            TextView captionText,
            View dividerView,
            DynamicPriceTagBinding headerIcon,
            AppCompatImageView leadingIcon,
            FavoriteIconView trailingIcon,
            LinearLayout scrollContainer,
            ConstraintLayout rootLayout,
            TextView subtitleText,
            TextView titleText,
            ImageView iconPrimary,
            TextView sectionBackground,
            TextView toggleOne,
            ImageView switchGroup,
            View iconSecondary,
            LinearLayout toggleThree,
            LinearLayout toggleTwo,
            ImageView selectorTwo,
            TextView selectorThree,
            TextView toggleFour,
            TextView selectorOne) {
        this.cardView = actionButton;
        this.actionButton = cardView;
        this.titleText = captionText;
        this.dividerView = dividerView;
        this.switchGroup = headerIcon;
        this.scrollContainer = leadingIcon;
        this.headerIcon = trailingIcon;
        this.sectionBackground = scrollContainer;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.captionText = titleText;
        this.leadingIcon = iconPrimary;
        this.toggleOne = sectionBackground;
        this.selectorOne = toggleOne;
        this.trailingIcon = switchGroup;
        this.iconPrimary = iconSecondary;
        this.toggleTwo = toggleThree;
        this.selectorTwo = toggleTwo;
        this.iconSecondary = selectorTwo;
        this.toggleThree = selectorThree;
        this.selectorThree = toggleFour;
        this.toggleFour = selectorOne;
    }

    /**
     * Routes by position into the toggle and selector fields. The NotificationToggleViews passed
     * as leadingIcon, subtitleText, captionText and toggleTwo land in toggleOne, toggleFour,
     * dividerView and leadingIcon. The ToolbarBinding passed as sectionBackground lands in
     * headerIcon, and selectorFour, which has no field of its own, lands in iconSecondary.
     */
    public NotificationSettingsBinding(ConstraintLayout root,
            NotificationToggleView actionButton,
            Button cardView,
            NotificationToggleView leadingIcon,
            DailyReminderSelectorView trailingIcon,
            LinearLayout iconSecondary,
            LinearLayout iconPrimary,
            LinearLayout switchGroup,
            LinearLayout scrollContainer,
            DailyReminderSelectorView titleText,
            NotificationToggleView subtitleText,
            NotificationToggleView captionText,
            DailyReminderSelectorView headerIcon,
            DailyReminderSelectorView toggleOne,
            DailyReminderSelectorView selectorOne,
            ToolbarBinding sectionBackground,
            NotificationToggleView toggleTwo,
            DailyReminderSelectorView selectorTwo,
            TextView toggleThree,
            TextView selectorThree,
            TextView toggleFour,
            DailyReminderSelectorView selectorFour) {
        this.rootLayout = root;
        this.cardView = actionButton;
        this.actionButton = cardView;
        this.toggleOne = leadingIcon;
        this.selectorOne = trailingIcon;
        this.sectionBackground = iconSecondary;
        this.toggleTwo = iconPrimary;
        this.selectorTwo = switchGroup;
        this.toggleThree = scrollContainer;
        this.selectorThree = titleText;
        this.toggleFour = subtitleText;
        this.dividerView = captionText;
        this.iconPrimary = headerIcon;
        this.switchGroup = toggleOne;
        this.scrollContainer = selectorOne;
        this.headerIcon = sectionBackground;
        this.leadingIcon = toggleTwo;
        this.trailingIcon = selectorTwo;
        this.titleText = toggleThree;
        this.subtitleText = selectorThree;
        this.captionText = toggleFour;
        // The three trailing TextViews fill titleText, subtitleText and captionText, so the text
        // fields still receive TextViews in this constructor.
        this.iconSecondary = selectorFour;
    }
}
