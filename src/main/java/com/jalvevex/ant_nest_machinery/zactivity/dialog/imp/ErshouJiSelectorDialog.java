/*
 * Dialog that shows a title above a ListView, both the rows and the item clicks being handled by a
 * supplied ErshoujiDialogItemAdapter. newInstance stores the title and adapter, and the setter
 * hands this dialog to the adapter as its IDismissCallBack. The views are filled in onViewCreated,
 * so both values should be set before the dialog is shown.
 */
package com.jalvevex.ant_nest_machinery.zactivity.dialog.imp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.ErshoujiDialogItemAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.callback.IDismissCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.dialog.BaseDialogFragment;

public class ErshouJiSelectorDialog  extends BaseDialogFragment implements IDismissCallBack {
    TextView tvTitle;
    ErshoujiDialogItemAdapter erShouJiAdapter;
    String title;
    ListView dataListView;
    public static ErshouJiSelectorDialog newInstance(String title,ErshoujiDialogItemAdapter erShouJiAdapter){
        ErshouJiSelectorDialog dialog = new ErshouJiSelectorDialog();
        dialog.setTitle(title);
        dialog.setErShouJiAdapter(erShouJiAdapter);
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Expects a non-null adapter, because it is dereferenced at once to register this dialog
     * through setDissmissCallBack.
     */
    public void setErShouJiAdapter(ErshoujiDialogItemAdapter erShouJiAdapter) {
        this.erShouJiAdapter = erShouJiAdapter;
        this.erShouJiAdapter.setDissmissCallBack(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.z_fragment_ershouji_dialog,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.title);
        dataListView = view.findViewById(R.id.dialogList);
        // A null title leaves the text from the layout, and a null adapter leaves the list empty
        // with no click handling.
        if(title != null){tvTitle.setText(title);}
        if(erShouJiAdapter != null){
            dataListView.setAdapter(erShouJiAdapter);
            // The same adapter object both renders the rows and receives their clicks.
            dataListView.setOnItemClickListener(erShouJiAdapter);
        }
    }

    @Override
    protected boolean isTouchHide() {
        return true;
    }
}
