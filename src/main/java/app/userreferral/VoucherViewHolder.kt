/*
 * Keeps a voucher card's binding for VoucherAdapter to fill on each bind.
 */
package app.userreferral

import androidx.recyclerview.widget.RecyclerView
import app.binding.VoucherItemBinding

class VoucherViewHolder(val binding: VoucherItemBinding) : RecyclerView.ViewHolder(binding.root)
