/*
 * Holds app-wide timeouts, server path prefixes and server endpoints as static fields. The
 * endpoint fields are filled once, in the static initializer, from named properties read through
 * UIHelper.getproperties. The update and help URLs are composed from QUOTE_HTTP_SERVER at that
 * same moment.
 */
package com.cyveno.android.ssefc2.pub;

import com.cyveno.android.ssefc2.utils.UIHelper;

public class SystemInfo {

    public final static int REQUES_TIME_OUT = 20000;
    /**
     * Evaluates to 1,200,000.
     */
    public final static int TRADE_TIME_OUT = 20 * 60 * 1000;
    public final static String SPOT_QUOTELISTCONFIG_FILENAME = "QuotesListConfig";

    public final static int MONRY_TIME = 3;
    public final static int ORDER_TIME = 4;
    public final static String MARKET_ROOT_PATH = "/00000001/";
    public final static String BASEINFO_ROOT_PATH = "/00000001/baseInfo/";
    public static final String BULLETIN_ROOT_PATH = "/bulletin/";
    /**
     * 行情服务器地址
     **/
    public static String QUOTE_HTTP_SERVER = "";
    public static String QUOTE_SOCKET_IP = "";
    public static String QUOTE_SOCKET_PORT = "";
    /**
     * 交易服务器地址
     **/
    public static String TRADE_SOCKET_IP = "";
    public static String TRADE_SOCKET_PORT = "";
    /**
     * 交易服务器时间
     **/
    public static long SYSTEM_TIME = 0;

    /**
     * 更新地址
     **/
    public static String UPDATE_URL = "";
    /**
     * 帮助地址
     **/
    public static String HRLP_URL = "";

    /**
     * 登录问题链接
     **/
    public static final String LOGINQUESTION_URL = "http://res.shipping.example/file/guest/LoginingProblem.html";


    static {
        // Runs once, when the class is first loaded. The URLs below are plain concatenated
        // strings, so reassigning QUOTE_HTTP_SERVER later does not change UPDATE_URL or HRLP_URL.
        QUOTE_HTTP_SERVER = UIHelper.getproperties("QUOTE_HTTP_SERVER");
        QUOTE_SOCKET_IP = UIHelper.getproperties("QUOTE_SOCKET_IP");
        QUOTE_SOCKET_PORT = UIHelper.getproperties("QUOTE_SOCKET_PORT");

        TRADE_SOCKET_IP = UIHelper.getproperties("TRADE_SOCKET_IP");
        TRADE_SOCKET_PORT = UIHelper.getproperties("TRADE_SOCKET_PORT");

        UPDATE_URL = "http://" + QUOTE_HTTP_SERVER + "/mobileApp/liveupdate/update_Android";

        HRLP_URL = "http://" + QUOTE_HTTP_SERVER + "/mobileApp/web/help/help.html";

    }

}
