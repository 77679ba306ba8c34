/*
 * Sends requests to the app's server and unwraps each reply's status envelope. The constructor
 * fixes the URL; when RequestQueue.add attaches the request, setRequestQueue calls start(); Volley
 * then calls parseNetworkResponse, which goes through parser() and data(); failures come back
 * through deliverError, which gives a PaserError to the shared ErrorHandler and then calls
 * error(). Subclasses supply getToken() and deliverResponse.
 */
package cn.lanvanix.framework.net;

import android.net.Uri;

import cn.lanvanix.framework.app.ErrorHandler;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request to the app's server. GET params go in the query, POST params in a form body.
 * The reply {"status":1,"msg":"","data":...} hands its data, parsed with getToken(), to
 * deliverResponse; another status is a PaserError carrying msg.
 */
public abstract class PaserRequest<T> extends Request<T> {

    /**
     * May be null. Kept for getParams, which Volley reads to build the form body; for GET the same
     * pairs are already in the URL.
     */
    private final Map<String, String> mParams;
    /**
     * Filled by setHeader and handed out as is by getHeaders, so a header set after construction
     * but before sending is still sent.
     */
    private final Map<String, String> mHeaders = new HashMap<>();
    /**
     * Optional; when null, deliverError skips the shared handling and only calls error().
     */
    private ErrorHandler mErrorHandler;

    public PaserRequest(int method, String url, Map<String, String> params) {
        super(method, method == Method.GET ? withQuery(url, params) : url, null);
        mParams = params;
        // Caching is off, so every call reaches the server.
        setShouldCache(false);
    }

    private static String withQuery(String url, Map<String, String> params) {
        // A null or empty map returns the URL unchanged, so no bare "?" is added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Uri.Builder encodes each key and value and keeps any query the URL already has.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Gson needs the full generic type, which T alone cannot give at runtime.
     */
    public abstract TypeToken<T> getToken();

    /**
     * Runs when the request is queued.
     */
    protected void start() {
    }

    /**
     * Called for every error, after the ErrorHandler has run.
     */
    protected void error(VolleyError error) {
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        mErrorHandler = errorHandler;
    }

    public void setHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // start() runs only when a real queue is attached.
        if (requestQueue != null) {
            start();
        }
        return super.setRequestQueue(requestQueue);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The same live map setHeader fills; AbstractBaseActivity.request puts session_id here.
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Reads the envelope and parses its data part.
     */
    protected T parser(String json) throws PaserError {
        Object data = data(json);
        // Null data skips Gson and yields null. Otherwise the data is written back to text and
        // read into the token's type: {"status":1,"data":{"a":2}} passes {"a":2} to Gson.
        return data == null ? null : new Gson().<T>fromJson(data.toString(), getToken().getType());
    }

    protected Object data(String json) throws PaserError {
        try {
            JSONObject envelope = new JSONObject(json);
            // optInt gives 0 when status is absent or not a number, so such a reply fails.
            int status = envelope.optInt("status");
            if (status != PaserError.STATUS_OK) {
                // {"status":-1,"msg":"x"} becomes PaserError(-1, "x"), which ErrorHandler treats
                // as signed out.
                throw new PaserError(status, envelope.optString("msg"));
            }
            // isNull is true both for a missing key and for JSON null.
            return envelope.isNull("data") ? null : envelope.get("data");
        } catch (JSONException e) {
            // Unreadable text gets status 0, which is neither STATUS_OK nor STATUS_NOT_LOGIN.
            throw new PaserError(0, e.getMessage());
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is read as UTF-8 whatever charset the response declares.
            T parsed = parser(new String(response.data, StandardCharsets.UTF_8));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (PaserError e) {
            return Response.error(e);
        } catch (RuntimeException e) {
            // Gson failures are RuntimeExceptions; wrapping them in ParseError delivers them as
            // errors.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Network and parse errors skip the handler; only status errors reach it.
        if (error instanceof PaserError && mErrorHandler != null) {
            mErrorHandler.handle((PaserError) error);
        }
        error(error);
    }
}
