/*
 * Maps each PaymentType to the drawable and the string resource the checkout shows for it, through
 * two exhaustive when expressions. The two groupings differ: GOOGLEPAY, PAY_PAL and MBWAY share
 * the wallet icon but have titles of their own, and BCMCCARD and BANCONTACT_CARD share the card
 * icon but have their own Bancontact title.
 */
package app.checkout.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * The icon shown for a kind of payment method in the checkout's row of accepted methods: one card
 * icon for the card kinds, one wallet icon for the wallets, one bank icon for bank payments, and
 * the voucher icon for vouchers and gift cards, so kinds sharing an icon show it once.
 */
@DrawableRes
fun PaymentType.getIconResId(): Int = when (this) {
    // There is no else branch, so a new PaymentType constant must be listed here and in titleResId
    // before either when compiles.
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

/** The name shown for a kind of payment method, e.g. as the payment sheet's title. */
val PaymentType.titleResId: Int
    /**
     * This grouping is finer than the icon grouping. For example, PAY_PAL shows ic_payment_wallet
     * but is titled payment_type_paypal.
     */
    @StringRes get() = when (this) {
        PaymentType.CREDITCARD, PaymentType.A4_A5, PaymentType.KA_KB, PaymentType.MODD_C, PaymentType.MOV ->
            R.string.payment_type_card
        PaymentType.BCMCCARD, PaymentType.BANCONTACT_CARD -> R.string.payment_type_bancontact
        PaymentType.GOOGLEPAY -> R.string.payment_type_google_pay
        PaymentType.PAY_PAL -> R.string.payment_type_paypal
        PaymentType.MBWAY -> R.string.payment_type_mbway
        PaymentType.ONLINEBANKING, PaymentType.SEPADIRECTDEBIT -> R.string.payment_type_bank
        PaymentType.VOUCHER, PaymentType.GIFT_CARDS, PaymentType.FAKE_DOOR -> R.string.payment_type_voucher
        // Wallets without a title of their own fall back to the generic wallet name.
        PaymentType.APPLE_PAY, PaymentType.ALIPAY, PaymentType.WECHAT, PaymentType.OTHERWALLETS ->
            R.string.payment_type_wallet
    }
