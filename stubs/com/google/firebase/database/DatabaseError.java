/*
 * Stand-in for the Firebase Realtime Database client (not the real SDK): a failed read.
 */
package com.google.firebase.database;

public class DatabaseError {
}
