/*
 * Callback interface with one method that hands a file path to its implementer as a String.
 */
package com.fenvatec.contract;

public interface GetFilePath {
    void sendFilePath(String filePath);
}
