/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for this module's
 * layouts, and maps numeric binding-field ids to their names. Both getDataBinder overloads first
 * turn a layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. They then
 * require a tag on the first root view and compare it against the one string each layout accepts
 * before constructing the matching BindingImpl. An unknown layout yields null, while a missing or
 * wrong tag on a known layout throws. getLayoutId runs the reverse path, from a tag string to a
 * resource id, and convertBrIdToString turns a field id into its name. All three tables are
 * static, filled once when their class initializes, and only read afterwards by this class's
 * methods.
 */
package com.lanlatra.xlabel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.databinding.ActivityBaseVmBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityDrawingBoardBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityExcelFolderBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityFontManagementBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityPdfBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityPdfFileListBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityPdfPrintSettingBindingImpl;
import com.lanlatra.xlabel.databinding.ActivityPicturePrintingBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentBaseVmBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentDrawingBoardBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentFontListBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentLabelInputBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentLabelListBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentPdfCropBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentPdfPreviewBindingImpl;
import com.lanlatra.xlabel.databinding.FragmentPdfPrintBindingImpl;
import com.lanlatra.xlabel.databinding.ItemCreateLabelBindingImpl;
import com.lanlatra.xlabel.databinding.ItemExcelFileBindingImpl;
import com.lanlatra.xlabel.databinding.ItemFontListBindingImpl;
import com.lanlatra.xlabel.databinding.ItemLabelAttributeBindingImpl;
import com.lanlatra.xlabel.databinding.ItemPdfFileBindingImpl;
import com.lanlatra.xlabel.databinding.ItemPrintSpeedBindingImpl;
import com.lanlatra.xlabel.databinding.ItemSharePlatformBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutBaseControlBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutCableLabelsBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutCanvasBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutDrawingBoardActionBarScrollBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutDrawingBoardControlLayoutBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionDateFormatViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionDisplayViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionEditCounterViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionEditTextViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionFileImportViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionProgressCounterViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionSelectViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionSwitchViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutFunctionTableViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutLoadingEmptyBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutLoadingErrorBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutLoadingViewBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutPicturePrintingConfigBindingImpl;
import com.lanlatra.xlabel.databinding.LayoutRvEmptyBindingImpl;
import com.lanlatra.xlabel.databinding.PopupCableLabelOrientationBindingImpl;
import com.lanlatra.xlabel.databinding.PopupConfirmBindingImpl;
import com.lanlatra.xlabel.databinding.PopupLocalFileDeletionBindingImpl;
import com.lanlatra.xlabel.databinding.PopupPrintDesityBindingImpl;
import com.lanlatra.xlabel.databinding.PopupPrintSpeedBindingImpl;
import com.lanlatra.xlabel.databinding.PopupSerialNumberSequenceDescBindingImpl;
import com.lanlatra.xlabel.databinding.TitleBarLayoutBindingImpl;
import com.lanlatra.xlabel.databinding.ViewAdjustLabelPropertiesBindingImpl;
import com.lanlatra.xlabel.databinding.ViewFunctionEditTextCounterBindingImpl;
import com.lanlatra.xlabel.databinding.ViewFunctionProgressCounterBindingImpl;
import com.lanlatra.xlabel.databinding.ViewSeekbarBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutBarCodeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutCircularBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutLineBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutLogoBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutMultipleChoiceBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutPictureBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutQrCodeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutRectangleBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutShapeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTableBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTextBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelInputLayoutTimeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewBarCodeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewCircularBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewLineBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewLogoBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewPictureBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewQrCodeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewRectangleBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewShapeBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewTableBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewTextBindingImpl;
import com.lanlatra.xlabel.databinding.XlabelViewTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no state of their own; every lookup goes through the static tables, so any
 * number of instances behave identically and share the same maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 76, one per layout. The value 0 is never assigned because
   * SparseIntArray.get returns 0 for a missing key, and both getDataBinder overloads treat
   * anything not above 0 as a layout this mapper does not know. Adding a layout therefore takes
   * four matching edits: a fresh number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
   * getDataBinder, and an entry in InnerLayoutIdLookup with the same tag string.
   */
  private static final int LAYOUT_ACTIVITYBASEVM = 1;

  private static final int LAYOUT_ACTIVITYDRAWINGBOARD = 2;

  private static final int LAYOUT_ACTIVITYEXCELFOLDER = 3;

  private static final int LAYOUT_ACTIVITYFONTMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYPDF = 5;

  private static final int LAYOUT_ACTIVITYPDFFILELIST = 6;

  private static final int LAYOUT_ACTIVITYPDFPRINTSETTING = 7;

  private static final int LAYOUT_ACTIVITYPICTUREPRINTING = 8;

  /**
   * Ids 9 to 16 cover the fragment_ layouts. None of them has a case in the View[] overload, so a
   * binding for them comes only from the single-view path, and that overload returns null for
   * them.
   */
  private static final int LAYOUT_FRAGMENTBASEVM = 9;

  private static final int LAYOUT_FRAGMENTDRAWINGBOARD = 10;

  private static final int LAYOUT_FRAGMENTFONTLIST = 11;

  private static final int LAYOUT_FRAGMENTLABELINPUT = 12;

  private static final int LAYOUT_FRAGMENTLABELLIST = 13;

  private static final int LAYOUT_FRAGMENTPDFCROP = 14;

  private static final int LAYOUT_FRAGMENTPDFPREVIEW = 15;

  private static final int LAYOUT_FRAGMENTPDFPRINT = 16;

  /**
   * Ids 17 to 23 cover the item_ layouts; like the fragments, each is bound only through the
   * single-view overload.
   */
  private static final int LAYOUT_ITEMCREATELABEL = 17;

  private static final int LAYOUT_ITEMEXCELFILE = 18;

  private static final int LAYOUT_ITEMFONTLIST = 19;

  private static final int LAYOUT_ITEMLABELATTRIBUTE = 20;

  private static final int LAYOUT_ITEMPDFFILE = 21;

  private static final int LAYOUT_ITEMPRINTSPEED = 22;

  private static final int LAYOUT_ITEMSHAREPLATFORM = 23;

  /**
   * Ids 24 to 42 hold all six layouts that the View[] overload accepts: 24, 26, 28, 29, 33 and 37.
   * The remaining ids in this range take a single View in their constructors.
   */
  private static final int LAYOUT_LAYOUTBASECONTROL = 24;

  private static final int LAYOUT_LAYOUTCABLELABELS = 25;

  private static final int LAYOUT_LAYOUTCANVAS = 26;

  private static final int LAYOUT_LAYOUTDRAWINGBOARDACTIONBARSCROLL = 27;

  private static final int LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT = 28;

  private static final int LAYOUT_LAYOUTFUNCTIONDATEFORMATVIEW = 29;

  private static final int LAYOUT_LAYOUTFUNCTIONDISPLAYVIEW = 30;

  private static final int LAYOUT_LAYOUTFUNCTIONEDITCOUNTERVIEW = 31;

  private static final int LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW = 32;

  private static final int LAYOUT_LAYOUTFUNCTIONFILEIMPORTVIEW = 33;

  private static final int LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW = 34;

  private static final int LAYOUT_LAYOUTFUNCTIONSELECTVIEW = 35;

  private static final int LAYOUT_LAYOUTFUNCTIONSWITCHVIEW = 36;

  private static final int LAYOUT_LAYOUTFUNCTIONTABLEVIEW = 37;

  private static final int LAYOUT_LAYOUTLOADINGEMPTY = 38;

  private static final int LAYOUT_LAYOUTLOADINGERROR = 39;

  private static final int LAYOUT_LAYOUTLOADINGVIEW = 40;

  private static final int LAYOUT_LAYOUTPICTUREPRINTINGCONFIG = 41;

  private static final int LAYOUT_LAYOUTRVEMPTY = 42;

  /**
   * Ids 43 to 48 cover the popup_ layouts, each handled by one single-view case with its own tag
   * string.
   */
  private static final int LAYOUT_POPUPCABLELABELORIENTATION = 43;

  private static final int LAYOUT_POPUPCONFIRM = 44;

  private static final int LAYOUT_POPUPLOCALFILEDELETION = 45;

  private static final int LAYOUT_POPUPPRINTDESITY = 46;

  private static final int LAYOUT_POPUPPRINTSPEED = 47;

  private static final int LAYOUT_POPUPSERIALNUMBERSEQUENCEDESC = 48;

  private static final int LAYOUT_TITLEBARLAYOUT = 49;

  private static final int LAYOUT_VIEWADJUSTLABELPROPERTIES = 50;

  private static final int LAYOUT_VIEWFUNCTIONEDITTEXTCOUNTER = 51;

  private static final int LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER = 52;

  private static final int LAYOUT_VIEWSEEKBAR = 53;

  /**
   * Ids 54 to 65 are the twelve xlabel_input_layout_ layouts; ids 66 to 76 below are the eleven
   * xlabel_view_ layouts, which share every suffix here except multiple_choice.
   */
  private static final int LAYOUT_XLABELINPUTLAYOUTBARCODE = 54;

  private static final int LAYOUT_XLABELINPUTLAYOUTCIRCULAR = 55;

  private static final int LAYOUT_XLABELINPUTLAYOUTLINE = 56;

  private static final int LAYOUT_XLABELINPUTLAYOUTLOGO = 57;

  private static final int LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE = 58;

  private static final int LAYOUT_XLABELINPUTLAYOUTPICTURE = 59;

  private static final int LAYOUT_XLABELINPUTLAYOUTQRCODE = 60;

  private static final int LAYOUT_XLABELINPUTLAYOUTRECTANGLE = 61;

  private static final int LAYOUT_XLABELINPUTLAYOUTSHAPE = 62;

  private static final int LAYOUT_XLABELINPUTLAYOUTTABLE = 63;

  private static final int LAYOUT_XLABELINPUTLAYOUTTEXT = 64;

  private static final int LAYOUT_XLABELINPUTLAYOUTTIME = 65;

  private static final int LAYOUT_XLABELVIEWBARCODE = 66;

  private static final int LAYOUT_XLABELVIEWCIRCULAR = 67;

  private static final int LAYOUT_XLABELVIEWLINE = 68;

  private static final int LAYOUT_XLABELVIEWLOGO = 69;

  private static final int LAYOUT_XLABELVIEWPICTURE = 70;

  private static final int LAYOUT_XLABELVIEWQRCODE = 71;

  private static final int LAYOUT_XLABELVIEWRECTANGLE = 72;

  private static final int LAYOUT_XLABELVIEWSHAPE = 73;

  private static final int LAYOUT_XLABELVIEWTABLE = 74;

  private static final int LAYOUT_XLABELVIEWTEXT = 75;

  /**
   * The largest id, 76, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP, so that
   * table is sized for exactly one entry per constant.
   */
  private static final int LAYOUT_XLABELVIEWTIME = 76;

  /**
   * Translates a layout resource id from R.layout into the local id above. Keys are resource ids
   * and values are 1 to 76, so each switch below can use the constants as case labels. Looking up
   * any id not put here returns 0, which callers read as not handled here. Example:
   * get(R.layout.popup_confirm) returns 44, and an id absent from this table returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Filled during class initialization, which completes before any static method or instance
    // method of this class can read the table. Each layout name appears once, so no put overwrites
    // an earlier one, and the order of the puts does not affect any lookup result.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_vm, LAYOUT_ACTIVITYBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawing_board, LAYOUT_ACTIVITYDRAWINGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_excel_folder, LAYOUT_ACTIVITYEXCELFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_font_management, LAYOUT_ACTIVITYFONTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_file_list, LAYOUT_ACTIVITYPDFFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_print_setting, LAYOUT_ACTIVITYPDFPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_printing, LAYOUT_ACTIVITYPICTUREPRINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_vm, LAYOUT_FRAGMENTBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawing_board, LAYOUT_FRAGMENTDRAWINGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_list, LAYOUT_FRAGMENTFONTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_input, LAYOUT_FRAGMENTLABELINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_label_list, LAYOUT_FRAGMENTLABELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_crop, LAYOUT_FRAGMENTPDFCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_preview, LAYOUT_FRAGMENTPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_print, LAYOUT_FRAGMENTPDFPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_label, LAYOUT_ITEMCREATELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_excel_file, LAYOUT_ITEMEXCELFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font_list, LAYOUT_ITEMFONTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_attribute, LAYOUT_ITEMLABELATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file, LAYOUT_ITEMPDFFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_speed, LAYOUT_ITEMPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_platform, LAYOUT_ITEMSHAREPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_control, LAYOUT_LAYOUTBASECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cable_labels, LAYOUT_LAYOUTCABLELABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_canvas, LAYOUT_LAYOUTCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawing_board_action_bar_scroll, LAYOUT_LAYOUTDRAWINGBOARDACTIONBARSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawing_board_control_layout, LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_date_format_view, LAYOUT_LAYOUTFUNCTIONDATEFORMATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_display_view, LAYOUT_LAYOUTFUNCTIONDISPLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_edit_counter_view, LAYOUT_LAYOUTFUNCTIONEDITCOUNTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_edit_text_view, LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_file_import_view, LAYOUT_LAYOUTFUNCTIONFILEIMPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_progress_counter_view, LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_select_view, LAYOUT_LAYOUTFUNCTIONSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_switch_view, LAYOUT_LAYOUTFUNCTIONSWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_table_view, LAYOUT_LAYOUTFUNCTIONTABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_empty, LAYOUT_LAYOUTLOADINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_error, LAYOUT_LAYOUTLOADINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_view, LAYOUT_LAYOUTLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picture_printing_config, LAYOUT_LAYOUTPICTUREPRINTINGCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rv_empty, LAYOUT_LAYOUTRVEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_cable_label_orientation, LAYOUT_POPUPCABLELABELORIENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_confirm, LAYOUT_POPUPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_local_file_deletion, LAYOUT_POPUPLOCALFILEDELETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_desity, LAYOUT_POPUPPRINTDESITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_speed, LAYOUT_POPUPPRINTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_serial_number_sequence_desc, LAYOUT_POPUPSERIALNUMBERSEQUENCEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_layout, LAYOUT_TITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adjust_label_properties, LAYOUT_VIEWADJUSTLABELPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_function_edit_text_counter, LAYOUT_VIEWFUNCTIONEDITTEXTCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_function_progress_counter, LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_seekbar, LAYOUT_VIEWSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_bar_code, LAYOUT_XLABELINPUTLAYOUTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_circular, LAYOUT_XLABELINPUTLAYOUTCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_line, LAYOUT_XLABELINPUTLAYOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_logo, LAYOUT_XLABELINPUTLAYOUTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_multiple_choice, LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_picture, LAYOUT_XLABELINPUTLAYOUTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_qr_code, LAYOUT_XLABELINPUTLAYOUTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_rectangle, LAYOUT_XLABELINPUTLAYOUTRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_shape, LAYOUT_XLABELINPUTLAYOUTSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_table, LAYOUT_XLABELINPUTLAYOUTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_text, LAYOUT_XLABELINPUTLAYOUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_input_layout_time, LAYOUT_XLABELINPUTLAYOUTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_bar_code, LAYOUT_XLABELVIEWBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_circular, LAYOUT_XLABELVIEWCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_line, LAYOUT_XLABELVIEWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_logo, LAYOUT_XLABELVIEWLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_picture, LAYOUT_XLABELVIEWPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_qr_code, LAYOUT_XLABELVIEWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_rectangle, LAYOUT_XLABELVIEWRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_shape, LAYOUT_XLABELVIEWSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_table, LAYOUT_XLABELVIEWTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_text, LAYOUT_XLABELVIEWTEXT);
    // This entry brings the count to 76, one for each constant. A layout left out of this block
    // would make getDataBinder return null for it even though its case exists below, because the
    // switch is reached only for ids found here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_time, LAYOUT_XLABELVIEWTIME);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The steps are: translate
   * layoutId, return null if it is unknown, require a non-null tag on view, then select the case
   * for the local id and accept only the exact string "layout/<name>_0" for that layout. A
   * matching tag constructs the layout's BindingImpl with the given component and view; any other
   * tag throws IllegalArgumentException naming the layout and the tag received. view must be
   * non-null whenever layoutId is known, since getTag is called on it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 here rather than an exception, so an unknown resource id flows
    // quietly to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip every check, so an untagged view paired with a layout id not in the
    // table still returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. Its static type is Object, and because each case calls
      // equals on the string literal rather than on the tag, a tag of any type is compared without
      // a cast or a ClassCastException.
      final Object tag = view.getTag();
      // A null tag is reported here with a plain RuntimeException before the switch, so it never
      // reaches the per-layout IllegalArgumentException messages that include the received tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 76 local ids have a case, and each case either returns or throws. Control therefore
      // leaves this switch only for a value the lookup never produces, and the final return null
      // is reached only through the failed check above.
      switch(localizedLayoutId) {
        // Each case follows the same shape: an exact, case-sensitive comparison with one tag
        // string, construction of the binding on a match, and otherwise an exception. The tag of
        // one layout never satisfies another layout's case.
        case  LAYOUT_ACTIVITYBASEVM: {
          if ("layout/activity_base_vm_0".equals(tag)) {
            return new ActivityBaseVmBindingImpl(component, view);
          }
          // Example: a root view tagged "layout/activity_base_vm_1" lands here and the message
          // ends with that tag; only the _0 form is accepted for this layout.
          throw new IllegalArgumentException("The tag for activity_base_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWINGBOARD: {
          if ("layout/activity_drawing_board_0".equals(tag)) {
            return new ActivityDrawingBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drawing_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELFOLDER: {
          if ("layout/activity_excel_folder_0".equals(tag)) {
            return new ActivityExcelFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excel_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTMANAGEMENT: {
          if ("layout/activity_font_management_0".equals(tag)) {
            return new ActivityFontManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_font_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDF: {
          if ("layout/activity_pdf_0".equals(tag)) {
            return new ActivityPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFFILELIST: {
          if ("layout/activity_pdf_file_list_0".equals(tag)) {
            return new ActivityPdfFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPRINTSETTING: {
          if ("layout/activity_pdf_print_setting_0".equals(tag)) {
            return new ActivityPdfPrintSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_print_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREPRINTING: {
          if ("layout/activity_picture_printing_0".equals(tag)) {
            return new ActivityPicturePrintingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_printing is invalid. Received: " + tag);
        }
        // The fragment cases from here through fragment_pdf_print pass the view itself to the
        // constructor, like the activity cases above.
        case  LAYOUT_FRAGMENTBASEVM: {
          if ("layout/fragment_base_vm_0".equals(tag)) {
            return new FragmentBaseVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWINGBOARD: {
          if ("layout/fragment_drawing_board_0".equals(tag)) {
            return new FragmentDrawingBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawing_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONTLIST: {
          if ("layout/fragment_font_list_0".equals(tag)) {
            return new FragmentFontListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABELINPUT: {
          if ("layout/fragment_label_input_0".equals(tag)) {
            return new FragmentLabelInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_label_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABELLIST: {
          if ("layout/fragment_label_list_0".equals(tag)) {
            return new FragmentLabelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_label_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFCROP: {
          if ("layout/fragment_pdf_crop_0".equals(tag)) {
            return new FragmentPdfCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFPREVIEW: {
          if ("layout/fragment_pdf_preview_0".equals(tag)) {
            return new FragmentPdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFPRINT: {
          if ("layout/fragment_pdf_print_0".equals(tag)) {
            return new FragmentPdfPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATELABEL: {
          if ("layout/item_create_label_0".equals(tag)) {
            return new ItemCreateLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELFILE: {
          if ("layout/item_excel_file_0".equals(tag)) {
            return new ItemExcelFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONTLIST: {
          if ("layout/item_font_list_0".equals(tag)) {
            return new ItemFontListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABELATTRIBUTE: {
          if ("layout/item_label_attribute_0".equals(tag)) {
            return new ItemLabelAttributeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPDFFILE: {
          if ("layout/item_pdf_file_0".equals(tag)) {
            return new ItemPdfFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTSPEED: {
          if ("layout/item_print_speed_0".equals(tag)) {
            return new ItemPrintSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREPLATFORM: {
          if ("layout/item_share_platform_0".equals(tag)) {
            return new ItemSharePlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_platform is invalid. Received: " + tag);
        }
        // Unlike most cases, this layout's binding takes a View array, so the single root is
        // wrapped in a one-element array and the same constructor serves both this path and the
        // View[] overload. The other layouts wrapped this way are canvas,
        // drawing_board_control_layout, function_date_format_view, function_file_import_view and
        // function_table_view.
        case  LAYOUT_LAYOUTBASECONTROL: {
          if ("layout/layout_base_control_0".equals(tag)) {
            return new LayoutBaseControlBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
        }
        // layout_cable_labels sits between two array-taking layouts but is built from the plain
        // view, and it has no case in the View[] overload.
        case  LAYOUT_LAYOUTCABLELABELS: {
          if ("layout/layout_cable_labels_0".equals(tag)) {
            return new LayoutCableLabelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cable_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCANVAS: {
          if ("layout/layout_canvas_0".equals(tag)) {
            // Same one-element wrapping as layout_base_control; the array passed to the
            // constructor has length 1 on this path.
            return new LayoutCanvasBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWINGBOARDACTIONBARSCROLL: {
          if ("layout/layout_drawing_board_action_bar_scroll_0".equals(tag)) {
            return new LayoutDrawingBoardActionBarScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawing_board_action_bar_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT: {
          if ("layout/layout_drawing_board_control_layout_0".equals(tag)) {
            // Wrapped in a one-element array for the same reason as layout_base_control; the
            // View[] overload builds this class from the caller's full array instead.
            return new LayoutDrawingBoardControlLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_drawing_board_control_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONDATEFORMATVIEW: {
          if ("layout/layout_function_date_format_view_0".equals(tag)) {
            // Another array-taking binding; it directly follows drawing_board_control_layout here,
            // while the View[] overload lists it last.
            return new LayoutFunctionDateFormatViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_function_date_format_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONDISPLAYVIEW: {
          if ("layout/layout_function_display_view_0".equals(tag)) {
            return new LayoutFunctionDisplayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_display_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONEDITCOUNTERVIEW: {
          if ("layout/layout_function_edit_counter_view_0".equals(tag)) {
            return new LayoutFunctionEditCounterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_edit_counter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW: {
          if ("layout/layout_function_edit_text_view_0".equals(tag)) {
            return new LayoutFunctionEditTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_edit_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONFILEIMPORTVIEW: {
          if ("layout/layout_function_file_import_view_0".equals(tag)) {
            // Wrapped like the others above; function_file_import_view has local id 33, between
            // the single-view function layouts 32 and 34.
            return new LayoutFunctionFileImportViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_function_file_import_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW: {
          if ("layout/layout_function_progress_counter_view_0".equals(tag)) {
            return new LayoutFunctionProgressCounterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_progress_counter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONSELECTVIEW: {
          if ("layout/layout_function_select_view_0".equals(tag)) {
            return new LayoutFunctionSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_select_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONSWITCHVIEW: {
          if ("layout/layout_function_switch_view_0".equals(tag)) {
            return new LayoutFunctionSwitchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function_switch_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONTABLEVIEW: {
          if ("layout/layout_function_table_view_0".equals(tag)) {
            // The last of the six wrapped layouts in this switch; every case after this one passes
            // the view directly.
            return new LayoutFunctionTableViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_function_table_view is invalid. Received: " + tag);
        }
        // The three loading layouts, ids 38 to 40, each accept only their own tag even though
        // their names share the layout_loading_ prefix.
        case  LAYOUT_LAYOUTLOADINGEMPTY: {
          if ("layout/layout_loading_empty_0".equals(tag)) {
            return new LayoutLoadingEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGERROR: {
          if ("layout/layout_loading_error_0".equals(tag)) {
            return new LayoutLoadingErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGVIEW: {
          if ("layout/layout_loading_view_0".equals(tag)) {
            return new LayoutLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTUREPRINTINGCONFIG: {
          if ("layout/layout_picture_printing_config_0".equals(tag)) {
            return new LayoutPicturePrintingConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picture_printing_config is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRVEMPTY: {
          if ("layout/layout_rv_empty_0".equals(tag)) {
            return new LayoutRvEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rv_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCABLELABELORIENTATION: {
          if ("layout/popup_cable_label_orientation_0".equals(tag)) {
            return new PopupCableLabelOrientationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_cable_label_orientation is invalid. Received: " + tag);
        }
        // Worked path: layoutId R.layout.popup_confirm maps to 44, a tag of
        // "layout/popup_confirm_0" passes, and a PopupConfirmBindingImpl is returned. The same
        // layoutId with the tag "layout/popup_print_speed_0" throws here, even though that tag is
        // valid for id 47, because each case checks only its own string.
        case  LAYOUT_POPUPCONFIRM: {
          if ("layout/popup_confirm_0".equals(tag)) {
            return new PopupConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLOCALFILEDELETION: {
          if ("layout/popup_local_file_deletion_0".equals(tag)) {
            return new PopupLocalFileDeletionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_local_file_deletion is invalid. Received: " + tag);
        }
        // The tag must match this spelling character for character; the layout name, the constant,
        // the tag string and the class all use the same form.
        case  LAYOUT_POPUPPRINTDESITY: {
          if ("layout/popup_print_desity_0".equals(tag)) {
            return new PopupPrintDesityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_print_desity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPRINTSPEED: {
          if ("layout/popup_print_speed_0".equals(tag)) {
            return new PopupPrintSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_print_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSERIALNUMBERSEQUENCEDESC: {
          if ("layout/popup_serial_number_sequence_desc_0".equals(tag)) {
            return new PopupSerialNumberSequenceDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_serial_number_sequence_desc is invalid. Received: " + tag);
        }
        // title_bar_layout, id 49, is bound like any other single-view layout; the prefix of its
        // name plays no part in dispatch.
        case  LAYOUT_TITLEBARLAYOUT: {
          if ("layout/title_bar_layout_0".equals(tag)) {
            return new TitleBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADJUSTLABELPROPERTIES: {
          if ("layout/view_adjust_label_properties_0".equals(tag)) {
            return new ViewAdjustLabelPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_adjust_label_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUNCTIONEDITTEXTCOUNTER: {
          if ("layout/view_function_edit_text_counter_0".equals(tag)) {
            return new ViewFunctionEditTextCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_function_edit_text_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER: {
          if ("layout/view_function_progress_counter_0".equals(tag)) {
            return new ViewFunctionProgressCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_function_progress_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEEKBAR: {
          if ("layout/view_seekbar_0".equals(tag)) {
            return new ViewSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_seekbar is invalid. Received: " + tag);
        }
        // The xlabel_input_layout_ cases, ids 54 to 65, each construct from the single root view
        // and have no View[] counterpart.
        case  LAYOUT_XLABELINPUTLAYOUTBARCODE: {
          if ("layout/xlabel_input_layout_bar_code_0".equals(tag)) {
            return new XlabelInputLayoutBarCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_bar_code is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTCIRCULAR: {
          if ("layout/xlabel_input_layout_circular_0".equals(tag)) {
            return new XlabelInputLayoutCircularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTLINE: {
          if ("layout/xlabel_input_layout_line_0".equals(tag)) {
            return new XlabelInputLayoutLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_line is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTLOGO: {
          if ("layout/xlabel_input_layout_logo_0".equals(tag)) {
            return new XlabelInputLayoutLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTMULTIPLECHOICE: {
          if ("layout/xlabel_input_layout_multiple_choice_0".equals(tag)) {
            return new XlabelInputLayoutMultipleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_multiple_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTPICTURE: {
          if ("layout/xlabel_input_layout_picture_0".equals(tag)) {
            return new XlabelInputLayoutPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTQRCODE: {
          if ("layout/xlabel_input_layout_qr_code_0".equals(tag)) {
            return new XlabelInputLayoutQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTRECTANGLE: {
          if ("layout/xlabel_input_layout_rectangle_0".equals(tag)) {
            return new XlabelInputLayoutRectangleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_rectangle is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTSHAPE: {
          if ("layout/xlabel_input_layout_shape_0".equals(tag)) {
            return new XlabelInputLayoutShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_shape is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTTABLE: {
          if ("layout/xlabel_input_layout_table_0".equals(tag)) {
            return new XlabelInputLayoutTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_table is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTTEXT: {
          if ("layout/xlabel_input_layout_text_0".equals(tag)) {
            return new XlabelInputLayoutTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_text is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELINPUTLAYOUTTIME: {
          if ("layout/xlabel_input_layout_time_0".equals(tag)) {
            return new XlabelInputLayoutTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_input_layout_time is invalid. Received: " + tag);
        }
        // The xlabel_view_ cases, ids 66 to 76, are dispatched independently of the similarly
        // named input layouts, so a change to one case leaves the other untouched.
        case  LAYOUT_XLABELVIEWBARCODE: {
          if ("layout/xlabel_view_bar_code_0".equals(tag)) {
            return new XlabelViewBarCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_bar_code is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWCIRCULAR: {
          if ("layout/xlabel_view_circular_0".equals(tag)) {
            return new XlabelViewCircularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWLINE: {
          if ("layout/xlabel_view_line_0".equals(tag)) {
            return new XlabelViewLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_line is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWLOGO: {
          if ("layout/xlabel_view_logo_0".equals(tag)) {
            return new XlabelViewLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWPICTURE: {
          if ("layout/xlabel_view_picture_0".equals(tag)) {
            return new XlabelViewPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWQRCODE: {
          if ("layout/xlabel_view_qr_code_0".equals(tag)) {
            return new XlabelViewQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWRECTANGLE: {
          if ("layout/xlabel_view_rectangle_0".equals(tag)) {
            return new XlabelViewRectangleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_rectangle is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWSHAPE: {
          if ("layout/xlabel_view_shape_0".equals(tag)) {
            return new XlabelViewShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_shape is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWTABLE: {
          if ("layout/xlabel_view_table_0".equals(tag)) {
            return new XlabelViewTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_table is invalid. Received: " + tag);
        }
        case  LAYOUT_XLABELVIEWTEXT: {
          if ("layout/xlabel_view_text_0".equals(tag)) {
            return new XlabelViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_text is invalid. Received: " + tag);
        }
        // Last case, local id 76; it ends the switch.
        case  LAYOUT_XLABELVIEWTIME: {
          if ("layout/xlabel_view_time_0".equals(tag)) {
            return new XlabelViewTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlabel_view_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP; the null result tells
    // the caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Builds a binding for a layout whose root consists of several views passed in order. Only six
   * layouts have a case here: layout_base_control, layout_canvas,
   * layout_function_file_import_view, layout_function_table_view,
   * layout_drawing_board_control_layout and layout_function_date_format_view. Only the tag of
   * views[0] is validated; later elements reach the constructor unchecked, and the constructor
   * receives the caller's array object itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that views[0]
    // below is in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; an unknown resource id gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null whenever the layout is known, since getTag is called on it.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag throws before the layout is matched, so a
      // known layout that has no case here still throws when its first view is untagged.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only six of the 76 local ids have cases. Any other known layout falls out of the switch
      // and gets null, not an exception. Example: R.layout.popup_confirm maps to 44 and, with any
      // non-null tag on views[0], returns null here.
      switch(localizedLayoutId) {
        // The cases appear in the order 24, 26, 33, 37, 28, 29 rather than numerically; switch
        // matching does not depend on the order of cases.
        case  LAYOUT_LAYOUTBASECONTROL: {
          if ("layout/layout_base_control_0".equals(tag)) {
            return new LayoutBaseControlBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCANVAS: {
          if ("layout/layout_canvas_0".equals(tag)) {
            return new LayoutCanvasBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONFILEIMPORTVIEW: {
          if ("layout/layout_function_file_import_view_0".equals(tag)) {
            return new LayoutFunctionFileImportViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_function_file_import_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONTABLEVIEW: {
          if ("layout/layout_function_table_view_0".equals(tag)) {
            return new LayoutFunctionTableViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_function_table_view is invalid. Received: " + tag);
        }
        // A tag valid for another layout is still rejected here, because each case compares only
        // against its own string.
        case  LAYOUT_LAYOUTDRAWINGBOARDCONTROLLAYOUT: {
          if ("layout/layout_drawing_board_control_layout_0".equals(tag)) {
            return new LayoutDrawingBoardControlLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_drawing_board_control_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTIONDATEFORMATVIEW: {
          if ("layout/layout_function_date_format_view_0".equals(tag)) {
            return new LayoutFunctionDateFormatViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_function_date_format_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts without a View[] case.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag such as "layout/popup_confirm_0" into
   * R.layout.popup_confirm. Null and unknown tags both give 0, the same no-layout value
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map,
    // so the tag table is not built until this method first runs with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present; a missing tag yields 0 instead of a
    // NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-field id into its name through InnerBrLookup; for example 13 gives
   * "viewmodel" and 15 gives "vm". Ids outside 0 to 15 return null, because SparseArray.get
   * returns null for a missing key, so callers must be ready for a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here triggers that class's one-time initialization on first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: the base-adapters mapper from the data binding
   * library and the com.jalvemex.base mapper. A new list and new mapper instances are built on every
   * call. The list capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalvemex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding fields in its own nested class, so the table is built
   * only when convertBrIdToString first reads it. Ids 0 through 15 are dense, and the capacity of
   * 16 gives one slot per entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 maps to "_all"; the names for ids 1 to 15 follow in alphabetical order with
      // consecutive ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "data");
      sKeys.put(3, "date");
      sKeys.put(4, "file");
      sKeys.put(5, "fileName");
      sKeys.put(6, "inputDataType");
      sKeys.put(7, "isSelectMode");
      sKeys.put(8, "pdfFileInfoBean");
      sKeys.put(9, "shapeType");
      sKeys.put(10, "text");
      sKeys.put(11, "time");
      sKeys.put(12, "view");
      // "viewmodel" and "vm" are separate entries with ids 13 and 15; each id resolves only to its
      // own name.
      sKeys.put(13, "viewmodel");
      sKeys.put(14, "visibility");
      sKeys.put(15, "vm");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. It lists the same 76 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag strings that the getDataBinder cases compare
   * against. These places must agree: a tag spelled differently here than in the switch would
   * resolve to a layout id whose binding then rejects that same tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Values are full R.layout ids, not the local ids 1 to 76, so a result from getLayoutId can
      // be passed straight back into getDataBinder as its layoutId.
      sKeys.put("layout/activity_base_vm_0", com.lanlatra.xlabel.R.layout.activity_base_vm);
      sKeys.put("layout/activity_drawing_board_0", com.lanlatra.xlabel.R.layout.activity_drawing_board);
      sKeys.put("layout/activity_excel_folder_0", com.lanlatra.xlabel.R.layout.activity_excel_folder);
      sKeys.put("layout/activity_font_management_0", com.lanlatra.xlabel.R.layout.activity_font_management);
      sKeys.put("layout/activity_pdf_0", com.lanlatra.xlabel.R.layout.activity_pdf);
      sKeys.put("layout/activity_pdf_file_list_0", com.lanlatra.xlabel.R.layout.activity_pdf_file_list);
      sKeys.put("layout/activity_pdf_print_setting_0", com.lanlatra.xlabel.R.layout.activity_pdf_print_setting);
      sKeys.put("layout/activity_picture_printing_0", com.lanlatra.xlabel.R.layout.activity_picture_printing);
      sKeys.put("layout/fragment_base_vm_0", com.lanlatra.xlabel.R.layout.fragment_base_vm);
      sKeys.put("layout/fragment_drawing_board_0", com.lanlatra.xlabel.R.layout.fragment_drawing_board);
      sKeys.put("layout/fragment_font_list_0", com.lanlatra.xlabel.R.layout.fragment_font_list);
      sKeys.put("layout/fragment_label_input_0", com.lanlatra.xlabel.R.layout.fragment_label_input);
      sKeys.put("layout/fragment_label_list_0", com.lanlatra.xlabel.R.layout.fragment_label_list);
      sKeys.put("layout/fragment_pdf_crop_0", com.lanlatra.xlabel.R.layout.fragment_pdf_crop);
      sKeys.put("layout/fragment_pdf_preview_0", com.lanlatra.xlabel.R.layout.fragment_pdf_preview);
      sKeys.put("layout/fragment_pdf_print_0", com.lanlatra.xlabel.R.layout.fragment_pdf_print);
      sKeys.put("layout/item_create_label_0", com.lanlatra.xlabel.R.layout.item_create_label);
      sKeys.put("layout/item_excel_file_0", com.lanlatra.xlabel.R.layout.item_excel_file);
      sKeys.put("layout/item_font_list_0", com.lanlatra.xlabel.R.layout.item_font_list);
      sKeys.put("layout/item_label_attribute_0", com.lanlatra.xlabel.R.layout.item_label_attribute);
      sKeys.put("layout/item_pdf_file_0", com.lanlatra.xlabel.R.layout.item_pdf_file);
      sKeys.put("layout/item_print_speed_0", com.lanlatra.xlabel.R.layout.item_print_speed);
      sKeys.put("layout/item_share_platform_0", com.lanlatra.xlabel.R.layout.item_share_platform);
      sKeys.put("layout/layout_base_control_0", com.lanlatra.xlabel.R.layout.layout_base_control);
      sKeys.put("layout/layout_cable_labels_0", com.lanlatra.xlabel.R.layout.layout_cable_labels);
      sKeys.put("layout/layout_canvas_0", com.lanlatra.xlabel.R.layout.layout_canvas);
      sKeys.put("layout/layout_drawing_board_action_bar_scroll_0", com.lanlatra.xlabel.R.layout.layout_drawing_board_action_bar_scroll);
      sKeys.put("layout/layout_drawing_board_control_layout_0", com.lanlatra.xlabel.R.layout.layout_drawing_board_control_layout);
      sKeys.put("layout/layout_function_date_format_view_0", com.lanlatra.xlabel.R.layout.layout_function_date_format_view);
      sKeys.put("layout/layout_function_display_view_0", com.lanlatra.xlabel.R.layout.layout_function_display_view);
      sKeys.put("layout/layout_function_edit_counter_view_0", com.lanlatra.xlabel.R.layout.layout_function_edit_counter_view);
      sKeys.put("layout/layout_function_edit_text_view_0", com.lanlatra.xlabel.R.layout.layout_function_edit_text_view);
      sKeys.put("layout/layout_function_file_import_view_0", com.lanlatra.xlabel.R.layout.layout_function_file_import_view);
      sKeys.put("layout/layout_function_progress_counter_view_0", com.lanlatra.xlabel.R.layout.layout_function_progress_counter_view);
      sKeys.put("layout/layout_function_select_view_0", com.lanlatra.xlabel.R.layout.layout_function_select_view);
      sKeys.put("layout/layout_function_switch_view_0", com.lanlatra.xlabel.R.layout.layout_function_switch_view);
      sKeys.put("layout/layout_function_table_view_0", com.lanlatra.xlabel.R.layout.layout_function_table_view);
      sKeys.put("layout/layout_loading_empty_0", com.lanlatra.xlabel.R.layout.layout_loading_empty);
      sKeys.put("layout/layout_loading_error_0", com.lanlatra.xlabel.R.layout.layout_loading_error);
      sKeys.put("layout/layout_loading_view_0", com.lanlatra.xlabel.R.layout.layout_loading_view);
      sKeys.put("layout/layout_picture_printing_config_0", com.lanlatra.xlabel.R.layout.layout_picture_printing_config);
      sKeys.put("layout/layout_rv_empty_0", com.lanlatra.xlabel.R.layout.layout_rv_empty);
      sKeys.put("layout/popup_cable_label_orientation_0", com.lanlatra.xlabel.R.layout.popup_cable_label_orientation);
      sKeys.put("layout/popup_confirm_0", com.lanlatra.xlabel.R.layout.popup_confirm);
      sKeys.put("layout/popup_local_file_deletion_0", com.lanlatra.xlabel.R.layout.popup_local_file_deletion);
      sKeys.put("layout/popup_print_desity_0", com.lanlatra.xlabel.R.layout.popup_print_desity);
      sKeys.put("layout/popup_print_speed_0", com.lanlatra.xlabel.R.layout.popup_print_speed);
      sKeys.put("layout/popup_serial_number_sequence_desc_0", com.lanlatra.xlabel.R.layout.popup_serial_number_sequence_desc);
      sKeys.put("layout/title_bar_layout_0", com.lanlatra.xlabel.R.layout.title_bar_layout);
      sKeys.put("layout/view_adjust_label_properties_0", com.lanlatra.xlabel.R.layout.view_adjust_label_properties);
      sKeys.put("layout/view_function_edit_text_counter_0", com.lanlatra.xlabel.R.layout.view_function_edit_text_counter);
      sKeys.put("layout/view_function_progress_counter_0", com.lanlatra.xlabel.R.layout.view_function_progress_counter);
      sKeys.put("layout/view_seekbar_0", com.lanlatra.xlabel.R.layout.view_seekbar);
      sKeys.put("layout/xlabel_input_layout_bar_code_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_bar_code);
      sKeys.put("layout/xlabel_input_layout_circular_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_circular);
      sKeys.put("layout/xlabel_input_layout_line_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_line);
      sKeys.put("layout/xlabel_input_layout_logo_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_logo);
      sKeys.put("layout/xlabel_input_layout_multiple_choice_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_multiple_choice);
      sKeys.put("layout/xlabel_input_layout_picture_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_picture);
      sKeys.put("layout/xlabel_input_layout_qr_code_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_qr_code);
      sKeys.put("layout/xlabel_input_layout_rectangle_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_rectangle);
      sKeys.put("layout/xlabel_input_layout_shape_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_shape);
      sKeys.put("layout/xlabel_input_layout_table_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_table);
      sKeys.put("layout/xlabel_input_layout_text_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_text);
      sKeys.put("layout/xlabel_input_layout_time_0", com.lanlatra.xlabel.R.layout.xlabel_input_layout_time);
      sKeys.put("layout/xlabel_view_bar_code_0", com.lanlatra.xlabel.R.layout.xlabel_view_bar_code);
      sKeys.put("layout/xlabel_view_circular_0", com.lanlatra.xlabel.R.layout.xlabel_view_circular);
      sKeys.put("layout/xlabel_view_line_0", com.lanlatra.xlabel.R.layout.xlabel_view_line);
      sKeys.put("layout/xlabel_view_logo_0", com.lanlatra.xlabel.R.layout.xlabel_view_logo);
      sKeys.put("layout/xlabel_view_picture_0", com.lanlatra.xlabel.R.layout.xlabel_view_picture);
      sKeys.put("layout/xlabel_view_qr_code_0", com.lanlatra.xlabel.R.layout.xlabel_view_qr_code);
      sKeys.put("layout/xlabel_view_rectangle_0", com.lanlatra.xlabel.R.layout.xlabel_view_rectangle);
      sKeys.put("layout/xlabel_view_shape_0", com.lanlatra.xlabel.R.layout.xlabel_view_shape);
      sKeys.put("layout/xlabel_view_table_0", com.lanlatra.xlabel.R.layout.xlabel_view_table);
      sKeys.put("layout/xlabel_view_text_0", com.lanlatra.xlabel.R.layout.xlabel_view_text);
      // Last of the 76 entries; every key ends in _0, the only suffix the getDataBinder cases
      // accept.
      sKeys.put("layout/xlabel_view_time_0", com.lanlatra.xlabel.R.layout.xlabel_view_time);
    }
  }
}
