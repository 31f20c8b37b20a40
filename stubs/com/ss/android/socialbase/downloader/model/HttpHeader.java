/* Stand-in for the downloader library (the library cannot be had here): one request header of a download. */
package com.ss.android.socialbase.downloader.model;

public class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
