package com.lanlatra.xlabel.worker;

/**
 * What every worker's view offers besides its own results: loading begins / ends, and the login
 * token has expired.
 */
public interface IBaseView {
    void beginLoading();

    void finishLoading();

    void tokenExpire();
}
