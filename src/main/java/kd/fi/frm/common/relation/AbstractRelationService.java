/*
 * Reads bill-to-voucher links for a set of bill ids and voucher ids, by default straight from the
 * source entity's own rows. Subclasses can reuse query with another entity, bill column and extra
 * filters.
 */
package kd.fi.frm.common.relation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.bos.orm.query.QFilter;
import kd.fi.frm.common.model.FrmLogger;
import kd.fi.frm.common.util.FrmQueryServiceHelper;

/**
 * 从源单实体自身的行（id为单据，voucherid为凭证）读取关联关系
 */
public abstract class AbstractRelationService implements IRelationService {

	protected FrmLogger logger;

	protected AbstractRelationService(FrmLogger logger) {
		this.logger = logger;
	}

	@Override
	public DataSet getRelation(RelationParam param, LongBitSet billBitSet, Set<Long> vchIdSet) {
		return query(param.getSourceEntity(), "id", billBitSet, vchIdSet);
	}

	protected DataSet query(String entityName, String billField, LongBitSet billBitSet, Set<Long> vchIdSet,
			QFilter... filters) {
		List<Long> billIds = new ArrayList<>();
		// Walks set bits in ascending order until nextSetBit gives a negative value; an empty bit
		// set leaves the in-list empty.
		for (long billId = billBitSet.nextSetBit(0); billId >= 0; billId = billBitSet.nextSetBit(billId + 1)) {
			billIds.add(billId);
		}
		// Copied because Arrays.asList is fixed size, so add would throw on it.
		List<QFilter> allFilters = new ArrayList<>(Arrays.asList(filters));
		allFilters.add(new QFilter(billField, "in", billIds));
		allFilters.add(new QFilter("voucherid", "in", vchIdSet));
		// The bill column is aliased to sourcebillid so every subclass returns the same columns.
		return FrmQueryServiceHelper.queryDataSet(logger, getClass().getName(), entityName,
				"voucherid," + billField + " sourcebillid", allFilters.toArray(new QFilter[0]), null);
	}
}
