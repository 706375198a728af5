/*
 * Named integer handles for four XML resources, each a separate constant that other code refers
 * to.
 */
package com.daltatix.vfit;

public final class R$xml {
    public static int file_paths = 2132148230;
    public static int network_security_config = 2132148235;
    public static int share_file = 2132148238;
    public static int tt_file_paths = 2132148240;
}
