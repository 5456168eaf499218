/*
 * Reconciliation outcome kept as string codes, "0" for not balanced and "1" for balanced, with a
 * label per code and a reverse lookup from label back to code.
 */
package kd.fi.frm.common.enums;

import kd.bos.dataentity.resource.ResManager;

public enum ReconciliationResultEnum {

	// 未对平
	FAIL("0"),

	// 已对平
	PASS("1");

	private String value;

	private ReconciliationResultEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getName() {
		switch (value) {
			case "0":
				return ResManager.loadKDString("未对平", "ReconciliationResultEnum_0", "fi-frm-common");
			case "1":
				return ResManager.loadKDString("对平", "ReconciliationResultEnum_1", "fi-frm-common");
			default:
				return "";
		}
	}

	/**
	 * Compares name with each constant's getName() label, so only the exact label text matches; an
	 * unmatched name returns null, and a null name throws NullPointerException on equals.
	 */
	public static String getValue(String name) {
		for (ReconciliationResultEnum s : ReconciliationResultEnum.values()) {
			if (name.equals(s.getName())) {
				return s.getValue();
			}
		}
		return null;
	}

}
