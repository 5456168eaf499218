/*
 * Two expression syntaxes, each with a fixed int code: Formula 0, AiFormula 1.
 */
package kd.fi.frm.common.util;

/**
 * 表达式类型
 */
public enum ExpressionType {
	// 以{ }表示字段的公式
	Formula(0),
	// 以空格隔开字段的公式
	AiFormula(1);

	private int value;

	private ExpressionType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
