/*
 * Runs cloud speech recognition and chat requests through the CtHelper client and passes the
 * replies to the nested CallBack, from one shared instance. Both request methods build a
 * "language-COUNTRY" locale from the device locale with CountryCodeDictionary and store the
 * request's qid in qidIndex before sending. A chat reply can arrive many times for one streamed
 * answer. Each arrival is parsed by parseStreamMessage or parseNormalMessage, checked against that
 * request's qid, and forwarded with an end flag. A failure is forwarded when its body can't be
 * parsed or when it carries the most recently stored qid, so a newer request silences errors from
 * older chats.
 */
package com.yh.vfit.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import com.daltenix.report.CtHelper;
import com.daltenix.ctc.base.AsrSilkyModel;
import com.daltenix.ctc.base.ChatRequestBody;
import com.daltenix.ctc.base.NetChatBody;
import com.daltenix.ctc.interfaces.IResultCallback;
import com.yh.vfit.entity.health.chat.ChatMessageError;
import com.yh.vfit.entity.health.chat.GPTAnswersMessage;
import com.yh.vfit.entity.health.chat.GPTAnswersMessageStream;
import com.yh.vfit.entity.health.chat.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import logger.Logger;

public class ChatHttpUtil {

    /**
     * Because qidIndex lives on this single instance, each new request replaces the qid that
     * pending chat failures are compared with.
     */
    private static final ChatHttpUtil INSTANCE = new ChatHttpUtil();


    private List<byte[]> pcmList = new ArrayList<>();

    private int pcmSize = 0;

    /**
     * The qid of the latest startAsrOverseas or startChatWithGPT call. Chat failures are passed on
     * only when their qid equals this value.
     */
    private String qidIndex;

    public static ChatHttpUtil getInstance(){
        return INSTANCE;
    }

    /**
     * 海外语音识别，结果通过回调返回
     */
    public void startAsrOverseas(CallBack callBack,String qid){
        Locale defaultLocale = Locale.getDefault();

        String language = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();
        // languageCode is only logged; the request uses the locale worked out below.
        String languageCode = language + "-" + country;
        Logger.log("手机语言"+Locale.getDefault().getLanguage()+"新语言"+languageCode);
        // After this call, a failure from an earlier chat with a different qid no longer passes
        // the check in onFail.
        qidIndex = qid;
        // Locale rule. A language with several countries keeps the device country if it is listed,
        // else uses getDefaultCountry. A language with one country uses that country. An unlisted
        // language falls back to en-US. Example: fr-BE gives "fr-FR", de-AT gives "de-DE", and
        // xx-YY gives "en-US". The language is read from the language tag, because getLanguage
        // gives Android's old codes "in", "iw" and "ji" where the dictionary has "id", "he", "yi".
        String deviceLanguage = defaultLocale.toLanguageTag().split("-")[0];
        // getCountryCodes returns an empty set rather than null for an unknown language, so size()
        // is always callable and the empty case falls to en-US.
        Set<String> countryCodes = CountryCodeDictionary.getInstance().getCountryCodes(deviceLanguage);
        if(countryCodes.size()>1){
            // This branch has more than one country, so containsCountryCode is a plain membership
            // test of the device country.
            if(CountryCodeDictionary.getInstance().containsCountryCode(deviceLanguage,defaultLocale.getCountry())){
                country = defaultLocale.getCountry();
            }else {
                country = CountryCodeDictionary.getInstance().getDefaultCountry(deviceLanguage);
            }
            language = deviceLanguage;
        }
        else if (countryCodes.size()==1){
            country = CountryCodeDictionary.getInstance().getFirstCountry(deviceLanguage);
            language = deviceLanguage;
        }else {
            language = "en";
            country = "US";
        }
        String locale = language +"-"+country;
        AsrSilkyModel asrSilkyModel = new AsrSilkyModel(locale);
        // The result callback's type needs a return value, so the lambda returns null.
        CtHelper.Companion.get().startInternalAsrOverseas(asrSilkyModel, result -> {
            // Every recognition result is forwarded as final (isEnd true) with this call's qid,
            // not with qidIndex, so later requests do not filter it.
            callBack.onAnswer(result,qid,true);
            Log.d("ChatHttpUtil", "startWithGPTInternal onAiResult: " + result);
            return null;
        });
    }

    /**
     * GPT 对话
     */
    public void startChatWithGPT(String question,String lang,ChatHttpUtil.CallBack callback,boolean stream,List<ChatRequestBody.Messages> messageList,String qid){
        Locale defaultLocale = Locale.getDefault();

        String language = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();
        String languageCode = language + "-" + country;
        Logger.log("手机语言"+Locale.getDefault().getLanguage()+"新语言"+languageCode);
        // Same locale choice as startAsrOverseas; the result goes into the request body, while the
        // caller's lang is sent next to it unchanged.
        String deviceLanguage = defaultLocale.toLanguageTag().split("-")[0];
        Set<String> countryCodes = CountryCodeDictionary.getInstance().getCountryCodes(deviceLanguage);
        if(countryCodes.size()>1){
            if(CountryCodeDictionary.getInstance().containsCountryCode(deviceLanguage,defaultLocale.getCountry())){
                country = defaultLocale.getCountry();
            }else {
                country = CountryCodeDictionary.getInstance().getDefaultCountry(deviceLanguage);
            }
            language = deviceLanguage;
        }
        else if (countryCodes.size()==1){
            country = CountryCodeDictionary.getInstance().getFirstCountry(deviceLanguage);
            language = deviceLanguage;
        }else {
            language = "en";
            country = "US";
        }
        String locale = language +"-"+country;
        // A one-element array so the anonymous callback can increment it. It counts onSuccess
        // calls, and the parsers treat 0 as the first chunk.
        int[] index = {0};
        // sb collects every accepted chunk in arrival order and message's content is kept equal to
        // it, while each onAnswer call gets only the newest chunk.
        StringBuilder sb = new StringBuilder();
        Message message = new Message();
        message.setRole("assistant");
        message.setContent("");
        Logger.log("生成的qid"+qid);
        // Stored before sending so that failures for this request pass the qid check in onFail.
        qidIndex = qid;
        NetChatBody body = new NetChatBody(qid,1,new ChatRequestBody.Oversea(qid,lang,question,stream,150,messageList,locale,true));

        String json = JsonUtils.toJson(body);
        // With stream true, onSuccess is called once per chunk on this same callback, sharing
        // index, sb and message.
        CtHelper.Companion.get().chatWithBodyOverseasNew(body,new IResultCallback() {
            @Override
            public void onSuccess(@Nullable String result) {

                Logger.log("startWithGPTInternal onSuccess: " + result);

                Message received = null;
                if(stream){
                    // The post-increment passes the current count, so the first reply parses with
                    // index 0 even if later ones are rejected.
                    received = parseStreamMessage(result,index[0]++);
                }
                else{
                    received = parseNormalMessage(result,index[0]++);
                }
                // Rejected chunks and chunks for another qid are dropped without a callback. A
                // null result gives a "stop" message with no id, so it is dropped here as well.
                if(received!=null && qid.equals(received.getId())){
                    sb.append(received.getContent());
                    message.setContent(sb.toString());
                    // Example: chunks "Hi", " there", then a stop chunk with no text give
                    // onAnswer("Hi",false), (" there",false), ("",true). For a non-streamed reply
                    // the type is the finish reason, so any reason other than "stop" reports isEnd
                    // false.
                    if("stop".equals(received.getType())){
                        callback.onAnswer(received.getContent(), qid,true);
                    }
                    else{
                        callback.onAnswer(received.getContent(), qid,false);
                    }
                }
            }

            @Override
            public void onFail(@Nullable Integer integer, @Nullable String result) {
                Logger.log("startWithGPTInternal onFail: " + result);

                ChatMessageError chatMessageError = JsonUtils.fromJson(result, ChatMessageError.class);
                // An error body that doesn't parse into ChatMessageError is forwarded without the
                // qid check.
                if(chatMessageError == null){
                    callback.onFail(integer);
                    return;
                }
                Logger.log("错误返回的qid"+chatMessageError.getQid());
                // getQidIndex is read when the failure arrives, so it compares against the latest
                // request from any of the methods, not against this request's qid. Objects.equals
                // copes with null on either side.
                if(Objects.equals(getQidIndex(ChatHttpUtil.this), chatMessageError.getQid())){
                    callback.onFail(integer);
                }
                Logger.log("startWithGPTInternal onFail: integer="+integer+"result="+result);
            }
        });
    }

    /**
     * Turns one streamed JSON chunk into a Message, or returns null to skip it. Only the first
     * choice is read. Text in its delta gives type "content". No text but finish reason "stop"
     * gives an empty "stop" message. An empty choices array, any other empty chunk, or an
     * exception gives null.
     */
    public final Message parseStreamMessage(String result,int index){
        Message message = new Message();
        message.setContent("");
        message.setMessageType("normal");
        if(result==null) {
            message.setType("stop");
           return  message;
        }
        try {
            GPTAnswersMessageStream answers = JsonUtils.fromJson(result, GPTAnswersMessageStream.class);

            String answer = null;

            if (answers != null) {
                if (answers.getChoices()!=null ){
                    if(answers.getChoices().length==0){
                        return null;
                    }
                    GPTAnswersMessageStream.Choices choices = answers.getChoices()[0];
                    if(choices==null || choices.getDelta()==null || choices.getDelta().getContent()==null){
                        if("stop".equals(choices.getFinishReason())){
                            message.setId(answers.getQid());
                            message.setType("stop");
                        }
                        else{
                            return null;
                        }
                    }
                    else{
                        String contentString = choices.getDelta().getContent();
                        message.setType("content");
                        message.setId(answers.getQid());
                        // Removes each "**" pair and every "#", but a single "*" stays. Example:
                        // "**Tip** #1 *x" becomes "Tip 1 *x".
                        answer = contentString.replaceAll("\\*\\*", "").replaceAll(Pattern.quote("#"), "");
                        message.setContent(answer);
                        // A first chunk that is exactly two newlines after cleaning is dropped, so
                        // the answer doesn't open with a blank line; later chunks keep theirs.
                        if(index ==0 && "\n\n".equals(answer)){
                            Logger.d("发现开头有两次换行,移除两次换行");
                           return null;
                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        // The index is set only on a message that is returned, including stop messages.
        message.setIndex(index);
        return message;
    }



    /**
     * Parses a whole non-streamed reply from the first choice's message, using the finish reason
     * as the type. Unlike the stream parser it removes every single "*", so "**a*b**" becomes
     * "ab". An empty choices array throws inside the try and, like other parse errors, yields
     * null.
     */
    public final Message parseNormalMessage(String result,int index){
        Message message = new Message();
        message.setContent("");
        message.setMessageType("normal");
        if(result==null) {
            message.setType("stop");
            return  message;
        }
        try {
            GPTAnswersMessage answers = JsonUtils.fromJson(result, GPTAnswersMessage.class);

            String answer = null;

            if (answers != null) {
                if (answers.getChoices()!=null ){
                     GPTAnswersMessage.Choices choices = answers.getChoices()[0];
                    String contentString = choices.getMessage().getContent();
                    Logger.log("返回的qid"+answers.getQid());
                    if(choices.getMessage()!=null && contentString != null){
                        message.setType(choices.getFinishReason());
                        message.setId(answers.getQid());
                        answer = contentString.replaceAll(Pattern.quote("*"), "").replaceAll(Pattern.quote("#"), "");
                        message.setContent(answer);
                        if(index ==0 && "\n\n".equals(answer)){
                            Logger.d("发现开头有两次换行,移除两次换行");
                            return null;
                        }
                    }else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        message.setIndex(index);
        return message;

    }

    /**
     * Static accessor used from the anonymous callback in startChatWithGPT to read the current
     * qidIndex at failure time.
     */
    public static String getQidIndex(ChatHttpUtil chatHttpUtil){
        return chatHttpUtil.qidIndex;
    }

    /**
     * onAnswer receives one piece of text (a chat chunk or a recognition result), the request qid,
     * and true when no more pieces follow. onFail receives the failure code.
     */
    public interface CallBack {

        void onAnswer(String result,String qid,boolean isEnd);

        void onFail(int code);

    }
}
