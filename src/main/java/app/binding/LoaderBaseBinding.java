/*
 * Abstract ViewDataBinding base whose only view is a Lottie animation view used as the loader.
 */
package app.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoaderBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final LottieAnimationView loaderView;

   static {
      DEFAULT_ID = 0;
   }

   public LoaderBaseBinding(Object bindingComponent, View root, LottieAnimationView loaderView) {
      // Passes 0 as the local field count, so nothing is observed.
      super(bindingComponent, root, DEFAULT_ID);
      this.loaderView = loaderView;
   }
}
