/*
 * Click listener that closes the DialogFragment given to its constructor, so any view can be wired
 * to dismiss that one dialog.
 */
package com.jalvevex.ant_nest_machinery.zactivity.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

public class DialogDissMissOnclick implements View.OnClickListener {
    private DialogFragment dialogFragment;

    public DialogDissMissOnclick(DialogFragment dialogFragment){
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        dialogFragment.dismiss();
    }
}
