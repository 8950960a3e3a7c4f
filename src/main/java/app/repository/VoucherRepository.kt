/*
 * Wraps four voucher API calls, each keyed by the current user's id from the user store. Every
 * method checks the token first and then makes the request. A 401 triggers one token refresh and a
 * rebuilt request. Any other error, a failed refresh or a failing retry reaches the caller.
 */
package app.repository

import app.auth.TokenUtil
import id.ViewExtensions.isHttpError as isUnauthorized
import app.order.UserDataManager
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList

// Each call is retried once after a token refresh when the server answers 401.
class VoucherRepository(private val apiService: RemoteApiService, private val userStore: UserDataManager) {

    /**
     * Sends the voucher code with the current user's id to addVoucher and returns its response.
     */
    suspend fun addVoucher(voucherCode: String): AddVoucherResponse {
        TokenUtil.validateToken()
        return try {
            apiService.addVoucher(
                AddVoucherRequest(
                    userStore.getUserData().userId,
                    voucherCode
                )
            )
        } catch (e: Exception) {
            // Only a 401 gets a retry; for example, a 500 is rethrown at once without touching the
            // token.
            if (isUnauthorized(e, 401)) {
                if (TokenUtil.refreshToken()) {
                    // The request is rebuilt here, so the user id is read again from the store; an
                    // exception from this retry is not caught.
                    return apiService.addVoucher(AddVoucherRequest(userStore.getUserData().userId, voucherCode))
                } else {
                    // A failed refresh rethrows the first exception rather than a refresh error.
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    /**
     * Fetches details for one voucher; the voucher id and a request carrying the user id are
     * passed as separate arguments.
     */
    suspend fun getVoucherDetails(voucherId: String): VoucherDetails {
        TokenUtil.validateToken()
        return try {
            apiService
                .fetchVoucherDetails(voucherId, VoucherDetailRequest(userStore.getUserData().userId))
        } catch (e: Exception) {
            if (isUnauthorized(e, 401)) {
                if (TokenUtil.refreshToken()) {
                    return apiService.fetchVoucherDetails(
                        voucherId,
                        VoucherDetailRequest(userStore.getUserData().userId)
                    )
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    /**
     * Fetches the store filters for one voucher, following the same check, call, refresh-and-retry
     * sequence as addVoucher.
     */
    suspend fun getVoucherFilter(voucherId: String): VoucherFilterResponse {
        TokenUtil.validateToken()
        return try {
            apiService.fetchVoucherStoreFilters(
                voucherId,
                VoucherFilterRequest(userStore.getUserData().userId)
            )
        } catch (e: Exception) {
            if (isUnauthorized(e, 401)) {
                if (TokenUtil.refreshToken()) {
                    return apiService.fetchVoucherStoreFilters(
                        voucherId,
                        VoucherFilterRequest(userStore.getUserData().userId)
                    )
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    /**
     * Lists the current user's vouchers; it takes no arguments because the user id comes from the
     * store.
     */
    suspend fun getVoucherList(): VoucherList {
        TokenUtil.validateToken()
        return try {
            apiService.fetchVoucherList(
                VoucherListRequest(userStore.getUserData().userId)
            )
        } catch (e: Exception) {
            if (isUnauthorized(e, 401)) {
                if (TokenUtil.refreshToken()) {
                    return apiService.fetchVoucherList(
                        VoucherListRequest(userStore.getUserData().userId)
                    )
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }
}
