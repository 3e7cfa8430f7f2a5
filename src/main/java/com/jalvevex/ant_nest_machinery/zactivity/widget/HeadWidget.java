/*
 * Inflates a header layout, sets its title, makes the back icon finish the host activity, and
 * shows a right-side tip with a click listener only when tip text is non-empty. Title and tip
 * travel in the arguments bundle, read in onViewCreated. The click listener is kept only in a
 * plain field and is not part of the arguments.
 */
package com.jalvevex.ant_nest_machinery.zactivity.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;

/**
 * Title bar: a back button that closes the screen, the title, and a right-side tip button shown
 * when a tip text is given.
 */
public class HeadWidget extends Fragment {
    /**
     * Keys shared by newInstance, which writes the arguments, and onViewCreated, which reads them.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIP = "tip";

    private View.OnClickListener tipClick;

    public static HeadWidget newInstance(String title, String tipText, View.OnClickListener tipClick) {
        HeadWidget widget = new HeadWidget();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TIP, tipText);
        widget.setArguments(args);
        widget.tipClick = tipClick;
        return widget;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.base_top_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both values are null; setText(null) then shows an empty title.
        String title = args == null ? null : args.getString(KEY_TITLE);
        String tip = args == null ? null : args.getString(KEY_TIP);
        ((TextView) view.findViewById(R.id.top_title_tv)).setText(title);
        view.findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        TextView tipView = view.findViewById(R.id.top_right_tv);
        // With a null or empty tip, the tip view keeps the layout's own state and no listener is
        // set on top_right_rl.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
            // The listener goes on the surrounding container rather than the text, so the whole
            // right area takes the tap.
            view.findViewById(R.id.top_right_rl).setOnClickListener(tipClick);
        }
    }
}
