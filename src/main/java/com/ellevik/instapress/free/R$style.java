package com.ellevik.instapress.free;

/**
 * Style IDs use type byte 0x0c. For example, Widget, 2131492864, is 0x7f0c0000, entry 0, and
 * AppTheme_Panel, 2131492961, is entry 97 (0x61), the highest here. The 98 constants cover entries
 * 0 to 97 without gaps, though they are declared out of order.
 */
public final class R$style {
    /**
     * A dot in a style's resource name becomes an underscore in the field name. So this field
     * refers to the style written Widget.Sherlock.Light.ActionBar in the resources, and the same
     * holds for every entry below.
     */
    public static final int Widget_Sherlock_Light_ActionBar = 2131492868;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131492869;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131492870;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131492871;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131492874;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131492877;
    public static final int Widget_Sherlock_ActionButton = 2131492880;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131492885;
    public static final int Widget_Sherlock_ActionMode = 2131492887;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131492889;
    public static final int Widget_Sherlock_ActivityChooserView = 2131492895;
    public static final int Widget_Sherlock_Button_Small = 2131492897;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131492900;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131492901;
    public static final int Widget_Sherlock_ListView_DropDown = 2131492903;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131492904;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131492907;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131492909;
    public static final int Widget_Sherlock_ProgressBar = 2131492910;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131492912;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131492914;
    /**
     * Widget is entry 0, the lowest value here, yet it is declared after many higher entries.
     * Anything that relies on these values staying sorted must sort by value rather than by
     * position in this file.
     */
    public static final int Widget = 2131492864;
    public static final int Widget_Sherlock_ActionBar = 2131492866;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131492867;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131492872;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131492873;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131492875;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131492876;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131492878;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131492879;
    public static final int Widget_Sherlock_Light_ActionButton = 2131492881;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131492882;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131492883;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131492884;
    public static final int Widget_Sherlock_Light_ActionMode = 2131492888;
    public static final int Widget_Sherlock_ListPopupWindow = 2131492890;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131492891;
    public static final int Widget_Sherlock_PopupMenu = 2131492892;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131492893;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131492896;
    public static final int Widget_Sherlock_Light_Button_Small = 2131492898;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131492906;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131492908;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131492911;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131492913;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131492931;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131492917;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131492921;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131492923;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131492925;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131492929;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131492930;
    public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131492933;
    public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131492934;
    public static final int Sherlock___TextAppearance_Small = 2131492935;
    public static final int TextAppearance_Sherlock_Small = 2131492936;
    public static final int TextAppearance_Sherlock_Light_Small = 2131492937;
    public static final int Sherlock___Theme = 2131492938;
    public static final int Sherlock___Theme_Light = 2131492939;
    public static final int Sherlock___Theme_DarkActionBar = 2131492940;
    /**
     * This is entry 85, which falls between Theme_Sherlock_Light_ForceOverflow (2131492948, entry
     * 84) and Theme_Sherlock_Dialog (2131492950, entry 86). Adjacent names do not mean adjacent
     * numbers, so never compute one ID from another by adding an offset.
     */
    public static final int Theme_Sherlock_Light_DarkActionBar_ForceOverflow = 2131492949;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131492946;
    /**
     * A theme ID given to setTheme must be applied before the content view is inflated. Views
     * created earlier keep the theme they were built with.
     */
    public static final int AppTheme = 2131492956;
    public static final int AppTheme_Posts = 2131492960;
    public static final int AppTheme_Panel = 2131492961;
    public static final int AppBaseTheme = 2131492955;
    public static final int ProgressButton = 2131492952;
    public static final int ProgressButton_Pin = 2131492953;
    public static final int rounded_corner_buttons = 2131492954;
    public static final int DialogWindowTitle_Sherlock = 2131492915;
    public static final int DialogWindowTitle_Sherlock_Light = 2131492916;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131492918;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131492919;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131492920;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131492922;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131492924;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131492926;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131492927;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131492928;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131492932;
    public static final int Theme_Sherlock = 2131492942;
    public static final int Theme_Sherlock_Light = 2131492943;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131492944;
    public static final int Theme_Sherlock_NoActionBar = 2131492945;
    public static final int Theme_Sherlock_ForceOverflow = 2131492947;
    public static final int Theme_Sherlock_Light_ForceOverflow = 2131492948;
    public static final int Theme_Sherlock_Dialog = 2131492950;
    public static final int Theme_Sherlock_Light_Dialog = 2131492951;
    public static final int table_header = 2131492957;
    public static final int listPostHeader = 2131492959;
    public static final int instapress_buttons = 2131492958;
    public static final int Sherlock___Theme_Dialog = 2131492941;
    /**
     * This is entry 1, while Widget_Sherlock_ActionBar is entry 2. The two names differ only by
     * prefix and underscores, but they are separate styles, so copy the field name exactly when
     * referring to either.
     */
    public static final int Sherlock___Widget_ActionBar = 2131492865;
    public static final int Sherlock___Widget_ActionMode = 2131492886;
    public static final int Sherlock___Widget_ActivityChooserView = 2131492894;
    public static final int Sherlock___Widget_Holo_Spinner = 2131492899;
    public static final int Sherlock___Widget_Holo_ListView = 2131492902;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131492905;
}
