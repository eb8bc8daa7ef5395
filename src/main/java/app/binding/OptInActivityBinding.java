/*
 * Inflates opt_in_activity with no parent and finds seven views by id: the graphics container with
 * its Lottie animation, a close button, header and description, and a positive and a negative
 * button. inflate is the only public way in, and the private constructor does every lookup on the
 * returned root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** Binding of layout opt_in_activity: the opt-in screen's graphics, texts and buttons. */
public final class OptInActivityBinding implements ViewBinding {
   private final View rootView;
   public final ConstraintLayout graphics;
   public final LottieAnimationView animationView;
   public final ImageView btnClose;
   public final TextView header;
   public final TextView description;
   public final Button btnPositive;
   public final Button btnNegative;

   private OptInActivityBinding(View root) {
      rootView = root;
      graphics = root.findViewById(R.id.graphics);
      animationView = root.findViewById(R.id.animationView);
      btnClose = root.findViewById(R.id.btnClose);
      header = root.findViewById(R.id.header);
      description = root.findViewById(R.id.description);
      btnPositive = root.findViewById(R.id.btnPositive);
      btnNegative = root.findViewById(R.id.btnNegative);
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   public static OptInActivityBinding inflate(LayoutInflater inflater) {
      // Without a parent, the root's layout_ attributes produce no LayoutParams; whoever places
      // getRoot() supplies them.
      return new OptInActivityBinding(inflater.inflate(R.layout.opt_in_activity, null, false));
   }
}
