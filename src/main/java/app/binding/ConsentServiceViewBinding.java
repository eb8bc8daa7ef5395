/*
 * Binds consent_service_view: inflate builds the layout and the private constructor looks up six
 * text lines by id. Each setter routes through show, which writes the text and hides the line when
 * the value is null; only the service text is also kept in a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of layout consent_service_view: one line a value, hidden while its value is null. */
public final class ConsentServiceViewBinding implements ViewBinding {
   private final View rootView;
   public final TextView tvService;
   public final TextView tvPurpose;
   public final TextView tvPrivacyPolicy;
   public final TextView tvExpiry;
   public final TextView tvName;
   public final TextView tvProvider;
   private String serviceText;

   private ConsentServiceViewBinding(View rootView) {
      this.rootView = rootView;
      // findViewById returns null for an id missing from the layout, so each setter needs its view
      // present in consent_service_view.
      tvService = rootView.findViewById(R.id.tvService);
      tvPurpose = rootView.findViewById(R.id.tvPurpose);
      tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
      tvExpiry = rootView.findViewById(R.id.tvExpiry);
      tvName = rootView.findViewById(R.id.tvName);
      tvProvider = rootView.findViewById(R.id.tvProvider);
   }

   /**
    * Only null hides the line; any non-null string, even one with no characters, leaves it
    * VISIBLE.
    */
   private static void show(TextView view, String text) {
      view.setText(text);
      view.setVisibility(text == null ? View.GONE : View.VISIBLE);
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Returns what setServiceText last stored, null before any call; the other setters keep no
    * copy.
    */
   public String getServiceText() {
      return serviceText;
   }

   public void setServiceText(String text) {
      serviceText = text;
      show(tvService, text);
   }

   public void setPurpose(String text) {
      show(tvPurpose, text);
   }

   public void setPrivacyPolicy(String text) {
      show(tvPrivacyPolicy, text);
   }

   public void setExpiry(String text) {
      show(tvExpiry, text);
   }

   public void setName(String text) {
      show(tvName, text);
   }

   public void setProvider(String text) {
      show(tvProvider, text);
   }

   public static ConsentServiceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.consent_service_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new ConsentServiceViewBinding(root);
   }
}
