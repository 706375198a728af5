package com.daltatix.utils.ktx

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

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
fun <T> Bundle?.getOrDefault(key: String, defaultValue: T): T =
    (this?.get(key) as? T) ?: defaultValue
