package com.jalvevex.ant_nest_machinery.zactivity.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the list dialogs. A subclass decides whether a touch outside the dialog closes it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract boolean isTouchHide();

    /**
     * Tag under which the dialog is shown, one per dialog class.
     */
    public String getFmTag() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(isTouchHide());
        return dialog;
    }

    /**
     * The dialogs span the screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
