/*
 * Serializable task information class holding no fields besides its version id.
 */
package kd.fi.frm.common.task;

import java.io.Serializable;

/**
 * 对账任务信息
 */
public class TaskInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
