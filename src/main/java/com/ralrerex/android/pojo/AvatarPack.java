package com.ralrerex.android.pojo;

/**
 * Result of an avatar upload, handed to ISettingsView.actionUploadSuccess.
 */
public class AvatarPack {
}
