/*
 * Runs one voice round between a paired BLE device and a cloud AI service, and writes the text
 * back to the device. A device event starts recording: Opus packets from the device go through a
 * WriteAudioHandler, and the PCM goes to speech recognition. The first recognized sentence is
 * routed through HandlerManager message 33 to handleRecognitionResult, which saves it and asks the
 * chat service for an answer. Both texts go back to the device as packet lists that
 * setActivityShow pages through. Message 17 is the timeout for each stage, and isRecognition,
 * isEnd and the temporary texts carry the round's state between callbacks.
 */
package com.yh.vfit.ui.module.main;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.daltenix.report.CtHelper;
import com.daltenix.ctc.base.ChatRequestBody;
import com.daltenix.ctc.base.FunctionType;
import com.daltatix.vfit.R;
import com.yh.vfit.ble.BleConnectService;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.constant.Constant;
import com.yh.vfit.data.ChatMessageData;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.entity.health.chat.ChatUIEvent;
import com.yh.vfit.entity.health.chat.GPTAsrMessage;
import com.yh.vfit.entity.health.chat.OpusMessage;
import com.yh.vfit.eventbus.AIConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothReadSameScreenPictureDataEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.ChatHttpUtil;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.HandlerManager;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.RxBus;
import com.yh.vfit.utils.record.OnRecordOpusCallback;
import com.yh.vfit.utils.record.RecordOpusDecoder;
import com.yh.vfit.utils.record.WriteAudioHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import s9.f;

public class MainPresenter extends BluetoothPresenter<MainContract.IMainView, MainModel> implements MainContract.IMainPresenter, OnRecordOpusCallback, HandlerManager.MessageHandler, BleConnectService.SameScreenReceiveListener {

    private Context context;

    /**
     * Text of the current round, cleared by startRecognition; endRecognition and the timeout check
     * whether each is empty to decide which stage failed.
     */
    private String temporaryUserChat = "";
    private String temporaryAIChat = "";
    /**
     * Wall-clock start of the round, used only to log how long the answer took.
     */
    private long recordTime;

    public static final byte COMMAND_CLOSE_CAMERA = 0;
    private static final byte COMMAND_OPEN_CAMERA = 1;
    private static final byte COMMAND_TAKE_PICTURE = 2;
    private static final byte COMMAND_SEND_IMAGE = 3;
    private static final byte COMMAND_APP_OPEN_CAMERA = 4;
    /**
     * Stays true only until the first recognized sentence arrives, so later ASR results in the
     * same round are ignored.
     */
    private boolean isRecognition = false;
    /**
     * Round id: the same UUID goes to ASR, to every Opus packet, and to the saved user and AI
     * messages that share it.
     */
    private String qid;
    /**
     * Set when an AI answer arrives; after that endRecognition does nothing for the rest of the
     * round.
     */
    private boolean isEnd;
    private String constructedLocale;
    private long downloadId;
    private DownloadManager downloadManager;

    /**
     * Packets waiting to be shown on the device; aiTextIndex marks the one last written, and
     * setActivityShow advances it.
     */
    private List<byte[]> aiTextBuffer = new ArrayList<>();
    private int aiTextIndex;

    /**
     * Starts the APK install when the download broadcast arrives; installApk reads the id of the
     * finished download from downloadId.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            f.b("APP下载完成" + intent.getAction());
            installApk();
        }
    };

    /**
     * Removes every handler from HandlerManager before registering, so this instance is the only
     * receiver of these message codes.
     */
    public MainPresenter(MainContract.IMainView iView, Context context) {
        super(iView);
        this.context = context;
        this.userId = UserManager.getInstance().getUserId();
        HandlerManager.getInstance().removeHandlerFromAllTypes(this);
        HandlerManager.getInstance().clearHandlers();
        registerMessage(6);
        registerMessage(1);
        registerMessage(4);
        registerMessage(5);
        registerMessage(22);
        registerMessage(25);
        registerMessage(19);
        registerMessage(23);
        registerMessage(33);
    }

    /**
     * Cancels pending messages with this code and also unregisters, so a later registerMessage is
     * needed before this code is handled again.
     */
    public void removeMessage(int what) {
        f.b("移除消息" + what);
        HandlerManager.getInstance().cancelMessages(what);
        HandlerManager.getInstance().removeHandler(what, this);
    }

    public void registerMessage(int what) {
        f.b("添加消息" + what);
        HandlerManager.getInstance().addHandler(what, this);
    }


    /**
     * Packets that arrive with no audio thread running are dropped.
     */
    public final void sendOpusMessage(OpusMessage opusMessage) {
        if (writeAudioDataThread != null) {
            writeAudioDataThread.enqueue(opusMessage);
        }
    }

    public boolean isConnectedByAddress() {
        String deviceAddress = DeviceManager.getInstance().getDeviceMac();
        if (BleManager.getInstance().isConnectedByAddress(deviceAddress)) {
            return true;
        }
        return false;
    }

    private RecordOpusDecoder recordOpusDecoder;
    private WriteAudioHandler writeAudioDataThread;

    /**
     * Starts a round: resets the texts, makes a new qid, opens ASR with it and arms a 15 s timeout
     * on message 17.
     */
    public final void startRecognition() {

        temporaryUserChat = "";
        temporaryAIChat = "";
        recordTime = System.currentTimeMillis();
        qid = UUID.randomUUID().toString();
        isRecognition = true;
        isEnd = false;
        //15秒识别超时
        removeMessage(17);
        registerMessage(17);
        HandlerManager.getInstance().sendEmptyDelayed(17, 15 * 1000);
        //语音监听
        if (Constant.IS_AI_CHAT) {
            EventBus.getDefault().post(new ChatUIEvent(16, context.getString(R.string.chat_recognized)));
        }

        ChatHttpUtil.getInstance().startAsrOverseas(new ChatHttpUtil.CallBack() {
            @Override
            public void onAnswer(String body, String qid, boolean isFinish) {
                GPTAsrMessage message = JsonUtils.fromJson(body, GPTAsrMessage.class);
                // Only a "RecognizedSpeech" result with text counts; clearing isRecognition keeps
                // the round to a single sentence.
                if (!TextUtils.isEmpty(message.getText()) && isRecognition) {
                    if (message.getReason().equals("RecognizedSpeech")) {
                        isRecognition = false;
                        //重置超时时间
                        removeMessage(17);
                        registerMessage(17);
                        HandlerManager.getInstance().sendEmptyDelayed(17, 15 * 1000);
                        temporaryUserChat += message.getText();
                        f.b("识别文本" + message.getText());
                        if (Constant.IS_AI_CHAT) {
                            EventBus.getDefault().post(new ChatUIEvent(16, temporaryUserChat));
                        }
                        // Passes the text through HandlerManager instead of calling directly, so
                        // handleMessage case 33 stops the audio first and then handles the result.
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("record_result", temporaryUserChat);
                        bundle.putString("qid", qid);
                        msg.setData(bundle);
                        HandlerManager.getInstance().sendMessage(33, msg);

                    }
                }
            }

            @Override
            public void onFail(int code) {
            }


        },qid);


    }

    /**
     * Empty text ends the round as unrecognized. Otherwise it saves the user message (type 16),
     * shows it on the device, blocks new recordings and asks the AI with a 10 s timeout.
     */
    public void handleRecognitionResult(String recordResult, String qid) {
        f.b("语音识别结果=" + recordResult);
        if (TextUtils.isEmpty(recordResult)) {
            endRecognition(context.getString(R.string.chat_unrecognized));
        } else {
            //保存对话记录
            temporaryUserChat = recordResult;
            Message userMessage = Message.obtain();
            Bundle userBundle = new Bundle();
            userBundle.putString("chat_message", temporaryUserChat);
            userBundle.putInt("chat_type", 16);
            userBundle.putBoolean("update", false);
            userBundle.putString("qid", qid);
            userMessage.setData(userBundle);
            HandlerManager.getInstance().sendMessage(1, userMessage);

            // Device text protocol: a header packet built with type 0, then the text split into
            // packets (type 2 here for user text), paged from index 0.
            aiTextIndex = 0;
            List<byte[]> startCommand = ProtocolAppToDevice.buildTextPackets(0, null);
            getModel().writeBleData(startCommand.get(0));
            aiTextBuffer = ProtocolAppToDevice.buildTextPackets(2, recordResult);
            sendCurrentAiText();

            //语音转换成功
            if (Constant.IS_AI_CHAT) {
                EventBus.getDefault().post(new ChatUIEvent(16, temporaryUserChat));
            }
            //发送禁用回复命令
            getModel().sendDisableCommand();
            if (Constant.IS_AI_CHAT) {
                EventBus.getDefault().post(new ChatUIEvent(17, context.getString(R.string.chat_request)));
            }
            //请求chatGpt
            removeMessage(17);
            registerMessage(17);
            HandlerManager.getInstance().sendEmptyDelayed(17, 10 * 1000);

            requestAiAnswer(recordResult);

        }
    }

    /**
     * Tells the ASR call whether this is the final chunk: true once the audio thread has been
     * stopped and cleared.
     */
    @Override
    public void onPcmData(byte[] buffer) {
        if (writeAudioDataThread != null) {
            CtHelper.Companion.get().writeAsrInternalByBytesOverseas(buffer, false);
        } else {
            CtHelper.Companion.get().writeAsrInternalByBytesOverseas(buffer, true);
        }
    }

    /**
     * Chat type 25 marks a connection in progress; the init callbacks change it to 23 on success
     * or 24 on failure.
     */
    public void connectCtSdk(String deviceMac, String productId) {
        f.b("SDK开始连接");
        DeviceManager.getInstance().setChatType(25);
        CtHelper.Companion.get().initMagicWithParams(context, deviceMac, productId, FunctionType.AI, this::onInitFailure, MainPresenter::onInitSuccess);
    }


    /**
     * Returns null because the callback is a Kotlin function returning Unit. On failure it drops
     * the BLE link and broadcasts state 24.
     */
    public final Unit onInitFailure(String reason) {
        f.b("初始化失败 ->" + reason);
        DeviceManager.getInstance().setChatType(24);
        String macAddress = DeviceManager.getInstance().getDeviceMac();
        this.bleManager.disconnectByAddress(macAddress);
        RxBus.getInstance().post(new AIConnectStateEvent(24));
        return null;
    }

    /**
     * The number only picks the label for the log (0 versus any other value); success always sets
     * and posts chat type 23.
     */
    public static Unit onInitSuccess(Integer num) {
        String edition;
        if (num == 0) {
            edition = "国内版本";
        } else {
            edition = "国外版本";
        }
        DeviceManager.getInstance().setChatType(23);
        RxBus.getInstance().post(new AIConnectStateEvent(23));
        f.b("初始化成功, " + edition);
        return null;
    }


    /**
     * Event 18 starts recording, 19 and 20 stop the audio thread; 20 also updates the chat UI.
     */
    @Override
    public void onDeviceEvent(int data) {
        if (data == 18) {
            //APP开始录音
            if (DeviceManager.getInstance().getChatType() != 23) {
                getModel().sendEnableCommand();
                return;
            }
            // Any running writer is stopped before a new one is made, so only one thread feeds
            // ASR. It uses the decoder that reinitialize creates.
            if (writeAudioDataThread != null) {
                writeAudioDataThread.stop();
                writeAudioDataThread = null;
            }
            writeAudioDataThread = new WriteAudioHandler(recordOpusDecoder, this);
            writeAudioDataThread.start();

            startRecognition();
            f.b("开始录音");

        } else if (data == 19) {
            //APP结束录音
            if (writeAudioDataThread != null) {
                writeAudioDataThread.stop();
                writeAudioDataThread = null;
            }
            f.b("APP结束录音");
        } else if (data == 20) {
            //设备端结束录音
            if (Constant.IS_AI_CHAT) {
                EventBus.getDefault().post(new ChatUIEvent(16, context.getString(R.string.chat_stop_recognized)));
            }
            if (writeAudioDataThread != null) {
                writeAudioDataThread.stop();
                writeAudioDataThread = null;
            }
            f.b("设备端结束录音");
        }
    }


    @Override
    public MainModel createModel() {
        return new MainModel(this);
    }

    /**
     * The URI is null when no DownloadManager is set, in which case the view intent has no data.
     */
    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = downloadManager != null ? downloadManager.getUriForDownloadedFile(downloadId) : null;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Runs on HandlerManager messages registered in the constructor, plus 17 registered per round.
     * Case 19 unregisters itself after its first delivery.
     */
    @Override
    public void handleMessage(int what, Object o) {
        switch (what) {
            case 6:
                //连接CT-SDK
                connectCtSdk(DeviceManager.getInstance().getDeviceMac().replace(":", ""), "YOUR_CT_PRODUCT_KEY");
                break;
            case 1:
                // Saves one chat entry from the bundle; messages with empty text are skipped.
                Message msg = (Message) o;
                Bundle data = msg.getData();
                String message = data.getString("chat_message");
                int type = data.getInt("chat_type");
                String qid = data.getString("qid");
                if (!TextUtils.isEmpty(message)) {
                    ChatMessageInfo info = new ChatMessageInfo();
                    info.setUserId(userId);
                    info.setType(type);
                    info.setContent(message);
                    info.setTimestamp(System.currentTimeMillis());
                    info.setQid(qid);
                    ChatMessageData.getInstance().saveMessage(info);
                }
                break;
            case 33:
                // Stops audio first, then sends a one-byte final chunk flagged true to close the
                // ASR stream, then blocks new recordings before the result is handled.
                if (writeAudioDataThread != null) {
                    writeAudioDataThread.stop();
                    writeAudioDataThread = null;
                }
                CtHelper.Companion.get().writeAsrInternalByBytesOverseas(new byte[1], true);
                getModel().sendDisableCommand();
                Message msg1 = (Message) o;
                Bundle bundle = msg1.getData();
                String result = bundle.getString("record_result");
                String recordQid = bundle.getString("qid");
                handleRecognitionResult(result, recordQid);
                break;
            case 22:
                EventBus.getDefault().post(new BluetoothReadSameScreenPictureDataEvent((byte[]) o));
                break;
            case 19:
                removeMessage(19);
                break;
            case 20:
                removeMessage(20);
                break;
            // Shows the whole accumulated AI text again as type 3 packets and re-enables
            // recording.
            case 25:
                //AI发送完毕，允许录制
                aiTextIndex = 0;
                List<byte[]> startCommand = ProtocolAppToDevice.buildTextPackets(0, null);
                getModel().writeBleData(startCommand.get(0));
                aiTextBuffer = ProtocolAppToDevice.buildTextPackets(3, temporaryAIChat);
                sendCurrentAiText();
                getModel().sendEnableCommand();
                break;
            case 5:
                dialog.dismiss();
                break;
            // Shows the progress dialog and schedules message 5 to dismiss it 5 s later.
            case 4:
                showProgressDialog();
                HandlerManager.getInstance().sendEmptyDelayed(5, 5000);
                break;
            // Timeout: no user text means recognition failed; user text without AI text means the
            // answer failed. If both exist, nothing happens.
            case 17:
                if (temporaryUserChat.isEmpty()) {
                    endRecognition(context.getString(R.string.chat_unrecognized));
                } else if (temporaryAIChat.isEmpty()) {
                    endRecognition(context.getString(R.string.chat_unanswerable));
                }
                break;
        }
    }

    /**
     * Stops audio and blocks recording. The reason goes to the user slot (16) if nothing was
     * recognized, otherwise to the AI slot (17) if no answer came. Either way it is shown on the
     * device as type 3 text.
     */
    public void endRecognition(String reason) {
        if (isEnd) {
            return;
        }
        isRecognition = false;
        if (writeAudioDataThread != null) {
            writeAudioDataThread.stop();
            writeAudioDataThread = null;
        }
        getModel().sendDisableCommand();
        if (temporaryUserChat.isEmpty()) {
            if (Constant.IS_AI_CHAT) {
                EventBus.getDefault().post(new ChatUIEvent(16, reason));
            }
        } else if (temporaryAIChat.isEmpty()) {
            if (Constant.IS_AI_CHAT) {
                EventBus.getDefault().post(new ChatUIEvent(17, reason));
            }
        }
        aiTextIndex = 0;
        List<byte[]> head = ProtocolAppToDevice.buildTextPackets(0, null);
        getModel().writeBleData(head.get(0));
        aiTextBuffer = ProtocolAppToDevice.buildTextPackets(3, reason);
        sendCurrentAiText();
    }

    /**
     * Frames need more than 3 bytes and the 0xAA 0x55 header. For a 10-byte frame, length minus 3
     * gives 7 bytes copied from index 2, so bytes 2–8 are kept and the last byte is left out.
     */
    @Override
    public void onCameraData(byte[] data) {
        if (data.length > 3 && data[0] == (byte) 0xAA && data[1] == 0x55) {
            byte[] receivedData = new byte[data.length - 3];

            System.arraycopy(data, 2, receivedData, 0, receivedData.length);
            handleData(receivedData);
        }
    }

    /**
     * 处理数据
     *
     * @param data，目前功能:开启/关闭相机、持续发图片
     */
    public final void handleData(byte[] data) {
        f.c("handleData: %s", DataConvertUtils.bytesToHex(data));

        // The first payload byte selects the command; opening the camera needs exactly 10 bytes,
        // and it enables same-screen data before showing the camera view.
        switch (data[0]) {
            case COMMAND_OPEN_CAMERA:
                if (data.length == 10) {
                    sendDeviceCommand();
                    getView().showCamera(data);
                }
                break;
            case COMMAND_CLOSE_CAMERA:
                f.b("关闭相机");
                break;
            case COMMAND_SEND_IMAGE:
                f.b("持续发图片");
                break;
        }
    }


    /**
     * Maps 1 to 90°, 2 to 180° and 3 to 270°; any other byte gives 0.
     */
    public float getRotationAngle(byte data) {
        float degrees;
        switch (data) {
            case 2:
                degrees = 180F;
                break;
            case 1:
                degrees = 90F;
                break;
            case 3:
                degrees = 270F;
                break;
            default:
                degrees = 0F;
                break;
        }
        return degrees;
    }

    /**
     * Tags each device packet with the current round's qid and marks it as not final.
     */
    @Override
    public void onSameScreenDataReceived(byte[] opusPacket) {
        OpusMessage opusMessage = new OpusMessage();
        opusMessage.setId(qid);
        opusMessage.setData(opusPacket);
        opusMessage.setFinish(false);
        sendOpusMessage(opusMessage);
    }

    private AlertDialog dialog;

    /**
     * The dialog is built only once; later calls create a builder but show the dialog made the
     * first time.
     */
    public final void showProgressDialog() {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setPadding(50, 50, 50, 50);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(progressBar);
        dialogBuilder.setMessage(context.getString(R.string.synchro_data_hint));
        dialogBuilder.setCancelable(false);

        if (null == dialog) {
            dialog = dialogBuilder.create();
        }
        dialog.show();
    }


    @Override
    public void onCameraPreviewChanged(boolean hasDevice) {

    }

    private long userId;

    /**
     * Builds at most one earlier question/answer pair as context. The list stays empty when one or
     * fewer messages are stored, and is set to null when a pair cannot be found.
     */
    public void requestAiAnswer(String question) {

        List<ChatMessageInfo> chatMessages = getModel().getChatMessages(userId);
        List<ChatRequestBody.Messages> messages = new ArrayList<>();

        if (chatMessages.size() > 1) {
            String previousQuestion = "";
            String qid = "";
            String previousAnswer = "";
            // The loop does not break, so the values kept come from the type-17 entry with the
            // lowest index. For types [16, 17, 16, 17] it keeps index 1.
            for (int i = chatMessages.size() - 1; i >= 0; i--) {
                if (chatMessages.get(i).getType() == 17) {
                    qid = chatMessages.get(i).getQid();
                    previousAnswer = chatMessages.get(i).getContent();
                }
            }
            if (!TextUtils.isEmpty(qid)) {
                // Scanning from the end, it takes the first type-16 entry with that qid. In the
                // example above that is index 0 if it shares the qid.
                for (int i = chatMessages.size() - 1; i >= 0; i--) {
                    if (qid.equals(chatMessages.get(i).getQid()) && chatMessages.get(i).getType() == 16) {
                        previousQuestion = chatMessages.get(i).getContent();

                        messages.add(new ChatRequestBody.Messages("user", previousQuestion));
                        messages.add(new ChatRequestBody.Messages("assistant", previousAnswer));
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(previousQuestion) || TextUtils.isEmpty(previousAnswer)) {
                messages = null;
            }
        }
        // Sends temporaryUserChat, which handleRecognitionResult has just set to the same text as
        // question.
        ChatHttpUtil.getInstance().startChatWithGPT(String.valueOf(userId), temporaryUserChat, new ChatHttpUtil.CallBack() {
            @Override
            public void onAnswer(String message, String qid, boolean isFinish) {
                f.b("onCallBack问答结果" + message);
                isEnd = true;
                temporaryAIChat += message;
                aiTextIndex = 0;
                List<byte[]> startCommand = ProtocolAppToDevice.buildTextPackets(0, null);
                getModel().writeBleData(startCommand.get(0));
                aiTextBuffer = ProtocolAppToDevice.buildTextPackets(3, temporaryAIChat);
                sendCurrentAiText();

                removeMessage(17);
                //对话记录追加AI回复
                if (Constant.IS_AI_CHAT) {
                    EventBus.getDefault().post(new ChatUIEvent(17, temporaryAIChat));
                }
                Message aiMessage = Message.obtain();
                Bundle aiBundle = new Bundle();
                aiBundle.putString("chat_message", temporaryAIChat);
                aiBundle.putInt("chat_type", 17);
                aiBundle.putBoolean("update", false);
                aiBundle.putString("qid", qid);
                aiMessage.setData(aiBundle);
                // Saves the AI text as type 17 one second later through message 1.
                HandlerManager.getInstance().sendMessageDelayed(1, aiMessage, 1000);
                // Elapsed time in whole seconds; for example, 12,345 ms gives 12.
                long time = (System.currentTimeMillis() - recordTime) / 1000;
                f.b("onCallBack识别回复时间" + time + "秒");


            }

            @Override
            public void onFail(int code) {

                // The timeout 17 is cancelled and endRecognition runs at once. The AI text is
                // already filled, so it posts no second chat entry and only ends the round on
                // the device, showing this text there.
                temporaryAIChat = context.getString(R.string.chat_unanswerable);
                if (Constant.IS_AI_CHAT) {
                    EventBus.getDefault().post(new ChatUIEvent(17, temporaryAIChat));
                }

                removeMessage(17);
                endRecognition(temporaryAIChat);
            }

        }, false, messages, qid);
    }


    /**
     * Creates the decoder that event 18 hands to each new WriteAudioHandler, so it must run before
     * a recording starts.
     */
    public void reinitialize(Context context) {
        this.context = context;
        this.userId = UserManager.getInstance().getUserId();
        this.recordOpusDecoder = new RecordOpusDecoder();
    }

    public void sendAiStop() {
        getModel().unsubscribeEvents();
    }

    /**
     * Each call with true sends the next packet. For 3 packets, calls move the index from 0 to 1,
     * then to 2. The next call sees size 3 equal to 2 + 1, sends the type 1 stop packet and clears
     * the buffer.
     */
    @Override
    public void setActivityShow(boolean isActivityShow) {
        if (aiTextBuffer.size() > 0) {
            if (isActivityShow) {
                if (aiTextBuffer.size() == aiTextIndex + 1) {
                    List<byte[]> stopCommand = ProtocolAppToDevice.buildTextPackets(1, null);
                    getModel().writeBleData(stopCommand.get(0));
                    aiTextBuffer.clear();
                } else {
                    aiTextIndex++;
                    sendCurrentAiText();
                }
            }
        }
    }

    /**
     * Needs aiTextIndex to be inside aiTextBuffer; every caller resets it to 0 after building a
     * non-empty list, or advances it only while it is below the last index.
     */
    public final void sendCurrentAiText() {
        getModel().writeBleData(aiTextBuffer.get(aiTextIndex));
    }

    public void sendDeviceCommand() {
        getModel().setSameScreenEnabled(true);
    }


}
