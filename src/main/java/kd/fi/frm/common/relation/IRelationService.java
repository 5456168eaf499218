package kd.fi.frm.common.relation;

import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.util.bitset.LongBitSet;

/**
 * 单据与凭证的关联关系服务
 */
public interface IRelationService {

	/**
	 * @return (voucherid, sourcebillid)：billBitSet中的单据与vchIdSet中的凭证的关联
	 */
	DataSet getRelation(RelationParam param, LongBitSet billBitSet, Set<Long> vchIdSet);
}
