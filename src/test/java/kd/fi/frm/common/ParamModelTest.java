/*
 * Checks ReconciliationParamModel's defaults and adders, how its logging depends on analysis mode
 * and the order of settings, and what survives JSON and Java serialization. It also checks how
 * BizDataSourceConfig joins its keys and what it keeps after serialization.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.fi.frm.common.builder.getvaluehandle.AmountGetHandle;
import kd.fi.frm.common.enums.DataTypeEnum;
import kd.fi.frm.common.model.FrmAnalyzeLogger;
import kd.fi.frm.common.model.ReconciliationParamModel;
import kd.fi.frm.common.model.SysParam;
import kd.fi.frm.common.model.bizdata.BizDataSourceConfig;
import kd.fi.frm.common.task.TaskInfo;

class ParamModelTest {

    /**
     * Writes the value with Java serialization and reads back a separate copy.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    void defaultsAndAdders() {
        ReconciliationParamModel param = new ReconciliationParamModel();
        // A new model defaults to OnlyStatus data, plan detail id 0 and local currency.
        assertEquals(DataTypeEnum.OnlyStatus, param.getDataType());
        assertEquals(0L, param.getPlanDetailId());
        assertTrue(param.isLocalCurrency());
        param.addOrg(1L);
        param.addAppId("gl");
        // Zero and null business org ids are skipped, so only 2 is kept.
        param.addBizOrgIds(0L);
        param.addBizOrgIds(null);
        param.addBizOrgIds(2L);
        assertEquals(Collections.singleton(1L), param.getOrgIds());
        assertEquals(Collections.singleton("gl"), param.getAppIds());
        assertEquals(Collections.singleton(2L), param.getBizOrgIds());
    }

    @Test
    void loggingFollowsAnalyzeMode() {
        ReconciliationParamModel param = new ReconciliationParamModel();
        param.log("plain");
        // Before analysis mode the plain logger keeps nothing, so getLogs is empty.
        assertEquals("", param.getFrmLogger().getLogs());

        param.setPrintDataSet(true);
        param.setAnalyzeMode();
        // The print flag is taken when setAnalyzeMode runs, so turning it off afterwards still
        // prints the rows below.
        param.setPrintDataSet(false);
        param.log("m");
        param.logWithSerialize("k", 1);
        param.logDataSet("rows", FrmAnalyzeLoggerTest.dataSet());
        assertTrue(param.getFrmLogger() instanceof FrmAnalyzeLogger);
        assertEquals("m\nk: 1\nrows\nid\tname\n1\ta\n2\tnull\n",
                param.getFrmLogger().getLogs().replaceAll("\\[[^\\]]*\\] ", ""));

        ReconciliationParamModel late = new ReconciliationParamModel();
        // Here the flag is set after analysis mode, so only the description line appears.
        late.setAnalyzeMode();
        late.setPrintDataSet(true);
        late.logDataSet("rows", FrmAnalyzeLoggerTest.dataSet());
        assertEquals("rows\n", late.getFrmLogger().getLogs().replaceAll("\\[[^\\]]*\\] ", ""));
    }

    @Test
    void jsonAndJavaSerialization() throws Exception {
        ReconciliationParamModel param = new ReconciliationParamModel();
        param.addOrg(5L);
        param.setDataType(DataTypeEnum.Detail);
        param.setTaskInfo(new TaskInfo());
        param.setSysParam(new SysParam());
        param.setAnalyzeMode();
        String json = SerializationUtils.toJsonString(param);
        assertTrue(json.contains("\"orgIds\":[5]"));
        // JSON carries the org ids but leaves out the logger, the task info and the system
        // parameter.
        assertFalse(json.contains("frmLogger") || json.contains("taskInfo") || json.contains("sysParam"));

        // Java serialization keeps the orgs, the data type and the analysis logger type.
        ReconciliationParamModel copy = roundTrip(param);
        assertEquals(Collections.singleton(5L), copy.getOrgIds());
        assertEquals(DataTypeEnum.Detail, copy.getDataType());
        assertTrue(copy.getFrmLogger() instanceof FrmAnalyzeLogger);
    }

    @Test
    void bizDataSourceConfig() throws Exception {
        BizDataSourceConfig config = new BizDataSourceConfig();
        config.getSelectedEntityKeys().add("ar_finarbill");
        config.getSelectedEntityKeys().add("ap_finapbill");
        // The key string is the keys joined with commas in the set's own order.
        assertEquals(String.join(",", config.getSelectedEntityKeys()), config.getSelectedEntityKeysStr());

        config.setAmountGetHandle(new AmountGetHandle());
        config.getBillFilters().add(new QFilter("billstatus", "=", "C"));
        // After a round trip the amount handle is gone, while the bill filters and selected keys
        // come back.
        BizDataSourceConfig copy = roundTrip(config);
        assertNull(copy.getAmountGetHandle());
        assertNull(copy.getDimPropGetHandle());
        assertEquals("billstatus", copy.getBillFilters().get(0).getProperty());
        assertEquals(config.getSelectedEntityKeysStr(), copy.getSelectedEntityKeysStr());
    }
}
