/*
 * Dialog that shows three four-column grids of filter options (price, hour and year) taken from a
 * FilterDataSource, and reports the chosen options to a FilterDataCallBack. Use newInstance, or
 * call both setters, before the view is created, because onViewCreated reads dataSource and the OK
 * handler reads filterDataCallBack without null checks. An item child click in a grid stores the
 * matching element in price, hour or year, and a later click in the same grid replaces it.
 * Pressing btOk passes all three values to the callback and dismisses the dialog.
 */
package com.jalvevex.ant_nest_machinery.zactivity.dialog.imp;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.ErshoujiFilterDialogItemAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataSource;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshoujiFilter;
import com.jalvevex.ant_nest_machinery.zactivity.dialog.BaseDialogFragment;

public class ErshouJIFilterDialog extends BaseDialogFragment {

    private TextView  btOk;
    private RecyclerView priceRecyler;
    private RecyclerView hourRecyler;
    private RecyclerView yearRecyler;
    private FilterDataSource dataSource;
    private FilterDataCallBack filterDataCallBack;
    /**
     * Current selection for each group; each stays null until an item in its grid is clicked, and
     * the values only live as long as this dialog instance.
     */
    private ErshoujiFilter price;
    private ErshoujiFilter hour;
    private ErshoujiFilter year;

    /**
     * Sets up the option source and the result receiver in one call, since onViewCreated and the
     * OK button depend on both.
     */
    public static ErshouJIFilterDialog newInstance(FilterDataSource dataSource,FilterDataCallBack filterDataCallBack){
        ErshouJIFilterDialog dialog = new ErshouJIFilterDialog();
        dialog.setDataSource(dataSource);
        dialog.setFilterDataCallBack(filterDataCallBack);
        return dialog;
    }

    public void setFilterDataCallBack(FilterDataCallBack filterDataCallBack) {
        this.filterDataCallBack = filterDataCallBack;
    }

    public void setDataSource(FilterDataSource data) {
        this.dataSource = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means no parent layout params are applied to the layout's
        // root view.
        return  inflater.inflate(R.layout.z_fragment_ershouji_filter_dialog,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        priceRecyler = view.findViewById(R.id.priceRecyler);
        ErshoujiFilterDialogItemAdapter pricAdapter = new ErshoujiFilterDialogItemAdapter(dataSource.priceDataSource());
        pricAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the element up again by the clicked position instead of asking the
                // adapter, so priceDataSource() must return a list in the same order as the one
                // given to the adapter.
                price = dataSource.priceDataSource().get(position);
            }
        });
        // Four columns per row, so for example ten options take three rows with two cells on the
        // last row.
        priceRecyler.setLayoutManager(new GridLayoutManager(getContext(),4));
        priceRecyler.setAdapter(pricAdapter);

        hourRecyler = view.findViewById(R.id.hourRecyler);
        ErshoujiFilterDialogItemAdapter hourAdapter = new ErshoujiFilterDialogItemAdapter(dataSource.hourDataSource());
        hourAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same lookup as for price, so hourDataSource() must also keep its order between
                // calls.
                hour = dataSource.hourDataSource().get(position);
            }
        });
        hourRecyler.setLayoutManager(new GridLayoutManager(getContext(),4));
        hourRecyler.setAdapter(hourAdapter);
        yearRecyler = view.findViewById(R.id.yearRecyler);
        ErshoujiFilterDialogItemAdapter yearAdapter = new ErshoujiFilterDialogItemAdapter(dataSource.yearDataSource());
        yearAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same lookup again, so yearDataSource() must also keep its order between calls.
                year = dataSource.yearDataSource().get(position);
            }
        });
        yearRecyler.setLayoutManager(new GridLayoutManager(getContext(),4));
        yearRecyler.setAdapter(yearAdapter);
        btOk = view.findViewById(R.id.btOk);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selections as they are, with null for any group left
                // untouched, then closes the dialog.
                filterDataCallBack.dataCallBack(price,hour,year);
                dismiss();
            }
        });
    }

    @Override
    protected boolean isTouchHide() {
        return true;
    }


}
