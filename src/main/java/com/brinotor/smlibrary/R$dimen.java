/*
 * Holds a flat table of 750 public static int identifiers, one per named dimension entry, listed
 * in plain string order of their names. Nothing here reads or writes them; the class only gives
 * other code a name to read each value by. Every value starts with 0x7f08, and the values rise
 * strictly from the first field to the last, so no two fields share a value and a value maps back
 * to exactly one name. Inside each run of fields that share a name prefix the values go up by one
 * per field, but there are gaps between runs.
 */
package com.brinotor.smlibrary;

/**
 * The class is final, so it cannot be subclassed, and with no constructor declared Java gives it
 * an implicit public no-argument one; an instance would hold nothing, since every field is static.
 * The dollar sign is an ordinary identifier character here, so code refers to the class as
 * R$dimen. None of the fields is final, which means none is a compile-time constant: javac reads
 * each one at run time instead of inlining it, a switch case label cannot use one, and any
 * assignment to a field changes what every later read sees.
 */
public final class R$dimen {
  /**
   * The only field before the compat run; its value 0x7f080095 is followed by 0x7f08009f, a gap of
   * 10, so neighbouring values cannot be found by adding one across this boundary.
   */
  public static int base_dpi = 0x7f080095;
  
  /**
   * Starts a run of seven values, 0x7f08009f through 0x7f0800a5, each one more than the field
   * above; for example inset_vertical here is inset_horizontal plus one, 0x9f then 0xa0.
   */
  public static int compat_button_inset_horizontal_material = 0x7f08009f;
  
  public static int compat_button_inset_vertical_material = 0x7f0800a0;
  
  /**
   * The padding pair follows the inset pair only because "padding" sorts after "inset"; positions
   * carry no meaning beyond name order, so renaming a field would move its value.
   */
  public static int compat_button_padding_horizontal_material = 0x7f0800a1;
  
  public static int compat_button_padding_vertical_material = 0x7f0800a2;
  
  /**
   * The corner entry sits at 0xa3, between the button padding entries and the notification icon
   * entries, again purely by string order of the names.
   */
  public static int compat_control_corner_material = 0x7f0800a3;
  
  /**
   * Height is listed before width, and gets 0xa4 against 0xa5, only because "height" sorts before
   * "width"; code must not assume any pairing between the two values.
   */
  public static int compat_notification_large_icon_max_height = 0x7f0800a4;
  
  /**
   * Last of the compat run at 0x7f0800a5; the next field jumps to 0x7f080572, so this run ends
   * here.
   */
  public static int compat_notification_large_icon_max_width = 0x7f0800a5;
  
  /**
   * A run of three values, 0x572 to 0x574; "default_thickness" sorts ahead of "margin", which
   * sorts ahead of "minimum_range", and the values follow that order.
   */
  public static int fastscroll_default_thickness = 0x7f080572;
  
  public static int fastscroll_margin = 0x7f080573;
  
  public static int fastscroll_minimum_range = 0x7f080574;
  
  /**
   * A run of three values, 0x603 to 0x605, starting after a gap from 0x574; only the name prefix
   * ties these three together.
   */
  public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f080603;
  
  /**
   * "swipe_escape_max_velocity" gets 0x604, one below "swipe_escape_velocity" at 0x605, because
   * the letter m sorts before v, even though the shorter name reads as the base case.
   */
  public static int item_touch_helper_swipe_escape_max_velocity = 0x7f080604;
  
  public static int item_touch_helper_swipe_escape_velocity = 0x7f080605;
  
  /**
   * Starts the largest run apart from sm_px: fifteen values from 0x7f08098a to 0x7f080998, so the
   * last is the first plus 14, with each field one above the one before.
   */
  public static int notification_action_icon_size = 0x7f08098a;
  
  public static int notification_action_text_size = 0x7f08098b;
  
  public static int notification_big_circle_margin = 0x7f08098c;
  
  public static int notification_content_margin_start = 0x7f08098d;
  
  /**
   * Height at 0x98e again precedes width at 0x98f by name order alone, as with the compat large
   * icon pair above.
   */
  public static int notification_large_icon_height = 0x7f08098e;
  
  public static int notification_large_icon_width = 0x7f08098f;
  
  /**
   * Main column padding at 0x990 lands between the icon sizes and the media margin; inserting a
   * name that sorts here would shift every later value in the run by one.
   */
  public static int notification_main_column_padding_top = 0x7f080990;
  
  public static int notification_media_narrow_margin = 0x7f080991;
  
  public static int notification_right_icon_size = 0x7f080992;
  
  public static int notification_right_side_padding_top = 0x7f080993;
  
  /**
   * Background padding at 0x994 precedes size_as_large at 0x995 because "background" sorts before
   * "size", though both names share the small_icon prefix.
   */
  public static int notification_small_icon_background_padding = 0x7f080994;
  
  public static int notification_small_icon_size_as_large = 0x7f080995;
  
  public static int notification_subtext_size = 0x7f080996;
  
  /**
   * "notification_top_pad" at 0x997 comes before "notification_top_pad_large_text" at 0x998
   * because a name that is a prefix of another sorts first.
   */
  public static int notification_top_pad = 0x7f080997;
  
  /**
   * Last notification value at 0x998; the sm_px run starts at 0x9c8, a gap of 0x30, which is 48
   * values.
   */
  public static int notification_top_pad_large_text = 0x7f080998;
  
  /**
   * Starts a run of 721 fields, suffixes 0 through 720, whose values fill 0x7f0809c8 to 0x7f080c98
   * with no gaps, since 0xc98 minus 0x9c8 is 0x2d0, which is 720. The suffix is compared as text,
   * not as a number, so the value of sm_px_N cannot be found by adding N to the start.
   */
  public static int sm_px_0 = 0x7f0809c8;
  
  /**
   * sm_px_1 at 0x9c9 is followed by sm_px_10, not sm_px_2, because the names compare character by
   * character and "1" is a prefix of "10".
   */
  public static int sm_px_1 = 0x7f0809c9;
  
  /**
   * sm_px_10 at 0x9ca comes before its ten three-digit children sm_px_100 to sm_px_109, which take
   * 0x9cb to 0x9d4.
   */
  public static int sm_px_10 = 0x7f0809ca;
  
  /**
   * First three-digit suffix, at 0x9cb; it sits ahead of sm_px_11 because "100" and "11" differ at
   * the second digit, where 0 sorts before 1.
   */
  public static int sm_px_100 = 0x7f0809cb;
  
  public static int sm_px_101 = 0x7f0809cc;
  
  public static int sm_px_102 = 0x7f0809cd;
  
  public static int sm_px_103 = 0x7f0809ce;
  
  public static int sm_px_104 = 0x7f0809cf;
  
  public static int sm_px_105 = 0x7f0809d0;
  
  public static int sm_px_106 = 0x7f0809d1;
  
  public static int sm_px_107 = 0x7f0809d2;
  
  public static int sm_px_108 = 0x7f0809d3;
  
  public static int sm_px_109 = 0x7f0809d4;
  
  /**
   * sm_px_11 at 0x9d5 follows sm_px_109 at 0x9d4; each two-digit name from 11 to 19 is followed by
   * its ten three-digit names, so these two-digit values are 11 apart.
   */
  public static int sm_px_11 = 0x7f0809d5;
  
  public static int sm_px_110 = 0x7f0809d6;
  
  public static int sm_px_111 = 0x7f0809d7;
  
  public static int sm_px_112 = 0x7f0809d8;
  
  public static int sm_px_113 = 0x7f0809d9;
  
  public static int sm_px_114 = 0x7f0809da;
  
  public static int sm_px_115 = 0x7f0809db;
  
  public static int sm_px_116 = 0x7f0809dc;
  
  public static int sm_px_117 = 0x7f0809dd;
  
  public static int sm_px_118 = 0x7f0809de;
  
  public static int sm_px_119 = 0x7f0809df;
  
  /**
   * Worked check of that spacing: sm_px_12 is 0x9e0, and 0x9e0 minus 0x9d5 for sm_px_11 is 11, one
   * slot for sm_px_11 and ten for sm_px_110 to sm_px_119.
   */
  public static int sm_px_12 = 0x7f0809e0;
  
  public static int sm_px_120 = 0x7f0809e1;
  
  public static int sm_px_121 = 0x7f0809e2;
  
  public static int sm_px_122 = 0x7f0809e3;
  
  public static int sm_px_123 = 0x7f0809e4;
  
  public static int sm_px_124 = 0x7f0809e5;
  
  public static int sm_px_125 = 0x7f0809e6;
  
  public static int sm_px_126 = 0x7f0809e7;
  
  public static int sm_px_127 = 0x7f0809e8;
  
  public static int sm_px_128 = 0x7f0809e9;
  
  public static int sm_px_129 = 0x7f0809ea;
  
  public static int sm_px_13 = 0x7f0809eb;
  
  public static int sm_px_130 = 0x7f0809ec;
  
  public static int sm_px_131 = 0x7f0809ed;
  
  public static int sm_px_132 = 0x7f0809ee;
  
  public static int sm_px_133 = 0x7f0809ef;
  
  public static int sm_px_134 = 0x7f0809f0;
  
  public static int sm_px_135 = 0x7f0809f1;
  
  public static int sm_px_136 = 0x7f0809f2;
  
  public static int sm_px_137 = 0x7f0809f3;
  
  public static int sm_px_138 = 0x7f0809f4;
  
  public static int sm_px_139 = 0x7f0809f5;
  
  public static int sm_px_14 = 0x7f0809f6;
  
  public static int sm_px_140 = 0x7f0809f7;
  
  public static int sm_px_141 = 0x7f0809f8;
  
  public static int sm_px_142 = 0x7f0809f9;
  
  public static int sm_px_143 = 0x7f0809fa;
  
  public static int sm_px_144 = 0x7f0809fb;
  
  public static int sm_px_145 = 0x7f0809fc;
  
  public static int sm_px_146 = 0x7f0809fd;
  
  public static int sm_px_147 = 0x7f0809fe;
  
  public static int sm_px_148 = 0x7f0809ff;
  
  /**
   * sm_px_149 at 0x7f080a00 follows sm_px_148 at 0x7f0809ff; the carry into the third hex digit is
   * plain addition and does not mark any boundary between groups.
   */
  public static int sm_px_149 = 0x7f080a00;
  
  public static int sm_px_15 = 0x7f080a01;
  
  public static int sm_px_150 = 0x7f080a02;
  
  public static int sm_px_151 = 0x7f080a03;
  
  public static int sm_px_152 = 0x7f080a04;
  
  public static int sm_px_153 = 0x7f080a05;
  
  public static int sm_px_154 = 0x7f080a06;
  
  public static int sm_px_155 = 0x7f080a07;
  
  public static int sm_px_156 = 0x7f080a08;
  
  public static int sm_px_157 = 0x7f080a09;
  
  public static int sm_px_158 = 0x7f080a0a;
  
  public static int sm_px_159 = 0x7f080a0b;
  
  /**
   * sm_px_16 at 0xa0c keeps the spacing of 11: four steps past sm_px_12 at 0x9e0 gives 0x9e0 plus
   * 44, which is 0xa0c.
   */
  public static int sm_px_16 = 0x7f080a0c;
  
  public static int sm_px_160 = 0x7f080a0d;
  
  public static int sm_px_161 = 0x7f080a0e;
  
  public static int sm_px_162 = 0x7f080a0f;
  
  public static int sm_px_163 = 0x7f080a10;
  
  public static int sm_px_164 = 0x7f080a11;
  
  public static int sm_px_165 = 0x7f080a12;
  
  public static int sm_px_166 = 0x7f080a13;
  
  public static int sm_px_167 = 0x7f080a14;
  
  public static int sm_px_168 = 0x7f080a15;
  
  public static int sm_px_169 = 0x7f080a16;
  
  public static int sm_px_17 = 0x7f080a17;
  
  public static int sm_px_170 = 0x7f080a18;
  
  public static int sm_px_171 = 0x7f080a19;
  
  public static int sm_px_172 = 0x7f080a1a;
  
  public static int sm_px_173 = 0x7f080a1b;
  
  public static int sm_px_174 = 0x7f080a1c;
  
  public static int sm_px_175 = 0x7f080a1d;
  
  public static int sm_px_176 = 0x7f080a1e;
  
  public static int sm_px_177 = 0x7f080a1f;
  
  public static int sm_px_178 = 0x7f080a20;
  
  public static int sm_px_179 = 0x7f080a21;
  
  public static int sm_px_18 = 0x7f080a22;
  
  public static int sm_px_180 = 0x7f080a23;
  
  public static int sm_px_181 = 0x7f080a24;
  
  public static int sm_px_182 = 0x7f080a25;
  
  public static int sm_px_183 = 0x7f080a26;
  
  public static int sm_px_184 = 0x7f080a27;
  
  public static int sm_px_185 = 0x7f080a28;
  
  public static int sm_px_186 = 0x7f080a29;
  
  public static int sm_px_187 = 0x7f080a2a;
  
  public static int sm_px_188 = 0x7f080a2b;
  
  public static int sm_px_189 = 0x7f080a2c;
  
  public static int sm_px_19 = 0x7f080a2d;
  
  public static int sm_px_190 = 0x7f080a2e;
  
  public static int sm_px_191 = 0x7f080a2f;
  
  public static int sm_px_192 = 0x7f080a30;
  
  public static int sm_px_193 = 0x7f080a31;
  
  public static int sm_px_194 = 0x7f080a32;
  
  public static int sm_px_195 = 0x7f080a33;
  
  public static int sm_px_196 = 0x7f080a34;
  
  public static int sm_px_197 = 0x7f080a35;
  
  public static int sm_px_198 = 0x7f080a36;
  
  /**
   * sm_px_199 at 0xa37 is the last of the 1-prefixed names; everything from sm_px_1 through here
   * takes 111 slots, one for 1, ten for 10 to 19 and a hundred for 100 to 199.
   */
  public static int sm_px_199 = 0x7f080a37;
  
  /**
   * sm_px_2 is 0x7f080a38, and 0xa38 minus 0x9c8 is 0x70, which is 112: one slot for sm_px_0 plus
   * the 111 slots of the 1-prefixed names. For a single digit d from 2 to 6 the value is 0x9c8
   * plus 112 plus 111 times (d minus 2).
   */
  public static int sm_px_2 = 0x7f080a38;
  
  /**
   * sm_px_20 at 0xa39 and sm_px_200 at 0xa3a follow sm_px_2 directly, the same pattern of prefix
   * before its extensions as in the 1-prefixed names.
   */
  public static int sm_px_20 = 0x7f080a39;
  
  public static int sm_px_200 = 0x7f080a3a;
  
  public static int sm_px_201 = 0x7f080a3b;
  
  public static int sm_px_202 = 0x7f080a3c;
  
  public static int sm_px_203 = 0x7f080a3d;
  
  public static int sm_px_204 = 0x7f080a3e;
  
  public static int sm_px_205 = 0x7f080a3f;
  
  public static int sm_px_206 = 0x7f080a40;
  
  public static int sm_px_207 = 0x7f080a41;
  
  public static int sm_px_208 = 0x7f080a42;
  
  public static int sm_px_209 = 0x7f080a43;
  
  public static int sm_px_21 = 0x7f080a44;
  
  public static int sm_px_210 = 0x7f080a45;
  
  public static int sm_px_211 = 0x7f080a46;
  
  public static int sm_px_212 = 0x7f080a47;
  
  public static int sm_px_213 = 0x7f080a48;
  
  public static int sm_px_214 = 0x7f080a49;
  
  public static int sm_px_215 = 0x7f080a4a;
  
  public static int sm_px_216 = 0x7f080a4b;
  
  public static int sm_px_217 = 0x7f080a4c;
  
  public static int sm_px_218 = 0x7f080a4d;
  
  public static int sm_px_219 = 0x7f080a4e;
  
  public static int sm_px_22 = 0x7f080a4f;
  
  public static int sm_px_220 = 0x7f080a50;
  
  public static int sm_px_221 = 0x7f080a51;
  
  public static int sm_px_222 = 0x7f080a52;
  
  public static int sm_px_223 = 0x7f080a53;
  
  public static int sm_px_224 = 0x7f080a54;
  
  public static int sm_px_225 = 0x7f080a55;
  
  public static int sm_px_226 = 0x7f080a56;
  
  public static int sm_px_227 = 0x7f080a57;
  
  public static int sm_px_228 = 0x7f080a58;
  
  public static int sm_px_229 = 0x7f080a59;
  
  public static int sm_px_23 = 0x7f080a5a;
  
  public static int sm_px_230 = 0x7f080a5b;
  
  public static int sm_px_231 = 0x7f080a5c;
  
  public static int sm_px_232 = 0x7f080a5d;
  
  public static int sm_px_233 = 0x7f080a5e;
  
  public static int sm_px_234 = 0x7f080a5f;
  
  public static int sm_px_235 = 0x7f080a60;
  
  public static int sm_px_236 = 0x7f080a61;
  
  public static int sm_px_237 = 0x7f080a62;
  
  public static int sm_px_238 = 0x7f080a63;
  
  public static int sm_px_239 = 0x7f080a64;
  
  public static int sm_px_24 = 0x7f080a65;
  
  public static int sm_px_240 = 0x7f080a66;
  
  public static int sm_px_241 = 0x7f080a67;
  
  public static int sm_px_242 = 0x7f080a68;
  
  public static int sm_px_243 = 0x7f080a69;
  
  public static int sm_px_244 = 0x7f080a6a;
  
  public static int sm_px_245 = 0x7f080a6b;
  
  public static int sm_px_246 = 0x7f080a6c;
  
  public static int sm_px_247 = 0x7f080a6d;
  
  public static int sm_px_248 = 0x7f080a6e;
  
  public static int sm_px_249 = 0x7f080a6f;
  
  public static int sm_px_25 = 0x7f080a70;
  
  public static int sm_px_250 = 0x7f080a71;
  
  public static int sm_px_251 = 0x7f080a72;
  
  public static int sm_px_252 = 0x7f080a73;
  
  public static int sm_px_253 = 0x7f080a74;
  
  public static int sm_px_254 = 0x7f080a75;
  
  public static int sm_px_255 = 0x7f080a76;
  
  public static int sm_px_256 = 0x7f080a77;
  
  public static int sm_px_257 = 0x7f080a78;
  
  public static int sm_px_258 = 0x7f080a79;
  
  public static int sm_px_259 = 0x7f080a7a;
  
  public static int sm_px_26 = 0x7f080a7b;
  
  public static int sm_px_260 = 0x7f080a7c;
  
  public static int sm_px_261 = 0x7f080a7d;
  
  public static int sm_px_262 = 0x7f080a7e;
  
  public static int sm_px_263 = 0x7f080a7f;
  
  public static int sm_px_264 = 0x7f080a80;
  
  public static int sm_px_265 = 0x7f080a81;
  
  public static int sm_px_266 = 0x7f080a82;
  
  public static int sm_px_267 = 0x7f080a83;
  
  public static int sm_px_268 = 0x7f080a84;
  
  public static int sm_px_269 = 0x7f080a85;
  
  public static int sm_px_27 = 0x7f080a86;
  
  public static int sm_px_270 = 0x7f080a87;
  
  public static int sm_px_271 = 0x7f080a88;
  
  public static int sm_px_272 = 0x7f080a89;
  
  public static int sm_px_273 = 0x7f080a8a;
  
  public static int sm_px_274 = 0x7f080a8b;
  
  public static int sm_px_275 = 0x7f080a8c;
  
  public static int sm_px_276 = 0x7f080a8d;
  
  public static int sm_px_277 = 0x7f080a8e;
  
  public static int sm_px_278 = 0x7f080a8f;
  
  public static int sm_px_279 = 0x7f080a90;
  
  public static int sm_px_28 = 0x7f080a91;
  
  public static int sm_px_280 = 0x7f080a92;
  
  public static int sm_px_281 = 0x7f080a93;
  
  public static int sm_px_282 = 0x7f080a94;
  
  public static int sm_px_283 = 0x7f080a95;
  
  public static int sm_px_284 = 0x7f080a96;
  
  public static int sm_px_285 = 0x7f080a97;
  
  public static int sm_px_286 = 0x7f080a98;
  
  public static int sm_px_287 = 0x7f080a99;
  
  public static int sm_px_288 = 0x7f080a9a;
  
  public static int sm_px_289 = 0x7f080a9b;
  
  public static int sm_px_29 = 0x7f080a9c;
  
  public static int sm_px_290 = 0x7f080a9d;
  
  public static int sm_px_291 = 0x7f080a9e;
  
  public static int sm_px_292 = 0x7f080a9f;
  
  public static int sm_px_293 = 0x7f080aa0;
  
  public static int sm_px_294 = 0x7f080aa1;
  
  public static int sm_px_295 = 0x7f080aa2;
  
  public static int sm_px_296 = 0x7f080aa3;
  
  public static int sm_px_297 = 0x7f080aa4;
  
  public static int sm_px_298 = 0x7f080aa5;
  
  public static int sm_px_299 = 0x7f080aa6;
  
  /**
   * Checks the formula with d equal to 3: 0x9c8 plus 112 plus 111 is 0x9c8 plus 223, which is
   * 0xaa7, matching this field.
   */
  public static int sm_px_3 = 0x7f080aa7;
  
  public static int sm_px_30 = 0x7f080aa8;
  
  public static int sm_px_300 = 0x7f080aa9;
  
  public static int sm_px_301 = 0x7f080aaa;
  
  public static int sm_px_302 = 0x7f080aab;
  
  public static int sm_px_303 = 0x7f080aac;
  
  public static int sm_px_304 = 0x7f080aad;
  
  public static int sm_px_305 = 0x7f080aae;
  
  public static int sm_px_306 = 0x7f080aaf;
  
  public static int sm_px_307 = 0x7f080ab0;
  
  public static int sm_px_308 = 0x7f080ab1;
  
  public static int sm_px_309 = 0x7f080ab2;
  
  public static int sm_px_31 = 0x7f080ab3;
  
  public static int sm_px_310 = 0x7f080ab4;
  
  public static int sm_px_311 = 0x7f080ab5;
  
  public static int sm_px_312 = 0x7f080ab6;
  
  public static int sm_px_313 = 0x7f080ab7;
  
  public static int sm_px_314 = 0x7f080ab8;
  
  public static int sm_px_315 = 0x7f080ab9;
  
  public static int sm_px_316 = 0x7f080aba;
  
  public static int sm_px_317 = 0x7f080abb;
  
  public static int sm_px_318 = 0x7f080abc;
  
  public static int sm_px_319 = 0x7f080abd;
  
  public static int sm_px_32 = 0x7f080abe;
  
  public static int sm_px_320 = 0x7f080abf;
  
  public static int sm_px_321 = 0x7f080ac0;
  
  public static int sm_px_322 = 0x7f080ac1;
  
  public static int sm_px_323 = 0x7f080ac2;
  
  public static int sm_px_324 = 0x7f080ac3;
  
  public static int sm_px_325 = 0x7f080ac4;
  
  public static int sm_px_326 = 0x7f080ac5;
  
  public static int sm_px_327 = 0x7f080ac6;
  
  public static int sm_px_328 = 0x7f080ac7;
  
  public static int sm_px_329 = 0x7f080ac8;
  
  public static int sm_px_33 = 0x7f080ac9;
  
  public static int sm_px_330 = 0x7f080aca;
  
  public static int sm_px_331 = 0x7f080acb;
  
  public static int sm_px_332 = 0x7f080acc;
  
  public static int sm_px_333 = 0x7f080acd;
  
  public static int sm_px_334 = 0x7f080ace;
  
  public static int sm_px_335 = 0x7f080acf;
  
  public static int sm_px_336 = 0x7f080ad0;
  
  public static int sm_px_337 = 0x7f080ad1;
  
  public static int sm_px_338 = 0x7f080ad2;
  
  public static int sm_px_339 = 0x7f080ad3;
  
  public static int sm_px_34 = 0x7f080ad4;
  
  public static int sm_px_340 = 0x7f080ad5;
  
  public static int sm_px_341 = 0x7f080ad6;
  
  public static int sm_px_342 = 0x7f080ad7;
  
  public static int sm_px_343 = 0x7f080ad8;
  
  public static int sm_px_344 = 0x7f080ad9;
  
  public static int sm_px_345 = 0x7f080ada;
  
  public static int sm_px_346 = 0x7f080adb;
  
  public static int sm_px_347 = 0x7f080adc;
  
  public static int sm_px_348 = 0x7f080add;
  
  public static int sm_px_349 = 0x7f080ade;
  
  public static int sm_px_35 = 0x7f080adf;
  
  public static int sm_px_350 = 0x7f080ae0;
  
  public static int sm_px_351 = 0x7f080ae1;
  
  public static int sm_px_352 = 0x7f080ae2;
  
  public static int sm_px_353 = 0x7f080ae3;
  
  public static int sm_px_354 = 0x7f080ae4;
  
  public static int sm_px_355 = 0x7f080ae5;
  
  public static int sm_px_356 = 0x7f080ae6;
  
  public static int sm_px_357 = 0x7f080ae7;
  
  public static int sm_px_358 = 0x7f080ae8;
  
  public static int sm_px_359 = 0x7f080ae9;
  
  public static int sm_px_36 = 0x7f080aea;
  
  public static int sm_px_360 = 0x7f080aeb;
  
  public static int sm_px_361 = 0x7f080aec;
  
  public static int sm_px_362 = 0x7f080aed;
  
  public static int sm_px_363 = 0x7f080aee;
  
  public static int sm_px_364 = 0x7f080aef;
  
  public static int sm_px_365 = 0x7f080af0;
  
  public static int sm_px_366 = 0x7f080af1;
  
  public static int sm_px_367 = 0x7f080af2;
  
  public static int sm_px_368 = 0x7f080af3;
  
  public static int sm_px_369 = 0x7f080af4;
  
  public static int sm_px_37 = 0x7f080af5;
  
  public static int sm_px_370 = 0x7f080af6;
  
  public static int sm_px_371 = 0x7f080af7;
  
  public static int sm_px_372 = 0x7f080af8;
  
  public static int sm_px_373 = 0x7f080af9;
  
  public static int sm_px_374 = 0x7f080afa;
  
  public static int sm_px_375 = 0x7f080afb;
  
  public static int sm_px_376 = 0x7f080afc;
  
  public static int sm_px_377 = 0x7f080afd;
  
  public static int sm_px_378 = 0x7f080afe;
  
  public static int sm_px_379 = 0x7f080aff;
  
  public static int sm_px_38 = 0x7f080b00;
  
  public static int sm_px_380 = 0x7f080b01;
  
  public static int sm_px_381 = 0x7f080b02;
  
  public static int sm_px_382 = 0x7f080b03;
  
  public static int sm_px_383 = 0x7f080b04;
  
  public static int sm_px_384 = 0x7f080b05;
  
  public static int sm_px_385 = 0x7f080b06;
  
  public static int sm_px_386 = 0x7f080b07;
  
  public static int sm_px_387 = 0x7f080b08;
  
  public static int sm_px_388 = 0x7f080b09;
  
  public static int sm_px_389 = 0x7f080b0a;
  
  public static int sm_px_39 = 0x7f080b0b;
  
  public static int sm_px_390 = 0x7f080b0c;
  
  public static int sm_px_391 = 0x7f080b0d;
  
  public static int sm_px_392 = 0x7f080b0e;
  
  public static int sm_px_393 = 0x7f080b0f;
  
  public static int sm_px_394 = 0x7f080b10;
  
  public static int sm_px_395 = 0x7f080b11;
  
  public static int sm_px_396 = 0x7f080b12;
  
  public static int sm_px_397 = 0x7f080b13;
  
  public static int sm_px_398 = 0x7f080b14;
  
  public static int sm_px_399 = 0x7f080b15;
  
  /**
   * sm_px_4 at 0xb16 is 0xaa7 plus 0x6f, and 0x6f is 111, one slot for 4, ten for 40 to 49 and a
   * hundred for 400 to 499.
   */
  public static int sm_px_4 = 0x7f080b16;
  
  public static int sm_px_40 = 0x7f080b17;
  
  public static int sm_px_400 = 0x7f080b18;
  
  public static int sm_px_401 = 0x7f080b19;
  
  public static int sm_px_402 = 0x7f080b1a;
  
  public static int sm_px_403 = 0x7f080b1b;
  
  public static int sm_px_404 = 0x7f080b1c;
  
  public static int sm_px_405 = 0x7f080b1d;
  
  public static int sm_px_406 = 0x7f080b1e;
  
  public static int sm_px_407 = 0x7f080b1f;
  
  public static int sm_px_408 = 0x7f080b20;
  
  public static int sm_px_409 = 0x7f080b21;
  
  public static int sm_px_41 = 0x7f080b22;
  
  public static int sm_px_410 = 0x7f080b23;
  
  public static int sm_px_411 = 0x7f080b24;
  
  public static int sm_px_412 = 0x7f080b25;
  
  public static int sm_px_413 = 0x7f080b26;
  
  public static int sm_px_414 = 0x7f080b27;
  
  public static int sm_px_415 = 0x7f080b28;
  
  public static int sm_px_416 = 0x7f080b29;
  
  public static int sm_px_417 = 0x7f080b2a;
  
  public static int sm_px_418 = 0x7f080b2b;
  
  public static int sm_px_419 = 0x7f080b2c;
  
  public static int sm_px_42 = 0x7f080b2d;
  
  public static int sm_px_420 = 0x7f080b2e;
  
  public static int sm_px_421 = 0x7f080b2f;
  
  public static int sm_px_422 = 0x7f080b30;
  
  public static int sm_px_423 = 0x7f080b31;
  
  public static int sm_px_424 = 0x7f080b32;
  
  public static int sm_px_425 = 0x7f080b33;
  
  public static int sm_px_426 = 0x7f080b34;
  
  public static int sm_px_427 = 0x7f080b35;
  
  public static int sm_px_428 = 0x7f080b36;
  
  public static int sm_px_429 = 0x7f080b37;
  
  public static int sm_px_43 = 0x7f080b38;
  
  public static int sm_px_430 = 0x7f080b39;
  
  public static int sm_px_431 = 0x7f080b3a;
  
  public static int sm_px_432 = 0x7f080b3b;
  
  public static int sm_px_433 = 0x7f080b3c;
  
  public static int sm_px_434 = 0x7f080b3d;
  
  public static int sm_px_435 = 0x7f080b3e;
  
  public static int sm_px_436 = 0x7f080b3f;
  
  public static int sm_px_437 = 0x7f080b40;
  
  public static int sm_px_438 = 0x7f080b41;
  
  public static int sm_px_439 = 0x7f080b42;
  
  public static int sm_px_44 = 0x7f080b43;
  
  public static int sm_px_440 = 0x7f080b44;
  
  public static int sm_px_441 = 0x7f080b45;
  
  public static int sm_px_442 = 0x7f080b46;
  
  public static int sm_px_443 = 0x7f080b47;
  
  public static int sm_px_444 = 0x7f080b48;
  
  public static int sm_px_445 = 0x7f080b49;
  
  public static int sm_px_446 = 0x7f080b4a;
  
  public static int sm_px_447 = 0x7f080b4b;
  
  public static int sm_px_448 = 0x7f080b4c;
  
  public static int sm_px_449 = 0x7f080b4d;
  
  public static int sm_px_45 = 0x7f080b4e;
  
  public static int sm_px_450 = 0x7f080b4f;
  
  public static int sm_px_451 = 0x7f080b50;
  
  public static int sm_px_452 = 0x7f080b51;
  
  public static int sm_px_453 = 0x7f080b52;
  
  public static int sm_px_454 = 0x7f080b53;
  
  public static int sm_px_455 = 0x7f080b54;
  
  public static int sm_px_456 = 0x7f080b55;
  
  public static int sm_px_457 = 0x7f080b56;
  
  public static int sm_px_458 = 0x7f080b57;
  
  public static int sm_px_459 = 0x7f080b58;
  
  public static int sm_px_46 = 0x7f080b59;
  
  public static int sm_px_460 = 0x7f080b5a;
  
  public static int sm_px_461 = 0x7f080b5b;
  
  public static int sm_px_462 = 0x7f080b5c;
  
  public static int sm_px_463 = 0x7f080b5d;
  
  public static int sm_px_464 = 0x7f080b5e;
  
  public static int sm_px_465 = 0x7f080b5f;
  
  public static int sm_px_466 = 0x7f080b60;
  
  public static int sm_px_467 = 0x7f080b61;
  
  public static int sm_px_468 = 0x7f080b62;
  
  public static int sm_px_469 = 0x7f080b63;
  
  public static int sm_px_47 = 0x7f080b64;
  
  public static int sm_px_470 = 0x7f080b65;
  
  public static int sm_px_471 = 0x7f080b66;
  
  public static int sm_px_472 = 0x7f080b67;
  
  public static int sm_px_473 = 0x7f080b68;
  
  public static int sm_px_474 = 0x7f080b69;
  
  public static int sm_px_475 = 0x7f080b6a;
  
  public static int sm_px_476 = 0x7f080b6b;
  
  public static int sm_px_477 = 0x7f080b6c;
  
  public static int sm_px_478 = 0x7f080b6d;
  
  public static int sm_px_479 = 0x7f080b6e;
  
  public static int sm_px_48 = 0x7f080b6f;
  
  public static int sm_px_480 = 0x7f080b70;
  
  public static int sm_px_481 = 0x7f080b71;
  
  public static int sm_px_482 = 0x7f080b72;
  
  public static int sm_px_483 = 0x7f080b73;
  
  public static int sm_px_484 = 0x7f080b74;
  
  public static int sm_px_485 = 0x7f080b75;
  
  public static int sm_px_486 = 0x7f080b76;
  
  public static int sm_px_487 = 0x7f080b77;
  
  public static int sm_px_488 = 0x7f080b78;
  
  public static int sm_px_489 = 0x7f080b79;
  
  public static int sm_px_49 = 0x7f080b7a;
  
  public static int sm_px_490 = 0x7f080b7b;
  
  public static int sm_px_491 = 0x7f080b7c;
  
  public static int sm_px_492 = 0x7f080b7d;
  
  public static int sm_px_493 = 0x7f080b7e;
  
  public static int sm_px_494 = 0x7f080b7f;
  
  public static int sm_px_495 = 0x7f080b80;
  
  public static int sm_px_496 = 0x7f080b81;
  
  public static int sm_px_497 = 0x7f080b82;
  
  public static int sm_px_498 = 0x7f080b83;
  
  public static int sm_px_499 = 0x7f080b84;
  
  /**
   * sm_px_5 at 0xb85 is again 111 past sm_px_4, since every suffix from 500 to 599 is present.
   */
  public static int sm_px_5 = 0x7f080b85;
  
  public static int sm_px_50 = 0x7f080b86;
  
  public static int sm_px_500 = 0x7f080b87;
  
  public static int sm_px_501 = 0x7f080b88;
  
  public static int sm_px_502 = 0x7f080b89;
  
  public static int sm_px_503 = 0x7f080b8a;
  
  public static int sm_px_504 = 0x7f080b8b;
  
  public static int sm_px_505 = 0x7f080b8c;
  
  public static int sm_px_506 = 0x7f080b8d;
  
  public static int sm_px_507 = 0x7f080b8e;
  
  public static int sm_px_508 = 0x7f080b8f;
  
  public static int sm_px_509 = 0x7f080b90;
  
  public static int sm_px_51 = 0x7f080b91;
  
  public static int sm_px_510 = 0x7f080b92;
  
  public static int sm_px_511 = 0x7f080b93;
  
  public static int sm_px_512 = 0x7f080b94;
  
  public static int sm_px_513 = 0x7f080b95;
  
  public static int sm_px_514 = 0x7f080b96;
  
  public static int sm_px_515 = 0x7f080b97;
  
  public static int sm_px_516 = 0x7f080b98;
  
  public static int sm_px_517 = 0x7f080b99;
  
  public static int sm_px_518 = 0x7f080b9a;
  
  public static int sm_px_519 = 0x7f080b9b;
  
  public static int sm_px_52 = 0x7f080b9c;
  
  public static int sm_px_520 = 0x7f080b9d;
  
  public static int sm_px_521 = 0x7f080b9e;
  
  public static int sm_px_522 = 0x7f080b9f;
  
  public static int sm_px_523 = 0x7f080ba0;
  
  public static int sm_px_524 = 0x7f080ba1;
  
  public static int sm_px_525 = 0x7f080ba2;
  
  public static int sm_px_526 = 0x7f080ba3;
  
  public static int sm_px_527 = 0x7f080ba4;
  
  public static int sm_px_528 = 0x7f080ba5;
  
  public static int sm_px_529 = 0x7f080ba6;
  
  public static int sm_px_53 = 0x7f080ba7;
  
  public static int sm_px_530 = 0x7f080ba8;
  
  public static int sm_px_531 = 0x7f080ba9;
  
  public static int sm_px_532 = 0x7f080baa;
  
  public static int sm_px_533 = 0x7f080bab;
  
  public static int sm_px_534 = 0x7f080bac;
  
  public static int sm_px_535 = 0x7f080bad;
  
  public static int sm_px_536 = 0x7f080bae;
  
  public static int sm_px_537 = 0x7f080baf;
  
  public static int sm_px_538 = 0x7f080bb0;
  
  public static int sm_px_539 = 0x7f080bb1;
  
  public static int sm_px_54 = 0x7f080bb2;
  
  public static int sm_px_540 = 0x7f080bb3;
  
  public static int sm_px_541 = 0x7f080bb4;
  
  public static int sm_px_542 = 0x7f080bb5;
  
  public static int sm_px_543 = 0x7f080bb6;
  
  public static int sm_px_544 = 0x7f080bb7;
  
  public static int sm_px_545 = 0x7f080bb8;
  
  public static int sm_px_546 = 0x7f080bb9;
  
  public static int sm_px_547 = 0x7f080bba;
  
  public static int sm_px_548 = 0x7f080bbb;
  
  public static int sm_px_549 = 0x7f080bbc;
  
  public static int sm_px_55 = 0x7f080bbd;
  
  public static int sm_px_550 = 0x7f080bbe;
  
  public static int sm_px_551 = 0x7f080bbf;
  
  public static int sm_px_552 = 0x7f080bc0;
  
  public static int sm_px_553 = 0x7f080bc1;
  
  public static int sm_px_554 = 0x7f080bc2;
  
  public static int sm_px_555 = 0x7f080bc3;
  
  public static int sm_px_556 = 0x7f080bc4;
  
  public static int sm_px_557 = 0x7f080bc5;
  
  public static int sm_px_558 = 0x7f080bc6;
  
  public static int sm_px_559 = 0x7f080bc7;
  
  public static int sm_px_56 = 0x7f080bc8;
  
  public static int sm_px_560 = 0x7f080bc9;
  
  public static int sm_px_561 = 0x7f080bca;
  
  public static int sm_px_562 = 0x7f080bcb;
  
  public static int sm_px_563 = 0x7f080bcc;
  
  public static int sm_px_564 = 0x7f080bcd;
  
  public static int sm_px_565 = 0x7f080bce;
  
  public static int sm_px_566 = 0x7f080bcf;
  
  public static int sm_px_567 = 0x7f080bd0;
  
  public static int sm_px_568 = 0x7f080bd1;
  
  public static int sm_px_569 = 0x7f080bd2;
  
  public static int sm_px_57 = 0x7f080bd3;
  
  public static int sm_px_570 = 0x7f080bd4;
  
  public static int sm_px_571 = 0x7f080bd5;
  
  public static int sm_px_572 = 0x7f080bd6;
  
  public static int sm_px_573 = 0x7f080bd7;
  
  public static int sm_px_574 = 0x7f080bd8;
  
  public static int sm_px_575 = 0x7f080bd9;
  
  public static int sm_px_576 = 0x7f080bda;
  
  public static int sm_px_577 = 0x7f080bdb;
  
  public static int sm_px_578 = 0x7f080bdc;
  
  public static int sm_px_579 = 0x7f080bdd;
  
  public static int sm_px_58 = 0x7f080bde;
  
  public static int sm_px_580 = 0x7f080bdf;
  
  public static int sm_px_581 = 0x7f080be0;
  
  public static int sm_px_582 = 0x7f080be1;
  
  public static int sm_px_583 = 0x7f080be2;
  
  public static int sm_px_584 = 0x7f080be3;
  
  public static int sm_px_585 = 0x7f080be4;
  
  public static int sm_px_586 = 0x7f080be5;
  
  public static int sm_px_587 = 0x7f080be6;
  
  public static int sm_px_588 = 0x7f080be7;
  
  public static int sm_px_589 = 0x7f080be8;
  
  public static int sm_px_59 = 0x7f080be9;
  
  public static int sm_px_590 = 0x7f080bea;
  
  public static int sm_px_591 = 0x7f080beb;
  
  public static int sm_px_592 = 0x7f080bec;
  
  public static int sm_px_593 = 0x7f080bed;
  
  public static int sm_px_594 = 0x7f080bee;
  
  public static int sm_px_595 = 0x7f080bef;
  
  public static int sm_px_596 = 0x7f080bf0;
  
  public static int sm_px_597 = 0x7f080bf1;
  
  public static int sm_px_598 = 0x7f080bf2;
  
  public static int sm_px_599 = 0x7f080bf3;
  
  /**
   * sm_px_6 at 0xbf4 is the last single digit the 111 spacing covers: 0x9c8 plus 112 plus 4 times
   * 111 is 0x9c8 plus 556, which is 0xbf4.
   */
  public static int sm_px_6 = 0x7f080bf4;
  
  public static int sm_px_60 = 0x7f080bf5;
  
  public static int sm_px_600 = 0x7f080bf6;
  
  public static int sm_px_601 = 0x7f080bf7;
  
  public static int sm_px_602 = 0x7f080bf8;
  
  public static int sm_px_603 = 0x7f080bf9;
  
  public static int sm_px_604 = 0x7f080bfa;
  
  public static int sm_px_605 = 0x7f080bfb;
  
  public static int sm_px_606 = 0x7f080bfc;
  
  public static int sm_px_607 = 0x7f080bfd;
  
  public static int sm_px_608 = 0x7f080bfe;
  
  public static int sm_px_609 = 0x7f080bff;
  
  public static int sm_px_61 = 0x7f080c00;
  
  public static int sm_px_610 = 0x7f080c01;
  
  public static int sm_px_611 = 0x7f080c02;
  
  public static int sm_px_612 = 0x7f080c03;
  
  public static int sm_px_613 = 0x7f080c04;
  
  public static int sm_px_614 = 0x7f080c05;
  
  public static int sm_px_615 = 0x7f080c06;
  
  public static int sm_px_616 = 0x7f080c07;
  
  public static int sm_px_617 = 0x7f080c08;
  
  public static int sm_px_618 = 0x7f080c09;
  
  public static int sm_px_619 = 0x7f080c0a;
  
  public static int sm_px_62 = 0x7f080c0b;
  
  public static int sm_px_620 = 0x7f080c0c;
  
  public static int sm_px_621 = 0x7f080c0d;
  
  public static int sm_px_622 = 0x7f080c0e;
  
  public static int sm_px_623 = 0x7f080c0f;
  
  public static int sm_px_624 = 0x7f080c10;
  
  public static int sm_px_625 = 0x7f080c11;
  
  public static int sm_px_626 = 0x7f080c12;
  
  public static int sm_px_627 = 0x7f080c13;
  
  public static int sm_px_628 = 0x7f080c14;
  
  public static int sm_px_629 = 0x7f080c15;
  
  public static int sm_px_63 = 0x7f080c16;
  
  public static int sm_px_630 = 0x7f080c17;
  
  public static int sm_px_631 = 0x7f080c18;
  
  public static int sm_px_632 = 0x7f080c19;
  
  public static int sm_px_633 = 0x7f080c1a;
  
  public static int sm_px_634 = 0x7f080c1b;
  
  public static int sm_px_635 = 0x7f080c1c;
  
  public static int sm_px_636 = 0x7f080c1d;
  
  public static int sm_px_637 = 0x7f080c1e;
  
  public static int sm_px_638 = 0x7f080c1f;
  
  public static int sm_px_639 = 0x7f080c20;
  
  public static int sm_px_64 = 0x7f080c21;
  
  public static int sm_px_640 = 0x7f080c22;
  
  public static int sm_px_641 = 0x7f080c23;
  
  public static int sm_px_642 = 0x7f080c24;
  
  public static int sm_px_643 = 0x7f080c25;
  
  public static int sm_px_644 = 0x7f080c26;
  
  public static int sm_px_645 = 0x7f080c27;
  
  public static int sm_px_646 = 0x7f080c28;
  
  public static int sm_px_647 = 0x7f080c29;
  
  public static int sm_px_648 = 0x7f080c2a;
  
  public static int sm_px_649 = 0x7f080c2b;
  
  public static int sm_px_65 = 0x7f080c2c;
  
  public static int sm_px_650 = 0x7f080c2d;
  
  public static int sm_px_651 = 0x7f080c2e;
  
  public static int sm_px_652 = 0x7f080c2f;
  
  public static int sm_px_653 = 0x7f080c30;
  
  public static int sm_px_654 = 0x7f080c31;
  
  public static int sm_px_655 = 0x7f080c32;
  
  public static int sm_px_656 = 0x7f080c33;
  
  public static int sm_px_657 = 0x7f080c34;
  
  public static int sm_px_658 = 0x7f080c35;
  
  public static int sm_px_659 = 0x7f080c36;
  
  public static int sm_px_66 = 0x7f080c37;
  
  public static int sm_px_660 = 0x7f080c38;
  
  public static int sm_px_661 = 0x7f080c39;
  
  public static int sm_px_662 = 0x7f080c3a;
  
  public static int sm_px_663 = 0x7f080c3b;
  
  public static int sm_px_664 = 0x7f080c3c;
  
  public static int sm_px_665 = 0x7f080c3d;
  
  public static int sm_px_666 = 0x7f080c3e;
  
  public static int sm_px_667 = 0x7f080c3f;
  
  public static int sm_px_668 = 0x7f080c40;
  
  public static int sm_px_669 = 0x7f080c41;
  
  public static int sm_px_67 = 0x7f080c42;
  
  public static int sm_px_670 = 0x7f080c43;
  
  public static int sm_px_671 = 0x7f080c44;
  
  public static int sm_px_672 = 0x7f080c45;
  
  public static int sm_px_673 = 0x7f080c46;
  
  public static int sm_px_674 = 0x7f080c47;
  
  public static int sm_px_675 = 0x7f080c48;
  
  public static int sm_px_676 = 0x7f080c49;
  
  public static int sm_px_677 = 0x7f080c4a;
  
  public static int sm_px_678 = 0x7f080c4b;
  
  public static int sm_px_679 = 0x7f080c4c;
  
  public static int sm_px_68 = 0x7f080c4d;
  
  public static int sm_px_680 = 0x7f080c4e;
  
  public static int sm_px_681 = 0x7f080c4f;
  
  public static int sm_px_682 = 0x7f080c50;
  
  public static int sm_px_683 = 0x7f080c51;
  
  public static int sm_px_684 = 0x7f080c52;
  
  public static int sm_px_685 = 0x7f080c53;
  
  public static int sm_px_686 = 0x7f080c54;
  
  public static int sm_px_687 = 0x7f080c55;
  
  public static int sm_px_688 = 0x7f080c56;
  
  public static int sm_px_689 = 0x7f080c57;
  
  public static int sm_px_69 = 0x7f080c58;
  
  public static int sm_px_690 = 0x7f080c59;
  
  public static int sm_px_691 = 0x7f080c5a;
  
  public static int sm_px_692 = 0x7f080c5b;
  
  public static int sm_px_693 = 0x7f080c5c;
  
  public static int sm_px_694 = 0x7f080c5d;
  
  public static int sm_px_695 = 0x7f080c5e;
  
  public static int sm_px_696 = 0x7f080c5f;
  
  public static int sm_px_697 = 0x7f080c60;
  
  public static int sm_px_698 = 0x7f080c61;
  
  public static int sm_px_699 = 0x7f080c62;
  
  /**
   * sm_px_7 at 0xc63 is still 111 past sm_px_6, but the 7-prefixed names take only 32 slots,
   * because the three-digit suffixes stop at 720: 7, 70 to 79, and 700 to 720.
   */
  public static int sm_px_7 = 0x7f080c63;
  
  /**
   * sm_px_70 at 0xc64 is followed by sm_px_700 to sm_px_709 at 0xc65 to 0xc6e, and then sm_px_71
   * at 0xc6f.
   */
  public static int sm_px_70 = 0x7f080c64;
  
  public static int sm_px_700 = 0x7f080c65;
  
  public static int sm_px_701 = 0x7f080c66;
  
  public static int sm_px_702 = 0x7f080c67;
  
  public static int sm_px_703 = 0x7f080c68;
  
  public static int sm_px_704 = 0x7f080c69;
  
  public static int sm_px_705 = 0x7f080c6a;
  
  public static int sm_px_706 = 0x7f080c6b;
  
  public static int sm_px_707 = 0x7f080c6c;
  
  public static int sm_px_708 = 0x7f080c6d;
  
  public static int sm_px_709 = 0x7f080c6e;
  
  public static int sm_px_71 = 0x7f080c6f;
  
  /**
   * sm_px_710 to sm_px_719 take 0xc70 to 0xc79, right after sm_px_71, the same pattern as the
   * lower hundreds.
   */
  public static int sm_px_710 = 0x7f080c70;
  
  public static int sm_px_711 = 0x7f080c71;
  
  public static int sm_px_712 = 0x7f080c72;
  
  public static int sm_px_713 = 0x7f080c73;
  
  public static int sm_px_714 = 0x7f080c74;
  
  public static int sm_px_715 = 0x7f080c75;
  
  public static int sm_px_716 = 0x7f080c76;
  
  public static int sm_px_717 = 0x7f080c77;
  
  public static int sm_px_718 = 0x7f080c78;
  
  public static int sm_px_719 = 0x7f080c79;
  
  /**
   * sm_px_72 at 0xc7a has only one three-digit name after it, sm_px_720, since the suffixes stop
   * at 720.
   */
  public static int sm_px_72 = 0x7f080c7a;
  
  /**
   * sm_px_720 is the largest suffix but not the largest value; at 0xc7b it is followed by sm_px_73
   * at 0xc7c because no 73x names exist.
   */
  public static int sm_px_720 = 0x7f080c7b;
  
  public static int sm_px_73 = 0x7f080c7c;
  
  public static int sm_px_74 = 0x7f080c7d;
  
  public static int sm_px_75 = 0x7f080c7e;
  
  public static int sm_px_76 = 0x7f080c7f;
  
  public static int sm_px_77 = 0x7f080c80;
  
  public static int sm_px_78 = 0x7f080c81;
  
  public static int sm_px_79 = 0x7f080c82;
  
  /**
   * sm_px_8 at 0xc83 is 0xc63 plus 32, the count of 7-prefixed names; from here only two-digit
   * names follow, so the 8 and 9 groups take 11 slots each.
   */
  public static int sm_px_8 = 0x7f080c83;
  
  public static int sm_px_80 = 0x7f080c84;
  
  public static int sm_px_81 = 0x7f080c85;
  
  public static int sm_px_82 = 0x7f080c86;
  
  public static int sm_px_83 = 0x7f080c87;
  
  public static int sm_px_84 = 0x7f080c88;
  
  public static int sm_px_85 = 0x7f080c89;
  
  public static int sm_px_86 = 0x7f080c8a;
  
  public static int sm_px_87 = 0x7f080c8b;
  
  public static int sm_px_88 = 0x7f080c8c;
  
  public static int sm_px_89 = 0x7f080c8d;
  
  /**
   * sm_px_9 at 0xc8e is sm_px_8 plus 11: one slot for 8 and ten for 80 to 89.
   */
  public static int sm_px_9 = 0x7f080c8e;
  
  public static int sm_px_90 = 0x7f080c8f;
  
  public static int sm_px_91 = 0x7f080c90;
  
  public static int sm_px_92 = 0x7f080c91;
  
  public static int sm_px_93 = 0x7f080c92;
  
  public static int sm_px_94 = 0x7f080c93;
  
  public static int sm_px_95 = 0x7f080c94;
  
  public static int sm_px_96 = 0x7f080c95;
  
  public static int sm_px_97 = 0x7f080c96;
  
  public static int sm_px_98 = 0x7f080c97;
  
  /**
   * sm_px_99 at 0x7f080c98 is the last field and holds the highest value in the class, 720 above
   * sm_px_0, which closes the gap-free sm_px run.
   */
  public static int sm_px_99 = 0x7f080c98;
}
