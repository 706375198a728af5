/*
 * Obtains ViewModels through ViewModelProviders, scoped to a Fragment or a FragmentActivity, with
 * or without a factory that wraps a creator lambda. The provider keeps instances by class within
 * that scope, so the creator runs only when no T exists there yet, for example not again after a
 * configuration change.
 */
package com.daltatix.utils.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

object ViewModelProviderFactories {
    @JvmStatic
    inline fun <TT : ViewModel> create(crossinline creator: () -> TT): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The creator's result is returned for any requested modelClass, so it must be the
            // same class that get is called with.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }
}

/**
 * ViewModelProviders.of with factory：创建Fragment级别[ViewModel]
 *
 * For Java users, you should use ViewModelProviders.of(fragment, ViewModelProviderFactories.create()) directly.
 */
inline fun <reified T : ViewModel> Fragment.obtainViewModel(crossinline creator: () -> T): T =
    ViewModelProviders.of(this, ViewModelProviderFactories.create(creator)).get(T::class.java)

/**
 * ViewModelProviders.of without factory：创建Fragment级别的[ViewModel]
 */
inline fun <reified T : ViewModel> Fragment.obtainViewModel(): T =
    ViewModelProviders.of(this).get(T::class.java)

/**
 * ViewModelProviders.of with factory：创建Activity级别[ViewModel]
 *
 * For Java users, you should use ViewModelProviders.of(activity, ViewModelProviderFactories.create()) directly.
 */
inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(crossinline creator: () -> T): T =
    ViewModelProviders.of(this, ViewModelProviderFactories.create(creator)).get(T::class.java)

/**
 * ViewModelProviders.of without factory：创建Activity级别的[ViewModel]
 */
inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(): T =
    ViewModelProviders.of(this).get(T::class.java)
