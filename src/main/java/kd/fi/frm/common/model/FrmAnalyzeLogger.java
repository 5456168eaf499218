/*
 * An in-memory logger that groups messages into named lists and prints them as an indented tree. A
 * thread's root list is keyed by its id plus a version that setParentThread bumps. begin pushes a
 * versioned event name onto that thread's stack, so later messages go to the event's own list
 * until end pops it and logs the elapsed time. setParentThread puts the current thread's name into
 * the parent's current list. getLogs prints only lists that are not children and expands each
 * child entry in place. The public methods are synchronized, except logDataSet and
 * logWithSerialize, which write through the synchronized log.
 */
package kd.fi.frm.common.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.algo.DataSet;
import kd.bos.algo.Field;
import kd.bos.algo.Row;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.fi.frm.common.util.FrmStringUtil;

public class FrmAnalyzeLogger extends FrmLogger {

    /**
     * Prefix that marks an entry as a placeholder for an event's sub-list; both begin and getLogs
     * depend on it.
     */
    private static final String SUB_LOG_CONST = "$SubLog";
    private static final String LF = "\n";

    // {logName} -> msg lst
    private Map<String, List<String>> logMap = new HashMap<>();
    // {versionedEvent} -> milliseconds
    private Map<String, Long> timeMap = new HashMap<>();
    // {threadId} -> version
    private Map<String, Integer> subThreadCache = new HashMap<>();
    // {logName} for sub
    private Set<String> subLogNameSet = new HashSet<>();
    // {threadName} -> logNameStack
    private Map<String, Stack<String>> curLogNameMap = new HashMap<>();
    // {threadName} → {event} → version
    private Map<String, Map<String, Integer>> logNameVersionMap = new HashMap<>();

    // 是否打印数据集，默认否
    private boolean printDataSet;

    private String getCurLogName() {
        // 当前线程
        String curThreadVersionedName = getThreadVersionedName(Thread.currentThread().getId() + "");
        return getLogName(curThreadVersionedName);
    }

    /**
     * With no stored stack for the thread, a throwaway stack holding just the thread name is built
     * and not saved, so messages logged before any begin land in the thread's root list.
     */
    private String getLogName(String threadVersionedName) {
        Stack<String> logNameStack = curLogNameMap.get(threadVersionedName);
        if (logNameStack == null) {
            logNameStack = new Stack<>();
            logNameStack.push(threadVersionedName);
        }

        return logNameStack.peek();
    }



    @Override
    public synchronized void log(String msg) {
        getLogLst(getCurLogName()).add(getFullMsg(msg));
    }

    @Override
    public synchronized void begin(String event) {
        String curThreadVersionedName = getThreadVersionedName(Thread.currentThread().getId() + "");
        Stack<String> logNameStack = curLogNameMap.get(curThreadVersionedName);
        if (logNameStack == null) {
            logNameStack = new Stack<>();
            logNameStack.push(curThreadVersionedName);
            curLogNameMap.put(curThreadVersionedName, logNameStack);
        }

        Map<String, Integer> _map = logNameVersionMap.get(curThreadVersionedName);
        if (_map == null) {
            _map = new HashMap<>();
            logNameVersionMap.put(curThreadVersionedName, _map);
        }
        Integer version = _map.get(event);
        if (version == null) {
            version = 0;
        } else {
            version++;
        }
        _map.put(event, version);

        // Example: thread id 12 with no setParentThread, second begin("load") → "$SubLog{Thread:
        // 12null1}[caller frame] load". The per-thread, per-event version keeps repeated events
        // apart.
        String versionedEvent = String.format("%s{%s%s}%s", SUB_LOG_CONST, curThreadVersionedName, version, getFullMsg(event));
        timeMap.put(versionedEvent, System.currentTimeMillis());
        // The placeholder goes into the enclosing list before the push; pushing first would file
        // it inside its own sub-list, and getLogs could never reach it.
        getLogLst(getCurLogName()).add(versionedEvent);
        // Listed as a sub-log so getLogs prints it only nested under its placeholder, never as a
        // root.
        subLogNameSet.add(versionedEvent);

        logNameStack.push(versionedEvent);
    }

    @Override
    public synchronized void end(String event) {
        String curThreadVersionedName = getThreadVersionedName(Thread.currentThread().getId() + "");
        Stack<String> logNameStack = curLogNameMap.get(curThreadVersionedName);
        // get log name from stack
        String versionedEvent = logNameStack.pop();

        long currentTimeMillis = System.currentTimeMillis();
        Long beginTimeMillis = timeMap.get(versionedEvent);
        String msg = event + ": ";
        if (beginTimeMillis != null) {
            long delta = currentTimeMillis - beginTimeMillis;
            timeMap.remove(versionedEvent);
            msg += "cost " + delta + " ms";
        } else {
            msg += "no beginTimeMIllis recorded.";
        }
        // Logged after the pop, so the cost line goes to the enclosing list, just below the nested
        // block.
        log(msg);
    }

    private String getFullMsg(String msg) {
        String invoker = "";
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Starts at index 1 to pass over the getStackTrace frame itself, and skips frames of this
        // logger and two helper classes so the first outside caller is recorded; if every frame is
        // skipped, the prefix is "[]".
        for (int i=1; i<stackTrace.length; i++) {
            StackTraceElement stackTraceElement = stackTrace[i];
            String str = stackTraceElement.toString();
            if (str.contains(".FrmAnalyzeLogger.") || str.contains(".FrmQueryServiceHelper.")
                    || str.contains(".ReconciliationParamModel.")) {
                continue;
            }
            invoker = str;
            break;
        }

        return String.format("[%s] %s", invoker, msg);
    }

    private List<String> getLogLst(String logName) {
        List<String> logLst = logMap.get(logName);
        if (logLst == null) {
            logLst = new ArrayList<>();
            logMap.put(logName, logLst);
        }

        return logLst;
    }

    private String getThreadVersionedName(String threadName) {
        Integer version = subThreadCache.get(threadName);
        // An unset version concatenates as "null": thread 12 gives "Thread: 12null", and after one
        // setParentThread it gives "Thread: 120".
        return "Thread: " + threadName + version;
    }

    @Override
    public synchronized void setParentThread(String parentThreadName) {
        String curThreadName = Thread.currentThread().getId() + "";
        Integer version = subThreadCache.get(curThreadName);
        if (version == null) {
            version = 0;
        } else {
            version++;
        }
        // Each call on the same thread bumps its version, which starts a fresh root name so its
        // messages are kept apart from earlier runs.
        subThreadCache.put(curThreadName, version);
        curThreadName = getThreadVersionedName(Thread.currentThread().getId() + "");
        parentThreadName = getThreadVersionedName(parentThreadName);

        // The parent id is resolved with the parent's own version, and the child name goes into
        // whatever list is open on the parent's stack.
        getLogLst(getLogName(parentThreadName)).add(curThreadName);
        subLogNameSet.add(curThreadName);
    }
    
    @Override
    public synchronized String getLogs() {
        StringBuilder sb = new StringBuilder();
        // Roots are the lists not in subLogNameSet; HashMap iteration gives them no fixed order.
        for (Map.Entry<String, List<String>> entry : logMap.entrySet()) {
            if (subLogNameSet.contains(entry.getKey())) {
                continue;
            }
            List<String> logLst = entry.getValue();
            sb.append(getLogs("", logLst));

        }

        return sb.toString();
    }

    private String getLogs(String prefix, List<String> logLst) {
        StringBuilder sb = new StringBuilder();
        for (String msg : logLst) {
            if (msg.startsWith(SUB_LOG_CONST)) {
                List<String> subLogLst = logMap.get(msg);
                if (subLogLst != null) {
                    // The header is the text after the first "}", that is the caller-prefixed
                    // event message; a placeholder whose sub-list got no messages is left out
                    // entirely.
                    String _subLogName = msg.substring(msg.indexOf("}") + 1);
                    sb.append(prefix).append(_subLogName).append(LF);
                    sb.append(getLogs(prefix + "\t", subLogLst));
                }
            } else if (msg.startsWith("Thread: ")) {
                List<String> subLogLst = logMap.get(msg);
                if (subLogLst != null) {
                    sb.append(prefix).append(msg).append(LF);
                    sb.append(getLogs(prefix + "\t", subLogLst));
                }
            } else {
                sb.append(prefix).append(msg).append(LF);
            }
        }

        return sb.toString();
    }

    /**
     * 日志记录数据集
     *
     * @param desc
     * @param originalDs
     */
    @Override
    public void logDataSet(String desc, DataSet originalDs) {
        log(desc);

        // The description is always logged; rows are logged only when printDataSet is set.
        if (!printDataSet) {
            return;
        }

        if (originalDs == null) {
            return;
        }
        // Iterates a copy, closed by try-with-resources, so originalDs itself is not iterated
        // here; each row is logged as tab-joined values, with null shown as "null".
        try (DataSet ds = originalDs.copy()) {
            Field[] fields = ds.getRowMeta().getFields();
            log(FrmStringUtil.join(fields, "\t"));
            for(Row row:ds) {
                log(Stream.of(fields).map(v -> {
                    Object obj = row.get(v.getName());
                    return obj == null ? "null" : obj.toString();
                }).collect(Collectors.joining("\t")));
            }
        }

    }

    /**
     * 日志记录对象，对Map[complicate Object, value]类型适配Key的json序列化
     *
     * @param key
     * @param value
     */
    @Override
    public void logWithSerialize(String key, Object value) {
        // 对Map[complicate Object, value]类型适配Key的json序列化
        if (value instanceof Map) {
            Map _map = (Map) value;
            if (!_map.isEmpty()) {
                boolean isComplicateObj = false;
                // judge by the first non-null key
                for (Object _key : _map.keySet()) {
                    if (_key == null) {
                        continue;
                    }
                    if (_key instanceof String || _key instanceof Integer || _key instanceof Boolean
                            || _key instanceof Date || _key instanceof Double || _key instanceof BigDecimal
                            || _key instanceof Long) {
                        try {
                            SerializationUtils.toJsonString(_key);
                        } catch (Exception e) {
                            isComplicateObj = false;
                        }
                    } else {
                        isComplicateObj = true;
                    }
                    break;
                }

                if (isComplicateObj) {
                    Set<Map.Entry> entrySet = _map.entrySet();
                    List<String> _keyInfos = new ArrayList<>(entrySet.size());
                    Map<String, Object> _valueInfos = new HashMap<>(entrySet.size());
                    int index = 0;
                    for (Map.Entry entry : entrySet) {
                        // One index ties each serialized key to its value; e.g. the first entry
                        // becomes "0: <key json>" in the keys list and "0" → value json in the
                        // values map.
                        _keyInfos.add(index + ": " + SerializationUtils.toJsonString(entry.getKey()));
                        _valueInfos.put(index + "", SerializationUtils.toJsonString(entry.getValue()));
                        index++;
                    }

                    // These recursive calls do not split again: a list is not a Map, and the
                    // values map has String keys.
                    logWithSerialize(key + ".keys", _keyInfos);
                    logWithSerialize(key + ".values", _valueInfos);
                    return;
                }
            }
        }


        log(key + ": " + SerializationUtils.toJsonString(value));
    }

    public void setPrintDataSet(boolean printDataSet) {
        this.printDataSet = printDataSet;
    }
}
