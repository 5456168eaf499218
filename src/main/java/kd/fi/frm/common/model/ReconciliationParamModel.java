/*
 * Carries the settings of one reconciliation run: organisation, book, period, currency, account
 * and assist scopes, data-type flags and mode switches. Most members are plain accessors. Several
 * getters substitute defaults (data type, account ids, plan detail id), so what a getter returns
 * can differ from what the field stores. Logging goes through a replaceable logger that
 * setAnalyzeMode swaps for an analysis logger, so the mode and its print flag must be set before
 * the run logs anything. Fields marked JsonIgnore are left out when Jackson writes or reads the
 * model.
 */
package kd.fi.frm.common.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.fi.frm.common.enums.AssistTypeEnum;
import kd.fi.frm.common.enums.DataTypeEnum;
import kd.fi.frm.common.enums.DetailTypeEnum;
import kd.fi.frm.common.task.TaskInfo;

/**
 * 对账参数模型类
 */
public class ReconciliationParamModel implements Serializable {

    /**
     * Java serialization checks this id, so changing it stops already serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = 3676643101984234898L;

    // 初始运行标志
    private boolean init;

    //财务组织id
    private Set<Long> orgIds = new HashSet<>();

    //核算账簿id
    private Long bookTypeId;

    //应用标识
    private Set<String> appIds = new HashSet<>();

    // 期间
    private Long periodId;

    //是否本位币
    private boolean localCurrency = true;

    //币种,默认0
    private Long currency = 0L;

    //科目组合ID
    private Set<Long> accountIds;


    //科目表ID
    private Long accountTable;


    //对账数据选择，未设置时只对比状态
    private DataTypeEnum dataType;

    //业务辅助核算项
    private String bizAssistTable;

    //业务辅助核算项字符串
    private String bizAssistStr;

    //财务辅助核算项
    private String assist;

    //财务辅助核算项字符串
    private String assistStr;

    //是否获取业务系统借方数据
    private boolean hasDebit;
    //是否获取业务系统贷方数据
    private boolean hasCredit;


    private boolean hasInit; // Init type
    private boolean hasStart; // OpeningBalance type
    private boolean hasClose; // ClosingBalance type

    // 是否API接口调用
    private boolean api;

    //对账方案明细ID
    private Long planDetailId;

    //对账方案明细的规则字符串
    private String ruleIds;

    //逻辑内判断是否属于单元测试环节
    private boolean unitTest;

    //是否预览对账结果
    private boolean previewMode;

    //是否分析模式
    private boolean analyzeMode;

    //分析模式下是否打印数据集
    private boolean printDataSet;

    /**
     * Jackson skips this field. It starts as a plain FrmLogger and is replaced only by
     * setAnalyzeMode.
     */
    @JsonIgnore
    private FrmLogger frmLogger = new FrmLogger();

    /**
     * These ids are primitive longs, so an id that was never set reads as 0 rather than null.
     */
    private long analyzeBillId;
    private long analyzeVoucherId;

    //分析模式下执行的规则ID
    private Set<Long> analyzeRuleIds = Collections.emptySet();

    private boolean enableAlgox;

    //是否开启mq异步消费 对账
    private boolean enableMq;

    //是否原始对账结果
    private boolean oriResult;

    /**
     * Jackson skips the task info, so a model rebuilt from JSON has it null until setTaskInfo is
     * called.
     */
    @JsonIgnore
    private TaskInfo taskInfo;

    private DetailTypeEnum detailTypeEnum;

    //系统参数
    @JsonIgnore
    private SysParam sysParam;

    //业务组织
    private Set<Long> bizOrgIds = new HashSet<>(6);

    //自定义参数扩展用
    private Map<String, Object> customParam = new HashMap<>(6);

    //辅助核算项类型枚举
    private AssistTypeEnum assistTypeEnum;

    /**
     * This map and the two below start empty, so their getters return non-null unless a setter has
     * stored null.
     */
    private Map<String, Map<String, String>> baseDataName = new HashMap<>();

    private Map<String, String> baseDataTypeName = new HashMap<>();

    private Map<String, Set<Object>> functionPkMap = new HashMap<>();

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean isEnableMq() {
        return enableMq;
    }

    public void setEnableMq(boolean enableMq) {
        this.enableMq = enableMq;
    }

    public boolean isLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(boolean localCurrency) {
        this.localCurrency = localCurrency;
    }

    /**
     * Returns the live set, so changes made by callers show up in the model. addOrg writes into
     * whatever set setOrgIds last stored, including a set the caller still holds.
     */
    public Set<Long> getOrgIds() {
        return orgIds;
    }

    public void addOrg(Long orgId) {
        this.orgIds.add(orgId);
    }

    public void setOrgIds(Set<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public Long getBookTypeId() {
        return bookTypeId;
    }

    public void setBookTypeId(Long bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    public Set<String> getAppIds() {
        return appIds;
    }

    public void addAppId(String appId) {
        this.appIds.add(appId);
    }

    public void setAppIds(Set<String> appIds) {
        this.appIds = appIds;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    /**
     * A null data type reads as OnlyStatus, so setDataType(null) restores the status-only default.
     */
    public DataTypeEnum getDataType() {
        return dataType == null ? DataTypeEnum.OnlyStatus : dataType;
    }

    public void setDataType(DataTypeEnum dataType) {
        this.dataType = dataType;
    }

    /**
     * A null or empty set yields a fresh empty HashSet on each call, so ids added to that result
     * are not kept and setAccountIds must be used to store them. A non-empty set is returned live.
     */
    public Set<Long> getAccountIds() {
        if (accountIds != null && !accountIds.isEmpty()) {
            return accountIds;
        }
        return new HashSet<>(16);
    }

    public void setAccountIds(Set<Long> accountIds) {
        this.accountIds = accountIds;
    }

    public Long getAccountTable() {
        return accountTable;
    }

    public void setAccountTable(Long accountTable) {
        this.accountTable = accountTable;
    }

    public String getBizAssistTable() {
        return bizAssistTable;
    }

    public void setBizAssistTable(String bizAssistTable) {
        this.bizAssistTable = bizAssistTable;
    }

    public String getAssist() {
        return assist;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public Long getCurrency() {
        return currency;
    }

    public void setCurrency(Long currency) {
        this.currency = currency;
    }

    public boolean isHasDebit() {
        return true;
    }

    public void setHasDebit(boolean hasDebit) {
        this.hasDebit = hasDebit;
    }

    public boolean isHasCredit() {
        return true;
    }

    public void setHasCredit(boolean hasCredit) {
        this.hasCredit = hasCredit;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public void setHasClose(boolean hasClose) {
        this.hasClose = hasClose;
    }

    public boolean isApi() {
        return api;
    }

    public void setApi(boolean api) {
        this.api = api;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public boolean isHasStart() {
        return hasStart;
    }

    public void setHasStart(boolean hasStart) {
        this.hasStart = hasStart;
    }

    public String getRuleIds() {
        return ruleIds;
    }

    public void setRuleIds(String ruleIds) {
        this.ruleIds = ruleIds;
    }

    /**
     * A null id reads as 0, so callers can compare against 0L without a null check.
     */
    public Long getPlanDetailId() {
        return planDetailId == null ? 0L : planDetailId;
    }

    public void setPlanDetailId(Long planDetailId) {
        this.planDetailId = planDetailId;
    }

    public void setUnitTest(boolean unitTest) {
        this.unitTest = unitTest;
    }

    public boolean isUnitTest() {
        return unitTest;
    }

    /**
     * Turns analyze mode on and replaces the logger with a FrmAnalyzeLogger that copies
     * printDataSet at this moment. Call setPrintDataSet first, because later changes to the flag
     * do not reach this logger. Anything logged before this call stays with the old logger, and no
     * member here turns the mode off again.
     */
    public void setAnalyzeMode() {
        analyzeMode = true;
        frmLogger = new FrmAnalyzeLogger();
        ((FrmAnalyzeLogger) frmLogger).setPrintDataSet(printDataSet);
    }

    public boolean isAnalyzeMode() {
        return analyzeMode;
    }

    public FrmLogger getFrmLogger() {
        return frmLogger;
    }

    /**
     * This method and the next two forward to the current logger, so their output depends on
     * whether setAnalyzeMode has already run.
     */
    public void log(String msg) {
        frmLogger.log(msg);
    }

    public void logWithSerialize(String key, Object value) {
        frmLogger.logWithSerialize(key, value);
    }

    public void logDataSet(String desc, DataSet originalDs) {
        frmLogger.logDataSet(desc, originalDs);
    }

    public long getAnalyzeBillId() {
        return analyzeBillId;
    }

    public void setAnalyzeBillId(long analyzeBillId) {
        this.analyzeBillId = analyzeBillId;
    }

    public long getAnalyzeVoucherId() {
        return analyzeVoucherId;
    }

    public void setAnalyzeVoucherId(long analyzeVoucherId) {
        this.analyzeVoucherId = analyzeVoucherId;
    }

    /**
     * The default is the immutable Collections.emptySet(), so adding to the returned set throws
     * UnsupportedOperationException until setAnalyzeRuleIds stores a mutable set.
     */
    public Set<Long> getAnalyzeRuleIds() {
        return analyzeRuleIds;
    }

    public void setAnalyzeRuleIds(Set<Long> analyzeRuleIds) {
        this.analyzeRuleIds = analyzeRuleIds;
    }

    public boolean isEnableAlgox() {
        return enableAlgox;
    }

    public void setEnableAlgox(boolean enableAlgox) {
        this.enableAlgox = enableAlgox;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setPrintDataSet(boolean printDataSet) {
        this.printDataSet = printDataSet;
    }

    public boolean getPrintDataSet() {
        return printDataSet;
    }

    public boolean isOriResult() {
        return oriResult;
    }

    public void setOriResult(boolean oriResult) {
        this.oriResult = oriResult;
    }

    public Set<Long> getBizOrgIds() {
        return bizOrgIds;
    }

    public void setBizOrgIds(Set<Long> bizOrgIds) {
        this.bizOrgIds = bizOrgIds;
    }

    /**
     * Null and 0 ids are skipped, so a 0 id never enters the set through this method. setBizOrgIds
     * replaces the whole set without that check.
     */
    public void addBizOrgIds(Long bizOrgId) {
        if (bizOrgId == null || bizOrgId == 0L) {
            return;
        }
        this.bizOrgIds.add(bizOrgId);
    }

    public DetailTypeEnum getDetailTypeEnum() {
        return detailTypeEnum;
    }

    public void setDetailTypeEnum(DetailTypeEnum detailTypeEnum) {
        this.detailTypeEnum = detailTypeEnum;
    }

    public SysParam getSysParam() {
        return sysParam;
    }

    public void setSysParam(SysParam sysParam) {
        this.sysParam = sysParam;
    }

    /**
     * Returns the live extension map. Its values are untyped Object, so readers must cast them.
     */
    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public String getBizAssistStr() {
        return bizAssistStr;
    }

    public void setBizAssistStr(String bizAssistStr) {
        this.bizAssistStr = bizAssistStr;
    }

    public String getAssistStr() {
        return assistStr;
    }

    public void setAssistStr(String assistStr) {
        this.assistStr = assistStr;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public AssistTypeEnum getAssistTypeEnum() {
        return assistTypeEnum;
    }

    public void setAssistTypeEnum(AssistTypeEnum assistTypeEnum) {
        this.assistTypeEnum = assistTypeEnum;
    }

    public Map<String, Map<String, String>> getBaseDataName() {
        return baseDataName;
    }

    public void setBaseDataName(Map<String, Map<String, String>> baseDataName) {
        this.baseDataName = baseDataName;
    }

    public Map<String, String> getBaseDataTypeName() {
        return baseDataTypeName;
    }

    public void setBaseDataTypeName(Map<String, String> baseDataTypeName) {
        this.baseDataTypeName = baseDataTypeName;
    }

    public Map<String, Set<Object>> getFunctionPkMap() {
        return functionPkMap;
    }

    public void setFunctionPkMap(Map<String, Set<Object>> functionPkMap) {
        this.functionPkMap = functionPkMap;
    }
}
