/*
 * Which amount sides a reconciliation compares; EnumsTest shows the data type set for each.
 */
package kd.fi.frm.common.enums;

/**
 * 对账金额类型
 */
public enum ReconAmountTypeEnum {
	DEBIT, CREDIT, DEBIT_CREDIT, DEBIT_CREDIT_CLOSE
}
