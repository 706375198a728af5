/*
 * Wraps the app's speech, chat, picture and translation services behind one controller whose
 * public methods launch work on a shared IO coroutine scope with a SupervisorJob, so one failed
 * call cancels no other. initApplication is meant to run first: it queries the device, decodes the
 * key result, fetches the Azure config and saves the merged config through AppConfigHolder. The
 * speech flows pass recognized text on to chatWithBody or generatePicture. The Iflytek path
 * collects streamed fragments in the single gptIat decoder until a final frame arrives. Analysis
 * reporting here only turns models into JSON and hands the string to a log callback.
 */
package com.daltenix.report

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.AnalysisModel
import com.daltenix.ctc.base.AzureConfigResult
import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatResponseResult
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.base.IflytekResponseData
import com.daltenix.ctc.base.KeyResult
import com.daltenix.ctc.base.OverseasConfigModel
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.base.WrapResult
import com.daltenix.ctc.helper.AiImageHelper
import com.daltenix.ctc.helper.AppConfigHolder
import com.daltenix.ctc.helper.ChatClientHolder
import com.daltenix.ctc.helper.SpeechHelper
import com.daltenix.ctc.helper.Text2AudioHelper
import com.daltenix.ctc.helper.TtsHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.daltenix.ctc.uitls.DeviceUtils
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import util.DataDecoder
import util.Logger
import util.analysisModel

/**
 * 对话控制器：封装应用初始化、语音识别、对话与图片生成等能力
 */
class ChatController {

    /**
     * 协程启动器：用于执行业务逻辑
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** 流式识别结果解码器，识别结束时汇总出完整文本 */
    private val gptIat = SparkIatClient()

    /** 应用上下文（通常为 ApplicationContext） */
    private var context: Context? = null

    /**
     * 初始化应用：查询设备信息、拉取海外配置并写入本地配置
     *
     * @param context 上下文（建议传 ApplicationContext）
     * @param queryParams 设备查询参数（例如：sn、appSecret、type=1）
     * @param onSuccess 初始化成功回调（返回 oversea 标记）
     * @param onError 初始化失败回调（失败说明）
     */
    fun initApplication(
        context: Context,
        queryParams: Map<String, String>,
        onSuccess: (Int) -> Unit,
        onError: (String) -> Unit
    ) {
        // Only the application context is kept, so the controller holds no Activity; the result
        // section at the end of init reads this field back.
        this.context = context.applicationContext
        coroutineScope.launch {
            try {
                // The query map is sent as the JSON body, and await suspends until the reply
                // arrives; a network or parse failure lands in the outer catch, which reports
                // e.message through onError.
                val result = Post<String>("/service/botwatch/api/queryDevcie") {
                    json(queryParams)
                }.await()
                // type 缺失、为空或非法时保持默认值 1
                var functionType = 1
                try {
                    // Example: type "2" gives 2, and a missing or empty type becomes "1" and gives
                    // 1. A type of "abc" throws NumberFormatException, which the empty catch
                    // swallows, so functionType stays 1.
                    functionType = (queryParams["type"] ?: "").ifEmpty { "1" }.toInt()
                } catch (e: Exception) {
                }
                Logger.d("functionType: $functionType")
                // This is read before the new config is saved, so key1 and key2 come from whatever
                // config was stored earlier.
                val deviceInfo = AppConfigHolder.getInstance().getKeyResult()
                if (result.isNullOrEmpty()) {
                    onError("result is NULL")
                    return@launch
                }
                val gson = Gson()
                val wrap = gson.fromJson(result, WrapResult::class.java)
                Logger.d("queryDevice: $result")
                // Any non-zero code fails init; a null or empty message falls back to the default
                // failure text.
                if (wrap.code != 0) {
                    onError((wrap.message ?: "").ifEmpty { "初始化失败" })
                    return@launch
                }
                val dataBase64 = wrap.data
                // A null data field is decoded as an empty string, and an empty decode result
                // stops init with onError.
                val dataJson = DataDecoder.decode(dataBase64 ?: "")
                if (dataJson.isEmpty()) {
                    onError("解码失败")
                    return@launch
                }
                val keyResult = gson.fromJson(dataJson, KeyResult::class.java)
                Logger.d("isOversea => ${true}")
                // Four fields of the decoded key result become query parameters. The reply is
                // parsed without its own guard, so a malformed reply goes to the outer catch.
                val azureJson = Get<String>("/dmp/llm/getAzureConfig") {
                    param("num", keyResult.num)
                    param("sn", keyResult.sn)
                    param("type", keyResult.type)
                    param("uniKey", keyResult.uniKey)
                }.await()
                val cfg = gson.fromJson(azureJson, AzureConfigResult::class.java)
                // If building or saving the config fails, the error is logged and reported through
                // onError, and init does not report success.
                try {
                    val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()

                    // A missing rows object, key or area each becomes an empty string, so the
                    // saved config always holds an overseas config, even when the service returned
                    // no values.
                    val overseasConfig = OverseasConfigModel(
                        cfg.rows?.azureApiKey ?: "",
                        cfg.rows?.area ?: ""
                    )
                    // copy keeps every other field of the decoded key result and replaces only
                    // these five.
                    val newConfig = keyResult.copy(
                        key1 = deviceInfo.mac,
                        key2 = deviceInfo.channel,
                        overseasConfig = overseasConfig,
                        hash = uniqueDeviceId,
                        recordFunction = functionType
                    )

                    AppConfigHolder.getInstance().saveKeyResult(newConfig)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(e.message ?: "")
                    return@launch
                }
                // onSuccess fires only after the config is saved and the memory figures are
                // logged. It passes the oversea flag from the decoded key result, not
                // functionType.
                val appContext = this@ChatController.context
                if (appContext != null) {
                    onInitSuccess(appContext)
                    onSuccess(keyResult.oversea)
                } else {
                    onError("context is NULL")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e.message ?: "")
            }
        }
    }

    /**
     * 使用百度 ASR 对原始音频做识别，并上报埋点
     *
     * @param rawBody 包含原始音频字节流与标识的请求体
     * @param callback 识别完成回调
     */
    fun audio2TextRaw(rawBody: Audio2TextBodyRaw, callback: ISimpleCallback) {
        coroutineScope.launch {
            // The recognition result is forwarded unchanged to callback. The analysis report below
            // runs after this call returns, in the same coroutine.
            Text2AudioHelper.getInstance().audio2TextRaw(rawBody) { data ->
                callback.call(data)
            }
            try {
                // The model is tagged with the request's tid; reportAnalysis only logs its JSON
                // under the burialPoint tag.
                reportAnalysis(
                    mutableListOf(Logger.createAnalysisModel("audio2TextRaw for baidu", rawBody.tid))
                ) { it: String ->
                    Log.d("burialPoint", "audio2TextRaw: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 使用百度 ASR 对音频做识别，并上报埋点
     *
     * @param audioBody Base64 音频数据与采样参数
     * @param callback 识别完成回调
     */
    fun audio2Text(audioBody: Audio2TextBody, callback: ISimpleCallback) {
        coroutineScope.launch {
            // Same flow as audio2TextRaw but for a Base64 body. The event name differs, so the two
            // paths can be told apart in the log.
            Text2AudioHelper.getInstance().audio2Text(audioBody) { data ->
                callback.call(data)
            }
            try {
                reportAnalysis(
                    mutableListOf(Logger.createAnalysisModel("audio2TextJson for baidu", audioBody.tid))
                ) { it: String ->
                    Log.d("burialPoint", "audio2TextJson: $it")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 上报埋点数据，结果通过 callback 返回
     *
     * @param models 埋点数据
     * @param callback 上报结果回调
     */
    fun reportAnalysis(models: MutableList<AnalysisModel>, callback: (String) -> Unit) {
        // Nothing is sent over the network. The list is turned into JSON by Gson and handed to
        // callback at once on the caller's thread; for example, one model gives a one-element JSON
        // array.
        callback(Gson().toJson(models))
    }

    /**
     * Only logs total and available RAM. A failure is printed and ignored, so it never stops init
     * from reporting success.
     */
    private fun onInitSuccess(context: Context) {
        try {
            val ramInfo = getRamInfo(context)
            // Dividing bytes by 1024 twice gives MiB; for example, 4294967296 bytes logs 4096.
            Logger.d("allSpace: ${ramInfo.totalMem / 1024 / 1024}")
            Logger.d("availSpace: ${ramInfo.availMem / 1024 / 1024}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getRamInfo(context: Context): ActivityManager.MemoryInfo {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // getMemoryInfo fills this object in place and does not return a new one.
        val outInfo = ActivityManager.MemoryInfo()

        // 获取当前的内存信息
        activityManager.getMemoryInfo(outInfo)

        return outInfo
    }

    /**
     * 语音识别后，以识别出的文本作为提示词生成图片
     *
     * @param aiGcBody 含识别语言与图片参数的请求体
     * @param rTSpeechRecognition 识别原始结果回调
     * @param callback 图片生成回调
     */
    fun annotationWithTts(
        aiGcBody: AiGcBody,
        rTSpeechRecognition: ((String?) -> Unit),
        callback: IChatPictureCallback
    ) {
        coroutineScope.launch {
            val helper = SpeechHelper.getInstance()
            // Each event the recognizer delivers goes raw to rTSpeechRecognition before it is
            // parsed.
            helper.startRecognition(aiGcBody.asr.language) { data: String ->
                rTSpeechRecognition(data)
                try {
                    if (data.isNotEmpty()) {
                        val json = JSONObject(data)
                        // Only events whose reason is RecognizedSpeech lead to a picture request;
                        // events with any other reason are passed on raw and nothing more.
                        if (json.optString("reason", "") == "RecognizedSpeech") {
                            val asrResultText = json.optString("text", "")
                            if (asrResultText.isNullOrEmpty()) {
                                return@startRecognition
                            }
                            val picture = aiGcBody.picture
                            // The recognized text becomes the first constructor argument of the
                            // overseas prompt copy. If picture.overseas is null, the copy stays
                            // null and generatePicture takes the home-service path without the
                            // text.
                            generatePicture(
                                picture.copy(overseas = picture.overseas?.copy(asrResultText)),
                                callback
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON in one event is printed and dropped, and later events are
                    // still handled.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns at once, because the request runs in the shared scope; each request object also gets
     * this controller as its third argument.
     */
    fun generatePicture(body: ChatPictureRequestBody, callback: IChatPictureCallback) {
        // The overseas service draws from the overseas prompt; without one the home service is asked.
        coroutineScope.launch {
            if (body.overseas != null) {
                // The request object is built and invoked at once with (), so its operator invoke
                // performs the call.
                AiImageWithBodyOverseasRequest(body, callback, this@ChatController)()
            } else {
                AiImageWithBodyRequest(body, callback, this@ChatController)()
            }
        }
    }

    /**
     * 获取对话答案
     *
     * - 传入 onData：先进行流式语音识别，识别结束（status=2）后以识别文本发起对话
     * - 未传 onData：直接发起对话
     *
     * @param body 对话请求体（包含识别参数与对话参数）
     * @param onResult 最终答案回调
     * @param onError 失败回调
     * @param onData 可选的识别原始数据回调
     */
    fun chatWithOpenAI(
        body: GPTInternalBody,
        onResult: ((String?) -> Unit)?,
        onError: ((String?) -> Unit)?,
        onData: ((String?) -> Unit)? = null
    ) {
        coroutineScope.launch {
            if (onData != null) {
                // gptIat is one decoder for the whole controller, so fragments from this session
                // build up there until a final frame or an error frame discards them.
                val helper = TtsHelper.getInstance()
                helper.startAsr(body.asr) { data: String ->
                    onData(data)
                    try {
                        if (data.isNotEmpty()) {
                            val response = Gson().fromJson(data, IflytekResponseData::class.java)
                            // Frames with a non-zero code are not decoded and their status is not
                            // checked; they end the session, clearing the decoder and stopping ASR.
                            if (response.code == 0) {
                                val iflytekData = response.data
                                if (iflytekData != null) {
                                    val result = iflytekData.result
                                    if (result != null) {
                                        val text = result.text
                                        try {
                                            // A fragment that fails to decode is printed and
                                            // skipped, and later fragments are still decoded.
                                            gptIat.decode(text)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // Status 2 is handled as the final frame. The joined text is
                                    // read, the decoder is reset and ASR is stopped before the
                                    // chat request goes out, so the next session starts empty.
                                    if (iflytekData.status == 2) {
                                        val resultText = gptIat.toResultString()
                                        gptIat.discard()
                                        TtsHelper.getInstance().stopAsr()
                                        val gptBody = body.gptBody
                                        // The recognized text becomes the first argument of the
                                        // gptBody.data copy. If data is null, the request goes out
                                        // without the text.
                                        requestChat(
                                            body.copy(gptBody.copy(data = gptBody.data?.copy(resultText))),
                                            onResult,
                                            onError
                                        )
                                    }
                                }
                            } else {
                                gptIat.discard()
                                TtsHelper.getInstance().stopAsr()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    // Without onData the body is sent as it is, with no recognition step.
                    requestChat(body, onResult, onError)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun requestChat(
        body: GPTInternalBody,
        onResult: ((String?) -> Unit)?,
        onError: ((String?) -> Unit)?
    ) {
        // onResult and onError take String? while chatWithBody expects String. A function that
        // accepts String? also accepts String, so the callbacks can be passed as they are.
        chatWithBody(body = body, onSuccess = onResult, onError = onError)
    }

    /** The scope that the controller's calls run in (IO threads, one failure cancels no other). */
    internal val scope: CoroutineScope
        get() = coroutineScope

    /** Joins the streamed recognition fragments of one session. */
    internal val recognizer: SparkIatClient
        get() = gptIat

    /** Text of each streamed answer so far, by response id. */
    private val chunks = mutableMapOf<String, StringBuilder>()

    /**
     * Both sendAnalysis and report hand their arguments unchanged to reportAnalysis, so they too
     * only log the serialized JSON.
     */
    fun sendAnalysis(models: MutableList<AnalysisModel>, callback: (String) -> Unit) = reportAnalysis(models, callback)

    fun report(models: MutableList<AnalysisModel>, callback: (String) -> Unit) = reportAnalysis(models, callback)

    /**
     * Same as generatePicture, with the same routing on body.overseas.
     */
    fun sendPicture(body: ChatPictureRequestBody, callback: IChatPictureCallback) = generatePicture(body, callback)

    /** Translation of the texts in body; the service's JSON reply goes to callback on the main thread. */
    fun queryTranslate(body: QueryBody, callback: ISimpleCallback) {
        // The request runs in the shared IO scope; callback.onSuccess receives whatever string the
        // lambda is handed.
        coroutineScope.launch {
            knowledgeRequestLambda(body) { callback.onSuccess(it) }
        }
    }

    /**
     * Exceptions thrown by Gson on malformed JSON reach the caller.
     */
    fun parseChatResponse(json: String): ChatResponseResult = Gson().fromJson(json, ChatResponseResult::class.java)

    /** Adds content to the answer with this id and gives the answer so far. */
    @Synchronized
    fun accumulateChunk(id: String, content: String): String {
        // Example: accumulateChunk("a", "He") returns "He", then accumulateChunk("a", "llo")
        // returns "Hello"; a new id starts a new builder. @Synchronized stops concurrent callers
        // from mixing their appends in the shared map.
        val sb = chunks.getOrPut(id) { StringBuilder() }
        sb.append(content)
        return sb.toString()
    }

    /**
     * Returns the first entry of the configuration's locale list, which is the user's primary
     * locale; Configuration.getLocales needs API 24.
     */
    fun currentLocale(configuration: Configuration): Locale = configuration.locales[0]

    /**
     * Sends the chat part of body: the oversea request to the overseas service, else the home one.
     * Each reply part goes to onSuccess; a failure to reach the service goes to onError.
     */
    private fun chatWithBody(
        body: GPTInternalBody,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        try {
            // The route depends only on whether gptBody.oversea is set. Overseas replies go
            // straight to onSuccess, while home replies pass through ResultDispatcher first.
            if (body.gptBody.oversea != null) {
                AiImageHelper.instance.chatWithBodyOverseas(body.gptBody) { onSuccess?.invoke(it) }
            } else {
                ChatClientHolder.instance.chatWithBody(body.gptBody, ResultDispatcher(coroutineScope, object : ISimpleCallback {
                    override fun onSuccess(data: String) {
                        onSuccess?.invoke(data)
                    }
                }))
            }
        } catch (e: Exception) {
            // onError is reached only by exceptions thrown while the call is being started, not by
            // failures reported later through the callbacks.
            e.printStackTrace()
            onError?.invoke(e.message ?: "")
        }
    }


    /**
     * Each dispatched result is launched on Dispatchers.Main in the given scope, so
     * callback.onSuccess runs on the main thread.
     */
    class ResultDispatcher(val scope: CoroutineScope, private val callback: ISimpleCallback) {
        fun dispatchResult(it: String) {
            this.scope.launch(Dispatchers.Main) {
                callback.onSuccess(it)
            }
        }
    }

    /**
     * This logger and the ones below each write a result under the burialPoint tag with their own
     * prefix, and are passed to report as function references.
     */
    object Text2AudioAfterPlayLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "text2AudioAfterPlay: $it")
        }
    }

    /**
     * The list is turned into JSON by Gson and posted. A null reply reaches callback as an empty
     * string; on failure the exception is printed and callback is not called.
     */
    suspend fun CoroutineScope.uploadCoroutine(
        callback: (String) -> Unit, list: List<Any?>
    ) {
        try {
            val resp: String? = Post<String?>("/data/upload/hm") {
                json(Gson().toJson(list))
            }.await()
            callback.invoke(resp ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object ChatWithBodyLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "chatWithBody: $it")
        }
    }

    suspend fun text2AudioAfterPlayCoroutine(
        body: Text2AudioBody, callback: (String) -> Unit
    ) {
        // The helper runs first; the analysis report is sent once this call returns.
        Text2AudioHelper.getInstance().afterPlay(body = body, callback = callback)
        try {
            report(
                mutableListOf(analysisModel("text2AudioAfterPlay for baidu", body.tid)),
                Text2AudioAfterPlayLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object Text2AudioLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "text2Audio: $it")
        }
    }

    suspend fun text2AudioCoroutine(body: Text2AudioBody, callback: ISimpleCallback?) {
        // The callback, which may be null, is wrapped by TTSCallback before it goes to the helper.
        Text2AudioHelper.getInstance().text2Audio(body = body, callback = TTSCallback(callback))
        try {
            report(
                mutableListOf(analysisModel("text2Audio for baidu", body.tid)),
                Text2AudioLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object Audio2TextLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "audio2TextRawOverseas: $it")
        }
    }

    suspend fun audio2TextRawOverseasCoroutine(
        raw: Audio2TextBodyRaw, callback: ISimpleCallback
    ) {
        // Uses SpeechHelper, not the Text2AudioHelper used by audio2TextRaw; the result reaches
        // callback through Audio2TextRawCallback.
        SpeechHelper.getInstance().recognizeRaw(
            raw = raw, callback = Audio2TextRawCallback(callback)
        )
        try {
            report(
                mutableListOf(analysisModel("audio2TextRawOverseas", raw.tid)),
                Audio2TextLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same branching as chatWithOpenAI, but no decoder state is kept, so every RecognizedSpeech
     * event with non-empty text sends its own chat request.
     */
    suspend fun recognizeSpeechCoroutine(
        onRecognizedText: ((String) -> Unit)?,
        body: GPTInternalBody,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        if (onRecognizedText != null) {
            val speechHelper = SpeechHelper.getInstance()
            speechHelper.startRecognition(
                body.asr.language,
                { recognizedText ->
                    // 检查返回的结果是否包含能识别的语音
                    onRecognizedText(recognizedText)
                    try {
                        if (recognizedText.isNotEmpty()) {
                            val jsonObject = JSONObject(recognizedText)
                            val reason = jsonObject.optString("reason", "")
                            if (reason == "RecognizedSpeech") {
                                val text = jsonObject.optString("text", "")
                                if (text.isNotEmpty()) {
                                    // The text replaces the text field of the oversea copy. If
                                    // gptBody.oversea is null, it stays null, and chatWithBody
                                    // takes the home path without the recognized text.
                                    chatWithBody(
                                        body = body.copy(
                                            gptBody = body.gptBody.copy(
                                                oversea = body.gptBody.oversea?.copy(text = text)
                                            )
                                        ),
                                        onSuccess = onSuccess, onError = onError
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        } else {
            // Without onRecognizedText the body goes straight to chatWithBody, with no recognition
            // step.
            try {
                chatWithBody(
                    body = body,
                    onSuccess = onSuccess, onError = onError
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
