/*
 * Delegates joining array elements with a separator to the platform StringUtils.
 */
package kd.fi.frm.common.util;

import kd.bos.dataentity.utils.StringUtils;

public class FrmStringUtil {

	/**
	 * 用分隔符拼接数组元素
	 */
	public static String join(Object[] array, String separator) {
		return StringUtils.join(array, separator);
	}
}
