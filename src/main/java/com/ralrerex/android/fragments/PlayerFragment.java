/*
 * Plays one fixed remote video in an ExoPlayer bound to the fragment's PlayerView. A progress bar
 * follows buffering, and a button moves the player view between two containers. afterBinding
 * builds the player, prepares an HTTP media source and starts playback. The pause, resume and
 * destroy callbacks then act on that same player, so they rely on afterBinding having run first.
 * One boolean holds the fullscreen state. The button and the dialog's back handler both read it,
 * and the two move methods keep it and the button icon in step.
 */
package com.ralrerex.android.fragments;

import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jalbetix.core.fragments.ANetworkFragment;
import com.ralrerex.android.R;
import com.ralrerex.android.activities.AMainActivity;
import com.ralrerex.android.databinding.FragmentPlayerBinding;

public class PlayerFragment extends ANetworkFragment<FragmentPlayerBinding, AMainActivity> {
    private static final String TAG = "PlayerFragment";

    SimpleExoPlayer simpleExoPlayer;
    PlayerView playerView;
    Dialog mFullScreenDialog;
    /**
     * False at start, so the first tap on the fullscreen button calls openFullscreenDialog.
     */
    boolean ExoPlayerFullscreenFlag = false;
    ImageView btnFullScreen;




    public static PlayerFragment create() {
        return new PlayerFragment();
    }

    @Override
    public void init() {
        Log.d(TAG, "init: ");
    }

    @Override
    public void afterBinding() {
        super.afterBinding();
        // The button is looked up inside the PlayerView's own controller layout by the library's
        // exo_fullscreen id.
        btnFullScreen = binding.playerView.findViewById(R.id.exo_fullscreen);
        // On back, the player view is first moved back out of the fullscreen container if it is
        // there, and then the dialog closes normally.
        mFullScreenDialog = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (ExoPlayerFullscreenFlag) { closeFullscreenDialog(); }
                super.onBackPressed();
            }
        };

        playerView = binding.playerView;
        Log.d(TAG, "afterBinding: ");
        Uri uri = Uri.parse("https://www.videvo.net/videvo_files/converted/2013_06/preview/MVI_9875SparkGlowBokeh1.mov47689.webm");
        // "Прокачка" плеера
        LoadControl loadControl = new DefaultLoadControl();
        BandwidthMeter  bandwidthMeter= new DefaultBandwidthMeter();
        TrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        // The player uses adaptive track selection and the default buffering limits of
        // DefaultLoadControl.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(activity, trackSelector, loadControl);


        // The user agent sent with each HTTP request is built from the given name plus the app's
        // version and library details.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(activity, "tt-player"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The two trailing nulls are the event handler and the listener, so load events from this
        // source reach no listener here.
        MediaSource mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        binding.playerView.setPlayer(simpleExoPlayer);
        binding.playerView.setKeepScreenOn(true);
        // prepare starts loading, and because playWhenReady is true, playback begins as soon as
        // enough is buffered.
        simpleExoPlayer.prepare(mediaSource);
        simpleExoPlayer.setPlayWhenReady(true);

        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) { }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

            @Override
            public void onLoadingChanged(boolean isLoading) { }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering shows the progress bar and ready hides it. The idle and ended states
                // leave the bar as it was.
                if (playbackState == Player.STATE_BUFFERING) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }



            @Override
            public void onRepeatModeChanged(int repeatMode) { }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { }

            @Override
            public void onPlayerError(ExoPlaybackException error) { }

            @Override
            public void onPositionDiscontinuity(int reason) { }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

            @Override
            public void onSeekProcessed() { }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) { }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) { }
        });

        btnFullScreen.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // The flag picks the direction, so each tap toggles the view between the two
                // containers.
                if (ExoPlayerFullscreenFlag) { closeFullscreenDialog();}
                else {
                    openFullscreenDialog();
                }
            }

        });

    }

    private void openFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        // A view may have only one parent, so it is detached from its current container first;
        // without that, addView throws an IllegalStateException.
        binding.layout.addView(playerView);
        btnFullScreen.setImageResource(R.drawable.exo_icon_fullscreen_exit);
        ExoPlayerFullscreenFlag = true;
    }

    private void closeFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        // Puts the view back into relativeLay and swaps the icon back to "enter", undoing
        // openFullscreenDialog.
        binding.relativeLay.addView(playerView);
        ExoPlayerFullscreenFlag = false;
        btnFullScreen.setImageResource(R.drawable.exo_icon_fullscreen_enter);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player and its position, so onResume continues from the same spot. The
        // returned playback state is not used.
        simpleExoPlayer.setPlayWhenReady(false);
        simpleExoPlayer.getPlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.getPlaybackState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network resources. The instance cannot be used after
        // this.
        simpleExoPlayer.release();
    }

    public void initView() {
    }

    @Override
    public int layout() {
        return R.layout.fragment_player;
    }
}
