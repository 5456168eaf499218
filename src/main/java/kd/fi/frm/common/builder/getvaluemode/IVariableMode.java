/*
 * One named variable that reads its value from a row.
 */
package kd.fi.frm.common.builder.getvaluemode;

import java.util.Map;

import kd.bos.algo.Row;

/**
 * @Description: 公式变量
 */
public interface IVariableMode<T> {

    String getName();

    T getValue(Row row, Map<String, String> dic);
}
