// Stand-in for Firebase Performance (com.google.firebase:firebase-perf): nothing records the
// requests here, so a connection is handed back as it is. Only the members this app calls.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
