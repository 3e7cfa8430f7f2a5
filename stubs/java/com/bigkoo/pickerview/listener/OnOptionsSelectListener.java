// Stand-in for the Android-PickerView library, which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The indices chosen in the first, second and third list (0 where a list is absent). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
