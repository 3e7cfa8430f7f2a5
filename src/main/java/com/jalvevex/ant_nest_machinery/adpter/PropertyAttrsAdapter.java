package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;

import com.jalvevex.ant_nest_machinery.bean.LableBean;

import java.util.HashMap;
import java.util.List;

/**
 * The attribute groups of the goods popup: the same label groups as PropertyAdapter, under the
 * names the popup uses for attributes.
 */
public class PropertyAttrsAdapter extends PropertyAdapter {

    public PropertyAttrsAdapter(Context context, List<HashMap<String, Object>> list) {
        super(context, list);
    }

    public void initAttrsSelectProMap(List<HashMap<String, Object>> list) {
        initSelectProMap(list);
    }

    public List<LableBean> getAttrsSelectProMap() {
        return getSelectProMap();
    }
}
