/*
 * Selector item whose type starts as ESelector.pingpai and whose name has a fixed default. It has
 * a no-argument constructor, and both values can be replaced through setters.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data.selector;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;

public class PingPaiEntity implements ErshouJiSelector {
    ESelector selectorType=ESelector.pingpai;
    String selectName="品牌";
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
