/*
 * Attaches the id parsed from each header cell as a cell comment, and freezes the header rows of
 * the export sheet. execute reads the workbook and sheet name from the ExcelHelper and records the
 * sheet name in params for later handlers. It then walks one header row, or two for a complex
 * table, and passes each cell to the private addComment. That overload skips null or blank cells
 * and cells whose text yields no id; for the rest it calls the public addComment, which looks the
 * sheet up by name again. The fields carry state between the overloads, so execute must run first.
 */
package cn.velmetor.excel.handle;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.velmetor.excel.ExcelHelper;
import cn.velmetor.excel.ExcelPreHandle;
import cn.velmetor.util.ExcelUtil;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;

public class ExcelCommentHandle implements ExcelPreHandle {

    /**
     * Set by execute and read by the private addComment, which needs them to reach the public
     * overload.
     */
    String sheetName;
    Workbook workbook;
    int headerRowLen;
    int lastRowNum;

    /**
     * The row and cell at rowIndex and columnIndex must already exist. Any earlier comment is
     * cleared first, so the new one replaces it instead of being added beside it.
     */
    public void addComment(Workbook workbook, String sheetName, int rowIndex, int columnIndex, String comment) {
        // 获取sheet对象
        Sheet sheet = workbook.getSheet(sheetName);
        // 获取行对象
        Row headerRow = sheet.getRow(rowIndex);
        // 获取单元格对象
        Cell headerCell = headerRow.getCell(columnIndex);
        // 获取单元格里面的批注对象
        Comment cellComment = headerCell.getCellComment();
        // 如果已有批注则先删除
        if (!Objects.isNull(cellComment)) {
            // 删除批注
            headerCell.setCellComment(null);
        }

        // 创建绘图对象
        Drawing<?> drawing = sheet.createDrawingPatriarch();

        // 创建帮助对象
        CreationHelper factory = workbook.getCreationHelper();

        // 获取锚点对象
        ClientAnchor anchor = factory.createClientAnchor();

        // 设置行
        anchor.setRow1(rowIndex);

        // 设置列
        anchor.setCol1(columnIndex);

        // 创建批注对象
        Comment headerComment = drawing.createCellComment(anchor);

        // 获取RichTextString对象
        RichTextString str = factory.createRichTextString(comment);

        // 设置批注内容
        headerComment.setString(str);

        // 把批注赋值给单元格
        headerCell.setCellComment(headerComment);
    }

    @Override
    public void execute(ExcelHelper data, Map<String, Object> params) {
        ExportParams exportParams = data.getExportParams();
        workbook = data.getWorkbook();

        sheetName = exportParams.getSheetName();
        params.put("sheetName", sheetName);
        Sheet sheet = workbook.getSheet(exportParams.getSheetName());
        headerRowLen = data.isComplexTable() ? 2 : 1;
        // The first argument freezes that many leading columns and headerRowLen freezes the header
        // rows; for example, freezeCol 1 on a complex table keeps column A and rows 1–2 in view
        // while scrolling.
        sheet.createFreezePane(exportParams.getFreezeCol(), headerRowLen);

        lastRowNum = sheet.getLastRowNum();
        for (int i = 0; i < headerRowLen; i++) {
            Row headerRow = sheet.getRow(i);
            int lastCellNum = headerRow.getLastCellNum();

            // getLastCellNum is one past the last cell index, so j covers every position; gaps in
            // the row come back as null and are skipped in addComment.
            for (int j = 0; j < lastCellNum; j++) {
                Cell cell = headerRow.getCell(j);
                this.addComment(cell, i, j);
            }
        }
    }

    private void addComment(Cell cell, int rowIndex, int columnIndex) {
        if (cell == null) {
            return;
        }
        // The cast works only for .xlsx cells; the comment text written later is the id parsed
        // from this header string, not the whole string.
        String name = ((XSSFCell) cell).getRichStringCellValue().getString();
        if (StringUtils.isBlank(name)) {
            return;
        }
        String id = ExcelUtil.getIdFromCellValue(name);
        // 仅当标识id不为空时，才添加批注
        if (StringUtils.isNotBlank(id)) {
            addComment(workbook, sheetName, rowIndex, columnIndex, id);
        }
    }
}
