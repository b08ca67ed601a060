/*
 * Extracts a column id from a header cell's text.
 */
package cn.velmetor.util;

/**
 * Excel header helpers.
 */
public class ExcelUtil {

    /**
     * Takes the column id from a header text such as {@code Name(name)}: the text between the last
     * "(" and the ")" after it, or "" where there is none.
     */
    public static String getIdFromCellValue(String value) {
        int start = value.lastIndexOf('(');
        int end = start < 0 ? -1 : value.indexOf(')', start);
        // For "*Name(name)": start 5, end 10, giving "name"; for "Remark": start -1, end -1,
        // giving "".
        return end < 0 ? "" : value.substring(start + 1, end);
    }
}
