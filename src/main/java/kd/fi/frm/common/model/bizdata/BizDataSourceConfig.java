/*
 * Holds how one business-system data source is read: period and date fields, data type, amount
 * expression, bill filters, dimension field mappings and selected source entities. Settings that
 * persist are plain fields. The value-getter handles and the selected EntityType are transient and
 * JsonIgnore, so they exist only at runtime and must be set again after the object is rebuilt.
 * Collection getters return the live collections, which callers fill in place.
 */
package kd.fi.frm.common.model.bizdata;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.orm.query.QFilter;
import kd.fi.frm.common.builder.getvaluehandle.AmountGetHandle;
import kd.fi.frm.common.builder.getvaluehandle.ConditionGetHandle;
import kd.fi.frm.common.builder.getvaluehandle.SourceFieldGetHandle;

/*
 * 业务系统取数源配置信息
 */
public class BizDataSourceConfig implements Serializable {

    /**
     * Java serialization compares this id, so changing it stops older serialized instances from
     * being read.
     */
    private static final long serialVersionUID = -3346071456884473637L;

    //对账期间字段
    private String periodField;

    //单据日期字段
    private String bizDateField;

    //规则分录ID
    private Long ruleEntryId;

    //任务分录ID
    private Long taskEntryId;

    //业务数据类型
    private BizDataTypeEnum type;

    //金额类型ID
    private long amountTypeID;

    //金额表达式
    private String amountExp;

    /**
     * This field is transient and JsonIgnore, so both Java serialization and Jackson skip it, and
     * it is null after either one rebuilds the object.
     */
    @JsonIgnore
    private transient AmountGetHandle amountGetHandle;

    /**
     * Being volatile, a condition written by one thread is visible to other threads that read it
     * through getBillFilter. This does not make a read-then-set sequence atomic.
     */
    private volatile CRCondition billFilter;

    /**
     * Runtime-only in the same way as amountGetHandle.
     */
    @JsonIgnore
    private transient ConditionGetHandle billFilterGetHandle;

    //对账维度字段映射
    private Map<String, String> dimPropMap = new HashMap<>();

    //对账维度取值器
    @JsonIgnore
    private transient Map<String, SourceFieldGetHandle<Object>> dimPropGetHandle = new HashMap<>();

    //对账维度主数据ID字段映射
    private Map<String, String> dimPropMasterIdMap = new HashMap<>();


    /**
     * A set of maps compares its elements by each map's equals and hashCode. Two maps with the
     * same entries therefore count once, and changing a map after adding it can hide it from
     * contains and remove.
     */
    private Set<Map<String, Object>> assIdSetList = new HashSet<>();

    /**
     * Runtime-only, starts null and is filled only through setSelectedSourceEntity.
     */
    @JsonIgnore
    private transient EntityType selectedSourceEntity = null;

    public void setSelectedSourceEntity(EntityType selectedSourceEntity) {
        this.selectedSourceEntity = selectedSourceEntity;
    }

    //选中的业务系统单据
    private HashSet<String> selectedEntityKeys = new HashSet<>();

    //任务数量
    private int taskSize = 0;

    //业务单据筛选条件
    private Map<String, String> filterPropMap = new HashMap<>();

    /**
     * Kept separate from the single CRCondition in billFilter. The list starts empty and
     * setBillFilters replaces it whole.
     */
    private List<QFilter> billFilters = new ArrayList<>();

    //单据筛选条件方案ID
    private Long commonFilterId;

    /**
     * Returns the live HashSet. There is no setter, so keys are added through this reference.
     */
    public HashSet<String> getSelectedEntityKeys() {
        return selectedEntityKeys;
    }

    public EntityType getSelectedSourceEntity() {
        return selectedSourceEntity;
    }

    /**
     * Joins the selected keys with commas in HashSet iteration order, which is not defined; for
     * example, keys a and b may come out as "a,b" or "b,a".
     */
    public String getSelectedEntityKeysStr() {
        return StringUtils.join(selectedEntityKeys.toArray(), ",");
    }

    public long getAmountTypeID() {
        return amountTypeID;
    }

    public void setAmountTypeID(long amountTypeID) {
        this.amountTypeID = amountTypeID;
    }

    public CRCondition getBillFilter() {
        return billFilter;
    }

    public void setBillFilter(CRCondition billFilter) {
        this.billFilter = billFilter;
    }

    public String getAmountExp() {
        return amountExp;
    }

    public void setAmountExp(String amountExp) {
        this.amountExp = amountExp;
    }

    public Map<String, String> getDimPropMap() {
        return dimPropMap;
    }

    public void setDimPropMap(Map<String, String> dimPropMap) {
        this.dimPropMap = dimPropMap;
    }

    public ConditionGetHandle getBillFilterGetHandle() {
        return billFilterGetHandle;
    }

    public void setBillFilterGetHandle(ConditionGetHandle billFilterGetHandle) {
        this.billFilterGetHandle = billFilterGetHandle;
    }

    public AmountGetHandle getAmountGetHandle() {
        return amountGetHandle;
    }

    public void setAmountGetHandle(AmountGetHandle amountGetHandle) {
        this.amountGetHandle = amountGetHandle;
    }

    public BizDataTypeEnum getType() {
        return type;
    }

    public void setType(BizDataTypeEnum type) {
        this.type = type;
    }

    public Map<String, SourceFieldGetHandle<Object>> getDimPropGetHandle() {
        return dimPropGetHandle;
    }

    public void setDimPropGetHandle(Map<String, SourceFieldGetHandle<Object>> dimPropGetHandle) {
        this.dimPropGetHandle = dimPropGetHandle;
    }

    public String getPeriodField() {
        return periodField;
    }

    public void setPeriodField(String periodField) {
        this.periodField = periodField;
    }

    public String getBizDateField() {
        return bizDateField;
    }

    public void setBizDateField(String bizDateField) {
        this.bizDateField = bizDateField;
    }

    public Set<Map<String, Object>> getAssIdSetList() {
        return assIdSetList;
    }

    public void setAssIdSetList(Set<Map<String, Object>> assIdSetList) {
        this.assIdSetList = assIdSetList;
    }

    public Long getRuleEntryId() {
        return ruleEntryId;
    }

    public void setRuleEntryId(Long ruleEntryId) {
        this.ruleEntryId = ruleEntryId;
    }

    /**
     * This map has no setter, so it is filled through the returned reference.
     */
    public Map<String, String> getDimPropMasterIdMap() {
        return dimPropMasterIdMap;
    }

    public int getTaskSize() {
        return taskSize;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public Long getTaskEntryId() {
        return taskEntryId;
    }

    public void setTaskEntryId(Long taskEntryId) {
        this.taskEntryId = taskEntryId;
    }

    public Map<String, String> getFilterPropMap() {
        return filterPropMap;
    }

    public void setFilterPropMap(Map<String, String> filterPropMap) {
        this.filterPropMap = filterPropMap;
    }

    public List<QFilter> getBillFilters() {
        return billFilters;
    }

    public void setBillFilters(List<QFilter> billFilters) {
        this.billFilters = billFilters;
    }

    public Long getCommonFilterId() {
        return commonFilterId;
    }

    public void setCommonFilterId(Long commonFilterId) {
        this.commonFilterId = commonFilterId;
    }
}
