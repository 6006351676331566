/*
 * Holds an HTML page, as one string, that loads a captcha script and shows its widget when the
 * window loads. The page calls show, onBack and suc on a global JS object that the host must
 * provide, and it posts results to the webkit message handlers verifiedAction, loadAction and
 * errorAction.
 */
package com.ralsaria.wzc.utils;

public class Contant {
    /**
     * Inside the page, onload calls JS.show() and then opens a 265 by 265 widget. The ready
     * callback calls JS.onBack() and posts to loadAction only when width and height both parse to
     * integers above zero. A non-empty verify result calls JS.suc() before it is posted. Errors
     * are posted only while window.TencentCaptcha is still null.
     */
    public static String VER_PIC_HTML_STR="<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "    <script src=\"https://ssl.captcha.qq.com/TCaptcha.js?v=%@\" type=\"text/javascript\"></script>\n" +
            "    <meta name=\"viewport\"\n" +
            "          content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<script type=\"text/javascript\">\n" +
            "     (function(){\n" +
            "        // 验证成功返回ticket\n" +
            "        window.SDKTCaptchaVerifyCallback = function (retJson) {\n" +
            "            if (retJson){\n" +
            "                JS.suc();\n" +
            "                window.webkit.messageHandlers.verifiedAction.postMessage(retJson)\n" +
            "            }\n" +
            "        };\n" +
            "         // 验证码加载完成的回调，用来设置webview尺寸\n" +
            "         window.SDKTCaptchaReadyCallback = function (retJson) {\n" +
            "            JS.onBack();\n" +
            "             if (retJson && retJson.sdkView && retJson.sdkView.width && retJson.sdkView.height &&  parseInt(retJson.sdkView.width) >0 && parseInt(retJson.sdkView.height) >0 ){\n" +
            "                 window.webkit.messageHandlers.loadAction.postMessage(retJson)\n" +
            "             }\n" +
            "         };\n" +
            "         window.onerror = function (msg, url, line, col, error) {\n" +
            "             if (window.TencentCaptcha == null) {\n" +
            "                 window.webkit.messageHandlers.errorAction.postMessage(error)\n" +
            "             }\n" +
            "         };\n" +
            "        var sdkOptions = {\"sdkOpts\": {\"width\": 265, \"height\": 265}};\n" +
            "        sdkOptions.ready = window.SDKTCaptchaReadyCallback;\n" +
            "        window.onload = function () {\n" +
            "        JS.show();\n" +
            "           //此处需要替换xxxxxx为appid\n" +
            "            new TencentCaptcha(\"YOUR_CAPTCHA_APP_ID\", SDKTCaptchaVerifyCallback, sdkOptions).show();\n" +
            "        };\n" +
            "    })();\n" +
            "\n" +
            "\n" +
            "\n" +
            "</script>\n" +
            "</body>\n" +
            "</html>";



}
