/*
 * Exercises the three header handles on a real easypoi export rather than on hand-built sheets.
 * export builds sheet "users" with Name(name), Gender(gender), Age(age) and Remark plus two data
 * rows, either flat or with Gender and Age nested under an Info group header. Each test fills
 * modelMap and optionMap, runs one handle, then reads back cells, comments, fonts, freeze panes or
 * data validations from the same workbook object.
 */
package cn.velmetor.excel.handle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.velmetor.excel.ExcelHelper;
import cn.velmetor.model.ExcelColumnAttr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.PaneInformation;
import org.junit.jupiter.api.Test;

class ExcelHandlesTest {

    /**
     * The helper holds these same map objects; JUnit creates a new instance per test method, so
     * entries never leak between tests.
     */
    private final Map<String, ExcelColumnAttr> modelMap = new HashMap<>();
    private final Map<String, String[]> optionMap = new HashMap<>();

    /**
     * Exports Name(name), Gender(gender), Age(age), Remark with two data rows; a complex table puts
     * Gender and Age under a group header.
     */
    private ExcelHelper export(boolean complex) {
        ExportParams exportParams = new ExportParams(null, "users", ExcelType.XSSF);
        // One frozen column; the comment test expects the vertical split to stay at 1 after the
        // handle runs.
        exportParams.setFreezeCol(1);
        ExcelExportEntity gender = new ExcelExportEntity("Gender(gender)", "gender");
        ExcelExportEntity age = new ExcelExportEntity("Age(age)", "age");
        List<ExcelExportEntity> entities = new ArrayList<>();
        entities.add(new ExcelExportEntity("Name(name)", "name"));
        Map<String, Object> row = new HashMap<>();
        row.put("name", "Alice");
        row.put("remark", "x");
        if (complex) {
            // With the group, row 0 holds Name, Info spanning columns 1 and 2, and Remark, while
            // row 1 holds Gender at column 1 and Age at column 2.
            ExcelExportEntity group = new ExcelExportEntity("Info", "info");
            group.setList(new ArrayList<>(Arrays.asList(gender, age)));
            entities.add(group);
            Map<String, Object> info = new HashMap<>();
            info.put("gender", "F");
            info.put("age", "30");
            // A group's value is a list of maps keyed by its child keys; the single map here fills
            // one line per data row.
            row.put("info", new ArrayList<>(Arrays.asList(info)));
        } else {
            entities.add(gender);
            entities.add(age);
            row.put("gender", "F");
            row.put("age", "30");
        }
        entities.add(new ExcelExportEntity("Remark", "remark"));
        // The two data rows land on sheet rows 1 and 2 in the flat layout; the copy is a separate
        // map.
        List<Map<String, Object>> rows = new ArrayList<>(Arrays.asList(row, new HashMap<>(row)));
        // complexTable comes from the same flag that chose the layout, so the helper's header
        // depth always matches the sheet.
        return ExcelHelper.builder().workbook(ExcelExportUtil.exportExcel(exportParams, entities, rows))
                .exportParams(exportParams).entities(entities).complexTable(complex).modelMap(modelMap)
                .optionMap(optionMap).build();
    }

    /**
     * POI's getRow returns null for a row never written, so this only works for rows the export
     * created.
     */
    private static Cell cell(ExcelHelper data, int row, int column) {
        return data.getWorkbook().getSheet("users").getRow(row).getCell(column);
    }

    @Test
    void commentHandleWritesIdsFreezesHeaderAndNamesSheet() {
        ExcelHelper data = export(false);
        Map<String, Object> params = new HashMap<>();
        new ExcelCommentHandle().execute(data, params);

        // Headers with a bracketed id get that id as their comment; Remark at column 3 has none
        // and must get no comment.
        assertEquals("name", cell(data, 0, 0).getCellComment().getString().getString());
        assertEquals("gender", cell(data, 0, 1).getCellComment().getString().getString());
        assertNull(cell(data, 0, 3).getCellComment());
        // Expected panes: the one frozen column from exportParams plus the single header row.
        PaneInformation pane = data.getWorkbook().getSheet("users").getPaneInformation();
        assertEquals(1, pane.getVerticalSplitPosition());
        assertEquals(1, pane.getHorizontalSplitPosition());
        // The handle leaves the sheet name in the shared params map.
        assertEquals("users", params.get("sheetName"));
    }

    @Test
    void commentHandleCoversBothHeaderRowsOfComplexTable() {
        ExcelHelper data = export(true);
        new ExcelCommentHandle().execute(data, new HashMap<>());

        // In the complex table Age's id is read from the second header row, and the freeze grows
        // to cover both header rows.
        assertEquals("age", cell(data, 1, 2).getCellComment().getString().getString());
        assertEquals(2, data.getWorkbook().getSheet("users").getPaneInformation().getHorizontalSplitPosition());
    }

    @Test
    void addCommentReplacesExistingComment() {
        ExcelHelper data = export(false);
        ExcelCommentHandle handle = new ExcelCommentHandle();
        // Two comments on one cell: the second must replace the first, leaving exactly one comment
        // on the sheet.
        handle.addComment(data.getWorkbook(), "users", 0, 3, "old");
        handle.addComment(data.getWorkbook(), "users", 0, 3, "new");

        assertEquals("new", cell(data, 0, 3).getCellComment().getString().getString());
        assertEquals(1, data.getWorkbook().getSheet("users").getCellComments().size());
    }

    @Test
    void requiredHeadersGetStarAndBoldFontInTheirColour() {
        // name takes the builder's default red, gender overrides it with blue, and age is listed
        // but not required.
        modelMap.put("name", ExcelColumnAttr.builder().require(true).build());
        short blue = IndexedColors.BLUE.getIndex();
        modelMap.put("gender", ExcelColumnAttr.builder().require(true).fontColor(blue).build());
        modelMap.put("age", new ExcelColumnAttr());
        ExcelHelper data = export(false);
        // Age's style index is captured first to prove the handle leaves a non-required header's
        // style untouched.
        short ageStyle = cell(data, 0, 2).getCellStyle().getIndex();
        new ExcelRequireRedColor().execute(data, new HashMap<>());

        Font name = data.getWorkbook().getFontAt(cell(data, 0, 0).getCellStyle().getFontIndexAsInt());
        // Required headers gain a leading "*"; getIdFromCellValue still finds the id past it, as
        // its own test checks.
        assertEquals("*Name(name)", cell(data, 0, 0).getStringCellValue());
        assertTrue(name.getBold());
        assertEquals(IndexedColors.RED.getIndex(), name.getColor());
        Font gender = data.getWorkbook().getFontAt(cell(data, 0, 1).getCellStyle().getFontIndexAsInt());
        assertEquals(blue, gender.getColor());
        // Neither age, which is not required, nor Remark, which has no modelMap entry, is changed.
        assertEquals("Age(age)", cell(data, 0, 2).getStringCellValue());
        assertEquals(ageStyle, cell(data, 0, 2).getCellStyle().getIndex());
        assertEquals("Remark", cell(data, 0, 3).getStringCellValue());
    }

    @Test
    void optionsBecomeDropdownFromHiddenSheet() {
        // Both columns have attributes, but age's empty option array must produce no dropdown,
        // hence exactly one validation.
        modelMap.put("gender", new ExcelColumnAttr());
        modelMap.put("age", new ExcelColumnAttr());
        optionMap.put("gender", new String[] {"F", "M"});
        optionMap.put("age", new String[0]);
        ExcelHelper data = export(false);
        new ExcelDataValidation().execute(data, new HashMap<>());

        List<? extends DataValidation> validations = data.getWorkbook().getSheet("users").getDataValidations();
        assertEquals(1, validations.size());
        // The dropdown covers only the two data rows of the gender column, B2:B3, not its header.
        assertEquals("B2:B3", validations.get(0).getRegions().getCellRangeAddress(0).formatAsString());
        // Options come from a hidden sheet named sheetName1, one per row in column A, referenced
        // absolutely.
        assertEquals("sheetName1!$A$1:$A$2", validations.get(0).getValidationConstraint().getFormula1());
        Sheet hidden = data.getWorkbook().getSheet("sheetName1");
        assertEquals("F", hidden.getRow(0).getCell(0).getStringCellValue());
        assertEquals("M", hidden.getRow(1).getCell(0).getStringCellValue());
        // Index 1 because the option sheet is added after "users", which is index 0.
        assertTrue(data.getWorkbook().isSheetHidden(1));
    }

    @Test
    void sheetWithoutDataRowsGetsNoDropdown() {
        modelMap.put("gender", new ExcelColumnAttr());
        optionMap.put("gender", new String[] {"F", "M"});
        ExcelHelper data = export(false);
        Sheet sheet = data.getWorkbook().getSheet("users");
        // Leaves only the header row, so there is no data range to validate and the handle must
        // add nothing.
        sheet.removeRow(sheet.getRow(2));
        sheet.removeRow(sheet.getRow(1));
        new ExcelDataValidation().execute(data, new HashMap<>());

        assertTrue(sheet.getDataValidations().isEmpty());
    }
}
