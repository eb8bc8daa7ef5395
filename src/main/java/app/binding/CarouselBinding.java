package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of a carousel: its list and the row of dots under it. */
public abstract class CarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselList;

  @NonNull
  public final LinearLayout layoutDots;

  protected CarouselBinding(Object _bindingComponent, View _root, RecyclerView carouselList, LinearLayout layoutDots) {
    super(_bindingComponent, _root, 0);
    this.carouselList = carouselList;
    this.layoutDots = layoutDots;
  }
}
