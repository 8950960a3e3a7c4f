/*
 * RecurringInfo.getDisplayValue reads this: CREDITCARD, BCMCCARD and BANCONTACT_CARD show card
 * digits, and every other kind shows its name.
 */
package com.app.tgtg.model.remote.payment

/**
 * Kind of a payment method; sent as the constant name.
 */
enum class PaymentType {
    CREDITCARD,
    GOOGLEPAY,
    PAY_PAL,
    VOUCHER,
    FAKE_DOOR,
    BCMCCARD,
    BANCONTACT_CARD,
    MBWAY,
    ONLINEBANKING,
    SEPADIRECTDEBIT,
    ALIPAY,
    WECHAT,
    APPLE_PAY,
    GIFT_CARDS,
    OTHERWALLETS,
    A4_A5,
    KA_KB,
    MODD_C,
    MOV
}
