/*
 * Stand-in for the Firebase Realtime Database client (not the real SDK): the database is one JSON
 * document read from the URL in the system property "firebase.database.url" (file:, or http on
 * 127.0.0.1).
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
