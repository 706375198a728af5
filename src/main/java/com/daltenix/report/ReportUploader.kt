/*
 * Tracks timed usage records in memory, saves finished ones to a JSON cache file and uploads that
 * cache on a repeating timer. startRecord stamps a start time and holds the item by key. endRecord
 * stamps the end time, merges any new counts, appends the record to the cache file and drops it
 * from memory. The loop started by restartUploadLoop flushes the cache, retrying with doubling
 * delays, and trims the uploaded records on success. One mutex guards the in-memory map, the cache
 * file writes and the uploading flag.
 */
package com.daltenix.report

import com.daltenix.ctc.helper.AppConfigHolder
import com.daltenix.ctc.uitls.PathUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import report.ReportData
import java.io.File

object ReportUploader {

    /**
     * With a SupervisorJob, a failed record, flush or loop coroutine does not cancel the other
     * coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var uploadJob: Job? = null
    private val mutex = Mutex()
    private val records = mutableMapOf<String, ReportData>()

    /**
     * Set while a flush is running so that two flushes never overlap. It is only read or written
     * under the mutex.
     */
    private var uploading = false

    val cacheFile: File by lazy {
        File(PathUtils.getExternalAppCachePath(), "report_cache.json")
    }

    fun scheduleUpload(intervalMillis: Long = 5 * 60 * 1000L) {
        restartUploadLoop(intervalMillis)
    }

    fun endRecord(key: String, timeLen: Int?, takeChar: Int?, inToken: Int?, outToken: Int?) {
        Logger.log("结束记录", tag = "static")
        scope.launch {
            mutex.withLock {
                // If no record was started for this key, or it has already ended, nothing is
                // written.
                val record = records[key] ?: return@withLock
                record.endTime = System.currentTimeMillis()

                // 如果传入了新参数，就更新记录对应的参数，没有传就用旧的
                timeLen?.let { record.timeLen = it }
                takeChar?.let { record.takeChar = it }
                inToken?.let { record.inToken = it }
                outToken?.let { record.outTokin = it }

                // appendRecord reads and rewrites the whole cache file, so each ended record costs
                // a full file rewrite.
                appendRecord(record)
                records.remove(key)
            }
        }
    }

    fun startRecord(key: String, item: ReportData) {
        Logger.log("开始记录", tag = "static")
        // UNDISPATCHED runs the block on the caller's thread. When the mutex is free, the item is
        // stored before startRecord returns, so a later endRecord can find it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            mutex.withLock {
                item.startTime = System.currentTimeMillis()
                records[key] = item
            }
        }
    }

    fun uploadReports(list: List<ReportData>): Boolean {
        return try {
            val gson = Gson()
            val json = gson.toJson(list)
            val url = "$baseUrl/data/upload/hm2"

            val request = Request.Builder()
                .url(url)
                .post(json.toRequestBody("application/json".toMediaType()))
                .build()

            // execute() blocks this thread. use closes the response, and only a 2xx status counts
            // as success.
            val success = OkHttpClient().newCall(request).execute().use { it.isSuccessful }
            Logger.log("数据上报：${json}", tag = "StaticData")
            success
        } catch (e: Exception) {
            Logger.log("${e}", tag = "StaticData")
            false
        }
    }

    fun restartUploadLoop(intervalMillis: Long) {
        // Only the newest loop keeps running. The first flush comes one full interval after the
        // start, by default 300000 ms.
        uploadJob?.cancel()
        uploadJob = scope.launch {
            while (isActive) {
                delay(intervalMillis)
                flushReports()
            }
        }
    }

    val baseUrl: String
        get() {
            return if (AppConfigHolder.instance.isDebug) {
                Logger.log("debug url", tag = "ChatApi")
                "http://test-api.report.example"
            } else {
                Logger.log("product url", tag = "ChatApi")
                "https://api.report.example"
            }
        }

    fun loadCachedReports(): MutableList<ReportData> {
        if (!cacheFile.exists()) return mutableListOf()
        return try {
            val gson = Gson()
            val array = gson.fromJson(cacheFile.readText(), Array<ReportData>::class.java)
            // Gson returns null for an empty file, so that case also yields an empty list.
            array?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    private suspend fun appendRecord(record: ReportData) {
        val list = loadCachedReports()
        list.add(record)
        val json = Gson().toJson(list)
        cacheFile.writeText(json)
    }

    private suspend fun uploadWithRetry(items: List<ReportData>): Boolean {
        val maxRetries = 5
        var delayMs = 1000L
        // Makes five attempts with waits of 1, 2, 4, 8 and 16 seconds. The wait also follows the
        // last failure, so a full failure takes about 31 s.
        repeat(maxRetries) {
            if (uploadReports(items)) return true
            delay(delayMs)
            delayMs *= 2
        }
        return false
    }

    private suspend fun flushReports() {
        mutex.withLock {
            if (uploading) return
            uploading = true
        }

        try {
            // Snapshot of the cache. Records ended during the upload are appended after it.
            val list = mutex.withLock { loadCachedReports() }
            if (list.isNotEmpty()) {
                val success = uploadWithRetry(list)
                mutex.withLock {
                    // On success the uploaded records are removed from the cache file. On failure
                    // it stays and is sent again on the next cycle.
                    if (success) {
                        // Only appends change the file during the upload, so the first list.size
                        // entries are the uploaded ones. For example, with a snapshot of 3 and a
                        // file of 5, the last 2 are kept.
                        val remaining = loadCachedReports().drop(list.size)
                        if (remaining.isEmpty()) cacheFile.delete() else cacheFile.writeText(Gson().toJson(remaining))
                    }
                }
            }
        } finally {
            // NonCancellable makes sure the flag is reset even when restartUploadLoop cancels the
            // loop mid-flush. Otherwise the flag would stay true and block every later flush.
            withContext(NonCancellable) { mutex.withLock { uploading = false } }
        }
    }
}
