/*
 * Names the five kinds of business-system amount with fixed int codes 0 to 4 and builds sets of
 * those codes for each kind of reconciliation. Each static helper returns a fresh HashSet rather
 * than a shared constant, so callers may change it. filterDataTypeByClickItem then narrows such a
 * set in place according to the clicked difference type.
 */
package kd.fi.frm.common.model.bizdata;

import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.fi.frm.common.enums.DetailTypeEnum;
import kd.fi.frm.common.enums.ReconAmountTypeEnum;

public enum BizDataTypeEnum {

    /**
     * Code 0 stays apart from the period codes 1 to 4, and only getInitTypes returns it.
     */
    Init(0),
    // 期初余额
    PeriodStart(1),
    // 借方金额
    Debit(2),
    // 贷方金额
    Credit(3),
    // 期末余额
    Close(4),

    ;

    private int value;

    private BizDataTypeEnum(int value) {
        this.value = value;
    }

    /**
     * The Integer argument is unboxed for the comparison, so a null argument throws
     * NullPointerException. An unknown code returns null.
     */
    public static BizDataTypeEnum getEnum(Integer value) {
        for (BizDataTypeEnum s : BizDataTypeEnum.values()) {
            if (s.getValue() == value) {
                return s;
            }
        }
        return null;
    }

    /**
     * Matches the constant name exactly and case-sensitively; for example, "Debit" gives Debit
     * while "debit" gives null.
     */
    public static BizDataTypeEnum getEnum(String key) {
        for (BizDataTypeEnum s : BizDataTypeEnum.values()) {
            if (s.toString().equals(key)) {
                return s;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Each label is loaded through ResManager by its resource key, so the text follows the loaded
     * language resources.
     */
    public String getName() {
        switch (this.value) {
            case 0:
                return ResManager.loadKDString("初始化", "BizDataTypeEnum_0", "fi-frm-common");
            case 1:
                return ResManager.loadKDString("期初余额", "BizDataTypeEnum_1", "fi-frm-common");
            case 2:
                return ResManager.loadKDString("借方金额", "BizDataTypeEnum_2", "fi-frm-common");
            case 3:
                return ResManager.loadKDString("贷方金额", "BizDataTypeEnum_3", "fi-frm-common");
            case 4:
                return ResManager.loadKDString("期末余额", "BizDataTypeEnum_4", "fi-frm-common");
        }
        return "";
    }

    // 获取初始化的业务类型
    public static Set<Integer> getInitTypes() {
        Set<Integer> types = new HashSet<>(1);
        types.add(Init.value);
        return types;
    }

    // 获取关闭期间需要对账的业务类型
    public static Set<Integer> getClosePeriodTypes() {
        Set<Integer> types = new HashSet<>(4);
        types.add(PeriodStart.value);
        types.add(Debit.value);
        types.add(Credit.value);
        types.add(Close.value);
        return types;
    }

    //按对账金额类型获取关闭期间需要对账的业务类型
    public static Set<Integer> getClosePeriodTypesByReconAmountType(ReconAmountTypeEnum reconAmountType) {
        // DEBIT gives {2} and CREDIT gives {3}. DEBIT_CREDIT gives {2, 3}, and DEBIT_CREDIT_CLOSE
        // gives {1, 2, 3, 4}. Any constant not listed leaves the set empty, and a null argument
        // throws NullPointerException from the switch.
        Set<Integer> types = new HashSet<>(4);
        switch(reconAmountType){
            case DEBIT:
                types.add(Debit.value);
                break;
            case CREDIT:
                types.add(Credit.value);
                break;
            case DEBIT_CREDIT:
                types.add(Debit.value);
                types.add(Credit.value);
                break;
            case DEBIT_CREDIT_CLOSE:
                types.add(PeriodStart.value);
                types.add(Debit.value);
                types.add(Credit.value);
                types.add(Close.value);
                break;
        }
        return types;
    }

    /**
     * Returns {2, 3}; codes 0, 1 and 4 are never included.
     */
    public static Set<Integer> getDetailTypes() {
        Set<Integer> types = new HashSet<>(4);
        types.add(Debit.value);
        types.add(Credit.value);
        return types;
    }

    public static Set<Integer> getDetailTypesByReconAmountType(ReconAmountTypeEnum reconAmountType) {
        // Unlike the close-period variant, DEBIT_CREDIT_CLOSE here yields only {2, 3}. Constants
        // not listed give an empty set.
        Set<Integer> types = new HashSet<>(4);
        switch(reconAmountType){
            case DEBIT:
                types.add(Debit.value);
                break;
            case CREDIT:
                types.add(Credit.getValue());
                break;
            case DEBIT_CREDIT:
            case DEBIT_CREDIT_CLOSE:
                types.add(Debit.value);
                types.add(Credit.value);
                break;
        }
        return types;
    }

    /**
     * 按点击的差额明细类型过滤业务数据类型：借方差额去掉贷方，贷方差额去掉借方
     */
    public static Set<Integer> filterDataTypeByClickItem(DetailTypeEnum detailTypeEnum,Set<Integer> dataTypes){
        // Removes from the set passed in and returns that same set, so the set must be mutable;
        // for example, {1, 2, 3, 4} with DEBIT_DIFF becomes {1, 2, 4}. Other detail types return
        // the set unchanged.
        switch(detailTypeEnum){
            case DEBIT_DIFF:
                dataTypes.remove(Credit.value);
                break;
            case CREDIT_DIFF:
                dataTypes.remove(Debit.value);
                break;
        }
        return dataTypes;
    }

}
