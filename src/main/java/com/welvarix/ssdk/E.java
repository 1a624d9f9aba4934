/*
 * Holds one process-wide int that c$b copies into each report as "env".
 */
package com.welvarix.ssdk;

public class E {
    /**
     * 初始化时传入的环境
     */
    public static int a;
}
