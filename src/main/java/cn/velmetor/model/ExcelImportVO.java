/*
 * Holds three integer results and a list of row maps, with equals, hashCode and toString built
 * from all four fields. equals compares the ints directly and the list through its own equals, and
 * two null lists count as equal. canEqual lets a subclass refuse equality, so the check gives the
 * same answer from both sides.
 */
package cn.velmetor.model;

import java.util.List;
import java.util.Map;

public class ExcelImportVO {

    private int snum;
    private int fnum;
    private int resultType;

    private List<Map<String, Object>> failResult;

    public int getSnum() {
        return this.snum;
    }

    public int getFnum() {
        return this.fnum;
    }

    public int getResultType() {
        return this.resultType;
    }

    public List<Map<String, Object>> getFailResult() {
        return this.failResult;
    }

    public void setSnum(final int snum) {
        this.snum = snum;
    }

    public void setFnum(final int fnum) {
        this.fnum = fnum;
    }

    public void setResultType(final int resultType) {
        this.resultType = resultType;
    }

    public void setFailResult(final List<Map<String, Object>> failResult) {
        this.failResult = failResult;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExcelImportVO)) {
            return false;
        }
        ExcelImportVO other = (ExcelImportVO) o;
        // Asking other.canEqual(this), not the reverse, stops a base instance from equaling a
        // subclass that overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getSnum() != other.getSnum()) {
            return false;
        }
        if (this.getFnum() != other.getFnum()) {
            return false;
        }
        if (this.getResultType() != other.getResultType()) {
            return false;
        }
        Object thisFailResult = this.getFailResult();
        Object otherFailResult = other.getFailResult();
        if (thisFailResult == null ? otherFailResult != null
                : !thisFailResult.equals(otherFailResult)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ExcelImportVO;
    }

    @Override
    public int hashCode() {
        // Example: snum 2, fnum 1, resultType 0 and a null failResult give 1*59+2=61,
        // 61*59+1=3600, 3600*59+0=212400, then 212400*59+43=12531643. The value 43 is added when
        // the list is null.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSnum();
        result = result * PRIME + this.getFnum();
        result = result * PRIME + this.getResultType();
        Object failResult = this.getFailResult();
        result = result * PRIME + (failResult == null ? 43 : failResult.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ExcelImportVO(snum=" + this.getSnum() + ", fnum=" + this.getFnum() + ", resultType=" + this.getResultType() + ", failResult=" + this.getFailResult() + ")";
    }
}
