// Stand-in for XXPermissions (com.hjq.permissions): a hook around a request. The default asks the
// system at once; an interceptor may first explain the request and then call super's behaviour
// through XXPermissions.startRequest.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        XXPermissions.startRequest(activity, permissions, callback);
    }
}
