/*
 * Adapts a list of referral coupons to RecyclerView cards. submitVoucher replaces the backing list
 * and redraws every card. onBindViewHolder then reads each coupon's state to choose which views
 * show, and the send button calls back into the screen.
 */
package invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VoucherBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon

/**
 * The referral coupons of the invite friends screen, one card each: the code, and either a send
 * button (an unused coupon, handed to [view] to share) or the claimed mark (a used one).
 */
class CouponPresenter(private val view: InviteFriendsView) : RecyclerView.Adapter<CouponPresenter.CouponHolder>() {

    /**
     * Owned by the adapter and changed only through submitVoucher.
     */
    private val coupons = ArrayList<UserReferralCoupon>()

    class CouponHolder(val binding: VoucherBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [vouchers] in place of the coupons shown so far. */
    fun submitVoucher(vouchers: List<UserReferralCoupon>?) {
        coupons.clear()
        // A null list leaves the adapter empty.
        vouchers?.let { coupons.addAll(it) }
        // Redraws every card, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        val binding: VoucherBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.invite_friends_voucher_item, parent, false,
        )
        return CouponHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val coupon = coupons[position]
        // Only USED hides the send button; any other state counts as sendable.
        val used = coupon.state == CouponCodeState.USED
        with(holder.binding) {
            valueView.text = coupon.couponCode
            actionButton.visibility = if (used) View.GONE else View.VISIBLE
            iconView.visibility = if (used) View.VISIBLE else View.GONE
            statusView.visibility = if (used) View.VISIBLE else View.GONE
            // The listener is set on every bind because holders are reused for other coupons. A
            // listener set only once would send the code of the holder's first coupon.
            actionButton.setOnClickListener { view.shareCoupon(coupon.couponCode) }
        }
    }
}
