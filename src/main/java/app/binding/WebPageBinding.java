/*
 * Inflates the web page layout with no parent. It passes its loading view, a toolbar binding built
 * on the content view and the web view to the base binding, then tags the root and schedules one
 * rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

/** Binding for the web page layout (web_page.xml). */
public final class WebPageBinding extends WebPageBaseBinding {
   /**
    * Starts at -1, is set to 1 by invalidateAll and is cleared to 0 by executeBindings;
    * hasPendingBindings reads only this value.
    */
   private long dirtyFlags = -1L;

   private WebPageBinding(View root) {
      // All three lookups are unchecked, and ToolbarBinding.bind receives whatever findViewById
      // returns for the content view.
      super(null, root, (TGTGLoadingView) root.findViewById(R.id.loadingView), ToolbarBinding.bind(root.findViewById(R.id.contentView)), (WebView) root.findViewById(R.id.webView));
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   public static WebPageBinding inflate(LayoutInflater inflater) {
      return new WebPageBinding(inflater.inflate(R.layout.web_page, null, false));
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // The layout declares no variables.
      return false;
   }
}
