/*
 * Base logger that sends each message to one static java.util.logging logger at INFO level; begin
 * and end prefix the event name, and logWithSerialize appends the value as JSON.
 */
package kd.fi.frm.common.model;

import java.io.Serializable;
import java.util.logging.Logger;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.serialization.SerializationUtils;

/**
 * 对账日志：每条消息写入java.util.logging，不保留，getLogs为空
 */
public class FrmLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(FrmLogger.class.getName());

    public void log(String msg) {
        LOGGER.info(msg);
    }

    public void begin(String event) {
        log("begin " + event);
    }

    public void end(String event) {
        log("end " + event);
    }

    /**
     * Only the description is written; the rows are never read.
     */
    public void logDataSet(String desc, DataSet originalDs) {
        log(desc);
    }

    public void logWithSerialize(String key, Object value) {
        log(key + ": " + SerializationUtils.toJsonString(value));
    }

    /**
     * Does nothing in this base class.
     */
    public void setParentThread(String parentThreadName) {
    }

    public String getLogs() {
        return "";
    }
}
