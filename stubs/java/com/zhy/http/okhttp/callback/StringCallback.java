// Stand-in for the okhttputils library, which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands the response body on as a String. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
