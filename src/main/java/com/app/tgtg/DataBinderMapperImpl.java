/*
 * Maps Android layout resources to the data-binding classes that wrap their inflated root views,
 * as a DataBinderMapper subclass. A resource id passed to getDataBinder is first turned into a
 * local id from 1 to 67 through the layoutIds table filled in the static block. That local id is
 * then dispatched by group and by value to a case that checks the root view's tag and constructs
 * the matching binding. getLayoutId runs the other way, turning a tag such as "layout/main_view_0"
 * back into its resource id through a HashMap held in InnerLayoutIdLookup. The LAYOUT_ constants,
 * both tables and the switch must name the same layouts with the same tag strings, or a lookup
 * ends in null, 0 or an exception. collectDependencies adds the data binding library's base
 * adapters mapper next to this one.
 */
package com.app.tgtg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AboutOneBinding;
import app.databinding.AboutScreenBinding;
import app.databinding.AccountDetailsViewBinding;
import app.databinding.AddSomethingBinding;
import app.databinding.BrowseBucketBinding;
import app.databinding.BrowseFragmentBinding;
import app.databinding.BulletPointBinding;
import app.databinding.CareersBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.CookiesDialogFragmentBinding2;
import app.databinding.CountryListBinding;
import app.databinding.DiscoverCarouselBinding;
import app.databinding.DiscoverLocationBinding;
import app.databinding.DiscoverLocationBindingImpl;
import app.databinding.DiscoverLocationViewBinding;
import app.databinding.DiscoverNearbyItemBinding;
import app.databinding.DiscoverNotLiveHereViewBinding;
import app.databinding.DistanceChooserBinding;
import app.databinding.DonationCoverBinding;
import app.databinding.DrawerMainBinding;
import app.databinding.EmailDialogBindingImpl;
import app.databinding.FaqItemBinding;
import app.databinding.FavoriteListBinding;
import app.databinding.FavoriteListEmptyStateBinding;
import app.databinding.HeaderBinding;
import app.databinding.LargeIconButtonBinding2;
import app.databinding.ListItemViewBinding;
import app.databinding.ManufacturerAbout3Binding2;
import app.databinding.ManufacturerItemDetailsBinding;
import app.databinding.ManufacturerListBinding;
import app.databinding.MagicBagSummaryBinding;
import app.databinding.MnuListItemNewExplanationBinding;
import app.databinding.MnuListItemNoAvailabilityBinding;
import app.databinding.MonthlyOrdersBinding;
import app.databinding.MoreItemsBinding;
import app.databinding.NpsRatingBinding;
import app.databinding.NpsRatingPageBaseBinding;
import app.databinding.NpsRatingPageRatingBinding;
import app.databinding.NpsRatingPageThanksBinding;
import app.databinding.OrderHistoryItemBinding;
import app.databinding.OrderListBinding;
import app.databinding.OrderViewBinding;
import app.databinding.PostManufacturerPurchasePopupBinding;
import app.databinding.PostPurchasePhonePromptViewBinding;
import app.databinding.ProgressBarBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.ProvinceItemBinding;
import app.databinding.RatingBucketBinding;
import app.databinding.ReasonChooserBinding;
import app.databinding.CloseHelpBinding;
import app.databinding.RootItemBinding;
import app.databinding.ScrollableToolbarBinding;
import app.databinding.SearchBinding;
import app.databinding.SignDescriptionBinding;
import app.databinding.SignFooterBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.StoreItemBinding;
import app.databinding.ToolbarDescriptionBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.TooltipBindingImpl;
import app.databinding.TrackingConsentBinding2;
import app.databinding.UserFeedbackBottomSheetBinding;
import app.databinding.UserReferralBinding;
import app.databinding.VoucherBannerBinding;
import app.databinding.VoucherBinding;
import app.databinding.WebViewDialogBinding;
import app.databinding.WebViewToolbarBinding;

/**
 * Holds no instance state: both lookup tables are static and filled once during class
 * initialization, so every instance of this mapper answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout resource id and valued by the LAYOUT_ constants 1 to 67.
     * SparseIntArray.get returns 0 for a missing key, so 0 is never used as a local id and
     * getDataBinder treats any value not above 0 as an unknown layout. The capacity of 67 matches
     * the number of put calls in the static block. This field is declared above that block, and
     * Java runs static initializers in textual order, so the table exists when the block fills it.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(67);

    /**
     * Returns a new binding for a single-root view inflated from layoutId, or null when layoutId
     * is not in layoutIds. For a known layout, the view's tag must be present and must equal the
     * exact "layout/<name>_0" string that case expects. A missing tag throws RuntimeException, and
     * a different tag throws IllegalArgumentException naming the layout and the tag received.
     * Example: R.layout.main_view maps to local id 38, (38 - 1) / 50 = 0 picks the first group,
     * and case 38 checks "layout/main_view_0" and returns a DrawerMainBinding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown resource ids give 0 here, so they skip the whole block and reach the final
        // return null without the view being read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be mapped, so a view without a tag
            // from an unmapped layout still yields null rather than an exception.
            Object tag = view.getTag();
            if(tag == null) {
                // This plain RuntimeException for a missing tag is a different type from the
                // IllegalArgumentException thrown by each case for a mismatched tag.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50
            switch((localizedLayoutId-1)/50) {
                // Group 0 covers local ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, while
                // 51 gives 50 / 50 = 1 and moves to the next group.
                case 0:
                    switch(localizedLayoutId) {
                        // Each case compares the tag with equals on a string literal. Any other
                        // object, or the same name with another suffix such as
                        // "layout/account_details_view_1", therefore falls through to the
                        // exception in that case and never reaches a different case.
                        case  LAYOUT_ACCOUNTDETAILSVIEW: {
                            if ("layout/account_details_view_0".equals(tag)) {
                                return new AccountDetailsViewBinding(bindingComponent, view);
                            }
                            // The message names the layout rather than the binding class, so a
                            // failure points at the layout whose root tag does not match, and it
                            // includes the received tag through string concatenation.
                            throw new IllegalArgumentException("The tag for account_details_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ADDSOMETHINGBUTTON: {
                            if ("layout/add_something_button_0".equals(tag)) {
                                return new AddSomethingBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for add_something_button is invalid. Received: " + tag);
                        }
                        // The binding built for a case is not always named after its layout; here
                        // alert_banner, local id 3, yields VoucherBannerBinding. When a binding or
                        // layout is renamed, this switch holds the pairing getDataBinder actually
                        // uses.
                        case  LAYOUT_ALERTBANNER: {
                            if ("layout/alert_banner_0".equals(tag)) {
                                return new VoucherBannerBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for alert_banner is invalid. Received: " + tag);
                        }
                        // Local id 4, bad_order_rating_tag, yields ReasonChooserBinding. The tag
                        // checked is derived from the layout name, not from the binding class
                        // name.
                        case  LAYOUT_BADORDERRATINGTAG: {
                            if ("layout/bad_order_rating_tag_0".equals(tag)) {
                                return new ReasonChooserBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bad_order_rating_tag is invalid. Received: " + tag);
                        }
                        // Local id 5, browse_view, builds a BrowseFragmentBinding from the same
                        // view and component passed in; no other state of this mapper is involved.
                        case  LAYOUT_BROWSEVIEW: {
                            if ("layout/browse_view_0".equals(tag)) {
                                return new BrowseFragmentBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for browse_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_BULLETTEXTVIEW: {
                            if ("layout/bullet_text_view_0".equals(tag)) {
                                return new BulletPointBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for bullet_text_view is invalid. Received: " + tag);
                        }
                        // Local id 7 returns ToolbarDescriptionBindingImpl. The tag literal here
                        // must stay identical to the key stored for this layout in
                        // InnerLayoutIdLookup, because getLayoutId resolves that same string back
                        // to R.layout.cookies_detail_dialog_fragment.
                        case  LAYOUT_COOKIESDETAILDIALOGFRAGMENT: {
                            if ("layout/cookies_detail_dialog_fragment_0".equals(tag)) {
                                return new ToolbarDescriptionBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for cookies_detail_dialog_fragment is invalid. Received: " + tag);
                        }
                        case  LAYOUT_COOKIESDIALOGFRAGMENT: {
                            if ("layout/cookies_dialog_fragment_0".equals(tag)) {
                                return new CookiesDialogFragmentBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for cookies_dialog_fragment is invalid. Received: " + tag);
                        }
                        // Local id 9, country_popup, yields CountryListBinding; (9 - 1) / 50 = 0,
                        // so it sits in the first group like every id up to 50.
                        case  LAYOUT_COUNTRYPOPUP: {
                            if ("layout/country_popup_0".equals(tag)) {
                                return new CountryListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for country_popup is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERALMOSTSOLDOUTVIEW: {
                            if ("layout/discover_almost_sold_out_view_0".equals(tag)) {
                                return new ProgressItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_almost_sold_out_view is invalid. Received: " + tag);
                        }
                        // Local id 11, discover_bucket_view, yields BrowseBucketBinding, a binding
                        // class also unrelated by name to its layout.
                        case  LAYOUT_DISCOVERBUCKETVIEW: {
                            if ("layout/discover_bucket_view_0".equals(tag)) {
                                return new BrowseBucketBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_bucket_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERCAREERS: {
                            if ("layout/discover_careers_0".equals(tag)) {
                                return new CareersBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_careers is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERCAROUSEL: {
                            if ("layout/discover_carousel_0".equals(tag)) {
                                return new DiscoverCarouselBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_carousel is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERDONATIONVIEW: {
                            if ("layout/discover_donation_view_0".equals(tag)) {
                                return new DonationCoverBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_donation_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERHOWDOESITWORK: {
                            if ("layout/discover_how_does_it_work_0".equals(tag)) {
                                // This case builds the how-it-works card's binding,
                                // app.databinding.CloseHelpBinding (close button and title).
                                return new CloseHelpBinding(bindingComponent, view);
                            }
                            // Reached for local id 15 when the tag is anything other than
                            // "layout/discover_how_does_it_work_0"; the constructor above is never
                            // called in that case.
                            throw new IllegalArgumentException("The tag for discover_how_does_it_work is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERLOCATIONCARD: {
                            if ("layout/discover_location_card_0".equals(tag)) {
                                return new DiscoverLocationBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_location_card is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERLOCATIONVIEW: {
                            if ("layout/discover_location_view_0".equals(tag)) {
                                return new DiscoverLocationViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_location_view is invalid. Received: " + tag);
                        }
                        // Local ids 16 and 18 build different classes, DiscoverLocationBinding and
                        // DiscoverLocationBindingImpl, even though their tags share the prefix
                        // "layout/discover_location_". equals needs the full string, so neither
                        // tag can select the other case.
                        case  LAYOUT_DISCOVERLOCATIONVIEWNOBG: {
                            if ("layout/discover_location_view_no_bg_0".equals(tag)) {
                                return new DiscoverLocationBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_location_view_no_bg is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERNEARBYITEM: {
                            if ("layout/discover_nearby_item_0".equals(tag)) {
                                return new DiscoverNearbyItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_nearby_item is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERNOTLIVEHEREVIEW: {
                            if ("layout/discover_not_live_here_view_0".equals(tag)) {
                                return new DiscoverNotLiveHereViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_not_live_here_view is invalid. Received: " + tag);
                        }
                        // Local id 21, discover_nothing_within_distance_view, yields
                        // SignFooterBinding.
                        case  LAYOUT_DISCOVERNOTHINGWITHINDISTANCEVIEW: {
                            if ("layout/discover_nothing_within_distance_view_0".equals(tag)) {
                                return new SignFooterBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_nothing_within_distance_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERRATING: {
                            if ("layout/discover_rating_0".equals(tag)) {
                                return new RatingBucketBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_rating is invalid. Received: " + tag);
                        }
                        // Local id 23, discover_search_max_distance_view, yields TitleItemBinding;
                        // local id 24 just below yields SignDescriptionBinding.
                        case  LAYOUT_DISCOVERSEARCHMAXDISTANCEVIEW: {
                            if ("layout/discover_search_max_distance_view_0".equals(tag)) {
                                return new TitleItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_search_max_distance_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERSEARCHNOSTORESVIEW: {
                            if ("layout/discover_search_no_stores_view_0".equals(tag)) {
                                return new SignDescriptionBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_search_no_stores_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_DISCOVERUSERREFERRAL: {
                            if ("layout/discover_user_referral_0".equals(tag)) {
                                return new UserReferralBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for discover_user_referral is invalid. Received: " + tag);
                        }
                        case  LAYOUT_FAVORITELIST: {
                            if ("layout/favorite_list_0".equals(tag)) {
                                return new FavoriteListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for favorite_list is invalid. Received: " + tag);
                        }
                        case  LAYOUT_FAVORITELISTEMPTYSTATE: {
                            if ("layout/favorite_list_empty_state_0".equals(tag)) {
                                return new FavoriteListEmptyStateBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for favorite_list_empty_state is invalid. Received: " + tag);
                        }
                        // Local id 28, invite_friends_voucher_item, yields VoucherBinding, a
                        // different class from the VoucherBannerBinding built for local id 3.
                        case  LAYOUT_INVITEFRIENDSVOUCHERITEM: {
                            if ("layout/invite_friends_voucher_item_0".equals(tag)) {
                                return new VoucherBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for invite_friends_voucher_item is invalid. Received: " + tag);
                        }
                        // Local id 29, item_reservation_alert_view_layout, yields
                        // CategoryItemBinding.
                        case  LAYOUT_ITEMRESERVATIONALERTVIEWLAYOUT: {
                            if ("layout/item_reservation_alert_view_layout_0".equals(tag)) {
                                return new CategoryItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for item_reservation_alert_view_layout is invalid. Received: " + tag);
                        }
                        // Local id 30: (30 - 1) / 50 = 0, so it is still handled in the first
                        // group.
                        case  LAYOUT_LARGEICONBUTTON: {
                            if ("layout/large_icon_button_0".equals(tag)) {
                                return new LargeIconButtonBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for large_icon_button is invalid. Received: " + tag);
                        }
                        // Local ids 31, 32 and 33, the three list_item_manufacturer layouts, yield
                        // StoreItemBinding, SingleLayoutBinding and RootItemBinding in that order.
                        case  LAYOUT_LISTITEMMANUFACTURER: {
                            if ("layout/list_item_manufacturer_0".equals(tag)) {
                                return new StoreItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_manufacturer is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LISTITEMMANUFACTURERABOUT: {
                            if ("layout/list_item_manufacturer_about_0".equals(tag)) {
                                return new SingleLayoutBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_manufacturer_about is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LISTITEMMANUFACTURERMORE: {
                            if ("layout/list_item_manufacturer_more_0".equals(tag)) {
                                return new RootItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_manufacturer_more is invalid. Received: " + tag);
                        }
                        // Local ids 34 and 35 share the prefix list_item_mnu_address_province; the
                        // header layout's tag has the extra "_header" part and maps to
                        // HeaderBinding instead of ProvinceItemBinding.
                        case  LAYOUT_LISTITEMMNUADDRESSPROVINCE: {
                            if ("layout/list_item_mnu_address_province_0".equals(tag)) {
                                return new ProvinceItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_mnu_address_province is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LISTITEMMNUADDRESSPROVINCEHEADER: {
                            if ("layout/list_item_mnu_address_province_header_0".equals(tag)) {
                                return new HeaderBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_mnu_address_province_header is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LISTITEMVIEW: {
                            if ("layout/list_item_view_0".equals(tag)) {
                                return new ListItemViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for list_item_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_LOCATIONPICKERDISTANCEITEM: {
                            if ("layout/locationpicker_distance_item_0".equals(tag)) {
                                return new DistanceChooserBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for locationpicker_distance_item is invalid. Received: " + tag);
                        }
                        // main_view returns DrawerMainBinding. Like every case, it constructs a
                        // new object on each call, so calling getDataBinder twice for one view
                        // gives two distinct bindings.
                        case  LAYOUT_MAINVIEW: {
                            if ("layout/main_view_0".equals(tag)) {
                                return new DrawerMainBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for main_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MANUFACTURERABOUT1: {
                            if ("layout/manufacturer_about1_0".equals(tag)) {
                                return new AboutOneBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for manufacturer_about1 is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MANUFACTURERABOUT3: {
                            if ("layout/manufacturer_about3_0".equals(tag)) {
                                return new ManufacturerAbout3Binding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for manufacturer_about3 is invalid. Received: " + tag);
                        }
                        // Local id 41, manufacturer_feature_tooltip, yields TooltipBindingImpl.
                        case  LAYOUT_MANUFACTURERFEATURETOOLTIP: {
                            if ("layout/manufacturer_feature_tooltip_0".equals(tag)) {
                                return new TooltipBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for manufacturer_feature_tooltip is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MANUFACTURERITEMDETAILS: {
                            if ("layout/manufacturer_item_details_0".equals(tag)) {
                                return new ManufacturerItemDetailsBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for manufacturer_item_details is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MANUFACTURERLIST: {
                            if ("layout/manufacturer_list_0".equals(tag)) {
                                return new ManufacturerListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for manufacturer_list is invalid. Received: " + tag);
                        }
                        // Local id 44, mnu_about_fragment, yields AboutScreenBinding; the next
                        // three ids, 45 to 47, each yield a binding named after its own layout.
                        case  LAYOUT_MNUABOUTFRAGMENT: {
                            if ("layout/mnu_about_fragment_0".equals(tag)) {
                                return new AboutScreenBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_about_fragment is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MNUFAQITEM: {
                            if ("layout/mnu_faq_item_0".equals(tag)) {
                                return new FaqItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_faq_item is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MNULISTITEMNEWEXPLANATION: {
                            if ("layout/mnu_list_item_new_explanation_0".equals(tag)) {
                                return new MnuListItemNewExplanationBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_list_item_new_explanation is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MNULISTITEMNOAVAILABILITY: {
                            if ("layout/mnu_list_item_no_availability_0".equals(tag)) {
                                return new MnuListItemNoAvailabilityBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_list_item_no_availability is invalid. Received: " + tag);
                        }
                        // Local id 48, mnu_list_item_nps, yields NpsRatingBinding, separate from
                        // the three nps_rating_page bindings in the second group.
                        case  LAYOUT_MNULISTITEMNPS: {
                            if ("layout/mnu_list_item_nps_0".equals(tag)) {
                                return new NpsRatingBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_list_item_nps is invalid. Received: " + tag);
                        }
                        case  LAYOUT_MNULISTITEMSOLDOUTTITLE: {
                            if ("layout/mnu_list_item_sold_out_title_0".equals(tag)) {
                                return new MoreItemsBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for mnu_list_item_sold_out_title is invalid. Received: " + tag);
                        }
                        // Local id 50 is the last one in the first group, since (50 - 1) / 50 = 0;
                        // the next constant, 51, is handled under case 1.
                        case  LAYOUT_MONEYSAVEDLISTITEM: {
                            if ("layout/money_saved_list_item_0".equals(tag)) {
                                return new MagicBagSummaryBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for money_saved_list_item is invalid. Received: " + tag);
                        }
                    }
                    // Every local id from 1 to 50 has a case above that returns or throws, so this
                    // break is reached only if layoutIds gains an id in this range without a
                    // matching case.
                    break;
                // Group 1 covers local ids 51 to 67. An id of 101 or more would give group 2,
                // which has no case and would fall to the final return null.
                case 1:
                    switch(localizedLayoutId) {
                        case  LAYOUT_NPSRATINGPAGEBASE: {
                            if ("layout/nps_rating_page_base_0".equals(tag)) {
                                return new NpsRatingPageBaseBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for nps_rating_page_base is invalid. Received: " + tag);
                        }
                        // Worked path: R.layout.nps_rating_page_rating maps to 52, (52 - 1) / 50 =
                        // 1 selects this group, and a tag of "layout/nps_rating_page_rating_0"
                        // returns NpsRatingPageRatingBinding.
                        case  LAYOUT_NPSRATINGPAGERATING: {
                            if ("layout/nps_rating_page_rating_0".equals(tag)) {
                                return new NpsRatingPageRatingBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for nps_rating_page_rating is invalid. Received: " + tag);
                        }
                        case  LAYOUT_NPSRATINGPAGETHANKS: {
                            if ("layout/nps_rating_page_thanks_0".equals(tag)) {
                                return new NpsRatingPageThanksBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for nps_rating_page_thanks is invalid. Received: " + tag);
                        }
                        // Local ids 54 to 57 cover the order layouts; order_list_item_new yields
                        // OrderHistoryItemBinding and order_list_month_item yields
                        // MonthlyOrdersBinding.
                        case  LAYOUT_ORDERLISTITEMNEW: {
                            if ("layout/order_list_item_new_0".equals(tag)) {
                                return new OrderHistoryItemBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for order_list_item_new is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ORDERLISTMONTHITEM: {
                            if ("layout/order_list_month_item_0".equals(tag)) {
                                return new MonthlyOrdersBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for order_list_month_item is invalid. Received: " + tag);
                        }
                        case  LAYOUT_ORDERVIEWCONTAINER: {
                            if ("layout/order_view_container_0".equals(tag)) {
                                return new OrderViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for order_view_container is invalid. Received: " + tag);
                        }
                        // Local id 57, order_view_manufacturer_container, yields OrderListBinding,
                        // while order_view_container at 56 yields OrderViewBinding.
                        case  LAYOUT_ORDERVIEWMANUFACTURERCONTAINER: {
                            if ("layout/order_view_manufacturer_container_0".equals(tag)) {
                                return new OrderListBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for order_view_manufacturer_container is invalid. Received: " + tag);
                        }
                        case  LAYOUT_POSTMANUFACTURERPURCHASEPOPUP: {
                            if ("layout/post_manufacturer_purchase_popup_0".equals(tag)) {
                                return new PostManufacturerPurchasePopupBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for post_manufacturer_purchase_popup is invalid. Received: " + tag);
                        }
                        // Local id 59 returns EmailDialogBindingImpl. The case label, the tag
                        // literal and the constructed class are three separate pieces that must be
                        // kept in step when this case is edited.
                        case  LAYOUT_POSTPURCHASEEMAILPROMPTVIEW: {
                            if ("layout/post_purchase_email_prompt_view_0".equals(tag)) {
                                return new EmailDialogBindingImpl(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for post_purchase_email_prompt_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_POSTPURCHASEPHONEPROMPTVIEW: {
                            if ("layout/post_purchase_phone_prompt_view_0".equals(tag)) {
                                return new PostPurchasePhonePromptViewBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for post_purchase_phone_prompt_view is invalid. Received: " + tag);
                        }
                        // Local id 61, recycler_item_loading, yields ProgressBarBinding.
                        case  LAYOUT_RECYCLERITEMLOADING: {
                            if ("layout/recycler_item_loading_0".equals(tag)) {
                                return new ProgressBarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for recycler_item_loading is invalid. Received: " + tag);
                        }
                        case  LAYOUT_SEARCHANDFILTERCARD: {
                            if ("layout/search_and_filter_card_0".equals(tag)) {
                                return new SearchBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for search_and_filter_card is invalid. Received: " + tag);
                        }
                        // Local id 63, server_message_view, yields WebViewDialogBinding; local id
                        // 67 below yields the separate WebViewToolbarBinding.
                        case  LAYOUT_SERVERMESSAGEVIEW: {
                            if ("layout/server_message_view_0".equals(tag)) {
                                return new WebViewDialogBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for server_message_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_TRACKINGCONSENTVIEW: {
                            if ("layout/tracking_consent_view_0".equals(tag)) {
                                return new TrackingConsentBinding2(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for tracking_consent_view is invalid. Received: " + tag);
                        }
                        // Local id 65, tracking_detail_view, yields ScrollableToolbarBinding,
                        // while tracking_consent_view at 64 yields TrackingConsentBinding2.
                        case  LAYOUT_TRACKINGDETAILVIEW: {
                            if ("layout/tracking_detail_view_0".equals(tag)) {
                                return new ScrollableToolbarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for tracking_detail_view is invalid. Received: " + tag);
                        }
                        case  LAYOUT_USERFEEDBACKBOTTOMSHEET: {
                            if ("layout/user_feedback_bottom_sheet_0".equals(tag)) {
                                return new UserFeedbackBottomSheetBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for user_feedback_bottom_sheet is invalid. Received: " + tag);
                        }
                        // Local id 67 is the highest: (67 - 1) / 50 = 1, so it is the last case of
                        // the second group.
                        case  LAYOUT_WEBVIEWCONTAINERTEMPLATE: {
                            if ("layout/webview_container_template_0".equals(tag)) {
                                return new WebViewToolbarBinding(bindingComponent, view);
                            }
                            throw new IllegalArgumentException("The tag for webview_container_template is invalid. Received: " + tag);
                        }
                    }
                    // Ids 51 to 67 all have cases above, so this break is reached only if
                    // layoutIds gains an id in this range without a matching case.
                    break;
            }
        }
        // Returned for resource ids not in layoutIds and for any mapped id whose group or inner
        // switch has no matching case.
        return null;
    }

    /**
     * Handles layouts whose binding spans several root views. An empty array returns null before
     * any lookup. For a known layout, the method only checks that the first view carries a tag and
     * throws RuntimeException if it does not; it has no per-layout case, so every path that does
     * not throw returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read; the tags of the remaining views are not checked.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a root-view tag back into its R.layout id. Null returns 0 without touching the lookup
     * class. Lookup is by exact string, so "layout/favorite_list_0" returns
     * R.layout.favorite_list, while "layout/favorite_list" or any unlisted tag returns 0, the same
     * value layoutIds uses for an absent key.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reading sKeys is what first initializes InnerLayoutIdLookup, so its 67 puts run on the
        // first non-null call rather than when this mapper class is loaded.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing because auto-unboxing a null Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Any id other than 0, for example 1 or -1, yields null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // The only variable id used by these bindings is BR._all (0); the rest are plain ints.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Builds a new one-element list on each call, holding a new instance of the data binding
     * library's base adapters mapper, so the runtime can also consult that mapper for layouts not
     * listed here. The capacity of 1 matches the single add.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Local ids run from 1 to 67 with no gaps, and 0 is left out because layoutIds.get returns 0
     * for a missing key. The group switch in getDataBinder depends on these values, so renumbering
     * a constant across the 50/51 boundary moves its case to the other group.
     */
    private static final int LAYOUT_ACCOUNTDETAILSVIEW = 1;

    private static final int LAYOUT_ADDSOMETHINGBUTTON = 2;

    private static final int LAYOUT_ALERTBANNER = 3;

    private static final int LAYOUT_BADORDERRATINGTAG = 4;

    private static final int LAYOUT_BROWSEVIEW = 5;

    private static final int LAYOUT_BULLETTEXTVIEW = 6;

    private static final int LAYOUT_COOKIESDETAILDIALOGFRAGMENT = 7;

    private static final int LAYOUT_COOKIESDIALOGFRAGMENT = 8;

    private static final int LAYOUT_COUNTRYPOPUP = 9;

    private static final int LAYOUT_DISCOVERALMOSTSOLDOUTVIEW = 10;

    private static final int LAYOUT_DISCOVERBUCKETVIEW = 11;

    private static final int LAYOUT_DISCOVERCAREERS = 12;

    private static final int LAYOUT_DISCOVERCAROUSEL = 13;

    private static final int LAYOUT_DISCOVERDONATIONVIEW = 14;

    private static final int LAYOUT_DISCOVERHOWDOESITWORK = 15;

    private static final int LAYOUT_DISCOVERLOCATIONCARD = 16;

    private static final int LAYOUT_DISCOVERLOCATIONVIEW = 17;

    private static final int LAYOUT_DISCOVERLOCATIONVIEWNOBG = 18;

    private static final int LAYOUT_DISCOVERNEARBYITEM = 19;

    private static final int LAYOUT_DISCOVERNOTLIVEHEREVIEW = 20;

    private static final int LAYOUT_DISCOVERNOTHINGWITHINDISTANCEVIEW = 21;

    private static final int LAYOUT_DISCOVERRATING = 22;

    private static final int LAYOUT_DISCOVERSEARCHMAXDISTANCEVIEW = 23;

    private static final int LAYOUT_DISCOVERSEARCHNOSTORESVIEW = 24;

    private static final int LAYOUT_DISCOVERUSERREFERRAL = 25;

    private static final int LAYOUT_FAVORITELIST = 26;

    private static final int LAYOUT_FAVORITELISTEMPTYSTATE = 27;

    private static final int LAYOUT_INVITEFRIENDSVOUCHERITEM = 28;

    private static final int LAYOUT_ITEMRESERVATIONALERTVIEWLAYOUT = 29;

    private static final int LAYOUT_LARGEICONBUTTON = 30;

    private static final int LAYOUT_LISTITEMMANUFACTURER = 31;

    private static final int LAYOUT_LISTITEMMANUFACTURERABOUT = 32;

    private static final int LAYOUT_LISTITEMMANUFACTURERMORE = 33;

    private static final int LAYOUT_LISTITEMMNUADDRESSPROVINCE = 34;

    private static final int LAYOUT_LISTITEMMNUADDRESSPROVINCEHEADER = 35;

    private static final int LAYOUT_LISTITEMVIEW = 36;

    private static final int LAYOUT_LOCATIONPICKERDISTANCEITEM = 37;

    private static final int LAYOUT_MAINVIEW = 38;

    private static final int LAYOUT_MANUFACTURERABOUT1 = 39;

    private static final int LAYOUT_MANUFACTURERABOUT3 = 40;

    private static final int LAYOUT_MANUFACTURERFEATURETOOLTIP = 41;

    private static final int LAYOUT_MANUFACTURERITEMDETAILS = 42;

    private static final int LAYOUT_MANUFACTURERLIST = 43;

    private static final int LAYOUT_MNUABOUTFRAGMENT = 44;

    private static final int LAYOUT_MNUFAQITEM = 45;

    private static final int LAYOUT_MNULISTITEMNEWEXPLANATION = 46;

    private static final int LAYOUT_MNULISTITEMNOAVAILABILITY = 47;

    private static final int LAYOUT_MNULISTITEMNPS = 48;

    private static final int LAYOUT_MNULISTITEMSOLDOUTTITLE = 49;

    /**
     * Highest value of the first group; constants above it are dispatched by case 1 of the group
     * switch.
     */
    private static final int LAYOUT_MONEYSAVEDLISTITEM = 50;

    /**
     * First value of the second group: (51 - 1) / 50 = 1.
     */
    private static final int LAYOUT_NPSRATINGPAGEBASE = 51;

    private static final int LAYOUT_NPSRATINGPAGERATING = 52;

    private static final int LAYOUT_NPSRATINGPAGETHANKS = 53;

    private static final int LAYOUT_ORDERLISTITEMNEW = 54;

    private static final int LAYOUT_ORDERLISTMONTHITEM = 55;

    private static final int LAYOUT_ORDERVIEWCONTAINER = 56;

    private static final int LAYOUT_ORDERVIEWMANUFACTURERCONTAINER = 57;

    private static final int LAYOUT_POSTMANUFACTURERPURCHASEPOPUP = 58;

    private static final int LAYOUT_POSTPURCHASEEMAILPROMPTVIEW = 59;

    private static final int LAYOUT_POSTPURCHASEPHONEPROMPTVIEW = 60;

    private static final int LAYOUT_RECYCLERITEMLOADING = 61;

    private static final int LAYOUT_SEARCHANDFILTERCARD = 62;

    private static final int LAYOUT_SERVERMESSAGEVIEW = 63;

    private static final int LAYOUT_TRACKINGCONSENTVIEW = 64;

    private static final int LAYOUT_TRACKINGDETAILVIEW = 65;

    private static final int LAYOUT_USERFEEDBACKBOTTOMSHEET = 66;

    /**
     * The largest local id, equal to the capacity given to layoutIds and to sKeys. Adding a layout
     * means a new constant, a put in each static block and a case in the switch.
     */
    private static final int LAYOUT_WEBVIEWCONTAINERTEMPLATE = 67;

    static {
        // Runs once when the class is initialized, after layoutIds has been created. getDataBinder
        // relies on these entries, because a resource id missing here makes it return null for
        // that layout.
        layoutIds.put(R.layout.account_details_view, LAYOUT_ACCOUNTDETAILSVIEW);
        layoutIds.put(R.layout.add_something_button, LAYOUT_ADDSOMETHINGBUTTON);
        layoutIds.put(R.layout.alert_banner, LAYOUT_ALERTBANNER);
        layoutIds.put(R.layout.bad_order_rating_tag, LAYOUT_BADORDERRATINGTAG);
        layoutIds.put(R.layout.browse_view, LAYOUT_BROWSEVIEW);
        layoutIds.put(R.layout.bullet_text_view, LAYOUT_BULLETTEXTVIEW);
        layoutIds.put(R.layout.cookies_detail_dialog_fragment, LAYOUT_COOKIESDETAILDIALOGFRAGMENT);
        layoutIds.put(R.layout.cookies_dialog_fragment, LAYOUT_COOKIESDIALOGFRAGMENT);
        layoutIds.put(R.layout.country_popup, LAYOUT_COUNTRYPOPUP);
        layoutIds.put(R.layout.discover_almost_sold_out_view, LAYOUT_DISCOVERALMOSTSOLDOUTVIEW);
        layoutIds.put(R.layout.discover_bucket_view, LAYOUT_DISCOVERBUCKETVIEW);
        layoutIds.put(R.layout.discover_careers, LAYOUT_DISCOVERCAREERS);
        layoutIds.put(R.layout.discover_carousel, LAYOUT_DISCOVERCAROUSEL);
        layoutIds.put(R.layout.discover_donation_view, LAYOUT_DISCOVERDONATIONVIEW);
        layoutIds.put(R.layout.discover_how_does_it_work, LAYOUT_DISCOVERHOWDOESITWORK);
        layoutIds.put(R.layout.discover_location_card, LAYOUT_DISCOVERLOCATIONCARD);
        layoutIds.put(R.layout.discover_location_view, LAYOUT_DISCOVERLOCATIONVIEW);
        layoutIds.put(R.layout.discover_location_view_no_bg, LAYOUT_DISCOVERLOCATIONVIEWNOBG);
        layoutIds.put(R.layout.discover_nearby_item, LAYOUT_DISCOVERNEARBYITEM);
        layoutIds.put(R.layout.discover_not_live_here_view, LAYOUT_DISCOVERNOTLIVEHEREVIEW);
        layoutIds.put(R.layout.discover_nothing_within_distance_view, LAYOUT_DISCOVERNOTHINGWITHINDISTANCEVIEW);
        layoutIds.put(R.layout.discover_rating, LAYOUT_DISCOVERRATING);
        layoutIds.put(R.layout.discover_search_max_distance_view, LAYOUT_DISCOVERSEARCHMAXDISTANCEVIEW);
        layoutIds.put(R.layout.discover_search_no_stores_view, LAYOUT_DISCOVERSEARCHNOSTORESVIEW);
        layoutIds.put(R.layout.discover_user_referral, LAYOUT_DISCOVERUSERREFERRAL);
        layoutIds.put(R.layout.favorite_list, LAYOUT_FAVORITELIST);
        layoutIds.put(R.layout.favorite_list_empty_state, LAYOUT_FAVORITELISTEMPTYSTATE);
        layoutIds.put(R.layout.invite_friends_voucher_item, LAYOUT_INVITEFRIENDSVOUCHERITEM);
        layoutIds.put(R.layout.item_reservation_alert_view_layout, LAYOUT_ITEMRESERVATIONALERTVIEWLAYOUT);
        layoutIds.put(R.layout.large_icon_button, LAYOUT_LARGEICONBUTTON);
        layoutIds.put(R.layout.list_item_manufacturer, LAYOUT_LISTITEMMANUFACTURER);
        layoutIds.put(R.layout.list_item_manufacturer_about, LAYOUT_LISTITEMMANUFACTURERABOUT);
        layoutIds.put(R.layout.list_item_manufacturer_more, LAYOUT_LISTITEMMANUFACTURERMORE);
        layoutIds.put(R.layout.list_item_mnu_address_province, LAYOUT_LISTITEMMNUADDRESSPROVINCE);
        layoutIds.put(R.layout.list_item_mnu_address_province_header, LAYOUT_LISTITEMMNUADDRESSPROVINCEHEADER);
        layoutIds.put(R.layout.list_item_view, LAYOUT_LISTITEMVIEW);
        layoutIds.put(R.layout.locationpicker_distance_item, LAYOUT_LOCATIONPICKERDISTANCEITEM);
        // R.layout.main_view is stored with 38, which getDataBinder places in group (38 - 1) / 50
        // = 0.
        layoutIds.put(R.layout.main_view, LAYOUT_MAINVIEW);
        layoutIds.put(R.layout.manufacturer_about1, LAYOUT_MANUFACTURERABOUT1);
        layoutIds.put(R.layout.manufacturer_about3, LAYOUT_MANUFACTURERABOUT3);
        layoutIds.put(R.layout.manufacturer_feature_tooltip, LAYOUT_MANUFACTURERFEATURETOOLTIP);
        layoutIds.put(R.layout.manufacturer_item_details, LAYOUT_MANUFACTURERITEMDETAILS);
        layoutIds.put(R.layout.manufacturer_list, LAYOUT_MANUFACTURERLIST);
        layoutIds.put(R.layout.mnu_about_fragment, LAYOUT_MNUABOUTFRAGMENT);
        layoutIds.put(R.layout.mnu_faq_item, LAYOUT_MNUFAQITEM);
        layoutIds.put(R.layout.mnu_list_item_new_explanation, LAYOUT_MNULISTITEMNEWEXPLANATION);
        layoutIds.put(R.layout.mnu_list_item_no_availability, LAYOUT_MNULISTITEMNOAVAILABILITY);
        layoutIds.put(R.layout.mnu_list_item_nps, LAYOUT_MNULISTITEMNPS);
        layoutIds.put(R.layout.mnu_list_item_sold_out_title, LAYOUT_MNULISTITEMSOLDOUTTITLE);
        layoutIds.put(R.layout.money_saved_list_item, LAYOUT_MONEYSAVEDLISTITEM);
        // nps_rating_page_base is stored with 51, the first id handled by the second group.
        layoutIds.put(R.layout.nps_rating_page_base, LAYOUT_NPSRATINGPAGEBASE);
        layoutIds.put(R.layout.nps_rating_page_rating, LAYOUT_NPSRATINGPAGERATING);
        layoutIds.put(R.layout.nps_rating_page_thanks, LAYOUT_NPSRATINGPAGETHANKS);
        layoutIds.put(R.layout.order_list_item_new, LAYOUT_ORDERLISTITEMNEW);
        layoutIds.put(R.layout.order_list_month_item, LAYOUT_ORDERLISTMONTHITEM);
        layoutIds.put(R.layout.order_view_container, LAYOUT_ORDERVIEWCONTAINER);
        layoutIds.put(R.layout.order_view_manufacturer_container, LAYOUT_ORDERVIEWMANUFACTURERCONTAINER);
        layoutIds.put(R.layout.post_manufacturer_purchase_popup, LAYOUT_POSTMANUFACTURERPURCHASEPOPUP);
        layoutIds.put(R.layout.post_purchase_email_prompt_view, LAYOUT_POSTPURCHASEEMAILPROMPTVIEW);
        layoutIds.put(R.layout.post_purchase_phone_prompt_view, LAYOUT_POSTPURCHASEPHONEPROMPTVIEW);
        layoutIds.put(R.layout.recycler_item_loading, LAYOUT_RECYCLERITEMLOADING);
        layoutIds.put(R.layout.search_and_filter_card, LAYOUT_SEARCHANDFILTERCARD);
        layoutIds.put(R.layout.server_message_view, LAYOUT_SERVERMESSAGEVIEW);
        layoutIds.put(R.layout.tracking_consent_view, LAYOUT_TRACKINGCONSENTVIEW);
        layoutIds.put(R.layout.tracking_detail_view, LAYOUT_TRACKINGDETAILVIEW);
        layoutIds.put(R.layout.user_feedback_bottom_sheet, LAYOUT_USERFEEDBACKBOTTOMSHEET);
        // webview_container_template is stored with 67, the final entry, which brings the table to
        // its stated capacity.
        layoutIds.put(R.layout.webview_container_template, LAYOUT_WEBVIEWCONTAINERTEMPLATE);
    }

    /**
     * Holder for the tag-to-resource map. As a static nested class, it is initialized by the JVM
     * only when sKeys is first accessed in getLayoutId, so the map is not built until a tag is
     * resolved.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The requested capacity of 67 is rounded up to 128 buckets with the default 0.75 load
         * factor, a resize threshold of 96, so all 67 entries are inserted without rehashing.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<>(67);

        static {
            // Each key is the layout name in the form "layout/<name>_0", matching the literal
            // checked in the getDataBinder case for that layout. Each value is the raw resource
            // id, not the local id.
            sKeys.put("layout/account_details_view_0", R.layout.account_details_view);
            sKeys.put("layout/add_something_button_0", R.layout.add_something_button);
            sKeys.put("layout/alert_banner_0", R.layout.alert_banner);
            sKeys.put("layout/bad_order_rating_tag_0", R.layout.bad_order_rating_tag);
            sKeys.put("layout/browse_view_0", R.layout.browse_view);
            sKeys.put("layout/bullet_text_view_0", R.layout.bullet_text_view);
            sKeys.put("layout/cookies_detail_dialog_fragment_0", R.layout.cookies_detail_dialog_fragment);
            sKeys.put("layout/cookies_dialog_fragment_0", R.layout.cookies_dialog_fragment);
            sKeys.put("layout/country_popup_0", R.layout.country_popup);
            sKeys.put("layout/discover_almost_sold_out_view_0", R.layout.discover_almost_sold_out_view);
            sKeys.put("layout/discover_bucket_view_0", R.layout.discover_bucket_view);
            sKeys.put("layout/discover_careers_0", R.layout.discover_careers);
            sKeys.put("layout/discover_carousel_0", R.layout.discover_carousel);
            sKeys.put("layout/discover_donation_view_0", R.layout.discover_donation_view);
            sKeys.put("layout/discover_how_does_it_work_0", R.layout.discover_how_does_it_work);
            sKeys.put("layout/discover_location_card_0", R.layout.discover_location_card);
            sKeys.put("layout/discover_location_view_0", R.layout.discover_location_view);
            sKeys.put("layout/discover_location_view_no_bg_0", R.layout.discover_location_view_no_bg);
            sKeys.put("layout/discover_nearby_item_0", R.layout.discover_nearby_item);
            sKeys.put("layout/discover_not_live_here_view_0", R.layout.discover_not_live_here_view);
            sKeys.put("layout/discover_nothing_within_distance_view_0", R.layout.discover_nothing_within_distance_view);
            sKeys.put("layout/discover_rating_0", R.layout.discover_rating);
            sKeys.put("layout/discover_search_max_distance_view_0", R.layout.discover_search_max_distance_view);
            sKeys.put("layout/discover_search_no_stores_view_0", R.layout.discover_search_no_stores_view);
            sKeys.put("layout/discover_user_referral_0", R.layout.discover_user_referral);
            sKeys.put("layout/favorite_list_0", R.layout.favorite_list);
            sKeys.put("layout/favorite_list_empty_state_0", R.layout.favorite_list_empty_state);
            sKeys.put("layout/invite_friends_voucher_item_0", R.layout.invite_friends_voucher_item);
            sKeys.put("layout/item_reservation_alert_view_layout_0", R.layout.item_reservation_alert_view_layout);
            sKeys.put("layout/large_icon_button_0", R.layout.large_icon_button);
            sKeys.put("layout/list_item_manufacturer_0", R.layout.list_item_manufacturer);
            sKeys.put("layout/list_item_manufacturer_about_0", R.layout.list_item_manufacturer_about);
            sKeys.put("layout/list_item_manufacturer_more_0", R.layout.list_item_manufacturer_more);
            sKeys.put("layout/list_item_mnu_address_province_0", R.layout.list_item_mnu_address_province);
            sKeys.put("layout/list_item_mnu_address_province_header_0", R.layout.list_item_mnu_address_province_header);
            sKeys.put("layout/list_item_view_0", R.layout.list_item_view);
            sKeys.put("layout/locationpicker_distance_item_0", R.layout.locationpicker_distance_item);
            // "layout/main_view_0" maps to R.layout.main_view; passing that id back to
            // getDataBinder reaches local id 38 and the same tag check.
            sKeys.put("layout/main_view_0", R.layout.main_view);
            sKeys.put("layout/manufacturer_about1_0", R.layout.manufacturer_about1);
            sKeys.put("layout/manufacturer_about3_0", R.layout.manufacturer_about3);
            sKeys.put("layout/manufacturer_feature_tooltip_0", R.layout.manufacturer_feature_tooltip);
            sKeys.put("layout/manufacturer_item_details_0", R.layout.manufacturer_item_details);
            sKeys.put("layout/manufacturer_list_0", R.layout.manufacturer_list);
            sKeys.put("layout/mnu_about_fragment_0", R.layout.mnu_about_fragment);
            sKeys.put("layout/mnu_faq_item_0", R.layout.mnu_faq_item);
            sKeys.put("layout/mnu_list_item_new_explanation_0", R.layout.mnu_list_item_new_explanation);
            sKeys.put("layout/mnu_list_item_no_availability_0", R.layout.mnu_list_item_no_availability);
            sKeys.put("layout/mnu_list_item_nps_0", R.layout.mnu_list_item_nps);
            sKeys.put("layout/mnu_list_item_sold_out_title_0", R.layout.mnu_list_item_sold_out_title);
            sKeys.put("layout/money_saved_list_item_0", R.layout.money_saved_list_item);
            sKeys.put("layout/nps_rating_page_base_0", R.layout.nps_rating_page_base);
            sKeys.put("layout/nps_rating_page_rating_0", R.layout.nps_rating_page_rating);
            sKeys.put("layout/nps_rating_page_thanks_0", R.layout.nps_rating_page_thanks);
            sKeys.put("layout/order_list_item_new_0", R.layout.order_list_item_new);
            sKeys.put("layout/order_list_month_item_0", R.layout.order_list_month_item);
            sKeys.put("layout/order_view_container_0", R.layout.order_view_container);
            sKeys.put("layout/order_view_manufacturer_container_0", R.layout.order_view_manufacturer_container);
            sKeys.put("layout/post_manufacturer_purchase_popup_0", R.layout.post_manufacturer_purchase_popup);
            sKeys.put("layout/post_purchase_email_prompt_view_0", R.layout.post_purchase_email_prompt_view);
            sKeys.put("layout/post_purchase_phone_prompt_view_0", R.layout.post_purchase_phone_prompt_view);
            sKeys.put("layout/recycler_item_loading_0", R.layout.recycler_item_loading);
            sKeys.put("layout/search_and_filter_card_0", R.layout.search_and_filter_card);
            sKeys.put("layout/server_message_view_0", R.layout.server_message_view);
            sKeys.put("layout/tracking_consent_view_0", R.layout.tracking_consent_view);
            sKeys.put("layout/tracking_detail_view_0", R.layout.tracking_detail_view);
            sKeys.put("layout/user_feedback_bottom_sheet_0", R.layout.user_feedback_bottom_sheet);
            // Last of the 67 entries, one for each layout registered in layoutIds.
            sKeys.put("layout/webview_container_template_0", R.layout.webview_container_template);
        }
    }
}
