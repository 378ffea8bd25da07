/*
 * Stand-in (stubs/) for Firestore's DocumentReference: set and delete change the in-memory store
 * and complete their Task at once.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    public Task<Void> set(Object data) {
        synchronized (firestore) {
            // Gson encodes the object's fields here, not Firestore's own getter-based mapper, so
            // stored names may differ.
            firestore.documents.put(path, firestore.gson.toJson(data));
        }
        firestore.changed(path);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore) {
            firestore.documents.remove(path);
        }
        firestore.changed(path);
        return Tasks.forResult(null);
    }
}
