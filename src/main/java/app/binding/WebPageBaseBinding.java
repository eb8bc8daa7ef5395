/*
 * Abstract ViewDataBinding base holding a loading view, an included toolbar binding and a web
 * view, all fixed at construction.
 */
package app.binding;

import android.view.View;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;


public abstract class WebPageBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_ID;
   public final ToolbarBinding contentView;
   public final TGTGLoadingView loadingView;
   public final WebView webView;

   static {
      DEFAULT_ID = 0;
   }

   public WebPageBaseBinding(Object bindingComponent, View root, TGTGLoadingView loadingView, ToolbarBinding contentView, WebView webView) {
      // Passes 0 local fields, so this base registers no observables.
      super(bindingComponent, root, DEFAULT_ID);
      this.loadingView = loadingView;
      this.contentView = contentView;
      this.webView = webView;
   }
}
