/*
 * Concrete binding for the favorites screen. Mapping fills an eight-slot array: slot 2 holds the
 * binding of the included empty-state layout, and the other slots are views passed to
 * FavoritesBinding. Dirty state is split into two bits: bit 1 records a change reported by the
 * included binding, and bit 2 a full invalidate. Executing, checking and invalidating each also
 * reach the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public final class FavoritesBinding2 extends FavoritesBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 marks every bit pending until the first execute.
     */
    public long dirtyFlags = -1;

    static {
        // Include table sized for the eight slots that mapBindings fills below.
        IncludedLayouts include = new IncludedLayouts(8);
        sIncludes = include;
        String[] strArr = {"favorite_list_empty_state"};
        // Entry 0 says the view in slot 0, the root, contains favorite_list_empty_state, whose
        // binding lands in slot 2.
        include.setIncludes(0, strArr, new int[]{2}, new int[]{R.layout.favorite_list_empty_state});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 7 are found by id; slots 0, 1 and 2 are filled by the root, the frame and the
        // include.
        sparseIntArray.put(R.id.tvTitle, 3);
        sparseIntArray.put(R.id.cvUserReferral, 4);
        sparseIntArray.put(R.id.swipeRefreshLayout, 5);
        sparseIntArray.put(R.id.favorites_rv, 6);
        sparseIntArray.put(R.id.errorView, 7);
    }

    public FavoritesBinding2(View view) {
        this(view, mapBindings(null, view, 8, sIncludes, sViewsWithIds));
    }

    // Maps the view tree once and hands the found views to the superclass.
    private FavoritesBinding2(View view, Object[] bindings) {
        // The order follows the superclass constructor: referral card from slot 4, included
        // binding 2, error view 7, root 0, list 6, refresh layout 5, frame 1 and title 3.
        super(null, view,
                (UserReferralCardView) bindings[4],
                (ReferralContentBinding) bindings[2],
                (GenericErrorView) bindings[7],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[6],
                (SwipeRefreshLayout) bindings[5],
                (FrameLayout) bindings[1],
                (TextView) bindings[3]);
        // The include is linked as a contained binding only when mapping produced one.
        ReferralContentBinding includedBinding = this.emptyState;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // The root and the frame have their tags cleared after mapping.
        this.contentLayout.setTag(null);
        this.loadingFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included binding is executed after this binding's own flags are reset.
        executeBindingsOn(this.emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The result is true when any local bit is set; otherwise it depends on the included
        // binding, which is asked after the lock is released.
        return this.emptyState.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is the full-invalidate bit. It replaces any earlier flags, including bit
            // 1 set by onFieldChange.
            this.dirtyFlags = 2;
        }
        // Invalidating the include as well makes both bindings rebind together.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local field 0 is the included binding; any other index is declined.
        if (i != 0) {
            return false;
        }
        ReferralContentBinding referralContentBinding = (ReferralContentBinding) obj;
        // Only fieldId 0 marks the binding dirty. For example, flags 0 become 1 and true is
        // returned, so the caller requests a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
