package app.checkout.payment

import androidx.annotation.DrawableRes
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * The icon shown for a kind of payment method in the checkout's row of accepted methods: one card
 * icon for the card kinds, one wallet icon for the wallets, one bank icon for bank payments, and
 * the voucher icon for vouchers and gift cards, so kinds sharing an icon show it once.
 */
@DrawableRes
fun PaymentType.getIconResId(): Int = when (this) {
    PaymentType.CREDITCARD,
    PaymentType.BCMCCARD,
    PaymentType.BANCONTACT_CARD,
    PaymentType.A4_A5,
    PaymentType.KA_KB,
    PaymentType.MODD_C,
    PaymentType.MOV -> R.drawable.system_icon_credit_card_neutral_80
    PaymentType.GOOGLEPAY,
    PaymentType.PAY_PAL,
    PaymentType.APPLE_PAY,
    PaymentType.ALIPAY,
    PaymentType.WECHAT,
    PaymentType.MBWAY,
    PaymentType.OTHERWALLETS -> R.drawable.ic_payment_wallet
    PaymentType.ONLINEBANKING,
    PaymentType.SEPADIRECTDEBIT -> R.drawable.ic_payment_bank
    PaymentType.VOUCHER,
    PaymentType.GIFT_CARDS,
    PaymentType.FAKE_DOOR -> R.drawable.ic_payment_voucher
}
