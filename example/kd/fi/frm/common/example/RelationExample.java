/*
 * Seeds relation and reversal rows, then looks up relations for two source entities over one fixed
 * set of bill and voucher ids in analysis mode. It then asks for reversal vouchers of an empty
 * list and prints the gathered log. Every relation call shares the parameter's logger, so begin,
 * query and end lines land in one text.
 */
package kd.fi.frm.common.example;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.util.bitset.LongBitSet;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.frm.common.model.ReconciliationParamModel;
import kd.fi.frm.common.relation.RelationParam;
import kd.fi.frm.common.relation.RelationServiceAdaptor;

/**
 * Looks up bill-to-voucher relations and reversal vouchers in analysis mode and prints the log.
 */
public class RelationExample {

    public static void main(String[] args) throws Exception {
        // The host's part: a few rows in the stand-in database.
        try (Connection connection = QueryServiceHelper.getConnection(); Statement statement = connection.createStatement()) {
            // Bill 103 points at voucher 9009, which is outside vchIds below.
            statement.execute("insert into ar_journal values (101, 9001), (102, 9002), (103, 9009)");
            statement.execute("insert into daptracker values ('ar_finarbill', 201, 9003), ('ap_finapbill', 202, 9004)");
            statement.execute("insert into gl_reverserelation values (9001, 9101, true), (9002, 9102, false)");
        }

        ReconciliationParamModel param = new ReconciliationParamModel();
        // The print flag has to be set before setAnalyzeMode; ParamModelTest shows that a flag set
        // afterwards does not reach the analysis logger.
        param.setPrintDataSet(true);
        param.setAnalyzeMode();
        Set<Long> vchIds = new HashSet<>(Arrays.asList(9001L, 9002L, 9003L, 9004L));

        for (String entity : new String[] {"ar_journal", "ar_finarbill"}) {
            RelationParam relationParam = new RelationParam();
            relationParam.setSourceEntity(entity);
            // A fresh bit set is built for each entity, holding bills 101, 102, 103, 201 and 202.
            LongBitSet billBitSet = new LongBitSet();
            for (long billId : new long[] {101, 102, 103, 201, 202}) {
                billBitSet.set(billId);
            }
            param.getFrmLogger().begin("relation of " + entity);
            DataSet relation = RelationServiceAdaptor.getRelation(relationParam, param.getFrmLogger(), billBitSet, vchIds);
            param.logDataSet(entity + " relation", relation);
            param.getFrmLogger().end("relation of " + entity);
        }
        Set<Long> reversal = RelationServiceAdaptor.getReverRelation(param.getFrmLogger(), Collections.emptyList());
        param.logWithSerialize("reversal voucher ids", reversal);

        // The analysis logger returns its collected lines here, whereas the plain FrmLogger
        // returns an empty string.
        System.out.println(param.getFrmLogger().getLogs());
    }
}
