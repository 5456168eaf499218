// Stand-in for the host platform's CRFormula: an expression over an entity's fields.
package kd.bos.entity.botp;

import java.io.Serializable;

public class CRFormula implements Serializable {

    private static final long serialVersionUID = 1L;

    private String expression;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
