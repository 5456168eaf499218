/*
 * Wraps a formula string in a value mode and answers variable and field-value requests by
 * delegating to that mode. The constructor calls Compile, so the mode already exists before any
 * getter runs. A blank formula gets a constant mode that yields defValue; any other formula gets a
 * FormulaMode built with the task context.
 */
package kd.fi.frm.common.builder.getvaluehandle;

import java.util.List;
import java.util.Map;

import kd.bos.algo.Row;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.fi.frm.common.builder.ISingleTaskContext;
import kd.fi.frm.common.builder.getvaluemode.ConstMode;
import kd.fi.frm.common.builder.getvaluemode.FormulaMode;
import kd.fi.frm.common.builder.getvaluemode.IGetValueMode;
import kd.fi.frm.common.builder.getvaluemode.IVariableMode;

/**
 * @Description: 公式-取值句柄
 */

@SuppressWarnings("rawtypes")
public class FormulaGetHandle<T> extends AbstractGetValueHandle<T> {
    protected String formula;
    protected T defValue;
    protected IGetValueMode<T> valueMode;

    public FormulaGetHandle(ISingleTaskContext taskContext, String formula, T defValue) {
        super(taskContext);
        this.formula = formula;
        this.defValue = defValue;
        // Compile must run here: getVars and GetVchFldValue read valueMode without a null check.
        preCompile();
    }

    public IGetValueMode<T> getValueMode() {
        return valueMode;
    }

    @Override
    public List<IVariableMode> getVars() {
        return valueMode.getVars();
    }

    @Override
    public void Compile() {
        // A blank formula falls back to defValue, and the description records that no expression
        // was set instead of echoing the formula.
        if (StringUtils.isBlank(formula)) {
            valueMode = new ConstMode<>(defValue);
            description = ResManager.loadKDString("未设置表达式", "FormulaGetHandle_0", "fi-frm-common");
        } else {
            valueMode = new FormulaMode<>(taskContext, formula);
            description = String.format(ResManager.loadKDString("计算表达式的值：%s", "FormulaGetHandle_1", "fi-frm-common"), formula);
        }
    }

    @Override
    public Object GetVchFldValue(Row row, Map<String, String> dic) {
        return valueMode.GetValue(row, dic);
    }

    private void preCompile() {
        Compile();
    }

}
