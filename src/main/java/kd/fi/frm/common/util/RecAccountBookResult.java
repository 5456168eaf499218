/*
 * Holds the outcome of automatic reconciliation for one accounting organization and book type: a
 * result code and the ids of the business documents involved. bizIds starts as an empty set and
 * getBizIds returns that same instance, so callers can add ids to it directly.
 */
package kd.fi.frm.common.util;

import java.util.HashSet;
import java.util.Set;

import kd.fi.frm.common.enums.ReconciliationResultEnum;

/**
 *  自动对账-账簿处理结果
 */
public class RecAccountBookResult {
    private ReconciliationResultEnum code; // 执行结果枚举类
    private Long acctOrgId;// 核算组织
    private Long acctBookTypeId;// 核算账簿类型
    private Set<Long> bizIds = new HashSet<>();// 单据主键信息集合
    

    public ReconciliationResultEnum getCode() {
		return code;
	}

	public void setCode(ReconciliationResultEnum code) {
		this.code = code;
	}

	public Long getAcctOrgId() {
        return acctOrgId;
    }

    public void setAcctOrgId(Long acctOrgId) {
        this.acctOrgId = acctOrgId;
    }

    public Long getAcctBookTypeId() {
        return acctBookTypeId;
    }

    public void setAcctBookTypeId(Long acctBookTypeId) {
        this.acctBookTypeId = acctBookTypeId;
    }

    public Set<Long> getBizIds() {
        return bizIds;
    }

    public void setBizIds(Set<Long> bizIds) {
        this.bizIds = bizIds;
    }
}
