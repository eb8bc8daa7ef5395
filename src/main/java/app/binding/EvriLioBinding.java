/*
 * Inflates or binds layout evri_lio. bind requires the consent switch through
 * RequiredViews.require, while the constructor finds the six buttons with findViewById and keeps
 * them as plain Views. inflate attaches by hand after inflating and then delegates to bind, so
 * both entry points build the binding the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout evri_lio: the tracking consent switch and the consent screen's buttons. */
public final class EvriLioBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final SwitchCompat consentSwitch;
   public final View btnBack;
   public final View btnClose;
   public final View btnNecessaryInfo;
   public final View btnMarketingInfo;
   public final View btnAcceptAll;
   public final View btnNecessaryOnly;

   /**
    * The buttons are searched under rootView. An absent button id leaves that field null without
    * any error, unlike the switch lookup in bind.
    */
   private EvriLioBinding(LinearLayout rootView, SwitchCompat consentSwitch) {
      this.rootView = rootView;
      this.consentSwitch = consentSwitch;
      btnBack = rootView.findViewById(R.id.btnBack);
      btnClose = rootView.findViewById(R.id.btnClose);
      btnNecessaryInfo = rootView.findViewById(R.id.btnNecessaryInfo);
      btnMarketingInfo = rootView.findViewById(R.id.btnMarketingInfo);
      btnAcceptAll = rootView.findViewById(R.id.btnAcceptAll);
      btnNecessaryOnly = rootView.findViewById(R.id.btnNecessaryOnly);
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    */
   public static EvriLioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.evri_lio, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * The root is cast to LinearLayout only after the switch lookup. A root of another type throws
    * ClassCastException.
    */
   public static EvriLioBinding bind(View rootView) {
      SwitchCompat consentSwitch = RequiredViews.require(rootView, R.id.consentSwitch);
      return new EvriLioBinding((LinearLayout) rootView, consentSwitch);
   }
}
