package com.lanlatra.xlabel.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric's bindService creates no service: it hands onServiceConnected(null, null) unless told
 * what to give. This does what Android does for each service the manifest declares: binding
 * new Intent(context, TheService.class) creates the service and connects the binder its onBind returns.
 */
public final class BoundServices {

    private BoundServices() {
    }

    @SuppressWarnings("unchecked")
    public static void serve(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            ComponentName component = new ComponentName(app.getPackageName(), info.name);
            Intent intent = new Intent().setComponent(component);
            Service service = Robolectric.buildService((Class<Service>) Class.forName(info.name), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        }
    }
}
