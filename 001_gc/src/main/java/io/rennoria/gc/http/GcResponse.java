/*
 * Keeps an answer's status, body and address. getResponseAsHtml parses the body again on each
 * call, using the address as base so relative links resolve, and toHtml makes the same call.
 */
package io.rennoria.gc.http;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Status and body of an answer. XML answers are read through the same HTML parser.
 */
public class GcResponse {

    private final int statusCode;

    private final String body;

    private final String url;

    public GcResponse(int statusCode, String body, String url) {
        this.statusCode = statusCode;
        this.body = body;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public Document getResponseAsHtml() {
        return Jsoup.parse(body, url);
    }

    public Document toHtml() {
        return getResponseAsHtml();
    }
}
