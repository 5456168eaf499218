package kd.fi.frm.common.enums;

/**
 * 辅助核算项类型
 */
public enum AssistTypeEnum {
}
