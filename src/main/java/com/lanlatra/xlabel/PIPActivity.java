/*
 * Plays a video in a layout built in code: a black frame, the video centred in it and a cover
 * image on top filling it. onCreate reads the extras, loads the cover, and finishes if no URL was
 * given. Otherwise it wires the controller and the listeners, then sets the URI. When the video is
 * prepared, its size is recorded, the cover is hidden and playback starts. That size sets the
 * aspect ratio of the picture-in-picture window in onUserLeaveHint. The controller is hidden while
 * in that window, and playback is stopped in onDestroy.
 */
package com.lanlatra.xlabel;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays a help video from the URL in the intent ("url"), with the cover ("videoCoverLink") shown
 * until the video starts. Leaving the screen while it plays shrinks it into a picture-in-picture
 * window where the system allows it (Android 8 and later).
 */
public class PIPActivity extends AppCompatActivity {

    private VideoView videoView;
    private ImageView coverView;
    private MediaController mediaController;
    /**
     * Default 16:9 ratio, used until a prepared video reports a non-zero size.
     */
    private int videoWidth = 16;
    private int videoHeight = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(videoView, videoParams);
        coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(coverView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String url = getIntent().getStringExtra("url");
        String videoCoverLink = getIntent().getStringExtra("videoCoverLink");
        if (!TextUtils.isEmpty(videoCoverLink)) {
            // The cover is requested before the URL check, so it is loaded even when the screen
            // then closes.
            Glide.with(this).load(videoCoverLink).into(coverView);
        }
        if (TextUtils.isEmpty(url)) {
            // finish() does not end onCreate, so the return is needed to skip the player setup.
            finish();
            return;
        }
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(mp -> {
            // A reported size of zero keeps the 16:9 default, so the ratio built later never has a
            // zero part.
            if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
            coverView.setVisibility(View.GONE);
            // Playback starts only once the media is prepared; setVideoURI below triggers the
            // preparation.
            videoView.start();
        });
        videoView.setOnCompletionListener(mp -> coverView.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only a video that is playing shrinks into the window; a paused or unprepared one leaves
        // the screen normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && videoView != null && videoView.isPlaying()) {
            // The system clamps extreme ratios; keep it within what it accepts.
            Rational ratio = new Rational(videoWidth, videoHeight);
            // Examples: 1920x1080 gives 1.78 and is kept; 3000x1000 gives 3.0 and becomes 239/100;
            // 1080x1920 gives 0.5625, which is above 1/2.39 (about 0.418), so it is kept; 100x300
            // gives 0.333 and becomes 100/239.
            if (ratio.floatValue() > 2.39f) {
                ratio = new Rational(239, 100);
            } else if (ratio.floatValue() < 1 / 2.39f) {
                ratio = new Rational(100, 239);
            }
            try {
                enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(ratio).build());
            } catch (IllegalStateException e) {
                // picture-in-picture is not available for this activity on this device
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The controller overlay is hidden in the small window. The field is null when onCreate
        // finished early for lack of a URL.
        if (mediaController != null && isInPictureInPictureMode) {
            mediaController.hide();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Stops playback and releases the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
