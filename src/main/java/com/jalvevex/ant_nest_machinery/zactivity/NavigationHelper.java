/*
 * Starts whichever activity class the given EListEnum constant returns from getValue, using the
 * caller's context.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.content.Context;
import android.content.Intent;

public class NavigationHelper {


    public static void skipListActivty(Context context, EListEnum eListEnum){
        Class<?> c = eListEnum.getValue();
        context.startActivity(new Intent(context,c));
    }
}
