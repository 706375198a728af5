package com.daltatix.utils.ktx

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.Observable

/**
 * Shows the view (VISIBLE) or takes it out of the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The Application of the activity the fragment is attached to.
 */
fun Fragment.getApplication(): Application = requireActivity().application

/**
 * The bundle's value under key, or defaultValue when the bundle is null or holds no value of that
 * type there.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle?.getOrDefault(key: String, defaultValue: T): T {
    val value = this?.get(key) ?: return defaultValue
    val type = (defaultValue as Any?)?.javaClass
    return if (type == null || type.isInstance(value)) value as T else defaultValue
}

/** Runs the block at once when called on this handler's thread, else posts it there. */
fun Handler.runOnSelf(block: () -> Unit) {
    if (Looper.myLooper() == looper) block() else post(block)
}

/** The broadcasts of these actions, from subscribing until disposed. */
fun Context.rxReceiver(vararg actions: String): Observable<Intent> = Observable.create { emitter ->
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            emitter.onNext(intent)
        }
    }
    val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
    registerReceiver(receiver, filter)
    emitter.setCancellable { unregisterReceiver(receiver) }
}
