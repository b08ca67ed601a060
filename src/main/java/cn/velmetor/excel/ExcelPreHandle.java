/*
 * Contract for a step run on an ExcelHelper with shared params.
 */
package cn.velmetor.excel;

import java.util.Map;

/**
 * Handle run on an exported sheet before the post-handles.
 */
public interface ExcelPreHandle {

    void execute(ExcelHelper data, Map<String, Object> params);
}
