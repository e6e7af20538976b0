package me.sysaro.antihecc.util;

/**
 * ANSI escape codes for console log lines. RESET clears both colour and bold.
 */
public class ANSIColor {
    public static String GREEN = "\u001B[32;1m";
    public static String YELLOW = "\u001B[33;1m";
    public static String RESET = "\u001B[0m";
}
