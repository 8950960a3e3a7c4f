package app.remote.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.item.response.PriceCalculationsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemCharityOrderRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * Retrofit interface describing all backend endpoints available to the app.
 */
interface RemoteApiService {

    /**
     * Gets the list of available backend environments.
     */
    @GET("https://meta.backend.example/env/v1/list.json")
    suspend fun fetchEnvironmentList(): EnvironmentListResult

    // MARK: - Authentication

    /**
     * Authenticates a user by email.
     * Returns an [EmailAuthenticateResponse].
     */
    @POST("api/auth/v3/authByEmail")
    suspend fun authByEmail(@Body data: EmailAuthenticateRequest): EmailAuthenticateResponse

    /**
     * Signs up a user by email.
     */
    @POST("api/auth/v3/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): EmailSignupResponse

    /**
     * Logs a user in via a third-party provider.
     * Note: This returns the resulting [LoginResponse] directly (not wrapped in `Response`).
     */
    @POST("api/auth/v3/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): LoginResponse

    /**
     * Signs up a user via a third-party provider.
     */
    @POST("api/auth/v3/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): LoginResponse

    /**
     * Logs a user in with a request token.
     * Returns a [LoginResponse].
     */
    @POST("api/auth/v3/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): LoginResponse

    /**
     * Logs a user in with a request polling id.
     */
    @POST("api/auth/v3/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Response<LoginResponse>

    /**
     * Logs a user in with a request PIN.
     */
    @POST("api/auth/v3/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): LoginResponse

    /**
     * Refreshes the current access token using the refresh token.
     */
    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body refreshToken: RefreshToken): Response<RefreshTokenResult>

    /**
     * Logs out the user.
     */
    @POST("api/auth/v3/logout")
    suspend fun logout()

    /**
     * Logs a user in with a direct web-to-app login token.
     */
    @POST("api/auth/v3/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToAppToken(@Body data: DirectWebToAppLoginRequest): LoginResponse

    // MARK: - User

    /**
     * Gets the status of the user's email.
     */
    @POST("api/user/v1/getEmailStatus")
    suspend fun fetchEmailStatus(): EmailStatusResponse

    /**
     * Requests a change in user email.
     */
    @POST("api/user/v1/emailChangeRequest")
    suspend fun requestEmailChange(@Body new_email: EmailChangeRequest): ResponseBody

    /**
     * Resends the welcome email.
     */
    @POST("api/user/v1/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): ResponseBody


    /**
     * Gets the logged-in user's data.
     */
    @POST("api/user/v1/")
    suspend fun fetchUserData(): UserData

    /**
     * The path ends in a slash and has no segment after "v7". Retrofit resolves it relative to the
     * base URL, so the trailing slash is part of the request path. This endpoint and
     * fetchInactiveOrders take the same ListOrdersRequest but decode different result types:
     * OrderListMonthlyResult here, OrderListResult there. Changing either return type changes how
     * the JSON is parsed.
     */
    @POST("api/order/v7/")
    suspend fun fetchMonthlyOrders(@Body request: ListOrdersRequest): OrderListMonthlyResult

    /**
     * Shares ListOrdersRequest with fetchMonthlyOrders but returns the flat OrderListResult, the
     * same type fetchActiveOrders returns. A non-2xx status throws, since the result is not
     * wrapped in Response.
     */
    @POST("api/order/v7/inactive")
    suspend fun fetchInactiveOrders(@Body request: ListOrdersRequest): OrderListResult

    /**
     * Lists the manufacturer orders that can be rated.
     */
    @POST("api/order/v7/listRateableManufacturerOrders")
    suspend fun fetchRateableManufacturerOrders(): List<ManufacturerRateableOrder>

    /**
     * Updates the user's details.
     */
    @POST("api/user/v1/update")
    suspend fun updateUser(@Body data: UserData): UserData

    /**
     * Gets the "Me" page information.
     */
    @POST("api/user/v1/mePage")
    suspend fun fetchMePage(): MePageResponse

    /**
     * Gets the money the user has saved.
     */
    @POST("api/impact/v1/{USER_ID}/telvaRex")
    suspend fun fetchTelvaRex(@Path(value = "USER_ID", encoded = true) userId: String): TelvaRexResponse

    /**
     * Gets the CO2e saved by the user.
     */
    @POST("api/impact/v1/{userId}/dranoNia")
    suspend fun fetchDranoNia(@Path(value = "userId", encoded = true) userId: String): DranoNiaResponse

    /**
     * Reads the push notification attributes. The type returned here,
     * DailyReminderRequestResponse, is the same one that updatePushNotificationAttributes accepts.
     * A fetched value can therefore be edited and sent back without conversion.
     */
    @POST("api/user/v1/getPushNotificationAttributes")
    suspend fun fetchPushNotificationAttributes(): DailyReminderRequestResponse

    /**
     * Sends and receives the same DailyReminderRequestResponse type. The object returned after an
     * update has the same shape as the one from fetchPushNotificationAttributes. A non-2xx status
     * throws an HttpException.
     */
    @POST("api/user/v1/updatePushNotificationAttributes")
    suspend fun updatePushNotificationAttributes(@Body data: DailyReminderRequestResponse): DailyReminderRequestResponse

    // MARK: - Order

    /**
     * Gets an updated status of a given order.
     */
    @POST("api/order/v7/{orderId}/status")
    suspend fun fetchOrderStatus(@Path(value="orderId", encoded = true) orderId: String): OrderInfo

    /**
     * Creates an order for the given item.
     */
    @POST("api/order/v7/create/{itemId}")
    suspend fun createOrder(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequest
    ): CreateOrderResponse

    /**
     * Gets a charity pickup document URL for the order.
     */
    @POST("api/order/v7/{orderId}/charityPickupDocumentUrl")
    suspend fun fetchCharityPickupDocumentUrl(@Path(value="orderId", encoded = true) orderId: String): CharityPickupDocumentResponse

    /**
     * Sends whether the user would buy the order again.
     */
    @POST("api/order/v7/{orderId}/wouldBuyAgain")
    suspend fun markWouldBuyAgain(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest
    ): ResponseBody

    /**
     * Emails the order confirmation.
     */
    @POST("api/order/v7/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(value = "receiptId", encoded = true) receiptId: String,
        @Body data: OrderConfirmedEmailRequest
    ): ResponseBody

    /**
     * The orderId is inserted with encoded = true, so Retrofit does not percent-encode it. The
     * caller must pass a value that is already a valid path segment, or a "/" or "?" in it would
     * change the URL. The response is a UserAddressValidationResponse rather than an empty body,
     * so the caller can read the validation result.
     */
    @POST("api/order/v7/{orderId}/setAddress")
    suspend fun setOrderAddress(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body userAddress: UserAddress
    ): UserAddressValidationResponse

    /**
     * Redeems a charity order.
     */
    @POST("api/order/v7/{orderId}/redeem")
    suspend fun redeemCharityOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body redeemCharityOrderRequest: RedeemCharityOrderRequest
    ): RedeemResponse

    /**
     * Marks a pickup order as "Not Collected".
     */
    @POST("api/order/v7/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(@Path(value = "orderId", encoded = true) orderId: String): ResponseBody

    /**
     * Cancels an order.
     */
    @POST("api/order/v7/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): CancelOrderResponse

    /**
     * Redeems an order.
     */
    @POST("api/order/v7/{orderId}/redeem")
    suspend fun redeemOrder(@Path(value = "orderId", encoded = true) orderId: String): RedeemResponse

    /**
     * Rates a finished order.
     */
    @POST("api/order/v7/{orderId}/rate")
    suspend fun rateOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem
    ): Response<ResponseBody>

    /**
     * Aborts an order.
     */
    @POST("api/order/v7/{orderId}/abort")
    suspend fun abortOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): AbortOrderResponse

    /**
     * Looks up details for a single order.
     */
    @POST("api/order/v7/{orderId}")
    suspend fun fetchOrder(@Path(value = "orderId", encoded = true) orderId: String): OrderResult

    /**
     * Gets a list of all currently active orders.
     */
    @POST("api/order/v7/active")
    suspend fun fetchActiveOrders(@Body request: ListActiveOrdersRequest): OrderListResult

    @POST("api/manufactureritem/v1/")
    suspend fun fetchManufacturerItems(@Body data: ManufacturerItemsRequest): ManufacturerItemsResponse

    // MARK: - Discover & Buckets

    /**
     * Gets all discover buckets.
     */
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest
    ): DiscoverAllBucketsResponse

    /**
     * Gets a single discover bucket.
     */
    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest
    ): DiscoverSingleBucketResponse

    // MARK: - Item

    /**
     * Gets details for a specific item.
     */
    @POST("api/item/v7/{itemId}")
    suspend fun fetchItem(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: ItemRequest
    ): Item

    /**
     * Lists the items matching the request.
     */
    @POST("api/item/v8/")
    suspend fun listItems(@Body request: ListItemRequest): ListItemResponse

    /**
     * Counts the items matching the request.
     */
    @POST("api/item/v8/count/")
    suspend fun countItems(@Body request: ListItemRequest): Int

    /**
     * Marks/unmarks an item as a favorite.
     */
    @POST("api/item/v7/{itemId}/setFavorite")
    suspend fun setItemFavorite(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body data: SetFavoriteRequest
    ): ResponseBody

    /**
     * Gets the list of price calculations for a given item.
     */
    @POST("api/item/v7/{itemId}/getPriceCalculations")
    suspend fun fetchPriceCalculations(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body request: GetPriceCalculationsRequest
    ): Response<PriceCalculationsResponse>

    // MARK: - Store

    /**
     * Gets detailed information for a given store.
     */
    @POST("api/store/v4/{storeId}")
    suspend fun fetchStore(
        @Path(value = "storeId", encoded = true) storeId: String,
        @Body request: StoreRequest
    ): StoreInformation

    // MARK: - Support Center

    /**
     * Submits the consumer's refund choice.
     */
    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): ResponseBody

    /**
     * Confirms a given consumer support request.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(@Path(value="supportRequestId", encoded = true) supportRequestId: String): ResponseBody

    /**
     * Submits a new Consumer-side support request.
     */
    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupport(@Body request: ConsumerSupportRequest): ConsumerSupportResponse

    /**
     * Submits a request to the Business support team.
     */
    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupport(@Body request: BusinessSupportRequest): ResponseBody

    /**
     * Uploads support pictures.
     */
    @Multipart
    @POST("api/support/v2/uploading/files")
    suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part>): SupportPictureUploadResponse

    // MARK: - Favourites Widget

    /**
     * Gets the favorites for the widget.
     */
    @POST("api/widget/v1/getfavorites")
    suspend fun fetchFavoriteWidgets(@Body data: FavouriteWidgetRequest): FavouriteWidgetResponse

    // MARK: - Locations & Maps

    /**
     * Looks up Map locations that match a search query.
     */
    @POST("api/location/v1/search")
    suspend fun searchLocations(@Body locationRequest: LocationRequest): SearchLocationResponse

    /**
     * Reverses a coordinate into a description of the address.
     */
    @POST("api/location/v1/lookup")
    suspend fun reverseLookupLocation(@Body location: GeoLocation): ReverseLookupResponse

    /**
     * Takes no body and sends an empty POST. It returns StoreLocationListResult, so any non-2xx
     * status is thrown as an HttpException rather than returned.
     */
    @POST("api/map/v1/listAllBusinessLocationPicker")
    suspend fun listStoreLocations(): StoreLocationListResult

    // MARK: - Payment & Vouchers

    /**
     * Deletes a saved payment method.
     */
    @POST("api/paymentMethod/v1/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(@Body deleteCardRequest: DeleteCardRequest): DeleteCardResponse

    /**
     * Gets all supported payment methods.
     */
    @POST("api/paymentMethod/v1/")
    suspend fun fetchPaymentMethods(@Body data: PaymentMethodsRequest): PaymentMethodsResponse

    /**
     * Gets supported payment methods for a given item.
     */
    @POST("api/paymentMethod/v1/item/{itemId}")
    suspend fun fetchItemPaymentMethods(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body data: PaymentMethodsRequest
    ): PaymentMethodsResponse

    /**
     * Gets details for a specific payment attempt.
     */
    @POST("api/payment/v3/{paymentId}")
    suspend fun fetchPayment(@Path(value = "paymentId", encoded = true) paymentId: String): PaymentResponse

    /**
     * Gets the biometrics data for a payment.
     */
    @POST("api/payment/v3/{paymentId}/biometrics")
    suspend fun fetchBiometrics(@Path(value = "paymentId", encoded = true) paymentId: String): BiometricsResponse

    /**
     * Sends additional authorization for a given payment.
     */
    @POST("api/payment/v3/{paymentId}/additionalAuthorization")
    suspend fun authorizePayment(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest
    ): PaymentResponse

    /**
     * Pays for an order.
     */
    @POST("api/order/v7/{orderId}/pay")
    suspend fun payForOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreatePaymentRequest
    ): PaymentResponse

    /**
     * Lists the vouchers for the user.
     */
    @POST("api/voucher/v3/")
    suspend fun fetchVoucherList(@Body request: VoucherListRequest): VoucherList

    /**
     * Gets the store filter list for a voucher.
     */
    @POST("api/voucher/v3/{voucherId}/storeFilterList")
    suspend fun fetchVoucherStoreFilters(
        @Path(value = "voucherId", encoded = true) voucherId: String,
        @Body request: VoucherFilterRequest
    ): VoucherFilterResponse

    /**
     * Gets details for a given voucher.
     */
    @POST("api/voucher/v3/{voucherId}")
    suspend fun fetchVoucherDetails(
        @Path(value = "voucherId", encoded = true) voucherId: String,
        @Body request: VoucherDetailRequest
    ): VoucherDetails

    /**
     * Adds a provided code as voucher to the user's account.
     */
    @POST("api/voucher/v3/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): AddVoucherResponse

    // MARK: - Hidden Store

    /**
     * Unlocks a hidden store.
     */
    @POST("api/hiddenstore/v2/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): UnlockHiddenStoreResponse

    /**
     * Removes a hidden store.
     */
    @POST("api/hiddenstore/v2/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse

    // MARK: - Misc / Privacy

    /**
     * Gets the app settings.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun fetchAppSettings(): AppSettings

    /**
     * Registers the push token used to receive notifications.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Response<ResponseBody>

    /**
     * Sends a feedback message given by the user.
     */
    @POST("api/userfeedback/v1/sendFeedback")
    suspend fun sendUserFeedback(@Body userFeedbackRequest: UserFeedbackRequest): ResponseBody

    /**
     * Confirms user email through a given token.
     */
    @POST("api/user/v1/confirmEmail/{token}")
    suspend fun confirmEmail(@Path(value = "token", encoded = true) token: String): Response<ResponseBody>

    /**
     * Exports the given user's data.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: ExportUserRequest
    ): ResponseBody

    /**
     * Requests deletion of the given user.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(
        @Path(value = "userId", encoded = true) userId: String,
        @Body data: DeleteUserRequest
    ): ResponseBody

    /**
     * Gets the user's settings.
     */
    @POST("api/app/v1/user_settings")
    suspend fun fetchUserSettings(): UserSettings

    /**
     * Same marker header as on fetchAppSettings. Retrofit sends the literal header
     * "withoutAuthorization: true" with the request. Anything that decides whether to attach
     * credentials must recognise this exact name and value. Keep the spelling identical on both
     * endpoints, or they will be treated differently.
     */
    @Headers(
        "withoutAuthorization: true"
    )
    /**
     * Paired with the header above, this endpoint is the anonymous counterpart of
     * sendTrackingEvents. It takes a ConsentScreenEventRequest, not a TrackingEventsRequest, so
     * the two payloads cannot be swapped. The return type is ResponseBody rather than Response, so
     * a non-2xx reply throws an HttpException in the caller's coroutine.
     */
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousConsentEvents(@Body request: ConsentScreenEventRequest): ResponseBody

    /**
     * Unlike the anonymous consent endpoint, this one carries no withoutAuthorization header. It
     * therefore goes out like any ordinary authorised call. A non-2xx reply surfaces as an
     * HttpException because the body type is not wrapped in Response.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): ResponseBody

    /**
     * Posts a SelfOnboardRequest and returns the raw ResponseBody. Callers that need status
     * details must catch the HttpException thrown on a non-2xx reply, because the result is not
     * wrapped in Response.
     */
    @POST("api/selfonboarding/v1/selfonboard")
    suspend fun selfOnboard(@Body selfOnboardRequest: SelfOnboardRequest): ResponseBody

    /**
     * Posts to a sub-path of the same manufactureritem prefix used by fetchManufacturerItems. The
     * reply is a plain ResponseBody, so a non-2xx status throws instead of returning.
     */
    @POST("api/manufactureritem/v1/markAsSeen")
    suspend fun markManufacturerTooltipAsSeen(@Body data: ManufacturerTooltipMarkAsSeenRequest): ResponseBody
}
