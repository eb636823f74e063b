/*
 * Gives fragments shared behaviour: a DI container from the closest parent, a layout inflated from
 * layoutId into rootView, and lifecycle logging. Subscriptions can be tied to onPause,
 * onDestroyView or onDestroy through three disposable groups that those callbacks clear.
 * Permissions come from the subclass's AutoRequest annotation, which is read once at construction.
 * They are requested in onStart when requestOnStart is set, or by calling requestPermissions().
 * Results reach onRequestPermissionsResult on the main thread.
 */
package com.valrebex.live.ui.screens.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.permission.PermissionRequester
import app.permission.PermissionResult
import com.valrebex.live.util.ui.LifecycleLogger
import app.annotation.start.AutoRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.reflect.full.findAnnotation
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

abstract class BaseFragment : Fragment(), DIAware {

    override val di: DI by closestDI()
    abstract val layoutId: Int
    /**
     * Resolved lazily from di, so it is first looked up when permissions are checked or requested.
     */
    private val permissionManager: PermissionRequester by instance()
    /**
     * Null when the subclass has no AutoRequest annotation, in which case hasPermissions() returns
     * true and requestPermissions() does nothing.
     */
    private val permissions: List<String>?
    private val requestOnStart: Boolean
    /**
     * clear() rather than dispose() is used on these groups, so they stay usable and accept new
     * subscriptions after the fragment resumes or recreates its view.
     */
    private val pauseDisposables = CompositeDisposable()
    private val destroyViewDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()
    /**
     * Named after the runtime class, so log lines show the concrete subclass name.
     */
    private val lifecycleLogger = LifecycleLogger(javaClass.simpleName)
    lateinit var rootView: View

    init {
        // Permissions to request come from the AutoRequest annotation of the subclass
        val autoRequest = this::class.findAnnotation<AutoRequest>()
        permissions = autoRequest?.values?.asList()
        // A missing annotation means no automatic request in onStart.
        requestOnStart = autoRequest?.requestOnStart ?: false
    }

    /**
     * Throws instead of returning null, so callers need no null checks but must not call it before
     * onAttach or after onDetach.
     */
    override fun getContext(): Context =
        super.getContext() ?: throw NullPointerException("Context is null")

    // Use addToOnDestroyView() to dispose of a subscription in onDestroyView()
    fun Disposable.addToOnDestroyView() {
        destroyViewDisposables.add(this)
    }

    // Use addToOnPause() to dispose of a subscription in onPause()
    fun Disposable.addToOnPause() {
        pauseDisposables.add(this)
    }

    // Use addToOnDestroy() to dispose of a subscription in onDestroy()
    fun Disposable.addToOnDestroy() {
        destroyDisposables.add(this)
    }

    open fun onRequestPermissionsResult(result: PermissionResult) {
        // No-op. Default implementation
    }

    /**
     * Reads state kept on PermissionRequester itself, not on permissionManager, so it is not tied
     * to this fragment's own permission list.
     */
    fun isPermanentlyDenied() = PermissionRequester.permanentlyDenied

    fun requestPermissions(checkForPermanent: Boolean = false) {
        // When everything is already granted, no request is made and onRequestPermissionsResult is
        // not called.
        if (!hasPermissions()) {
            permissions?.let {
                val disposable =
                    permissionManager.requestPermissions(
                        it,
                        forceRefresh = checkForPermanent
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRequestPermissionsResult)

                // Kept until onDestroy, so a result can still arrive after onDestroyView;
                // overrides that touch views must allow for that.
                disposable.addToOnDestroy()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            data = uri
        }
        startActivity(intent)
    }

    /**
     * With no annotation there is nothing to grant, so this reports true.
     */
    fun hasPermissions(): Boolean = permissions?.let {
        permissionManager.arePermissionsGranted(it)
    } ?: true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleLogger.log("onActivityCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleLogger.log("onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logger observes lifecycle events itself from here on, while the other callbacks log
        // their names explicitly.
        lifecycle.addObserver(lifecycleLogger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(layoutId, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyViewDisposables.clear()
        lifecycleLogger.log("onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleLogger.log("onDetach")
    }

    override fun onPause() {
        super.onPause()
        pauseDisposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleLogger.log("onSaveInstanceState")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and because requestPermissions() checks hasPermissions() first, it
        // asks again each time until the permissions are granted.
        if (requestOnStart) {
            requestPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleLogger.log("onViewCreated")
    }
}
