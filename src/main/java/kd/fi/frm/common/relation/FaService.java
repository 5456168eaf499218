/*
 * Fixed asset relations use the inherited lookup on the source entity unchanged.
 */
package kd.fi.frm.common.relation;

import kd.fi.frm.common.model.FrmLogger;

/**
 * 固定资产单据与凭证的关联关系
 */
public class FaService extends AbstractRelationService {

	public FaService(FrmLogger logger) {
		super(logger);
	}
}
