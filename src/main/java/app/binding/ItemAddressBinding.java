package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of item_view_address that the address module uses. */
public final class ItemAddressBinding {
   public final TextView storeAdress;
   public final RelativeLayout storeInfoLayout;

   public ItemAddressBinding(TextView storeAdress, RelativeLayout storeInfoLayout) {
      this.storeAdress = storeAdress;
      this.storeInfoLayout = storeInfoLayout;
   }
}
