/*
 * Inflates manufacturer_order_view without a parent and wraps three parts of it: the included
 * order status block, bound through OrderStatusBinding.bind, the RecyclerView of next steps, and
 * the purchase details view. Each lookup goes through RequiredViews.require on the same root, and
 * inflate is the only way to build an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Views of manufacturer_order_view: order status, the "what's next" pager row and purchase details. */
public final class ManufacturerOrderBinding implements ViewBinding {
    private final View root;
    public final OrderStatusBinding inclOrderStatus;
    public final RecyclerView rvWhatsNext;
    public final PurchaseDetailsBinding purchaseDetails;

    private ManufacturerOrderBinding(View root, OrderStatusBinding inclOrderStatus, RecyclerView rvWhatsNext, PurchaseDetailsBinding purchaseDetails) {
        this.root = root;
        this.inclOrderStatus = inclOrderStatus;
        this.rvWhatsNext = rvWhatsNext;
        this.purchaseDetails = purchaseDetails;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ManufacturerOrderBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever
        // adds getRoot() to a container supplies them.
        View root = inflater.inflate(R.layout.manufacturer_order_view, null, false);
        return new ManufacturerOrderBinding(root, OrderStatusBinding.bind(RequiredViews.require(root, R.id.inclOrderStatus)),
                (RecyclerView) RequiredViews.require(root, R.id.rvWhatsNext), new PurchaseDetailsBinding(RequiredViews.require(root, R.id.purchaseDetails)));
    }
}
