/*
 * Synthesizes speech for one text through the Microsoft Speech SDK, streaming raw 16 kHz 16-bit
 * mono PCM chunks to a callback while appending them to a cache file, then reporting a JSON
 * result. start() checks the key config and launches a coroutine that builds the config, picks a
 * voice or language, creates a synthesizer, reports a trace and registers event listeners before
 * speaking. The listeners, not the coroutine, deliver the final result: completion converts the
 * PCM file to WAV and returns its path, and cancellation returns code 500. stop() sets a volatile
 * flag that the coroutine checks before its slow steps, cancels the job and stops the synthesizer.
 */
package com.daltenix.ctc.helper

import androidx.annotation.Keep
import com.daltenix.ctc.base.Language
import com.daltenix.ctc.uitls.FileIOUtils
import com.daltenix.ctc.uitls.FileUtils
import com.daltenix.ctc.uitls.PathUtils
import com.google.gson.JsonObject
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesisOutputFormat
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import tools.Logger
import tools.PcmWavConverter
import tools.TraceLevel
import tools.TraceReporter
import tools.TraceSource
import java.io.File
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Keep
class OverseasSpeechTask(
        private val language: String,
        private val text: String,
        private val onAudioData: ((data: ByteArray) -> Unit),
        private val onResult: ((jsonPayload: String) -> Unit)
) {
    /**
     * Set by stop() on another thread and read inside the coroutine, so volatile keeps the write
     * visible; start() clears it again.
     */
    @Volatile
    private var interruptFlag = false
    /**
     * Replaced on each launch after the previous one is closed, and reached by stop() without any
     * locking.
     */
    private var synthesizer: SpeechSynthesizer? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later start() calls can
     * still launch; NONE skips locking during lazy init.
     */
    private val mCoroutineScope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
    private var job: Job? = null

    /**
     * 异常
     */
    private inner class ExceptionReporter : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Catches anything thrown inside the launched block, such as config or SDK errors, and
         * turns it into a code 500 result with an empty path, so the caller still gets a result.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.f("协程异常: ${exception.message}", "startText2Speech")
            onResult.invoke("{\"code\":500,\"path\":\"\"}")
        }
    }

    /**
     * 配置
     */
    private fun createSpeechConfig(): SpeechConfig {
        val overseasConfig = AppConfigHolder.instance.keyResult.overseasConfig
        return SpeechConfig.fromSubscription(overseasConfig.ak, overseasConfig.sn)
    }

    fun start() {
        interruptFlag = false
        if (isNotOverseas()) {
            return
        }
        if (isOverseasConfigEmpty()) {
            Logger.f("configEmpty", "startText2Speech")
            // A missing key config is reported as an empty string, unlike the JSON codes used
            // elsewhere.
            onResult.invoke("")
            return
        }
        Logger.f("language = $language, text => $text", "startText2Speech")
        val exceptionReporter = ExceptionReporter()
        job = mCoroutineScope.launch(Dispatchers.Default + exceptionReporter) {
            val speechConfig = createSpeechConfig()
            val language: String = language2Language(language)
            // A voice name, when Language knows one, takes precedence; otherwise only the resolved
            // language code is set.
            val language2LanguageVoiceName = language2LanguageVoiceName(language)
            if (language2LanguageVoiceName.isNotEmpty()) {
                speechConfig.speechSynthesisVoiceName = language2LanguageVoiceName
            } else {
                speechConfig.speechSynthesisLanguage = language
            }
            Logger.f(
                    "language2LanguageVoiceName = ${
                        speechConfig.speechSynthesisVoiceName
                    }",
                    "startText2Speech"
            )
            //PCM原始格式
            speechConfig.setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat.Raw16Khz16BitMonoPcm)
            // 创建SpeechSynthesizer实例，指定要使用的语言和输出格式：PCM
            synthesizer?.close()
            // A null audio config means no playback device, so audio reaches the caller only
            // through the events below.
            synthesizer = SpeechSynthesizer(speechConfig, null)
            // Empty text is checked only after the synthesizer exists, so both it and the config
            // are closed here before code 90001 is returned.
            if (text.isEmpty()) {
                Logger.f("text is isEmpty", "startText2Speech")
                synthesizer?.close()
                synthesizer = null
                speechConfig.close()
                onResult.invoke("{\"code\":90001}")
                return@launch
            }
            // Gives a 32-character hex token, the UUID with its four dashes removed.
            val traceToken: String = UUID.randomUUID().toString().replace("-", "")
            val keyResult = AppConfigHolder.instance.keyResult
            TraceReporter.report(
                    traceToken,
                    TraceSource.Holder.get(),
                    keyResult,
                    "",
                    keyResult.overseasConfig.ak,
                    TraceLevel.Holder.get()
            )
            // First cancellation point: a stop() during config or trace work ends here without any
            // result callback.
            if (interruptFlag) {
                return@launch
            }
            // A timestamp names the file, e.g. cache/speech/123.pcm, and the same path is later
            // rewritten to .wav.
            val filePath = PathUtils.join(
                    PathUtils.getInternalAppCachePath(),
                    "speech/${System.currentTimeMillis()}.pcm"
            )
            // 将合成的语音数据保存到指定文件路径中
            synthesizer!!.Synthesizing.addEventListener { _, args ->
                val result = args.result
                val audioData: ByteArray = result.audioData
                println("Synthesizing event:")
                println("\tAudioData: ${audioData.size} bytes")
                result.close()
                // Each chunk goes to the caller first and is then appended (append = true) to the
                // PCM file, so the file grows across events.
                onAudioData.invoke(audioData)
                //音频文件
                FileIOUtils.writeFileFromBytesByStream(
                        filePath,
                        audioData,
                        true
                )
            }
            // 合成完成后将 PCM 文件转为 WAV 并回调其路径
            synthesizer!!.SynthesisCompleted.addEventListener { _, args ->
                val result = args.result
                val audioData: ByteArray = result.audioData
                println("SynthesisCompleted event:")
                println("\tAudioData: ${audioData.size} bytes")
                println("\tAudioDuration: ${result.audioLength}")
                result.close()
                val pcmFile = File(filePath)
                if (FileUtils.isFileExists(pcmFile)) {
                    // Replaces every ".pcm" in the path, e.g. speech/123.pcm becomes
                    // speech/123.wav.
                    val wav = filePath.replace(".pcm", ".wav")
                    val wavFile = File(wav)
                    PcmWavConverter.convert(
                            File(filePath),
                            wavFile
                    )
                    // The PCM file is removed after conversion, leaving only the WAV that the
                    // callback points to.
                    FileUtils.delete(pcmFile)
                    onResult.invoke(
                            JsonObject().apply {
                                addProperty("path", wavFile.absolutePath)
                            }.toString()
                    )
                } else {
                    // Code 90003 is sent when completion arrives but no PCM file is found, e.g.
                    // when no chunk was written.
                    onResult.invoke("{\"code\":90003,\"path\":\"\"}")
                }
            }
            synthesizer!!.SynthesisCanceled.addEventListener { _, _ ->
                println("SynthesisCanceled event")
                FileUtils.delete(File(filePath))
                // Any partial PCM is discarded, and the caller gets the same code 500 as for a
                // coroutine failure.
                onResult.invoke("{\"code\":500,\"path\":\"\"}")
            }
            synthesizer!!.BookmarkReached.addEventListener { _, _ -> }
            synthesizer!!.SynthesisStarted.addEventListener { _, _ -> println("SynthesisStarted event") }
            // Second cancellation point, after the listeners are registered but before speech
            // starts.
            if (interruptFlag) {
                return@launch
            }
            // 合成语音
            synthesizer!!.SpeakTextAsync(text)
        }
        // Fires when the launch block ends, which is right after SpeakTextAsync is started, since
        // it is not awaited, rather than when speech finishes; the message is null on normal
        // completion.
        job!!.invokeOnCompletion {
            Logger.f("TTS 实例协程结束：${it?.message}", "TTS")
        }
    }


    fun stop() {
        interruptFlag = true
        // Cancelling the job only affects the coroutine before SpeakTextAsync; speech that is
        // already running is halted by the call below.
        job?.cancel()
        try {
            // Blocks the caller until the SDK's stop finishes; if no synthesizer was created, the
            // !! throws and the catch only logs it.
            synthesizer!!.StopSpeakingAsync().get()
        } catch (e: Exception) {
            Logger.d(e.toString())
        }
        Logger.f("TTS \u5b9e\u4f8b\u5df2\u505c\u6b62", "TTS")
    }

    /**
     * 是否非海外版，当前固定为 false
     */
    private fun isNotOverseas(): Boolean {
        return false
    }

    private fun isOverseasConfigEmpty(): Boolean {
        return AppConfigHolder.instance.keyResult.overseasConfig.isEmpty()
    }

    /**
     * Maps a code through Language.of to its fullCode and falls back to the input when there is no
     * match or the fullCode is empty, so an unknown code comes back unchanged.
     */
    private fun language2Language(language: String): String {
        val codeToLanguage = Language.of(language)
        val fullCode: String = codeToLanguage?.fullCode ?: ""
        return if (fullCode.isNotEmpty()) {
            fullCode
        } else language
    }

    /**
     * Receives the code already returned by language2Language; it returns an empty string when
     * Language has no entry or no voice, which makes start set only the language.
     */
    private fun language2LanguageVoiceName(language: String): String {
        val defaultLanguage = Language.of(language)
        return defaultLanguage?.voiceName ?: ""
    }
}
