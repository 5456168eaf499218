/*
 * Pins the labels, codes and type sets of the reconciliation enums, along with the result holder
 * that carries a result code and business ids.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import kd.fi.frm.common.enums.AmountDataTypeEnum;
import kd.fi.frm.common.enums.DetailTypeEnum;
import kd.fi.frm.common.enums.ReconAmountTypeEnum;
import kd.fi.frm.common.enums.ReconciliationResultEnum;
import kd.fi.frm.common.model.bizdata.BizDataTypeEnum;
import kd.fi.frm.common.util.RecAccountBookResult;

class EnumsTest {

    private static Set<Integer> set(Integer... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    void amountDataTypeLabelsOnlyDebitAndCredit() {
        assertEquals(3, AmountDataTypeEnum.Credit.getValue());
        assertEquals("借", AmountDataTypeEnum.getName(2));
        assertEquals("贷", AmountDataTypeEnum.getName(3));
        // Codes 2 and 3 have labels, while code 4 gives an empty string, not null.
        assertEquals("", AmountDataTypeEnum.getName(4));
    }

    @Test
    void reconciliationResultLabelsAndLookUp() {
        assertEquals("对平", ReconciliationResultEnum.PASS.getName());
        // Lookup goes from label to code string; FAIL's label maps to 0 and an unknown label maps
        // to null.
        assertEquals("0", ReconciliationResultEnum.getValue(ReconciliationResultEnum.FAIL.getName()));
        assertNull(ReconciliationResultEnum.getValue("unknown"));
    }

    @Test
    void accountBookResultHoldsResultCode() {
        RecAccountBookResult result = new RecAccountBookResult();
        result.setCode(ReconciliationResultEnum.PASS);
        // getBizIds returns a mutable set held by the result, so adding to it changes what later
        // calls see.
        result.getBizIds().add(7L);
        assertEquals("1", result.getCode().getValue());
        assertEquals(new HashSet<>(Arrays.asList(7L)), result.getBizIds());
    }

    @Test
    void bizDataTypeLookUps() {
        assertEquals(BizDataTypeEnum.Close, BizDataTypeEnum.getEnum(4));
        assertEquals(BizDataTypeEnum.Debit, BizDataTypeEnum.getEnum("Debit"));
        assertNull(BizDataTypeEnum.getEnum(9));
        // The string overload matches the constant name Debit, not its display label, which gives
        // null.
        assertNull(BizDataTypeEnum.getEnum(BizDataTypeEnum.Debit.getName()));
        assertEquals("期初余额", BizDataTypeEnum.PeriodStart.getName());
    }

    @Test
    void bizDataTypeSets() {
        assertEquals(set(0), BizDataTypeEnum.getInitTypes());
        assertEquals(set(1, 2, 3, 4), BizDataTypeEnum.getClosePeriodTypes());
        assertEquals(set(2, 3), BizDataTypeEnum.getDetailTypes());
        // DEBIT keeps type 2, CREDIT type 3, DEBIT_CREDIT both, and DEBIT_CREDIT_CLOSE every
        // close-period type from 1 to 4.
        assertEquals(set(2), BizDataTypeEnum.getClosePeriodTypesByReconAmountType(ReconAmountTypeEnum.DEBIT));
        assertEquals(set(3), BizDataTypeEnum.getClosePeriodTypesByReconAmountType(ReconAmountTypeEnum.CREDIT));
        assertEquals(set(2, 3), BizDataTypeEnum.getClosePeriodTypesByReconAmountType(ReconAmountTypeEnum.DEBIT_CREDIT));
        assertEquals(set(1, 2, 3, 4),
                BizDataTypeEnum.getClosePeriodTypesByReconAmountType(ReconAmountTypeEnum.DEBIT_CREDIT_CLOSE));
        // Detail sets stay within 2 and 3 in these cases, so DEBIT_CREDIT_CLOSE gives {2, 3}.
        assertEquals(set(2), BizDataTypeEnum.getDetailTypesByReconAmountType(ReconAmountTypeEnum.DEBIT));
        assertEquals(set(3), BizDataTypeEnum.getDetailTypesByReconAmountType(ReconAmountTypeEnum.CREDIT));
        assertEquals(set(2, 3), BizDataTypeEnum.getDetailTypesByReconAmountType(ReconAmountTypeEnum.DEBIT_CREDIT_CLOSE));
        // A debit-difference click drops type 3 from {1, 2, 3, 4}; a credit-difference click drops
        // type 2 from {2, 3}.
        assertEquals(set(1, 2, 4), BizDataTypeEnum.filterDataTypeByClickItem(DetailTypeEnum.DEBIT_DIFF, set(1, 2, 3, 4)));
        assertEquals(set(3), BizDataTypeEnum.filterDataTypeByClickItem(DetailTypeEnum.CREDIT_DIFF, set(2, 3)));
    }
}
