/*
 * Contract for computing a typed value from a row, together with the list of variables that
 * computation reads.
 */
package kd.fi.frm.common.builder.getvaluemode;

import java.util.List;
import java.util.Map;

import kd.bos.algo.Row;

/**
 * @Description: 取值方式
 */
@SuppressWarnings("rawtypes")
public interface IGetValueMode<T> {

    List<IVariableMode> getVars();

    /**
     * @param dic 变量名到行字段名的映射，未映射的变量取同名字段
     */
    T GetValue(Row row, Map<String, String> dic);
}
