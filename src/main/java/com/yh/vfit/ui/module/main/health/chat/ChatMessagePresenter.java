/*
 * Runs the chat screen. A question comes from speech recognition or typed text; it is saved to the
 * database and shown at once, a placeholder row follows half a second later, and the question is
 * then sent to the chat service. Streamed answer pieces are joined in temporaryAIChat, and each
 * new total replaces the row at position 1 of the list. Row updates travel as Message bundles
 * through HandlerManager channel 2 and come back into handleMessage, while channel 3 resets the
 * audio state. setContext must be called before the methods that read strings or check
 * permissions.
 */
package com.yh.vfit.ui.module.main.health.chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.daltenix.report.CtHelper;
import com.daltenix.ctc.base.AsrSilkyModel;
import com.daltenix.ctc.base.ChatRequestBody;
import com.daltatix.vfit.R;
import com.yh.vfit.data.ChatMessageData;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.entity.health.chat.GPTAsrMessage;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.ChatHttpUtil;
import com.yh.vfit.utils.CountryCodeDictionary;
import com.yh.vfit.utils.HandlerManager;
import com.yh.vfit.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;

import logging.Logger;

public class ChatMessagePresenter extends BluetoothPresenter<ChatMessageContract.IChatMessageView, ChatMessageModel>
        implements ChatMessageContract.IChatMessagePresenter, HandlerManager.MessageHandler {
    /**
     * Captured once in the constructor; it tags every saved or displayed row and goes to the chat
     * service as a string.
     */
    private long userId;
    /**
     * The current question: sendUserMessage sets it, requestAiReply sends it, and handleUiEvent
     * drops a type-16 event whose text equals it, so the same user text is not added twice in a
     * row.
     */
    private String temporaryUserChat = "";
    /**
     * Answer text gathered so far for the current question; it starts as null, and sendUserMessage
     * resets it to an empty string before each request so that chunks append from nothing.
     */
    private String temporaryAIChat;
    /**
     * Set by the first accepted recognition result and cleared by startVoiceRecognition, so one
     * listening session sends at most one question.
     */
    private boolean isRecognition;
    /**
     * Used for the permission check and string lookups, so it must be set through setContext
     * before voice, send, UI-event or failure paths run.
     */
    private Context context;
    private long recordTime;
    private String constructedLocale;

    /**
     * Builds constructedLocale as "language-COUNTRY" for speech recognition. If the dictionary
     * knows no country for the device language, it falls back to "en-US" whatever that language
     * is. The language comes from the language tag, which has "id", "he" and "yi" where
     * getLanguage gives Android's old codes "in", "iw" and "ji".
     */
    public ChatMessagePresenter(ChatMessageContract.IChatMessageView view) {
        super(view);
        userId = UserManager.getInstance().getUserId();
        Locale localeDefault = Locale.getDefault();
        // Only the first part of the tag is kept: for "pt-BR", deviceLanguage becomes "pt".
        String deviceLanguage = localeDefault.toLanguageTag().split("-")[0];
        Set<String> set=CountryCodeDictionary.getInstance().getCountryCodes(deviceLanguage);
        String countryTemp="US";
        String languageTemp="en";
        // With several countries for the language, the device's own country wins when the
        // dictionary lists it; otherwise the dictionary's default country for that language is
        // used.
        if (set.size()>1) {
            countryTemp =  CountryCodeDictionary.getInstance().containsCountryCode(deviceLanguage,localeDefault.getCountry())
                    ? localeDefault.getCountry() : CountryCodeDictionary.getInstance().getDefaultCountry (deviceLanguage) ;
            languageTemp = deviceLanguage;
        }else if(set.size()==1){
            countryTemp =CountryCodeDictionary.getInstance().getFirstCountry(deviceLanguage);
            languageTemp = deviceLanguage;
        }
        constructedLocale=languageTemp+"-"+countryTemp;
        // Channel 2 carries the chat row updates that handleMessage applies, and channel 3 carries
        // the end of listening.
        HandlerManager.getInstance().addHandler(2, this); // 处理ui消息
        HandlerManager.getInstance().addHandler(3, this); // 处理ui消息
    }

    @Override
    public ChatMessageModel createModel() {
        return new ChatMessageModel(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 语音转文本回调
     */
    public final Unit handleAsrJson(String json) {
        GPTAsrMessage asrMessage = JsonUtils.fromJson(json, GPTAsrMessage.class);
        // Only a non-empty final result whose reason is RecognizedSpeech counts, and only the
        // first one per session, because isRecognition is set before anything else; every other
        // result is only logged.
        if (!isRecognition && asrMessage != null && !asrMessage.getText().isEmpty() && asrMessage.getReason().equals("RecognizedSpeech")) {
            isRecognition = true;
            // 获取到语音，关闭语音监听
            stopVoiceRecognition();
            // 发送识别结果
            sendUserMessage(asrMessage.getText());
        }
        Logger.log("startSoftAsrByMicrophone: json => " + json);
        // The null return satisfies the Kotlin Unit type of the recognizer callback.
        return null;
    }


    public void clearChatHistory() {
        // Asks the model to load this user's messages; nothing is deleted here.
        getModel().loadMessages(userId);
    }


    public void requestAiReply(String message, String qid) {
        recordTime = System.currentTimeMillis();
        List<ChatMessageInfo> chatHistory = getModel().queryMessages(userId);
        List<ChatRequestBody.Messages> messages = new ArrayList<>();
        // With one stored row or none, messages stays an empty list; with more rows it ends as
        // either one user/assistant pair or null.
        if (chatHistory.size() > 1) {
            String userMessage = "";
            String aiMessage = "";
            String userQid = "";

            // 倒序查询AI消息以及qid
            for (int i = chatHistory.size() - 1; i >= 0; i--) {
                if (chatHistory.get(i).getType() == 17) {
                    userQid = chatHistory.get(i).getQid();
                    aiMessage = chatHistory.get(i).getContent();
                }
            }

            if (!TextUtils.isEmpty(userQid)) {
                // 倒序查询用户消息
                for (int i = chatHistory.size() - 1; i >= 0; i--) {
                    if (userQid.equals(chatHistory.get(i).getQid()) && chatHistory.get(i).getType() == 16) {
                        userMessage = chatHistory.get(i).getContent();
                        messages.add(new ChatRequestBody.Messages("user", userMessage));
                        messages.add(new ChatRequestBody.Messages("assistant", aiMessage));
                        break;
                    }
                }
            }

            // If no complete pair was found, the history is sent as null rather than as an empty
            // list.
            if (TextUtils.isEmpty(userMessage) || TextUtils.isEmpty(aiMessage)) {
                messages = null;
            }
        }

        // The text sent is taken from temporaryUserChat, which sendUserMessage has just set to the
        // same message; qid ties the request to the saved user row.
        ChatHttpUtil.getInstance().startChatWithGPT(temporaryUserChat, String.valueOf(userId), new ChatHttpUtil.CallBack() {
            @Override
            public void onAnswer(String answer, String qid, boolean isComplete) {
                // Empty chunks are skipped, so they trigger no row update and no channel-1
                // message.
                if (answer.isEmpty()) return;
                Logger.log("onCallBack问答结果" + answer);
                // Each chunk extends the total: chunks "Hel" then "lo" produce updates "Hel" then
                // "Hello".
                temporaryAIChat += answer;
                // The answer so far replaces the "requesting" row (update true); MainPresenter stores it from channel 1.
                sendMessageToHandler(true, 17, temporaryAIChat);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("chat_message", temporaryAIChat);
                bundle.putInt("chat_type", 17);
                bundle.putBoolean("update", false);
                bundle.putString("qid", qid);
                msg.setData(bundle);
                HandlerManager.getInstance().sendMessage(1, msg);
            }

            @Override
            public void onFail(int code) {
                // A failed request replaces the "requesting" row with the no-answer text.
                sendMessageToHandler(true, 17, context.getString(R.string.chat_unanswerable));
            }
        }, false, messages, qid);

    }

    /**
     * Packs a row into a bundle for channel 2. User rows (type 16) are posted at once and every
     * other type after 500 ms, so a placeholder or answer row posted in the same pass arrives
     * after the user's row.
     */
    public final void sendMessageToHandler(boolean update, int type, String message) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("chat_message", message);
        bundle.putInt("chat_type", type);
        bundle.putBoolean("update", update);
        msg.setData(bundle);
        if (type == 16) {
            HandlerManager.getInstance().sendMessage(2, msg);
        } else {
            HandlerManager.getInstance().sendMessageDelayed(2, msg, 500);
        }
    }

    public void startVoiceRecognition() {
        // Reset first, so that this session can send one result.
        isRecognition = false;
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // Without RECORD_AUDIO the method returns quietly: no recognition starts and the view is
        // not told.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CtHelper ctHelper = CtHelper.Companion.get();
        // The recognizer gets the locale built in the constructor, for example "en-US" when the
        // dictionary has no entry for the device language.
        AsrSilkyModel silkyModel = new AsrSilkyModel(constructedLocale);
        ctHelper.startSoftAsrByMicrophone(silkyModel, json -> handleAsrJson(json));
    }

    public void stopVoiceRecognition() {
        CtHelper ctHelper = CtHelper.Companion.get();
        ctHelper.stopSoftAsrByMicrophone();
        // handleMessage turns this empty channel-3 message into setAudioState(0).
        HandlerManager.getInstance().sendEmptyMessage(3); // 关闭语音监听
    }


    @Override
    public void onMessagesLoaded(List<ChatMessageInfo> messages) {
        getView().showMessageList(messages);
    }


    @Override
    public void handleUiEvent(int type, String message) {
        // Empty text is ignored for every type.
        if (message.isEmpty()) return;
        ChatMessageInfo chatInfo = new ChatMessageInfo();
        chatInfo.setUserId(userId);
        chatInfo.setType(type);
        chatInfo.setContent(message);
        chatInfo.setTimestamp(System.currentTimeMillis());
        switch (type) {
            case 16:
                // A user event that repeats the current question is dropped; otherwise its text
                // becomes the new current question.
                if (message.equals(temporaryUserChat)) return;
                temporaryUserChat = message;
                break;
        }
        // The request-pending and speech-recognized placeholder texts add a new row; any other
        // text overwrites the row at position 1.
        if (message.equals(context.getString(R.string.chat_request)) || message.equals(context.getString(R.string.chat_recognized))) {
            getView().appendMessage(chatInfo);
        } else {
            getView().updateMessageAt(1, chatInfo);
        }
    }

    @Override
    public void handleMessage(int what, Object msg) {
        // The timestamp is taken when the message is handled, not when it was posted, so delayed
        // rows get the later time.
        ChatMessageInfo chatInfo = new ChatMessageInfo();
        chatInfo.setUserId(userId);
        chatInfo.setTimestamp(System.currentTimeMillis());
        switch (what) {
            case 2:
                Bundle chatBundle = ((Message) msg).getData();
                String chatMessage = chatBundle.getString("chat_message");
                int chatType = chatBundle.getInt("chat_type");
                boolean update = chatBundle.getBoolean("update");
                chatInfo.setType(chatType);
                chatInfo.setContent(chatMessage);
                if (update) {
                    // 不追加回答
                    getView().updateMessageAt(1, chatInfo);
                } else {
                    // 追加回答
                    getView().appendMessage(chatInfo);
                }
                break;
            case 3:
                getView().setAudioState(0);
                break;
        }
    }

    public void sendUserMessage(String message) {
        // Both buffers are reset before any row is posted, so this request's answer callbacks
        // start from an empty total.
        temporaryUserChat = message;
        temporaryAIChat = "";
        // A fresh UUID is the qid shared by the saved user row and the request; requestAiReply
        // later uses it to pair a question with its answer in the history.
        String chatId = UUID.randomUUID().toString();

        // 插入用户发送的消息数据库
        ChatMessageInfo chatInfo = new ChatMessageInfo();
        chatInfo.setUserId(userId);
        chatInfo.setType(16);
        chatInfo.setContent(temporaryUserChat);
        chatInfo.setTimestamp(System.currentTimeMillis());
        chatInfo.setQid(chatId);
        // Only the user row is saved here; this class saves no answer rows.
        ChatMessageData.getInstance().saveMessage(chatInfo);

        // 显示用户发送的消息，插入UI
        sendMessageToHandler(false, 16, temporaryUserChat);

        // 显示请求信息，插入UI
        sendMessageToHandler(false, 17, context.getString(R.string.chat_request));

        // 请求回复
        requestAiReply(message, chatId);
    }

    public void registerHandlers() {
        // Queued messages are removed before the handler, so pending delayed rows on channels 2
        // and 3 never reach this presenter after the call.
        HandlerManager.getInstance().removeMessages(2);
        HandlerManager.getInstance().removeHandler(2, this);

        HandlerManager.getInstance().removeMessages(3);
        HandlerManager.getInstance().removeHandler(3, this);

    }

}
