/*
 * Reads journal relations from the source entity fixed at construction.
 */
package kd.fi.frm.common.relation;

import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.fi.frm.common.model.FrmLogger;

/**
 * 出纳日记账与凭证的关联关系，读取创建时参数中的日记账
 */
public class CASService extends AbstractRelationService {

	private RelationParam param;

	public CASService(FrmLogger logger, RelationParam param) {
		super(logger);
		this.param = param;
	}

	@Override
	public DataSet getRelation(RelationParam param, LongBitSet billBitSet, Set<Long> vchIdSet) {
		// The argument is ignored; this.param decides which entity is queried.
		return super.getRelation(this.param, billBitSet, vchIdSet);
	}
}
