/*
 * Declares 1192 named int constants, with values from 2131820544 to 2131821735, so that other code
 * can refer to each number by name instead of writing it out as a literal.
 */
package com.zalletia.letsgo;

/**
 * The class has only static fields and no methods, so no instance is ever needed to read it, and
 * being final it cannot be subclassed. Because the top-level class name contains '$', other source
 * reaches these fields as R$style.Name.
 */
public final class R$style {
        /**
         * Each field here is a static final int with a literal initializer, which makes it a
         * compile-time constant. javac copies the number into every class that reads it, so a
         * class compiled against an older copy of this file keeps the old number until it is
         * recompiled too. This field also holds the lowest value in the file.
         */
        public static final int AlertDialog_AppCompat = 2131820544;

        public static final int AlertDialog_AppCompat_Light = 2131820545;

        /**
         * The three names with this prefix hold 2131820546, 2131820547 and 2131820548. 2131820545
         * is on the name above and 2131820549 on the name below, so in this stretch each value is
         * one more than the previous one.
         */
        public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131820546;

        public static final int AndroidImageSlider_Corner_Oval_Orange = 2131820547;

        public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131820548;

        public static final int AndroidThemeColorAccentYellow = 2131820549;

        /**
         * The five constants with this prefix take 2131820550 through 2131820554, right after the
         * 2131820549 held by the name above.
         */
        public static final int Animation_AppCompat_Dialog = 2131820550;

        public static final int Animation_AppCompat_DropDownUp = 2131820551;

        public static final int Animation_AppCompat_Tooltip = 2131820552;

        public static final int Animation_Design_BottomSheetDialog = 2131820553;

        public static final int Animation_MaterialComponents_BottomSheetDialog = 2131820554;

        /**
         * This value, 2131820555, closes the run that starts with the file's first field and sits
         * one below the first Base_ constant.
         */
        public static final int AppTheme = 2131820555;

        /**
         * Names beginning with Base_ cover 2131820556 up to 2131820818, but in places their
         * declaration order and their numeric order differ. The notes below show where, so a value
         * should never be inferred from its position.
         */
        public static final int Base_AlertDialog_AppCompat = 2131820556;

        public static final int Base_AlertDialog_AppCompat_Light = 2131820557;

        public static final int Base_Animation_AppCompat_Dialog = 2131820558;

        public static final int Base_Animation_AppCompat_DropDownUp = 2131820559;

        public static final int Base_Animation_AppCompat_Tooltip = 2131820560;

        public static final int Base_CardView = 2131820561;

        /**
         * This field is declared before the next one yet holds the higher number, 2131820563
         * against 2131820562. It is the first place where textual order and numeric order
         * disagree, so mapping a value back to its name cannot rely on a binary search over the
         * declarations.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820563;

        public static final int Base_DialogWindowTitle_AppCompat = 2131820562;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131820564;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131820565;

        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131820566;

        /**
         * The 52 TextAppearance constants under this prefix fill the 52 values from 2131820567 to
         * 2131820618.
         */
        public static final int Base_TextAppearance_AppCompat = 2131820567;

        public static final int Base_TextAppearance_AppCompat_Body1 = 2131820568;

        public static final int Base_TextAppearance_AppCompat_Body2 = 2131820569;

        public static final int Base_TextAppearance_AppCompat_Button = 2131820570;

        public static final int Base_TextAppearance_AppCompat_Caption = 2131820571;

        public static final int Base_TextAppearance_AppCompat_Display1 = 2131820572;

        public static final int Base_TextAppearance_AppCompat_Display2 = 2131820573;

        public static final int Base_TextAppearance_AppCompat_Display3 = 2131820574;

        public static final int Base_TextAppearance_AppCompat_Display4 = 2131820575;

        public static final int Base_TextAppearance_AppCompat_Headline = 2131820576;

        public static final int Base_TextAppearance_AppCompat_Inverse = 2131820577;

        public static final int Base_TextAppearance_AppCompat_Large = 2131820578;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820579;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820580;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820581;

        public static final int Base_TextAppearance_AppCompat_Medium = 2131820582;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820583;

        public static final int Base_TextAppearance_AppCompat_Menu = 2131820584;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820585;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820586;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820587;

        public static final int Base_TextAppearance_AppCompat_Small = 2131820588;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820589;

        public static final int Base_TextAppearance_AppCompat_Subhead = 2131820590;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820591;

        public static final int Base_TextAppearance_AppCompat_Title = 2131820592;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820593;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820594;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820595;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820596;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820597;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820598;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820599;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820600;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820601;

        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820602;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820603;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820604;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820605;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820606;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820607;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820608;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820609;

        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820610;

        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820611;

        public static final int Base_TextAppearance_MaterialComponents_Badge = 2131820612;

        public static final int Base_TextAppearance_MaterialComponents_Button = 2131820613;

        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131820614;

        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131820615;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820616;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820617;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820618;

        /**
         * These 16 ThemeOverlay constants, 2131820658 through 2131820673, are declared before the
         * Theme constants that follow. Those later names hold the lower block 2131820619 through
         * 2131820657.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131820658;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820659;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820660;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820661;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820662;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820663;

        public static final int Base_ThemeOverlay_AppCompat_Light = 2131820664;

        public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131820665;

        public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131820666;

        public static final int Base_ThemeOverlay_Material3_Dialog = 2131820667;

        public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2131820668;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131820669;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820670;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131820671;

        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131820672;

        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131820673;

        /**
         * Start of 39 fields holding the 39 values from 2131820619 to 2131820657, which sit
         * numerically below the overlay block declared just above.
         */
        public static final int Base_Theme_AppCompat = 2131820619;

        public static final int Base_Theme_AppCompat_CompactMenu = 2131820620;

        public static final int Base_Theme_AppCompat_Dialog = 2131820621;

        /**
         * This field holds 2131820625, one above the MinWidth variant (2131820624) and above the
         * Alert and FixedSize variants (2131820622, 2131820623), all of which are declared after
         * it. The Light, MaterialComponents and MaterialComponents Light DialogWhenLarge names
         * repeat this layout at 2131820632, 2131820647 and 2131820657.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820625;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820622;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820623;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820624;

        public static final int Base_Theme_AppCompat_Light = 2131820626;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820627;

        public static final int Base_Theme_AppCompat_Light_Dialog = 2131820628;

        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820632;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820629;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820630;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820631;

        public static final int Base_Theme_Material3_Dark = 2131820633;

        public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2131820634;

        public static final int Base_Theme_Material3_Dark_Dialog = 2131820635;

        public static final int Base_Theme_Material3_Light = 2131820636;

        public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2131820637;

        public static final int Base_Theme_Material3_Light_Dialog = 2131820638;

        public static final int Base_Theme_MaterialComponents = 2131820639;

        public static final int Base_Theme_MaterialComponents_Bridge = 2131820640;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 2131820641;

        public static final int Base_Theme_MaterialComponents_Dialog = 2131820642;

        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131820647;

        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131820643;

        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131820644;

        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131820645;

        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131820646;

        public static final int Base_Theme_MaterialComponents_Light = 2131820648;

        public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131820649;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131820650;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820651;

        public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131820652;

        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131820657;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131820653;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131820654;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131820655;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820656;

        /**
         * This value is out of step with its neighbours. 2131820818 is one above BaseDialog's
         * 2131820817, while the fields on either side hold 2131820657 and 2131820689.
         */
        public static final int Base_Translucent = 2131820818;

        /**
         * These five V14 overlay constants hold 2131820689 to 2131820693, yet they are declared
         * before the V14 theme constants, which hold the lower 2131820674 to 2131820688.
         */
        public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131820689;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131820690;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131820691;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820692;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131820693;

        /**
         * The fifteen V14 theme fields that start here run from 2131820674 to 2131820688 in
         * declaration order.
         */
        public static final int Base_V14_Theme_Material3_Dark = 2131820674;

        public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131820675;

        public static final int Base_V14_Theme_Material3_Dark_Dialog = 2131820676;

        public static final int Base_V14_Theme_Material3_Light = 2131820677;

        public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131820678;

        public static final int Base_V14_Theme_Material3_Light_Dialog = 2131820679;

        public static final int Base_V14_Theme_MaterialComponents = 2131820680;

        public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131820681;

        public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131820682;

        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131820683;

        public static final int Base_V14_Theme_MaterialComponents_Light = 2131820684;

        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131820685;

        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820686;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131820687;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131820688;

        /**
         * The three V21 overlay fields, 2131820702 to 2131820704, come first in the text but above
         * the eight V21 theme fields that follow, which hold 2131820694 to 2131820701.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820702;

        public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131820703;

        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131820704;

        public static final int Base_V21_Theme_AppCompat = 2131820694;

        public static final int Base_V21_Theme_AppCompat_Dialog = 2131820695;

        public static final int Base_V21_Theme_AppCompat_Light = 2131820696;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820697;

        public static final int Base_V21_Theme_MaterialComponents = 2131820698;

        public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131820699;

        public static final int Base_V21_Theme_MaterialComponents_Light = 2131820700;

        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131820701;

        /**
         * From here to the V28 pair, values rise by one per declaration from 2131820705 to
         * 2131820717. V22, V23 and V28 have two names each, V24 has four and V26 has three.
         */
        public static final int Base_V22_Theme_AppCompat = 2131820705;

        public static final int Base_V22_Theme_AppCompat_Light = 2131820706;

        public static final int Base_V23_Theme_AppCompat = 2131820707;

        public static final int Base_V23_Theme_AppCompat_Light = 2131820708;

        public static final int Base_V24_Theme_Material3_Dark = 2131820709;

        public static final int Base_V24_Theme_Material3_Dark_Dialog = 2131820710;

        public static final int Base_V24_Theme_Material3_Light = 2131820711;

        public static final int Base_V24_Theme_Material3_Light_Dialog = 2131820712;

        public static final int Base_V26_Theme_AppCompat = 2131820713;

        public static final int Base_V26_Theme_AppCompat_Light = 2131820714;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820715;

        public static final int Base_V28_Theme_AppCompat = 2131820716;

        public static final int Base_V28_Theme_AppCompat_Light = 2131820717;

        /**
         * The V7 overlay field, 2131820722, precedes the four V7 theme fields (2131820718 to
         * 2131820721) in the text. The three V7 widget fields after them then continue at
         * 2131820723 to 2131820725.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820722;

        public static final int Base_V7_Theme_AppCompat = 2131820718;

        public static final int Base_V7_Theme_AppCompat_Dialog = 2131820719;

        public static final int Base_V7_Theme_AppCompat_Light = 2131820720;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820721;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820723;

        public static final int Base_V7_Widget_AppCompat_EditText = 2131820724;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820725;

        /**
         * The AppCompat widget constants under this prefix span 2131820726 to 2131820783.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 2131820726;

        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820727;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820728;

        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820729;

        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820730;

        public static final int Base_Widget_AppCompat_ActionButton = 2131820731;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820732;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820733;

        public static final int Base_Widget_AppCompat_ActionMode = 2131820734;

        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820735;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820736;

        public static final int Base_Widget_AppCompat_Button = 2131820737;

        /**
         * ButtonBar (2131820743) and its AlertDialog variant (2131820744) are declared before the
         * five Button_ names, which hold the lower 2131820738 to 2131820742.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 2131820743;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820744;

        public static final int Base_Widget_AppCompat_Button_Borderless = 2131820738;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820739;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820740;

        public static final int Base_Widget_AppCompat_Button_Colored = 2131820741;

        public static final int Base_Widget_AppCompat_Button_Small = 2131820742;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820745;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820746;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820747;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820748;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820749;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820750;

        public static final int Base_Widget_AppCompat_EditText = 2131820751;

        public static final int Base_Widget_AppCompat_ImageButton = 2131820752;

        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820753;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820754;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820755;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820756;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820757;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820758;

        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820759;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820760;

        public static final int Base_Widget_AppCompat_ListMenuView = 2131820761;

        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820762;

        public static final int Base_Widget_AppCompat_ListView = 2131820763;

        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820764;

        public static final int Base_Widget_AppCompat_ListView_Menu = 2131820765;

        public static final int Base_Widget_AppCompat_PopupMenu = 2131820766;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820767;

        public static final int Base_Widget_AppCompat_PopupWindow = 2131820768;

        public static final int Base_Widget_AppCompat_ProgressBar = 2131820769;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820770;

        public static final int Base_Widget_AppCompat_RatingBar = 2131820771;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820772;

        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820773;

        public static final int Base_Widget_AppCompat_SearchView = 2131820774;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820775;

        public static final int Base_Widget_AppCompat_SeekBar = 2131820776;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820777;

        public static final int Base_Widget_AppCompat_Spinner = 2131820778;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820779;

        public static final int Base_Widget_AppCompat_TextView = 2131820780;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820781;

        public static final int Base_Widget_AppCompat_Toolbar = 2131820782;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820783;

        /**
         * This single Design field takes 2131820784. The Material3 fields that follow run
         * 2131820785 to 2131820802.
         */
        public static final int Base_Widget_Design_TabLayout = 2131820784;

        public static final int Base_Widget_Material3_ActionBar_Solid = 2131820785;

        public static final int Base_Widget_Material3_ActionMode = 2131820786;

        public static final int Base_Widget_Material3_CardView = 2131820787;

        public static final int Base_Widget_Material3_Chip = 2131820788;

        public static final int Base_Widget_Material3_CollapsingToolbar = 2131820789;

        public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2131820790;

        public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2131820791;

        public static final int Base_Widget_Material3_CompoundButton_Switch = 2131820792;

        public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2131820793;

        public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131820794;

        public static final int Base_Widget_Material3_FloatingActionButton = 2131820795;

        public static final int Base_Widget_Material3_FloatingActionButton_Large = 2131820796;

        public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2131820797;

        public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131820798;

        public static final int Base_Widget_Material3_Snackbar = 2131820799;

        public static final int Base_Widget_Material3_TabLayout = 2131820800;

        public static final int Base_Widget_Material3_TabLayout_OnSurface = 2131820801;

        public static final int Base_Widget_Material3_TabLayout_Secondary = 2131820802;

        /**
         * The MaterialComponents widget fields here take 2131820803 to 2131820816. They are the
         * last Base_ widget names, and BaseDialog continues at 2131820817.
         */
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131820803;

        public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131820804;

        public static final int Base_Widget_MaterialComponents_Chip = 2131820805;

        public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131820806;

        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131820807;

        public static final int Base_Widget_MaterialComponents_PopupMenu = 2131820808;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131820809;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131820810;

        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131820811;

        public static final int Base_Widget_MaterialComponents_Slider = 2131820812;

        public static final int Base_Widget_MaterialComponents_Snackbar = 2131820813;

        public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131820814;

        public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131820815;

        public static final int Base_Widget_MaterialComponents_TextView = 2131820816;

        /**
         * This field is declared after every Base_ name but holds 2131820817, which falls between
         * the last Base_ widget value (2131820816) and Base_Translucent (2131820818).
         */
        public static final int BaseDialog = 2131820817;

        /**
         * From here through LightDialogWithShadow, the 27 fields take 2131820819 to 2131820845,
         * each one above the previous declaration.
         */
        public static final int BigBlack = 2131820819;

        public static final int BigButton = 2131820820;

        public static final int Black12 = 2131820821;

        public static final int BottomDialog = 2131820822;

        public static final int BuyActionBlock = 2131820823;

        public static final int BuyBlockTitle = 2131820824;

        public static final int BuyExpendedGrid = 2131820825;

        /**
         * The three CardView names hold 2131820826, 2131820827 and 2131820828 in declaration
         * order.
         */
        public static final int CardView = 2131820826;

        public static final int CardView_Dark = 2131820827;

        public static final int CardView_Light = 2131820828;

        public static final int CheckBox = 2131820829;

        public static final int CheckInDialog = 2131820830;

        public static final int CircularProgress = 2131820831;

        public static final int ContextTextViewStyle = 2131820832;

        public static final int CustomMonthTextAppearance = 2131820833;

        public static final int CustomWeekTextAppearance = 2131820834;

        public static final int DarkDialogWithShadow = 2131820835;

        public static final int EasyPhotosFullscreenTheme = 2131820836;

        public static final int EasyPhotosTheme = 2131820837;

        /**
         * EditText (2131820838), EditText_ClickAddr (2131820839), EditTextHint (2131820840) and
         * EditTextHint_EditText (2131820841) agree in textual and numeric order. The
         * Base_DialogWindowTitle pair above is reversed, so neither ordering follows one fixed
         * character rule across the file.
         */
        public static final int EditText = 2131820838;

        public static final int EditText_ClickAddr = 2131820839;

        public static final int EditTextHint = 2131820840;

        public static final int EditTextHint_EditText = 2131820841;

        public static final int EmptyTheme = 2131820842;

        public static final int FollowButton = 2131820843;

        public static final int LetterIndexTextViewStyle = 2131820844;

        public static final int LightDialogWithShadow = 2131820845;

        /**
         * The six MD_ constants hold 2131820846 to 2131820851.
         */
        public static final int MD_ActionButton = 2131820846;

        /**
         * Declared before MD_ActionButton_Text, this field nevertheless holds 2131820848, one
         * above that field's 2131820847.
         */
        public static final int MD_ActionButtonStacked = 2131820848;

        public static final int MD_ActionButton_Text = 2131820847;

        public static final int MD_Dark = 2131820849;

        public static final int MD_Light = 2131820850;

        public static final int MD_WindowAnimation = 2131820851;

        /**
         * The alert-dialog block covers 2131820852 to 2131820870. Material3 names take 2131820852
         * to 2131820860, and the MaterialComponents names take 2131820861 to 2131820870.
         */
        public static final int MaterialAlertDialog_Material3 = 2131820852;

        public static final int MaterialAlertDialog_Material3_Body_Text = 2131820853;

        public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131820854;

        public static final int MaterialAlertDialog_Material3_Title_Icon = 2131820855;

        public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131820856;

        public static final int MaterialAlertDialog_Material3_Title_Panel = 2131820857;

        public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131820858;

        public static final int MaterialAlertDialog_Material3_Title_Text = 2131820859;

        public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131820860;

        public static final int MaterialAlertDialog_MaterialComponents = 2131820861;

        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131820862;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131820863;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131820864;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131820865;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131820866;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131820867;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131820868;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131820869;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131820870;

        /**
         * The five fields from here through OverFlowMenuTheme hold 2131820871 to 2131820875 in
         * order.
         */
        public static final int MenuFragmentStyle = 2131820871;

        public static final int MenuTextView = 2131820872;

        public static final int MidBlack = 2131820873;

        public static final int None = 2131820874;

        public static final int OverFlowMenuTheme = 2131820875;

        /**
         * The fourteen Platform_ constants fill 2131820876 to 2131820889.
         */
        public static final int Platform_AppCompat = 2131820876;

        public static final int Platform_AppCompat_Light = 2131820877;

        public static final int Platform_MaterialComponents = 2131820878;

        public static final int Platform_MaterialComponents_Dialog = 2131820879;

        public static final int Platform_MaterialComponents_Light = 2131820880;

        public static final int Platform_MaterialComponents_Light_Dialog = 2131820881;

        public static final int Platform_ThemeOverlay_AppCompat = 2131820882;

        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820883;

        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820884;

        public static final int Platform_V21_AppCompat = 2131820885;

        public static final int Platform_V21_AppCompat_Light = 2131820886;

        public static final int Platform_V25_AppCompat = 2131820887;

        public static final int Platform_V25_AppCompat_Light = 2131820888;

        public static final int Platform_Widget_AppCompat_Spinner = 2131820889;

        /**
         * RecyclerView, RedNormalButton and RedRoundButton take 2131820890, 2131820891 and
         * 2131820892.
         */
        public static final int RecyclerView = 2131820890;

        public static final int RedNormalButton = 2131820891;

        public static final int RedRoundButton = 2131820892;

        /**
         * The RtlOverlay constants occupy 2131820893 to 2131820907, though not entirely in
         * declaration order.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820893;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820894;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820895;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820896;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820897;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131820898;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131820899;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820900;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131820901;

        /**
         * This field holds 2131820907, the top of the RtlOverlay range, yet it is declared ahead
         * of the five Search_DropDown names, which hold 2131820902 to 2131820906.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820907;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820902;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820903;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820904;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820905;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820906;

        /**
         * The two RtlUnderlay fields hold 2131820908 and 2131820909. ShadowBlackStyle after them
         * takes 2131820910.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820908;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820909;

        public static final int ShadowBlackStyle = 2131820910;

        /**
         * The 21 ShapeAppearanceOverlay fields beginning here hold 2131820940 to 2131820960. This
         * bare name is the lowest of them, and the whole block is declared before the
         * ShapeAppearance_ fields with the smaller values.
         */
        public static final int ShapeAppearanceOverlay = 2131820940;

        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131820941;

        public static final int ShapeAppearanceOverlay_BottomRightCut = 2131820942;

        public static final int ShapeAppearanceOverlay_Cut = 2131820943;

        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131820944;

        public static final int ShapeAppearanceOverlay_Material3_Button = 2131820945;

        public static final int ShapeAppearanceOverlay_Material3_Chip = 2131820946;

        public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131820947;

        public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131820948;

        public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 2131820949;

        public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131820950;

        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131820951;

        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131820952;

        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131820953;

        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131820954;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131820955;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131820956;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131820957;

        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131820958;

        public static final int ShapeAppearanceOverlay_TopLeftCut = 2131820959;

        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131820960;

        /**
         * These 29 fields run 2131820911 to 2131820939, numerically just below the overlay block
         * declared above them.
         */
        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2131820911;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 2131820912;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2131820913;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 2131820914;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2131820915;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2131820916;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 2131820917;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 2131820918;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2131820919;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2131820920;

        public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2131820921;

        public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2131820922;

        public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2131820923;

        public static final int ShapeAppearance_Material3_Corner_Full = 2131820924;

        public static final int ShapeAppearance_Material3_Corner_Large = 2131820925;

        public static final int ShapeAppearance_Material3_Corner_Medium = 2131820926;

        public static final int ShapeAppearance_Material3_Corner_None = 2131820927;

        public static final int ShapeAppearance_Material3_Corner_Small = 2131820928;

        public static final int ShapeAppearance_Material3_LargeComponent = 2131820929;

        public static final int ShapeAppearance_Material3_MediumComponent = 2131820930;

        public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131820931;

        public static final int ShapeAppearance_Material3_SmallComponent = 2131820932;

        public static final int ShapeAppearance_Material3_Tooltip = 2131820933;

        public static final int ShapeAppearance_MaterialComponents = 2131820934;

        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131820935;

        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131820936;

        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131820937;

        public static final int ShapeAppearance_MaterialComponents_Test = 2131820938;

        public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131820939;

        /**
         * SmallBlack, SplashTheme and SwitchButtonMD continue numerically after the overlay block
         * at 2131820961, 2131820962 and 2131820963.
         */
        public static final int SmallBlack = 2131820961;

        public static final int SplashTheme = 2131820962;

        public static final int SwitchButtonMD = 2131820963;

        /**
         * The five Test_ fields take 2131820964 to 2131820968. The six TestStyle and TestTheme
         * names after them follow at 2131820969 to 2131820974.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131820964;

        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131820965;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131820966;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131820967;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131820968;

        public static final int TestStyleWithLineHeight = 2131820969;

        public static final int TestStyleWithLineHeightAppearance = 2131820970;

        public static final int TestStyleWithThemeLineHeightAttribute = 2131820971;

        public static final int TestStyleWithoutLineHeight = 2131820972;

        public static final int TestThemeWithLineHeight = 2131820973;

        public static final int TestThemeWithLineHeightDisabled = 2131820974;

        /**
         * Start of 128 TextAppearance_ fields covering the 128 values 2131820975 to 2131821102.
         */
        public static final int TextAppearance_AppCompat = 2131820975;

        public static final int TextAppearance_AppCompat_Body1 = 2131820976;

        public static final int TextAppearance_AppCompat_Body2 = 2131820977;

        public static final int TextAppearance_AppCompat_Button = 2131820978;

        public static final int TextAppearance_AppCompat_Caption = 2131820979;

        public static final int TextAppearance_AppCompat_Display1 = 2131820980;

        public static final int TextAppearance_AppCompat_Display2 = 2131820981;

        public static final int TextAppearance_AppCompat_Display3 = 2131820982;

        public static final int TextAppearance_AppCompat_Display4 = 2131820983;

        public static final int TextAppearance_AppCompat_Headline = 2131820984;

        public static final int TextAppearance_AppCompat_Inverse = 2131820985;

        public static final int TextAppearance_AppCompat_Large = 2131820986;

        public static final int TextAppearance_AppCompat_Large_Inverse = 2131820987;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820988;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820989;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820990;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820991;

        public static final int TextAppearance_AppCompat_Medium = 2131820992;

        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820993;

        public static final int TextAppearance_AppCompat_Menu = 2131820994;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820995;

        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820996;

        public static final int TextAppearance_AppCompat_Small = 2131820997;

        public static final int TextAppearance_AppCompat_Small_Inverse = 2131820998;

        public static final int TextAppearance_AppCompat_Subhead = 2131820999;

        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131821000;

        public static final int TextAppearance_AppCompat_Title = 2131821001;

        public static final int TextAppearance_AppCompat_Title_Inverse = 2131821002;

        public static final int TextAppearance_AppCompat_Tooltip = 2131821003;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131821004;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131821005;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131821006;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131821007;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131821008;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131821009;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131821010;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131821011;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131821012;

        public static final int TextAppearance_AppCompat_Widget_Button = 2131821013;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131821014;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131821015;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131821016;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131821017;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131821018;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131821019;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131821020;

        public static final int TextAppearance_AppCompat_Widget_Switch = 2131821021;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131821022;

        public static final int TextAppearance_Compat_Notification = 2131821023;

        public static final int TextAppearance_Compat_Notification_Info = 2131821024;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131821025;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131821026;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131821027;

        public static final int TextAppearance_Compat_Notification_Media = 2131821028;

        public static final int TextAppearance_Compat_Notification_Time = 2131821029;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131821030;

        public static final int TextAppearance_Compat_Notification_Title = 2131821031;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131821032;

        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131821033;

        public static final int TextAppearance_Design_Counter = 2131821034;

        public static final int TextAppearance_Design_Counter_Overflow = 2131821035;

        public static final int TextAppearance_Design_Error = 2131821036;

        public static final int TextAppearance_Design_HelperText = 2131821037;

        public static final int TextAppearance_Design_Hint = 2131821038;

        public static final int TextAppearance_Design_Placeholder = 2131821039;

        public static final int TextAppearance_Design_Prefix = 2131821040;

        public static final int TextAppearance_Design_Snackbar_Message = 2131821041;

        public static final int TextAppearance_Design_Suffix = 2131821042;

        public static final int TextAppearance_Design_Tab = 2131821043;

        public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 2131821044;

        public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 2131821045;

        public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 2131821046;

        public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2131821047;

        public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2131821048;

        public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2131821049;

        public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2131821050;

        public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2131821051;

        public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2131821052;

        public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 2131821053;

        public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 2131821054;

        public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 2131821055;

        public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 2131821056;

        public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 2131821057;

        public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 2131821058;

        public static final int TextAppearance_Material3_ActionBar_Subtitle = 2131821059;

        public static final int TextAppearance_Material3_ActionBar_Title = 2131821060;

        public static final int TextAppearance_Material3_BodyLarge = 2131821061;

        public static final int TextAppearance_Material3_BodyMedium = 2131821062;

        public static final int TextAppearance_Material3_BodySmall = 2131821063;

        public static final int TextAppearance_Material3_DisplayLarge = 2131821064;

        public static final int TextAppearance_Material3_DisplayMedium = 2131821065;

        public static final int TextAppearance_Material3_DisplaySmall = 2131821066;

        public static final int TextAppearance_Material3_HeadlineLarge = 2131821067;

        public static final int TextAppearance_Material3_HeadlineMedium = 2131821068;

        public static final int TextAppearance_Material3_HeadlineSmall = 2131821069;

        public static final int TextAppearance_Material3_LabelLarge = 2131821070;

        public static final int TextAppearance_Material3_LabelMedium = 2131821071;

        public static final int TextAppearance_Material3_LabelSmall = 2131821072;

        public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2131821073;

        public static final int TextAppearance_Material3_TitleLarge = 2131821074;

        public static final int TextAppearance_Material3_TitleMedium = 2131821075;

        public static final int TextAppearance_Material3_TitleSmall = 2131821076;

        public static final int TextAppearance_MaterialCalendarWidget_Date = 2131821077;

        public static final int TextAppearance_MaterialCalendarWidget_Header = 2131821078;

        public static final int TextAppearance_MaterialCalendarWidget_WeekDay = 2131821079;

        public static final int TextAppearance_MaterialComponents_Badge = 2131821080;

        public static final int TextAppearance_MaterialComponents_Body1 = 2131821081;

        public static final int TextAppearance_MaterialComponents_Body2 = 2131821082;

        public static final int TextAppearance_MaterialComponents_Button = 2131821083;

        public static final int TextAppearance_MaterialComponents_Caption = 2131821084;

        public static final int TextAppearance_MaterialComponents_Chip = 2131821085;

        public static final int TextAppearance_MaterialComponents_Headline1 = 2131821086;

        public static final int TextAppearance_MaterialComponents_Headline2 = 2131821087;

        public static final int TextAppearance_MaterialComponents_Headline3 = 2131821088;

        public static final int TextAppearance_MaterialComponents_Headline4 = 2131821089;

        public static final int TextAppearance_MaterialComponents_Headline5 = 2131821090;

        public static final int TextAppearance_MaterialComponents_Headline6 = 2131821091;

        public static final int TextAppearance_MaterialComponents_Overline = 2131821092;

        public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131821093;

        public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131821094;

        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131821095;

        public static final int TextAppearance_MaterialComponents_Tooltip = 2131821096;

        public static final int TextAppearance_Test_NoTextSize = 2131821097;

        public static final int TextAppearance_Test_UsesDp = 2131821098;

        public static final int TextAppearance_Test_UsesSP = 2131821099;

        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131821100;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131821101;

        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131821102;

        /**
         * TextView (2131821103) and TextView_DefaultStyle (2131821104) are the last values before
         * the Theme_ block, which starts at 2131821105.
         */
        public static final int TextView = 2131821103;

        public static final int TextView_DefaultStyle = 2131821104;

        /**
         * Declared ahead of every ThemeOverlay_ name, this field holds 2131821307. That is above
         * the largest of them (2131821306) and one below TinyShadowBlackStyle.
         */
        public static final int ThemeOverlayColorAccentRed = 2131821307;

        /**
         * These 99 fields hold 2131821208 through 2131821306, all higher than the Theme_ values
         * declared after them.
         */
        public static final int ThemeOverlay_AppCompat = 2131821208;

        public static final int ThemeOverlay_AppCompat_ActionBar = 2131821209;

        public static final int ThemeOverlay_AppCompat_Dark = 2131821210;

        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131821211;

        public static final int ThemeOverlay_AppCompat_DayNight = 2131821212;

        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131821213;

        public static final int ThemeOverlay_AppCompat_Dialog = 2131821214;

        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131821215;

        public static final int ThemeOverlay_AppCompat_Light = 2131821216;

        public static final int ThemeOverlay_Design_TextInputEditText = 2131821217;

        public static final int ThemeOverlay_Material3 = 2131821218;

        public static final int ThemeOverlay_Material3_ActionBar = 2131821219;

        public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2131821220;

        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131821221;

        public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131821222;

        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131821223;

        public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131821224;

        public static final int ThemeOverlay_Material3_BottomAppBar = 2131821225;

        public static final int ThemeOverlay_Material3_BottomSheetDialog = 2131821226;

        public static final int ThemeOverlay_Material3_Button = 2131821227;

        public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2131821228;

        public static final int ThemeOverlay_Material3_Button_TextButton = 2131821229;

        public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131821230;

        public static final int ThemeOverlay_Material3_Button_TonalButton = 2131821231;

        public static final int ThemeOverlay_Material3_Chip = 2131821232;

        public static final int ThemeOverlay_Material3_Chip_Assist = 2131821233;

        public static final int ThemeOverlay_Material3_Dark = 2131821234;

        public static final int ThemeOverlay_Material3_Dark_ActionBar = 2131821235;

        public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131821236;

        public static final int ThemeOverlay_Material3_Dialog = 2131821237;

        public static final int ThemeOverlay_Material3_Dialog_Alert = 2131821238;

        public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131821239;

        public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2131821240;

        public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2131821241;

        public static final int ThemeOverlay_Material3_DynamicColors_Light = 2131821242;

        public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131821243;

        public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131821244;

        public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131821245;

        public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131821246;

        public static final int ThemeOverlay_Material3_HarmonizedColors = 2131821247;

        public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 2131821248;

        public static final int ThemeOverlay_Material3_Light = 2131821249;

        public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131821250;

        public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2131821251;

        public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131821252;

        public static final int ThemeOverlay_Material3_MaterialCalendar = 2131821253;

        public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131821254;

        public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131821255;

        public static final int ThemeOverlay_Material3_MaterialTimePicker = 2131821256;

        public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131821257;

        public static final int ThemeOverlay_Material3_NavigationView = 2131821258;

        public static final int ThemeOverlay_Material3_Snackbar = 2131821259;

        public static final int ThemeOverlay_Material3_TextInputEditText = 2131821260;

        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131821261;

        public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131821262;

        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131821263;

        public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131821264;

        public static final int ThemeOverlay_Material3_Toolbar_Surface = 2131821265;

        public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131821266;

        public static final int ThemeOverlay_MaterialComponents = 2131821267;

        public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131821268;

        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131821269;

        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131821270;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131821271;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131821272;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131821273;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131821274;

        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131821275;

        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131821276;

        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131821277;

        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131821278;

        public static final int ThemeOverlay_MaterialComponents_Dark = 2131821279;

        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131821280;

        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131821281;

        public static final int ThemeOverlay_MaterialComponents_Dialog = 2131821282;

        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131821283;

        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131821284;

        public static final int ThemeOverlay_MaterialComponents_Light = 2131821285;

        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131821286;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131821287;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131821288;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131821289;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131821290;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131821291;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131821292;

        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131821293;

        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131821294;

        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131821295;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131821296;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131821297;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821298;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131821299;

        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821300;

        public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131821301;

        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131821302;

        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131821303;

        public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131821304;

        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131821305;

        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131821306;

        /**
         * Start of 103 Theme_ fields holding 2131821105 through 2131821207, numerically below the
         * ThemeOverlay_ block that appears earlier in the text.
         */
        public static final int Theme_AppCompat = 2131821105;

        public static final int Theme_AppCompat_CompactMenu = 2131821106;

        public static final int Theme_AppCompat_DayNight = 2131821107;

        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131821108;

        public static final int Theme_AppCompat_DayNight_Dialog = 2131821109;

        /**
         * This field holds 2131821112, above Dialog_Alert (2131821110) and Dialog_MinWidth
         * (2131821111), even though both of those are declared after it.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131821112;

        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131821110;

        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131821111;

        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131821113;

        public static final int Theme_AppCompat_Dialog = 2131821114;

        public static final int Theme_AppCompat_DialogWhenLarge = 2131821117;

        public static final int Theme_AppCompat_Dialog_Alert = 2131821115;

        public static final int Theme_AppCompat_Dialog_MinWidth = 2131821116;

        public static final int Theme_AppCompat_Empty = 2131821118;

        public static final int Theme_AppCompat_Light = 2131821119;

        public static final int Theme_AppCompat_Light_DarkActionBar = 2131821120;

        public static final int Theme_AppCompat_Light_Dialog = 2131821121;

        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131821124;

        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131821122;

        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131821123;

        public static final int Theme_AppCompat_Light_NoActionBar = 2131821125;

        public static final int Theme_AppCompat_NoActionBar = 2131821126;

        public static final int Theme_Design = 2131821127;

        public static final int Theme_Design_BottomSheetDialog = 2131821128;

        public static final int Theme_Design_Light = 2131821129;

        public static final int Theme_Design_Light_BottomSheetDialog = 2131821130;

        public static final int Theme_Design_Light_NoActionBar = 2131821131;

        public static final int Theme_Design_NoActionBar = 2131821132;

        public static final int Theme_Material3_Dark = 2131821133;

        public static final int Theme_Material3_Dark_BottomSheetDialog = 2131821134;

        public static final int Theme_Material3_Dark_Dialog = 2131821135;

        public static final int Theme_Material3_Dark_DialogWhenLarge = 2131821138;

        public static final int Theme_Material3_Dark_Dialog_Alert = 2131821136;

        public static final int Theme_Material3_Dark_Dialog_MinWidth = 2131821137;

        public static final int Theme_Material3_Dark_NoActionBar = 2131821139;

        public static final int Theme_Material3_DayNight = 2131821140;

        public static final int Theme_Material3_DayNight_BottomSheetDialog = 2131821141;

        public static final int Theme_Material3_DayNight_Dialog = 2131821142;

        public static final int Theme_Material3_DayNight_DialogWhenLarge = 2131821145;

        public static final int Theme_Material3_DayNight_Dialog_Alert = 2131821143;

        public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2131821144;

        public static final int Theme_Material3_DayNight_NoActionBar = 2131821146;

        public static final int Theme_Material3_DynamicColors_Dark = 2131821147;

        public static final int Theme_Material3_DynamicColors_DayNight = 2131821148;

        public static final int Theme_Material3_DynamicColors_Light = 2131821149;

        public static final int Theme_Material3_Light = 2131821150;

        public static final int Theme_Material3_Light_BottomSheetDialog = 2131821151;

        public static final int Theme_Material3_Light_Dialog = 2131821152;

        public static final int Theme_Material3_Light_DialogWhenLarge = 2131821155;

        public static final int Theme_Material3_Light_Dialog_Alert = 2131821153;

        public static final int Theme_Material3_Light_Dialog_MinWidth = 2131821154;

        public static final int Theme_Material3_Light_NoActionBar = 2131821156;

        public static final int Theme_MaterialComponents = 2131821157;

        public static final int Theme_MaterialComponents_BottomSheetDialog = 2131821158;

        public static final int Theme_MaterialComponents_Bridge = 2131821159;

        public static final int Theme_MaterialComponents_CompactMenu = 2131821160;

        public static final int Theme_MaterialComponents_DayNight = 2131821161;

        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131821162;

        public static final int Theme_MaterialComponents_DayNight_Bridge = 2131821163;

        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131821164;

        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131821165;

        public static final int Theme_MaterialComponents_DayNight_Dialog = 2131821166;

        /**
         * This DayNight DialogWhenLarge field is numbered 2131821174, above the seven Dialog_
         * variants declared after it, which hold 2131821167 to 2131821173.
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131821174;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131821167;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131821168;

        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131821169;

        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131821170;

        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131821171;

        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131821172;

        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131821173;

        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131821175;

        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131821176;

        public static final int Theme_MaterialComponents_Dialog = 2131821177;

        public static final int Theme_MaterialComponents_DialogWhenLarge = 2131821185;

        public static final int Theme_MaterialComponents_Dialog_Alert = 2131821178;

        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131821179;

        public static final int Theme_MaterialComponents_Dialog_Bridge = 2131821180;

        public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131821181;

        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131821182;

        public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131821183;

        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131821184;

        public static final int Theme_MaterialComponents_Light = 2131821186;

        public static final int Theme_MaterialComponents_Light_BarSize = 2131821187;

        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131821188;

        public static final int Theme_MaterialComponents_Light_Bridge = 2131821189;

        public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131821190;

        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131821191;

        public static final int Theme_MaterialComponents_Light_Dialog = 2131821192;

        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131821200;

        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131821193;

        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131821194;

        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131821195;

        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131821196;

        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131821197;

        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131821198;

        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131821199;

        public static final int Theme_MaterialComponents_Light_LargeTouch = 2131821201;

        public static final int Theme_MaterialComponents_Light_NoActionBar = 2131821202;

        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131821203;

        public static final int Theme_MaterialComponents_NoActionBar = 2131821204;

        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131821205;

        public static final int Theme_NoDisplay_Compat = 2131821206;

        /**
         * Theme_Transparent holds 2131821207, the top of the Theme_ range and one below
         * ThemeOverlay_AppCompat's 2131821208.
         */
        public static final int Theme_Transparent = 2131821207;

        /**
         * The seven fields from here through WhiteRedNormalButton take 2131821308 to 2131821314 in
         * order.
         */
        public static final int TinyShadowBlackStyle = 2131821308;

        public static final int TopDialog = 2131821309;

        public static final int UnFollowButton = 2131821310;

        public static final int WhiteDrawerArrowStyle = 2131821311;

        public static final int WhiteGrayTextNormalButton = 2131821312;

        public static final int WhiteNormalButton = 2131821313;

        public static final int WhiteRedNormalButton = 2131821314;

        /**
         * The AppCompat widget constants under this prefix hold 2131821315 to 2131821387.
         */
        public static final int Widget_AppCompat_ActionBar = 2131821315;

        public static final int Widget_AppCompat_ActionBar_Solid = 2131821316;

        public static final int Widget_AppCompat_ActionBar_TabBar = 2131821317;

        public static final int Widget_AppCompat_ActionBar_TabText = 2131821318;

        public static final int Widget_AppCompat_ActionBar_TabView = 2131821319;

        public static final int Widget_AppCompat_ActionButton = 2131821320;

        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131821321;

        public static final int Widget_AppCompat_ActionButton_Overflow = 2131821322;

        public static final int Widget_AppCompat_ActionMode = 2131821323;

        public static final int Widget_AppCompat_ActivityChooserView = 2131821324;

        public static final int Widget_AppCompat_AutoCompleteTextView = 2131821325;

        public static final int Widget_AppCompat_Button = 2131821326;

        /**
         * As in the Base_ widgets, ButtonBar (2131821332) and its AlertDialog variant (2131821333)
         * are declared before the Button_ names holding 2131821327 to 2131821331.
         */
        public static final int Widget_AppCompat_ButtonBar = 2131821332;

        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131821333;

        public static final int Widget_AppCompat_Button_Borderless = 2131821327;

        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131821328;

        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131821329;

        public static final int Widget_AppCompat_Button_Colored = 2131821330;

        public static final int Widget_AppCompat_Button_Small = 2131821331;

        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131821334;

        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131821335;

        public static final int Widget_AppCompat_CompoundButton_Switch = 2131821336;

        public static final int Widget_AppCompat_DrawerArrowToggle = 2131821337;

        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131821338;

        public static final int Widget_AppCompat_EditText = 2131821339;

        public static final int Widget_AppCompat_ImageButton = 2131821340;

        public static final int Widget_AppCompat_Light_ActionBar = 2131821341;

        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131821342;

        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131821343;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131821344;

        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131821345;

        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131821346;

        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131821347;

        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131821348;

        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131821349;

        public static final int Widget_AppCompat_Light_ActionButton = 2131821350;

        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131821351;

        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131821352;

        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131821353;

        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131821354;

        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131821355;

        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131821356;

        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131821357;

        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131821358;

        public static final int Widget_AppCompat_Light_PopupMenu = 2131821359;

        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131821360;

        public static final int Widget_AppCompat_Light_SearchView = 2131821361;

        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131821362;

        public static final int Widget_AppCompat_ListMenuView = 2131821363;

        public static final int Widget_AppCompat_ListPopupWindow = 2131821364;

        public static final int Widget_AppCompat_ListView = 2131821365;

        public static final int Widget_AppCompat_ListView_DropDown = 2131821366;

        public static final int Widget_AppCompat_ListView_Menu = 2131821367;

        public static final int Widget_AppCompat_PopupMenu = 2131821368;

        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131821369;

        public static final int Widget_AppCompat_PopupWindow = 2131821370;

        public static final int Widget_AppCompat_ProgressBar = 2131821371;

        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131821372;

        public static final int Widget_AppCompat_RatingBar = 2131821373;

        public static final int Widget_AppCompat_RatingBar_Indicator = 2131821374;

        public static final int Widget_AppCompat_RatingBar_Small = 2131821375;

        public static final int Widget_AppCompat_SearchView = 2131821376;

        public static final int Widget_AppCompat_SearchView_ActionBar = 2131821377;

        public static final int Widget_AppCompat_SeekBar = 2131821378;

        public static final int Widget_AppCompat_SeekBar_Discrete = 2131821379;

        public static final int Widget_AppCompat_Spinner = 2131821380;

        public static final int Widget_AppCompat_Spinner_DropDown = 2131821381;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821382;

        public static final int Widget_AppCompat_Spinner_Underlined = 2131821383;

        public static final int Widget_AppCompat_TextView = 2131821384;

        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821385;

        public static final int Widget_AppCompat_Toolbar = 2131821386;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821387;

        /**
         * The Compat, DebugDrawer and Design widget fields continue from 2131821388 through
         * 2131821404: two Compat, four DebugDrawer and eleven Design names.
         */
        public static final int Widget_Compat_NotificationActionContainer = 2131821388;

        public static final int Widget_Compat_NotificationActionText = 2131821389;

        public static final int Widget_DebugDrawer_Base_Header = 2131821390;

        public static final int Widget_DebugDrawer_Base_RowTitle = 2131821391;

        public static final int Widget_DebugDrawer_Base_RowValue = 2131821392;

        public static final int Widget_DebugDrawer_Base_RowWidget = 2131821393;

        public static final int Widget_Design_AppBarLayout = 2131821394;

        public static final int Widget_Design_BottomNavigationView = 2131821395;

        public static final int Widget_Design_BottomSheet_Modal = 2131821396;

        public static final int Widget_Design_CollapsingToolbar = 2131821397;

        public static final int Widget_Design_FloatingActionButton = 2131821398;

        public static final int Widget_Design_NavigationView = 2131821399;

        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821400;

        public static final int Widget_Design_Snackbar = 2131821401;

        public static final int Widget_Design_TabLayout = 2131821402;

        public static final int Widget_Design_TextInputEditText = 2131821403;

        public static final int Widget_Design_TextInputLayout = 2131821404;

        /**
         * The 136 Material3 widget fields beginning here cover 2131821405 to 2131821540.
         */
        public static final int Widget_Material3_ActionBar_Solid = 2131821405;

        public static final int Widget_Material3_ActionMode = 2131821406;

        public static final int Widget_Material3_AppBarLayout = 2131821407;

        public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2131821408;

        public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131821409;

        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131821410;

        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131821411;

        public static final int Widget_Material3_Badge = 2131821412;

        public static final int Widget_Material3_BottomAppBar = 2131821413;

        public static final int Widget_Material3_BottomNavigationView = 2131821414;

        public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131821415;

        public static final int Widget_Material3_BottomSheet = 2131821416;

        public static final int Widget_Material3_BottomSheet_Modal = 2131821417;

        public static final int Widget_Material3_Button = 2131821418;

        public static final int Widget_Material3_Button_ElevatedButton = 2131821419;

        public static final int Widget_Material3_Button_ElevatedButton_Icon = 2131821420;

        public static final int Widget_Material3_Button_Icon = 2131821421;

        public static final int Widget_Material3_Button_IconButton = 2131821422;

        public static final int Widget_Material3_Button_OutlinedButton = 2131821423;

        public static final int Widget_Material3_Button_OutlinedButton_Icon = 2131821424;

        public static final int Widget_Material3_Button_TextButton = 2131821425;

        public static final int Widget_Material3_Button_TextButton_Dialog = 2131821426;

        public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2131821427;

        public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2131821428;

        public static final int Widget_Material3_Button_TextButton_Icon = 2131821429;

        public static final int Widget_Material3_Button_TextButton_Snackbar = 2131821430;

        public static final int Widget_Material3_Button_TonalButton = 2131821431;

        public static final int Widget_Material3_Button_TonalButton_Icon = 2131821432;

        public static final int Widget_Material3_Button_UnelevatedButton = 2131821433;

        public static final int Widget_Material3_CardView_Elevated = 2131821434;

        public static final int Widget_Material3_CardView_Filled = 2131821435;

        public static final int Widget_Material3_CardView_Outlined = 2131821436;

        public static final int Widget_Material3_CheckedTextView = 2131821437;

        public static final int Widget_Material3_Chip_Assist = 2131821438;

        public static final int Widget_Material3_Chip_Assist_Elevated = 2131821439;

        public static final int Widget_Material3_Chip_Filter = 2131821440;

        public static final int Widget_Material3_Chip_Filter_Elevated = 2131821441;

        public static final int Widget_Material3_Chip_Input = 2131821442;

        public static final int Widget_Material3_Chip_Input_Elevated = 2131821443;

        public static final int Widget_Material3_Chip_Input_Icon = 2131821444;

        public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2131821445;

        public static final int Widget_Material3_Chip_Suggestion = 2131821446;

        public static final int Widget_Material3_Chip_Suggestion_Elevated = 2131821447;

        /**
         * ChipGroup holds 2131821448, one above the last Chip_ name's 2131821447. Here the group
         * name follows its members in both orders, unlike the ButtonBar pairs.
         */
        public static final int Widget_Material3_ChipGroup = 2131821448;

        public static final int Widget_Material3_CircularProgressIndicator = 2131821449;

        public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131821450;

        public static final int Widget_Material3_CircularProgressIndicator_Medium = 2131821451;

        public static final int Widget_Material3_CircularProgressIndicator_Small = 2131821452;

        public static final int Widget_Material3_CollapsingToolbar = 2131821453;

        public static final int Widget_Material3_CollapsingToolbar_Large = 2131821454;

        public static final int Widget_Material3_CollapsingToolbar_Medium = 2131821455;

        public static final int Widget_Material3_CompoundButton_CheckBox = 2131821456;

        public static final int Widget_Material3_CompoundButton_RadioButton = 2131821457;

        public static final int Widget_Material3_CompoundButton_Switch = 2131821458;

        public static final int Widget_Material3_DrawerLayout = 2131821459;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131821460;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131821461;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131821462;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131821463;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131821464;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131821465;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131821466;

        public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131821467;

        public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2131821468;

        public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2131821469;

        public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2131821470;

        public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131821471;

        public static final int Widget_Material3_FloatingActionButton_Primary = 2131821472;

        public static final int Widget_Material3_FloatingActionButton_Secondary = 2131821473;

        public static final int Widget_Material3_FloatingActionButton_Surface = 2131821474;

        public static final int Widget_Material3_FloatingActionButton_Tertiary = 2131821475;

        public static final int Widget_Material3_Light_ActionBar_Solid = 2131821476;

        public static final int Widget_Material3_LinearProgressIndicator = 2131821477;

        public static final int Widget_Material3_MaterialCalendar = 2131821478;

        public static final int Widget_Material3_MaterialCalendar_Day = 2131821479;

        public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2131821480;

        public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2131821481;

        public static final int Widget_Material3_MaterialCalendar_Day_Today = 2131821482;

        public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131821483;

        public static final int Widget_Material3_MaterialCalendar_DayTextView = 2131821484;

        public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2131821485;

        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131821486;

        public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2131821487;

        public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2131821488;

        public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2131821489;

        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131821490;

        public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2131821491;

        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131821492;

        public static final int Widget_Material3_MaterialCalendar_Item = 2131821493;

        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131821494;

        public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2131821495;

        public static final int Widget_Material3_MaterialCalendar_Year = 2131821496;

        public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2131821497;

        public static final int Widget_Material3_MaterialCalendar_Year_Today = 2131821498;

        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131821499;

        public static final int Widget_Material3_MaterialDivider = 2131821500;

        public static final int Widget_Material3_MaterialDivider_Heavy = 2131821501;

        public static final int Widget_Material3_MaterialTimePicker = 2131821502;

        public static final int Widget_Material3_MaterialTimePicker_Button = 2131821503;

        public static final int Widget_Material3_MaterialTimePicker_Clock = 2131821504;

        public static final int Widget_Material3_MaterialTimePicker_Display = 2131821505;

        public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2131821506;

        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131821507;

        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131821508;

        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131821509;

        public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2131821510;

        public static final int Widget_Material3_NavigationRailView = 2131821511;

        public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2131821512;

        public static final int Widget_Material3_NavigationView = 2131821513;

        public static final int Widget_Material3_PopupMenu = 2131821514;

        public static final int Widget_Material3_PopupMenu_ContextMenu = 2131821515;

        public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2131821516;

        public static final int Widget_Material3_PopupMenu_Overflow = 2131821517;

        public static final int Widget_Material3_Slider = 2131821518;

        public static final int Widget_Material3_Snackbar = 2131821519;

        public static final int Widget_Material3_Snackbar_FullWidth = 2131821520;

        public static final int Widget_Material3_Snackbar_TextView = 2131821521;

        public static final int Widget_Material3_TabLayout = 2131821522;

        public static final int Widget_Material3_TabLayout_OnSurface = 2131821523;

        public static final int Widget_Material3_TabLayout_Secondary = 2131821524;

        public static final int Widget_Material3_TextInputEditText_FilledBox = 2131821525;

        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131821526;

        public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2131821527;

        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131821528;

        public static final int Widget_Material3_TextInputLayout_FilledBox = 2131821529;

        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131821530;

        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131821531;

        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131821532;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2131821533;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131821534;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131821535;

        public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131821536;

        public static final int Widget_Material3_Toolbar = 2131821537;

        public static final int Widget_Material3_Toolbar_OnSurface = 2131821538;

        public static final int Widget_Material3_Toolbar_Surface = 2131821539;

        public static final int Widget_Material3_Tooltip = 2131821540;

        /**
         * The 125 MaterialComponents widget fields starting here take 2131821541 to 2131821665.
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary = 2131821541;

        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131821542;

        public static final int Widget_MaterialComponents_ActionBar_Solid = 2131821543;

        public static final int Widget_MaterialComponents_ActionBar_Surface = 2131821544;

        public static final int Widget_MaterialComponents_ActionMode = 2131821545;

        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131821546;

        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131821547;

        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131821548;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131821549;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131821550;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131821551;

        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131821552;

        public static final int Widget_MaterialComponents_Badge = 2131821553;

        public static final int Widget_MaterialComponents_BottomAppBar = 2131821554;

        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131821555;

        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131821556;

        public static final int Widget_MaterialComponents_BottomNavigationView = 2131821557;

        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131821558;

        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131821559;

        public static final int Widget_MaterialComponents_BottomSheet = 2131821560;

        public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131821561;

        public static final int Widget_MaterialComponents_Button = 2131821562;

        public static final int Widget_MaterialComponents_Button_Icon = 2131821563;

        public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131821564;

        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131821565;

        public static final int Widget_MaterialComponents_Button_TextButton = 2131821566;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131821567;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131821568;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131821569;

        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131821570;

        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131821571;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131821572;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131821573;

        public static final int Widget_MaterialComponents_CardView = 2131821574;

        public static final int Widget_MaterialComponents_CheckedTextView = 2131821575;

        public static final int Widget_MaterialComponents_Chip_Action = 2131821576;

        public static final int Widget_MaterialComponents_Chip_Choice = 2131821577;

        public static final int Widget_MaterialComponents_Chip_Entry = 2131821578;

        public static final int Widget_MaterialComponents_Chip_Filter = 2131821579;

        public static final int Widget_MaterialComponents_ChipGroup = 2131821580;

        public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131821581;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131821582;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131821583;

        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131821584;

        public static final int Widget_MaterialComponents_CollapsingToolbar = 2131821585;

        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131821586;

        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131821587;

        public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131821588;

        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131821589;

        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131821590;

        public static final int Widget_MaterialComponents_FloatingActionButton = 2131821591;

        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131821592;

        public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131821593;

        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131821594;

        public static final int Widget_MaterialComponents_MaterialCalendar = 2131821595;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131821596;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131821597;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131821598;

        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131821599;

        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131821600;

        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131821601;

        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131821602;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131821603;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131821604;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131821605;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131821606;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131821607;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131821608;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131821609;

        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131821610;

        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131821611;

        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131821612;

        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131821613;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131821614;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131821615;

        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131821616;

        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131821617;

        public static final int Widget_MaterialComponents_MaterialDivider = 2131821618;

        public static final int Widget_MaterialComponents_NavigationRailView = 2131821619;

        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131821620;

        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131821621;

        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131821622;

        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131821623;

        public static final int Widget_MaterialComponents_NavigationView = 2131821624;

        public static final int Widget_MaterialComponents_PopupMenu = 2131821625;

        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131821626;

        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131821627;

        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131821628;

        public static final int Widget_MaterialComponents_ProgressIndicator = 2131821629;

        public static final int Widget_MaterialComponents_ShapeableImageView = 2131821630;

        public static final int Widget_MaterialComponents_Slider = 2131821631;

        public static final int Widget_MaterialComponents_Snackbar = 2131821632;

        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131821633;

        public static final int Widget_MaterialComponents_Snackbar_TextView = 2131821634;

        public static final int Widget_MaterialComponents_TabLayout = 2131821635;

        public static final int Widget_MaterialComponents_TabLayout_Colored = 2131821636;

        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131821637;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131821638;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821639;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131821640;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821641;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131821642;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131821643;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131821644;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131821645;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131821646;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131821647;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131821648;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131821649;

        public static final int Widget_MaterialComponents_TextView = 2131821650;

        public static final int Widget_MaterialComponents_TimePicker = 2131821651;

        public static final int Widget_MaterialComponents_TimePicker_Button = 2131821652;

        public static final int Widget_MaterialComponents_TimePicker_Clock = 2131821653;

        public static final int Widget_MaterialComponents_TimePicker_Display = 2131821654;

        public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2131821655;

        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131821656;

        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131821657;

        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131821658;

        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131821659;

        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131821660;

        public static final int Widget_MaterialComponents_Toolbar = 2131821661;

        public static final int Widget_MaterialComponents_Toolbar_Primary = 2131821662;

        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131821663;

        public static final int Widget_MaterialComponents_Toolbar_Surface = 2131821664;

        public static final int Widget_MaterialComponents_Tooltip = 2131821665;

        /**
         * The eight MaterialProgressBar fields take 2131821666 to 2131821673.
         */
        public static final int Widget_MaterialProgressBar_ProgressBar = 2131821666;

        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131821667;

        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2131821668;

        public static final int Widget_MaterialProgressBar_ProgressBar_Large = 2131821669;

        public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2131821670;

        public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2131821671;

        public static final int Widget_MaterialProgressBar_ProgressBar_Small = 2131821672;

        public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2131821673;

        /**
         * This field (2131821674) and WritePostImageGrid (2131821675) are the last values before
         * the XMApp names.
         */
        public static final int Widget_Support_CoordinatorLayout = 2131821674;

        public static final int WritePostImageGrid = 2131821675;

        /**
         * XMAppTheme (2131821680) and XMAppTheme_Base (2131821681) are declared before the four
         * XMApp_ fields. Those later fields hold the lower 2131821676 to 2131821679.
         */
        public static final int XMAppTheme = 2131821680;

        public static final int XMAppTheme_Base = 2131821681;

        public static final int XMApp_ActionBarStyle = 2131821676;

        public static final int XMApp_ActionBarTheme = 2131821677;

        public static final int XMApp_ActionBarWidgetStyle = 2131821678;

        public static final int XMApp_Toolbar_Title = 2131821679;

        /**
         * The 54 fields whose names start with a lowercase letter fill 2131821682 to 2131821735 in
         * declaration order, after every capitalised name.
         */
        public static final int blackText = 2131821682;

        public static final int bottomMenuAnim = 2131821683;

        public static final int bottom_sheet_red_text_item = 2131821684;

        public static final int bottom_sheet_text_item = 2131821685;

        public static final int cancel_order = 2131821686;

        public static final int coupon_tab_selected = 2131821687;

        public static final int coupon_tab_unselected = 2131821688;

        public static final int dialogAnim = 2131821689;

        public static final int dialogDefaultAnim = 2131821690;

        public static final int dialogNoAnim = 2131821691;

        public static final int flat_tv_button_style = 2131821692;

        public static final int font_12_normal_51_black = 2131821693;

        public static final int font_14_black_51 = 2131821694;

        public static final int font_18_bold_51_black = 2131821695;

        public static final int font_large_51_black = 2131821696;

        public static final int full_screen_dialog = 2131821697;

        public static final int iOSDialogAnimStyle = 2131821698;

        public static final int image_detail_style = 2131821699;

        public static final int item_desc = 2131821700;

        public static final int item_image = 2131821701;

        public static final int item_post_in_feed_image = 2131821702;

        public static final int item_text_style = 2131821703;

        public static final int jz_popup_toast_anim = 2131821704;

        public static final int jz_style_dialog_progress = 2131821705;

        public static final int mdtp_ActionButton = 2131821706;

        public static final int mdtp_ActionButton_Text = 2131821707;

        public static final int mdtp_ampm_label = 2131821708;

        public static final int mdtp_day_of_week_label_condensed = 2131821709;

        public static final int mdtp_done_button_light = 2131821710;

        public static final int mdtp_time_label = 2131821711;

        public static final int mdtp_time_label_small = 2131821712;

        public static final int mdtp_time_label_thin = 2131821713;

        public static final int order_info_textview_style = 2131821714;

        public static final int pay_order = 2131821715;

        public static final int post_button_text = 2131821716;

        public static final int post_footer_icon_style = 2131821717;

        public static final int post_info_item = 2131821718;

        public static final int post_item_style = 2131821719;

        public static final int redFlatButton = 2131821720;

        public static final int scene_section_title = 2131821721;

        public static final int system_black_11 = 2131821722;

        public static final int system_black_14 = 2131821723;

        public static final int system_black_17 = 2131821724;

        public static final int ticket_wording = 2131821725;

        public static final int toastAnim = 2131821726;

        public static final int topMenuAnim = 2131821727;

        public static final int transparent_activity = 2131821728;

        public static final int ucrop_ImageViewWidgetIcon = 2131821729;

        public static final int ucrop_TextViewCropAspectRatio = 2131821730;

        public static final int ucrop_TextViewWidgetText = 2131821731;

        public static final int ucrop_WrapperIconState = 2131821732;

        public static final int ucrop_WrapperRotateButton = 2131821733;

        public static final int wrap_text_view = 2131821734;

        /**
         * This is the highest value in the file. Integer.MAX_VALUE (2147483647) minus 2131821735
         * leaves 15661912, so int arithmetic that adds more than that to this constant wraps to a
         * negative number.
         */
        public static final int wxTroopDialogStyle = 2131821735;
}
