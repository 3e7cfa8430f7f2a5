// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {
    /** Called on the main thread with the fix, or with null when there is none. */
    void onReceiveLocation(BDLocation location);
}
