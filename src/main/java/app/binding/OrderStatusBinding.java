/*
 * Holds the 23 views of the order status module and builds them from an inflated layout. bind
 * takes the module's root, looks up each id through RequiredViews.require, casts the result to the
 * declared type and passes all of them to the constructor, which stores each one;
 * ManufacturerOrderBinding reaches it this way for its included status block. The views cover two
 * order id texts, logo, status image and text, an expander and an info icon, top and bottom line
 * images, and three steps, received, processed and completed, each with an icon, a title and a
 * date.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/** Views of the order status module (layout order_status_module) that OrderStatusView uses. */
public final class OrderStatusBinding {
   /**
    * The fields, like the parameters and the lookups in bind, are in character order of their
    * names, from bigOrderId to tvStatus, which keeps the three lists in step.
    */
   public final TextView bigOrderId;
   public final ImageView bottomLine;
   public final ImageView completedIcon;
   public final ImageView expanderBtn;
   public final ImageView imLogo;
   public final ImageView imStatus;
   public final ImageView info;
   public final TextView orderInfoText;
   public final LinearLayout orderStateBackground;
   public final LinearLayout parentLayout;
   public final ConstraintLayout paymentStatusLayout;
   public final ImageView processedIcon;
   public final ImageView receivedIcon;
   public final ImageView topLine;
   public final TextView tvCompletedDate;
   public final TextView tvCompletedTitle;
   public final TextView tvItemName;
   public final TextView tvOrderID;
   public final TextView tvProcessedDate;
   public final TextView tvProcessedTitle;
   public final TextView tvReceivedDate;
   public final TextView tvReceivedTitle;
   public final TextView tvStatus;

   /**
    * With 11 TextView and 9 ImageView parameters, two swapped arguments of one type compile and
    * land in each other's fields, so a new view must go in at the same position here, in the
    * fields and in bind.
    */
   public OrderStatusBinding(TextView bigOrderId, ImageView bottomLine, ImageView completedIcon, ImageView expanderBtn,
         ImageView imLogo, ImageView imStatus, ImageView info, TextView orderInfoText, LinearLayout orderStateBackground,
         LinearLayout parentLayout, ConstraintLayout paymentStatusLayout, ImageView processedIcon, ImageView receivedIcon,
         ImageView topLine, TextView tvCompletedDate, TextView tvCompletedTitle, TextView tvItemName, TextView tvOrderID,
         TextView tvProcessedDate, TextView tvProcessedTitle, TextView tvReceivedDate, TextView tvReceivedTitle,
         TextView tvStatus) {
      this.bigOrderId = bigOrderId;
      this.bottomLine = bottomLine;
      this.completedIcon = completedIcon;
      this.expanderBtn = expanderBtn;
      this.imLogo = imLogo;
      this.imStatus = imStatus;
      this.info = info;
      this.orderInfoText = orderInfoText;
      this.orderStateBackground = orderStateBackground;
      this.parentLayout = parentLayout;
      this.paymentStatusLayout = paymentStatusLayout;
      this.processedIcon = processedIcon;
      this.receivedIcon = receivedIcon;
      this.topLine = topLine;
      this.tvCompletedDate = tvCompletedDate;
      this.tvCompletedTitle = tvCompletedTitle;
      this.tvItemName = tvItemName;
      this.tvOrderID = tvOrderID;
      this.tvProcessedDate = tvProcessedDate;
      this.tvProcessedTitle = tvProcessedTitle;
      this.tvReceivedDate = tvReceivedDate;
      this.tvReceivedTitle = tvReceivedTitle;
      this.tvStatus = tvStatus;
   }

   /** Binds an inflated order_status_module layout; throws naming the first required view it lacks. */
   public static OrderStatusBinding bind(android.view.View root) {
      // Each cast runs inside bind, so a view of the wrong class, say a TextView under
      // receivedIcon, throws ClassCastException here rather than when the field is first used.
      // Java evaluates the arguments left to right, so of two missing ids the one listed earlier
      // is reached first.
      return new OrderStatusBinding(
            (TextView) RequiredViews.require(root, R.id.bigOrderId),
            (ImageView) RequiredViews.require(root, R.id.bottomLine),
            (ImageView) RequiredViews.require(root, R.id.completedIcon),
            (ImageView) RequiredViews.require(root, R.id.expanderBtn),
            (ImageView) RequiredViews.require(root, R.id.imLogo),
            (ImageView) RequiredViews.require(root, R.id.imStatus),
            (ImageView) RequiredViews.require(root, R.id.info),
            (TextView) RequiredViews.require(root, R.id.orderInfoText),
            (LinearLayout) RequiredViews.require(root, R.id.orderStateBackground),
            (LinearLayout) RequiredViews.require(root, R.id.parentLayout),
            (ConstraintLayout) RequiredViews.require(root, R.id.paymentStatusLayout),
            (ImageView) RequiredViews.require(root, R.id.processedIcon),
            (ImageView) RequiredViews.require(root, R.id.receivedIcon),
            (ImageView) RequiredViews.require(root, R.id.topLine),
            (TextView) RequiredViews.require(root, R.id.tvCompletedDate),
            (TextView) RequiredViews.require(root, R.id.tvCompletedTitle),
            (TextView) RequiredViews.require(root, R.id.tvItemName),
            (TextView) RequiredViews.require(root, R.id.tvOrderID),
            (TextView) RequiredViews.require(root, R.id.tvProcessedDate),
            (TextView) RequiredViews.require(root, R.id.tvProcessedTitle),
            (TextView) RequiredViews.require(root, R.id.tvReceivedDate),
            (TextView) RequiredViews.require(root, R.id.tvReceivedTitle),
            (TextView) RequiredViews.require(root, R.id.tvStatus));
   }
}
