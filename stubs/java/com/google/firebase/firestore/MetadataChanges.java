/* Stand-in (stubs/) for Firestore's MetadataChanges: the in-memory store has no metadata. */
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE, INCLUDE
}
