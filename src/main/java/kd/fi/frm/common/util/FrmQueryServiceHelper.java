/*
 * Wraps QueryServiceHelper.queryDataSet so each query first writes its select fields, entity and
 * JSON-serialized filters to the given logger; the arguments pass through unchanged, and a null
 * logger fails before any query runs.
 */
package kd.fi.frm.common.util;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.frm.common.model.FrmLogger;

/**
 * 查询前记录查询日志
 */
public class FrmQueryServiceHelper {

	public static DataSet queryDataSet(FrmLogger frmLogger, String algoKey, String entityName, String selectFields,
			QFilter[] filters, String orderBys) {
		frmLogger.log(String.format("queryDataSet %s from %s where %s", selectFields, entityName,
				SerializationUtils.toJsonString(filters)));
		return QueryServiceHelper.queryDataSet(algoKey, entityName, selectFields, filters, orderBys);
	}
}
