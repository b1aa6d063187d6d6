// Working replacement of Firebase Realtime Database (not served here): the in-memory tree never cancels.
package com.google.firebase.database;

public class DatabaseError {
}
