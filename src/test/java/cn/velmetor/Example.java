/*
 * Runs a manual end-to-end export: easypoi builds an XSSF workbook with a sheet named "users" from
 * three columns and two rows, an ExcelHelper wraps it together with column attributes and dropdown
 * options, and three handles run in turn on one shared params map. The changed workbook is then
 * written to args[0], and every further argument is read as a PDF and reported for JavaScript. At
 * least one argument is required, or args[0] throws.
 */
package cn.velmetor;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.velmetor.excel.ExcelHelper;
import cn.velmetor.excel.handle.ExcelCommentHandle;
import cn.velmetor.excel.handle.ExcelDataValidation;
import cn.velmetor.excel.handle.ExcelRequireRedColor;
import cn.velmetor.model.ExcelColumnAttr;
import cn.velmetor.util.PdfUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Example caller: exports a small sheet with easypoi, runs the handles on it and writes it to the
 * first argument's path, then prints the JavaScript check for each PDF path after it.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ExportParams exportParams = new ExportParams(null, "users", ExcelType.XSSF);
        // Remark has no bracketed id, so getIdFromCellValue yields "" for its header while name
        // and gender yield their ids.
        List<ExcelExportEntity> entities = new ArrayList<>(Arrays.asList(new ExcelExportEntity("Name(name)", "name"),
                new ExcelExportEntity("Gender(gender)", "gender"), new ExcelExportEntity("Remark", "remark")));
        Map<String, Object> row = new HashMap<>();
        row.put("name", "Alice");
        row.put("gender", "F");
        row.put("remark", "first");
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, entities,
                new ArrayList<>(Arrays.asList(row, new HashMap<>(row))));

        Map<String, ExcelColumnAttr> modelMap = new HashMap<>();
        modelMap.put("name", ExcelColumnAttr.builder().require(true).build());
        modelMap.put("gender", new ExcelColumnAttr());
        Map<String, String[]> optionMap = new HashMap<>();
        optionMap.put("gender", new String[] {"F", "M"});
        // complexTable is never set on the builder, so it stays false and the helper describes a
        // single header row.
        ExcelHelper helper = ExcelHelper.builder().workbook(workbook).exportParams(exportParams).entities(entities)
                .modelMap(modelMap).optionMap(optionMap).build();

        // The same params map passes through every handle, so values one handle stores, such as
        // the sheetName the comment handle sets in the tests, are visible to the next.
        Map<String, Object> params = new HashMap<>();
        new ExcelCommentHandle().execute(helper, params);
        new ExcelRequireRedColor().execute(helper, params);
        new ExcelDataValidation().execute(helper, params);
        // try-with-resources closes the stream even when write throws.
        try (OutputStream out = new FileOutputStream(args[0])) {
            workbook.write(out);
        }
        System.out.println("wrote " + args[0]);
        // Starts at 1 because args[0] is the workbook output path, not a PDF.
        for (int i = 1; i < args.length; i++) {
            System.out.println(args[i] + " containsJavaScript: " + PdfUtil.containsJavaScript(new File(args[i])));
        }
    }
}
