/*
 * Exposes fixed int identifiers as public static final fields that other code looks up by name.
 * Most are compile-time constants set inline; the rest are blank finals that get their values in
 * the static block at the end, which runs when the class is first initialized. The two kinds act
 * differently for callers: inline constants are copied into each reading class when it is
 * compiled, while the blank finals are read from this class at run time.
 */
package unnamed;

public final class ViewIds6 {
   /**
    * An initializer like this one is a constant expression, so javac copies the value into every
    * class that reads the field. Editing it here does not reach classes compiled earlier until
    * they are recompiled too.
    */
   public static final int NO_DEBUG = 2131296266;

   public static final int SHOW_ALL = 2131296268;

   public static final int SHOW_PATH = 2131296269;

   public static final int SHOW_PROGRESS = 2131296270;

   public static final int accelerate = 2131296281;

   public static final int action_bar = 2131296307;

   public static final int action_bar_activity_content = 2131296308;

   public static final int action_bar_container = 2131296309;

   public static final int action_bar_root = 2131296310;

   public static final int action_bar_spinner = 2131296311;

   public static final int action_bar_subtitle = 2131296312;

   public static final int action_bar_title = 2131296313;

   public static final int action_container = 2131296314;

   public static final int action_context_bar = 2131296315;

   public static final int action_divider = 2131296316;

   public static final int action_image = 2131296317;

   public static final int action_menu_divider = 2131296318;

   public static final int action_menu_presenter = 2131296319;

   public static final int action_mode_bar = 2131296320;

   public static final int action_mode_bar_stub = 2131296321;

   public static final int action_mode_close_button = 2131296322;

   public static final int action_text = 2131296323;

   public static final int actions = 2131296324;

   public static final int activity_chooser_view_content = 2131296325;

   public static final int add = 2131296330;

   public static final int alertTitle = 2131296343;

   public static final int aligned = 2131296347;

   public static final int animateToEnd = 2131296356;

   public static final int animateToStart = 2131296357;

   public static final int asConfigured = 2131296366;

   public static final int async = 2131296368;

   public static final int autoComplete = 2131296376;

   public static final int autoCompleteToEnd = 2131296377;

   public static final int autoCompleteToStart = 2131296378;

   public static final int baseline = 2131296398;

   public static final int blocking = 2131296425;

   public static final int bottom = 2131296430;

   public static final int bounce = 2131296442;

   public static final int buttonPanel = 2131296542;

   public static final int center = 2131296593;

   public static final int chain = 2131296600;

   public static final int checkbox = 2131296614;

   public static final int chronometer = 2131296622;

   public static final int content = 2131296678;

   public static final int contentPanel = 2131296679;

   public static final int cos = 2131296688;

   public static final int custom = 2131296698;

   public static final int customPanel = 2131296701;

   public static final int decelerate = 2131296723;

   public static final int decelerateAndComplete = 2131296724;

   public static final int decor_content_parent = 2131296725;

   public static final int default_activity_button = 2131296726;

   public static final int deltaRelative = 2131296732;

   public static final int dragDown = 2131296818;

   public static final int dragEnd = 2131296819;

   public static final int dragLeft = 2131296820;

   public static final int dragRight = 2131296821;

   public static final int dragStart = 2131296822;

   public static final int dragUp = 2131296823;

   public static final int easeIn = 2131296837;

   public static final int easeInOut = 2131296838;

   public static final int easeOut = 2131296839;

   public static final int edit_query = 2131296845;

   public static final int end = 2131296869;

   public static final int expand_activities_button = 2131296919;

   public static final int expanded_menu = 2131296920;

   public static final int flip = 2131296954;

   public static final int forever = 2131296957;

   public static final int gone = 2131296986;

   public static final int group_divider = 2131296992;

   public static final int home = 2131297019;

   public static final int honorRequest = 2131297021;

   public static final int icon = 2131297038;

   public static final int icon_group = 2131297041;

   public static final int ignore = 2131297061;

   public static final int ignoreRequest = 2131297062;

   public static final int image = 2131297063;

   public static final int info = 2131297099;

   public static final int invisible = 2131297122;

   public static final int italic = 2131297125;

   public static final int item_touch_helper_previous_elevation = 2131297143;

   /**
    * This blank final has no initializer, so it is not a compile-time constant. It cannot be a
    * switch case label, and every read goes to this class, which first forces the static
    * initializer to run.
    */
   public static final int iv_actionBar_back;

   public static final int iv_item_check;

   public static final int iv_item_gif;

   public static final int iv_item_image;

   public static final int iv_item_imageCover;

   /**
    * Unlike its iv_ neighbours, this field is initialized inline, so it is a compile-time constant
    * and is copied into callers rather than read at run time.
    */
   public static final int iv_item_video = 2131297184;

   public static final int iv_main_imageFolders_icon;

   public static final int iv_pre_image;

   public static final int iv_pre_play;

   public static final int jumpToEnd = 2131297213;

   public static final int jumpToStart = 2131297214;

   public static final int layout = 2131297226;

   public static final int left = 2131297245;

   public static final int line1 = 2131297261;

   public static final int line3 = 2131297262;

   public static final int linear = 2131297267;

   public static final int listMode = 2131297272;

   public static final int list_item = 2131297277;

   /**
    * This ll_ field, and the rl_ fields further down, are also assigned only in the static block.
    * A read before class initialization finishes, for example through a cycle of static
    * initializers, sees 0.
    */
   public static final int ll_item_videoInfo;

   public static final int ll_main_imageFolders;

   public static final int message = 2131297462;

   public static final int middle = 2131297471;

   public static final int motion_base = 2131297511;

   public static final int multiply = 2131297550;

   public static final int none = 2131299071;

   public static final int normal = 2131299072;

   public static final int notification_background = 2131299075;

   public static final int notification_main_column = 2131299077;

   public static final int notification_main_column_container = 2131299078;

   public static final int packed = 2131299140;

   public static final int parent = 2131299146;

   public static final int parentPanel = 2131299147;

   public static final int parentRelative = 2131299148;

   public static final int path = 2131299224;

   public static final int pathRelative = 2131299225;

   public static final int percent = 2131299231;

   public static final int position = 2131299282;

   public static final int postLayout = 2131299284;

   public static final int progress_circular = 2131299331;

   public static final int progress_horizontal = 2131299333;

   public static final int radio = 2131299382;

   public static final int rectangles = 2131299401;

   public static final int reverseSawtooth = 2131299440;

   public static final int right = 2131299441;

   public static final int right_icon = 2131299444;

   public static final int right_side = 2131299449;

   public static final int rl_actionBar;

   public static final int rl_main_bottom;

   public static final int rv_main_imageFolders;

   public static final int rv_main_images;

   public static final int sawtooth = 2131299525;

   public static final int screen = 2131299538;

   public static final int scrollIndicatorDown = 2131299540;

   public static final int scrollIndicatorUp = 2131299541;

   public static final int scrollView = 2131299542;

   public static final int search_badge = 2131299550;

   public static final int search_bar = 2131299551;

   public static final int search_button = 2131299552;

   public static final int search_close_btn = 2131299553;

   public static final int search_edit_frame = 2131299555;

   public static final int search_go_btn = 2131299556;

   public static final int search_mag_icon = 2131299559;

   public static final int search_plate = 2131299561;

   public static final int search_src_text = 2131299562;

   public static final int search_voice_btn = 2131299564;

   public static final int select_dialog_listview = 2131299570;

   public static final int shortcut = 2131299610;

   public static final int sin = 2131299620;

   public static final int spacer = 2131299652;

   public static final int spline = 2131299662;

   public static final int split_action_bar = 2131299663;

   public static final int spread = 2131299666;

   public static final int spread_inside = 2131299667;

   public static final int square = 2131299668;

   public static final int src_atop = 2131299669;

   public static final int src_in = 2131299670;

   public static final int src_over = 2131299671;

   public static final int srl_item = 2131299677;

   public static final int standard = 2131299679;

   public static final int start = 2131299680;

   public static final int startHorizontal = 2131299681;

   public static final int startVertical = 2131299682;

   public static final int staticLayout = 2131299684;

   public static final int staticPostLayout = 2131299685;

   public static final int stop = 2131299700;

   public static final int submenuarrow = 2131299717;

   public static final int submit_area = 2131299718;

   public static final int tabMode = 2131299743;

   public static final int tag_transition_group = 2131299761;

   public static final int tag_unhandled_key_event_manager = 2131299762;

   public static final int tag_unhandled_key_listeners = 2131299763;

   public static final int text = 2131299769;

   public static final int text2 = 2131299770;

   public static final int textSpacerNoButtons = 2131299773;

   public static final int textSpacerNoTitle = 2131299774;

   public static final int time = 2131299800;

   public static final int title = 2131299832;

   public static final int titleDividerNoCustom = 2131299833;

   public static final int title_template = 2131299848;

   public static final int top = 2131299870;

   public static final int topPanel = 2131299871;

   public static final int triangle = 2131299890;

   /**
    * The tv_ fields that follow are blank finals too, so code that compares a view id against them
    * must use if chains rather than switch.
    */
   public static final int tv_actionBar_commit;

   public static final int tv_item_check_order;

   public static final int tv_item_folderName;

   public static final int tv_item_imageSize;

   public static final int tv_item_videoDuration;

   public static final int tv_main_imageFolders;

   public static final int tv_main_preview;

   public static final int tv_pre_custom_action;

   public static final int uniform = 2131300157;

   public static final int up = 2131300160;

   /**
    * The v_, vp_ and vv_ fields follow the same split: those without an initializer get their
    * value in the static block.
    */
   public static final int v_dark_mask;

   public static final int v_item_check_clickarea;

   public static final int v_mask;

   public static final int visible = 2131300244;

   public static final int vp_main_preImage;

   public static final int vv_pre_video;

   public static final int wrap = 2131300286;

   public static final int wrap_content = 2131300287;

   static {
      // Java requires each blank final above to be assigned exactly once in this block; a missing
      // or repeated assignment is a compile error.
      iv_actionBar_back = 2131297150;
      iv_item_check = 2131297180;
      iv_item_gif = 2131297181;
      iv_item_image = 2131297182;
      iv_item_imageCover = 2131297183;
      iv_main_imageFolders_icon = 2131297189;
      iv_pre_image = 2131297194;
      iv_pre_play = 2131297195;
      ll_item_videoInfo = 2131297306;
      ll_main_imageFolders = 2131297307;
      rl_actionBar = 2131299451;
      rl_main_bottom = 2131299455;
      rv_main_imageFolders = 2131299506;
      rv_main_images = 2131299507;
      // Assignment order here does not change any value, since no right-hand side reads another
      // field.
      tv_actionBar_commit = 2131299910;
      tv_item_check_order = 2131300002;
      tv_item_folderName = 2131300003;
      tv_item_imageSize = 2131300004;
      tv_item_videoDuration = 2131300005;
      tv_main_imageFolders = 2131300015;
      tv_main_preview = 2131300016;
      tv_pre_custom_action = 2131300073;
      v_dark_mask = 2131300187;
      v_item_check_clickarea = 2131300188;
      v_mask = 2131300189;
      vp_main_preImage = 2131300250;
      // These assignments run in textual order during class initialization. The inline constants
      // already hold their values by then, because constant fields are set before any initializer
      // code runs.
      vv_pre_video = 2131300252;
   }
}
