/*
 * Carries the source entity name that relation services query or filter on; null until set.
 */
package kd.fi.frm.common.relation;

/**
 * 关联关系查询参数
 */
public class RelationParam {

	// 源单实体
	private String sourceEntity;

	public String getSourceEntity() {
		return sourceEntity;
	}

	public void setSourceEntity(String sourceEntity) {
		this.sourceEntity = sourceEntity;
	}
}
