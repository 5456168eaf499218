/*
 * Value mode that yields the constructor's value for every row and mapping and reports an empty
 * variable list, so callers have no fields to bind.
 */
package kd.fi.frm.common.builder.getvaluemode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.algo.Row;

/**
 * @Description: 常量取值，没有变量
 */
@SuppressWarnings("rawtypes")
public class ConstMode<T> implements IGetValueMode<T> {
    private T value;

    public ConstMode(T value) {
        this.value = value;
    }

    @Override
    public List<IVariableMode> getVars() {
        return Collections.emptyList();
    }

    @Override
    public T GetValue(Row row, Map<String, String> dic) {
        return value;
    }
}
