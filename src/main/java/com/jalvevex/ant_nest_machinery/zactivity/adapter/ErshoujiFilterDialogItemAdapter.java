/*
 * Lists filter options as toggleable text items, with at most one selected at a time. Each tap
 * flips the selection flags in the shared data, may notify the item-child click listener, and then
 * redraws the whole list so every row's selected state matches the data.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshoujiFilter;

import java.util.List;

public class ErshoujiFilterDialogItemAdapter extends BaseQuickAdapter<ErshoujiFilter, ErshoujiFilterDialogItemAdapter.HoldView> {


    public ErshoujiFilterDialogItemAdapter(@Nullable List<ErshoujiFilter> data) {
        super(R.layout.z_ershouji_filter_dialog_item, data);
    }

    @Override
    protected void convert(final HoldView helper, final ErshoujiFilter item) {

        helper.filterName.setText(item.getName());
        // The selected state comes only from the data flag, so a recycled holder never keeps the
        // previous row's highlight.
        helper.filterName.setSelected(item.isSelect());
        helper.filterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected item clears it and leaves nothing selected, and in
                // this case the listener is not notified.
                if(item.isSelect()){
                    item.setSelect(false);
                }else {
                    // The listener fires before any flag changes, so it still sees the old
                    // selection. For example, with A selected, tapping B calls the listener with
                    // B's position while A is still marked.
                    if(ErshoujiFilterDialogItemAdapter.this.getOnItemChildClickListener()!=null){
                        ErshoujiFilterDialogItemAdapter.this.getOnItemChildClickListener().onItemChildClick(ErshoujiFilterDialogItemAdapter.this,helper.itemView,helper.getLayoutPosition());

                    }
                    // single selection: clear all others before selecting this one
                    for (ErshoujiFilter filter: ErshoujiFilterDialogItemAdapter.this.getData()) {
                        filter.setSelect(false);
                    }
                    item.setSelect(true);
                  }
                // The whole list is redrawn because other rows' flags may have changed, not only
                // this row's.
                ErshoujiFilterDialogItemAdapter.this.notifyDataSetChanged();
            }
        });



    }


    public class HoldView extends BaseViewHolder {
        private TextView filterName;

        public HoldView(View view) {
            super(view);
            filterName = (TextView) view.findViewById(R.id.tvFilterName);
        }

    }


}
