/*
 * Reads relations from the daptracker table instead of the source entity, matching bills by
 * sourcebillid and keeping rows whose entity column equals the requested source entity.
 */
package kd.fi.frm.common.relation;

import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.bos.orm.query.QFilter;
import kd.fi.frm.common.model.FrmLogger;

/**
 * 由DAP追踪记录（daptracker）读取源单与凭证的关联关系
 */
public class DaptrackerService extends AbstractRelationService {

	public DaptrackerService(FrmLogger logger) {
		super(logger);
	}

	@Override
	public DataSet getRelation(RelationParam param, LongBitSet billBitSet, Set<Long> vchIdSet) {
		return query("daptracker", "sourcebillid", billBitSet, vchIdSet,
				new QFilter("entity", "=", param.getSourceEntity()));
	}
}
