// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.posprinterface;

/**
 * Result of a connect, disconnect or write on the binder; both methods run on the main looper.
 */
public interface TaskCallback {
    void OnSucceed();

    void OnFailed();
}
