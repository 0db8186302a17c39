/*
 * Adds nothing to BaseViewModel; instances carry only its loading-popup signals.
 */
package com.lanlatra.xlabel.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class NoViewModel extends BaseViewModel {
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
