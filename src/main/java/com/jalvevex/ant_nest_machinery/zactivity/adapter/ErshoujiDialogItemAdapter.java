/*
 * Drives a dialog list of selectable options, where each row shows the option's getSelectName
 * text. The adapter also serves as the list's item click listener: it hands the tapped option to
 * the supplied callback and then asks the dismiss callback to close the dialog. Either callback
 * may be null, and a null callback is skipped.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErshouJiCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.IDismissCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;

import java.util.List;

public class ErshoujiDialogItemAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list reference is kept as given, and both getCount and onItemClick read from it.
     */
    private List<? extends ErshouJiSelector> objects = null;
    private ErshouJiCallBack ershouJiCallBack;
    private IDismissCallBack dissmissCallBack;

    public ErshoujiDialogItemAdapter(Context context,
                                     List<? extends ErshouJiSelector> objects, ErshouJiCallBack callBack) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.ershouJiCallBack = callBack;
    }

    /**
     * This is optional, but it must be set before a tap for that tap to close the dialog.
     */
    public void setDissmissCallBack(IDismissCallBack dissmissCallBack) {
        this.dissmissCallBack = dissmissCallBack;
    }

    public int getCount() {
        return this.objects.size();
    }

    public ErshouJiSelector getItem(int positions) {
        return this.objects.get(positions);
    }

    /**
     * The position doubles as the id, so an id stays stable only while the list order does not
     * change.
     */
    public long getItemId(int positions) {
        return positions;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a ViewHolder in its tag; a recycled row reuses the
        // cached TextView and just receives new text.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.z_fragment_ershouji_dialog_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position),
                (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(ErshouJiSelector object, ViewHolder holder) {
        holder.content.setText(object.getSelectName());
    }

    protected class ViewHolder {
        private TextView content;

        public ViewHolder(View view) {
            this.content = (TextView) view.findViewById(R.id.content);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The callback runs before dismiss, so it receives the chosen option while the dialog is
        // still open.
        if (ershouJiCallBack != null) {
            ershouJiCallBack.callBack(objects.get(position));
        }
        if (dissmissCallBack != null) {
            dissmissCallBack.dismiss();
        }
    }
}
