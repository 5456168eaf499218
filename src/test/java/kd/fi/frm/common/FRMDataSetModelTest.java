/*
 * Pins the field names, order and types of the row layouts FRMDataSetModel builds, including the
 * business layout chosen by data type.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import kd.bos.algo.RowMeta;
import kd.fi.frm.common.enums.DataTypeEnum;
import kd.fi.frm.common.model.FRMDataSetModel;

class FRMDataSetModelTest {

    private static String layout(RowMeta rowMeta) {
        // Each field prints as its name, a colon and the first letter of its DataType constant, so
        // a LongType field named id shows as id:L.
        return Stream.of(rowMeta.getFields()).map(f -> f.getName() + ":" + f.getDataType().name().charAt(0))
                .collect(Collectors.joining(" "));
    }

    @Test
    void rowMetas() {
        // General ledger rows hold currency, eight assist columns, the four balances, the assist
        // group string and account.
        assertEquals("currency_gl:L assist1_gl:L assist2_gl:L assist3_gl:L assist4_gl:L assist5_gl:L assist6_gl:L "
                + "assist7_gl:L assist8_gl:L openingbalance_gl:B debitamount_gl:B creditamount_gl:B "
                + "closingbalance_gl:B glassgrps:S account:L", layout(FRMDataSetModel.getGLRowMeta()));
        assertEquals("currency_gl:L openingbalance_gl:B debitamount_gl:B creditamount_gl:B closingbalance_gl:B",
                layout(FRMDataSetModel.getGLAcctRowMeta()));
        assertEquals("currency:L billorg:L assist1_app:L assist2_app:L assist3_app:L assist4_app:L assist5_app:L "
                + "assist6_app:L assist7_app:L assist8_app:L billentity:S billid:L billno:S bizdc:I billamount:B "
                + "account:L vchid:S vchdc:I glamount:B bizamt:B glamt:B diff:B pid:L rid:L nodesize:I rptvchid:S "
                + "rptvchno:S", layout(FRMDataSetModel.getDetailRelateRowMeta()));
        assertEquals("billorg:S billentity:S billno:S billassist:S billamount:B bizdc:I acctnum:L vchno:S dc:I "
                + "bizamt:B glamt:B diff:B pid:L", layout(FRMDataSetModel.getDetailExportRowMeta()));
        assertEquals("id:L masterid:L", layout(FRMDataSetModel.getBaseDataMasterMeta()));
        // The two DAP layouts differ only in voucherid, which is a long in one and a string in the
        // other.
        assertEquals("entity:S voucherid:L sourcebillid:L", layout(FRMDataSetModel.getDapRelationRowMeta()));
        assertEquals("entity:S voucherid:S sourcebillid:L", layout(FRMDataSetModel.getVchStrDapRelationRowMeta()));
        assertEquals("id:L debit:B credit:B account:L srcentity:S rptvchid:S rptvchno:S",
                layout(FRMDataSetModel.getVchRowMeta(false)));
        // Passing true turns the id column into a string; only the first four characters are
        // compared.
        assertEquals("id:S", layout(FRMDataSetModel.getVchRowMeta(true)).substring(0, 4));
    }

    @Test
    void bizRowMetaByDataType() {
        String summary = "rule:S currency:L assist1_app:L assist2_app:L assist3_app:L assist4_app:L assist5_app:L "
                + "assist6_app:L assist7_app:L assist8_app:L openingbalance_app:B debitamount_app:B "
                + "creditamount_app:B closingbalance_app:B";
        // NotDetail and OnlyStatus share the balance layout.
        assertEquals(summary, layout(FRMDataSetModel.getBizRowMeta(DataTypeEnum.NotDetail)));
        assertEquals(summary, layout(FRMDataSetModel.getBizRowMeta(DataTypeEnum.OnlyStatus)));
        // Detail replaces the four balances with bill columns and appends billorg.
        assertEquals("rule:S currency:L assist1_app:L assist2_app:L assist3_app:L assist4_app:L assist5_app:L "
                + "assist6_app:L assist7_app:L assist8_app:L billentity:S billid:L billno:S bizdc:I billamount:B "
                + "billorg:L", layout(FRMDataSetModel.getBizRowMeta(DataTypeEnum.Detail)));
        // No data type gives no layout.
        assertNull(FRMDataSetModel.getBizRowMeta(null));
    }
}
