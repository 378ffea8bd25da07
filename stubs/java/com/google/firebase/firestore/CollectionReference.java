/*
 * Stand-in (stubs/) for Firestore's CollectionReference.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String id) {
        // Unlike Firestore, the id is not validated.
        return new DocumentReference(firestore, path + "/" + id);
    }
}
