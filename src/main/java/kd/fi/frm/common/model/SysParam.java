/*
 * Serializable system parameter class holding no fields besides its version id.
 */
package kd.fi.frm.common.model;

import java.io.Serializable;

/**
 * 系统参数
 */
public class SysParam implements Serializable {

	private static final long serialVersionUID = 1L;
}
