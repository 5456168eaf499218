/*
 * Mutable holder for one value expression string, null until set.
 */
package kd.fi.frm.common.model;

/**
 * 取值表达式
 */
public class Expression {

	private String expression;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}
}
