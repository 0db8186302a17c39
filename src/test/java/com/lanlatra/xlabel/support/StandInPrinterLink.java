package com.lanlatra.xlabel.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lanlatra.xlabel.listenner.XlabelConnectListener;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import net.posprinter.service.PosprinterService;
import net.posprinter.standin.PrinterStandIn;

import org.robolectric.Robolectric;

/**
 * A printer on the network for the app: starts the printer stand-in on 127.0.0.1, lets the app
 * bind the SDK's PosprinterService and connects through the app's own Wi-Fi path
 * (XlabelPrintUtil.connectByNet), as the connection screen does.
 */
public final class StandInPrinterLink {
    private StandInPrinterLink() {
    }

    public static PrinterStandIn connect(Application app) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(0, null);
        printer.start();
        System.setProperty("posprinter.host", "127.0.0.1");
        System.setProperty("posprinter.port", String.valueOf(printer.port()));
        // for this service's intent only: other services the app binds (downloads) keep theirs
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PosprinterService.class),
                new ComponentName(app, PosprinterService.class), Robolectric.setupService(PosprinterService.class).onBind(null));
        XlabelPrintUtil util = XlabelPrintUtil.getInstance();
        util.resetStatus();
        util.bind(app);
        Wait.until(() -> util.getOperator() != null, 2000);
        util.connectByNet("127.0.0.1", new XlabelConnectListener() {
            public void onSuccess() { }
            public void onFailure() { }
        });
        if (!Wait.until(util::isConnected, 5000)) {
            throw new IllegalStateException("the app did not connect to the printer stand-in");
        }
        return printer;
    }

    /** Drops the app's link (its state outlives a test in the same sandbox) and stops the printer. */
    public static void disconnect(PrinterStandIn printer) {
        XlabelPrintUtil.getInstance().resetStatus();
        if (printer != null) {
            printer.stop();
        }
    }
}
