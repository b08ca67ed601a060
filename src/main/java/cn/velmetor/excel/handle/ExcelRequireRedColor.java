/*
 * Marks required columns in the header by prefixing a "*" to the text and switching the cell to a
 * bold font in the column's configured color. execute scans one header row, or two for a complex
 * table. judgeRequired resolves the id of each non-blank cell through the model map and leaves
 * cells untouched when they have no model or isRequire is false. execute sets the workbook field
 * so judgeRequired can create fonts and styles.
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
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;

public class ExcelRequireRedColor implements ExcelPostHandle {

    Map<String, ExcelColumnAttr> modelMap;

    Workbook workbook;

    @Override
    public void execute(ExcelHelper data, Map<String, Object> params) {
        ExportParams exportParams = data.getExportParams();
        workbook = data.getWorkbook();
        this.modelMap = data.getModelMap() != null ? data.getModelMap() : new HashMap<>();

        Sheet sheet = workbook.getSheet(exportParams.getSheetName());
        int rowLen = data.isComplexTable() ? 2 : 1;
        for (int i = 0; i < rowLen; i++) {
            Row headerRow = sheet.getRow(i);
            int lastCellNum = headerRow.getLastCellNum();
            for (int j = 0; j < lastCellNum; j++) {
                Cell cell = headerRow.getCell(j);
                judgeRequired(cell);
            }
        }
    }

    private void judgeRequired(Cell cell) {
        if (cell == null) {
            return;
        }
        // 获取单元格值
        String key = ((XSSFCell) cell).getRichStringCellValue().getString();
        if (StringUtils.isBlank(key)) {
            return;
        }
        String id = ExcelUtil.getIdFromCellValue(key);
        ExcelColumnAttr model = modelMap.get(id);
        if (Objects.isNull(model)) {
            return;
        }
        if (model.isRequire()) {
            // 重置单元格值增加 * 号标识
            cell.setCellValue("*" + key);
            // 获取单元格样式
            CellStyle originalCellStyle = cell.getCellStyle();
            // A new font and style are made for each required cell, cloned from the current style.
            // Alignment, borders and fill stay the same, and other cells that share the old style
            // keep their color.
            Font font = workbook.createFont();

            // 设置字体颜色
            font.setColor(model.getFontColor());
            // 设置字体加粗
            font.setBold(true);

            // 复制原样式并设置新字体
            CellStyle redCellStyle = workbook.createCellStyle();
            redCellStyle.cloneStyleFrom(originalCellStyle);
            redCellStyle.setFont(font);
            cell.setCellStyle(redCellStyle);
        }
    }
}
