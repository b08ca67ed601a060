package cn.velmetor.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * Attributes of one export column, keyed by the column id.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExcelColumnAttr {

    /**
     * 是否必填
     */
    private boolean require;

    /**
     * 必填表头的字体颜色(POI颜色索引)
     */
    @Builder.Default
    private short fontColor = IndexedColors.RED.getIndex();
}
