/*
 * Callback contract: implementers receive a tag string through onJsFunctionCalled.
 */
package org.velvelin.melody.lotterytrend.util;

public interface WebViewJavaScriptFunction {

    public void onJsFunctionCalled(String tag);

}
