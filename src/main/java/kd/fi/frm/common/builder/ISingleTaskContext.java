package kd.fi.frm.common.builder;

/**
 * 单个对账任务的上下文，由调用方提供
 */
public interface ISingleTaskContext {
}
