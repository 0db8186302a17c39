package com.lanlatra.xlabel.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.lanlatra.xlabel.util.XlabelPrintUtil;

import net.posprinter.service.PosprinterService;
import net.posprinter.standin.PrinterStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * A printer stand-in on 127.0.0.1 that the app is connected to as the user does it: the printer
 * service bound through XlabelPrintUtil.bind, then XlabelPrintUtil.connectByNet.
 */
public final class ConnectedPrinter implements AutoCloseable {

    public final PrinterStandIn printer;

    private ConnectedPrinter(PrinterStandIn printer) {
        this.printer = printer;
    }

    public static ConnectedPrinter connect(Application app) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(0, null);
        printer.start();
        System.setProperty("posprinter.host", "127.0.0.1");
        System.setProperty("posprinter.port", String.valueOf(printer.port()));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(null));
        XlabelPrintUtil util = XlabelPrintUtil.getInstance();
        util.resetStatus();
        util.bind(app);
        idle();
        util.connectByNet("127.0.0.1", null);
        await(util::isConnected, 5000);
        if (!util.isConnected()) {
            printer.stop();
            throw new IllegalStateException("the app did not connect to the printer stand-in");
        }
        return new ConnectedPrinter(printer);
    }

    public byte[] received() {
        return printer.receivedBytes();
    }

    /** Runs the main looper (its clock going on with the real one) until the condition holds or the time is up; returns the condition. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        printer.stop();
    }
}
