/*
 * Reads the ID, TITLE and IMG extras from the starting intent, shows the title and starts
 * streaming the video from the content server at once. The share button passes the same three
 * values to ShareVideoLinkDialogFragment as arguments under the same keys, so the sheet sees
 * exactly what this screen was given.
 */
package com.jallera.myvideostatus.ui.fragments.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.jallera.myvideostatus.api.ApiConstants;
import com.jallera.myvideostatus.ui.fragments.shareLink.ShareVideoLinkDialogFragment;
import com.kj.mahashivratri.video.status.R;

/**
 * Plays the video with the given ID in the platform's video view, shows its TITLE and offers the
 * share sheet for it.
 */
public class PlayVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        final String id = getIntent().getStringExtra("ID");
        final String title = getIntent().getStringExtra("TITLE");
        final String image = getIntent().getStringExtra("IMG");

        ((TextView) findViewById(R.id.txtVideoTitle)).setText(title);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        // The id is percent-encoded as a single path segment, so a slash or space in it cannot
        // change the path; for the id "a b" the address ends in video/a%20b.
        videoView.setVideoURI(Uri.parse(ApiConstants.BASE_URL + "video/" + Uri.encode(id)));
        videoView.start();

        findViewById(R.id.btnShareVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("ID", id);
                args.putString("TITLE", title);
                args.putString("IMG", image);
                ShareVideoLinkDialogFragment sheet = new ShareVideoLinkDialogFragment();
                sheet.setArguments(args);
                sheet.show(getSupportFragmentManager(), "share");
            }
        });
    }
}
