/*
 * Turns any Throwable from a network call into a ResponseException that carries a numeric code and
 * a Chinese message for the user, choosing the branch by the exception's runtime type.
 * Server-reported errors keep their own code and message. Transport, parse, SSL and timeout
 * failures get codes from the private Error table, and everything else falls back to UNKNOWN. The
 * original throwable is always kept as the cause.
 */
package com.miviro.wchu.network.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class HandleHttpException {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * The instanceof tests run in order and the first match wins. For example,
     * SocketTimeoutException is not a ConnectException, so it passes the connection branch and
     * lands in the timeout branch.
     */
    public static ResponseException handle(Throwable e) {
        if (e instanceof HttpException) {
            // Every Retrofit HttpException gets HTTP_ERROR, whatever its status code.
            ResponseException exception = new ResponseException(e, Error.HTTP_ERROR);
            exception.msg = "网络错误";
            return exception;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Only this branch takes its code from the exception itself, so the result can be any
            // int the server exception holds.
            ResponseException exception = new ResponseException(resultException,
                    resultException.code);
            exception.msg = resultException.message;
            return exception;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponseException exception = new ResponseException(e, Error.PARSE_ERROR);
            exception.msg = "token无效";
            return exception;
        } else if (e instanceof ConnectException) {
            ResponseException exception = new ResponseException(e, Error.NETWORK_ERROR);
            exception.msg = "连接失败";
            return exception;
        } else if (e instanceof SSLHandshakeException) {
            ResponseException exception = new ResponseException(e, Error.SSL_ERROR);
            exception.msg = "证书验证失败";
            return exception;
        } else if (e instanceof ConnectTimeoutException) {
            ResponseException exception = new ResponseException(e, Error.TIMEOUT_ERROR);
            exception.msg = "连接超时";
            return exception;
        } else if (e instanceof SocketTimeoutException) {
            ResponseException exception = new ResponseException(e, Error.TIMEOUT_ERROR);
            exception.msg = "连接超时";
            return exception;
        } else {
            // A null argument fails every instanceof test and ends here, giving UNKNOWN with a
            // null cause.
            ResponseException exception = new ResponseException(e, Error.UNKNOWN);
            exception.msg = "未知错误";
            return exception;
        }
    }

    /**
     * 约定异常
     */
    private static class Error {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 999999;

        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;

    }

    /**
     * A checked exception handed to BaseObserver.onFail. Its code and msg fields are public and
     * mutable, and msg stays null unless the caller sets it, as handle does in every branch.
     */
    public static class ResponseException extends Exception {
        public int code;
        public String msg;

        public ResponseException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }


    /**
     * 服务器返回的异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * This message field is separate from Throwable's getMessage(), so handle copies the field
         * and never the exception's detail message.
         */
        public int code;
        public String message;
    }
}
