package tools

/** How much a trace report tells. */
enum class TraceLevel {
    BASIC;

    object Holder {
        @JvmStatic
        fun get(): TraceLevel = BASIC
    }
}
