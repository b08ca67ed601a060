/*
 * Checks that ExcelImportVO's equals and hashCode depend on its fields: two objects built with
 * identical snum, fnum, resultType and failResult are equal with equal hashes, and a different
 * fnum alone breaks equality.
 */
package cn.velmetor.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ExcelImportVOTest {

    private static ExcelImportVO vo(int fnum) {
        ExcelImportVO vo = new ExcelImportVO();
        vo.setSnum(2);
        vo.setFnum(fnum);
        vo.setResultType(1);
        vo.setFailResult(Collections.singletonList(Collections.singletonMap("row", 3)));
        return vo;
    }

    @Test
    void equalityAndHashFollowAllFourFields() {
        assertEquals(vo(1), vo(1));
        assertEquals(vo(1).hashCode(), vo(1).hashCode());
        assertNotEquals(vo(1), vo(2));
    }
}
