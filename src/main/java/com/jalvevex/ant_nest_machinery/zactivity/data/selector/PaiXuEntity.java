/*
 * Selector item whose type starts as ESelector.paixu. Its only constructor takes the display name,
 * so the field's default is always overwritten.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data.selector;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;

public class PaiXuEntity implements ErshouJiSelector {
    ESelector selectorType=ESelector.paixu;
    String selectName="排序";
    /**
     * A null argument makes getSelectName return null until setSelectName is called.
     */
    public PaiXuEntity(String selectName) {
        this.selectName=selectName;
    }

    public void setSelectorType(ESelector selectorType) {
        this.selectorType = selectorType;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    @Override
    public ESelector getSelectorType() {
        return selectorType;
    }

    @Override
    public String getSelectName() {
        return selectName;
    }
}
