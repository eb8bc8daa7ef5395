/*
 * Concrete binding for the FAQ row layout. The public constructor maps the layout's views into a
 * slot array, and the private one casts slots into the base fields. The dirty flag records whether
 * a rebind is pending. No variables are bound, so a rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class FaqItemBindingImpl extends FaqItemBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    final SparseIntArray keyAndValues = new SparseIntArray();
    keyAndValues.put(R.id.questionLayout, 1);
    keyAndValues.put(R.id.faqQuestionTvMnu, 2);
    keyAndValues.put(R.id.faqArrowIv, 3);
    keyAndValues.put(R.id.answerLayout, 4);
    keyAndValues.put(R.id.faqAnswerTvMnu, 5);
    keyAndValues.put(R.id.linkLayout, 6);
    keyAndValues.put(R.id.faqLinkTvMnu, 7);
    keyAndValues.put(R.id.horizontalLine, 8);
    sViewsWithIds = keyAndValues;
  }

  /**
   * Non-zero means a rebind is pending; it is -1 until the constructor's invalidateAll sets 1, and
   * executeBindings sets it to 0.
   */
  public long dirtyFlags = -1;

  public FaqItemBindingImpl(@NonNull View root) {
    // Nine slots: eight ids at indexes 1 to 8 plus slot 0 for the root layout.
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed as listed in sViewsWithIds.
  private FaqItemBindingImpl(View root, Object[] bindings) {
    // Order follows the base constructor, not slot order: bindings[4], answerLayout, comes first
    // and bindings[1], questionLayout, comes last.
    super(null, root, (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[3],
        (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[2],
        (View) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[1]);
    rootLayout.setTag(null);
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
