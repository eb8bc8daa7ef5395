/*
 * Keeps final references to the item detail views, from the MotionLayout root and scroll view down
 * to price texts, surprise indicators and FAQ views, all handed in by a subclass through the
 * protected constructor. The class has no inflate or bind of its own and only stores what it
 * receives; setVariable accepts nothing, so data reaches the views through these fields rather
 * than through binding variables.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

/** The views of the item detail layout that its data binding (ItemDetailFragmentBinding) holds. */
public abstract class BaseItemDetailBinding extends ViewDataBinding {
    public final FrameLayout badgeContainer;
    public final LinearLayout bottomNavLayoutMnu;
    public final LinearLayout bottomNavMnu;
    public final ImageView bottomNavShadowMnu;
    public final Button btnPositiveMnu;
    public final ImageView coverImageMnu;
    public final TextView deliveryTimeTv;
    /**
     * descriptionTv is typed as ExpandableTextView, so callers get that view's own API rather than
     * only TextView's.
     */
    public final ExpandableTextView descriptionTv;
    public final LinearLayout faqItemLayout;
    public final TextView faqTitleTv;
    public final LinearLayout ibBackContainerMnu;
    public final ImageButton ibBackMnu;
    public final LinearLayout ibShareContainerMnu;
    public final ImageButton ibShareMnu;
    public final TextView itemCountTvMnu;
    public final TextView itemDetailsNameTvMnu;
    public final TextView itemNameTopTvMnu;
    public final NestedScrollView itemViewScrollViewMnu;
    public final TGTGLoadingView loadingView;
    public final LinearLayout mainContentLayout;
    /**
     * motionRoot is a MotionLayout, so its transitions are driven through MotionLayout's API, such
     * as transitionToEnd.
     */
    public final MotionLayout motionRoot;
    public final ImageView parcelIv;
    public final TextView statusMnu;
    public final FrameLayout surpriseIndicatorHigh;
    public final FrameLayout surpriseIndicatorLow;
    public final FrameLayout surpriseIndicatorMedium;
    public final ConstraintLayout surpriseLayout;
    public final ImageView surpriseLevelInfoIcon;
    public final TextView tvOldPriceMnu;
    public final TextView tvPriceMnu;

    /**
     * Arguments are stored strictly by position, and many share a type: three FrameLayout surprise
     * indicators, several LinearLayouts, ImageViews and TextViews. Passing two of them in swapped
     * order compiles and binds the wrong views, so a subclass must keep the order of this
     * signature.
     */
    protected BaseItemDetailBinding(Object bindingComponent, View root, FrameLayout badgeContainer, LinearLayout bottomNavLayoutMnu, LinearLayout bottomNavMnu, ImageView bottomNavShadowMnu, Button btnPositiveMnu, ImageView coverImageMnu, TextView deliveryTimeTv, ExpandableTextView descriptionTv, LinearLayout faqItemLayout, TextView faqTitleTv, LinearLayout ibBackContainerMnu, ImageButton ibBackMnu, LinearLayout ibShareContainerMnu, ImageButton ibShareMnu, TextView itemCountTvMnu, TextView itemDetailsNameTvMnu, TextView itemNameTopTvMnu, NestedScrollView itemViewScrollViewMnu, TGTGLoadingView loadingView, LinearLayout mainContentLayout, MotionLayout motionRoot, ImageView parcelIv, TextView statusMnu, FrameLayout surpriseIndicatorHigh, FrameLayout surpriseIndicatorLow, FrameLayout surpriseIndicatorMedium, ConstraintLayout surpriseLayout, ImageView surpriseLevelInfoIcon, TextView tvOldPriceMnu, TextView tvPriceMnu) {
        // The layout observes no fields.
        super(bindingComponent, root, 0);
        // Each field is final and set only here, so the references never change for the binding's
        // lifetime.
        this.badgeContainer = badgeContainer;
        this.bottomNavLayoutMnu = bottomNavLayoutMnu;
        this.bottomNavMnu = bottomNavMnu;
        this.bottomNavShadowMnu = bottomNavShadowMnu;
        this.btnPositiveMnu = btnPositiveMnu;
        this.coverImageMnu = coverImageMnu;
        this.deliveryTimeTv = deliveryTimeTv;
        this.descriptionTv = descriptionTv;
        this.faqItemLayout = faqItemLayout;
        this.faqTitleTv = faqTitleTv;
        this.ibBackContainerMnu = ibBackContainerMnu;
        this.ibBackMnu = ibBackMnu;
        this.ibShareContainerMnu = ibShareContainerMnu;
        this.ibShareMnu = ibShareMnu;
        this.itemCountTvMnu = itemCountTvMnu;
        this.itemDetailsNameTvMnu = itemDetailsNameTvMnu;
        this.itemNameTopTvMnu = itemNameTopTvMnu;
        this.itemViewScrollViewMnu = itemViewScrollViewMnu;
        this.loadingView = loadingView;
        this.mainContentLayout = mainContentLayout;
        this.motionRoot = motionRoot;
        this.parcelIv = parcelIv;
        this.statusMnu = statusMnu;
        this.surpriseIndicatorHigh = surpriseIndicatorHigh;
        this.surpriseIndicatorLow = surpriseIndicatorLow;
        this.surpriseIndicatorMedium = surpriseIndicatorMedium;
        this.surpriseLayout = surpriseLayout;
        this.surpriseLevelInfoIcon = surpriseLevelInfoIcon;
        this.tvOldPriceMnu = tvOldPriceMnu;
        this.tvPriceMnu = tvPriceMnu;
    }

    // The layout declares no variables, so none is ever set.
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false for every variableId reports each id as unrecognised to the caller.
        return false;
    }
}
