/*
 * Stand-in (stubs/) for Cloud Firestore, which no registry serves: an in-memory store of
 * documents by path that really keeps, deletes and notifies snapshot listeners.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Gson gson = new Gson();
    /** Document path to its fields as JSON. */
    final Map<String, String> documents = new LinkedHashMap<>();
    final List<CollectionListener> listeners = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized QuerySnapshot snapshot(String collectionPath) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> entry : documents.entrySet()) {
            String path = entry.getKey();
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash).equals(collectionPath)) found.add(entry.getValue());
        }
        return new QuerySnapshot(gson, found);
    }

    /** Tells each listener of the changed document's collection, on the main thread. */
    void changed(String documentPath) {
        String collectionPath = documentPath.substring(0, documentPath.lastIndexOf('/'));
        for (CollectionListener listener : new ArrayList<>(listeners)) {
            if (listener.path.equals(collectionPath)) listener.post();
        }
    }

    final class CollectionListener implements ListenerRegistration {
        final String path;
        final EventListener<QuerySnapshot> listener;

        CollectionListener(String path, EventListener<QuerySnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }

        /** Delivers the collection as it is now, unless removed meanwhile. */
        void post() {
            QuerySnapshot snapshot = snapshot(path);
            handler.post(() -> {
                if (listeners.contains(this)) listener.onEvent(snapshot, null);
            });
        }

        @Override
        public void remove() {
            listeners.remove(this);
        }
    }
}
