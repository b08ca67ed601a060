/*
 * Bundles an exported workbook with its export params, column entities, header shape and
 * per-column attribute and option maps, so a handle's execute receives all of them in one value.
 */
package cn.velmetor.excel;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.velmetor.model.ExcelColumnAttr;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The exported workbook and what it was exported with, handed to every handle.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExcelHelper {

    private Workbook workbook;

    private ExportParams exportParams;

    /**
     * Top-level columns in export order; a group entity carries its child columns in its own list,
     * as the test's complex table shows.
     */
    private List<ExcelExportEntity> entities;

    /**
     * 是否复杂表格(两行表头)
     */
    private boolean complexTable;

    /**
     * 列id对应的列属性
     */
    private Map<String, ExcelColumnAttr> modelMap;

    /**
     * 列id对应的下拉选项
     */
    private Map<String, String[]> optionMap;
}
