package kd.fi.frm.common.enums;

/**
 * 差额明细类型
 */
public enum DetailTypeEnum {
	// 借方差额
	DEBIT_DIFF,
	// 贷方差额
	CREDIT_DIFF
}
