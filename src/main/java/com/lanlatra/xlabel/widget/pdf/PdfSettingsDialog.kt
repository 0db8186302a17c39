/*
 * Shows a full-screen dialog that gathers settings for printing PDF labels and works in one of two
 * modes. In page-setting mode it edits label size, gap, paper type, direction and machine, and
 * hands a checked TemplatePdfConfigBean to the host. In print mode it takes a page range, copies,
 * density and offsets, then calls onPrint. onCreateView reads saved offsets from Hawk and the
 * arguments bundle, then initView wires every control in initAllView before hiding the other
 * mode's sections. Values show in millimetres or inches according to XlabelConstant.unit, and are
 * turned back into millimetres before they are saved or passed to PdfPrintSettings.
 */
package com.lanlatra.xlabel.widget.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.lanlatra.xlabel.util.XlabelToastUtil as ToastUtil
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean
import com.lanlatra.xlabel.config.XlabelConstant
import com.lanlatra.xlabel.config.XlabelData
import com.lanlatra.xlabel.util.ConvertUtil
import com.lanlatra.xlabel.util.DisplayUtil
import com.lanlatra.xlabel.util.SoftKeyboardStateWatcher
import com.lanlatra.xlabel.util.XlabelToastUtil
import com.lanlatra.xlabel.widget.AdjustmentV2Btn
import com.lanlatra.xlabel.widget.PdfSelectorBtn
import com.lanlatra.xlabel.widget.SelectorBtn

import java.text.DecimalFormat

/**
 * Build it through newInstance so the arguments carry the mode, template, page count and file that
 * onCreateView reads.
 */
class PdfSettingsDialog : DialogFragment() {
    /**
     * Inflated in onCreateView; every method that looks up views goes through it, so calling
     * showBitmap or showPage before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var root: View
    /**
     * Pixel size of the preview area, computed by initBg.
     */
    private var bgWidth = 0
    private var bgHeight = 0
    /**
     * Taken from the arguments; it is the upper bound of the print page range and the initial
     * end-page text.
     */
    var pageCount = 0

    /**
     * Starts false, so the first tap on ll_hide shows ll_detail.
     */
    var showDetail = false
    /**
     * Offset counters in the display unit: whole millimetres, or inch steps of every; btn_print
     * turns them into millimetres.
     */
    var showOffsetH = 0f
    var showOffsetV = 0f
    /**
     * Null when the arguments carry no template; fields then keep their hints and
     * generateTemplateConfig falls back to 40 by 30.
     */
    var templateSetting: TemplatePdfConfigBean? = null
    /**
     * "#.##" keeps at most two decimals; the output follows the locale, which is why every swaps a
     * comma for a dot.
     */
    var format = DecimalFormat("#.##")
    // Step for the offset buttons in inch mode: one millimetre in inches
    private val every = format.format(1 / 25.4).replace(',', '.').toFloat()
    var pdfFile: String? = null
    /**
     * Set in onAttach only when the host activity implements PdfPrintSettings; if not, results go
     * nowhere because every call uses ?.
     */
    var callback: PdfPrintSettings? = null
    /**
     * Set when the soft keyboard opens so that only a close following an open triggers
     * reFreshBitmap.
     */
    var openKeyboard = false
    /**
     * Read from Hawk "device_print_mode" (default 2) in initView; values 1 to 4 map to the machine
     * and mode selectors as in initPrintSetting.
     */
    var printMode = -1
    var repaintW = -1f
    var repaintH = -1f
    var rW = 0


    companion object {
        /**
         * Attaches the bundle as the fragment arguments; the keys below are what onCreateView and
         * initPageSetting read.
         */
        fun newInstance(bundle: Bundle): PdfSettingsDialog {
            val fragment = PdfSettingsDialog()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A mode of 0 opens page-setting mode and any other value opens print mode.
         */
        val PARAMS_MODE = "mode"
        val PARAMS_TEMPLATE = "template"
        val PARAMS_PAGECOUNT = "pageCount"
        val PARAMS_PDFFILE = "pdfFile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A no-title full-screen theme; onActivityCreated also removes the dim behind the window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_add_pdf, container, false)
        // Offsets are stored as whole millimetres by btn_print and default to 0 on first use.
        val hoff = Hawk.get<Int>("h_offset", 0);
        val voff = Hawk.get<Int>("v_offset", 0);
        showOffsetH = hoff.toFloat();
        showOffsetV = voff.toFloat();
        // In inch mode both the text fields and the counters are converted to inches; otherwise
        // both keep the stored millimetre integers.
        if (XlabelConstant.unit == 1) {
            root.findViewById<EditText>(R.id.edit_times_h).setText(
                ConvertUtil.toInch(hoff.toFloat()).toString()
            )
            root.findViewById<EditText>(R.id.edit_times_v).setText(
                ConvertUtil.toInch(voff.toFloat()).toString()
            )
            // These replace the millimetre values given to the counters above, so the counters
            // match the inch text.
            showOffsetH = ConvertUtil.toInchReturnFloat(hoff);
            showOffsetV = ConvertUtil.toInchReturnFloat(voff);
        } else {
            root.findViewById<EditText>(R.id.edit_times_h).setText("$hoff")
            root.findViewById<EditText>(R.id.edit_times_v).setText("$voff")
        }

        // Bundle.getInt returns 0 for a missing key, so a bundle without a mode opens page-setting
        // mode.
        var mode = arguments?.getInt(PARAMS_MODE) ?: 0;
        pageCount = arguments?.getInt(PARAMS_PAGECOUNT) ?: 0
        // as? yields null when the key is missing or holds another type, which leaves the dialog
        // without a template.
        templateSetting =
            arguments?.getSerializable(PARAMS_TEMPLATE) as? TemplatePdfConfigBean
        pdfFile = arguments?.getString(PARAMS_PDFFILE)
        // Must run after templateSetting, pageCount and pdfFile are set, because initAllView and
        // the mode setups read them.
        initView(mode)
        return root
    }



    /**
     * Fits the label's aspect ratio into screen width minus 180 px, or into 270 dp of height.
     * Example on a 1080 px wide screen: 40 by 30 is wider than tall, so scale = 900 / 40 = 22.5
     * and the preview is 900 by 675. A 30 by 40 label at density 3 uses 810 / 40 = 20.25, giving
     * 607 by 810. Equal sides take the height branch.
     */
    private fun initBg(width: Float, height: Float) {
        val wController = DisplayUtil.getScreen(context).widthPixels - 180
        val hController = DisplayUtil.dip2px(context, 270f)

        if (width > height) {
            val scale: Float = wController / width;
            bgWidth = (width * scale).toInt();
            bgHeight = (height * scale).toInt();
        } else {
            val scale: Float = hController / height
            bgWidth = (width * scale).toInt();
            bgHeight = (height * scale).toInt();
            // If fitting by height still makes it too wide, both sides are clamped to the width
            // limit, which gives a square.
            if (bgWidth > wController) {
                bgWidth = wController
                bgHeight = wController
            }
        }

        // ll_bg takes both sides, ll_w only the width and ll_h only the height.
        val layoutParams1 = root.findViewById<LinearLayout>(R.id.ll_bg).layoutParams
        layoutParams1.width = bgWidth
        layoutParams1.height = bgHeight

        var layoutParamsW = root.findViewById<LinearLayout>(R.id.ll_w).layoutParams
        layoutParamsW.width = bgWidth
        var layoutParamsH = root.findViewById<LinearLayout>(R.id.ll_h).layoutParams
        layoutParamsH.height = bgHeight
        // The params are assigned back so each view requests a new layout with the changed size.
        root.findViewById<LinearLayout>(R.id.ll_w).layoutParams = layoutParamsW
        root.findViewById<LinearLayout>(R.id.ll_h).layoutParams = layoutParamsH
        root.findViewById<LinearLayout>(R.id.ll_bg).layoutParams = layoutParams1


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dimAmount of 0 keeps the content behind the dialog from being darkened.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        if (params != null) {
            params.dimAmount = 0f
            dialog?.window?.attributes = params
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Only an activity that implements PdfPrintSettings becomes the callback.
        if (activity is PdfPrintSettings) callback = activity
    }


    /**
     * Result 9 carries a "path" extra. It goes through the same config, callback and dismiss path
     * as btn_sure but does not write device_print_mode. If the config fails its checks, the method
     * returns after the toast and the dialog stays open showing the new path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("path")
            root.findViewById<TextView>(R.id.ed_pdfFile).setText(path)
            val config = generateTemplateConfig() ?: return
            callback?.onPrintSetting(root.findViewById<TextView>(R.id.ed_pdfFile).text.toString(), config)
            dismiss()
            ToastUtil.show(R.string.cut_first)

        }

    }


    private fun initView(mode: Int) {
        // Read before initAllView because the machine listener and both mode setups look at
        // printMode.
        printMode = Hawk.get<Int>("device_print_mode", 2);
        initAllView()
        // initAllView wires every control first; the chosen mode setup then hides the sections it
        // does not use.
        if (mode == 0) {
            initPageSetting()
        } else {
            initPrintSetting()
        }
    }

    /**
     * Dismisses without notifying any listener, whereas return_img calls repaint first.
     */
    fun onReturnClick(view: View) {
        dismiss()
    }

    /**
     * Fills the fields from templateSetting, whose sizes are in millimetres, converting them with
     * toInch in inch mode. XlabelData supplies the option lists for the selectors.
     */
    private fun initAllView() {
        val data = XlabelData()
        if (templateSetting != null) {
            val labelWidth = templateSetting?.width!!
            if (XlabelConstant.unit == 1) {
                root.findViewById<EditText>(R.id.et_label_width).setHint("1.57in")
                root.findViewById<EditText>(R.id.et_label_width)
                    .setText(ConvertUtil.toInch(labelWidth).toString())
            } else {
                root.findViewById<EditText>(R.id.et_label_width).setHint("40mm")
                root.findViewById<EditText>(R.id.et_label_width).setText(labelWidth.toString())
            }
        }
        if (templateSetting != null) {
            val labelHeight = templateSetting?.height!!
            if (XlabelConstant.unit == 1) {
                root.findViewById<EditText>(R.id.et_label_height).setHint("1.18in")
                root.findViewById<EditText>(R.id.et_label_height)
                    .setText(ConvertUtil.toInch(labelHeight).toString())
            } else {
                root.findViewById<EditText>(R.id.et_label_height).setHint("30mm")
                root.findViewById<EditText>(R.id.et_label_height).setText(labelHeight.toString())
            }
        }
        if (pdfFile != null) {
            root.findViewById<TextView>(R.id.ed_pdfFile).setText(pdfFile)
        }
        // The edit text and its adjustment button get the same value, so stepping starts from the
        // template gap.
        if (templateSetting != null) {
            val gap = templateSetting?.gap!!
            if (XlabelConstant.unit == 1) {
                val inch = ConvertUtil.toInch(gap)
                root.findViewById<EditText>(R.id.et_label_content_gap).setText(inch.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_label_gap).value = inch
            } else {
                root.findViewById<EditText>(R.id.et_label_content_gap).setText(gap.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_label_gap).value = gap
            }
        }

        if (templateSetting != null) {
            val blackLabelGap = templateSetting?.blackLabelGap!!
            if (XlabelConstant.unit == 1) {
                val inch = ConvertUtil.toInch(blackLabelGap)
                root.findViewById<EditText>(R.id.et_black_label_content_gap).setText(inch.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap).value = inch
            } else {
                root.findViewById<EditText>(R.id.et_black_label_content_gap).setText(blackLabelGap.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap).value = blackLabelGap
            }
        }

        if (templateSetting != null) {
            val blackLabelOffset = templateSetting?.blackLabelOffset!!
            if (XlabelConstant.unit == 1) {
                val inch = ConvertUtil.toInch(blackLabelOffset)
                root.findViewById<EditText>(R.id.et_black_label_content_offset).setText(inch.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_offset).value = inch
            } else {
                root.findViewById<EditText>(R.id.et_black_label_content_offset).setText(blackLabelOffset.toString())
                root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_offset).value = blackLabelOffset
            }
        }

        // Options must be set before setValue; with no template the direction is 0.
        root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction)
            .setData(data.getPdfPrintDirection(context))
        root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction)
            .setValue(templateSetting?.printDirection ?: 0)
        root.findViewById<SelectorBtn>(R.id.selector_btn_paper_type)
            .setData(data.getPaperType(context))

        // Direction changes go straight to onDegree so the preview can rotate.
        root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction)
            .setOnSelectChangedListener {
                operatorListenner?.onDegree(it.value);
            }

        // Machine 1 shows the print-mode row and, when the saved printMode is 3, selects mode 2;
        // machines 2 and 3 hide that row.
        root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine)
            .setOnSelectChangedListener {
                when (it.value) {
                    1 -> {
                        root.findViewById<LinearLayout>(R.id.ll_mode)
                            .visibility = View.VISIBLE
                        if (printMode == 3) {
                            root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode).value = 2;
                        }
                    }
                    2 -> {
                        root.findViewById<LinearLayout>(R.id.ll_mode)
                            .visibility = View.GONE
                    }
                    3 -> {
                        root.findViewById<LinearLayout>(R.id.ll_mode)
                            .visibility = View.GONE
                    }
                }
            }


        root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine)
            .setData(data.getPdfPrinterMachine(context))
        root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode)
            .setData(data.getPrinterMode1(context))


        // The print-mode row starts visible with no template or with machine type 1, and hidden
        // for any other template machine.
        if (templateSetting?.machineType == 1 || templateSetting == null) {
            root.findViewById<LinearLayout>(R.id.ll_mode)
                .visibility = View.VISIBLE
        } else if (templateSetting != null) {
            root.findViewById<LinearLayout>(R.id.ll_mode)
                .visibility = View.GONE
        }



        // Without a template the last saved "paperType" (default 1) is used;
        // generateTemplateConfig writes that key.
        if (templateSetting == null) {
            var paperType = Hawk.get<Int>("paperType", 1);
            root.findViewById<SelectorBtn>(R.id.selector_btn_paper_type).setValue(paperType)
            paperTypeRefreshUI(paperType)
        } else {
            root.findViewById<SelectorBtn>(R.id.selector_btn_paper_type)
                .setValue(templateSetting!!.paperType)
            paperTypeRefreshUI(templateSetting!!.paperType)
        }

        // Each paper-type change re-runs paperTypeRefreshUI so only the matching gap section
        // shows.
        root.findViewById<SelectorBtn>(R.id.selector_btn_paper_type).setOnSelectChangedListener {
            paperTypeRefreshUI(it.value)
        }

        // Links each adjustment button to its edit text; the black-label gap is bounded to 0 to
        // 25.4, the same range generateTemplateConfig checks.
        root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_label_gap)
            .setContentView(root.findViewById<EditText>(R.id.et_label_content_gap))
        root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap)
            .setContentView(root.findViewById<EditText>(R.id.et_black_label_content_gap))
        root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap).setMinValue(0f);
        root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap).setMaxValue(25.4f);
        root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_offset)
            .setContentView(root.findViewById<EditText>(R.id.et_black_label_content_offset))

        root.findViewById<SelectorBtn>(R.id.selector_btn_print_density)
            .setData(data.getPrintDensity(context))
        // Density is reset to 4 on every open and is not restored from storage.
        root.findViewById<SelectorBtn>(R.id.selector_btn_print_density).value = 4
        // Saves device_print_mode before building the config: machine 1 with mode 1 gives 2,
        // machine 1 with any other mode gives 3, machine 2 gives 1, and anything else gives 4. If
        // the config fails its checks, the mode stays saved and the dialog stays open.
        root.findViewById<Button>(R.id.btn_sure).setOnClickListener {

            val id = root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value
            when (id) {
                1 -> {
                    val data = root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode).value
                    if (data == 1) {
                        Hawk.put("device_print_mode", 2)
                    } else {
                        Hawk.put("device_print_mode", 3)
                    }
                }

                2 -> {
                    Hawk.put("device_print_mode", 1)
                }

                else -> {
                    Hawk.put("device_print_mode", 4)
                }
            }

            val config = generateTemplateConfig() ?: return@setOnClickListener
            callback?.onPrintSetting(root.findViewById<TextView>(R.id.ed_pdfFile).text.toString(), config)
            dismiss()
        }

        // The four buttons step the counters by 1 mm, or by every in inch mode, and show them with
        // at most two decimals. btn_print reads the counters, not the edit texts.
        root.findViewById<ImageView>(R.id.iv_add_h).setOnClickListener {
            if (XlabelConstant.unit == 1) {
                showOffsetH += every;
            } else {
                showOffsetH++;
            }
            root.findViewById<EditText>(R.id.edit_times_h).setText(format.format(showOffsetH))
        }
        root.findViewById<ImageView>(R.id.iv_add_v).setOnClickListener {
            if (XlabelConstant.unit == 1) {
                showOffsetV += every;
            } else {
                showOffsetV++;
            }
            root.findViewById<EditText>(R.id.edit_times_v).setText(format.format(showOffsetV))
        }
        root.findViewById<ImageView>(R.id.iv_dec_h).setOnClickListener {
            if (XlabelConstant.unit == 1) {
                showOffsetH -= every;
            } else {
                showOffsetH--;
            }
            root.findViewById<EditText>(R.id.edit_times_h).setText(format.format(showOffsetH))
        }
        root.findViewById<ImageView>(R.id.iv_dec_v).setOnClickListener {
            if (XlabelConstant.unit == 1) {
                showOffsetV -= every;
            } else {
                showOffsetV--;
            }
            root.findViewById<EditText>(R.id.edit_times_v).setText(format.format(showOffsetV))
        }

        // Toggles the detail section and flips showDetail to match.
        root.findViewById<LinearLayout>(R.id.ll_hide).setOnClickListener {
            if (showDetail) {
                root.findViewById<LinearLayout>(R.id.ll_detail).visibility = View.GONE
            } else {
                root.findViewById<LinearLayout>(R.id.ll_detail).visibility = View.VISIBLE
            }
            showDetail = !showDetail
        }

        // Asks the listener to repaint before closing.
        root.findViewById<ImageView>(R.id.return_img).setOnClickListener {
            operatorListenner?.repaint()
            dismiss()
        }


        // Converts the offsets and saves them, saves device_print_mode with the same mapping as
        // btn_sure, then checks the page range and copy count before onPrint.
        root.findViewById<Button>(R.id.btn_print).setOnClickListener {
            // Offsets are stored and printed in millimetres
            var offsetV = showOffsetV
            var offsetH = showOffsetH
            if (XlabelConstant.unit == 1) {
                // Example: 0.04 in × 25.4 = 1.016 mm, which toInt later truncates to 1; −0.04 in
                // gives −1.
                offsetV = (showOffsetV * 25.4).toFloat()
                offsetH = (showOffsetH * 25.4).toFloat()

            }

            // Stored truncated, so they come back as whole millimetres in onCreateView next time.
            Hawk.put("h_offset", offsetH.toInt());
            Hawk.put("v_offset", offsetV.toInt());
            val id = root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value
            when (id) {
                1 -> {
                    val data = root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode).value
                    if (data == 1) {
                        Hawk.put("device_print_mode", 2)
                    } else {
                        Hawk.put("device_print_mode", 3)
                    }
                }

                2 -> {
                    Hawk.put("device_print_mode", 1)
                }

                else -> {
                    Hawk.put("device_print_mode", 4)
                }
            }

            // Empty or non-integer page or copy fields throw NumberFormatException, which shows
            // parameter_error; offsets and mode are already saved by then.
            try{
                val page = root.findViewById<EditText>(R.id.pdf_page_start).text.toString().toInt()
                val endPage = root.findViewById<EditText>(R.id.pdf_page_end).text.toString().toInt()
                val copy =root.findViewById<EditText>(R.id.printCopy).text.toString().toInt()

                // Requires 1 ≤ start ≤ end ≤ pageCount. With pageCount 5, 2 to 5 passes, while 0
                // to 3 or 4 to 6 shows the error with "(1-5)". Copies must be from 1 to 200.
                if (page<= endPage&&page>=1&&endPage<=pageCount) {
                    if (copy>=1&&copy<=200) {
                        // Offsets are in whole millimetres and vertical comes before horizontal;
                        // the dialog stays open after this call.
                        callback?.onPrint(
                            copy,
                            page,
                            endPage,
                            root.findViewById<SelectorBtn>(R.id.selector_btn_print_density).value,
                            offsetV.toInt(),
                            offsetH.toInt()
                        )
                    }else{
                        XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies)
                    }
                }else{
                    XlabelToastUtil.show(getString(R.string.excel_page_error)+"(1"+"-"+pageCount+")")
                }
            }catch (e:NumberFormatException){
                XlabelToastUtil.show(R.string.parameter_error)
            }

        }
    }

    /**
     * Runs when the keyboard closes after size edits. toFloat gives 0 for an empty field, which
     * quits silently, and −1 for other characters, which fails the range check. Ranges are checked
     * in millimetres, but initBg and onSize receive the values in the display unit. Example: 1.57
     * in is about 39.9 mm, so it passes.
     */
    private fun reFreshBitmap() {
        val width = toFloat(root.findViewById<EditText>(R.id.et_label_width).text.toString())
        val height = toFloat(root.findViewById<EditText>(R.id.et_label_height).text.toString())
        if (width == 0f || height == 0f) {
            return;
        }
        val mmWidth = if (XlabelConstant.unit == 1) ConvertUtil.toMm(width) else width
        val mmHeight = if (XlabelConstant.unit == 1) ConvertUtil.toMm(height) else height
        // A width out of range returns without a toast, while a height out of range shows one.
        if (mmWidth < 20 || mmWidth > 108) {
            return
        }
        if (mmHeight < 10 || mmHeight > 208) {
            XlabelToastUtil.show(R.string.Please_enter_the_correct_height);

            return
        }
        initBg(width, height)
        operatorListenner?.onSize(width, height, root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction).value)

    }

    /**
     * Reads the fields, converts them to millimetres and checks them. It returns null after a
     * toast when a check fails, so callers stop and the dialog stays open.
     */
    private fun generateTemplateConfig(): TemplatePdfConfigBean? {
        val label_width = root.findViewById<EditText>(R.id.et_label_width).text
        // A blank width becomes 40 and a blank height 30; these defaults count as millimetres even
        // in inch mode.
        var labelWidth = 40f
        if (label_width.isNotBlank()) {
            labelWidth = toFloat(label_width.trim().toString())
        }

        val label_height = root.findViewById<EditText>(R.id.et_label_height).text
        val labelHeight = if (label_height.isNotBlank()) {
            toFloat(label_height.trim().toString())
        } else {
            30f
        }

        // The gaps are read from the adjustment buttons, not from their edit texts.
        var gap = root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_label_gap).value

        val printDirection = root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction).value

        val paperType = root.findViewById<SelectorBtn>(R.id.selector_btn_paper_type).value

        val machineType = root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value

        var blackLabelGap = root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_gap).value

        var blackLabelOffset =  root.findViewById<AdjustmentV2Btn>(R.id.adjbtn_black_label_offset).value

        // Saved before validation, so a rejected config still changes the paper type used next
        // time without a template.
        Hawk.put("paperType", paperType)
        var newgap: Float = gap
        var scaleHeight = labelHeight.toFloat();
        var scaleWidth = labelWidth.toFloat();
        var blackNewgap: Float = 0f
        var blackNewoffset: Float = 0f
        if (XlabelConstant.unit == 1) {
            // Only typed values are converted; the defaults are already millimetres.
            scaleWidth = if (label_width.isNotBlank()) ConvertUtil.toMm(labelWidth) else labelWidth
            newgap = ConvertUtil.toMm(gap)
            scaleHeight = if (label_height.isNotBlank()) ConvertUtil.toMm(labelHeight) else labelHeight
            blackNewgap = ConvertUtil.toMm(blackLabelGap)
            blackNewoffset = ConvertUtil.toMm(blackLabelOffset)
        }else{
            blackNewgap = blackLabelGap
            blackNewoffset = blackLabelOffset
        }
        // Allowed sizes are 20 to 108 mm wide and 10 to 208 mm high, the same as in reFreshBitmap.
        if (scaleWidth < 20 || scaleWidth > 108) {
            if (XlabelConstant.unit == 1) {
                XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
            } else {
                XlabelToastUtil.show(R.string.please_enter_the_correct_width);
            }

            return null
        }
        if (scaleHeight < 10 || scaleHeight > 208) {
            if (XlabelConstant.unit == 1) {
                XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
            } else {
                XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
            }
            return null
        }
        // Checked only for paper type 3: the black-label gap must be 0 to 25.4 mm and the offset 0
        // to the label height. With a 30 mm label, an offset of 31 is rejected.
        if (paperType == 3) {
            if (blackNewgap < 0 || blackNewgap > 25.4f) {
                XlabelToastUtil.show(R.string.black_label_parameter_error);
                return null
            }
            if (blackNewoffset < 0 || blackNewoffset > scaleHeight) {
                XlabelToastUtil.show(R.string.black_label_parameter_error);
                return null
            }
        }

        // Every size passed here is in millimetres; the first field is left empty.
        return TemplatePdfConfigBean(
            "",
            scaleWidth,
            scaleHeight,
            newgap,
            printDirection,
            paperType,
            machineType,
            blackNewgap,
            blackNewoffset
        );
    }

    /**
     * Hides every page-setting section and btn_sure, shows the print section and btn_print, and
     * fills the end page with pageCount.
     */
    private fun initPrintSetting() {
        root.findViewById<ConstraintLayout>(R.id.layout_size).visibility = View.GONE
        root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.GONE;
        root.findViewById<ConstraintLayout>(R.id.cl_black_label).visibility = View.GONE;

        root.findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
        root.findViewById<ConstraintLayout>(R.id.layout_pdfFile).visibility =  View.GONE
        root.findViewById<LinearLayout>(R.id.layout_papertype).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.ll_machine).visibility = View.GONE;
        root.findViewById<LinearLayout>(R.id.ll_mode).visibility = View.GONE;
        root.findViewById<ConstraintLayout>(R.id.layout_printsetting).visibility = View.VISIBLE;
        root.findViewById<Button>(R.id.btn_print).visibility = View.VISIBLE;
        root.findViewById<LinearLayout>(R.id.ll_detail).visibility = View.GONE;
        root.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE;
        root.findViewById<LinearLayout>(R.id.lls).visibility = View.GONE;
        root.findViewById<LinearLayout>(R.id.ll11).visibility = View.GONE;
        root.findViewById<LinearLayout>(R.id.ll_22).visibility = View.GONE;
        root.findViewById<EditText>(R.id.pdf_page_end).setText(pageCount.toString())
        root.findViewById<Button>(R.id.btn_sure).visibility = View.GONE;
        // Reverses the mapping saved on confirm: 1 selects machine 2, 4 selects machine 3, and
        // anything else selects machine 1, with 3 also selecting mode 2.
        if (printMode == 1) {
            root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value = 2;
        } else if (printMode == 4) {
            root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value = 3;
        } else {
            root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value = 1;
            if (printMode == 3) {
                root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode).value = 2;
            }
        }
    }

    /**
     * The preview is sized from the template before any field edit; without one (PdfPrintActivity
     * opens the dialog with none) it is sized for the 40x30 default that generateTemplateConfig uses.
     */
    private fun initPageSetting() {
        initBg(templateSetting?.width ?: 40f, templateSetting?.height ?: 30f)
        root.findViewById<ConstraintLayout>(R.id.layout_printsetting).visibility = View.GONE
        root.findViewById<Button>(R.id.btn_print).visibility = View.GONE
        // The machine selector follows the template; a saved printMode of 3 selects mode 2.
        if (templateSetting != null) {
            root.findViewById<SelectorBtn>(R.id.selector_btn_print_machine).value = templateSetting?.machineType!!
        }

        if (printMode == 3) {
            root.findViewById<SelectorBtn>(R.id.selector_btn_print_mode).value = 2;
        }


        var path: String? = arguments?.getString("path")
        // Page navigation passes the current direction so the listener can render the next or
        // previous page rotated to match.
        root.findViewById<LinearLayout>(R.id.ll_next).setOnClickListener {
            operatorListenner?.onNext(root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction).value)
        }
        root.findViewById<LinearLayout>(R.id.ll_last).setOnClickListener {
            operatorListenner?.onPre(root.findViewById<PdfSelectorBtn>(R.id.selector_btn_print_direction).value)
        }
        val top = arguments?.let { it.getInt("top") }

        val left = arguments?.let { it.getInt("left") }

        repaintW = templateSetting?.width ?: 40f
        repaintH = templateSetting?.height ?: 30f


        val rootView = root.findViewById<LinearLayout>(R.id.ll_main)


        // The preview refreshes when the keyboard closes, not on every keystroke, so size edits
        // take effect once typing ends.
        SoftKeyboardStateWatcher(rootView, context).addSoftKeyboardStateListener(object: SoftKeyboardStateWatcher.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                openKeyboard = true;
            }

            override fun onSoftKeyboardClosed() {
                if (openKeyboard) {
                    reFreshBitmap();
                    openKeyboard = false;
                }
            }
        })
    }

    /**
     * Called by the host with a rendered page; it also updates the size labels.
     */
    fun showBitmap(bitmap: Bitmap) {
        root.findViewById<ImageView>(R.id.image_show).setImageBitmap(bitmap)
        paintLine(bitmap)
    }

    private fun paintLine(bitmap: Bitmap) {
        val width = toFloat(root.findViewById<EditText>(R.id.et_label_width).text.toString())
        val height = toFloat(root.findViewById<EditText>(R.id.et_label_height).text.toString())
        // Unit 0 shows "mm" and any other unit shows "in"; an invalid field shows −1.0 and an
        // empty one 0.0.
        if (XlabelConstant.unit == 0) {
            root.findViewById<TextView>(R.id.txt_width).text = "${width}mm"
            root.findViewById<TextView>(R.id.txt_heigh).text = "${height}mm"
        } else {
            root.findViewById<TextView>(R.id.txt_width).text = "${width}in"
            root.findViewById<TextView>(R.id.txt_heigh).text = "${height}in"

        }
    }

    /**
     * Pages are zero-based here, so page 0 shows "1".
     */
    fun showPage(page: Int) {
        root.findViewById<TextView>(R.id.page_now).text = "${page + 1}"
    }

    /**
     * Writes into the text views inside pageIndicator, with the total page count shown as given.
     */
    fun showPage(page: Int, all: Int) {
        root.findViewById<DefaultPdfPageIndicator>(R.id.pageIndicator).findViewById<TextView>(R.id.page_now).text =
            "${page + 1}"
        root.findViewById<DefaultPdfPageIndicator>(R.id.pageIndicator).findViewById<TextView>(R.id.page_all).text =
            "${all}"
    }

    /**
     * Types 1 and 4 show the gap section, type 3 shows the black-label section, and 2 or any other
     * value hides both.
     */
    private fun paperTypeRefreshUI(paperType: Int) {
        when (paperType) {
            1 ->  {
                root.findViewById<ConstraintLayout>(R.id.cl_black_label)
                    .visibility = View.GONE;
                root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.VISIBLE;
            }
            2 -> {
                root.findViewById<ConstraintLayout>(R.id.cl_black_label)
                    .visibility = View.GONE;
                root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.GONE;
            }
            3 -> {
                root.findViewById<ConstraintLayout>(R.id.cl_black_label)
                    .visibility = View.VISIBLE;
                root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.GONE;
            }
            4 -> {
                root.findViewById<ConstraintLayout>(R.id.cl_black_label)
                    .visibility = View.GONE;
                root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.VISIBLE;
            }
            else -> {
                root.findViewById<ConstraintLayout>(R.id.cl_black_label)
                    .visibility = View.GONE;
                root.findViewById<ConstraintLayout>(R.id.cl_gap).visibility = View.GONE;
            }
        }
    }

    /**
     * Implemented by the host activity; onPrintSetting receives the file text and a config in
     * millimetres.
     */
    interface PdfPrintSettings {
        fun onPrintSetting(file: String, config: TemplatePdfConfigBean)
        fun onPrint(copy: Int, startPage: Int, endPage: Int, density: Int, offsetV: Int, offsetH: Int)
    }

    /**
     * Preview events for the caller; degree is the value of the print-direction selector.
     */
    interface OnOperatorListenner {
        fun onSize(width: Float, heigh: Float, degree: Int)
        fun onDegree(degree: Int)
        fun onNext(degree: Int)
        fun onPre(degree: Int)
        fun repaint()
    }

    private var operatorListenner: OnOperatorListenner? = null

    fun setOperatorListenner(operatorListenner: OnOperatorListenner?) {
        this.operatorListenner = operatorListenner
    }

    /**
     * Returns 0 for null or empty text, and −1 for text with anything but digits and dots, or that
     * does not parse. Example: "40" gives 40.0, "4a" gives −1, "1.2.3" gives −1, "-1" gives −1
     * because the minus sign is not allowed.
     */
    fun toFloat(s: String?): Float {
        if (TextUtils.isEmpty(s)) {
            return 0.0f
        }
        var result = -1.0f
        if (!s!!.matches("^[0-9.]*$".toRegex())) {
            return result
        }
        result = s.toFloatOrNull() ?: result
        return result
    }


}
