// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): no machine here reaches
// Google's push service, so the token is made here, once per process run, and kept in memory.
// Only the members this app calls.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private static FirebaseInstanceId instance;

    private final String id;
    private String token;

    private FirebaseInstanceId() {
        id = random(11);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The push token, in the shape FCM gives it: the instance id, a colon and a random part. */
    public synchronized String getToken() {
        if (token == null) {
            token = id + ":APA91b" + random(134);
        }
        return token;
    }

    private static String random(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }
}
