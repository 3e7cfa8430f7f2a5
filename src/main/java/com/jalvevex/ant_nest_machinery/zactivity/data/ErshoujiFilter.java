/*
 * A filter option with a display name and a selected flag that can be changed.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

public interface ErshoujiFilter {
    public boolean isSelect();

    public void setSelect(boolean select);

    public String getName();
}
