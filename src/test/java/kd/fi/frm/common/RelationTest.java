/*
 * Tests RelationServiceAdaptor and FormulaGetHandle against rows that the @BeforeAll method
 * inserts once into the database reached through QueryServiceHelper. These rows are shared by
 * every test in the class. relation() asks for the links of one source entity, restricted to a
 * fixed set of bill ids and voucher ids. It folds each returned row into a "billid-voucherid"
 * string in a sorted set, so tests compare plain sets. The other tests check the reversal voucher
 * ids and formula results, on a queried row and on a row built in memory.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.frm.common.builder.getvaluehandle.FormulaGetHandle;
import kd.fi.frm.common.model.FRMDataSetModel;
import kd.fi.frm.common.model.FrmLogger;
import kd.fi.frm.common.relation.RelationParam;
import kd.fi.frm.common.relation.RelationServiceAdaptor;

class RelationTest {

    @BeforeAll
    static void rows() throws Exception {
        try (Connection connection = QueryServiceHelper.getConnection(); Statement statement = connection.createStatement()) {
            // Bill 1102 points at voucher 8999, which is left out of the voucher set in
            // relation(), so it must not come back. Row 1901 is kept out of the bill set and
            // serves only the formula test.
            statement.execute("insert into ar_journal values (1101, 8101), (1102, 8999), (1901, 9901)");
            statement.execute("insert into ap_journal values (1201, 8201), (1202, 8202)");
            statement.execute("insert into cas_bankjournal values (1301, 8301)");
            statement.execute("insert into fa_card_fin values (1401, 8401)");
            // Both rows carry bill 1501, but only the one tagged ar_finarbill is expected, so the
            // entity column must filter the tracker rows.
            statement.execute("insert into daptracker values ('ar_finarbill', 1501, 8501), ('other', 1501, 8502)");
            // The expected reversal ids {8601, 8602, 8605} hold both ids of the rows marked true.
            // They leave out 8603 and 8604, whose row is false, and list 8601 only once.
            statement.execute("insert into gl_reverserelation values (8601, 8602, true), (8603, 8604, false), "
                    + "(8601, 8605, true)");
        }
    }

    private static Set<String> relation(String entity) {
        RelationParam param = new RelationParam();
        param.setSourceEntity(entity);
        LongBitSet bills = new LongBitSet();
        for (long bill : new long[] {1101, 1102, 1201, 1301, 1401, 1501}) {
            bills.set(bill);
        }
        Set<Long> vouchers = new HashSet<>(Arrays.asList(8101L, 8201L, 8202L, 8301L, 8401L, 8501L, 8502L));
        // A TreeSet makes duplicate rows collapse and keeps the comparison independent of row
        // order.
        Set<String> links = new TreeSet<>();
        for (Row row : RelationServiceAdaptor.getRelation(param, new FrmLogger(), bills, vouchers)) {
            links.add(row.getLong("sourcebillid") + "-" + row.getLong("voucherid"));
        }
        return links;
    }

    @Test
    void relationByEntityIgnoringCase() {
        // Mixed-case entity names must still find their journal. An entity with no seeded rows
        // gives an empty set.
        assertEquals(Collections.singleton("1101-8101"), relation("AR_Journal"));
        assertEquals(Collections.singleton("1201-8201"), relation("ap_journal"));
        assertEquals(Collections.singleton("1301-8301"), relation("CAS_bankjournal"));
        assertEquals(Collections.singleton("1401-8401"), relation("Fa_Card_Fin"));
        assertEquals(Collections.singleton("1501-8501"), relation("ar_finarbill"));
        assertEquals(Collections.emptySet(), relation("cas_cashjournal"));
    }

    @Test
    void reversalVoucherIds() {
        assertEquals(new HashSet<>(Arrays.asList(8601L, 8602L, 8605L)),
                RelationServiceAdaptor.getReverRelation(new FrmLogger(), Collections.emptyList()));
    }

    @Test
    void formulaValueOnQueriedRow() {
        // The expression uses three placeholders but only two distinct names, hence two vars.
        FormulaGetHandle<Object> handle = new FormulaGetHandle<>(null, "{voucherid}-{id}*2+{id}", 0L);
        assertEquals(2, handle.getVars().size());
        assertEquals("计算表达式的值：{voucherid}-{id}*2+{id}", handle.getDescription());
        DataSet ds = QueryServiceHelper.queryDataSet("test", "ar_journal", "id,voucherid",
                new QFilter[] {new QFilter("id", "=", 1901L)}, null);
        Row row = ds.iterator().next();
        // On row 1901 (voucherid 9901, id 1901), 9901 - 1901*2 + 1901 gives 8000.
        assertEquals(8000L, ((Number) handle.GetVchFldValue(row, null)).longValue());
    }

    @Test
    void formulaReadsMappedColumnsAndBlankGivesDefault() {
        DataSet ds = new DataSet(FRMDataSetModel.getGLAcctRowMeta(), Collections.singletonList(
                new Object[] {1L, BigDecimal.ZERO, new BigDecimal("10.50"), new BigDecimal("0.25"), BigDecimal.ZERO}));
        Row row = ds.iterator().next();
        Map<String, String> dic = new HashMap<>();
        dic.put("debit", "debitamount_gl");
        dic.put("credit", "creditamount_gl");
        // The map renames the placeholders to the row's column names. 10.50 - 0.25 gives 10.25,
        // with the default left null.
        assertEquals(new BigDecimal("10.25"), new FormulaGetHandle<>(null, "{debit}-{credit}", null).GetVchFldValue(row, dic));

        // A blank expression yields its default value, ONE here, with no vars and a fixed
        // description.
        FormulaGetHandle<BigDecimal> blank = new FormulaGetHandle<>(null, " ", BigDecimal.ONE);
        assertEquals(BigDecimal.ONE, blank.GetVchFldValue(row, dic));
        assertEquals(0, blank.getVars().size());
        assertEquals("未设置表达式", blank.getDescription());
    }
}
