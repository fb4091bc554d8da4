package com.alibaba.cloudapi.sdk;

import java.nio.charset.Charset;

/** Stand-in for the Alibaba API gateway SDK's constants: the encoding of its bodies. */
public class SdkConstant {
    public static final Charset CLOUDAPI_ENCODING = Charset.forName("UTF-8");
}
