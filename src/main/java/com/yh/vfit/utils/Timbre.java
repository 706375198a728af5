package com.yh.vfit.utils;

/**
 * 音色值
  */
public interface Timbre  {
    /**
     * siyue holds a locale-style code. Every other value matches its constant name.
     */
    String siyue="zn-CH"; //思月 中文
    String clara="clara"; //克莱拉 法语
    String hanna="hanna"; //汉娜 德语
    String waan="waan"; //万安 泰语
    String camila="camila"; //卡米拉 西班牙语
    String perla="perla"; //佩拉 意大利语
    String masha="masha"; //玛莎 俄语
    String Kyong="Kyong"; //京韩语
    String tien="tien"; //升越南语
    String tomoka="tomoka"; //汤姆卡 日语
    String indah="indah"; //因达 印尼语
    String farah="farah"; //法拉 马来西亚语
    String abby="abby"; //阿比 英语
    String tala="tala"; //塔拉 菲律宾语
}
