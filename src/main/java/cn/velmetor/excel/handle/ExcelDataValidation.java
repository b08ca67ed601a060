/*
 * Adds dropdown lists to data columns whose header id has both a column model and an option array.
 * execute captures the workbook, the option and model maps (empty maps when the helper returns
 * null) and the last data row, then scans one or two header rows. addDataValidation resolves each
 * header cell to an id and, when options exist and data rows follow the header, calls
 * selectLargeList. That method writes the options into a new sheet, one per row in column A, and
 * points a list validation over the column's data rows at that range. After the scan, execute
 * hides sheets 1 through hiddenIndex.
 */
package cn.velmetor.excel.handle;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.velmetor.excel.ExcelHelper;
import cn.velmetor.excel.ExcelPostHandle;
import cn.velmetor.model.ExcelColumnAttr;
import cn.velmetor.util.ExcelUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFCell;

public class ExcelDataValidation implements ExcelPostHandle {

    String sheetName;
    Map<String, ExcelColumnAttr> modelMap;
    ExcelHelper data;
    private Workbook workbook;
    /**
     * Counts option sheets created during the current execute; it is reset to 0 at the start of
     * each run, so the hiding loop covers only this run's sheets.
     */
    int hiddenIndex = 0;
    int headerRowLen = 0;
    int lastRowNum = 0;
    Map<String, String[]> optionMap;

    /**
     * 将下拉选项写入隐藏sheet并引用，防止大数据拖慢Excel加载效率
     */
    public void selectLargeList(Workbook workbook, int firstRow, int lastRow, int firstCol, int lastCol, int sheetIndex,
                                String[] selectList) {
        Sheet sheet = workbook.getSheetAt(0);
        // Built from sheetIndex, which addDataValidation passes as the column index, so the
        // options for column 3 land in a sheet named sheetName3.
        String sheetName = "sheetName" + sheetIndex;
        // 创建隐藏sheet
        Sheet hidden = workbook.createSheet(sheetName);
        Cell cell = null;
        // 获得隐藏下拉框的长度
        int length = selectList.length;
        for (int i = 0; i < length; i++) {
            String name = selectList[i];
            Row row = hidden.createRow(i);
            cell = row.createCell(0);
            cell.setCellValue(name);
        }
        // 将刚才设置的sheet引用到你的下拉列表中
        String refers = sheetName + "!$A$1:$A$" + selectList.length;
        // 定义坐标区间 起始行-截止行-起始列-截止列
        CellRangeAddressList cellRangeAddressList = new CellRangeAddressList(firstRow, lastRow, firstCol, lastCol);
        DataValidationHelper helper = sheet.getDataValidationHelper();
        // 将坐标 数组 和 隐藏域部分 链接
        DataValidationConstraint constraint = helper.createFormulaListConstraint(refers);
        DataValidation dataValidation = helper.createValidation(constraint, cellRangeAddressList);
        // 关联链接和坐标点
        sheet.addValidationData(dataValidation);
        hiddenIndex++;
    }

    @Override
    public void execute(ExcelHelper data, Map<String, Object> params) {
        hiddenIndex = 0;
        workbook = data.getWorkbook();
        optionMap = data.getOptionMap() != null ? data.getOptionMap() : new HashMap<>();
        ExportParams exportParams = data.getExportParams();
        sheetName = exportParams.getSheetName();

        this.data = data;
        modelMap = data.getModelMap() != null ? data.getModelMap() : new HashMap<>();

        Sheet sheet = workbook.getSheet(exportParams.getSheetName());
        headerRowLen = data.isComplexTable() ? 2 : 1;

        lastRowNum = sheet.getLastRowNum();
        for (int i = 0; i < headerRowLen; i++) {
            Row headerRow = sheet.getRow(i);
            int lastCellNum = headerRow.getLastCellNum();

            for (int j = 0; j < lastCellNum; j++) {
                Cell cell = headerRow.getCell(j);
                addDataValidation(cell, j);
            }
        }

        // 隐藏index 从1开始
        for (int i = 1; i <= hiddenIndex; i++) {
            workbook.setSheetHidden(i, true);
        }

    }

    private void addDataValidation(Cell cell, int columnIndex) {
        if (cell == null) {
            return;
        }
        String key = ((XSSFCell) cell).getRichStringCellValue().getString();
        if (StringUtils.isBlank(key)) {
            return;
        }
        String id = ExcelUtil.getIdFromCellValue(key);
        ExcelColumnAttr model = modelMap.get(id);
        if (Objects.isNull(model)) {
            return;
        }
        String[] options = optionMap.get(id);
        // A missing or empty option array, or a sheet with no data rows, adds no dropdown.
        if (options != null && options.length > 0 && lastRowNum >= headerRowLen) {
            // The range runs from the first row after the header to lastRowNum in this one column;
            // for example, one header row and lastRowNum 100 validate the rows Excel shows as
            // 2–101.
            selectLargeList(workbook, headerRowLen, lastRowNum, columnIndex, columnIndex, columnIndex, options);
        }
    }
}
