/*
 * Uses the inherited lookup, reading id and voucherid from the source entity.
 */
package kd.fi.frm.common.relation;

import kd.fi.frm.common.model.FrmLogger;

/**
 * 应收应付单据与凭证的关联关系
 */
public class ArapService extends AbstractRelationService {

	public ArapService(FrmLogger logger) {
		super(logger);
	}
}
