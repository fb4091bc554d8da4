package com.fenvatec.units;

import com.allen.library.RxHttpUtils;
import com.fenvatec.RequestInterface;

/**
 * The app's server: its base address (the {@code server_url} setting) and the service API.
 */
public class Net {
    public static String BASE_URL;
    private static final Net INSTANCE = new Net();

    public static Net getInstance() {
        return INSTANCE;
    }

    public RequestInterface getServiceApi() {
        return RxHttpUtils.createApi(RequestInterface.class);
    }
}
