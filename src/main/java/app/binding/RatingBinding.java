/*
 * Declares the rating layout's views for a data binding whose concrete subclass supplies them. As
 * an abstract ViewDataBinding it adds no binding logic of its own and only stores the twelve
 * TextViews.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

/** The rating layout's question and its eleven rate buttons, 0 to 10. */
public abstract class RatingBinding extends androidx.databinding.ViewDataBinding {
  public final TextView buttonRate0;
  public final TextView buttonRate1;
  public final TextView buttonRate10;
  public final TextView buttonRate2;
  public final TextView buttonRate3;
  public final TextView buttonRate4;
  public final TextView buttonRate5;
  public final TextView buttonRate6;
  public final TextView buttonRate7;
  public final TextView buttonRate8;
  public final TextView buttonRate9;
  public final TextView ratingQuestionTv;

  /**
   * Parameters follow name sort order, so the ten button sits between buttonRate1 and buttonRate2.
   * A caller passes 0, 1, 10, 2 up to 9, then the question text, and a slip in that order compiles
   * unnoticed.
   */
  protected RatingBinding(Object _bindingComponent, View _root, TextView buttonRate0,
      TextView buttonRate1, TextView buttonRate10, TextView buttonRate2, TextView buttonRate3,
      TextView buttonRate4, TextView buttonRate5, TextView buttonRate6, TextView buttonRate7,
      TextView buttonRate8, TextView buttonRate9, TextView ratingQuestionTv) {
    // The trailing 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.buttonRate0 = buttonRate0;
    this.buttonRate1 = buttonRate1;
    this.buttonRate10 = buttonRate10;
    this.buttonRate2 = buttonRate2;
    this.buttonRate3 = buttonRate3;
    this.buttonRate4 = buttonRate4;
    this.buttonRate5 = buttonRate5;
    this.buttonRate6 = buttonRate6;
    this.buttonRate7 = buttonRate7;
    this.buttonRate8 = buttonRate8;
    this.buttonRate9 = buttonRate9;
    this.ratingQuestionTv = ratingQuestionTv;
  }
}
