/*
 * Gson holder for one page of rows of type E; pageNumber and totalPage stay 0, and datas stays an
 * empty list, when their keys are missing.
 */
package com.jalvevex.ant_nest_machinery.zactivity.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: {"pageNumber":n,"totalPage":m,"datas":[...]}.
 */
public class DataBean<E> {
    private int pageNumber;
    private int totalPage;
    private List<E> datas = new ArrayList<>();

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<E> getDatas() {
        return datas;
    }
}
