package com.jalvevex.ant_nest_machinery.activity.my_return_goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevex.ant_nest_machinery.R;

/**
 * The 售后 tab of MyReturnGoodsMenuActivity. The code names no content for it, so it shows an
 * empty page.
 */
public class RBFrag extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_return_goods, container, false);
    }
}
