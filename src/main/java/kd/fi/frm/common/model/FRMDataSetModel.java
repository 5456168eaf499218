/*
 * Fixed column-name arrays, each paired by position with a DataType array, describe the datasets
 * used in reconciliation: general-ledger balances, business-source balances and per-bill details,
 * bill-to-voucher relation rows, export rows, DAP relation rows and voucher rows. Each public
 * getter passes one name/type pair to RowMetaFactory.createRowMeta and returns the resulting
 * RowMeta. Because names and types are matched only by index, adding or moving a column in one
 * array means making the same change in its partner. Two getters pick their layout from an
 * argument: getBizRowMeta by DataTypeEnum, and getVchRowMeta by whether voucher ids are strings.
 */
package kd.fi.frm.common.model;

import kd.bos.algo.DataType;
import kd.bos.algo.RowMeta;
import kd.bos.algo.RowMetaFactory;
import kd.fi.frm.common.enums.DataTypeEnum;

public class FRMDataSetModel {
	/**
	 * @Description: 总账字段
	 */
	private static final String[] FIELDNAMES_GL_RESULT = {"currency_gl", "assist1_gl", "assist2_gl", "assist3_gl",
			"assist4_gl", "assist5_gl", "assist6_gl", "assist7_gl", "assist8_gl", "openingbalance_gl", "debitamount_gl",
			"creditamount_gl", "closingbalance_gl", "glassgrps", "account"};

	/**
	 * Index-matched to FIELDNAMES_GL_RESULT, all 15 entries: nine Long ids (currency_gl and eight
	 * assists), four BigDecimal balances, String glassgrps and Long account.
	 */
	private static final DataType[] FIELDNAMES_GL_META = {DataType.LongType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.BigDecimalType, DataType.BigDecimalType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.StringType, DataType.LongType};

	/**
	 * Reduced GL layout with only currency and the four balance columns, without assists,
	 * glassgrps or account; its type array below must stay five entries long.
	 */
	private static final String[] FIELDNAMES_GL_RESULT_ACCT = {"currency_gl", "openingbalance_gl", "debitamount_gl",
			"creditamount_gl", "closingbalance_gl"};

	private static final DataType[] FIELDNAMES_GL_META_ACCT = {DataType.LongType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.BigDecimalType, DataType.BigDecimalType};

	/**
	 * @return 设置总账分组元数据
	 */
	public static RowMeta getGLAcctRowMeta() {
		return RowMetaFactory.createRowMeta(FIELDNAMES_GL_RESULT_ACCT, FIELDNAMES_GL_META_ACCT);
	}

	/**
	 * @return 设置总账分组元数据
	 */
	public static RowMeta getGLRowMeta() {
		return RowMetaFactory.createRowMeta(FIELDNAMES_GL_RESULT, FIELDNAMES_GL_META);
	}

	/**
	 * @Description: 追源字段
	 */
	private static final String[] FIELDNAMES_BIZ_RESULT = {"rule", "currency", "assist1_app", "assist2_app",
			"assist3_app", "assist4_app", "assist5_app", "assist6_app", "assist7_app", "assist8_app",
			"openingbalance_app", "debitamount_app", "creditamount_app", "closingbalance_app"};

	/**
	 * Fourteen types for FIELDNAMES_BIZ_RESULT: String rule, Long currency, eight Long assists,
	 * then four BigDecimal balances.
	 */
	private static final DataType[] FIELDNAMES_BIZ_META = {DataType.StringType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.BigDecimalType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.BigDecimalType};


	/**
	 * Per-bill layout: it keeps rule, currency and the eight assists, but replaces the four
	 * balances with six bill columns (entity, id, number, direction, amount, org).
	 */
	private static final String[] FIELD_NAME_DETAIL_BIZ = {"rule", "currency", "assist1_app", "assist2_app",
			"assist3_app", "assist4_app", "assist5_app", "assist6_app", "assist7_app", "assist8_app", "billentity",
			"billid", "billno", "bizdc", "billamount", "billorg"};

	/**
	 * Sixteen types matching FIELD_NAME_DETAIL_BIZ; bizdc is Integer and billamount BigDecimal,
	 * while billentity and billno are strings.
	 */
	private static final DataType[] FIELD_NAME_DETAIL_BIZ_META = {DataType.StringType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.StringType, DataType.LongType,
			DataType.StringType, DataType.IntegerType, DataType.BigDecimalType, DataType.LongType};

	/**
	 * @Description: 关联字段
	 */
	private static final String[] FIELD_NAME_DETAIL_RELATE = {"currency", "billorg", "assist1_app", "assist2_app",
			"assist3_app", "assist4_app", "assist5_app", "assist6_app", "assist7_app", "assist8_app", "billentity",
			"billid", "billno", "bizdc", "billamount", "account", "vchid", "vchdc", "glamount", "bizamt", "glamt",
			"diff", "pid", "rid", "nodesize", "rptvchid", "rptvchno"};

	/**
	 * Twenty-seven types matching FIELD_NAME_DETAIL_RELATE by index; vchid is String here although
	 * billid and pid are Long, and vchdc and nodesize are Integer.
	 */
	private static final DataType[] FIELD_NAME_DETAIL_RELATE_META = {DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType,
			DataType.LongType, DataType.LongType, DataType.LongType, DataType.StringType, DataType.LongType,
			DataType.StringType, DataType.IntegerType, DataType.BigDecimalType, DataType.LongType, DataType.StringType,
			DataType.IntegerType, DataType.BigDecimalType, DataType.BigDecimalType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.LongType, DataType.LongType, DataType.IntegerType, DataType.StringType,
			DataType.StringType};

	/**
	 * @Description: 根据类型返回追源结果集
	 * @param dataTypeEnum
	 * @return RowMeta
	 */
	public static RowMeta getBizRowMeta(DataTypeEnum dataTypeEnum) {

		// 未追源或平结果
		if (DataTypeEnum.NotDetail == dataTypeEnum || DataTypeEnum.OnlyStatus == dataTypeEnum) {
			// NotDetail and OnlyStatus share the 14-column balance layout.
			return RowMetaFactory.createRowMeta(FIELDNAMES_BIZ_RESULT, FIELDNAMES_BIZ_META);
		}
		// 追源结果
		else if (DataTypeEnum.Detail == dataTypeEnum) {
			// Detail gets the 16-column per-bill layout.
			return RowMetaFactory.createRowMeta(FIELD_NAME_DETAIL_BIZ, FIELD_NAME_DETAIL_BIZ_META);
		}

		// Any other value, including null, yields null, so callers must handle a missing layout.
		return null;
	}

	public static RowMeta getBaseDataMasterMeta() {
		// Two Long columns that map an id to its masterid.
		return RowMetaFactory.createRowMeta(new String[] {"id", "masterid"},
				new DataType[] {DataType.LongType, DataType.LongType});
	}

	/**
	 * @Description: 获取关联结果集元数据
	 */
	public static RowMeta getDetailRelateRowMeta() {
		return RowMetaFactory.createRowMeta(FIELD_NAME_DETAIL_RELATE, FIELD_NAME_DETAIL_RELATE_META);
	}

	/**
	 * @Description: 明细追源导出结果集字段
	 */
	public static final String[] EXPORT_FIELD = {"billorg", "billentity", "billno", "billassist", "billamount",
			"bizdc", "acctnum", "vchno", "dc", "bizamt", "glamt", "diff", "pid"};

	/**
	 * Index-matched to the public EXPORT_FIELD, 13 entries: display columns such as billorg,
	 * billentity, billno and billassist are strings, bizdc and dc are Integer, and acctnum and pid
	 * are Long.
	 */
	private static final DataType[] EXPORT_FIELD_DATATYPE = {DataType.StringType, DataType.StringType,
			DataType.StringType, DataType.StringType, DataType.BigDecimalType, DataType.IntegerType,
			DataType.LongType, DataType.StringType, DataType.IntegerType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.BigDecimalType, DataType.LongType};

	public static RowMeta getDetailExportRowMeta() {
		return RowMetaFactory.createRowMeta(EXPORT_FIELD, EXPORT_FIELD_DATATYPE);
	}

	/**
	 * @Description: 获取关联DAP结果集元数据
	 */
	private static final String[] DAP_FIELD = {"entity", "voucherid", "sourcebillid"};

	/**
	 * Types for DAP_FIELD with voucherid as Long; the next array differs only in making voucherid
	 * a String.
	 */
	private static final DataType[] DAP_DATATYPE =
			{DataType.StringType, DataType.LongType, DataType.LongType};

	private static final DataType[] DAP_VCH_STR_DATATYPE =
			{DataType.StringType, DataType.StringType, DataType.LongType};

	public static RowMeta getDapRelationRowMeta() {
		return RowMetaFactory.createRowMeta(DAP_FIELD, DAP_DATATYPE);
	}

	public static RowMeta getVchStrDapRelationRowMeta() {
		return RowMetaFactory.createRowMeta(DAP_FIELD, DAP_VCH_STR_DATATYPE);
	}

	/**
	 * @Description: 获取关联凭证结果集元数据
	 */
	private static final String[] VCH_FIELD =
			{"id", "debit", "credit", "account", "srcentity", "rptvchid", "rptvchno"};

	private static final DataType[] VCH_DATATYPE = {DataType.LongType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.LongType, DataType.StringType, DataType.StringType, DataType.StringType};

	private static final DataType[] VCH_DATATYPE_STR = {DataType.StringType, DataType.BigDecimalType,
			DataType.BigDecimalType, DataType.LongType, DataType.StringType, DataType.StringType, DataType.StringType};

	/**
	 * isStrType changes only the id column between String and Long; the other six columns are the
	 * same in both layouts.
	 */
	public static RowMeta getVchRowMeta(boolean isStrType) {
		if (isStrType) {
			return RowMetaFactory.createRowMeta(VCH_FIELD, VCH_DATATYPE_STR);
		}
		return RowMetaFactory.createRowMeta(VCH_FIELD, VCH_DATATYPE);
	}

}
