/*
 * Maps Android layout resource ids to the data-binding classes that bind them, and converts
 * between layout tag strings, layout ids and binding-variable names. A static SparseIntArray first
 * turns a resource id into a small local id from 1 to 56. getDataBinder then switches on that id,
 * checks the root view's tag against the one string its layout accepts, and constructs the
 * matching binding from the component and view. getLayoutId and convertBrIdToString read two
 * nested lookup tables that are filled once in static initializers, and collectDependencies
 * returns two further mappers. Each layout must appear consistently in the constants, the id
 * lookup, the switch and the tag table, or these paths disagree.
 */
package com.ralrerex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrerex.android.databinding.ActivityAuthBindingImpl;
import com.ralrerex.android.databinding.ActivityCustomHolderDialogsBindingImpl;
import com.ralrerex.android.databinding.ActivityMainBindingImpl;
import com.ralrerex.android.databinding.BaseCardWebViewBindingImpl;
import com.ralrerex.android.databinding.BaseFragmentFormBindingImpl;
import com.ralrerex.android.databinding.CardAnnonceBindingImpl;
import com.ralrerex.android.databinding.CardBrandBindingImpl;
import com.ralrerex.android.databinding.CardCityBindingImpl;
import com.ralrerex.android.databinding.CardCompanyBindingImpl;
import com.ralrerex.android.databinding.CardCountryBindingImpl;
import com.ralrerex.android.databinding.CardDrawBindingImpl;
import com.ralrerex.android.databinding.CardDrawClientBindingImpl;
import com.ralrerex.android.databinding.CardEmptyBindingImpl;
import com.ralrerex.android.databinding.CardExpandResponseDescriptionBindingImpl;
import com.ralrerex.android.databinding.CardPayHistoryBindingImpl;
import com.ralrerex.android.databinding.CardProgressBindingImpl;
import com.ralrerex.android.databinding.CardRubricBindingImpl;
import com.ralrerex.android.databinding.CardSecondRubricBindingImpl;
import com.ralrerex.android.databinding.CardWinNumBindingImpl;
import com.ralrerex.android.databinding.CardWinnermonthBindingImpl;
import com.ralrerex.android.databinding.ContactLayoutBindingImpl;
import com.ralrerex.android.databinding.DialogActivationBindingImpl;
import com.ralrerex.android.databinding.DialogBaseBindingImpl;
import com.ralrerex.android.databinding.DialogPurchaseBindingImpl;
import com.ralrerex.android.databinding.DialogTaxiOrdersBindingImpl;
import com.ralrerex.android.databinding.FragmentAuthCodeBindingImpl;
import com.ralrerex.android.databinding.FragmentAuthDriverBindingImpl;
import com.ralrerex.android.databinding.FragmentBalanceBindingImpl;
import com.ralrerex.android.databinding.FragmentBaseBindingImpl;
import com.ralrerex.android.databinding.FragmentBrandsSelectorBindingImpl;
import com.ralrerex.android.databinding.FragmentCitiesSelectorBindingImpl;
import com.ralrerex.android.databinding.FragmentClientAuthBindingImpl;
import com.ralrerex.android.databinding.FragmentClientCityBindingImpl;
import com.ralrerex.android.databinding.FragmentClientDrawsBindingImpl;
import com.ralrerex.android.databinding.FragmentClientInitialBindingImpl;
import com.ralrerex.android.databinding.FragmentClientMapBindingImpl;
import com.ralrerex.android.databinding.FragmentClientRegisterBindingImpl;
import com.ralrerex.android.databinding.FragmentClientSettingsBindingImpl;
import com.ralrerex.android.databinding.FragmentCompanyBindingImpl;
import com.ralrerex.android.databinding.FragmentContainerBindingImpl;
import com.ralrerex.android.databinding.FragmentCountriesSelectorBindingImpl;
import com.ralrerex.android.databinding.FragmentDrawViewBindingImpl;
import com.ralrerex.android.databinding.FragmentDrawWinnerBindingImpl;
import com.ralrerex.android.databinding.FragmentDriverMapBindingImpl;
import com.ralrerex.android.databinding.FragmentDriverViewBindingImpl;
import com.ralrerex.android.databinding.FragmentFilterSelectorBindingImpl;
import com.ralrerex.android.databinding.FragmentFiltersBindingImpl;
import com.ralrerex.android.databinding.FragmentListOfCardsWithSwipeBindingImpl;
import com.ralrerex.android.databinding.FragmentPlayerBindingImpl;
import com.ralrerex.android.databinding.FragmentRegisterBindingImpl;
import com.ralrerex.android.databinding.FragmentSettingsBindingImpl;
import com.ralrerex.android.databinding.FragmentSimpleListBindingImpl;
import com.ralrerex.android.databinding.HeaderItemBindingImpl;
import com.ralrerex.android.databinding.RubricsGridBindingImpl;
import com.ralrerex.android.databinding.SecondRubricListBindingImpl;
import com.ralrerex.android.databinding.ViewEmptyActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings. It
 * keeps no per-instance state, so every instance answers the same from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 through 56 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any value
   * not above 0 as an unknown layout. A new layout needs the next free number here, a put in the
   * static block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  /**
   * The numbering follows alphabetical order of the layout names. The values are used only inside
   * this class, so renumbering stays local as long as the constant, its lookup put and its switch
   * case change together.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMHOLDERDIALOGS = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_BASECARDWEBVIEW = 4;

  private static final int LAYOUT_BASEFRAGMENTFORM = 5;

  private static final int LAYOUT_CARDANNONCE = 6;

  private static final int LAYOUT_CARDBRAND = 7;

  private static final int LAYOUT_CARDCITY = 8;

  private static final int LAYOUT_CARDCOMPANY = 9;

  private static final int LAYOUT_CARDCOUNTRY = 10;

  private static final int LAYOUT_CARDDRAW = 11;

  private static final int LAYOUT_CARDDRAWCLIENT = 12;

  private static final int LAYOUT_CARDEMPTY = 13;

  private static final int LAYOUT_CARDEXPANDRESPONSEDESCRIPTION = 14;

  private static final int LAYOUT_CARDPAYHISTORY = 15;

  private static final int LAYOUT_CARDPROGRESS = 16;

  private static final int LAYOUT_CARDRUBRIC = 17;

  private static final int LAYOUT_CARDSECONDRUBRIC = 18;

  private static final int LAYOUT_CARDWINNUM = 19;

  private static final int LAYOUT_CARDWINNERMONTH = 20;

  private static final int LAYOUT_CONTACTLAYOUT = 21;

  private static final int LAYOUT_DIALOGACTIVATION = 22;

  private static final int LAYOUT_DIALOGBASE = 23;

  private static final int LAYOUT_DIALOGPURCHASE = 24;

  private static final int LAYOUT_DIALOGTAXIORDERS = 25;

  private static final int LAYOUT_FRAGMENTAUTHCODE = 26;

  private static final int LAYOUT_FRAGMENTAUTHDRIVER = 27;

  private static final int LAYOUT_FRAGMENTBALANCE = 28;

  private static final int LAYOUT_FRAGMENTBASE = 29;

  private static final int LAYOUT_FRAGMENTBRANDSSELECTOR = 30;

  private static final int LAYOUT_FRAGMENTCITIESSELECTOR = 31;

  private static final int LAYOUT_FRAGMENTCLIENTAUTH = 32;

  private static final int LAYOUT_FRAGMENTCLIENTCITY = 33;

  private static final int LAYOUT_FRAGMENTCLIENTDRAWS = 34;

  private static final int LAYOUT_FRAGMENTCLIENTINITIAL = 35;

  private static final int LAYOUT_FRAGMENTCLIENTMAP = 36;

  private static final int LAYOUT_FRAGMENTCLIENTREGISTER = 37;

  private static final int LAYOUT_FRAGMENTCLIENTSETTINGS = 38;

  private static final int LAYOUT_FRAGMENTCOMPANY = 39;

  private static final int LAYOUT_FRAGMENTCONTAINER = 40;

  private static final int LAYOUT_FRAGMENTCOUNTRIESSELECTOR = 41;

  private static final int LAYOUT_FRAGMENTDRAWVIEW = 42;

  private static final int LAYOUT_FRAGMENTDRAWWINNER = 43;

  private static final int LAYOUT_FRAGMENTDRIVERMAP = 44;

  private static final int LAYOUT_FRAGMENTDRIVERVIEW = 45;

  private static final int LAYOUT_FRAGMENTFILTERSELECTOR = 46;

  private static final int LAYOUT_FRAGMENTFILTERS = 47;

  private static final int LAYOUT_FRAGMENTLISTOFCARDSWITHSWIPE = 48;

  private static final int LAYOUT_FRAGMENTPLAYER = 49;

  private static final int LAYOUT_FRAGMENTREGISTER = 50;

  private static final int LAYOUT_FRAGMENTSETTINGS = 51;

  private static final int LAYOUT_FRAGMENTSIMPLELIST = 52;

  private static final int LAYOUT_HEADERITEM = 53;

  private static final int LAYOUT_RUBRICSGRID = 54;

  private static final int LAYOUT_SECONDRUBRICLIST = 55;

  private static final int LAYOUT_VIEWEMPTYACTION = 56;

  /**
   * Sized for the 56 entries put below, so the array need not grow during class initialization.
   * Keys are R.layout resource ids and values are the local ids declared above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one resource id with its local constant. A repeated resource id would
    // overwrite the earlier pair, and each layout here appears exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_holder_dialogs, LAYOUT_ACTIVITYCUSTOMHOLDERDIALOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_card_web_view, LAYOUT_BASECARDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment_form, LAYOUT_BASEFRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_annonce, LAYOUT_CARDANNONCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_brand, LAYOUT_CARDBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_city, LAYOUT_CARDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_company, LAYOUT_CARDCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_country, LAYOUT_CARDCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_draw, LAYOUT_CARDDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_draw_client, LAYOUT_CARDDRAWCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_empty, LAYOUT_CARDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_expand_response_description, LAYOUT_CARDEXPANDRESPONSEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_pay_history, LAYOUT_CARDPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_progress, LAYOUT_CARDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_rubric, LAYOUT_CARDRUBRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_second_rubric, LAYOUT_CARDSECONDRUBRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_win_num, LAYOUT_CARDWINNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_winnermonth, LAYOUT_CARDWINNERMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_layout, LAYOUT_CONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_activation, LAYOUT_DIALOGACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase, LAYOUT_DIALOGPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_taxi_orders, LAYOUT_DIALOGTAXIORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_code, LAYOUT_FRAGMENTAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_driver, LAYOUT_FRAGMENTAUTHDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance, LAYOUT_FRAGMENTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_selector, LAYOUT_FRAGMENTBRANDSSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cities_selector, LAYOUT_FRAGMENTCITIESSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_auth, LAYOUT_FRAGMENTCLIENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_city, LAYOUT_FRAGMENTCLIENTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_draws, LAYOUT_FRAGMENTCLIENTDRAWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_initial, LAYOUT_FRAGMENTCLIENTINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_map, LAYOUT_FRAGMENTCLIENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_register, LAYOUT_FRAGMENTCLIENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_settings, LAYOUT_FRAGMENTCLIENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company, LAYOUT_FRAGMENTCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countries_selector, LAYOUT_FRAGMENTCOUNTRIESSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_view, LAYOUT_FRAGMENTDRAWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_winner, LAYOUT_FRAGMENTDRAWWINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_map, LAYOUT_FRAGMENTDRIVERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_view, LAYOUT_FRAGMENTDRIVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_selector, LAYOUT_FRAGMENTFILTERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters, LAYOUT_FRAGMENTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_of_cards_with_swipe, LAYOUT_FRAGMENTLISTOFCARDSWITHSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_list, LAYOUT_FRAGMENTSIMPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_item, LAYOUT_HEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rubrics_grid, LAYOUT_RUBRICSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_rubric_list, LAYOUT_SECONDRUBRICLIST);
    // Last of 56 entries. A layout whose put is missing is unreachable in getDataBinder, which
    // then returns null for it even if its constant and switch case exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_action, LAYOUT_VIEWEMPTYACTION);
  }

  /**
   * Builds the binding for a single inflated root view. Example: a layoutId equal to
   * R.layout.card_city looks up to 8. The view's tag must then be "layout/card_city_0", and the
   * result is a new CardCityBindingImpl. Any layoutId not in the table yields null without the
   * view being touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating the resource id into the dense 1 to 56 range lets the switch below use this
    // class's own constants as case labels instead of resource ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A lookup miss returns 0, which fails this test. Unknown layouts therefore skip the tag read
    // entirely and go straight to the null return.
    if(localizedLayoutId > 0) {
      // The tag records which layout file and variant the view was inflated from. It is read only
      // after the layout is known to this mapper, so views from layouts this mapper does not know
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. The method
      // fails with a RuntimeException here rather than returning null, which the caller would read
      // as a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with the "_0" suffix, and throws
      // IllegalArgumentException for anything else. Every case therefore either returns a new
      // binding or throws, and none reaches the null at the end of the method.
      switch(localizedLayoutId) {
        // Calling equals on the string literal keeps the comparison null-free. It also rejects
        // tags that are not Strings, since String.equals returns false for any other type.
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          // The message carries the received tag, so a view tagged for a different layout under
          // this resource id shows which tag was actually found.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMHOLDERDIALOGS: {
          if ("layout/activity_custom_holder_dialogs_0".equals(tag)) {
            return new ActivityCustomHolderDialogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_holder_dialogs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECARDWEBVIEW: {
          if ("layout/base_card_web_view_0".equals(tag)) {
            return new BaseCardWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_card_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENTFORM: {
          if ("layout/base_fragment_form_0".equals(tag)) {
            return new BaseFragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment_form is invalid. Received: " + tag);
        }
        // Example trace: R.layout.card_annonce maps to 6. A root tagged "layout/card_annonce_0"
        // gets a CardAnnonceBindingImpl. A root tagged "layout/card_brand_0" under the same id
        // throws here, even though that tag is valid for case 7.
        case  LAYOUT_CARDANNONCE: {
          if ("layout/card_annonce_0".equals(tag)) {
            return new CardAnnonceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_annonce is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBRAND: {
          if ("layout/card_brand_0".equals(tag)) {
            return new CardBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCITY: {
          if ("layout/card_city_0".equals(tag)) {
            return new CardCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_city is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCOMPANY: {
          if ("layout/card_company_0".equals(tag)) {
            return new CardCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_company is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCOUNTRY: {
          if ("layout/card_country_0".equals(tag)) {
            return new CardCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_country is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDRAW: {
          if ("layout/card_draw_0".equals(tag)) {
            return new CardDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDRAWCLIENT: {
          if ("layout/card_draw_client_0".equals(tag)) {
            return new CardDrawClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_draw_client is invalid. Received: " + tag);
        }
        // The binding receives the same component that was passed in, so any binding adapters
        // supplied through it apply to this layout as they do to the others.
        case  LAYOUT_CARDEMPTY: {
          if ("layout/card_empty_0".equals(tag)) {
            return new CardEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEXPANDRESPONSEDESCRIPTION: {
          if ("layout/card_expand_response_description_0".equals(tag)) {
            return new CardExpandResponseDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_expand_response_description is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPAYHISTORY: {
          if ("layout/card_pay_history_0".equals(tag)) {
            return new CardPayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_pay_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDPROGRESS: {
          if ("layout/card_progress_0".equals(tag)) {
            return new CardProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDRUBRIC: {
          if ("layout/card_rubric_0".equals(tag)) {
            return new CardRubricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_rubric is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSECONDRUBRIC: {
          if ("layout/card_second_rubric_0".equals(tag)) {
            return new CardSecondRubricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_second_rubric is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDWINNUM: {
          if ("layout/card_win_num_0".equals(tag)) {
            return new CardWinNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_win_num is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDWINNERMONTH: {
          if ("layout/card_winnermonth_0".equals(tag)) {
            return new CardWinnermonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_winnermonth is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTLAYOUT: {
          if ("layout/contact_layout_0".equals(tag)) {
            return new ContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVATION: {
          if ("layout/dialog_activation_0".equals(tag)) {
            return new DialogActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new DialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASE: {
          if ("layout/dialog_purchase_0".equals(tag)) {
            return new DialogPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAXIORDERS: {
          if ("layout/dialog_taxi_orders_0".equals(tag)) {
            return new DialogTaxiOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_taxi_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCODE: {
          if ("layout/fragment_auth_code_0".equals(tag)) {
            return new FragmentAuthCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHDRIVER: {
          if ("layout/fragment_auth_driver_0".equals(tag)) {
            return new FragmentAuthDriverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCE: {
          if ("layout/fragment_balance_0".equals(tag)) {
            return new FragmentBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANDSSELECTOR: {
          if ("layout/fragment_brands_selector_0".equals(tag)) {
            return new FragmentBrandsSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brands_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITIESSELECTOR: {
          if ("layout/fragment_cities_selector_0".equals(tag)) {
            return new FragmentCitiesSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cities_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTAUTH: {
          if ("layout/fragment_client_auth_0".equals(tag)) {
            return new FragmentClientAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTCITY: {
          if ("layout/fragment_client_city_0".equals(tag)) {
            return new FragmentClientCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_city is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTDRAWS: {
          if ("layout/fragment_client_draws_0".equals(tag)) {
            return new FragmentClientDrawsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_draws is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTINITIAL: {
          if ("layout/fragment_client_initial_0".equals(tag)) {
            return new FragmentClientInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTMAP: {
          if ("layout/fragment_client_map_0".equals(tag)) {
            return new FragmentClientMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTREGISTER: {
          if ("layout/fragment_client_register_0".equals(tag)) {
            return new FragmentClientRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTSETTINGS: {
          if ("layout/fragment_client_settings_0".equals(tag)) {
            return new FragmentClientSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPANY: {
          if ("layout/fragment_company_0".equals(tag)) {
            return new FragmentCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_company is invalid. Received: " + tag);
        }
        // Example trace: R.layout.fragment_container maps to 40. The tag must be
        // "layout/fragment_container_0", and a tag such as "layout/fragment_container_1" is
        // rejected because only the "_0" variant has a case.
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRIESSELECTOR: {
          if ("layout/fragment_countries_selector_0".equals(tag)) {
            return new FragmentCountriesSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countries_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIEW: {
          if ("layout/fragment_draw_view_0".equals(tag)) {
            return new FragmentDrawViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWWINNER: {
          if ("layout/fragment_draw_winner_0".equals(tag)) {
            return new FragmentDrawWinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_winner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERMAP: {
          if ("layout/fragment_driver_map_0".equals(tag)) {
            return new FragmentDriverMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVERVIEW: {
          if ("layout/fragment_driver_view_0".equals(tag)) {
            return new FragmentDriverViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driver_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERSELECTOR: {
          if ("layout/fragment_filter_selector_0".equals(tag)) {
            return new FragmentFilterSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERS: {
          if ("layout/fragment_filters_0".equals(tag)) {
            return new FragmentFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTOFCARDSWITHSWIPE: {
          if ("layout/fragment_list_of_cards_with_swipe_0".equals(tag)) {
            return new FragmentListOfCardsWithSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_of_cards_with_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLELIST: {
          if ("layout/fragment_simple_list_0".equals(tag)) {
            return new FragmentSimpleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERITEM: {
          if ("layout/header_item_0".equals(tag)) {
            return new HeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RUBRICSGRID: {
          if ("layout/rubrics_grid_0".equals(tag)) {
            return new RubricsGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rubrics_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDRUBRICLIST: {
          if ("layout/second_rubric_list_0".equals(tag)) {
            return new SecondRubricListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for second_rubric_list is invalid. Received: " + tag);
        }
        // Final case, local id 56. If a constant and lookup entry are added without a case here,
        // the switch matches nothing and the method returns null even though the lookup succeeded.
        case  LAYOUT_VIEWEMPTYACTION: {
          if ("layout/view_empty_action_0".equals(tag)) {
            return new ViewEmptyActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_action is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, because every case above returns
    // or throws. Null signals that this mapper does not handle the layout, so the layout can be
    // resolved by another mapper, such as those returned from collectDependencies.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views. No layout in this table has
   * a case in its switch, so once the guards pass it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so the method returns null
    // before the lookup. Without this guard, views[0] would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. Unknown layouts return null without any tag being
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      // A known layout still throws when the first view is untagged, even though the switch below
      // has no case that could build a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Empty: no layout registered here is bound through this overload, so control always leaves
      // the switch and reaches the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by mapping a tag string to its R.layout id. Example:
   * "layout/fragment_player_0" returns R.layout.fragment_player, while "layout/fragment_player_1"
   * or any unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 without the map being touched, matching the result for an unknown tag, so 0
    // always means no layout here.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initializes that nested class. The tag table
    // is therefore built on the first call to this method and never by getDataBinder, which does
    // not refer to it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is required before unboxing. Returning tmpVal directly for a missing key would
    // throw NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id back into its name. For example, 5 gives "form" and 13 gives
   * "viewModel". Ids outside 0 to 13 are absent from the table and give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is passed on unchanged, so
    // callers receive null rather than an exception for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult for layouts and variables that this class does not hold.
   * Here lookups cover only the 56 layouts and 14 variable ids above, and return null or 0 for
   * anything else.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper is added first, then the core package's mapper. Each call
    // creates new instances, so nothing is shared between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalbetix.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested class it is initialized on first
   * use of sKeys, which happens in the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 matches ids 0 through 13. The ids are contiguous, and after "_all" the names
     * follow alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 holds "_all", the data binding name for a change to all properties at once. The named
      // variables occupy 1 to 13.
      sKeys.put(0, "_all");
      sKeys.put(1, "btnName");
      sKeys.put(2, "description");
      sKeys.put(3, "draw");
      sKeys.put(4, "driver");
      sKeys.put(5, "form");
      sKeys.put(6, "handler");
      sKeys.put(7, "header");
      sKeys.put(8, "item");
      sKeys.put(9, "mingleLoading");
      sKeys.put(10, "mingleState");
      sKeys.put(11, "msg");
      sKeys.put(12, "status");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table read by getLayoutId. It is initialized on first access,
   * separately from InnerBrLookup, so neither table is built until its own lookup method runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 56 becomes a 64-slot table whose threshold at the default 0.75 load
     * factor is 48. The 49th put therefore triggers one resize to 128 slots during initialization;
     * lookups afterwards are unaffected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is the exact string getDataBinder accepts for the same layout. A valid root tag
      // passed to getLayoutId yields the resource id that, given back to getDataBinder, selects
      // the case accepting that tag.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_custom_holder_dialogs_0", R.layout.activity_custom_holder_dialogs);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/base_card_web_view_0", R.layout.base_card_web_view);
      sKeys.put("layout/base_fragment_form_0", R.layout.base_fragment_form);
      sKeys.put("layout/card_annonce_0", R.layout.card_annonce);
      sKeys.put("layout/card_brand_0", R.layout.card_brand);
      sKeys.put("layout/card_city_0", R.layout.card_city);
      sKeys.put("layout/card_company_0", R.layout.card_company);
      sKeys.put("layout/card_country_0", R.layout.card_country);
      sKeys.put("layout/card_draw_0", R.layout.card_draw);
      sKeys.put("layout/card_draw_client_0", R.layout.card_draw_client);
      sKeys.put("layout/card_empty_0", R.layout.card_empty);
      sKeys.put("layout/card_expand_response_description_0", R.layout.card_expand_response_description);
      sKeys.put("layout/card_pay_history_0", R.layout.card_pay_history);
      sKeys.put("layout/card_progress_0", R.layout.card_progress);
      sKeys.put("layout/card_rubric_0", R.layout.card_rubric);
      sKeys.put("layout/card_second_rubric_0", R.layout.card_second_rubric);
      sKeys.put("layout/card_win_num_0", R.layout.card_win_num);
      sKeys.put("layout/card_winnermonth_0", R.layout.card_winnermonth);
      sKeys.put("layout/contact_layout_0", R.layout.contact_layout);
      sKeys.put("layout/dialog_activation_0", R.layout.dialog_activation);
      sKeys.put("layout/dialog_base_0", R.layout.dialog_base);
      sKeys.put("layout/dialog_purchase_0", R.layout.dialog_purchase);
      sKeys.put("layout/dialog_taxi_orders_0", R.layout.dialog_taxi_orders);
      sKeys.put("layout/fragment_auth_code_0", R.layout.fragment_auth_code);
      sKeys.put("layout/fragment_auth_driver_0", R.layout.fragment_auth_driver);
      sKeys.put("layout/fragment_balance_0", R.layout.fragment_balance);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/fragment_brands_selector_0", R.layout.fragment_brands_selector);
      sKeys.put("layout/fragment_cities_selector_0", R.layout.fragment_cities_selector);
      sKeys.put("layout/fragment_client_auth_0", R.layout.fragment_client_auth);
      sKeys.put("layout/fragment_client_city_0", R.layout.fragment_client_city);
      sKeys.put("layout/fragment_client_draws_0", R.layout.fragment_client_draws);
      sKeys.put("layout/fragment_client_initial_0", R.layout.fragment_client_initial);
      sKeys.put("layout/fragment_client_map_0", R.layout.fragment_client_map);
      sKeys.put("layout/fragment_client_register_0", R.layout.fragment_client_register);
      sKeys.put("layout/fragment_client_settings_0", R.layout.fragment_client_settings);
      sKeys.put("layout/fragment_company_0", R.layout.fragment_company);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_countries_selector_0", R.layout.fragment_countries_selector);
      sKeys.put("layout/fragment_draw_view_0", R.layout.fragment_draw_view);
      sKeys.put("layout/fragment_draw_winner_0", R.layout.fragment_draw_winner);
      sKeys.put("layout/fragment_driver_map_0", R.layout.fragment_driver_map);
      sKeys.put("layout/fragment_driver_view_0", R.layout.fragment_driver_view);
      sKeys.put("layout/fragment_filter_selector_0", R.layout.fragment_filter_selector);
      sKeys.put("layout/fragment_filters_0", R.layout.fragment_filters);
      sKeys.put("layout/fragment_list_of_cards_with_swipe_0", R.layout.fragment_list_of_cards_with_swipe);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_simple_list_0", R.layout.fragment_simple_list);
      sKeys.put("layout/header_item_0", R.layout.header_item);
      sKeys.put("layout/rubrics_grid_0", R.layout.rubrics_grid);
      sKeys.put("layout/second_rubric_list_0", R.layout.second_rubric_list);
      // Last of 56 tags. A layout present in the switch but missing here would still bind, yet
      // getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_empty_action_0", R.layout.view_empty_action);
    }
  }
}
