/*
 * Debit/credit direction codes, 2 for debit and 3 for credit, with a lookup from the raw code to
 * its resource-loaded label.
 */
package kd.fi.frm.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * Description：数据类型
 */

public enum AmountDataTypeEnum {

	// 借
	Dedit(2),
	// 贷
	Credit(3);

	private int value;

	private AmountDataTypeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Switches on the int itself rather than the constants, so an unknown code such as 0 returns
	 * an empty string instead of failing.
	 */
	public static String getName(int value) {
		switch (value) {
			case 2:
				return ResManager.loadKDString("借", "AmountDataTypeEnum_0", "fi-frm-common");
			case 3:
				return ResManager.loadKDString("贷", "AmountDataTypeEnum_1", "fi-frm-common");
			default:
				return "";
		}
	}

}
