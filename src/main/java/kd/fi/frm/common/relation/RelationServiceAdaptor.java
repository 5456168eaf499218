/*
 * Routes relation queries to the service that handles a given source entity, and collects voucher
 * ids that are linked by reversal records. getRelation obtains the service from getRelationService
 * and passes it the parameters, bill bit set and voucher id set unchanged. The entity checks
 * compare the name against fixed entity numbers, ignoring case.
 */
package kd.fi.frm.common.relation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.bos.orm.query.QFilter;
import kd.fi.frm.common.model.FrmLogger;
import kd.fi.frm.common.util.FrmQueryServiceHelper;

public class RelationServiceAdaptor {
	
	public static DataSet getRelation(RelationParam param, FrmLogger frmLogger, LongBitSet billBitSet, Set<Long> vchIdSet) {
		IRelationService service =  getRelationService(frmLogger, param);
		return service.getRelation(param, billBitSet, vchIdSet);
	}

	public static boolean isArap(String entity) {
		return "ar_journal".equalsIgnoreCase(entity)
				|| "ap_journal".equalsIgnoreCase(entity);
	}

	public static boolean isCAS(String entity) {
		return "cas_bankjournal".equalsIgnoreCase(entity) || "cas_cashjournal".equalsIgnoreCase(entity);
	}

	public static boolean isFa(String entity) {
		return "fa_card_fin".equalsIgnoreCase(entity);
	}
	
	/**
	 * 冲销凭证关联关系 包括：加冲和冲销的关联关系
	 * @param frmLogger
	 * @param vchFilters
	 * @return
	 */
	public static Set<Long> getReverRelation(FrmLogger frmLogger, List<QFilter> vchFilters) {
		QFilter enable = new QFilter("iseffective", "=", true);
		// Only rows with iseffective true are read. Both the source and the target voucher of each
		// pair go into one set, so a reversed voucher and the voucher that reverses it are both
		// returned, and ids shared by several pairs appear once.
		DataSet reverseDataSet =FrmQueryServiceHelper.queryDataSet(frmLogger, "gl_reverserelation", "gl_reverserelation","srcentity,targentity",new QFilter[] {enable},null);
		Set<Long> relationVchIds = new HashSet<>(1000);
		for (Row row : reverseDataSet) {
			Long srcVchId = row.getLong("srcentity");
			Long targetVchId = row.getLong("targentity");
            relationVchIds.add(srcVchId);
            relationVchIds.add(targetVchId);
		}
		return relationVchIds;
	}

	/**
	 * The checks run in this order: CAS, then AR/AP journal, then fixed-asset card. Any other
	 * entity, including null, falls to DaptrackerService, because equalsIgnoreCase called on a
	 * constant returns false for null. Only the CAS service receives the parameter object when it
	 * is constructed.
	 */
	public static IRelationService getRelationService(FrmLogger logger, RelationParam param) {
		IRelationService service = null;
		String entity = param.getSourceEntity();
		if (isCAS(entity)) {
			service = new CASService(logger, param);
		} else if (isArap(entity)) {
			service = new ArapService(logger);
		} else if (isFa(entity)) {
			service = new FaService(logger);
		} else {
			service = new DaptrackerService(logger);
		}
		return service;
	}
}
