/*
 * Base for handles that read one voucher field value from a row, bound to the task context given
 * at construction; subclasses supply the variable list, the compilation and the lookup, and
 * description stays null unless a subclass sets it.
 */
package kd.fi.frm.common.builder.getvaluehandle;

import java.util.List;
import java.util.Map;

import kd.bos.algo.Row;
import kd.fi.frm.common.builder.ISingleTaskContext;
import kd.fi.frm.common.builder.getvaluemode.IVariableMode;

/**
 * @Description: 取值句柄
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractGetValueHandle<T> {
    protected ISingleTaskContext taskContext;
    protected String description;

    public AbstractGetValueHandle(ISingleTaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public abstract List<IVariableMode> getVars();

    public abstract void Compile();

    public abstract Object GetVchFldValue(Row row, Map<String, String> dic);

    public String getDescription() {
        return description;
    }
}
