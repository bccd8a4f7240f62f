package com.zenvevel.server;

/** An error answer: the envelope {"code":code,"msg":msg,"data":null} (still HTTP 200). */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    /** Business error (wrong password, bad input, missing row...). */
    public static final int FAILED = 1;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 401;
    public static final int UNKNOWN_OP = 404;
    public static final int SERVER_ERROR = 500;

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A business error with code {@link #FAILED}. */
    public static ApiException failed(String msg) {
        return new ApiException(FAILED, msg);
    }
}
