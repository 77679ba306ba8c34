/*
 * Hands the envelope's data on as text instead of parsing it with Gson; the envelope and status
 * checks are inherited unchanged.
 */
package cn.lanvanix.framework.net;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * A request whose data part is handed on as text.
 */
public abstract class StringRequest extends PaserRequest<String> {

    public StringRequest(int method, String url, Map<String, String> params) {
        super(method, url, params);
    }

    @Override
    public TypeToken<String> getToken() {
        return new TypeToken<String>() {
        };
    }

    @Override
    protected String parser(String json) throws PaserError {
        Object data = data(json);
        // Null data stays null; an object gives its JSON text. getToken() is never reached, since
        // this parser does not call it.
        return data == null ? null : data.toString();
    }
}
