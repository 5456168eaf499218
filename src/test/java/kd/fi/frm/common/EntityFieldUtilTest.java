/*
 * Registers one bill's metadata, with a header field, two entries and a sub-entry, once before all
 * tests. The tests then check how EntityFieldUtil parses field names, maps fields to entries, and
 * reports cross-entry or mismatched-entry expressions through ReturnData.
 */
package kd.fi.frm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.botp.CRFormula;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.filter.SimpleFilterRow;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.form.FormShowParameter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.fi.frm.common.model.Expression;
import kd.fi.frm.common.model.ReturnData;
import kd.fi.frm.common.util.EntityFieldUtil;
import kd.fi.frm.common.util.ExpressionType;

class EntityFieldUtilTest {

    private static final MainEntityType BILL = new MainEntityType("ar_testbill", "t_ar_testbill");

    /**
     * Strings become plain FieldProps, and any other argument is cast to FieldProp, which is how
     * the sub-entry gets nested.
     */
    private static DynamicObjectType rowType(String name, Object... props) {
        DynamicObjectType type = new DynamicObjectType(name, name);
        for (Object prop : props) {
            type.getProperties().add(prop instanceof String ? new FieldProp((String) prop) : (FieldProp) prop);
        }
        return type;
    }

    @BeforeAll
    static void register() {
        BILL.getProperties().add(new FieldProp("billno"));
        BILL.getProperties().add(new EntryProp("entry", "Bill entry", rowType("entry", "id", "seq", "amount",
                "material", new SubEntryProp("subentry", "Sub entry", rowType("subentry", "id", "subqty")))));
        BILL.getProperties().add(new EntryProp("payentry", "Payment entry", rowType("payentry", "payamount")));
        MetadataServiceHelper.register(BILL);
    }

    /**
     * Every case is checked against entity ar_testbill and must come back with status true, even
     * when a message reports a conflict.
     */
    private static ReturnData validate(Object expr, String formId, String cacheValue) {
        ReturnData data = EntityFieldUtil.validateDiffEntry(expr, formId, "ar_testbill", cacheValue);
        assertTrue(data.isStatus());
        return data;
    }

    @Test
    void resolveProperties() {
        // Duplicate names collapse into one set element, double spaces in the AiFormula form yield
        // no empty name, and an empty formula gives null rather than an empty set.
        assertEquals(new HashSet<>(Arrays.asList("a.b", "c")),
                EntityFieldUtil.resolveProperties(ExpressionType.Formula, "{a.b}{c}-{a.b}"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")),
                EntityFieldUtil.resolveProperties(ExpressionType.AiFormula, "a  b"));
        assertNull(EntityFieldUtil.resolveProperties(ExpressionType.Formula, ""));
    }

    @Test
    void entryLookUps() {
        assertEquals("entry", EntityFieldUtil.getEntryNameByPropName(BILL, "amount"));
        // A field of the nested sub-entry resolves to its top-level entry.
        assertEquals("entry", EntityFieldUtil.getEntryNameByPropName(BILL, "subqty"));
        assertEquals("payentry", EntityFieldUtil.getEntryNameByPropName(BILL, "payamount"));
        // Header fields give null, and so does id, which both entry row types declare.
        assertNull(EntityFieldUtil.getEntryNameByPropName(BILL, "billno"));
        assertNull(EntityFieldUtil.getEntryNameByPropName(BILL, "id"));
        assertEquals("Payment entry", EntityFieldUtil.getEntryDisplayName(BILL, "payentry"));
        assertNull(EntityFieldUtil.getEntryDisplayName(BILL, "nothing"));
    }

    @Test
    void validateExpressionKinds() {
        Expression expression = new Expression();
        expression.setExpression("{amount}+{payamount}");
        // amount sits in entry and payamount in payentry, so the cross-entry message comes back,
        // the expression object is echoed as JSON and no entry name is set.
        ReturnData cross = validate(expression, "f1", null);
        assertEquals("摘要取值表达式中已配置的字段存在跨分录的情况，请检查", cross.getMessage());
        assertEquals("{\"expression\":\"{amount}+{payamount}\"}", cross.getDataStr());
        assertNull(cross.getEntryName());

        CRFormula formula = new CRFormula();
        formula.setExpression("amount  subqty");
        // A double-spaced CRFormula that mixes entry and sub-entry fields still resolves to the
        // single entry.
        assertEquals("entry", validate(formula, "f1", null).getEntryName());

        CRCondition condition = new CRCondition();
        condition.setFilterCondition(new FilterCondition());
        SimpleFilterRow filterRow = new SimpleFilterRow();
        filterRow.setFieldName("material.number");
        condition.getFilterCondition().getFilterRow().add(filterRow);
        condition.setExpression("payamount");
        // The filter row's material field counts together with the expression's payamount, so the
        // condition also spans two entries.
        assertEquals(cross.getMessage(), validate(condition, "f1", null).getMessage());

        // From billno.payamount only payentry is resolved, and the form id comes back unchanged.
        ReturnData header = validate("billno.payamount", "f1", null);
        assertEquals("payentry", header.getEntryName());
        assertEquals("f1", header.getFormId());
        assertNull(validate(null, "f1", null).getMessage());
    }

    @Test
    void validateAgainstCachedEntries() {
        // The cache pairs form ids with entry names; another form's payentry conflicts with entry,
        // and the message uses display names.
        ReturnData other = validate("amount", "f1", "{f2:payentry}");
        assertEquals("表达式中配置的分录：Bill entry和已配置的分录：Payment entry不一致，请检查", other.getMessage());
        // The cached entry of the form being validated is left out, so only f2's entry is
        // compared, and it matches.
        ReturnData own = validate("amount", "f1", "{f1:payentry}{f2:entry}");
        assertNull(own.getMessage());
        assertEquals("entry", own.getEntryName());
        // For form id ai_condition-condition neither a message nor an entry name is returned, even
        // though the fields span two entries.
        ReturnData escaped = validate("amount.payamount", "ai_condition-condition", "{f2:payentry}");
        assertNull(escaped.getMessage());
        assertNull(escaped.getEntryName());
    }

    @Test
    void cacheValueFromFormParameter() {
        FormShowParameter parameter = new FormShowParameter();
        // The cache value is read from the custom parameter ai_vchtemplatecachekey; without it the
        // result is null.
        assertNull(EntityFieldUtil.getCacheValueFromFormParameter(() -> parameter));
        parameter.setCustomParam("ai_vchtemplatecachekey", "{f2:entry}");
        assertEquals("{f2:entry}", EntityFieldUtil.getCacheValueFromFormParameter(() -> parameter));
    }
}
