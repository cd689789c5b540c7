/*
 * Parses data.json once into two maps of lists and serves copies from them: a page of articles or
 * all snippets for a key. The parsed Data is then cached for the life of the process.
 */
package com.pelnemex.sfour.util;

import com.google.gson.Gson;
import com.pelnemex.sfour.App;
import com.pelnemex.sfour.entity.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Articles and snippets by category key, read once from assets/data.json.
 */
public class DataSource {
    private static Data data;

    static class Data {
        Map<String, List<DataModel>> articles;
        Map<String, List<DataModel>> snippets;
    }

    private static Data load() {
        if (data == null) {
            // Needs App.onCreate to have run, since the context comes from App.
            try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("data.json"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return data;
    }

    /**
     * The articles of key from offset, at most count of them; empty past the end. A fresh list,
     * so the adapter may change it.
     */
    public static List<DataModel> getArticles(String key, int offset, int count) {
        List<DataModel> all = load().articles.get(key);
        // With 15 articles, offset 10 and count 10 give items 10 to 14; offset 20 gives an empty
        // list, because the start is capped at end.
        int end = Math.min(offset + count, all.size());
        return new ArrayList<>(all.subList(Math.min(offset, end), end));
    }

    public static List<DataModel> getSnippets(String key) {
        return new ArrayList<>(load().snippets.get(key));
    }
}
