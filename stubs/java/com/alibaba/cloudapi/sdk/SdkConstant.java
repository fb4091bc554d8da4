package com.alibaba.cloudapi.sdk;

/** Stand-in for the Alibaba API gateway SDK's constants: the encoding of its bodies. */
public class SdkConstant {
    public static final String CLOUDAPI_ENCODING = "UTF-8";
}
