package com.daltenix.report

import android.content.Context
import android.util.Log
import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.AsrSilkyModel
import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.ChatBodyRequest
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.FunctionType
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.base.NetChatBody
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.base.StockQueryBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.base.Text2MusicBody
import com.daltenix.ctc.helper.AppConfigHolder
import com.daltenix.ctc.helper.SpeechHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.IResultCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import report.ReportData

/**
 * The chat and voice client as the app sees it: each call starts its work on the controller's IO
 * scope and returns at once; results come back through the callbacks. The service address is the
 * setting "ct.service.url" (a System property), read on each call.
 */
class CtHelper private constructor() {

    private val controller = ChatController()

    private val errors = CoroutineExceptionHandler { _, e -> Log.e(TAG, "call failed", e) }

    init {
        NetConfig.okHttpClient = OkHttpClient.Builder().also { HttpClientInitializer.configure(it) }.build()
    }

    /** The controller, with the Net client pointed at the service the setting names. */
    private fun service(): ChatController {
        System.getProperty(URL_SETTING)?.let { NetConfig.host = it }
        return controller
    }

    private fun launch(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        service().scope.launch(errors, block = block)
    }

    /**
     * Registers the device (its mac as sn, the product key as secret) and loads its keys. onSuccess
     * gets the oversea flag, onFailure the reason.
     */
    fun initMagicWithParams(
        context: Context,
        deviceMac: String,
        productId: String,
        functionType: FunctionType,
        onFailure: (String) -> Unit,
        onSuccess: (Int) -> Unit
    ) {
        AppConfigHolder.instance.context = context.applicationContext
        val params = mapOf(
            "sn" to deviceMac,
            "appSecret" to productId,
            "type" to functionType.value.toString()
        )
        service().initApplication(context, params, onSuccess, onFailure)
    }

    /** Recognition of what the microphone hears; each result JSON goes to callback. */
    fun startSoftAsrByMicrophone(model: AsrSilkyModel, callback: (String) -> Unit) {
        SpeechHelper.instance.startRecognition(model.language, callback)
    }

    /** Stops listening; the result of what was heard still goes to the start callback. */
    fun stopSoftAsrByMicrophone() {
        launch { SpeechHelper.instance.stopRecognition() }
    }

    /** Recognition of the audio written in with writeAsrInternalByBytesOverseas. */
    fun startInternalAsrOverseas(model: AsrSilkyModel, callback: (String) -> Unit) {
        SpeechHelper.instance.startInternal(model.language, callback)
    }

    /** Adds audio (16 kHz mono PCM) to the recognition; last ends it and sends it. */
    fun writeAsrInternalByBytesOverseas(bytes: ByteArray, last: Boolean) {
        if (last) {
            launch { SpeechHelper.instance.write(bytes, true) }
        } else {
            SpeechHelper.instance.write(bytes, false)
        }
    }

    /** Chat through the app's service; each answer or streamed chunk goes to callback.onSuccess. */
    fun chatWithBodyOverseasNew(body: NetChatBody, callback: IResultCallback) {
        launch { netChatCoroutine(controller, body, callback) }
    }

    fun chatWithBodyOverseasAlt(body: NetChatBody, callback: IResultCallback) {
        launch { netChatAltCoroutine(controller, body, callback) }
    }

    fun chatWithBodyOverseas(body: ChatRequestBody, callback: ISimpleCallback) {
        launch { chatWithBodyOverseasCoroutine(controller, body, callback) }
    }

    fun chatWithBody(body: ChatRequestBody, callback: ISimpleCallback) {
        launch { chatWithBodyCoroutine(controller, body, callback) }
    }

    fun sendChat(request: ChatBodyRequest, callback: ISimpleCallback) {
        launch { sendChatBody(request, callback) }
    }

    /** A spoken chat: recognition first when onData is given, then the chat. */
    fun chatWithOpenAI(
        body: GPTInternalBody,
        onResult: ((String?) -> Unit)?,
        onError: ((String?) -> Unit)?,
        onData: ((String?) -> Unit)?
    ) {
        service().chatWithOpenAI(body, onResult, onError, onData)
    }

    /** A spoken chat with the overseas service; the answer is spoken too. */
    fun chatWithOpenAIOverseas(body: GPTInternalBody, callback: DcsCallback, ttsCallback: DcsCallback) {
        launch {
            controller.recognizeSpeechCoroutine(null, body, OverseasStreamCallback(callback, controller, body, ttsCallback)::onSuccess, callback)
        }
    }

    /** A picture drawn from body's prompt. */
    fun aiImageWithBody(body: ChatPictureRequestBody, callback: IChatPictureCallback) = service().generatePicture(body, callback)

    /** Starts the usage record of one call (key), kept until endRecord. */
    fun startRecord(key: String, item: ReportData) = ReportUploader.startRecord(key, item)

    /** Ends the usage record; it is cached and uploaded with the others every interval. */
    fun endRecord(key: String, timeLen: Int?, takeChar: Int?, inToken: Int?, outToken: Int?) =
        ReportUploader.endRecord(key, timeLen, takeChar, inToken, outToken)

    /** A chat with the home service whose answer is then spoken. */
    fun chatWithTts(body: GPTInternalBody, callback: DcsCallback, ttsCallback: DcsCallback) {
        launch {
            controller.recognizeSpeechCoroutine(null, body, TtsResultCallback(callback, controller, body, ttsCallback)::onSuccess, callback)
        }
    }

    fun audio2Text(body: Audio2TextBody, callback: ISimpleCallback) = service().audio2Text(body, callback)

    fun audio2TextRaw(body: Audio2TextBodyRaw, callback: ISimpleCallback) = service().audio2TextRaw(body, callback)

    fun audio2TextRawOverseas(body: Audio2TextBodyRaw, callback: ISimpleCallback) {
        launch { controller.audio2TextRawOverseasCoroutine(body, callback) }
    }

    fun text2Audio(body: Text2AudioBody, callback: ISimpleCallback?) {
        launch { controller.text2AudioCoroutine(body, callback) }
    }

    fun text2AudioAfterPlay(body: Text2AudioBody, callback: DcsCallback) {
        launch { controller.text2AudioAfterPlayCoroutine(body, callback) }
    }

    fun text2AudioOverseas(body: Text2AudioBody, callback: DcsCallback) {
        launch { text2AudioOverseasCoroutine(controller, body, callback) }
    }

    fun text2AudioSilkyOverseas(body: Text2AudioSilkyBody, callback: DcsCallback) {
        launch { text2AudioSilkyCoroutine(body, callback) }
    }

    fun text2AudioSilkyLocal(body: Text2AudioSilkyBody, callback: DcsCallback) {
        launch { text2AudioSilkyLocalCoroutine(body, callback) }
    }

    fun text2AudioSilkyWithLanguage(body: Text2AudioSilkyBody, callback: DcsCallback) {
        launch { text2AudioSilky(body, callback) }
    }

    fun text2Music(body: Text2MusicBody, callback: DcsCallback) {
        launch { com.daltenix.report.text2Music(body, callback) }
    }

    /** Translation of the texts in body; the JSON reply goes to callback. */
    fun translate(body: QueryBody, callback: ISimpleCallback) = service().queryTranslate(body, callback)

    /** A picture from a spoken prompt; other languages are translated to English first. */
    fun aiImageWithAsr(body: AiGcBody, next: DcsCallback, callback: IChatPictureCallback) {
        launch { asrRequest(body, next, controller, callback) }
    }

    fun annotationWithTts(body: AiGcBody, onRecognition: (String?) -> Unit, callback: IChatPictureCallback) =
        service().annotationWithTts(body, onRecognition, callback)

    fun queryStock(body: StockQueryBody, callback: DcsCallback) {
        launch { StockQueryRequest(body, callback)() }
    }

    fun queryStockDetail(body: StockQueryBody, callback: DcsCallback) {
        launch { StockDetailRequest(body, callback)() }
    }

    fun queryStockString(body: StockQueryBody, callback: DcsCallback) {
        launch { queryString(body, callback) }
    }

    fun fetchStyles(v: Int, to: String, callback: DcsCallback) {
        launch { com.daltenix.report.fetchStyles(callback, v, to) }
    }

    fun fetchSupportedLanguages(callback: DcsCallback) {
        launch { com.daltenix.report.fetchSupportedLanguages(callback) }
    }

    fun fetchTtsConfig(callback: DcsCallback) {
        launch { com.daltenix.report.fetchTtsConfig(callback) }
    }

    companion object {
        const val URL_SETTING = "ct.service.url"
        private const val TAG = "CtHelper"

        private val instance by lazy { CtHelper() }

        fun get(): CtHelper = instance
    }
}
