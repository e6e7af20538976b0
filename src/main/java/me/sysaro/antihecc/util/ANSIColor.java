package me.sysaro.antihecc.util;

/**
 * ANSI escape codes for console log lines. R resets both colour and bold.
 */
public class ANSIColor {
    public static String GREEN = "\u001B[32;1m";
    public static String YELLOW = "\u001B[33;1m";
    public static String R = "\u001B[0m";
}
