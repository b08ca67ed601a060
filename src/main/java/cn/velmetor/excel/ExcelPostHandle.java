/*
 * Contract for a step run on an ExcelHelper with shared params.
 */
package cn.velmetor.excel;

import java.util.Map;

/**
 * Handle run on an exported sheet after the pre-handles.
 */
public interface ExcelPostHandle {

    void execute(ExcelHelper data, Map<String, Object> params);
}
