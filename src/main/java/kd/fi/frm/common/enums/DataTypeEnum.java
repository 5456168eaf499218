package kd.fi.frm.common.enums;

/**
 * 对账数据选择
 */
public enum DataTypeEnum {
	// 未追源
	NotDetail,
	// 只对比状态
	OnlyStatus,
	// 追源
	Detail
}
