/*
 * Keeps each decoded fragment's text keyed by sn in a sorted map, so toResultString joins them in
 * sn order. All three methods lock the instance, and discard empties the map.
 */
package com.daltenix.report

import android.util.Base64
import com.daltenix.ctc.base.Cw
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Joins the fragments of a streamed recognition. Each fragment is Base64 of
 * {"sn":n,"pgs":"apd"|"rpl","rg":[a,b],"ws":[{"cw":[{"w":"..."}]}]}: sn numbers it, and "rpl"
 * replaces the fragments a..b with this one.
 */
class SparkIatClient {
    private val fragments = sortedMapOf<Int, String>()
    private val gson = Gson()

    @Synchronized
    fun decode(text: String) {
        val json = JSONObject(String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8))
        val sn = json.optInt("sn")
        // A "rpl" fragment first removes every stored sn within rg, both ends included; rg [2,4]
        // removes 2, 3 and 4.
        if (json.optString("pgs") == "rpl") {
            val rg = json.optJSONArray("rg")
            if (rg != null && rg.length() == 2) {
                for (i in rg.getInt(0)..rg.getInt(1)) fragments.remove(i)
            }
        }
        val sb = StringBuilder()
        val ws = json.optJSONArray("ws")
        if (ws != null) {
            for (i in 0 until ws.length()) {
                // Only the first cw entry of each ws item counts, and a null w adds nothing.
                val cw = ws.getJSONObject(i).optJSONArray("cw") ?: continue
                if (cw.length() > 0) {
                    sb.append(gson.fromJson(cw.getJSONObject(0).toString(), Cw::class.java).w ?: "")
                }
            }
        }
        // A repeated sn overwrites the earlier text.
        fragments[sn] = sb.toString()
    }

    @Synchronized
    fun toResultString(): String = fragments.values.joinToString("")

    @Synchronized
    fun discard() {
        fragments.clear()
    }
}
