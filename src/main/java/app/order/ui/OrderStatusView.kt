/*
 * Renders the status section of an order screen from an Order. The constructor inflates a layout
 * and gathers its children into a binding. bindOrder fills those views along one of three paths:
 * manufacturer orders (orderType "MANUFACTURER"), charity orders (orderType "CHARITY") and the
 * remaining store orders. It remembers the previous state in lastState, so a later bind with a
 * different state makes updateStateViews animate the status text and icon. The charity pickup link
 * needs charityPickupDocumentUrl, which only setCharityPickupDocumentUrlAndShowLink sets. Most
 * click handlers cast the view's context to OrderActivity or Activity to open screens and dialogs.
 */
package app.order.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.q_2
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.auth.AnimatorEndListener
import app.auth.LinkClickableSpan
import app.auth.TimeFormatter
import app.auth.fromHtmlCompat
import app.auth.setOptionalTexts
import app.charity.CharityDocumentType
import compat.ContextColors
import app.databinding.AnimatedImageBinding
import androidx.core.content.res.ResourcesCompat
import app.extensions.onClick
import id.ViewExtensions.hasItems
import logging.Logger2
import app.helpcenter.HelpCenterExtras
import app.navigation.ActivityNavigator
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingViewCallback
import androidx.core.content.ContextCompat as DrawableResolver
import androidx.core.widget.TextViewCompat as TextAppearanceHelper
import app.ui.CheckoutPricePartView
import app.ui.ConfirmPopupBuilder

import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import app.main.handlers.storeNameAndBranch

import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * The only constructor takes an OrderActivity instead of the standard (Context, AttributeSet)
 * pair, so this view cannot be inflated from XML; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class OrderStatusView(activity: OrderActivity) : OrderSectionView(activity) {

    companion object {
        const val BASE_INDEX = 0
    }

    /**
     * Built once in init and reused by every bind, so each bind only changes text and visibility
     * on the same child views.
     */
    val binding: AnimatedImageBinding
    /**
     * This is null before the first bind, so the first bind never counts as a state change. After
     * that, the state from the last bind is compared with the new one.
     */
    private var lastState: OrderState? = null

    /**
     * This is set at the start of each bindOrder call. It must be set before updateStateViews
     * runs, because that method reads it to pick the text for ACTIVE.
     */
    private var isManufacturerOrder: Boolean = false
    /**
     * This stays null until setCharityPickupDocumentUrlAndShowLink is called. While it is null,
     * showPickupDocumentLink shows the wait text instead of a link.
     */
    private var charityPickupDocumentUrl: String? = null

    init {
        // The view is inflated with attachToRoot false and then added explicitly, so it becomes
        // the single child of this view.
        val view = LayoutInflater.from(activity).inflate(R.layout.order_status_module_view, this, false)
        addView(view)

        // Looks up a child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bigOrderId = requireChild<TextView>(R.id.bigOrderId)
        val bottomMarginView = requireChild<ImageView>(R.id.bottomMarginView)
        val btnCancel = requireChild<TextView>(R.id.btnCancel)
        val btnNeedHelp = requireChild<TextView>(R.id.btnNeedHelp)
        val cancelInfoIcon = requireChild<ImageView>(R.id.cancelInfoIcon)
        val cancelOrderHelpText = requireChild<TextView>(R.id.cancelOrderHelpText)
        // The result of this lookup, like others below, is not kept. The call still throws when
        // the layout lacks the id, so the layout must keep every id listed here.
        requireChild<ImageView>(R.id.charityDocumentIcon)
        val charityDocumentTxt = requireChild<TextView>(R.id.charityDocumentTxt)
        val charityDocumentsLayout = requireChild<ConstraintLayout>(R.id.charityDocumentsLayout)
        requireChild<ImageView>(R.id.clockIcon)
        val collectionInfoLayout = requireChild<ConstraintLayout>(R.id.collectionInfoLayout)
        val deliveryAddressLayout = requireChild<ConstraintLayout>(R.id.deliveryAddressLayout)
        val deliveryDetails = requireChild<TextView>(R.id.deliveryDetails)
        requireChild<ImageView>(R.id.emailIcon)
        requireChild<ImageView>(R.id.extraInfoIcon)
        val extraInfoLayout = requireChild<ConstraintLayout>(R.id.extraInfoLayout)
        val foodSafetyBtn = requireChild<TextView>(R.id.foodSafetyBtn)
        requireChild<ImageView>(R.id.foodSafetyIcon)
        val foodSafetyLayout = requireChild<ConstraintLayout>(R.id.foodSafetyLayout)
        val imStatus = requireChild<ImageView>(R.id.imStatus)
        requireChild<ImageView>(R.id.locationIcon)
        val mnuCancelLayout = requireChild<ConstraintLayout>(R.id.mnuCancelLayout)
        requireChild<ImageView>(R.id.mnuClockIcon)
        val mnuItemLL = requireChild<LinearLayout>(R.id.mnuItemLL)
        val npsLayout = requireChild<FrameLayout>(R.id.npsLayout)
        val npsRatingView = requireChild<NpsRatingView>(R.id.npsRatingView)
        val orderInfoText = requireChild<TextView>(R.id.orderInfoText)
        requireChild<ImageView>(R.id.packagingIcon)
        val packagingLayout = requireChild<ConstraintLayout>(R.id.packagingLayout)
        val parentLayout = requireChild<LinearLayout>(R.id.parentLayout)
        requireChild<ImageView>(R.id.phoneIcon)
        val priceContainer = requireChild<LinearLayout>(R.id.priceContainer)
        requireChild<ConstraintLayout>(R.id.priceLayout)
        requireChild<ConstraintLayout>(R.id.purchaseInfoLayout)
        val regularCancelLayout = requireChild<LinearLayout>(R.id.regularCancelLayout)
        val regularItemLL = requireChild<LinearLayout>(R.id.regularItemLL)
        val statusCard = requireChild<CardView>(R.id.statusCard)
        val storeAddress = requireChild<TextView>(R.id.storeAddress)
        requireChild<ImageView>(R.id.storeChevron)
        requireChild<ImageView>(R.id.storeIcon)
        val storeInfoLayout = requireChild<ConstraintLayout>(R.id.storeInfoLayout)
        val tvAddress1 = requireChild<TextView>(R.id.tvAddress1)
        val tvAddress2 = requireChild<TextView>(R.id.tvAddress2)
        requireChild<TextView>(R.id.tvAddressHeader)
        val tvCancelAction = requireChild<TextView>(R.id.tvCancelAction)
        val tvCancelInfo = requireChild<TextView>(R.id.tvCancelInfo)
        val tvCollectDate = requireChild<TextView>(R.id.tvCollectDate)
        val tvCollectTime = requireChild<TextView>(R.id.tvCollectTime)
        val tvExtraInfo = requireChild<TextView>(R.id.tvExtraInfo)
        val tvFoodSafety = requireChild<TextView>(R.id.tvFoodSafety)
        val tvItemName = requireChild<TextView>(R.id.tvItemName)
        val tvOrderID = requireChild<TextView>(R.id.tvOrderID)
        val tvPackaging = requireChild<TextView>(R.id.tvPackaging)
        val tvPurchaseDate = requireChild<TextView>(R.id.tvPurchaseDate)
        val tvQuantityLabel = requireChild<TextView>(R.id.tvQuantityLabel)
        val tvStatus = requireChild<TextView>(R.id.tvStatus)
        val tvStoreName = requireChild<TextView>(R.id.tvStoreName)
        val tvUserEmail = requireChild<TextView>(R.id.tvUserEmail)
        val tvUserPhone = requireChild<TextView>(R.id.tvUserPhone)
        val tvZipCity = requireChild<TextView>(R.id.tvZipCity)
        requireChild<TextView>(R.id.uncollectedMessage)
        val uncollectedMessageLayout = requireChild<ConstraintLayout>(R.id.uncollectedMessageLayout)
        val userEmailLayout = requireChild<ConstraintLayout>(R.id.userEmailLayout)
        val userPhoneLayout = requireChild<ConstraintLayout>(R.id.userPhoneLayout)

        // Arguments are positional and many share the type TextView. Swapping two of them would
        // still compile but would bind the wrong views.
        binding = AnimatedImageBinding(
            view,
            bigOrderId,
            bottomMarginView,
            btnCancel,
            btnNeedHelp,
            cancelInfoIcon,
            cancelOrderHelpText,
            charityDocumentTxt,
            charityDocumentsLayout,
            collectionInfoLayout,
            deliveryAddressLayout,
            deliveryDetails,
            extraInfoLayout,
            foodSafetyBtn,
            foodSafetyLayout,
            imStatus,
            mnuCancelLayout,
            mnuItemLL,
            npsLayout,
            npsRatingView,
            orderInfoText,
            packagingLayout,
            parentLayout,
            priceContainer,
            regularCancelLayout,
            regularItemLL,
            statusCard,
            storeAddress,
            storeInfoLayout,
            tvAddress1,
            tvAddress2,
            tvCancelAction,
            tvCancelInfo,
            tvCollectDate,
            tvCollectTime,
            tvExtraInfo,
            tvFoodSafety,
            tvItemName,
            tvOrderID,
            tvPackaging,
            tvPurchaseDate,
            tvQuantityLabel,
            tvStatus,
            tvStoreName,
            tvUserEmail,
            tvUserPhone,
            tvZipCity,
            uncollectedMessageLayout,
            userEmailLayout,
            userPhoneLayout
        )
        // These layout params are RecyclerView's type, which a view needs when it is used as a
        // RecyclerView item. The width fills the parent and the height follows the content.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This may run many times on the same view. Each visibility is only changed on the branches
     * that touch it, so a view hidden by an earlier bind stays hidden unless a later branch shows
     * it again.
     */
    override fun bindOrder(order: Order) {
        // The order is kept in the inherited order property. updateCharityDescription,
        // showPickupDocumentLink and the collection-info popup read it later.
        this.order = order
        isManufacturerOrder = order.orderType == "MANUFACTURER"
        // For example, the first bind gives false because lastState is null, and ACTIVE followed
        // by ACTIVE also gives false. ACTIVE followed by NOT_COLLECTED gives true, which animates
        // the status and can show the uncollected message.
        val stateChanged = lastState != null && lastState != order.state
        lastState = order.state
        // These labels are used only by the ACTIVE branch for non-manufacturer orders, as the
        // prefix of the collect date.
        val todayString = context.getString(R.string.generic_collection_time_label_today)
        val tomorrowString = context.getString(R.string.generic_collection_time_label_tomorrow)
        // Both strings are built from the pickup start only. The REDEEMED, UNREDEEMED and
        // NOT_COLLECTED branches use the date string, and the ACTIVE branch uses the time string.
        val collectTimeString =
            TimeFormatter.formatCollectTime(
                context,
                order.pickupInterval?.intervalStart
            )

        val collectedTimeString = TimeFormatter.formatCollectDate(
            context,
            order.pickupInterval?.intervalStart
        )

        // One instant is taken so both offsets are measured at the same moment. Offsets are
        // compared, not zone ids, so Europe/Paris and Europe/Amsterdam count as the same zone. The
        // answer depends on the current date, not the pickup date.
        val now = Instant.now()
        // ZoneId.of throws for an id it does not know, which would end the whole bind.
        val isDefaultTimeZone = if (order.storeTimeZone != null) {
            (ZoneId.of(order.storeTimeZone).rules.getOffset(now) == ZoneId.systemDefault().rules.getOffset(now))
        } else {
            // With no store time zone, the store is treated as being in the device's zone, so no
            // zone suffix is shown.
            true
        }
        // Only set when the store lies in another time zone than the device
        val zoneOffsetHour = if (order.storeTimeZone != null &&
            !isDefaultTimeZone
        ) {
            "GMT${
            ZoneId.of(
                order.storeTimeZone
            ).rules.getOffset(Instant.now())
            }"
        } else {
            // In the other case the string is "GMT" followed by the offset text from java.time,
            // for example "GMT+02:00". Null here selects the shorter collect-time format below.
            null
        }

        // This only writes the pickup start, formatted with and without context, to the log. It
        // does not touch the UI.
        Logger2.log("With Context -> ${
            TimeFormatter.formatTimeWithContext(
                context,
                order.pickupInterval?.intervalStart
            )
        } | No Context -> ${
            TimeFormatter.formatTime(
                order.pickupInterval?.intervalStart
            )
        }")

        // Collection times appear only for orders that are not cancelled, not manufacturer orders
        // and have a pickup interval. Otherwise collectionInfoLayout keeps its earlier visibility
        // and tvCollectTime keeps its earlier text.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED && !isManufacturerOrder) {
            order.pickupInterval?.let { pickupInterval ->
                binding.collectionInfoLayout.visibility = View.VISIBLE
                // When the store shares the device's current offset, only device-zone start and
                // end are shown. Otherwise the longer format string is used.
                val collectTimeText = if (zoneOffsetHour == null || isDefaultTimeZone) {
                    String.format(
                        context.getString(R.string.order_status_collect_time),
                        TimeFormatter.formatTimeWithContext(
                            context,
                            pickupInterval.intervalStart
                        ),
                        TimeFormatter.formatTimeWithContext(
                            context,
                            pickupInterval.intervalEnd
                        )
                    )
                } else {
                    // Arguments go in this order: start and end in the device zone, start and end
                    // in the store zone, then the offset string such as "GMT+02:00".
                    String.format(
                        context.getString(R.string.order_status_collect_time_with_timezone),
                        TimeFormatter.formatTimeWithContext(
                            context,
                            pickupInterval.intervalStart
                        ),
                        TimeFormatter.formatTimeWithContext(
                            context,
                            pickupInterval.intervalEnd
                        ),
                        TimeFormatter.formatTimeInZone(order.pickupInterval?.intervalStart, order.storeTimeZone),
                        TimeFormatter.formatTimeInZone(order.pickupInterval?.intervalEnd, order.storeTimeZone),
                        zoneOffsetHour
                    )
                }
                binding.tvCollectTime.text = collectTimeText
            }
        }

        // The quantity is passed to the format string as it is, including when it is null.
        binding.tvQuantityLabel.text = String.format(
            context.getString(R.string.order_status_quantity),
            order.quantity
        )

        // The old rows are removed first, so rebinding does not stack a second set of price rows.
        binding.priceContainer.removeAllViews()
        // get price part views
        if (order.orderType != "CHARITY") {
            // A subtotal row and a tax row are added only when taxes are to be shown and
            // salesTaxes has items. The tax row also needs totalAppliedTaxes. Charity orders get
            // no price rows at all.
            if (order.showSalesTaxes && hasItems(order.salesTaxes)) {
                binding.priceContainer.addView(
                    CheckoutPricePartView(
                        context = context,
                        label = resources.getString(R.string.checkout_view_label_subtotal_amount),
                        amount = q_2.N(order.priceExcludingTaxes, 1),
                    )
                )
                // If totalAppliedTaxes is null, only the subtotal and total rows appear.
                order.totalAppliedTaxes?.let { totalAppliedTaxes ->
                    binding.priceContainer.addView(
                        CheckoutPricePartView(
                            context = context,
                            label = context.getString(R.string.checkout_sales_tax),
                            amount = q_2.N(totalAppliedTaxes, 1),
                        )
                    )
                }
            }
            // The bold total row is always added last for non-charity orders, so it sits below any
            // subtotal and tax rows.
            binding.priceContainer.addView(
                CheckoutPricePartView(
                    context = context,
                    label = resources.getString(R.string.checkout_view_label_total_amount),
                    amount = q_2.N(order.priceIncludingTaxes, 1),
                    isBold = true,
                )
            )
        }

        // Manufacturer orders swap the regular item and cancel layouts for their own ones and
        // never show food safety instructions.
        if (isManufacturerOrder) {
            binding.regularItemLL.visibility = View.GONE
            binding.foodSafetyLayout.visibility = View.GONE
            binding.regularCancelLayout.visibility = View.GONE
            binding.mnuItemLL.visibility = View.VISIBLE
            binding.mnuCancelLayout.visibility = View.VISIBLE
            val purchasedOnTexts = context.getString(R.string.order_list_item_label_purchased_on)
            // A timestamp of 0 is treated as having no purchase time, so the label shows "-"
            // instead of a date.
            val timestamp = TimeFormatter.toEpochMillis(order.timeOfPurchase)
            val formattedTime = if (timestamp != 0L) {
                // These flags give a numeric date with the year and no time of day, in the
                // device's locale.
                DateUtils.formatDateTime(
                    context,
                    timestamp,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                )
            } else {
                "-"
            }
            binding.tvPurchaseDate.text = String.format(
                purchasedOnTexts,
                formattedTime
            )

            // The rating block appears only for orders that can be rated. Otherwise npsLayout
            // keeps the visibility it had before.
            if (order.canBeRated) {
                binding.npsLayout.visibility = View.VISIBLE
                // Precondition: a manufacturer order that can be rated must have an itemName, or
                // the !! throws. The list holds exactly one item, at position 0.
                val nps = arrayListOf(NpsItem(order.orderId, order.itemName!!, null, true))

                (context as OrderActivity).onNpsRated(nps[0], false)
                // The activity is told about the item with false before the rating view is set up.
                // It is told again with false on each rating change, and with true when the block
                // is closed. The 0 is passed as the starting index.
                binding.npsRatingView.setRatings(
                    nps,
                    0,
                    object : NpsRatingViewCallback {
                        // The changed item is written back into the list, so a later onClose
                        // reports the latest rating rather than the first one.
                        override fun onRatingChanged(item: NpsItem, position: Int) {
                            item.itemShown = true
                            nps[position] = item

                            (context as OrderActivity).onNpsRated(item, false)
                        }

                        // This hides the block and reports whatever item is stored at that
                        // position, with true as the flag.
                        override fun onClose(position: Int) {
                            binding.npsLayout.visibility = View.GONE

                            (context as OrderActivity).onNpsRated(nps[position], true)
                        }
                    }
                )
            }
            // Address lines, contact details and delivery details appear only when the order
            // carries a user address.
            order.userAddress?.let { userAddress ->
                binding.deliveryAddressLayout.visibility = View.VISIBLE
                // For NL and BE the first line is the street name, and the house number moves to
                // the second line. Other countries use address1 and address2 as they are.
                val address1 = if (userAddress.country == "NL" || userAddress.country == "BE") {
                    userAddress.streetName
                } else {
                    userAddress.address1
                }
                binding.tvAddress1.apply {
                    visibility = View.VISIBLE
                    text = address1
                }

                // For NL and BE this joins house number and addition with a space, e.g. "12" and
                // "A" give "12 A"; without an addition it is "12".
                val address2 = if (userAddress.country == "NL" || userAddress.country == "BE") {
                    "${userAddress.houseNumber} ${userAddress.houseNumberAddition.orEmpty()}".trimEnd()
                } else {
                    userAddress.address2
                }
                // The second line is hidden when it is null or empty. For NL and BE it is never
                // empty, because the number text is built even when the number is missing.
                binding.tvAddress2.apply {
                    if (!address2.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = address2
                    } else {
                        visibility = View.GONE
                    }
                }

                // The postal code and city line needs both parts. For example, "00184", "Roma",
                // country "IT" and state "RM" give "00184 Roma RM, Italy" on an English device.
                // The state part is added only for IT.
                if (userAddress.postalCode != null && userAddress.city != null) {
                    binding.tvZipCity.apply {
                        visibility = View.VISIBLE
                        // The country name comes from the two-letter code and is shown in the
                        // device's language. For example, "NL" reads "Netherlands" on an English
                        // device.
                        val country = userAddress.country?.let { code ->
                            Locale("", code).displayCountry
                        }
                        // The state is inserted only for IT, and a comma always comes before the
                        // country name.
                        text =
                            "${userAddress.postalCode} ${userAddress.city}" +
                                (if (userAddress.country == "IT") " ${userAddress.state}" else "") +
                                ", $country"
                    }
                }
                // The email row is shown when an email is present. It is not hidden when the email
                // is absent, so it keeps its earlier visibility.
                if (userAddress.email != null) {
                    binding.userEmailLayout.apply {
                        visibility = View.VISIBLE
                    }

                    binding.tvUserEmail.apply {
                        text = userAddress.email
                    }
                }

                // The phone row needs both the country code and the number. For example, "+31" and
                // "600000000" give "+31 600000000". When either part is missing, the row is
                // hidden.
                if (!userAddress.phoneCountryCode.isNullOrEmpty() && !userAddress.phone.isNullOrEmpty()) {
                    binding.userPhoneLayout.visibility = View.VISIBLE
                    binding.tvUserPhone.text =
                        "${userAddress.phoneCountryCode} ${userAddress.phone}"
                } else {
                    binding.userPhoneLayout.visibility = View.GONE
                }

                // NL and BE hide the delivery details, DK shows the pickup text, and any other
                // country shows the home-and-pickup text. A null country also falls into the last
                // case.
                when (userAddress.country) {
                    "NL" -> binding.deliveryDetails.visibility =
                        View.GONE

                    "BE" -> binding.deliveryDetails.visibility =
                        View.GONE

                    "DK" -> {
                        binding.deliveryDetails.apply {
                            visibility = View.VISIBLE
                            text =
                                resources.getString(
                                    R.string.mnu_checkout_overview_delivery_details_pickup
                                )
                        }
                    }

                    else -> {
                        binding.deliveryDetails.apply {
                            visibility = View.VISIBLE
                            text =
                                resources.getString(
                                    R.string
                                        .mnu_checkout_overview_delivery_details_home_and_pickup
                                )
                        }
                    }
                }
            }

            // Manufacturer orders always show this fixed packaging text. It does not depend on
            // packagingOption.
            binding.tvPackaging.text = context.getString(R.string.mnu_order_packaging)
        } else {
            // Store orders, charity orders included, show the store, collection info, food safety
            // and packaging.
            binding.tvStoreName.text = order.storeName
            binding.storeAddress.text = order.pickupLocation?.address?.streetAddress
            // A tap opens the store page with a slide animation. The context is cast to Activity,
            // so this view must live in an Activity.
            binding.storeInfoLayout.onClick {
                val origin = context as Activity
                ActivityNavigator.openStore(origin, order.storeId)
                origin.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            // The block is shown only when the order has collection info. A null value leaves the
            // layout's earlier visibility in place.
            order.itemCollectionInfo?.let { itemCollectionInfo ->
                binding.extraInfoLayout.visibility = View.VISIBLE
                binding.tvExtraInfo.text = itemCollectionInfo
                binding.extraInfoLayout.onClick {
                    ConfirmPopupBuilder(context as Activity).apply {
                        setTitle(R.string.order_what_is_next_important_title)
                        // The popup reads the view's current order at tap time, not the value
                        // captured here, so after a rebind it shows the newest order's collection
                        // info.
                        description = this@OrderStatusView.order!!.itemCollectionInfo
                        setPositiveText(R.string.allergens_popup_positive_button)
                        show()
                    }
                }
            }

            // Buffet instructions come first, food handling instructions are appended to them
            var description: String? = null
            // For example, with isBuffet true, no buffet instruction and the food instruction
            // "Keep cold", the text becomes the default buffet text, a blank line, then "Keep
            // cold".
            if (order.isBuffet) {
                description = order.buffetHandlingInstruction
                    ?: resources.getString(R.string.item_view_buffet_instructions)
            }
            // A blank food instruction is ignored. When there is no buffet text, a non-blank food
            // instruction becomes the whole description.
            if (!order.foodHandlingInstruction.isNullOrBlank() && description != null) {
                description = "$description \n\n ${order.foodHandlingInstruction}"
            } else if (!order.foodHandlingInstruction.isNullOrBlank()) {
                description = order.foodHandlingInstruction
            }
            // With neither a buffet flag nor a non-blank food instruction, description stays null
            // and the layout is hidden.
            if (description != null) {
                binding.tvFoodSafety.text = description.toString()
                binding.foodSafetyLayout.visibility = View.VISIBLE

                // A tap shows the full text in a popup, so the inline text view does not have to
                // fit all of it.
                binding.foodSafetyLayout.onClick {
                    ConfirmPopupBuilder(context as Activity).apply {
                        setTitle(R.string.item_view_description_food_handling_popup_title)
                        this.description = description.toString()
                        setPositiveText(R.string.allergens_popup_positive_button)
                        show()
                    }
                }
                // This registers FoodSafetyLayoutListener on the text view's tree observer, so it
                // is called on global layout passes. It receives the text view in both of its
                // first two arguments and the food safety button in the third.
                binding.tvFoodSafety.run {
                    FoodSafetyLayoutListener(
                        this,
                        this,
                        binding.foodSafetyBtn
                    ).let {
                        viewTreeObserver.addOnGlobalLayoutListener(it)
                    }
                }
            } else {
                binding.foodSafetyLayout.visibility = View.GONE
            }

            // Packaging options
            when (order.packagingOption) {
                // Only UNKNOWN hides the packaging row. Every other option sets the text and keeps
                // the row's earlier visibility.
                PackagingOptions.UNKNOWN -> {
                    binding.packagingLayout.visibility = View.GONE
                }
                // Each known option maps to one string resource. Charity orders later get this
                // text overridden by updateCharityDescription.
                PackagingOptions.CANT_BRING_ANYTHING -> {
                    binding.tvPackaging.apply {
                        text = context.getString(
                            R.string.item_view_directions_packaging_cant_bring_anything
                        )
                    }
                }
                PackagingOptions.BAG_ALLOWED -> {
                    binding.tvPackaging.apply {
                        text = context.getString(R.string.item_view_directions_packaging_bag_allowed)
                    }
                }
                PackagingOptions.MUST_BRING_BAG -> {
                    binding.tvPackaging.apply {
                        text = context.getString(
                            R.string.item_view_directions_packaging_must_bring_bag
                        )
                    }
                }
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    binding.tvPackaging.apply {
                        text = context.getString(
                            R.string.item_view_directions_packaging_must_bring_packaging
                        )
                    }
                }
                // getText keeps any styling spans defined in the resource. getString, used by the
                // cases above, would drop them.
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    binding.tvPackaging.apply {
                        text = context.getText(
                            R.string.item_view_packaging_additional_charge_description
                        )
                    }
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    binding.tvPackaging.apply {
                        text = context.getText(
                            R.string.item_view_packaging_additional_mandated_charge_description
                        )
                    }
                }
                // With no packaging option, the row keeps its earlier text and visibility.
                null -> {}
            }
        }

        // Long order ids are shortened to their last four characters until tapped
        if (order.orderId.length > 4 && binding.bigOrderId.text.toString().length <= 4) {
            // For example, orderId "ABCDEFGH" shows "EFGH" with the tap prompt while bigOrderId
            // holds at most four characters. Once a tap has revealed the full id, a rebind keeps
            // showing it. Ids of four characters or fewer are always shown in full.
            binding.tvOrderID.text = context.getString(
                R.string.order_status_order_id_click_to_see
            )
            // This takes the last four characters. For an eight-character id it starts at index 4.
            binding.bigOrderId.text = order.orderId.substring(order.orderId.length - 4)
        } else {
            binding.tvOrderID.text = context.getString(
                R.string.order_status_order_id
            )
            binding.bigOrderId.text = order.orderId
        }

        // This runs before the state branch below, so that branch can still override visibilities
        // that updateStateViews sets.
        updateStateViews(order.state, stateChanged)

        // Each state adjusts buttons, the collect-date text and the extra layouts. States with no
        // branch leave all of these as they are.
        when (order.state) {
            OrderState.ACTIVE -> {
                if (isManufacturerOrder) {
                    binding.mnuCancelLayout.visibility = View.VISIBLE
                    binding.tvCancelInfo.text = context.getString(R.string.mnu_order_info_active_v2)
                    binding.cancelInfoIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_cancel_red,
                            null
                        )
                    )
                    binding.tvCancelAction.setTextColor(
                        ContextColors.getColor(context, R.color.red_40)
                    )
                    binding.tvCancelAction.text = resources.getString(R.string.mnu_order_cancel_order)
                    binding.btnNeedHelp.visibility = View.VISIBLE
                    binding.orderInfoText.text = context.getString(R.string.mnu_order_blue_info_active)
                } else {
                    // Precondition: a non-manufacturer ACTIVE order must have a pickup start, or
                    // the !! throws.
                    if (TimeFormatter.isToday(order.pickupInterval?.intervalStart!!)) {
                        binding.tvCollectDate.text = String.format(
                            context.getString(R.string.order_status_collect_date_pre),
                            todayString,
                            collectTimeString
                        )
                    } else if (TimeFormatter.isTomorrow(order.pickupInterval?.intervalStart!!)) {
                        binding.tvCollectDate.text = String.format(
                            context.getString(R.string.order_status_collect_date_pre),
                            tomorrowString,
                            collectTimeString
                        )
                    } else {
                        // When the pickup is neither today nor tomorrow, the day label is an empty
                        // string, so only the time string fills the format.
                        binding.tvCollectDate.text =
                            String.format(context.getString(R.string.order_status_collect_date_pre), "", collectTimeString)
                    }
                    binding.uncollectedMessageLayout.visibility = View.GONE
                }
            }
            OrderState.REDEEMED -> {
                // Clearing the tint mode on the status icon lets the state drawable show as it is.
                binding.imStatus.imageTintMode = null
                binding.tvCollectDate.text = String.format(
                    context.getString(R.string.order_status_collect_date_post),
                    collectedTimeString
                )
                binding.btnCancel.visibility = View.GONE
                binding.cancelOrderHelpText.visibility = View.GONE
                binding.btnNeedHelp.visibility = View.VISIBLE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }
            // The manufacturer path keeps its own cancel layout hidden. The regular path hides the
            // cancel button, the collection info and the uncollected message.
            OrderState.REFUNDED_OR_CANCELLED -> {
                if (isManufacturerOrder) {
                    binding.imStatus.imageTintMode = null
                    binding.btnNeedHelp.visibility = View.VISIBLE
                    binding.bottomMarginView.visibility = View.GONE
                    binding.mnuCancelLayout.visibility = View.GONE
                    binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                } else {
                    binding.imStatus.imageTintMode = null
                    binding.btnCancel.visibility = View.GONE
                    binding.btnNeedHelp.visibility = View.VISIBLE
                    binding.cancelOrderHelpText.visibility = View.GONE
                    binding.orderInfoText.visibility = View.VISIBLE
                    binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                    binding.collectionInfoLayout.visibility = View.GONE
                    binding.bottomMarginView.visibility = View.GONE
                    binding.uncollectedMessageLayout.visibility = View.GONE
                }
            }
            // The collection info is shown again for non-manufacturer orders, because an earlier
            // cancelled bind could have hidden it.
            OrderState.UNREDEEMED -> {
                binding.imStatus.imageTintMode = null
                binding.btnCancel.visibility = View.GONE
                binding.btnNeedHelp.visibility = View.VISIBLE
                binding.cancelOrderHelpText.visibility = View.GONE
                binding.tvCollectDate.text =
                    String.format(
                        context.getString(R.string.order_status_collect_date_unredeemed_pre),
                        collectedTimeString
                    )
                if (!isManufacturerOrder) {
                    binding.collectionInfoLayout.visibility = View.VISIBLE
                }
                binding.bottomMarginView.visibility = View.GONE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }
            // This also hides the extra info and packaging rows. The date text uses the same
            // format as UNREDEEMED.
            OrderState.NOT_COLLECTED -> {
                binding.imStatus.imageTintMode = null
                binding.btnCancel.visibility = View.GONE
                binding.btnNeedHelp.visibility = View.VISIBLE
                binding.cancelOrderHelpText.visibility = View.GONE
                if (!isManufacturerOrder) {
                    binding.collectionInfoLayout.visibility = View.VISIBLE
                }
                binding.tvCollectDate.text = String.format(
                    context.getString(R.string.order_status_collect_date_unredeemed_pre),
                    collectedTimeString
                )
                binding.bottomMarginView.visibility = View.GONE
                binding.extraInfoLayout.visibility = View.GONE
                // The message appears only when the state changed while this view was bound. For
                // example, ACTIVE turning into NOT_COLLECTED shows it, but opening an already
                // uncollected order does not.
                if (stateChanged && !isManufacturerOrder) {
                    binding.uncollectedMessageLayout.visibility = View.VISIBLE
                }
                binding.packagingLayout.visibility = View.GONE
            }
            // The cancel layout is shown with a gray icon and the shipped info, and the cancel
            // action itself is hidden.
            OrderState.SHIPPED, OrderState.DELIVERED -> {
                binding.mnuCancelLayout.visibility = View.VISIBLE
                binding.tvCancelInfo.text = context.getString(R.string.mnu_order_info_shipped)
                binding.cancelInfoIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_cancel_gray,
                        null
                    )
                )
                binding.tvCancelAction.visibility = View.GONE
                binding.btnNeedHelp.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.mnu_order_blue_info_active)
            }
            else -> {}
        }

        // The handler reads the order from the activity's view model at tap time, not the order
        // bound here. If that value is null, nothing opens.
        binding.btnNeedHelp.onClick {
            val helpActivity = (context as OrderActivity)
            // A manufacturer order gets one help topic, and any other order gets seven topics.
            val currentOrder = helpActivity.viewModel.orderLiveData.value as Order?
            val helpTopics = if (currentOrder?.orderType == "MANUFACTURER") {
                mutableListOf(helpActivity.helpDeskConstant.manufacturerOrderTopic())
            } else {
                mutableListOf(
                    helpActivity.helpDeskConstant.firstOrderTopic(),
                    helpActivity.helpDeskConstant.secondOrderTopic(),
                    helpActivity.helpDeskConstant.thirdOrderTopic(),
                    helpActivity.helpDeskConstant.fourthOrderTopic(),
                    helpActivity.helpDeskConstant.fifthOrderTopic(),
                    helpActivity.helpDeskConstant.sixthOrderTopic(),
                    helpActivity.helpDeskConstant.seventhOrderTopic(),
                )
            }
            (helpActivity.viewModel.orderLiveData.value as Order?)?.let { helpOrder ->
                HelpCenterExtras(
                    R.string.helpdesk_topic_my_order,
                    1,
                    helpTopics,
                    helpOrder
                ).let {
                    // The extras are stored under the key "helpcenter", so the receiving screen
                    // must read that same key.
                    Intent(helpActivity, HelpCenterActivity::class.java).apply {
                        putExtra("helpcenter", it)
                        helpActivity.startActivity(this)
                        helpActivity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                }
            }
        }

        // The tap reveals the full id only while the short form is shown. Later taps do nothing
        // because the text is then longer than four characters.
        binding.bigOrderId.onClick {
            order.let { order ->
                if (order.orderId.length > 4 &&
                    binding.bigOrderId.text.toString().length <= 4
                ) {
                    binding.bigOrderId.text = order.orderId
                    binding.tvOrderID.text = context.getText(R.string.order_status_order_id)
                }
            }
        }

        // Tapping the label behaves like tapping the id itself.
        binding.tvOrderID.onClick {
            binding.bigOrderId.performClick()
        }

        // For manufacturer orders, the cancel action opens the dialog only while the order
        // captured in this bind is ACTIVE.
        if (isManufacturerOrder) {
            binding.tvItemName.text = order.itemName
            binding.tvCancelAction.onClick {
                if (order.state == OrderState.ACTIVE) {
                    (context as OrderActivity).showCancelDialog()
                }
            }
        } else {
            // A null quantity is passed as 0 to setOptionalTexts.
            val shopName = order.storeNameAndBranch
            setOptionalTexts(
                context,
                binding.tvStoreName,
                shopName,
                binding.tvItemName,
                order.itemName,
                order.quantity ?: 0,
            )

            // The tap does nothing without a storeId. It also does nothing when the context is not
            // an OrderActivity, because of the as? cast.
            binding.tvStoreName.onClick {
                if (order.storeId != null) {
                    (context as? OrderActivity)?.let { orderActivity ->
                        ActivityNavigator.openStore(
                            orderActivity,
                            order.storeId!!
                        )
                    }
                }
            }

            binding.tvOrderID.onClick {
                binding.bigOrderId.performClick()
            }

            // Unlike the manufacturer cancel action, this button does not check the state. The
            // state branches hide it instead.
            binding.btnCancel.onClick {
                (context as OrderActivity).showCancelDialog()
            }

            // This runs after the state branch, so for non-manufacturer orders it replaces the
            // GONE that several branches set on bottomMarginView.
            binding.bottomMarginView.visibility = if (order.canBeRated) View.VISIBLE else View.GONE

            // Charity orders reuse the store-order views set above, then add document links and
            // the charity description.
            if (order.orderType == "CHARITY") {
                ContextColors.getColorStateList(R.color.neutral_70, context).let { neutral70 ->
                    binding.charityDocumentTxt.setLinkTextColor(neutral70)
                }

                // LinkMovementMethod makes the spans in this text clickable. Without it, the
                // document links would not react to taps.
                binding.charityDocumentTxt.movementMethod = LinkMovementMethod.getInstance()

                when (order.state) {
                    // When redeemedAt and nameOfRedeemer are both present, the collect time row is
                    // hidden and the date row shows when the order was redeemed and by whom.
                    OrderState.REDEEMED -> {
                        this.order?.additionalOrderInformation?.let { additionalInfo ->
                            if (additionalInfo.redeemedAt != null &&
                                additionalInfo.nameOfRedeemer != null
                            ) {
                                // The date comes from redeemedAt, not the pickup interval, so it
                                // shows the actual collection day.
                                val collectTime = TimeFormatter.formatCollectDate(
                                    context,
                                    additionalInfo.redeemedAt
                                )
                                binding.tvCollectTime.visibility = View.GONE
                                binding.tvCollectDate.text = String.format(
                                    context.getString(R.string.charity_order_view_collected_info),
                                    TimeFormatter.formatTime(additionalInfo.redeemedAt),
                                    collectTime,
                                    additionalInfo.nameOfRedeemer
                                )
                            }
                        }
                        binding.charityDocumentsLayout.visibility = View.VISIBLE
                        // A null value counts as not generated, so the wait text shows.
                        if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                            showPickupDocumentLink()
                        } else {
                            binding.charityDocumentTxt.text = context.getString(
                                R.string.charity_order_view_pickup_document_wait
                            )
                        }
                    }

                    else -> {
                        // When there is no manifest URL, the text is set to null and the documents
                        // layout keeps its earlier visibility.
                        binding.charityDocumentTxt.text =
                            this.order?.additionalOrderInformation?.manifestUrl?.let { url ->
                                binding.charityDocumentsLayout.visibility = View.VISIBLE
                                // The format string receives the opening anchor tag and "</a>", so
                                // part of its text becomes a link to the manifest.
                                linkifyDocuments(
                                    String.format(
                                        context.getString(R.string.charity_order_view_manifest_txt),
                                        anchorOpenTag(url),
                                        "</a>"
                                    ),
                                    url,
                                    CharityDocumentType.MANIFEST,
                                    this.order!!.orderId
                                )
                            }
                    }
                }

                // This runs last, so a charity item description replaces the packaging text set
                // earlier. Without a description, the packaging row is hidden.
                updateCharityDescription()
            }
        }
    }

    /**
     * This reads the currently bound order, so it can also be called on its own after the order's
     * additional information changes.
     */
    fun updateCharityDescription() {
        val currentOrder = order
        binding.packagingLayout.apply {
            currentOrder?.additionalOrderInformation?.charityItemDescription?.let {
                visibility = View.VISIBLE
                binding.tvPackaging.text = it
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Without a stored URL, the wait text shows. With a URL but no bound order, the text becomes
     * null.
     */
    fun showPickupDocumentLink() {
        binding.charityDocumentTxt.text = charityPickupDocumentUrl?.let { pickupUrl ->
            val linkText = String.format(
                context.getString(R.string.charity_order_view_pickup_document_txt),
                anchorOpenTag(pickupUrl),
                "</a>"
            )
            // The link carries the PICKUP_DOCUMENT type and the order id into the document screen.
            order?.orderId?.let { orderId ->
                linkifyDocuments(
                    linkText,
                    pickupUrl,
                    CharityDocumentType.PICKUP_DOCUMENT,
                    orderId
                )
            }
        } ?: run {
            // This is the same wait text that bindOrder shows before a pickup document is
            // generated.
            context.getString(R.string.charity_order_view_pickup_document_wait)
        }
    }

    /**
     * Maps a state to a status text and icon. A null state returns without changing anything. With
     * showAnimation, each change is faded out and back in.
     */
    fun updateStateViews(state: OrderState?, showAnimation: Boolean) {
        if (state == null) {
            return
        }
        val statusText: String
        val image: Drawable?
        when (state) {
            OrderState.ACTIVE -> {
                // isManufacturerOrder must already match the order, or ACTIVE shows the wrong
                // text.
                statusText = if (isManufacturerOrder) {
                    context.getString(R.string.mnu_order_purchase_data)
                } else {
                    context.getString(R.string.order_status_state_active)
                }

                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_reserved
                )
            }

            OrderState.REDEEMED -> {
                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_collected
                )

                statusText = context.getString(R.string.order_status_state_redeemed)
            }

            OrderState.REFUNDED_OR_CANCELLED -> {
                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_cancelled
                )

                statusText = context.getString(R.string.order_status_state_cancelled)
            }

            OrderState.UNREDEEMED -> {
                statusText = context.getString(R.string.order_status_state_unredeemed)

                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_unredeemed
                )
            }

            OrderState.NOT_COLLECTED -> {
                statusText = context.getString(R.string.order_status_state_uncollected)

                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_not_collected
                )
            }
            // Shipped and delivered orders share the manufacturer text and the collected icon.
            OrderState.SHIPPED, OrderState.DELIVERED -> {
                statusText = context.getString(R.string.mnu_order_purchase_data)
                image = ContextColors.DrawableLoader.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_collected
                )
            }
            else -> {
                // Any other state gets the reserved icon and an empty status text.
                image = DrawableResolver.getDrawable(
                    context,
                    R.drawable.system_icon_order_status_reserved
                )
                statusText = ""
            }
        }

        binding.apply {
            // The fade out and the fade in each take 500 ms, so a full swap takes about one
            // second.
            val animationDuration = 500L

            // Only a state change seen during this view's life animates. First binds and repeated
            // states are applied at once.
            if (showAnimation) {
                // Fade the old status out and swap in the new one once the fade ends
                tvStatus.animate().alpha(0f).setDuration(animationDuration).setListener(
                    AnimatorEndListener().apply {
                        // The style is set before the text, and only UNREDEEMED uses the red
                        // style.
                        onEnd = {
                            TextAppearanceHelper.setTextAppearance(
                                tvStatus,
                                if (state == OrderState.UNREDEEMED) {
                                    R.style.Body1_Bold_Red
                                } else {
                                    R.style.Body1_Bold_Black
                                }
                            )
                            tvStatus.text = statusText
                            tvStatus.animate().alpha(1f).setDuration(animationDuration).setListener(null)
                        }
                    }
                )
                // The icon swaps at the end of its own fade out, in parallel with the text.
                imStatus.animate().alpha(0f).setDuration(animationDuration).setListener(
                    AnimatorEndListener().apply {
                        onEnd = {
                            imStatus.setImageDrawable(image)
                            imStatus.animate().alpha(1f).setDuration(animationDuration).setListener(null)
                        }
                    }
                )
                // Entering the cancelled state also hides the cancel and collection views and
                // shows the info text and the help button.
                if (state == OrderState.REFUNDED_OR_CANCELLED) {
                    // Removing the layout transition makes the visibility changes below take
                    // effect at once, without automatic layout animations.
                    parentLayout.layoutTransition = null

                    val fadeOutDelay = 500L

                    // These visibilities repeat what the cancelled branch in bindOrder sets, and
                    // add hiding the cancel action.
                    orderInfoText.visibility = View.VISIBLE

                    btnCancel.visibility = View.GONE

                    cancelOrderHelpText.visibility = View.GONE

                    btnNeedHelp.visibility = View.VISIBLE

                    collectionInfoLayout.visibility = View.GONE
                    bottomMarginView.visibility = View.GONE
                    tvCancelAction.visibility = View.GONE

                    // This starts another fade for the status text, with the black style, a 500 ms
                    // start delay and the same swap-on-end step.
                    tvStatus.animate().alpha(0f).setDuration(animationDuration).setListener(
                        AnimatorEndListener().apply {
                            onEnd = {
                                TextAppearanceHelper.setTextAppearance(
                                    tvStatus,
                                    R.style.Body1_Bold_Black
                                )
                                tvStatus.text = statusText
                                tvStatus.animate().alpha(1f).setDuration(animationDuration).setListener(null)
                            }
                        }
                    ).setStartDelay(fadeOutDelay)

                    imStatus.animate().alpha(0f).setDuration(animationDuration).setListener(
                        AnimatorEndListener().apply {
                            onEnd = {
                                imStatus.setImageDrawable(image)
                                imStatus.animate().alpha(1f).setDuration(animationDuration).setListener(null)
                            }
                        }
                    ).setStartDelay(fadeOutDelay)
                }
            } else {
                // Without animation, the style, text and icon are applied at once. Alpha is not
                // touched, so it keeps its current value.
                TextAppearanceHelper.setTextAppearance(
                    tvStatus,
                    if (state == OrderState.UNREDEEMED) {
                        R.style.Body1_Bold_Red
                    } else {
                        R.style.Body1_Bold_Black
                    }
                )
                tvStatus.text = statusText
                imStatus.setImageDrawable(image)
            }
        }
    }

    /**
     * The textView argument is HTML text. It is turned into styled text, and each URL span in it
     * is replaced by a LinkClickableSpan whose action opens the charity document screen with the
     * URL, the document type and the order id.
     */
    fun linkifyDocuments(
        textView: String,
        url: String,
        type: CharityDocumentType,
        id: String
    ): SpannableString {
        return SpannableString(
            textView.fromHtmlCompat()
        ).also {
            // All URL spans are collected before the loop, so spans added inside the loop are not
            // visited again.
            val spans = it.getSpans(0, it.length, URLSpan::class.java)
            // Replace every plain link with one that opens the document screen
            for (span in spans) {
                // The span is given the context, the click action and the url. The action casts
                // the context to OrderActivity.
                val newSpan = LinkClickableSpan(context, {
                    val helpActivity = (context as OrderActivity)
                    Intent(
                        helpActivity,
                        CharityDocumentsActivity::class.java
                    ).apply {
                        putExtra("URL", url)
                        putExtra("TYPE", type)
                        putExtra("ORDER_ID", id)
                        helpActivity.startActivity(this)
                        helpActivity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                }, url)
                // The start and end must be read before removeSpan, because a removed span no
                // longer has positions.
                val start = it.getSpanStart(span)
                val end = it.getSpanEnd(span)
                it.removeSpan(span)
                // The new span covers exactly the old link's characters, with flags 0.
                it.setSpan(newSpan, start, end, 0)
            }
        }
    }

    /**
     * This shows or hides the cancel button and the cancel help text together, from one flag.
     */
    fun setDocumentLinkVisible(isVisible: Boolean) {
        binding.btnCancel.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.cancelOrderHelpText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The URL is kept, so later binds of a redeemed charity order with a generated document show
     * the link again.
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        charityPickupDocumentUrl = documentUrl
        showPickupDocumentLink()
    }

    // Opening tag of a link to url, closed by "</a>" in the formatted text.
    private fun anchorOpenTag(url: String): String = "<a href='$url'>"
}
