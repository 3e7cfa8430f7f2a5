/*
 * Selector item whose type is null by default instead of an ESelector value. A switch on
 * getSelectorType therefore throws NullPointerException until setSelectorType is given a value.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data.selector;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;

public class ShaiXuanEntity implements ErshouJiSelector {
    ESelector selectorType=null;
    String selectName="筛选";
    @Override
    public ESelector getSelectorType() {
        return selectorType;
    }

    public void setSelectorType(ESelector selectorType) {
        this.selectorType = selectorType;
    }

    @Override
    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
