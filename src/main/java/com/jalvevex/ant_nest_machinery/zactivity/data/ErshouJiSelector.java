/*
 * Contract for selectable items: each reports an ESelector type and a display name, and it is
 * Serializable so it can be stored in a Bundle or an Intent.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;

import java.io.Serializable;

public interface ErshouJiSelector extends Serializable {

    ESelector getSelectorType();

    public String getSelectName();
}
