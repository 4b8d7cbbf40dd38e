/*
 * A row in the web_cache table pairing a URL with its stored content, with chaining setters.
 */
package com.bribevel.toh.road.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "web_cache")
public class WebCache {
    public String getContent() {
        return content;
    }

    public WebCache setContent(String content) {
        this.content = content;
        return this;
    }

    public int getId() {
        return id;
    }

    public WebCache setId(int id) {
        this.id = id;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public WebCache setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Content and url are independent columns, and no uniqueness is declared on url here.
     */
    private String content;
    private int id;

    private String url;
}
