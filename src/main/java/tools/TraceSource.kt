package tools

/** Which part of the client made a trace report. */
enum class TraceSource {
    SPEECH;

    object Holder {
        @JvmStatic
        fun get(): TraceSource = SPEECH
    }
}
