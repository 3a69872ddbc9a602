/*
 * Turns an inflated layout's root view into the binding object for that layout, and turns a
 * root-view tag back into a layout id, for the 129 layouts listed in layoutIds. The static table
 * is filled once when the class initialises, and every lookup shares it: it maps an R.layout id to
 * an index from 1 to 129, and a result of 0 means the layout is not handled here. getDataBinder
 * with a single view reads that index, checks the view's tag against the one string its case
 * expects and builds the matching binding, while getLayoutId strips a tag down to a field name,
 * reads the id from R.layout by reflection and accepts it only if the table knows it.
 * collectDependencies reports one more mapper to the data binding library, and the array overload
 * of getDataBinder and convertBrIdToString hand back null.
 */
package be.evletor.mivb.mobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui2.AccessibilityInfoBinding;
import app.ui2.ActionButtonBinding;
import app.ui2.ActionItemBinding;
import app.ui2.AddFavoriteBinding2;
import app.ui2.AlertCardBinding;
import app.ui2.AllDeparturesBinding;
import app.ui2.AnimatedDialogBinding;
import app.ui2.BackgroundCardBinding;
import app.ui2.GalviNorWalletBinding;
import app.ui2.ComposeViewBinding;
import app.ui2.DashboardActionsBinding;
import app.ui2.DashboardBinding2;
import app.ui2.DashboardFragmentBinding;
import app.ui2.DashboardFragmentBindingImpl;
import app.ui2.TimeButtonsBinding;
import app.ui2.DefaultPanelBinding;
import app.ui2.DepartureTimeBinding;
import app.ui2.DepartureItemBinding;
import app.ui2.DisclaimerBinding;
import app.ui2.DisruptionDetailBinding;
import app.ui2.EmptyStateBindingImpl;
import app.ui2.EmptyTicketBinding;
import app.ui2.EquipmentStatusBinding;
import app.ui2.ErrorMessageBinding;
import app.ui2.FavoritesBinding;
import app.ui2.FavoritesBinding2;
import app.ui2.FavoritesBinding3;
import app.ui2.FavoritesDetailsBinding;
import app.ui2.FilteredSearchBinding2;
import app.ui2.FrameContainerBinding;
import app.ui2.HeaderBinding;
import app.ui2.TransportModeBinding;
import app.ui2.ButtonRowBinding;
import app.ui2.HourGraphBinding;
import app.ui2.ImageTextBinding;
import app.ui2.InternetMessageBinding;
import app.ui2.ItineraryBinding;
import app.ui2.ItineraryItemBinding2;
import app.ui2.ItineraryItemBinding;
import app.ui2.ItineraryMapBinding;
import app.ui2.ItineraryStepBinding;
import app.ui2.ItineraryStepBinding2;
import app.ui2.LineBoxStopBinding;
import app.ui2.TransportModeLineBinding;
import app.ui2.LineDetailBinding;
import app.ui2.LineDetailBinding2;
import app.ui2.StopDashboardPanelBinding;
import app.ui2.LineItemBinding;
import app.ui2.LineItemBinding3;
import app.ui2.LineModesBinding;
import app.ui2.LineOperatorBinding;
import app.ui2.LineStopItemBindingImpl;
import app.ui2.LinesBinding;
import app.ui2.StopItemBinding2;
import app.ui2.HourLabelBinding;
import app.ui2.LoadingBinding;
import app.ui2.LoadingContentBinding;
import app.ui2.LoadingAnimationBinding;
import app.ui2.LoadingAnimationBinding2;
import app.ui2.LoadingAnimationBinding3;
import app.ui2.LostObjectsBinding;
import app.ui2.MainNavigationBinding;
import app.ui2.MessageRowBinding;
import app.ui2.NextDepartureBinding2;
import app.ui2.DisruptionBinding;
import app.ui2.NoVehicleBinding;
import app.ui2.NotificationsFragmentBindingImpl;
import app.ui2.OccupancyBinding;
import app.ui2.OccupancyBinding2;
import app.ui2.OccupancyDialogBinding2;
import app.ui2.OnBoardingBinding;
import app.ui2.OnboardingBinding;
import app.ui2.OtherOperatorLineDetailBinding;
import app.ui2.OtherOperatorNextDepartureViewBinding;
import app.ui2.OtherOperatorsDeparturesBinding;
import app.ui2.OtherOperatorsLineDetailBinding;
import app.ui2.PaymentCardBinding;
import app.ui2.PaymentLoadingBinding;
import app.ui2.PaymentRecapBinding;
import app.ui2.PlaceDetailBinding;
import app.ui2.PlaceItemBinding;
import app.ui2.PmrInfoBinding2;
import app.ui2.PmrInfoBinding;
import app.ui2.PreferencesBinding;
import app.ui2.ProfileFormBinding;
import app.ui2.PurchaseBinding;
import app.ui2.PurchaseHistoryFragmentBinding;
import app.ui2.RadioGroupBinding2;
import app.ui2.SavedAddressItemBinding;
import app.ui2.FrameBinding;
import app.ui2.DetailActionBinding;
import app.ui2.ServiceInfoBinding;
import app.ui2.SettingsBinding;
import app.ui2.SingleButtonBinding;
import app.ui2.SingleButtonBinding3;
import app.ui2.SingleTextBinding;
import app.ui2.SingleTextItemBindingImpl;
import app.ui2.SncbDepartureBinding;
import app.ui2.SslExpiredBinding;
import app.ui2.StatusItemBinding;
import app.ui2.ArrowBinding;
import app.ui2.TransportStepItemBinding;
import app.ui2.ItineraryStepBindingImpl;
import app.ui2.LineBoxExtendedBinding;
import app.ui2.WalkTimeBinding;
import app.ui2.StopDetailBinding;
import app.ui2.StopFavoriteBinding;
import app.ui2.StopFavoritesBinding;
import app.ui2.StopInfoBinding;
import app.ui2.StopItemBinding;
import app.ui2.StopItemBinding4;
import app.ui2.StopItemBinding5;
import app.ui2.StopLineStatusBinding;
import app.ui2.StopLinesBinding;
import app.ui2.StopRowBinding;
import app.ui2.TermsBinding;
import app.ui2.TextLineBinding;
import app.ui2.TicketItemBinding;
import app.ui2.TimetableBinding;
import app.ui2.TimetableListBinding;
import app.ui2.RelativeTextBinding;
import app.ui2.SimpleTextBinding;
import app.ui2.TitleButtonBinding;
import app.ui2.TransportStepFragmentBinding2;
import app.ui2.UserLocationBinding;
import app.ui2.ValidityBinding;
import app.ui2.WalletDashboardBinding;
import app.ui2.WebPageBinding;

/**
 * Extends DataBinderMapper so the data binding library can ask it for binding objects, either by
 * layout id with a root view or by root tag. All five overridden methods are final and the class
 * keeps no instance fields, only the static table, so every instance answers the same way and the
 * lookups need no setup call first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to the index used to pick its binding class.
  public static final SparseIntArray layoutIds = new SparseIntArray(129);

  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a key that was never put, and
    // both getDataBinder overloads and getLayoutId read a result of 0 as a layout this mapper does
    // not handle. Each index stored here must equal a case label in getDataBinder(View):
    // R.layout.activity_main stores 1, and case 1 builds a MainNavigationBinding. Adding a layout
    // needs both a new put with the next free index and a matching case; with only one of the two,
    // getDataBinder returns null for that layout instead of a binding.
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.button_itinerary_start, 2);
    layoutIds.put(R.layout.column_occupancy, 3);
    layoutIds.put(R.layout.dialog_galvinor_purchase_ticket_info, 4);
    layoutIds.put(R.layout.dialog_ssl_certificate_expired, 5);
    layoutIds.put(R.layout.dialog_tos, 6);
    // Indexes 7 to 51 hold the fragment_ layouts, 53 to 90 the item_ layouts, 91 to 115 the
    // layout_ ones, 116 and 117 the row_ ones and 118 to 129 the view_ ones. This grouping only
    // orders the puts. Lookups are keyed by layout id, so the order of these lines has no effect
    // as long as each index still matches its case.
    layoutIds.put(R.layout.fragment_accessibility, 7);
    layoutIds.put(R.layout.fragment_add_favorite, 8);
    layoutIds.put(R.layout.fragment_add_stop_favorite_selection, 9);
    layoutIds.put(R.layout.fragment_all_departures, 10);
    layoutIds.put(R.layout.fragment_galvinor_general_terms, 11);
    layoutIds.put(R.layout.fragment_galvinor_operator_picker_edit_user_name, 12);
    layoutIds.put(R.layout.fragment_galvinor_payment_history, 13);
    layoutIds.put(R.layout.fragment_galvinor_purchase, 14);
    layoutIds.put(R.layout.fragment_galvinor_recap, 15);
    layoutIds.put(R.layout.fragment_galvinor_wallet, 16);
    // Index 17 leads to case 17 and a DashboardFragmentBinding, while fragment_stop_panel, stored
    // at 46, leads to a DashboardFragmentBindingImpl. The two layouts therefore get two different
    // imported classes, and code that casts the result for one of them cannot reuse the cast for
    // the other.
    layoutIds.put(R.layout.fragment_dashboard, 17);
    layoutIds.put(R.layout.fragment_default_panel, 18);
    layoutIds.put(R.layout.fragment_dialog_ticket_payment_loading, 19);
    layoutIds.put(R.layout.fragment_disruption_detail, 20);
    layoutIds.put(R.layout.fragment_empty_galvinor_payment_history, 21);
    layoutIds.put(R.layout.fragment_equipments_info, 22);
    layoutIds.put(R.layout.fragment_event_panel, 23);
    layoutIds.put(R.layout.fragment_favorite_addresses, 24);
    layoutIds.put(R.layout.fragment_favorites, 25);
    layoutIds.put(R.layout.fragment_favorites_details, 26);
    layoutIds.put(R.layout.fragment_favorites_line_stop, 27);
    layoutIds.put(R.layout.fragment_filtered_search, 28);
    layoutIds.put(R.layout.fragment_graph, 29);
    layoutIds.put(R.layout.fragment_line_detail, 30);
    layoutIds.put(R.layout.fragment_lost_and_found, 31);
    layoutIds.put(R.layout.fragment_occupancy_dialog, 32);
    layoutIds.put(R.layout.fragment_occupancy_no_data, 33);
    // fragment_onboarding at 34 and fragment_onboarding_default at 35 map to OnBoardingBinding and
    // OnboardingBinding. These are two separate imports whose names differ only in the case of one
    // letter, so each pairing has to be checked letter by letter when edited.
    layoutIds.put(R.layout.fragment_onboarding, 34);
    layoutIds.put(R.layout.fragment_onboarding_default, 35);
    layoutIds.put(R.layout.fragment_other_operators_departures, 36);
    layoutIds.put(R.layout.fragment_other_operators_line_detail, 37);
    layoutIds.put(R.layout.fragment_preferences, 38);
    layoutIds.put(R.layout.fragment_settings, 39);
    layoutIds.put(R.layout.fragment_step, 40);
    layoutIds.put(R.layout.fragment_step_overview, 41);
    layoutIds.put(R.layout.fragment_step_transport, 42);
    layoutIds.put(R.layout.fragment_step_walk, 43);
    layoutIds.put(R.layout.fragment_stop_detail, 44);
    layoutIds.put(R.layout.fragment_stop_info, 45);
    layoutIds.put(R.layout.fragment_stop_panel, 46);
    layoutIds.put(R.layout.fragment_timetable, 47);
    layoutIds.put(R.layout.fragment_timetables_line_selection, 48);
    layoutIds.put(R.layout.fragment_wallet_dashboard, 49);
    layoutIds.put(R.layout.fragment_webview, 50);
    layoutIds.put(R.layout.fragment_what_s_new_dialog, 51);
    layoutIds.put(R.layout.hour_occupancy, 52);
    layoutIds.put(R.layout.item_action_empty, 53);
    layoutIds.put(R.layout.item_galvinor_payment_history, 54);
    layoutIds.put(R.layout.item_galvinor_product_recap, 55);
    layoutIds.put(R.layout.item_galvinor_purchase, 56);
    layoutIds.put(R.layout.item_button, 57);
    layoutIds.put(R.layout.item_cambio, 58);
    layoutIds.put(R.layout.item_dashboard_favorite_header, 59);
    layoutIds.put(R.layout.item_de_lijn_departures, 60);
    layoutIds.put(R.layout.item_divider, 61);
    layoutIds.put(R.layout.item_equipment, 62);
    layoutIds.put(R.layout.item_error_message, 63);
    layoutIds.put(R.layout.item_favorite_address, 64);
    layoutIds.put(R.layout.item_favorite_line, 65);
    layoutIds.put(R.layout.item_favorite_place, 66);
    layoutIds.put(R.layout.item_favorite_stop, 67);
    layoutIds.put(R.layout.item_general_header, 68);
    layoutIds.put(R.layout.item_header, 69);
    layoutIds.put(R.layout.item_header_old, 70);
    layoutIds.put(R.layout.item_itinerary, 71);
    layoutIds.put(R.layout.item_line, 72);
    layoutIds.put(R.layout.item_only_galvinor_available, 73);
    layoutIds.put(R.layout.item_other_operator_line_detail, 74);
    layoutIds.put(R.layout.item_other_operators_departure, 75);
    layoutIds.put(R.layout.item_radio_buttons, 76);
    layoutIds.put(R.layout.item_search, 77);
    layoutIds.put(R.layout.item_search_address, 78);
    layoutIds.put(R.layout.item_search_station, 79);
    layoutIds.put(R.layout.item_sncb_departure, 80);
    layoutIds.put(R.layout.item_step_free, 81);
    layoutIds.put(R.layout.item_stop, 82);
    layoutIds.put(R.layout.item_stop_departures, 83);
    layoutIds.put(R.layout.item_stop_departures_old, 84);
    layoutIds.put(R.layout.item_stop_line, 85);
    layoutIds.put(R.layout.item_stop_line_old, 86);
    layoutIds.put(R.layout.item_user_location_search, 87);
    layoutIds.put(R.layout.item_villo, 88);
    layoutIds.put(R.layout.item_villo_collecto_cambio_address, 89);
    layoutIds.put(R.layout.item_wallet_dashboard, 90);
    layoutIds.put(R.layout.layout_compose_view, 91);
    layoutIds.put(R.layout.layout_disruption_date, 92);
    layoutIds.put(R.layout.layout_disruption_description, 93);
    layoutIds.put(R.layout.layout_disruption_high_priority, 94);
    layoutIds.put(R.layout.layout_header_line_simple, 95);
    layoutIds.put(R.layout.layout_header_timetable, 96);
    layoutIds.put(R.layout.layout_itinerary_detail_entry, 97);
    layoutIds.put(R.layout.layout_itinerary_route, 98);
    layoutIds.put(R.layout.layout_line_box_extended_view, 99);
    layoutIds.put(R.layout.layout_line_box_multi_view, 100);
    layoutIds.put(R.layout.layout_line_detail_entry, 101);
    layoutIds.put(R.layout.layout_list_item_stop, 102);
    layoutIds.put(R.layout.layout_listitem_timetable, 103);
    layoutIds.put(R.layout.layout_loading_error_data, 104);
    layoutIds.put(R.layout.layout_loading_error_data_top_aligned, 105);
    layoutIds.put(R.layout.layout_loading_item_full_screen_center, 106);
    layoutIds.put(R.layout.layout_loading_item_full_screen_top, 107);
    layoutIds.put(R.layout.layout_loading_item_wrap, 108);
    layoutIds.put(R.layout.layout_nodata_timetable, 109);
    // Indexes 110 and 111 both end in a FrameBinding. A caller holding the returned object cannot
    // tell from its class which of the two layouts was inflated, but the root tags still differ,
    // and getLayoutId maps each tag back to its own layout id.
    layoutIds.put(R.layout.layout_search_fake, 110);
    layoutIds.put(R.layout.layout_search_fake_pullable, 111);
    layoutIds.put(R.layout.layout_step_by_step_footer, 112);
    layoutIds.put(R.layout.layout_stib_error, 113);
    layoutIds.put(R.layout.layout_timetable_note, 114);
    layoutIds.put(R.layout.layout_timetables_minute, 115);
    layoutIds.put(R.layout.row_itinerary_departure, 116);
    layoutIds.put(R.layout.row_step_instruction, 117);
    layoutIds.put(R.layout.view_date_form, 118);
    layoutIds.put(R.layout.view_departure, 119);
    layoutIds.put(R.layout.view_equipment_status, 120);
    layoutIds.put(R.layout.view_error_message, 121);
    layoutIds.put(R.layout.view_header, 122);
    layoutIds.put(R.layout.view_header_panel, 123);
    layoutIds.put(R.layout.view_line_box, 124);
    layoutIds.put(R.layout.view_other_operator_next_departure, 125);
    layoutIds.put(R.layout.view_pmr_status, 126);
    layoutIds.put(R.layout.view_step_arrow, 127);
    layoutIds.put(R.layout.view_step_route, 128);
    // The last index, 129, equals the initial capacity given to the SparseIntArray, so all entries
    // fit without the backing arrays growing. A further put would still be stored, because
    // SparseIntArray grows on demand; the capacity only avoids reallocation.
    layoutIds.put(R.layout.view_step_walk, 129);
  }

  /**
   * Returns a new list on each call holding a single mapper, the one from the data binding
   * library's baseAdapters package. This lets the library also consult that mapper alongside this
   * one. Callers receive a fresh ArrayList each time, so changing the returned list does not
   * affect later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next, so the list never resizes before it is
    // returned.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // The only dependency this class reports. Removing this add leaves the library with no
    // dependency from this mapper, and adding another mapper means another add here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The data binding library calls this overload with an array of root views. For every input that
   * does not throw, the result is null, so none of the 129 layouts gets a binding through this
   * path. The only effect is the tag check on the first view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The condition short-circuits from left to right. An empty array returns null without reading
    // views[0], and a layout absent from layoutIds gets 0 and returns null. Only a known layout
    // reads the first view's tag. Example: two views for R.layout.item_stop (index 82) with an
    // untagged first view throws RuntimeException, and the same call with any tag at all on
    // views[0] falls through to null. A null array fails on views.length before any of these
    // checks.
    if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  /**
   * Looks the layout up in layoutIds, requires a tag on the root view and lets the switch pick a
   * binding class by index. Every binding here is built with a null first argument, and the
   * component parameter is not read anywhere in this method. Each call constructs a new binding,
   * and the mapper keeps no reference to it, so two calls with the same view give two separate
   * objects.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The value is the table index, 1 to 129, not a layout id. It is 0 for any layoutId that was
    // never put, including a layoutId of 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layouts skip the tag check entirely and end at the final return null. A view without
    // a tag therefore throws only when its layout is one of the 129 in the table.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException before any
      // case runs. A tag with the wrong value instead reaches its case and fails with an
      // IllegalArgumentException, so the exception type shows which of the two problems occurred.
      if(tag == null) throw new RuntimeException("view must have a tag");
      // Every case has the same shape. It compares the tag with the exact string "layout/<name>_0"
      // for its layout, returns a new binding on a match and otherwise throws an
      // IllegalArgumentException naming the layout and the received tag. No case falls through, so
      // for indexes 1 to 129 the switch never reaches its end. The return type is ViewDataBinding
      // in every case, so the compiler does not catch two classes swapped between cases.
      switch(localizedLayoutId) {
        case  1: {
          // Trace: layoutId R.layout.activity_main gives index 1. A root tag of
          // "layout/activity_main_0" returns a MainNavigationBinding over that view, while
          // "layout/activity_main_1" or "layout-land/activity_main_0" fails the equals and throws
          // below. The literal is the receiver of equals, so a tag that is not a String is never
          // equal and also throws, with the tag's toString placed in the message.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainNavigationBinding(null, view);
          }
          // The message carries the received tag, so when a view inflated from another layout is
          // passed with this layoutId, the message names the tag the view actually has.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/button_itinerary_start_0".equals(tag)) {
            return new SingleButtonBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for button_itinerary_start is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/column_occupancy_0".equals(tag)) {
            return new OccupancyBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for column_occupancy is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_galvinor_purchase_ticket_info_0".equals(tag)) {
            return new AlertCardBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_galvinor_purchase_ticket_info is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_ssl_certificate_expired_0".equals(tag)) {
            return new SslExpiredBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ssl_certificate_expired is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_tos_0".equals(tag)) {
            return new TermsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tos is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_accessibility_0".equals(tag)) {
            return new AccessibilityInfoBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accessibility is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_add_favorite_0".equals(tag)) {
            return new AddFavoriteBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_favorite is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_add_stop_favorite_selection_0".equals(tag)) {
            return new StopFavoritesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_stop_favorite_selection is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_all_departures_0".equals(tag)) {
            return new AllDeparturesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_departures is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_galvinor_general_terms_0".equals(tag)) {
            return new DisclaimerBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_general_terms is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_galvinor_operator_picker_edit_user_name_0".equals(tag)) {
            return new ProfileFormBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_operator_picker_edit_user_name is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_galvinor_payment_history_0".equals(tag)) {
            return new PurchaseHistoryFragmentBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_payment_history is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_galvinor_purchase_0".equals(tag)) {
            return new PurchaseBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_purchase is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_galvinor_recap_0".equals(tag)) {
            return new PaymentRecapBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_recap is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_galvinor_wallet_0".equals(tag)) {
            return new GalviNorWalletBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_galvinor_wallet is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new DashboardFragmentBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_default_panel_0".equals(tag)) {
            return new DefaultPanelBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_panel is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_dialog_ticket_payment_loading_0".equals(tag)) {
            return new PaymentLoadingBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ticket_payment_loading is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_disruption_detail_0".equals(tag)) {
            // This case and cases 33, 46, 60, 89 and 117 construct a class whose name ends in
            // Impl, while the other cases construct classes without that suffix. The mapper treats
            // them alike and returns each one as a ViewDataBinding.
            return new NotificationsFragmentBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disruption_detail is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_empty_galvinor_payment_history_0".equals(tag)) {
            return new EmptyTicketBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_galvinor_payment_history is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_equipments_info_0".equals(tag)) {
            return new PmrInfoBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equipments_info is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_event_panel_0".equals(tag)) {
            return new DashboardBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_panel is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_favorite_addresses_0".equals(tag)) {
            return new FavoritesBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_addresses is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FavoritesBinding3(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_favorites_details_0".equals(tag)) {
            return new FavoritesDetailsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_details is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_favorites_line_stop_0".equals(tag)) {
            return new FavoritesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_line_stop is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_filtered_search_0".equals(tag)) {
            return new FilteredSearchBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filtered_search is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_graph_0".equals(tag)) {
            return new HourGraphBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_graph is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_line_detail_0".equals(tag)) {
            return new LineDetailBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_detail is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_lost_and_found_0".equals(tag)) {
            return new LostObjectsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lost_and_found is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_occupancy_dialog_0".equals(tag)) {
            return new OccupancyDialogBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_occupancy_dialog is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_occupancy_no_data_0".equals(tag)) {
            return new EmptyStateBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_occupancy_no_data is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            // This case builds OnBoardingBinding and case 35 builds OnboardingBinding, two
            // distinct imported classes, so each must stay beside its own tag string.
            return new OnBoardingBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_onboarding_default_0".equals(tag)) {
            return new OnboardingBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_default is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_other_operators_departures_0".equals(tag)) {
            return new OtherOperatorsDeparturesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_operators_departures is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_other_operators_line_detail_0".equals(tag)) {
            return new OtherOperatorsLineDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_operators_line_detail is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_preferences_0".equals(tag)) {
            return new PreferencesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_step_0".equals(tag)) {
            return new InternetMessageBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_step_overview_0".equals(tag)) {
            return new ItineraryMapBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_overview is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_step_transport_0".equals(tag)) {
            return new TransportStepFragmentBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_transport is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_step_walk_0".equals(tag)) {
            return new ItineraryBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_walk is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_stop_detail_0".equals(tag)) {
            return new StopDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_detail is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_stop_info_0".equals(tag)) {
            return new StopInfoBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_info is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_stop_panel_0".equals(tag)) {
            // Not the same class as case 17: fragment_dashboard gets DashboardFragmentBinding,
            // while fragment_stop_panel gets this DashboardFragmentBindingImpl.
            return new DashboardFragmentBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_panel is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_timetable_0".equals(tag)) {
            return new TimetableListBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timetable is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_timetables_line_selection_0".equals(tag)) {
            return new LinesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timetables_line_selection is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_wallet_dashboard_0".equals(tag)) {
            return new WalletDashboardBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_dashboard is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebPageBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_what_s_new_dialog_0".equals(tag)) {
            return new AnimatedDialogBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for fragment_what_s_new_dialog is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/hour_occupancy_0".equals(tag)) {
            return new OccupancyBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for hour_occupancy is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/item_action_empty_0".equals(tag)) {
            return new ActionButtonBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_action_empty is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/item_galvinor_payment_history_0".equals(tag)) {
            return new PaymentCardBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_galvinor_payment_history is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/item_galvinor_product_recap_0".equals(tag)) {
            return new ValidityBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_galvinor_product_recap is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/item_galvinor_purchase_0".equals(tag)) {
            return new TicketItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_galvinor_purchase is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/item_button_0".equals(tag)) {
            return new SingleButtonBinding3(null, view);
          }
          throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/item_cambio_0".equals(tag)) {
            return new NoVehicleBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_cambio is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/item_dashboard_favorite_header_0".equals(tag)) {
            return new DashboardActionsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_favorite_header is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/item_de_lijn_departures_0".equals(tag)) {
            return new LineStopItemBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for item_de_lijn_departures is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/item_divider_0".equals(tag)) {
            return new FrameContainerBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/item_equipment_0".equals(tag)) {
            return new StopLineStatusBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/item_error_message_0".equals(tag)) {
            return new StatusItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_error_message is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/item_favorite_address_0".equals(tag)) {
            return new SavedAddressItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_address is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/item_favorite_line_0".equals(tag)) {
            return new StopItemBinding4(null, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_line is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/item_favorite_place_0".equals(tag)) {
            return new StopRowBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_place is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/item_favorite_stop_0".equals(tag)) {
            return new StopItemBinding5(null, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_stop is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/item_general_header_0".equals(tag)) {
            return new HeaderBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_general_header is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/item_header_0".equals(tag)) {
            return new TitleButtonBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/item_header_old_0".equals(tag)) {
            return new ActionItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_header_old is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/item_itinerary_0".equals(tag)) {
            return new ItineraryStepBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for item_itinerary is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/item_line_0".equals(tag)) {
            return new LineItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_line is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/item_only_galvinor_available_0".equals(tag)) {
            return new SingleTextBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_only_galvinor_available is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/item_other_operator_line_detail_0".equals(tag)) {
            return new OtherOperatorLineDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_other_operator_line_detail is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/item_other_operators_departure_0".equals(tag)) {
            return new NextDepartureBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for item_other_operators_departure is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/item_radio_buttons_0".equals(tag)) {
            return new RadioGroupBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_buttons is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/item_search_0".equals(tag)) {
            return new ServiceInfoBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/item_search_address_0".equals(tag)) {
            return new PlaceItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_search_address is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/item_search_station_0".equals(tag)) {
            return new PlaceDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_search_station is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/item_sncb_departure_0".equals(tag)) {
            return new SncbDepartureBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_sncb_departure is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/item_step_free_0".equals(tag)) {
            return new DepartureTimeBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_step_free is invalid. Received: " + tag);
        }
        // Matches the getLayoutId example below. "layout/item_stop_0" maps back to
        // R.layout.item_stop, whose table index 82 selects this case, so the two methods agree on
        // this tag.
        case  82: {
          if ("layout/item_stop_0".equals(tag)) {
            return new StopFavoriteBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_stop is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/item_stop_departures_0".equals(tag)) {
            return new LineBoxStopBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_departures is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/item_stop_departures_old_0".equals(tag)) {
            return new LineDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_departures_old is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/item_stop_line_0".equals(tag)) {
            return new StopItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_line is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/item_stop_line_old_0".equals(tag)) {
            return new StopLinesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_line_old is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/item_user_location_search_0".equals(tag)) {
            return new UserLocationBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_user_location_search is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/item_villo_0".equals(tag)) {
            return new ImageTextBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_villo is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/item_villo_collecto_cambio_address_0".equals(tag)) {
            return new SingleTextItemBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for item_villo_collecto_cambio_address is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/item_wallet_dashboard_0".equals(tag)) {
            return new BackgroundCardBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_dashboard is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/layout_compose_view_0".equals(tag)) {
            return new ComposeViewBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_compose_view is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/layout_disruption_date_0".equals(tag)) {
            return new TextLineBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_disruption_date is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/layout_disruption_description_0".equals(tag)) {
            return new DisruptionDetailBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_disruption_description is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/layout_disruption_high_priority_0".equals(tag)) {
            return new MessageRowBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_disruption_high_priority is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/layout_header_line_simple_0".equals(tag)) {
            return new LineItemBinding3(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_line_simple is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/layout_header_timetable_0".equals(tag)) {
            return new TimetableBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_timetable is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/layout_itinerary_detail_entry_0".equals(tag)) {
            return new ItineraryStepBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_itinerary_detail_entry is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/layout_itinerary_route_0".equals(tag)) {
            return new ItineraryItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_itinerary_route is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/layout_line_box_extended_view_0".equals(tag)) {
            return new LineOperatorBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_line_box_extended_view is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/layout_line_box_multi_view_0".equals(tag)) {
            return new LineModesBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_line_box_multi_view is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/layout_line_detail_entry_0".equals(tag)) {
            return new StopDashboardPanelBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_line_detail_entry is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/layout_list_item_stop_0".equals(tag)) {
            return new StopItemBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_item_stop is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/layout_listitem_timetable_0".equals(tag)) {
            return new HourLabelBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_listitem_timetable is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/layout_loading_error_data_0".equals(tag)) {
            return new LoadingBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_error_data is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/layout_loading_error_data_top_aligned_0".equals(tag)) {
            return new LoadingContentBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_error_data_top_aligned is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/layout_loading_item_full_screen_center_0".equals(tag)) {
            return new LoadingAnimationBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_item_full_screen_center is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/layout_loading_item_full_screen_top_0".equals(tag)) {
            return new LoadingAnimationBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_item_full_screen_top is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/layout_loading_item_wrap_0".equals(tag)) {
            return new LoadingAnimationBinding3(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_item_wrap is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/layout_nodata_timetable_0".equals(tag)) {
            return new DisruptionBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_nodata_timetable is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/layout_search_fake_0".equals(tag)) {
            return new FrameBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_fake is invalid. Received: " + tag);
        }
        // Same class as case 110. The two layouts differ only in which tag is accepted, and either
        // match builds a FrameBinding over the given view.
        case  111: {
          if ("layout/layout_search_fake_pullable_0".equals(tag)) {
            return new FrameBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_fake_pullable is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/layout_step_by_step_footer_0".equals(tag)) {
            return new TransportStepItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_step_by_step_footer is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/layout_stib_error_0".equals(tag)) {
            return new DetailActionBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_stib_error is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/layout_timetable_note_0".equals(tag)) {
            return new SimpleTextBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_timetable_note is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/layout_timetables_minute_0".equals(tag)) {
            return new RelativeTextBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for layout_timetables_minute is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/row_itinerary_departure_0".equals(tag)) {
            return new ItineraryItemBinding2(null, view);
          }
          throw new IllegalArgumentException("The tag for row_itinerary_departure is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/row_step_instruction_0".equals(tag)) {
            return new ItineraryStepBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for row_step_instruction is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/view_date_form_0".equals(tag)) {
            return new TimeButtonsBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_date_form is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/view_departure_0".equals(tag)) {
            return new DepartureItemBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_departure is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/view_equipment_status_0".equals(tag)) {
            return new EquipmentStatusBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_equipment_status is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/view_error_message_0".equals(tag)) {
            return new ErrorMessageBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_error_message is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/view_header_0".equals(tag)) {
            return new ButtonRowBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/view_header_panel_0".equals(tag)) {
            return new TransportModeBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_header_panel is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/view_line_box_0".equals(tag)) {
            return new TransportModeLineBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_line_box is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/view_other_operator_next_departure_0".equals(tag)) {
            return new OtherOperatorNextDepartureViewBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_other_operator_next_departure is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/view_pmr_status_0".equals(tag)) {
            return new PmrInfoBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_pmr_status is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/view_step_arrow_0".equals(tag)) {
            return new ArrowBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_step_arrow is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/view_step_route_0".equals(tag)) {
            return new LineBoxExtendedBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_step_route is invalid. Received: " + tag);
        }
        // This is the highest index in the table. A layout added after view_step_walk would take
        // index 130 and needs its own case after this one, as well as its put in the static block.
        case  129: {
          if ("layout/view_step_walk_0".equals(tag)) {
            return new WalkTimeBinding(null, view);
          }
          throw new IllegalArgumentException("The tag for view_step_walk is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId. Every known index either returns a
    // binding or throws in its case above.
    return null;
  }
  /**
   * Layout id of a root tag "layout/<layout name>_0", for the layouts in layoutIds only; 0
   * otherwise.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag, or any tag not shaped as "layout/…_0", gives 0 without reflection. Because
    // "layout/" and "_0" cannot overlap, a tag that passes both checks has at least 9 characters,
    // so the substring below always has valid bounds.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // Index 7 skips "layout/" and length − 2 drops "_0". For "layout/item_stop_0" the field name
      // is "item_stop", and getInt(null) reads that static field's value from R.layout. getField
      // only finds public fields, and a name with no such field throws NoSuchFieldException, which
      // is caught below.
      int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The reflected id is returned only if layoutIds holds it with an index above 0. A tag
      // naming an R.layout field outside the 129 entries therefore still yields 0, which matches
      // getDataBinder returning null for that id.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationExceptions, so
      // an unknown or unreadable name becomes 0 rather than an exception for the caller.
      return 0;
    }
  }

  /** The sources hold no table of variable names, so no id has one. */
  @Override
  public final String convertBrIdToString(int localId) {
    // localId is not read, and the result is null for every argument, so a caller that builds text
    // from it has to handle null.
    return null;
  }
}
