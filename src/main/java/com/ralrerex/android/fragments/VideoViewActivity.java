/*
 * Plays the video whose path arrives in the "video" intent extra inside a VideoView, with a back
 * button that finishes the activity. If setting the path or starting playback throws, a short
 * error toast appears and the screen stays open.
 */
package com.ralrerex.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralrerex.android.R;

public class VideoViewActivity  extends Activity {

    private String szVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // This is null when the intent carries no "video" extra.
        szVideo = intent.getStringExtra("video");


        setContentView(R.layout.activity_video);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> finish());

        //get the videoView
        try {
            VideoView vidView = findViewById(R.id.video);
            //set the video path in the VideoView
            vidView.setVideoPath(szVideo);
            //start a video
            vidView.start();
        } catch (Exception e) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
        }


    }
}
