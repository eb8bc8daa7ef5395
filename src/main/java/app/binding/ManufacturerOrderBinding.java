package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of the manufacturer order screen (layout manufacturer_order_view): the included order status module. */
public final class ManufacturerOrderBinding implements ViewBinding {
    private final View root;
    public final OrderStatusBinding inclOrderStatus;

    private ManufacturerOrderBinding(View root, OrderStatusBinding inclOrderStatus) {
        this.root = root;
        this.inclOrderStatus = inclOrderStatus;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ManufacturerOrderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.manufacturer_order_view, null, false);
        return new ManufacturerOrderBinding(root, OrderStatusBinding.bind(RequiredViews.require(root, R.id.inclOrderStatus)));
    }
}
