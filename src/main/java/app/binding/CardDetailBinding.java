/*
 * Abstract data-binding holder for a card layout made of four texts, two images, five icons, two
 * captions, a CardView and two containers. A concrete subclass finds the views and hands them to
 * the constructor, which stores each one in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardDetailBinding extends ViewDataBinding {
    public static final int NO_DIRTY_FLAGS = 0;
    public final TextView captionA;
    public final TextView captionB;
    public final CardView card;
    public final LinearLayout containerLayout;
    public final TextView firstText;
    public final ImageView firstImage;
    public final TextView fourthText;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;
    public final ImageView iconD;
    public final ImageView iconE;
    public final TextView secondText;
    public final ImageView secondImage;
    public final RelativeLayout relativeContainer;
    public final TextView thirdText;

    /**
     * Arguments arrive in an order that differs from the field order. The first two TextViews
     * become firstText and secondText, then come the card and firstImage, thirdText, secondImage,
     * the LinearLayout, the RelativeLayout and fourthText, and after them the five icons A to E
     * and the two captions. A subclass must pass its views in exactly this sequence.
     */
    public CardDetailBinding(Object obj, View view, TextView textView, TextView textView2, CardView cardView, ImageView imageView, TextView textView3, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView4, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, TextView textView5, TextView textView6) {
        // The 0 means no local observable fields, so only the subclass decides when to rebind.
        super(obj, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
        this.card = cardView;
        this.firstImage = imageView;
        this.thirdText = textView3;
        this.secondImage = imageView2;
        this.containerLayout = linearLayout;
        this.relativeContainer = relativeLayout;
        this.fourthText = textView4;
        this.iconA = imageView3;
        this.iconB = imageView4;
        this.iconC = imageView5;
        this.iconD = imageView6;
        this.iconE = imageView7;
        this.captionA = textView5;
        this.captionB = textView6;
    }
}
