/*
 * Contract for adapters whose rows can be replaced all at once or appended to.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter;

import java.util.List;

public interface IRefreshAdapter<T> {

     void refresh(List<T> news);
     void addData(List<T> news);
}
