/*
 * The single callback the coupon adapter needs from its screen.
 */
package invite

/** The invite friends screen as its coupon list sees it: a coupon the user chose to send. */
interface InviteFriendsView {
    fun shareCoupon(couponCode: String)
}
