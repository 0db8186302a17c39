package com.lanlatra.xlabel.util;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * The permission request interceptor handed to XXPermissions; it keeps the library's default
 * handling (the request goes to the system at once and the result to the callback).
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
