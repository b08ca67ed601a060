/*
 * Checks id extraction on a plain header, one with the required "*" prefix, and one without
 * parentheses yielding "".
 */
package cn.velmetor.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExcelUtilTest {

    @Test
    void idIsTextInLastParentheses() {
        assertEquals("name", ExcelUtil.getIdFromCellValue("Name(name)"));
        assertEquals("name", ExcelUtil.getIdFromCellValue("*Name(name)"));
        assertEquals("", ExcelUtil.getIdFromCellValue("Remark"));
    }
}
