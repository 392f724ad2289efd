/*
 * Republishes each integer view identifier from the generated R.id class as a field of the same
 * name on one holder class, so other code can write ViewIds.name without importing R itself. All
 * 835 fields are public static final ints: 833 take their value from the matching R.id field in
 * their own initializer, while check and next_btn are declared blank and filled in by the static
 * block at the end. Java runs those initializers and that block once, in textual order, when
 * ViewIds is first initialized, and no field changes afterwards. The class has no methods and
 * cannot be instantiated, so the fields are its whole surface.
 */
package app.view.ids;

import com.fenberia.voice.navigation.traffic.status.R;

/**
 * The final modifier and the private constructor below together rule out instances and subclasses,
 * so all use is a static field read such as ViewIds.mapView. The first such read, or any other
 * first active use of the class, triggers class initialization, which assigns every field in one
 * pass before the read completes.
 */
public final class ViewIds {
    /**
     * Empty and private so that the compiler adds no public default constructor. Nothing in the
     * class calls it, so this code never creates an object of this type.
     */
    private ViewIds() {
    }

    /**
     * Fields are kept in plain character-code order of their names, not dictionary order. Capitals
     * sort before lowercase, so ALT through TOP_START come first and accelerate follows. An
     * underscore sorts after capitals but before lowercase letters, which is why actionDown
     * precedes action_bar and every card_ name precedes cardtop. Insert a new entry where that
     * order puts it, so a name that is already present sits right beside it; a second field with
     * an identical name would also fail to compile.
     */
    public static final int ALT = R.id.ALT;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    /**
     * BOTTOM_END comes before BOTTOM_START only because E sorts before S. Java names are
     * case-sensitive, so ViewIds.ALT compiles while ViewIds.alt does not. The capitals in these
     * names mean nothing else to the language: each field is a plain int like every other one
     * here.
     */
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int CTRL = R.id.CTRL;
    public static final int FUNCTION = R.id.FUNCTION;
    public static final int Lat = R.id.Lat;
    /**
     * This field shares its simple name with java.lang.Long. Where a simple name could mean either
     * a variable or a type, Java picks the variable, so inside this class, or in a file that
     * static-imports this field, an expression such as Long.MAX_VALUE resolves to this int and
     * fails to compile. Type uses such as declaring a Long local still mean the wrapper class, and
     * callers that write ViewIds.Long are not affected.
     */
    public static final int Long = R.id.Long;
    public static final int META = R.id.META;
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHIFT = R.id.SHIFT;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int SYM = R.id.SYM;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    /**
     * From here on every name starts with a lowercase letter. The field name on the left and the
     * R.id name on the right are spelled out separately, so renaming one does not rename the
     * other. If a resource id named on the right no longer exists in R.id, that line stops the
     * whole class from compiling.
     */
    public static final int accelerate = R.id.accelerate;
    public static final int accept = R.id.accept;
    public static final int accept_btn = R.id.accept_btn;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The numbered accessibility_custom_action entries run from 0 to 31, thirty-two in all, and
     * they follow string order rather than numeric order. After 1 come 10 through 19, then 2, then
     * 20 through 29, then 3, 30 and 31, and finally 4 through 9. A new number goes where its
     * string sorts: 32, for example, would fall between 31 and 4. The single
     * accessibility_action_clickable_span entry sorts ahead of all of them because a sorts before
     * c.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0 and the actionDown, actionDownUp and actionUp entries sort ahead of the action_
     * group because digits and capitals rank below the underscore. Each one is an id of its own;
     * sharing the first six letters ties it to no other field.
     */
    public static final int action0 = R.id.action0;
    public static final int actionDown = R.id.actionDown;
    public static final int actionDownUp = R.id.actionDownUp;
    public static final int actionUp = R.id.actionUp;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    /**
     * The seventeen action_ fields, from action_bar to action_text, are followed by actions
     * because an underscore sorts before the letter s. A new action_ name therefore belongs inside
     * that run, not after actions.
     */
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int activity_item_details = R.id.activity_item_details;
    /**
     * A value here is only an int. It picks out a view only when passed to an API that takes an
     * id, such as View.findViewById, and that lookup returns null when the searched hierarchy has
     * no view with that id. adContainer, adView_traffic_banner, the ad_ fields and adsNative are
     * therefore looked up one at a time: nothing in this class groups them.
     */
    public static final int adContainer = R.id.adContainer;
    public static final int adView_traffic_banner = R.id.adView_traffic_banner;
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_app_icon = R.id.ad_app_icon;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_stars = R.id.ad_stars;
    public static final int ad_store = R.id.ad_store;
    public static final int ad_view_unified = R.id.ad_view_unified;
    public static final int add = R.id.add;
    public static final int addressTv = R.id.addressTv;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    public static final int adsNative = R.id.adsNative;
    /**
     * Names such as alertProgressBar or alertText carry no checked view type. The field is an int
     * either way, so any cast applied to a lookup result depends on the layout that uses the id,
     * not on anything declared in this class.
     */
    public static final int alertProgressBar = R.id.alertProgressBar;
    public static final int alertText = R.id.alertText;
    public static final int alertTitle = R.id.alertTitle;
    public static final int alertView = R.id.alertView;
    public static final int aligned = R.id.aligned;
    public static final int all = R.id.all;
    public static final int allStates = R.id.allStates;
    public static final int always = R.id.always;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int antiClockwise = R.id.antiClockwise;
    public static final int anticipate = R.id.anticipate;
    public static final int arc = R.id.arc;
    public static final int arrivalTimeText = R.id.arrivalTimeText;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int back_icon_map = R.id.back_icon_map;
    public static final int bannerId = R.id.bannerId;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int beginOnFirstDraw = R.id.beginOnFirstDraw;
    public static final int beginning = R.id.beginning;
    public static final int bestChoice = R.id.bestChoice;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bounce = R.id.bounce;
    public static final int bounceBoth = R.id.bounceBoth;
    public static final int bounceEnd = R.id.bounceEnd;
    public static final int bounceStart = R.id.bounceStart;
    public static final int browser_actions_header_text = R.id.browser_actions_header_text;
    public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
    public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
    public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
    public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
    /**
     * The trailing underscore is part of both the Java field name and the resource name, here and
     * in drawer_icon_street_view_, toolbar_ and tv_toolbar_. Writing btn_navigation without it
     * refers to no field in this class.
     */
    public static final int btn_navigation_ = R.id.btn_navigation_;
    public static final int btn_route_ = R.id.btn_route_;
    public static final int btnswitch = R.id.btnswitch;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cache_measures = R.id.cache_measures;
    public static final int cancelBtn = R.id.cancelBtn;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_button = R.id.cancel_button;
    /**
     * cardView, card_view and cardtop are three separate names, each reading its own R.id entry.
     * Their similar spelling ties them together in no way, and they end up far apart in the order:
     * cardView comes first because V ranks below the underscore, and cardtop comes after every
     * card_ entry.
     */
    public static final int cardView = R.id.cardView;
    public static final int card_airport = R.id.card_airport;
    public static final int card_arts_gallery = R.id.card_arts_gallery;
    public static final int card_aus = R.id.card_aus;
    public static final int card_beach = R.id.card_beach;
    public static final int card_brazil = R.id.card_brazil;
    public static final int card_chile = R.id.card_chile;
    public static final int card_colombia = R.id.card_colombia;
    public static final int card_country = R.id.card_country;
    public static final int card_country_info = R.id.card_country_info;
    public static final int card_czech = R.id.card_czech;
    public static final int card_ecuador = R.id.card_ecuador;
    public static final int card_egypt = R.id.card_egypt;
    public static final int card_explore_country = R.id.card_explore_country;
    public static final int card_famous_places = R.id.card_famous_places;
    public static final int card_germany = R.id.card_germany;
    public static final int card_greece = R.id.card_greece;
    public static final int card_highest_peaks = R.id.card_highest_peaks;
    public static final int card_hungary = R.id.card_hungary;
    public static final int card_india = R.id.card_india;
    public static final int card_italy = R.id.card_italy;
    public static final int card_maxico = R.id.card_maxico;
    public static final int card_my_location = R.id.card_my_location;
    public static final int card_nearby_places = R.id.card_nearby_places;
    public static final int card_netherlands = R.id.card_netherlands;
    public static final int card_newzealand = R.id.card_newzealand;
    public static final int card_norway = R.id.card_norway;
    public static final int card_pakistan = R.id.card_pakistan;
    public static final int card_parks = R.id.card_parks;
    public static final int card_peru = R.id.card_peru;
    public static final int card_poland = R.id.card_poland;
    public static final int card_portugal = R.id.card_portugal;
    public static final int card_rico = R.id.card_rico;
    public static final int card_route_finder = R.id.card_route_finder;
    public static final int card_russia = R.id.card_russia;
    public static final int card_shopping_mall = R.id.card_shopping_mall;
    public static final int card_slovak = R.id.card_slovak;
    public static final int card_slovenia = R.id.card_slovenia;
    public static final int card_spain = R.id.card_spain;
    /**
     * card_street has seven suffixed forms: airports, island, old, parks, peaks, shopping and
     * slider, plus card_street_view. The image_street and tv_name_street families repeat exactly
     * those seven suffixes without a view variant. Nothing here generates or cross-checks the
     * families, so adding a new suffix means adding a field to each family by hand.
     */
    public static final int card_street = R.id.card_street;
    public static final int card_street_airports = R.id.card_street_airports;
    public static final int card_street_island = R.id.card_street_island;
    public static final int card_street_old = R.id.card_street_old;
    public static final int card_street_parks = R.id.card_street_parks;
    public static final int card_street_peaks = R.id.card_street_peaks;
    public static final int card_street_shopping = R.id.card_street_shopping;
    public static final int card_street_slider = R.id.card_street_slider;
    public static final int card_street_view = R.id.card_street_view;
    public static final int card_traffic_status = R.id.card_traffic_status;
    public static final int card_uae = R.id.card_uae;
    public static final int card_uk = R.id.card_uk;
    public static final int card_usa = R.id.card_usa;
    public static final int card_view = R.id.card_view;
    /**
     * The eighteen card_view_ fields, card_view_art through card_view_zoo, follow card_view itself
     * because a name sorts after any shorter name it extends. None of them is tied to the image_
     * fields with similar endings, such as image_art or image_cafe, so pairing a card with an
     * image is left to code outside this class.
     */
    public static final int card_view_art = R.id.card_view_art;
    public static final int card_view_atm = R.id.card_view_atm;
    public static final int card_view_attraction = R.id.card_view_attraction;
    public static final int card_view_bank = R.id.card_view_bank;
    public static final int card_view_cafe = R.id.card_view_cafe;
    public static final int card_view_carwash = R.id.card_view_carwash;
    public static final int card_view_church = R.id.card_view_church;
    public static final int card_view_cinema = R.id.card_view_cinema;
    public static final int card_view_dentist = R.id.card_view_dentist;
    public static final int card_view_electronics = R.id.card_view_electronics;
    public static final int card_view_groceries = R.id.card_view_groceries;
    public static final int card_view_gym = R.id.card_view_gym;
    public static final int card_view_hospital = R.id.card_view_hospital;
    public static final int card_view_parks = R.id.card_view_parks;
    public static final int card_view_pharmacy = R.id.card_view_pharmacy;
    public static final int card_view_restaurant = R.id.card_view_restaurant;
    public static final int card_view_temple = R.id.card_view_temple;
    public static final int card_view_zoo = R.id.card_view_zoo;
    public static final int card_voice_navigation = R.id.card_voice_navigation;
    public static final int cardtop = R.id.cardtop;
    public static final int carryVelocity = R.id.carryVelocity;
    public static final int center = R.id.center;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chain = R.id.chain;
    public static final int chains = R.id.chains;
    /**
     * Declared without an initializer, so this is a blank final that the static block at the
     * bottom must assign exactly once; the compiler rejects the class if that assignment is
     * removed or written twice. Until the block runs, the field reads 0, which only code running
     * during ViewIds' own initialization could observe. Having no initializer also means it is not
     * a constant variable: ViewIds.check cannot serve as a switch case label, though it works in
     * if comparisons and anywhere else a plain int is accepted.
     */
    public static final int check;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int choseMapLR = R.id.choseMapLR;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    public static final int clear_text = R.id.clear_text;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int clockwise = R.id.clockwise;
    public static final int closest = R.id.closest;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int compress = R.id.compress;
    public static final int confirm_button = R.id.confirm_button;
    public static final int constraint = R.id.constraint;
    /**
     * container and contaner differ by a single letter and read two different R.id entries.
     * Choosing the wrong one still compiles, and the mistake shows up only at run time, for
     * example as a null returned from a view lookup.
     */
    public static final int container = R.id.container;
    public static final int contaner = R.id.contaner;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contiguous = R.id.contiguous;
    public static final int continuousVelocity = R.id.continuousVelocity;
    public static final int coordinator = R.id.coordinator;
    public static final int copy_location = R.id.copy_location;
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    /**
     * county_name and country_name also differ by a single letter, so a text search for one does
     * not find the other.
     */
    public static final int country_name = R.id.country_name;
    public static final int county_name = R.id.county_name;
    public static final int currentState = R.id.currentState;
    public static final int current_location = R.id.current_location;
    public static final int current_location_traffic = R.id.current_location_traffic;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int dark = R.id.dark;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int dayTafficLR = R.id.dayTafficLR;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int dependency_ordering = R.id.dependency_ordering;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int dimensions = R.id.dimensions;
    public static final int direct = R.id.direct;
    public static final int disableHome = R.id.disableHome;
    public static final int disableIntraAutoTransition = R.id.disableIntraAutoTransition;
    public static final int disablePostScroll = R.id.disablePostScroll;
    public static final int disableScroll = R.id.disableScroll;
    public static final int disjoint = R.id.disjoint;
    public static final int distanceRemainingText = R.id.distanceRemainingText;
    public static final int divider = R.id.divider;
    public static final int dot = R.id.dot;
    public static final int dragAnticlockwise = R.id.dragAnticlockwise;
    public static final int dragClockwise = R.id.dragClockwise;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    /**
     * The fourteen drawer_icon entries are the bare drawer_icon plus thirteen suffixed forms.
     * drawer_icon_street_view_ is the only one of them that ends in an underscore.
     */
    public static final int drawer_icon = R.id.drawer_icon;
    public static final int drawer_icon_airports = R.id.drawer_icon_airports;
    public static final int drawer_icon_arts = R.id.drawer_icon_arts;
    public static final int drawer_icon_country_explore = R.id.drawer_icon_country_explore;
    public static final int drawer_icon_famous = R.id.drawer_icon_famous;
    public static final int drawer_icon_highest = R.id.drawer_icon_highest;
    public static final int drawer_icon_island = R.id.drawer_icon_island;
    public static final int drawer_icon_parks = R.id.drawer_icon_parks;
    public static final int drawer_icon_route = R.id.drawer_icon_route;
    public static final int drawer_icon_shopping = R.id.drawer_icon_shopping;
    public static final int drawer_icon_street_view_ = R.id.drawer_icon_street_view_;
    public static final int drawer_icon_traffic = R.id.drawer_icon_traffic;
    public static final int drawer_icon_uae = R.id.drawer_icon_uae;
    public static final int drawer_icon_voice = R.id.drawer_icon_voice;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int east = R.id.east;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int end = R.id.end;
    public static final int endNavigationBtn = R.id.endNavigationBtn;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int et_c_route = R.id.et_c_route;
    public static final int et_c_voice = R.id.et_c_voice;
    public static final int et_country_search = R.id.et_country_search;
    public static final int et_d_route = R.id.et_d_route;
    public static final int et_d_speak = R.id.et_d_speak;
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    public static final int expand_activities_button = R.id.expand_activities_button;
    /**
     * expand_street has six of the suffixes listed for card_street and no airports variant. Code
     * that builds these names from a shared list of suffixes has no expand_street_airports field
     * to find in this class.
     */
    public static final int expand_street = R.id.expand_street;
    public static final int expand_street_island = R.id.expand_street_island;
    public static final int expand_street_old = R.id.expand_street_old;
    public static final int expand_street_parks = R.id.expand_street_parks;
    public static final int expand_street_peaks = R.id.expand_street_peaks;
    public static final int expand_street_shopping = R.id.expand_street_shopping;
    public static final int expand_street_slider = R.id.expand_street_slider;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int extraInstructionContentLayout = R.id.extraInstructionContentLayout;
    public static final int fade = R.id.fade;
    public static final int feedbackFab = R.id.feedbackFab;
    public static final int feedbackImage = R.id.feedbackImage;
    public static final int feedbackItems = R.id.feedbackItems;
    public static final int feedbackLayout = R.id.feedbackLayout;
    public static final int feedbackProgress = R.id.feedbackProgress;
    public static final int feedbackText = R.id.feedbackText;
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int filled = R.id.filled;
    public static final int fitToContents = R.id.fitToContents;
    public static final int fixed = R.id.fixed;
    public static final int fl_adplaceholder = R.id.fl_adplaceholder;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int footer = R.id.footer;
    public static final int forever = R.id.forever;
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int frost = R.id.frost;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int give_us_a_review_landmine_button = R.id.give_us_a_review_landmine_button;
    public static final int give_us_a_review_landmine_main_layout = R.id.give_us_a_review_landmine_main_layout;
    public static final int give_us_a_review_landmine_text_1 = R.id.give_us_a_review_landmine_text_1;
    public static final int give_us_a_review_landmine_text_2 = R.id.give_us_a_review_landmine_text_2;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int graph = R.id.graph;
    public static final int graph_wrap = R.id.graph_wrap;
    public static final int group_divider = R.id.group_divider;
    public static final int grouping = R.id.grouping;
    public static final int groups = R.id.groups;
    public static final int guideline = R.id.guideline;
    /**
     * The digit in guideline2, guideline3, line1, line3, textView3 and similar names is part of
     * the name, not an index. There is no guideline1 and no line2, so these fields cannot be
     * walked by number.
     */
    public static final int guideline2 = R.id.guideline2;
    public static final int guideline3 = R.id.guideline3;
    public static final int header_title = R.id.header_title;
    public static final int header_tv = R.id.header_tv;
    public static final int hideable = R.id.hideable;
    public static final int hikingLayer = R.id.hikingLayer;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int home_scroll = R.id.home_scroll;
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal_only = R.id.horizontal_only;
    public static final int hybridIv = R.id.hybridIv;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int ifRoom = R.id.ifRoom;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int image_app = R.id.image_app;
    public static final int image_arrow_icon = R.id.image_arrow_icon;
    public static final int image_art = R.id.image_art;
    public static final int image_attraction = R.id.image_attraction;
    public static final int image_cafe = R.id.image_cafe;
    public static final int image_country = R.id.image_country;
    public static final int image_country_info_icon = R.id.image_country_info_icon;
    public static final int image_default_view = R.id.image_default_view;
    public static final int image_groceries = R.id.image_groceries;
    public static final int image_mike_traffic = R.id.image_mike_traffic;
    public static final int image_parks = R.id.image_parks;
    public static final int image_pic = R.id.image_pic;
    public static final int image_rectangle_icon = R.id.image_rectangle_icon;
    public static final int image_remove_add_icon = R.id.image_remove_add_icon;
    public static final int image_resturant = R.id.image_resturant;
    public static final int image_satellite_view = R.id.image_satellite_view;
    public static final int image_search_icon_traffic = R.id.image_search_icon_traffic;
    public static final int image_street = R.id.image_street;
    public static final int image_street_airports = R.id.image_street_airports;
    public static final int image_street_island = R.id.image_street_island;
    public static final int image_street_old = R.id.image_street_old;
    public static final int image_street_parks = R.id.image_street_parks;
    public static final int image_street_peaks = R.id.image_street_peaks;
    public static final int image_street_shopping = R.id.image_street_shopping;
    public static final int image_street_slider = R.id.image_street_slider;
    public static final int image_terrain_view = R.id.image_terrain_view;
    public static final int image_url = R.id.image_url;
    /**
     * imgBack and img_back are two names for two R.id entries, and a field reads only the entry
     * whose name it spells out.
     */
    public static final int imgBack = R.id.imgBack;
    public static final int img_back = R.id.img_back;
    public static final int immediateStop = R.id.immediateStop;
    public static final int included = R.id.included;
    public static final int info = R.id.info;
    public static final int info_relative = R.id.info_relative;
    public static final int infowindow_description = R.id.infowindow_description;
    public static final int infowindow_title = R.id.infowindow_title;
    public static final int instructionLayout = R.id.instructionLayout;
    public static final int instructionLayoutText = R.id.instructionLayoutText;
    public static final int instructionListLayout = R.id.instructionListLayout;
    public static final int instructionManeuverLayout = R.id.instructionManeuverLayout;
    public static final int instructionView = R.id.instructionView;
    public static final int instructionViewLayout = R.id.instructionViewLayout;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labeled = R.id.labeled;
    public static final int layout = R.id.layout;
    public static final int layoutAdmobNative = R.id.layoutAdmobNative;
    /**
     * This family spreads the street suffixes over two spellings. island, parks, shopping and
     * slider follow layout_linear_, while the bare form and the airports, old and peaks variants
     * use layout_linearr; the doubled r is part of those four names.
     */
    public static final int layout_linear_island = R.id.layout_linear_island;
    public static final int layout_linear_parks = R.id.layout_linear_parks;
    public static final int layout_linear_shopping = R.id.layout_linear_shopping;
    public static final int layout_linear_slider = R.id.layout_linear_slider;
    public static final int layout_linearr = R.id.layout_linearr;
    public static final int layout_linearr_airports = R.id.layout_linearr_airports;
    public static final int layout_linearr_old = R.id.layout_linearr_old;
    public static final int layout_linearr_peaks = R.id.layout_linearr_peaks;
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int legacy = R.id.legacy;
    public static final int light = R.id.light;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int linearLayout = R.id.linearLayout;
    public static final int linear_layout = R.id.linear_layout;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int maneuverImage = R.id.maneuverImage;
    public static final int maneuverView = R.id.maneuverView;
    public static final int mapLayerLR = R.id.mapLayerLR;
    public static final int mapView = R.id.mapView;
    public static final int map_traffic = R.id.map_traffic;
    public static final int map_type = R.id.map_type;
    public static final int masked = R.id.masked;
    public static final int match_constraint = R.id.match_constraint;
    public static final int match_parent = R.id.match_parent;
    /**
     * The nineteen material_ fields and the twenty-three mtrl_ fields that follow month_ and
     * motion_base use different prefixes. A search by one prefix misses the other group, and the
     * two are not interleaved in the order.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int media_actions = R.id.media_actions;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mike_image_voice = R.id.mike_image_voice;
    public static final int mini = R.id.mini;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int motion_base = R.id.motion_base;
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multiply = R.id.multiply;
    public static final int myLocationBtn = R.id.myLocationBtn;
    public static final int nameTv = R.id.nameTv;
    /**
     * nativeLayout and nativeLayout1 through nativeLayout7 are eight separate ints. The class
     * offers no array or list of them, so code that loops over them must first gather them itself,
     * for example as new int[]{nativeLayout, nativeLayout1, nativeLayout2, nativeLayout3,
     * nativeLayout4, nativeLayout5, nativeLayout6, nativeLayout7}, which has length 8.
     */
    public static final int nativeLayout = R.id.nativeLayout;
    public static final int nativeLayout1 = R.id.nativeLayout1;
    public static final int nativeLayout2 = R.id.nativeLayout2;
    public static final int nativeLayout3 = R.id.nativeLayout3;
    public static final int nativeLayout4 = R.id.nativeLayout4;
    public static final int nativeLayout5 = R.id.nativeLayout5;
    public static final int nativeLayout6 = R.id.nativeLayout6;
    public static final int nativeLayout7 = R.id.nativeLayout7;
    public static final int native_ad_container = R.id.native_ad_container;
    public static final int native_ad_country_detail = R.id.native_ad_country_detail;
    /**
     * navMapView, navigationMapView, navigationView and nav_view are four separate fields. Each
     * reads only the R.id entry with its exact spelling, so swapping one for another compiles but
     * selects a different id.
     */
    public static final int navMapView = R.id.navMapView;
    public static final int nav_more = R.id.nav_more;
    public static final int nav_priv_policy = R.id.nav_priv_policy;
    public static final int nav_rate_us = R.id.nav_rate_us;
    public static final int nav_share = R.id.nav_share;
    public static final int nav_view = R.id.nav_view;
    public static final int navigationCollapsedNotificationLayout = R.id.navigationCollapsedNotificationLayout;
    public static final int navigationExpandedNotificationLayout = R.id.navigationExpandedNotificationLayout;
    public static final int navigationLayout = R.id.navigationLayout;
    public static final int navigationMapView = R.id.navigationMapView;
    public static final int navigationView = R.id.navigationView;
    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int neaByRv = R.id.neaByRv;
    public static final int never = R.id.never;
    public static final int neverCompleteToEnd = R.id.neverCompleteToEnd;
    public static final int neverCompleteToStart = R.id.neverCompleteToStart;
    /**
     * Like check, a blank final that the static block assigns. The same rules hold: it must be
     * assigned there exactly once, it reads 0 before that block runs, and it cannot be a switch
     * case label.
     */
    public static final int next_btn;
    public static final int nightTrafficLR = R.id.nightTrafficLR;
    public static final int noDataTv = R.id.noDataTv;
    public static final int noScroll = R.id.noScroll;
    public static final int noState = R.id.noState;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int north = R.id.north;
    public static final int notificationArrivalText = R.id.notificationArrivalText;
    public static final int notificationDistanceText = R.id.notificationDistanceText;
    public static final int notificationInstructionText = R.id.notificationInstructionText;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    /**
     * Short names such as on, off, none and never are ordinary fields. If another file
     * static-imports the members of this class, a local variable or parameter of the same name in
     * that file hides the imported field within its scope.
     */
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int outline = R.id.outline;
    public static final int outward = R.id.outward;
    public static final int overshoot = R.id.overshoot;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int peekHeight = R.id.peekHeight;
    public static final int percent = R.id.percent;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    /**
     * progressBar and progress_bar are distinct names and read distinct R.id entries.
     * rerouteProgressBar and alertProgressBar are likewise fields of their own, not variants of
     * either.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int rLayouDownLoadButton = R.id.rLayouDownLoadButton;
    public static final int radio = R.id.radio;
    public static final int ratio = R.id.ratio;
    public static final int recLay = R.id.recLay;
    public static final int recenterBtn = R.id.recenterBtn;
    public static final int rectangle = R.id.rectangle;
    public static final int rectangles = R.id.rectangles;
    public static final int recycler_view_country = R.id.recycler_view_country;
    public static final int recycler_view_country_explore_selected = R.id.recycler_view_country_explore_selected;
    public static final int recycler_view_famous = R.id.recycler_view_famous;
    /**
     * recycler_view_street_ has airports, island, parks, peaks and shopping in common with the
     * other street families, and also arts and famous. It has no old or slider form.
     * recycler_view_street_famous and recycler_view_famous are two different names.
     */
    public static final int recycler_view_street_airports = R.id.recycler_view_street_airports;
    public static final int recycler_view_street_arts = R.id.recycler_view_street_arts;
    public static final int recycler_view_street_famous = R.id.recycler_view_street_famous;
    public static final int recycler_view_street_island = R.id.recycler_view_street_island;
    public static final int recycler_view_street_parks = R.id.recycler_view_street_parks;
    public static final int recycler_view_street_peaks = R.id.recycler_view_street_peaks;
    public static final int recycler_view_street_shopping = R.id.recycler_view_street_shopping;
    public static final int rel_lyt = R.id.rel_lyt;
    public static final int reportFeedback = R.id.reportFeedback;
    public static final int rerouteLayout = R.id.rerouteLayout;
    public static final int rerouteProgressBar = R.id.rerouteProgressBar;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    public static final int routeInfoBottomSheetView = R.id.routeInfoBottomSheetView;
    public static final int routeOverviewBtn = R.id.routeOverviewBtn;
    public static final int route_image_icon = R.id.route_image_icon;
    public static final int row_index_key = R.id.row_index_key;
    public static final int rvInstructions = R.id.rvInstructions;
    public static final int rvTurnLanes = R.id.rvTurnLanes;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    public static final int screenshotView = R.id.screenshotView;
    /**
     * scrollView and scrollview differ only in letter case. Both Java names and resource names are
     * case-sensitive, so these are two fields reading two R.id entries. scroolView and scrollbar
     * are further separate names beside them.
     */
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollMain = R.id.scrollMain;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int scrollbar = R.id.scrollbar;
    public static final int scrollview = R.id.scrollview;
    public static final int scroolView = R.id.scroolView;
    public static final int searchEt = R.id.searchEt;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    public static final int share_location = R.id.share_location;
    public static final int sharedValueSet = R.id.sharedValueSet;
    public static final int sharedValueUnset = R.id.sharedValueUnset;
    public static final int sheetShadow = R.id.sheetShadow;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int skipCollapsed = R.id.skipCollapsed;
    public static final int skipped = R.id.skipped;
    public static final int slide = R.id.slide;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int snapMargins = R.id.snapMargins;
    public static final int soundFab = R.id.soundFab;
    public static final int soundLayout = R.id.soundLayout;
    public static final int soundText = R.id.soundText;
    public static final int south = R.id.south;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int spring = R.id.spring;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startBtn = R.id.startBtn;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stepDistanceText = R.id.stepDistanceText;
    public static final int stepPrimaryText = R.id.stepPrimaryText;
    public static final int stepSecondaryText = R.id.stepSecondaryText;
    public static final int stop = R.id.stop;
    public static final int streetIv = R.id.streetIv;
    public static final int streetview_layout_rec = R.id.streetview_layout_rec;
    public static final int stretch = R.id.stretch;
    public static final int subManeuverView = R.id.subManeuverView;
    public static final int subStepLayout = R.id.subStepLayout;
    public static final int subStepText = R.id.subStepText;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int summaryBottomSheet = R.id.summaryBottomSheet;
    public static final int summaryContentLayout = R.id.summaryContentLayout;
    public static final int summaryPeekContent = R.id.summaryPeekContent;
    public static final int summaryPeekLayout = R.id.summaryPeekLayout;
    public static final int supportScrollUp = R.id.supportScrollUp;
    /**
     * The thirteen tV_ fields sort ahead of tabMode because the capital V ranks below every
     * lowercase letter. A new tV_ entry belongs in this block. The tv_ fields near the end differ
     * only in case and are different names entirely.
     */
    public static final int tV_alpha2code = R.id.tV_alpha2code;
    public static final int tV_alpha3code = R.id.tV_alpha3code;
    public static final int tV_area = R.id.tV_area;
    public static final int tV_border = R.id.tV_border;
    public static final int tV_calling_code = R.id.tV_calling_code;
    public static final int tV_capital = R.id.tV_capital;
    public static final int tV_currency = R.id.tV_currency;
    public static final int tV_language = R.id.tV_language;
    public static final int tV_name = R.id.tV_name;
    public static final int tV_population = R.id.tV_population;
    public static final int tV_region = R.id.tV_region;
    public static final int tV_sub_region = R.id.tV_sub_region;
    public static final int tV_time_zone = R.id.tV_time_zone;
    public static final int tabMode = R.id.tabMode;
    /**
     * The thirteen tag_ fields, like every other field here, are ints copied from R.id. Whether a
     * given id names a view in a layout or serves some other purpose is decided where the value is
     * read; this class records nothing about it.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textEnd = R.id.textEnd;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textStart = R.id.textStart;
    public static final int textTop = R.id.textTop;
    public static final int textView = R.id.textView;
    public static final int textView3 = R.id.textView3;
    public static final int textView4 = R.id.textView4;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    public static final int timeRemainingText = R.id.timeRemainingText;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int toggle = R.id.toggle;
    /**
     * toolbar, toolbar_, toolbar_nearby, toolbarr and toolbarrr are five different names with five
     * R.id entries. Only the exact spelling, including any trailing underscore or extra r, picks
     * the intended one.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_ = R.id.toolbar_;
    public static final int toolbar_nearby = R.id.toolbar_nearby;
    public static final int toolbarr = R.id.toolbarr;
    public static final int toolbarrr = R.id.toolbarrr;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    public static final int traffic = R.id.traffic;
    public static final int trafficIv = R.id.trafficIv;
    public static final int transitionToEnd = R.id.transitionToEnd;
    public static final int transitionToStart = R.id.transitionToStart;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    public static final int turnLaneLayout = R.id.turnLaneLayout;
    public static final int turnLaneView = R.id.turnLaneView;
    /**
     * The tv_name_street entries match the image_street entries one for one by suffix: both have
     * the bare form plus airports, island, old, parks, peaks, shopping and slider, eight fields
     * each.
     */
    public static final int tv_name_street = R.id.tv_name_street;
    public static final int tv_name_street_airports = R.id.tv_name_street_airports;
    public static final int tv_name_street_island = R.id.tv_name_street_island;
    public static final int tv_name_street_old = R.id.tv_name_street_old;
    public static final int tv_name_street_parks = R.id.tv_name_street_parks;
    public static final int tv_name_street_peaks = R.id.tv_name_street_peaks;
    public static final int tv_name_street_shopping = R.id.tv_name_street_shopping;
    public static final int tv_name_street_slider = R.id.tv_name_street_slider;
    /**
     * tv_toolbar, tv_toolbar_ and txtoolbar are three separate fields and have no link to the
     * toolbar entries above beyond their spelling.
     */
    public static final int tv_toolbar = R.id.tv_toolbar;
    public static final int tv_toolbar_ = R.id.tv_toolbar_;
    public static final int tv_traffic = R.id.tv_traffic;
    public static final int txtTitle = R.id.txtTitle;
    public static final int txtoolbar = R.id.txtoolbar;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int vertical_menu = R.id.vertical_menu;
    public static final int vertical_only = R.id.vertical_only;
    public static final int videoBtn = R.id.videoBtn;
    public static final int view = R.id.view;
    public static final int view1 = R.id.view1;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_transition = R.id.view_transition;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int voiceLayout = R.id.voiceLayout;
    public static final int voice_image_icon = R.id.voice_image_icon;
    public static final int wayNameView = R.id.wayNameView;
    public static final int waynameText = R.id.waynameText;
    public static final int west = R.id.west;
    public static final int wide = R.id.wide;
    public static final int withText = R.id.withText;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_content_constrained = R.id.wrap_content_constrained;
    public static final int x_left = R.id.x_left;
    public static final int x_right = R.id.x_right;
    public static final int youtubeView = R.id.youtubeView;
    public static final int zero_corner_chip = R.id.zero_corner_chip;
    /**
     * zoomInBtn and zoom_in, like zoomOutBtn and zoom_out, are pairs of distinct names, and each
     * field reads only its own R.id entry.
     */
    public static final int zoomInBtn = R.id.zoomInBtn;
    public static final int zoomOutBtn = R.id.zoomOutBtn;
    public static final int zoom_in = R.id.zoom_in;
    public static final int zoom_out = R.id.zoom_out;

    // Assigned at class initialization, so callers read these at run time instead of inlining them.
    static {
        // Java runs static field initializers and static blocks in textual order, so by the time
        // this line runs every other field already holds its R.id value. The JVM runs class
        // initialization once and makes other threads that touch ViewIds wait until it finishes,
        // so every reader sees check and next_btn already assigned.
        check = R.id.check;
        // This assignment must stay in the block unless the field gets an initializer instead. A
        // blank static final that is left unassigned at the end of static initialization is a
        // compile error, and so is a second assignment.
        next_btn = R.id.next_btn;
    }
}
