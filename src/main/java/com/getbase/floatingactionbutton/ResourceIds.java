/*
 * Holds int identifiers as public static final fields of a final class, one field per name, read
 * by other code as ResourceIds.name. Two fields are blank finals filled in by a static
 * initializer, and every other field is initialized in its declaration with a literal. That
 * changes how callers bind to them: the literal-initialized ones are compile-time constants copied
 * into callers, while the other two are read from this class at run time. No method, constructor
 * or instance state is declared.
 */
package com.getbase.floatingactionbutton;

/**
 * No constructor is declared, so Java supplies a public no-argument one; the class carries only
 * static data, so an instance has nothing to use.
 */
public final class ResourceIds {
  /**
   * Because it is assigned in the static block instead of here, this is not a constant expression:
   * it cannot serve as a switch case label or annotation value, and each read goes through this
   * class at run time, which triggers its initialization on first access.
   */
  public static final int fab_expand_menu_button;
  /**
   * Same binding as the field above: assigned once in the static block, read at run time and never
   * inlined into callers.
   */
  public static final int fab_label;

  /**
   * From here on each field is initialized with a literal, making it a compile-time constant that
   * javac copies into every class that reads it; a changed value reaches those classes only after
   * they are recompiled too.
   */
  public static final int action0 = 2131427518;
  public static final int action_bar = 2131427409;
  public static final int action_bar_activity_content = 2131427331;
  public static final int action_bar_container = 2131427408;
  public static final int action_bar_root = 2131427404;
  public static final int action_bar_spinner = 2131427330;
  public static final int action_bar_subtitle = 2131427378;
  public static final int action_bar_title = 2131427377;
  public static final int action_context_bar = 2131427410;
  public static final int action_divider = 2131427522;
  public static final int action_menu_divider = 2131427333;
  public static final int action_menu_presenter = 2131427334;
  public static final int action_mode_bar = 2131427406;
  public static final int action_mode_bar_stub = 2131427405;
  public static final int action_mode_close_button = 2131427379;
  public static final int activity_chooser_view_content = 2131427380;
  public static final int alertTitle = 2131427392;
  public static final int always = 2131427355;
  public static final int beginning = 2131427360;
  public static final int buttonPanel = 2131427387;
  public static final int cancel_action = 2131427519;
  public static final int checkbox = 2131427401;
  public static final int chronometer = 2131427525;
  public static final int collapseActionView = 2131427356;
  public static final int contentPanel = 2131427393;
  public static final int custom = 2131427399;
  public static final int customPanel = 2131427398;
  public static final int decor_content_parent = 2131427407;
  public static final int default_activity_button = 2131427383;
  public static final int disableHome = 2131427343;
  public static final int down = 2131427366;
  public static final int edit_query = 2131427411;
  public static final int end = 2131427361;
  public static final int end_padder = 2131427530;
  public static final int expand_activities_button = 2131427381;
  public static final int expanded_menu = 2131427400;
  public static final int home = 2131427328;
  public static final int homeAsUp = 2131427344;
  public static final int icon = 2131427385;
  public static final int ifRoom = 2131427357;
  public static final int image = 2131427382;
  public static final int info = 2131427529;
  public static final int left = 2131427364;
  public static final int line1 = 2131427523;
  public static final int line3 = 2131427527;
  public static final int listMode = 2131427340;
  public static final int list_item = 2131427384;
  public static final int media_actions = 2131427521;
  public static final int middle = 2131427362;
  public static final int mini = 2131427363;
  public static final int multiply = 2131427350;
  public static final int never = 2131427358;
  public static final int none = 2131427345;
  public static final int normal = 2131427341;
  public static final int parentPanel = 2131427389;
  public static final int progress_circular = 2131427335;
  public static final int progress_horizontal = 2131427336;
  public static final int radio = 2131427403;
  public static final int right = 2131427365;
  public static final int screen = 2131427351;
  public static final int scrollIndicatorDown = 2131427397;
  public static final int scrollIndicatorUp = 2131427394;
  public static final int scrollView = 2131427395;
  public static final int search_badge = 2131427413;
  public static final int search_bar = 2131427412;
  public static final int search_button = 2131427414;
  public static final int search_close_btn = 2131427419;
  public static final int search_edit_frame = 2131427415;
  public static final int search_go_btn = 2131427421;
  public static final int search_mag_icon = 2131427416;
  public static final int search_plate = 2131427417;
  public static final int search_src_text = 2131427418;
  public static final int search_voice_btn = 2131427422;
  public static final int select_dialog_listview = 2131427423;
  public static final int shortcut = 2131427402;
  public static final int showCustom = 2131427346;
  public static final int showHome = 2131427347;
  public static final int showTitle = 2131427348;
  public static final int spacer = 2131427388;
  public static final int split_action_bar = 2131427332;
  public static final int src_atop = 2131427352;
  public static final int src_in = 2131427353;
  public static final int src_over = 2131427354;
  public static final int status_bar_latest_event_content = 2131427520;
  public static final int submit_area = 2131427420;
  public static final int tabMode = 2131427342;
  public static final int text = 2131427528;
  public static final int text2 = 2131427526;
  public static final int textSpacerNoButtons = 2131427396;
  public static final int time = 2131427524;
  public static final int title = 2131427386;
  public static final int title_template = 2131427391;
  public static final int topPanel = 2131427390;
  public static final int up = 2131427329;
  public static final int useLogo = 2131427349;
  public static final int withText = 2131427359;
  public static final int wrap_content = 2131427339;

  static {
    // Each blank final must be assigned exactly once before the static block ends; dropping or
    // repeating either assignment is a compile error.
    fab_expand_menu_button = 2131427337;
    fab_label = 2131427338;
  }
}
