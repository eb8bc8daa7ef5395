/*
 * Concrete binding for a rating layout with eleven rate buttons, buttonRate0 to buttonRate10,
 * split across two rows, plus a question and two hint texts. The public constructor maps views
 * into slots, and the private one passes twelve TextViews to the base. The dirty flag only tracks
 * whether a rebind is pending, since no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class RatingBindingImpl extends RatingBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.ratingQuestionTv, 1);
    keyAndValues.put(R.id.upperRowButtonLL, 2);
    keyAndValues.put(R.id.buttonRate0, 3);
    keyAndValues.put(R.id.buttonRate1, 4);
    keyAndValues.put(R.id.buttonRate2, 5);
    keyAndValues.put(R.id.buttonRate3, 6);
    keyAndValues.put(R.id.buttonRate4, 7);
    keyAndValues.put(R.id.buttonRate5, 8);
    keyAndValues.put(R.id.lowerRowButtonLL, 9);
    keyAndValues.put(R.id.buttonRate6, 10);
    keyAndValues.put(R.id.buttonRate7, 11);
    keyAndValues.put(R.id.buttonRate8, 12);
    keyAndValues.put(R.id.buttonRate9, 13);
    keyAndValues.put(R.id.buttonRate10, 14);
    keyAndValues.put(R.id.buttonHintLeftTv, 15);
    keyAndValues.put(R.id.buttonHintRightTv, 16);
    sViewsWithIds = keyAndValues;
  }

  /**
   * Non-zero while a rebind is pending; executeBindings resets it to 0.
   */
  public long dirtyFlags = -1;

  public RatingBindingImpl(@NonNull View root) {
    // Seventeen slots: sixteen ids at indexes 1 to 16 plus slot 0 for the root.
    this(root, mapBindings(null, root, 17, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private RatingBindingImpl(View root, Object[] bindings) {
    // Slots 2 and 9 (the button rows) and 15 and 16 (the hints) are not passed on; bindings[14],
    // buttonRate10, is the third argument, between buttonRate1 and buttonRate2.
    super(null, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[14],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags!=((long)0);
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = (long) 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false ;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
