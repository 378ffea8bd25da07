/*
 * Stand-in (stubs/) for Firestore's Query: every document of one collection.
 */
package com.google.firebase.firestore;

public class Query {
    final FirebaseFirestore firestore;
    final String path;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Delivers the current snapshot at once, then one after each change, until removed. */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.CollectionListener registration = firestore.new CollectionListener(path, listener);
        firestore.listeners.add(registration);
        registration.post();
        return registration;
    }
}
