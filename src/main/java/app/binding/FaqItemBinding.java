/*
 * Abstract binding for an FAQ row: it holds nine view references (question, answer and link areas,
 * arrow icon, divider and root) that a subclass supplies after finding them in the inflated
 * layout. The constructor stores each reference once, so the fields stay final and fixed for the
 * binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FaqItemBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout questionLayout;

  static {
    NONE = 0;
  }

  public FaqItemBinding(Object _bindingComponent, View _root,
      LinearLayout answerLayout, TextView answerText, ImageView arrowIcon,
      ConstraintLayout rootLayout, TextView linkText, TextView questionText, View divider,
      LinearLayout linkLayout, LinearLayout questionLayout) {
    // Zero tells the data binding base that this layout observes no fields.
    super(_bindingComponent, _root, 0);
    this.answerLayout = answerLayout;
    this.answerText = answerText;
    this.arrowIcon = arrowIcon;
    this.rootLayout = rootLayout;
    this.linkText = linkText;
    this.questionText = questionText;
    this.divider = divider;
    this.linkLayout = linkLayout;
    this.questionLayout = questionLayout;
  }
}
