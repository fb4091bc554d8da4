package com.baidu.mapapi.search.core;

/** Stand-in for the outcome of a Baidu search (see com.baidu.mapapi.SDKInitializer). */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR, NETWORK_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
