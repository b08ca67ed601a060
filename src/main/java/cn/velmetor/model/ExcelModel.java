/*
 * Carries column models, a key list, a data map, the id-to-options map for dropdowns, and the
 * complex-header flag and content.
 */
package cn.velmetor.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Only headerContent keeps its initializer under the builder; other built fields start null, and
 * hasHeader is false as the boolean default.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExcelModel {

    List<String> selectKey;

    List<ExcelColumnAttr> models;

    Map<String, Object> dataMap;

    /**
     * Excel的String下拉框字段对应的id,值对应选项集合
     */
    private Map<String, String[]> optionMap;

    /**
     * 是否有复杂表格表头
     */
    private boolean hasHeader = false;

    /**
     * 复杂表格表头的内容
     */
    @Builder.Default
    private List<String> headerContent = new ArrayList<>();

}
