/*
 * Checks that ExcelModel's builder gives headerContent an empty list that accepts add right after
 * build(), rather than null.
 */
package cn.velmetor.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ExcelModelTest {

    @Test
    void builderStartsWithEmptyHeaderContent() {
        ExcelModel model = ExcelModel.builder().build();
        model.getHeaderContent().add("Info");

        assertEquals(Collections.singletonList("Info"), model.getHeaderContent());
    }
}
