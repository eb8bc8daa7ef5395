package app.ui.click;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.tgtg.model.remote.item.response.Item;

/** Base of the item screen's modules: a frame holding one inflated layout, and the item it shows. */
public class BaseModuleView extends FrameLayout {
   private Item item;

   public BaseModuleView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public Item getItem() {
      return item;
   }

   public void setItem(Item item) {
      this.item = item;
   }
}
