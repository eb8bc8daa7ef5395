// Stands in for the code Android's data-binding compiler generates (it does not run in this Maven build):
// DataBindingUtil asks it for the binding of each data-binding layout.
package androidx.databinding;

import android.view.View;

import app.binding.LargeIconButtonBinding;
import app.binding.ReferralContentBinding;
import com.app.tgtg.R;

class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.large_icon_button) {
            return LargeIconButtonBinding.bind(component, view);
        }
        if (layoutId == R.layout.favorite_list_empty_state) {
            return new ReferralContentBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
