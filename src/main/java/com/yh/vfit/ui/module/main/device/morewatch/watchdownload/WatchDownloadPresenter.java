/*
 * Turns a watch-face image and an optional extra payload into a list of byte packets and sends
 * them to the watch one at a time. startDownload runs prepareDownload on a worker thread, which
 * fills listImage and sends the first packet. Each device answer arrives in onSyncResult, which
 * moves syncIndex on and sends the next packet. After the last acknowledged packet it stores the
 * dial and closes the page. A Handler watchdog counts silent 10-second intervals and shows an
 * error dialog if answers stop, and compressBitmap shrinks an image until its PAR encoding fits
 * the size cap.
 */
package com.yh.vfit.ui.module.main.device.morewatch.watchdownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluetrum.abpartool.ParTool;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.GZipUtils;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

public class WatchDownloadPresenter extends BluetoothPresenter<WatchDownloadContract.IWatchDownloadView, WatchDownloadModel>
        implements WatchDownloadContract.IWatchDownloadPresenter {
    /**
     * Packets in send order; syncIndex is the position of the packet waiting for an answer.
     */
    private List<byte[]> listImage = new ArrayList<>();
    private int syncIndex;
    /**
     * Chunk size for compressedData, set only when prepareDownload receives a payload;
     * sendCurrentImage multiplies it by syncIndex to get the byte offset.
     */
    private int PACKAGE_LENGTH;
    /**
     * Total byte count of the extra payload, sent with every non-raw packet.
     */
    private int length;
    private DialInfo dialInfo;
    private int answerError;
    /**
     * Message code shared by every post and remove on the watchdog handler.
     */
    private int error_type = 1;
    // 应答超时计数，超过 5 次提示失败
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Trace: first firing with answerError 0 reposts and counts to 1, and so on; the
            // firing that sees 6 shows the dialog, so with no answers that is 4 s plus six 10 s
            // waits, about 64 s. onSyncResult resets the count.
            Logger.log("错误数据计数" + answerError);
            if (answerError > 5) {
                answerError = 0;
                getView().showErrorDialog();
            } else {
                handler.sendEmptyMessageDelayed(error_type, 10_000);
                answerError++;
            }
        }
    };

    /**
     * Cap on encoded PAR data: 61440 bytes.
     */
    private static final int MAX_ZK_PAR_SIZE = 60 * 1024;
    /**
     * One thread per CPU core; prepareDownload runs here so bitmap decoding and encoding stay off
     * the calling thread.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public WatchDownloadPresenter(WatchDownloadContract.IWatchDownloadView view) {
        super(view);
    }

    @Override
    public WatchDownloadModel createModel() {
        return new WatchDownloadModel(this);
    }

    /**
     * 发送当前索引的数据
     */
    private void sendCurrentImage() {
        // Type 2 dials send the packet as-is; the others also carry the total length and offset,
        // e.g. syncIndex 3 with PACKAGE_LENGTH 480 gives offset 1440.
        if (dialInfo.getType() == 2) {
            getModel().sendRawData(listImage.get(syncIndex));
        } else {
            int lengthWrite = syncIndex * PACKAGE_LENGTH;
            getModel().sendDataPacket(length, lengthWrite, listImage.get(syncIndex));
        }
    }

    /**
     * 构建发送数据集
     */
    public final void prepareDownload(DialInfo dialInfo, DialDetails dialDetails, byte[] compressedData) {
        int functionControl = DeviceManager.getInstance().getFunctionControl();
        // Bit 21 of the device's function flags selects compressed bitmap packets and the GZip
        // header on the payload.
        boolean isCompress = ProtocolUtils.isBitSet(functionControl, 1 << 21);
        // Local copy, because onSyncResult and onDestroy set the handler field to null. The first
        // watchdog check fires 4 s after preparation starts.
        Handler watchdog = handler;
        if (watchdog != null) {
            watchdog.sendEmptyMessageDelayed(error_type, 4_000);
        }
        // Drops packets left from an earlier transfer before a new list is built.
        listImage.clear();
        this.dialInfo = dialInfo;
        // No dial given: reuse the stored dial, or create one for the current device, and mark it
        // type 3 with serial -1 using the preview image and shape. No image packets are built on
        // this branch, so only compressedData fills the list.
        if (dialInfo == null) {
            this.dialInfo = getModel().getDialInfo();
            if (this.dialInfo == null) {
                this.dialInfo = new DialInfo();
                this.dialInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
            }
            this.dialInfo.setType(3);
            this.dialInfo.setSerial(-1);
            this.dialInfo.setCustomizeImagePath(dialDetails.getPreviewImg());
            this.dialInfo.setShape(dialDetails.getShape());
        } else {
            int width = dialInfo.getWidth();
            int height = dialInfo.getHeight();
            // When the "PREF_KEY_ZK_OTA" preference is set, the edited image is PAR-encoded; if it
            // cannot be decoded, the watchdog is cancelled and the error dialog is shown at once.
            if (PrefUtil.getBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false)) {
                Bitmap srcBitmap = BitmapFactory.decodeFile(dialInfo.getEditImagePath());
                if (srcBitmap == null) {
                    if (watchdog != null) {
                        watchdog.removeMessages(error_type);
                    }
                    getView().showErrorDialog();
                    return;
                }
                // Resizes only when the dial size is known (both sides positive) and differs from
                // the image.
                if (width > 0 && height > 0 && (srcBitmap.getWidth() != width || srcBitmap.getHeight() != height)) {
                    srcBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, true);
                }
                Logger.log("ZK bitmap=" + srcBitmap.getWidth() + "x" + srcBitmap.getHeight());
                // Bit 28 requests the size-capped encoding; the packet header uses the dimensions
                // of the bitmap actually encoded, which may be smaller than the dial.
                if (ProtocolUtils.isBitSet(functionControl, 1 << 28)) {
                    ZKParResult zkParResult = compressBitmap(srcBitmap);
                    // An empty result means the encoder returned nothing, so the transfer stops
                    // here.
                    if (zkParResult.getParData().length == 0) {
                        if (watchdog != null) {
                            watchdog.removeMessages(error_type);
                        }
                        getView().showErrorDialog();
                        return;
                    }
                    Logger.log("ZK par final size=" + zkParResult.getParData().length);
                    listImage = ProtocolAppToDevice.buildDataPackets(dialInfo.getTimeLocation(), dialInfo.getTimeUpType(), dialInfo.getTimeDownType(), dialInfo.getTextColor(), zkParResult.getBitmap().getWidth(), zkParResult.getBitmap().getHeight(), zkParResult.getParData());
                } else {
                    // Without bit 28 the image is encoded once at full size with no cap.
                    byte[] parData = ParTool.a(srcBitmap, srcBitmap.hasAlpha(), false, false);
                    listImage = ProtocolAppToDevice.buildDataPackets(dialInfo.getTimeLocation(), dialInfo.getTimeUpType(), dialInfo.getTimeDownType(), dialInfo.getTextColor(), srcBitmap.getWidth(), srcBitmap.getHeight(), parData);
                }
            } else {
                // Without the preference, the image is loaded at dial size and packed as a bitmap,
                // compressed when bit 21 is set.
                Bitmap bitmap = ImageUtil.loadScaledBitmap(dialInfo.getEditImagePath(), width, height);
                listImage = ProtocolAppToDevice.buildBitmapPackets(dialInfo.getTimeLocation(), dialInfo.getTimeUpType(), dialInfo.getTimeDownType(), dialInfo.getTextColor(), width, height, bitmap, isCompress);
            }
        }

        // The payload chunks are appended after any image packets already in the list.
        if (compressedData != null) {
            // The GZip header is added only on the bitmap path with bit 21 set, not when the
            // preference is on.
            if (!PrefUtil.getBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false) && isCompress) {
                compressedData = GZipUtils.packCompressedWithHeader(compressedData, false);
            }
            // Integer division first, e.g. rate 247 gives 247 / 20 = 12, times 40 = 480 bytes.
            PACKAGE_LENGTH = DeviceManager.getInstance().getRate() / 20 * 40;

            length = compressedData.length;
            byte[] singlePackage;
            int offset;
            // Full chunks first, then one short chunk for the rest: 1000 bytes at 480 gives 480,
            // 480 and 40.
            for (int i = 0; i < compressedData.length / PACKAGE_LENGTH; i++) {
                singlePackage = new byte[PACKAGE_LENGTH];
                offset = i * PACKAGE_LENGTH;
                System.arraycopy(compressedData, offset, singlePackage, 0, PACKAGE_LENGTH);
                listImage.add(singlePackage);
            }
            if (compressedData.length % PACKAGE_LENGTH != 0) {
                int remainLength = compressedData.length % PACKAGE_LENGTH;
                singlePackage = new byte[remainLength];
                offset = listImage.size() * PACKAGE_LENGTH;
                System.arraycopy(compressedData, offset, singlePackage, 0, remainLength);
                listImage.add(singlePackage);
            }
        }
        // Only the first packet is sent here; every later one is sent from onSyncResult after an
        // answer.
        syncIndex = 0;
        sendCurrentImage();
    }

    /**
     * 开启后台线程 开始下载
     */
    public void startDownload(DialDetails dialDetails, byte[] compressedData, DialInfo dialInfo) {
        // Returns at once; note the argument order differs from prepareDownload.
        threadPool.execute(() -> prepareDownload(dialInfo, dialDetails, compressedData));
    }

    @Override
    public void onSyncResult(boolean ack) {
        // Any answer, positive or not, resets the watchdog count; a negative answer leaves
        // syncIndex as it is and sends nothing.
        answerError = 0;
        if (ack) {
            // Progress is taken before the index moves, e.g. 10 packets and an ack for index 3
            // gives 30.
            getView().showProgress(syncIndex * 100 / listImage.size());
            if (listImage.size() != syncIndex + 1) {
                syncIndex++;
                sendCurrentImage();
            } else {
                // On the last ack, the previously stored dial's image file is deleted: the edit
                // path for type 2, the customize path for type 3, chosen by the new dial's type.
                // The new dial is saved afterwards.
                DialInfo info = getModel().getDialInfo();
                if (info != null) {
                    String path = null;
                    if (dialInfo.getType() == 2) {
                        path = info.getEditImagePath();
                    } else if (dialInfo.getType() == 3) {
                        path = info.getCustomizeImagePath();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        FileUtil.deleteFile(path);
                    }
                }
                getModel().saveDialInfo(dialInfo);
                // Cleared so onDestroy does not delete the files of the dial just saved.
                dialInfo = null;
                if (handler != null) {
                    handler.removeMessages(error_type);
                    // Nulling the handler also stops prepareDownload's local watchdog reference
                    // from being set up again by later calls.
                    handler = null;
                }
                getView().finishPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A transfer still pending at destroy leaves temporary image files, which are deleted here
        // by dial type.
        if (dialInfo != null) {
            getModel().getDialInfo();
            if (dialInfo.getType() == 2) {
                FileUtil.deleteFile(this.dialInfo.getEditImagePath());
            } else if (dialInfo.getType() == 3) {
                FileUtil.deleteFile(this.dialInfo.getCustomizeImagePath());
            }
        }
        if (handler != null) {
            handler.removeMessages(error_type);
            handler = null;
        }
        if (threadPool != null) {
            // shutdown rejects new tasks but lets a running preparation finish.
            threadPool.shutdown();
            threadPool = null;
        }
    }

    /**
     * Keeps the encoded bytes together with the bitmap they came from, so the packet header can
     * report that bitmap's size.
     */
    public static class ZKParResult {
        private final Bitmap bitmap;
        private final byte[] parData;

        public ZKParResult(Bitmap bitmap, byte[] parData) {
            this.bitmap = bitmap;
            this.parData = parData;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public byte[] getParData() {
            return parData;
        }
    }

    /**
     * Encodes the bitmap and, while the result is over MAX_ZK_PAR_SIZE, rescales and encodes
     * again. It returns an empty array when the encoder yields nothing, and the result can still
     * exceed the cap once the image is 1x1.
     */
    public final ZKParResult compressBitmap(Bitmap srcBitmap) {
        byte[] parData = ParTool.a(srcBitmap, srcBitmap.hasAlpha(), false, false);
        if (parData == null || parData.length == 0) {
            return new ZKParResult(srcBitmap, new byte[0]);
        }
        Logger.log("ZK par size=" + parData.length);

        // 逐步缩小图片，直到 PAR 数据不超过上限
        Bitmap scaledBitmap = srcBitmap;
        while (parData.length > MAX_ZK_PAR_SIZE && (scaledBitmap.getWidth() > 1 || scaledBitmap.getHeight() > 1)) {
            // The square root treats encoded size as proportional to pixel area: 92160 bytes gives
            // sqrt(61440/92160) ≈ 0.816, times 0.98 ≈ 0.80 per side. The 0.9 fallback covers a
            // result outside (0, 1).
            float scale = (float) Math.sqrt((double) MAX_ZK_PAR_SIZE / parData.length);
            scale = scale * 0.98f;
            if (scale <= 0f || scale >= 1f) {
                scale = 0.9f;
            }
            int width = Math.max(1, Math.round(scaledBitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(scaledBitmap.getHeight() * scale));
            // Forces each side down by at least one pixel when rounding keeps it unchanged, so the
            // loop always progresses toward 1x1.
            if (width == scaledBitmap.getWidth() && scaledBitmap.getWidth() > 1) {
                width--;
            }
            if (height == scaledBitmap.getHeight() && scaledBitmap.getHeight() > 1) {
                height--;
            }
            Bitmap nextBitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, true);
            // Frees intermediate bitmaps only: never the caller's source, and never one that
            // createScaledBitmap returned as the same instance.
            if (scaledBitmap != srcBitmap && scaledBitmap != nextBitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            scaledBitmap = nextBitmap;

            parData = ParTool.a(scaledBitmap, scaledBitmap.hasAlpha(), false, false);
            if (parData == null || parData.length == 0) {
                return new ZKParResult(scaledBitmap, new byte[0]);
            }
            Logger.log("ZK par optimized size=" + parData.length + ", bitmap=" + scaledBitmap.getWidth() + "x" + scaledBitmap.getHeight());
        }
        return new ZKParResult(scaledBitmap, parData);
    }
}
