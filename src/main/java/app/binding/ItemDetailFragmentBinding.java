/*
 * Builds the data binding for a detail layout whose root slot holds a MotionLayout. A static table
 * gives each view id a slot from 1 to 43. The public constructor has mapBindings fill a 44-slot
 * array from the view tree, and the private constructor casts every slot and hands thirty of them
 * to BaseItemDetailBinding. dirtyFlags tracks whether a rebind is pending: invalidateAll sets it
 * and queues a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports it, all under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

public final class ItemDetailFragmentBinding extends BaseItemDetailBinding {

    // Maps view ids to their slot in the bindings array.
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    /**
     * Starts at -1, with every bit set, so a binding counts as pending from construction until the
     * first executeBindings. Only 0 means up to date.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers must be unique and below the 44 passed to mapBindings. Slot 0 has no entry
        // here; the private constructor reads it as the MotionLayout.
        sViewIdToIndex.put(com.app.tgtg.R.id.coverImageMnu, 1);
        sViewIdToIndex.put(com.app.tgtg.R.id.imageOverlayMnu, 2);
        sViewIdToIndex.put(com.app.tgtg.R.id.collapsibleBottomShadowMnu, 3);
        sViewIdToIndex.put(com.app.tgtg.R.id.statusContainerMnu, 4);
        sViewIdToIndex.put(com.app.tgtg.R.id.badgeContainer, 5);
        sViewIdToIndex.put(com.app.tgtg.R.id.statusMnu, 6);
        sViewIdToIndex.put(com.app.tgtg.R.id.topNamesLayoutMnu, 7);
        sViewIdToIndex.put(com.app.tgtg.R.id.itemNameTopTvMnu, 8);
        sViewIdToIndex.put(com.app.tgtg.R.id.spacerMnu, 9);
        sViewIdToIndex.put(com.app.tgtg.R.id.ibBackContainerMnu, 10);
        sViewIdToIndex.put(com.app.tgtg.R.id.ibBackMnu, 11);
        sViewIdToIndex.put(com.app.tgtg.R.id.ibShareContainerMnu, 12);
        sViewIdToIndex.put(com.app.tgtg.R.id.ibShareMnu, 13);
        sViewIdToIndex.put(com.app.tgtg.R.id.itemViewScrollViewMnu, 14);
        sViewIdToIndex.put(com.app.tgtg.R.id.mainContentLayout, 15);
        sViewIdToIndex.put(com.app.tgtg.R.id.itemDetailsNameTvMnu, 16);
        sViewIdToIndex.put(com.app.tgtg.R.id.tvPriceMnu, 17);
        sViewIdToIndex.put(com.app.tgtg.R.id.countLayout, 18);
        sViewIdToIndex.put(com.app.tgtg.R.id.parcelIv, 19);
        sViewIdToIndex.put(com.app.tgtg.R.id.itemCountTvMnu, 20);
        sViewIdToIndex.put(com.app.tgtg.R.id.tvOldPriceMnu, 21);
        sViewIdToIndex.put(com.app.tgtg.R.id.deliveryTimeTv, 22);
        sViewIdToIndex.put(com.app.tgtg.R.id.descriptionTv, 23);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseLayout, 24);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseTopSeparator, 25);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseLevelTitleTv, 26);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseLevelInfoIcon, 27);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseIndicatorLow, 28);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseIndicatorMedium, 29);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseIndicatorHigh, 30);
        sViewIdToIndex.put(com.app.tgtg.R.id.lowTv, 31);
        sViewIdToIndex.put(com.app.tgtg.R.id.highTv, 32);
        sViewIdToIndex.put(com.app.tgtg.R.id.surpriseBottomSeparator, 33);
        sViewIdToIndex.put(com.app.tgtg.R.id.space, 34);
        sViewIdToIndex.put(com.app.tgtg.R.id.faqTitleTv, 35);
        sViewIdToIndex.put(com.app.tgtg.R.id.faqItemLayout, 36);
        sViewIdToIndex.put(com.app.tgtg.R.id.bottomNavMnu, 37);
        sViewIdToIndex.put(com.app.tgtg.R.id.bottomNavShadowMnu, 38);
        sViewIdToIndex.put(com.app.tgtg.R.id.fomoLayout, 39);
        sViewIdToIndex.put(com.app.tgtg.R.id.fomoTimer, 40);
        sViewIdToIndex.put(com.app.tgtg.R.id.bottomNavLayoutMnu, 41);
        sViewIdToIndex.put(com.app.tgtg.R.id.btnPositiveMnu, 42);
        // Adding a view needs a new entry here, an array size one larger in the public
        // constructor, and a cast in the private constructor.
        sViewIdToIndex.put(com.app.tgtg.R.id.loadingView, 43);
    }

    /**
     * mapBindings walks root's view tree and stores each view whose id appears in sViewIdToIndex
     * at its slot, in a 44-element array covering slots 0 to 43. A slot with no matching view
     * stays null and reaches the casts as null.
     */
    public ItemDetailFragmentBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 44, null, sViewIdToIndex));
    }

    /**
     * Casts all 44 slots. Thirty go to the superclass constructor, starting with slot 5 and
     * including slot 0 as the MotionLayout, and the other fourteen are cast into locals below.
     */
    private ItemDetailFragmentBinding(View root, Object[] bindings) {
        // Each cast must match that id's view class in the layout, or a ClassCastException is
        // thrown here.
        // Argument order must match the superclass constructor. The last two arguments are
        // tvOldPriceMnu from slot 21 and tvPriceMnu from slot 17.
        super(null, root, (FrameLayout) bindings[5], (LinearLayout) bindings[41], (LinearLayout) bindings[37], (ImageView) bindings[38], (Button) bindings[42],
                (ImageView) bindings[1], (TextView) bindings[22], (ExpandableTextView) bindings[23], (LinearLayout) bindings[36], (TextView) bindings[35], (LinearLayout) bindings[10],
                (ImageButton) bindings[11], (LinearLayout) bindings[12], (ImageButton) bindings[13], (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[8],
                (NestedScrollView) bindings[14], (TGTGLoadingView) bindings[43], (LinearLayout) bindings[15], (MotionLayout) bindings[0], (ImageView) bindings[19], (TextView) bindings[6],
                (FrameLayout) bindings[30], (FrameLayout) bindings[28], (FrameLayout) bindings[29], (ConstraintLayout) bindings[24],
                (ImageView) bindings[27], (TextView) bindings[21], (TextView) bindings[17]);
        ImageView collapsibleBottomShadowMnu = (ImageView) bindings[3];
        LinearLayout countLayout = (LinearLayout) bindings[18];
        RelativeLayout fomoLayout = (RelativeLayout) bindings[39];
        TextView fomoTimer = (TextView) bindings[40];
        TextView highTv = (TextView) bindings[32];
        ImageView imageOverlayMnu = (ImageView) bindings[2];
        TextView lowTv = (TextView) bindings[31];
        Space space = (Space) bindings[34];
        View spacerMnu = (View) bindings[9];
        LinearLayout statusContainerMnu = (LinearLayout) bindings[4];
        View surpriseBottomSeparator = (View) bindings[33];
        TextView surpriseLevelTitleTv = (TextView) bindings[26];
        View surpriseTopSeparator = (View) bindings[25];
        LinearLayout topNamesLayoutMnu = (LinearLayout) bindings[7];
        // Clears the plain tag on motionRoot. The keyed tag set on the next line is stored
        // separately and is not affected.
        motionRoot.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be found from the view
        // later, as DataBindingUtil.getBinding does.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the pending flag; no view is updated here.
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock as the writes, so a concurrent invalidateAll is
            // seen consistently.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a rebind as pending, and 1 is used. The lock is released
            // before requestRebind runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // No observable fields are bound in this layout.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
