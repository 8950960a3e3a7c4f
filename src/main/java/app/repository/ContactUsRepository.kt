/*
 * Sends support-related requests through RemoteApiService, with the same guard around each of its
 * five calls. Each method first calls TokenUtil.validateToken and then makes its API call. If that
 * call throws and isHttpError(401) holds, the method calls TokenUtil.refreshToken; when that
 * returns true, it repeats the identical call once. Any other failure, or a false refresh,
 * rethrows the original exception.
 */
package app.repository

import app.auth.TokenUtil
import id.isHttpError
import okhttp3.ResponseBody as ApiResponse
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import okhttp3.MultipartBody

class ContactUsRepository(private val apiService: RemoteApiService) {
    suspend fun sendBusinessSupportTicket(businessSupportRequest: BusinessSupportRequest): ApiResponse {
        TokenUtil.validateToken()
        return try {
            apiService.submitBusinessSupport(businessSupportRequest)
        } catch (error: Exception) {
            // Only this case leads to a refresh. The retry sits outside the try, so if the second
            // call throws, that exception reaches the caller and no second refresh is attempted.
            if (error.isHttpError(401)) {
                val refreshed = TokenUtil.refreshToken()
                if (refreshed) {
                    return apiService.submitBusinessSupport(businessSupportRequest)
                }
            }
            // Reached when the error is not a 401 or refreshToken returned false; the caller sees
            // the first call's exception.
            throw error
        }
    }
    suspend fun sendConfirmationForMoreMessages(ticketId: String): ApiResponse {
        TokenUtil.validateToken()
        return try {
            apiService.confirmSupportRequest(ticketId)
        } catch (error: Exception) {
            if (error.isHttpError(401)) {
                val refreshed = TokenUtil.refreshToken()
                if (refreshed) {
                    return apiService.confirmSupportRequest(ticketId)
                }
            }
            throw error
        }
    }

    /**
     * Returns the typed ConsumerSupportResponse from the service; the other methods return the
     * okhttp ResponseBody alias or Any?.
     */
    suspend fun sendConsumerSupportTicket(request: ConsumerSupportRequest): ConsumerSupportResponse {
        TokenUtil.validateToken()
        return try {
            apiService.submitConsumerSupport(request)
        } catch (error: Exception) {
            if (error.isHttpError(401)) {
                val refreshed = TokenUtil.refreshToken()
                if (refreshed) {
                    return apiService.submitConsumerSupport(request)
                }
            }
            throw error
        }
    }

    suspend fun sendRefundChoice(request: ConsumerRefundChoiceRequest): ApiResponse {
        TokenUtil.validateToken()
        return try {
            apiService.submitRefundChoice(request)
        } catch (error: Exception) {
            if (error.isHttpError(401)) {
                val refreshed = TokenUtil.refreshToken()
                if (refreshed) {
                    return apiService.submitRefundChoice(request)
                }
            }
            throw error
        }
    }
    /**
     * Both attempts receive the same files list, so the retry uploads exactly the parts that the
     * first attempt was given.
     */
    suspend fun uploadFiles(files: ArrayList<MultipartBody.Part>): Any? {
        TokenUtil.validateToken()
        return try {
            apiService.uploadSupportPictures(files)
        } catch (error: Exception) {
            if (error.isHttpError(401)) {
                val refreshed = TokenUtil.refreshToken()
                if (refreshed) {
                    return apiService.uploadSupportPictures(files)
                }
            }
            throw error
        }
    }
}
