package com.jalvevex.ant_nest_machinery.activity.base;

/**
 * Extra keys of the results that screens hand back.
 */
public class IntentBundleKey {
    public static final String LOCCITY = "LOCCITY";//选择的城市名
}
