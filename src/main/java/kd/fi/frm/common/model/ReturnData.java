/*
 * Result bean for entry validation: a status flag, a message, the checked data as a string, the
 * form id and the resolved entry name, all plain get/set with no checks.
 */
package kd.fi.frm.common.model;

/**
 * 校验结果
 */
public class ReturnData {

	/**
	 * Defaults to false until set.
	 */
	private boolean status;

	private String message;

	private String dataStr;

	private String formId;

	private String entryName;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDataStr() {
		return dataStr;
	}

	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getEntryName() {
		return entryName;
	}

	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}
}
