/*
 * Captures the Application and forwards activity lifecycle events to KtxActivityManger, from
 * inside a ContentProvider that stores no data. onCreate calls install once, which sets the
 * companion's app and registers a single callback object. Creation pushes the activity onto the
 * manager's list, resume marks it as current, and destruction removes it. Reading Ktx.app before
 * this provider has started throws UninitializedPropertyAccessException.
 */
package com.jalvemex.base

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.jalvemex.base.ext.lifecycle.KtxActivityManger

/**
 * 描述　: 库的初始化入口。
 * Declared as a provider in the manifest, so Android creates it before Application.onCreate:
 * it keeps the Application in [app] and follows every activity for [KtxActivityManger].
 */
class Ktx : ContentProvider() {

    companion object {
        lateinit var app: Application
    }

    override fun onCreate(): Boolean {
        // The !! throws if the provider has no context yet. The cast keeps the process-wide
        // Application rather than a provider-specific context.
        val application = context!!.applicationContext as Application
        install(application)
        // Returning true reports that the provider loaded.
        return true
    }

    private fun install(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                KtxActivityManger.pushActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            // Only resume moves the current pointer; pause and stop leave it alone, so it keeps
            // naming the last resumed activity until another one resumes or it is destroyed.
            override fun onActivityResumed(activity: Activity) {
                KtxActivityManger.setCurrentActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                KtxActivityManger.popActivity(activity)
            }
        })
    }

    /**
     * Every query, insert, delete and update is a no-op that reports nothing found or 0 rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
