/*
 * Stand-in (stubs/) for Firestore's QuerySnapshot: the documents of a collection at one moment.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QuerySnapshot {
    private final Gson gson;
    private final List<String> documents;

    QuerySnapshot(Gson gson, List<String> documents) {
        this.gson = gson;
        this.documents = documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        // Gson decodes here, not Firestore's own mapper, so field mapping may differ.
        for (String json : documents) objects.add(gson.fromJson(json, type));
        return objects;
    }
}
