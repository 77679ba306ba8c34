package cn.lanvanix.framework.net;

import com.android.volley.VolleyError;

/**
 * A reply whose status is not a success, carrying the server's msg.
 */
public class PaserError extends VolleyError {

    public static final int STATUS_OK = 1;
    public static final int STATUS_NOT_LOGIN = -1;

    public final int status;

    public PaserError(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
