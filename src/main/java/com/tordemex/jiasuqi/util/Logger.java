/*
 * Offers verbose, debug, info and error log calls whose bodies are empty, so every call through it
 * produces no output.
 */
package com.tordemex.jiasuqi.util;

public class Logger {

	public static void v(String tag, String str) {
	}

	public static void d(String tag, String str) {
	}

	public static void i(String tag, String str) {
	}

	public static void e(String tag, String str) {
	}

}
