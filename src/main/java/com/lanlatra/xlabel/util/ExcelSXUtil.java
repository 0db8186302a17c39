/*
 * Parses the first sheet of an .xlsx workbook into a header list and rows of cell strings.
 * getExcelData walks every present row: row 0 becomes ExcelKeyBean entries keyed by column index,
 * and each later row becomes a list of strings from getCellAsString, which evaluates formulas and
 * formats dates. Results go out three ways: an ExcelEvent on the default EventBus, the optional
 * listener, and the returned header list. checkIfExcelFile and isInt are standalone helpers.
 */
package com.lanlatra.xlabel.util;

import android.util.Log;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.event.ExcelEvent;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.greenrobot.eventbus.EventBus;

/**
 * 新的Excel解析工具类
 * 实现XSSFWorkbook（xlsx格式）的Excel解析
 */

public class ExcelSXUtil {
    public static final String TAG = "ExcelSXUtil";


    public static List<ExcelKeyBean> getExcelData(String filePath) {
        return getExcelData(filePath, null);
    }

    /**
     * 读取Excel第一张表的数据，首行作为字段信息返回，解析失败时返回null
     */
    public static List<ExcelKeyBean> getExcelData(String filePath, OnExcelSXDataAnalysisListener listener) {

        List<ExcelKeyBean> excelDateArrayList = null;
        List<List<String>> dateList = null;
        File file = new File(filePath);
        FileInputStream fis = null;
        // Declared outside the try so that the catch can close a workbook that opened but failed
        // later, and the finally can close the stream.
        XSSFWorkbook workbook = null;

        try {

            //构建List集合对象，用于存储Excel表中的数据
            dateList = new ArrayList<>();
            excelDateArrayList = new ArrayList<>();
            // 读取文件
            fis = new FileInputStream(file);
            //获取XSSFWorkbook对象
            workbook = new XSSFWorkbook(fis);
            //获取第一张表对象
            XSSFSheet sheet = workbook.getSheetAt(0);
            //获取总行数
            int rowsCount = sheet.getLastRowNum() + 1;
            //获取公式计算器对象
            XSSFCreationHelper xssfCreationHelper = workbook.getCreationHelper();
            XSSFFormulaEvaluator formulaEvaluator = xssfCreationHelper.createFormulaEvaluator();

            DataFormatter formatter = new DataFormatter();


            // getLastRowNum is zero-based, hence the +1. Rows that were never written come back
            // null and are skipped, so a gap in the sheet shortens dateList instead of adding an
            // empty entry.
            for (int r = 0; r < rowsCount; r++) {
                Row row = sheet.getRow(r);
                if (row != null) {
                    //创建一个用于存储每个单元格中数据的list集合对象
                    List<String> cellList = new ArrayList<String>();
                    // getLastCellNum is one past the last cell index, or -1 for a row with no
                    // cells. Each row is therefore read to its own width, and data rows can be
                    // shorter or longer than the header list.
                    int cellsCount = row.getLastCellNum();
                    for (int c = 0; c < cellsCount; c++) {
                        String value = getCellAsString(row, c, formulaEvaluator, formatter);
                        if (c == 0 && value == null) {
                            break;
                        }
                        // Each header keeps its column index c, so data values can be matched to
                        // it by position.
                        if (r == 0) {
                            ExcelKeyBean excelKeyBean = new ExcelKeyBean(value, c);
                            excelDateArrayList.add(excelKeyBean);
                        } else {
                            cellList.add(value);
                        }
                    }
                    //把每一行的数据存储到总数据集合中
                    if (r != 0) {
                        // Only rows after row 0 are added here, so row 0 supplies headers and
                        // never data.
                        dateList.add(cellList);
                    }
                }
            }
            //关闭wb
            workbook.close();
            // Setting the reference to null after closing stops the catch from closing the
            // workbook again if the event post or a listener call below throws.
            workbook = null;

            LogUtil.e(TAG, excelDateArrayList.toString());

            // The event is posted on every parse that gets this far, even with no data rows. The
            // listener, by contrast, gets onFail for a sheet that has only a header row.
            EventBus.getDefault().post(new ExcelEvent(dateList, excelDateArrayList, filePath, 1, dateList.size()));
            if (listener != null && !dateList.isEmpty()) {
                listener.onSuccess(dateList, excelDateArrayList, filePath, dateList.size());
            } else if (listener != null) {
                listener.onFail();
            }
            // Only the headers are returned; the data rows reach callers through the event or the
            // listener.
            return excelDateArrayList;

        } catch (Exception e) {
            Log.d(TAG, e.toString());
            if (listener != null) {
                // Every exception ends here, including one thrown by the listener's own onSuccess,
                // in which case the listener sees onSuccess followed by onFail.
                listener.onFail();
            }
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
            // null means the parse failed, while an empty list means the sheet had no row 0.
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /*
     * 用于重新格式化表格中的指定时间格式
     * */
    private static String getCellAsString(Row row, int c, FormulaEvaluator formulaEvaluator, DataFormatter formatter) {
        // Never returns null. Missing, blank and error cells, and a NullPointerException during
        // evaluation, all give the empty string.
        String value = "";
        try {
            Cell cell = row.getCell(c);
            // Formula cells are evaluated first, so the switch sees the computed type and value
            // rather than the formula.
            CellValue cellValue = formulaEvaluator.evaluate(cell);
            if (cellValue == null) {
                return "";
            }
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    // Booleans become the text "true" or "false".
                    value = value + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    // Date-formatted numbers are converted from the spreadsheet day serial to a
                    // Java Date and printed as day/month/two-digit year.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double date = cellValue.getNumberValue();
                        SimpleDateFormat formatter1 =
                                new SimpleDateFormat("dd/MM/yy");
                        value = formatter1.format(HSSFDateUtil.getJavaDate(date));
                    } else {
                        // Other numbers take the text the cell's display format shows, so a cell
                        // displayed as 1,234.50 yields that text rather than 1234.5.
                        value = formatter.formatCellValue(cell);
                        value = String.valueOf(value);
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = value + cellValue.getStringValue();
                    break;
                case Cell.CELL_TYPE_BLANK:

                    break;

                case Cell.CELL_TYPE_ERROR:
                    break;

            }
        } catch (NullPointerException e) {

            Log.d(TAG, e.toString());

        }
        return value;
    }


    /**
     * 文件校验，判断是否为xls或xlsx文件
     */
    public static boolean checkIfExcelFile(File file) {
        if (file == null) {
            return false;
        }
        String name = file.getName();
        // Only the text after the last dot is checked, and the match is case-sensitive.
        // report.xlsx passes, while REPORT.XLSX and a name without a dot do not.
        String[] strings = name.split("\\.");
        if (strings.length < 2) {
            return false;
        }
        String style = strings[strings.length - 1];
        if ("xls".equals(style) || "xlsx".equals(style))
            return true;
        return false;
    }

    /**
     * @param x 任意浮点型数值
     */
    public static boolean isInt(double x) {
        // Double.MIN_VALUE is the smallest positive double, so this is true only when x equals its
        // rounded value exactly: 3.0 passes and 3.0000001 does not.
        if (Math.abs(x - Math.round(x)) < Double.MIN_VALUE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Callback for getExcelData. onSuccess receives the data rows, the header beans, the path and
     * the number of data rows; onFail covers both parse errors and sheets with no data rows.
     */
    public interface OnExcelSXDataAnalysisListener {

        void onSuccess(List<List<String>> data, List<ExcelKeyBean> keyBeans, String filePath, int totalCount);

        void onFail();
    }
}
