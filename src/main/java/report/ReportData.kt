/*
 * Holds one report record. Identity strings are fixed at construction, while timing and count
 * fields such as timeLen, inToken and endTime are vars that can be updated afterwards.
 */
package report

data class ReportData(
        val deviceId: String,
        val mac: String,
        val sn: String,
        val sessionId: String,
        val type: String,

        val channelId: String,
        val func: String,
        val serviceType: String,
        val modelType: String,
        val appId: String,
        var timeLen: Int,
        var takeChar: Int,
        var inToken: Int,
        var outTokin: Int,
        var startTime: Long,
        var endTime: Long,
        val appversion: String,
        val packName: String,
        val extHmData: String
)
