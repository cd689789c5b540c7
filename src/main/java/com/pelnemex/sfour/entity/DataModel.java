/*
 * Serializable so that ArticleDetailActivity can carry an item in an intent; title stays null for
 * snippets.
 */
package com.pelnemex.sfour.entity;

import java.io.Serializable;

/**
 * An article (title and text) or a snippet (text only), filled by Gson from assets/data.json.
 */
public class DataModel implements Serializable {
    public String title;
    public String content;
}
