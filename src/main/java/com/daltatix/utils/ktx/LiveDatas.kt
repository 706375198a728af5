/*
 * Small helpers for building and reading LiveData: pre-filled or empty holders, one shared empty
 * instance cast to any type, and non-null read and observe calls that throw on null.
 */
package com.daltatix.utils.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 创建[LiveData]
 */
fun <T> liveDataOf(initValue: T): MutableLiveData<T> =
    MutableLiveData<T>().apply {
        value = initValue
    }

/**
 * A single instance serves every emptyLiveDataOf call; nothing here ever sets a value on it.
 */
private val EMPTY_LIVE_DATA = object : LiveData<Any>() {}

/**
 * 创建空的[LiveData]
 */
@Suppress("UNCHECKED_CAST")
fun <T> emptyLiveDataOf() = EMPTY_LIVE_DATA as LiveData<T>

/**
 * 创建空的[LiveData]
 */
fun <T> liveDataOf() = MutableLiveData<T>()

fun <T> MutableLiveData<T>.getOrThrow() = value!!

inline fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, crossinline observer: (t: T) -> Unit) =
    observe(owner, Observer { observer(it!!) })
