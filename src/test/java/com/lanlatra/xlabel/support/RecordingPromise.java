package com.lanlatra.xlabel.support;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/** The JS side's promise: keeps what the module gives it (resolve or reject). */
public class RecordingPromise implements Promise {

    public boolean settled;
    public boolean resolved;
    public Object value;
    public String code;
    public String message;
    public Throwable error;
    public int ignoredCalls;

    @Override
    public void resolve(Object value) {
        settle(true, value, null, null, null);
    }

    @Override public void reject(String code, String message) { settle(false, null, code, message, null); }
    @Override public void reject(String code, Throwable e) { settle(false, null, code, null, e); }
    @Override public void reject(String code, String message, Throwable e) { settle(false, null, code, message, e); }
    @Override public void reject(Throwable e) { settle(false, null, null, null, e); }
    @Override public void reject(Throwable e, WritableMap userInfo) { settle(false, null, null, null, e); }
    @Override public void reject(String code, WritableMap userInfo) { settle(false, null, code, null, null); }
    @Override public void reject(String code, Throwable e, WritableMap userInfo) { settle(false, null, code, null, e); }
    @Override public void reject(String code, String message, WritableMap userInfo) { settle(false, null, code, message, null); }
    @Override public void reject(String code, String message, Throwable e, WritableMap userInfo) { settle(false, null, code, message, e); }
    @Override public void reject(String message) { settle(false, null, null, message, null); }

    private void settle(boolean resolved, Object value, String code, String message, Throwable error) {
        if (settled) {
            ignoredCalls++; // React Native's PromiseImpl ignores every call after the first
            return;
        }
        this.settled = true;
        this.resolved = resolved;
        this.value = value;
        this.code = code;
        this.message = message != null || error == null ? message : error.getMessage();
        this.error = error;
    }

    @Override
    public String toString() {
        if (!settled) {
            return "pending";
        }
        return resolved ? "resolve(" + value + ")" : "reject(" + code + ", " + message + ")";
    }
}
