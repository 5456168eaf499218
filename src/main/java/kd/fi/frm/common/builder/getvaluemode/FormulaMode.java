/*
 * Turns a formula with brace-wrapped field names into a JEXL expression once at construction, then
 * evaluates it per row by binding each field's value. Each distinct name gets a short identifier
 * in order of first appearance, so names with dots or other characters never reach the JEXL
 * parser.
 */
package kd.fi.frm.common.builder.getvaluemode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;

import kd.bos.algo.Row;
import kd.fi.frm.common.builder.ISingleTaskContext;
import kd.fi.frm.common.util.EntityFieldUtil;

/**
 * @Description: 公式取值，变量为{ }中的字段名，如{debitamount}-{creditamount}
 */
@SuppressWarnings("rawtypes")
public class FormulaMode<T> implements IGetValueMode<T> {
    // {变量名} -> 变量，按首次出现的顺序
    private Map<String, FieldVariable> vars = new LinkedHashMap<>();
    private JexlExpression expression;

    public FormulaMode(ISingleTaskContext taskContext, String formula) {
        // 每个{变量名}换成表达式里的标识符v0、v1…，字段名可含点号等任意字符
        StringBuilder sb = new StringBuilder();
        Matcher matcher = Pattern.compile(EntityFieldUtil.formulaPattern).matcher(formula);
        int last = 0;
        while (matcher.find()) {
            // computeIfAbsent reuses the entry for a repeated name, and vars.size() is read before
            // insertion, so {a}+{b}*{a} yields v0+v1*v0.
            FieldVariable var = vars.computeIfAbsent(matcher.group(), n -> new FieldVariable(n, "v" + vars.size()));
            // The match covers the name only, and skipping one character before start and one
            // after end drops the braces, so {debitamount}-{creditamount} becomes v0-v1.
            sb.append(formula, last, matcher.start() - 1).append(var.id);
            last = matcher.end() + 1;
        }
        sb.append(formula.substring(last));
        expression = new JexlBuilder().create().createExpression(sb.toString());
    }

    @Override
    public List<IVariableMode> getVars() {
        return new ArrayList<>(vars.values());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T GetValue(Row row, Map<String, String> dic) {
        // A new context per call keeps the values of one row out of the next evaluation.
        MapContext context = new MapContext();
        for (FieldVariable var : vars.values()) {
            context.set(var.id, var.getValue(row, dic));
        }
        // The cast is unchecked, so a result of another type fails only where the caller uses it
        // as T.
        return (T) expression.evaluate(context);
    }

    private static class FieldVariable implements IVariableMode<Object> {
        private String name;
        private String id;

        FieldVariable(String name, String id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object getValue(Row row, Map<String, String> dic) {
            String field = dic == null ? null : dic.get(name);
            return row.get(field == null ? name : field);
        }
    }
}
