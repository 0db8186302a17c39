/*
 * Parses the first sheet of a legacy .xls workbook in the same shape as the .xlsx parser. Row 0
 * becomes ExcelKeyBean headers keyed by column index, and each later present row becomes a list of
 * strings from getCellAsString. The parsed sheet is announced through an ExcelEvent on the default
 * EventBus and the optional listener, and the header list is returned. Any exception leads to
 * listener.onFail and a null return. getCellAsString is public here, and unlike the .xlsx version
 * it applies certain numeric formats itself.
 */
package com.lanlatra.xlabel.util;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.event.ExcelEvent;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCreationHelper;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.greenrobot.eventbus.EventBus;

/**
 *  Excel解析工具类
 *  实现HSSFWorkbook（xls格式）的Excel解析
 */

public class ExcelUtil {
    public static final String TAG = "ExcelUtil";

    public static List<ExcelKeyBean> getExcelData(String filePath) {
        return getExcelData(filePath, null);
    }
    /**
     * 读取Excel第一张表的数据，首行作为字段信息返回，解析失败时返回null
     * @param filePath        文件路径
     */
    public static List<ExcelKeyBean> getExcelData(String filePath, OnExcelDataAnalysisListener listener){
        List<ExcelKeyBean> excelDateArrayList = null;
        List<List<String>> dateList = null;
        try {
            //构建List集合对象，用于存储Excel表中的数据
            dateList = new ArrayList<>();
            excelDateArrayList = new ArrayList<>();
            // 读取文件
            FileInputStream fis = new FileInputStream(new File(filePath));
            //获取HSSFWorkbook对象
            HSSFWorkbook workbook = new HSSFWorkbook(fis);

            //获取第一张表对象
            HSSFSheet sheet = workbook.getSheetAt(0);
            //获取总行数
            int rowsCount = sheet.getLastRowNum() + 1;
            //获取公式计算器对象
            HSSFCreationHelper xssfCreationHelper =  workbook.getCreationHelper();
            HSSFFormulaEvaluator formulaEvaluator = xssfCreationHelper.createFormulaEvaluator();

            DataFormatter formatter = new DataFormatter();

            // The row count is the last row index plus one. Null rows are skipped, so gaps in the
            // sheet do not produce empty data entries.
            for (int r = 0; r < rowsCount; r ++) {
                Row row = sheet.getRow(r);
                if(row!=null){
                    //创建一个用于存储每个单元格中数据的list集合对象
                    List<String> cellList = new ArrayList<String>();
                    // One past the last cell index, so each row is read to its own width and data
                    // rows can differ in length from the header row.
                    int cellsCount = row.getLastCellNum();
                    for (int c = 0; c < cellsCount; c ++) {
                        String value = getCellAsString(row, c, formulaEvaluator, formatter);

                        if (c == 0 && value == null) {
                            break;
                        }

                        // Each header keeps its column index, so data values can be matched to it
                        // by position.
                        if (r == 0){
                            ExcelKeyBean excelKeyBean = new ExcelKeyBean(value, c);
                            excelDateArrayList.add(excelKeyBean);
                        }else {
                            cellList.add(value);
                        }
                    }
                    //把每一行的数据存储到总数据集合中
                    if (r != 0){
                        // Only rows after row 0 are stored as data.
                        dateList.add(cellList);
                    }

                }
            }
            //关闭wb
            workbook.close();

            // Posted for any parsed sheet, even one with only a header row. The listener instead
            // gets onFail when there are no data rows.
            EventBus.getDefault().post(new ExcelEvent(dateList,excelDateArrayList,filePath,1,dateList.size()));
            if (listener != null && !dateList.isEmpty()) {
                listener.onSuccess(dateList,excelDateArrayList,filePath,dateList.size());
            } else if (listener != null) {
                listener.onFail();
            }

            LogUtil.e(TAG, excelDateArrayList.toString());
            return excelDateArrayList;
        }catch (Exception e){
            LogUtil.e(TAG, e.toString());
            if (listener != null) {
                // Also reached when the listener's onSuccess throws, so onFail then follows
                // onSuccess.
                listener.onFail();
            }
            // null means the parse failed, while an empty list means row 0 was missing.
            return null;
        }
    }


   /*
    * 用于重新格式化表格中的指定时间格式
    * */
   public static String getCellAsString(Row row, int c, FormulaEvaluator formulaEvaluator, DataFormatter formatter) {
       // Starts empty and is returned unchanged for missing, blank and error cells and when a
       // NullPointerException is caught, so callers never get null.
       String value = "";
       try {
           Cell cell = row.getCell(c);
           // A null cell evaluates to null and is handled by the check below. Formula cells are
           // replaced by their computed value.
           CellValue cellValue = formulaEvaluator.evaluate(cell);
           if (cellValue != null) {
               switch (cellValue.getCellType()) {
                   case Cell.CELL_TYPE_BOOLEAN:
                       value = value + cellValue.getBooleanValue();
                       break;
                   case Cell.CELL_TYPE_NUMERIC:
                       double numericValue = cellValue.getNumberValue();

                       // Reads the style's format index before branching, so the three special
                       // indices below can be recognised.
                       short format = cell.getCellStyle().getDataFormat();
                       // Date-formatted values are converted from the spreadsheet day serial and
                       // written as day/month/two-digit year.
                       if (HSSFDateUtil.isCellDateFormatted(cell)) {
                           double date = cellValue.getNumberValue();
                           SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yy");
                           value = formatter1.format(HSSFDateUtil.getJavaDate(date));

                       } else
                       if(format == 24 || format == 7 || format == 6) {
                           // For format indices 6, 7 and 24, the cell's own format string is
                           // applied with DecimalFormat. Quote, backslash, underscore and
                           // closing-parenthesis characters are then stripped from the result.
                           DecimalFormat decimalFormat =
                                   new DecimalFormat(cell.getCellStyle().getDataFormatString());
                           value = decimalFormat.format(numericValue)
                                   .replace("\"","")
                                   .replace("\\","")
                                   .replace("_","")
                                   .replace(")","");

                       } else {
                           // All other numbers take the text shown by the cell's display format.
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
                   default:
                       break;
               }
           }
       } catch (NullPointerException e) {
           LogUtil.e(TAG, e.toString());

       }
       return value;
   }
    /**
     * @param x 任意浮点型数值
     */
    public static boolean isInt(double x) {
        // True only when x equals its rounded value exactly, because Double.MIN_VALUE is the
        // smallest positive double: 2.0 passes and 2.5 fails.
        if (Math.abs(x - Math.round(x)) < Double.MIN_VALUE) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Callback for getExcelData. onSuccess receives the data rows, the headers, the path and the
     * number of data rows; onFail covers both exceptions and sheets with no data rows.
     */
    public interface OnExcelDataAnalysisListener{

        void onSuccess(List<List<String>> data, List<ExcelKeyBean> keyBeans, String filePath, int totalCount);

        void onFail();
    }
}
