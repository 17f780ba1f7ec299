/*
 * Keeps an HTML-formatted debug log of HTTP requests in one SharedPreferences string, newest entry
 * first, for display as a page. writeHttpRequestLog builds an entry from a request's URL, time,
 * body and response, pretty-printing JSON with formatJson and indent, then prepends it to the
 * stored text under size limits. readHttpRequestLog wraps the stored text in a paragraph and
 * deleteHttpRequestLog clears it. All three go through AppApplication.getInstance(), so the
 * application object must exist before they run.
 */
package com.tordemex.jiasuqi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordemex.jiasuqi.ui.AppApplication;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class DebugLoggerUtil {

    public static boolean enablelog;

    private static final String SP_REQUEST_LOG = "sp_reuqest_log";
    private static final String SP_REQUEST_LOG_KEY = "sp_reuqest_log_key";
    /**
     * Formats the request time with a 24-hour clock, as year-month-day hour:minute:second.
     */
    public static final SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * One indentation level for formatJson.
     */
    private static String SPACE = "   ";

    /**
     * IOException comes only from writing the request body into the buffer; failures while storing
     * are caught and printed. res must be non-null because formatJson reads its length.
     */
    public static void writeHttpRequestLog(Request request, String res) throws IOException {

        String requestUrl = "<font color=\"red\"><b>RequestUrl:</b></font>[" + request.url().toString() + "]<br>";

        long now = System.currentTimeMillis();
        String time = sdf5.format(new Date(now));
        String requestTime = "<font color=\"black\"><b>RequestTime:</b></font>" + time + "<br>";

        String requestPara = "";
        String response = "<font color=\"green\"><b>Response:</b></font>[" + formatJson(res) + "]<br>";

        String str = "";
        str = str + "================分割线================<br>";
        str = str + requestUrl + requestTime;

        RequestBody body = request.body();
        if (body != null) {
            // Copies the body into an in-memory buffer so it can be read as UTF-8 text.
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            String bodyString = requestBuffer.readString(charset);
            requestPara = "<font color=\"blue\"><b>RequestParam:</b></font>[" + formatJson(bodyString) + "]<br>";

            // The whole parameter line, markup included, is dropped when it passes 1024 bytes in
            // the default charset. The URL, time and response are still logged.
            if (requestPara.getBytes().length > 1024) {
                requestPara = "";
            }
            str = str + requestPara;
        }

        str = str + response;

        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, Context.MODE_PRIVATE);
        String sp_requestLog = sp.getString(SP_REQUEST_LOG_KEY, "");
        try {
            // Runs before the stored log is joined, so only the new entry's formatJson line breaks
            // become HTML breaks.
            str = str.replace("\n", "<br>");
            if (sp_requestLog != null && sp_requestLog.length() > 0) {
                // an oversized stored log is dropped together with the new entry
                if (sp_requestLog.getBytes().length > 1024 * 512) {
                    // The empty string is then written, which resets the stored log.
                    str = "";
                } else {
                    // Prepending keeps the newest entry at the top of the page.
                    str = str + sp_requestLog;
                }
            }
            if (str.getBytes().length > 1024 * 512) {
                // When the combined text passes 524288 bytes, only its first 200 characters are
                // kept.
                str = str.substring(0, 200);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SP_REQUEST_LOG_KEY, str);
            // commit writes synchronously, so the call blocks until the preference file is saved.
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns an empty string when nothing is stored. Otherwise it returns the log inside a
     * paragraph whose style breaks long words.
     */
    public static String readHttpRequestLog() {

        String requestData = "";

        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, Context.MODE_PRIVATE);
        String requestLog = sp.getString(SP_REQUEST_LOG_KEY, "");

        if (requestLog != null && requestLog.length() > 0) {
            requestData = "<p style=\"word-break:break-all\">" + requestLog + "</p>";
        }

        return requestData;

    }

    public static void deleteHttpRequestLog() {

        SharedPreferences sp = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears every key in the sp_reuqest_log preference file, not only the log key.
        editor.clear();
        editor.commit();

    }

    /**
     * Adds a break and indentation after each opening bracket and comma, and before each closing
     * bracket, keeping depth in number. Characters inside string values are treated the same way.
     * For {"a":[1,2]} the lines are "{", "   "a":", "   [", "      1,", "      2", "   ]", a blank
     * line, then "}". json must be non-null.
     */
    public static String formatJson(String json) {

        StringBuffer result = new StringBuffer();

        int length = json.length();
        int number = 0;
        char key = 0;
        for (int i = 0; i < length; i++) {
            key = json.charAt(i);
            if (key == '[' || key == '{') {
                // The i - 1 > 0 test excludes i = 1, so a bracket right after a ':' at index 0
                // gets no break.
                if (i - 1 > 0 && json.charAt(i - 1) == ':') {
                    result.append('\n');
                    result.append(indent(number));
                }

                result.append(key);
                result.append('\n');
                ++number;
                result.append(indent(number));
                continue;
            }
            if (key == ']' || key == '}') {
                result.append('\n');
                --number;
                result.append(indent(number));
                result.append(key);
                // No break is added when a comma follows, so the comma stays on the closing
                // bracket's line. Two closing brackets in a row give a blank line between them.
                if (i + 1 < length && json.charAt(i + 1) != ',') {
                    result.append('\n');
                }
                continue;
            }
            if (key == ',') {
                result.append(key);
                result.append('\n');
                result.append(indent(number));
                continue;
            }
            result.append(key);
        }
        return result.toString();

    }

    /**
     * Returns number copies of SPACE. Zero or negative depth, as after unbalanced closing
     * brackets, gives an empty string.
     */
    private static String indent(int number) {

        StringBuffer result = new StringBuffer();

        for (int i = 0; i < number; i++) {
            result.append(SPACE);
        }

        return result.toString();

    }

}
