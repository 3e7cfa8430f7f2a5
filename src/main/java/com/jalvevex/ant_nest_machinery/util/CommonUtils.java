package com.jalvevex.ant_nest_machinery.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * 空结果过滤: a missing answer becomes "", so callers can trim and parse it.
     */
    public static String removeBrace(String response) {
        return response == null ? "" : response;
    }

    /**
     * Splits src at sep, dropping blank parts.
     */
    public static List<String> getListFromString(String src, String sep) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(src)) {
            return list;
        }
        for (String part : src.split(java.util.regex.Pattern.quote(sep))) {
            if (!TextUtils.isEmpty(part.trim())) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * The ids joined with ",".
     */
    public static String getListIds(List<Integer> ids) {
        return TextUtils.join(",", ids);
    }
}
