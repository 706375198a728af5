/*
 * Runs a worker thread that takes queued Opus messages, decodes each one to PCM and hands the PCM
 * to the callback in fixed batches. Producers call enqueue from any thread. The worker holds the
 * queue's monitor while it drains the queue and releases it only in wait(), so wakeWriter's notify
 * reaches it without lost wake-ups. start resets the batch buffer and replaces any running worker;
 * stop clears the running flag, wakes the worker and joins it for up to 100 ms.
 */
package com.yh.vfit.utils.record;

import com.yh.vfit.entity.health.chat.OpusMessage;
import com.yh.vfit.entity.health.chat.PcmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

// 写数据
public class WriteAudioHandler implements Runnable {
    private int pcmSize;
    /**
     * Batch size in bytes, set to 2560 in start: four full 640-byte decoded frames, or 80 ms of 16
     * kHz mono audio.
     */
    private int pcmMaxSize;
    private byte[] pcmMaxData;
    private List<PcmMessage> pcmList = new ArrayList<>();
    private final LinkedBlockingQueue<OpusMessage> mQueue;
    private Thread workerThread;
    private volatile boolean isRunning;
    private volatile boolean isWaiting;
    private RecordOpusDecoder recordOpusDecoder;
    private OnRecordOpusCallback recordOpusCallback;

    public WriteAudioHandler(RecordOpusDecoder recordOpusDecoder, OnRecordOpusCallback recordOpusCallback) {
        this.mQueue = new LinkedBlockingQueue<>();
        this.recordOpusDecoder = recordOpusDecoder;
        this.recordOpusCallback = recordOpusCallback;
    }

    /**
     * 入队（线程安全）
     */
    public void enqueue(OpusMessage command) {
        if (command == null) return;
        try {
            // The message is added before wakeWriter runs, and wakeWriter cannot take the monitor
            // until the worker releases it in wait(). So the worker either sees the item at its
            // next empty check or is notified.
            mQueue.offer(command);
            wakeWriter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies only if the worker reported waiting. The flag is read under the lock.
     */
    public final void wakeWriter() {
        // 如果写入线程在等待，则通知它
        synchronized (mQueue) {
            if (isWaiting) {
                mQueue.notify();
            }
        }
    }

    public final void writeFrame(OpusMessage frame) {
        try {
            // The frame number passed to the decoder is fixed at 1, so its log lines always say
            // Frame #1.
            int frameNumber = 1;
            byte[] pcmData = recordOpusDecoder.decodeFrame(frame.getData(), frameNumber);
            // 接收
            System.arraycopy(pcmData, 0, pcmMaxData, pcmSize, pcmData.length);
            pcmSize += pcmData.length;
            // With full 640-byte frames the count goes 640, 1280, 1920, 2560, so every fourth
            // frame sends the whole buffer. A fresh array follows, so the array handed to the
            // callback is not overwritten.
            if (pcmSize >= pcmMaxSize) {
                // 合并写发送
                if (pcmMaxData.length > 0) {
                    recordOpusCallback.onPcmData(pcmMaxData);
                }
                pcmMaxData = new byte[pcmMaxSize];
                pcmSize = 0;
            }
            // This sleep happens while the worker still holds the queue monitor, so enqueue
            // callers wait in wakeWriter meanwhile.
            Thread.sleep(10);
        } catch (Exception e) {
            // A decode or callback failure is logged and the worker keeps running.
            e.printStackTrace();
        }
    }


    public synchronized void start() {
        pcmList.clear();
        pcmMaxSize = 2560;
        pcmMaxData = new byte[pcmMaxSize];
        pcmSize = 0;
        // 停止现有工作线程（如果正在运行）
        if (workerThread != null && workerThread.isAlive()) {
            // Calling stop here works because both methods lock this same object and Java monitors
            // are reentrant.
            stop();
        }
        isRunning = true;
        isWaiting = false;
        // 清空残留命令
        mQueue.clear();
        // 创建并启动新工作线程
        workerThread = new Thread(this);
        workerThread.start();
    }

    public synchronized void stop() {
        isRunning = false;
        // 唤醒等待线程
        wakeWriter();
        if (workerThread != null) {
            try {
                workerThread.join(100); // 等待100ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workerThread = null;
        }
    }


    @Override
    public void run() {
        synchronized (mQueue) {
            while (isRunning) {
                try {
                    // 如果队列为空，则进入等待状态
                    if (mQueue.isEmpty()) {
                        isWaiting = true;
                        mQueue.wait();
                        continue;
                    }
                    // 从队列获取指令并处理
                    isWaiting = false;
                    OpusMessage command = mQueue.poll();
                    if (command != null) {
                        writeFrame(command);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
