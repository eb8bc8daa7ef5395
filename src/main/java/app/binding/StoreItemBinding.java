/*
 * Abstract binding for a store card with cover image, name, stock and new badges, delivery info,
 * and old and current price. The constructor fills twelve final view fields in one pass. The
 * static inflate creates the concrete StoreItemBindingImpl from store_item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.app.tgtg.R;

public abstract class StoreItemBinding extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final CardView cardStore;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final TextView deliveryInTv;

  @NonNull
  public final TextView freeDeliveryText;

  @NonNull
  public final LinearLayout gradient;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView storeCoverImage;

  @NonNull
  public final LinearLayout newLayout;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView stockText;

  static {
    NONE = 0;
  }

  public StoreItemBinding(Object _bindingComponent, View _root,
      CardView cardStore, ImageView deliveryIcon, TextView deliveryInTv, TextView freeDeliveryText,
      LinearLayout gradient, TextView itemName, ImageView storeCoverImage,
      LinearLayout newLayout, LinearLayout stockLayout, TextView oldPrice, TextView price,
      TextView stockText) {
    // Zero: no observable fields are registered with the data binding base.
    super(_bindingComponent, _root, 0);
    this.cardStore = cardStore;
    this.deliveryIcon = deliveryIcon;
    this.deliveryInTv = deliveryInTv;
    this.freeDeliveryText = freeDeliveryText;
    this.gradient = gradient;
    this.itemName = itemName;
    this.storeCoverImage = storeCoverImage;
    this.newLayout = newLayout;
    this.stockLayout = stockLayout;
    this.oldPrice = oldPrice;
    this.price = price;
    this.stockText = stockText;
  }

  /** Inflates the store card (store_item); it binds no variables. */
  public static StoreItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and is attached nowhere;
    // the caller must add the returned binding's root view to a view group itself.
    return new StoreItemBindingImpl(inflater.inflate(R.layout.store_item, null, false));
  }
}
