/*
 * Starts a slot's video once its MediaPlayer is prepared. The player is stored on
 * FourWindowsActivity, where VolumeTouchListener later changes its volume, then set to loop,
 * started, moved to the slot's saved position and given the slot's saved volume. Keys 0 to 2 match
 * slots 1 to 3; any other key uses slot 4.
 */
package app.control;

import android.media.MediaPlayer;

import com.altario.playvideos4fun.FourWindowsActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int index;
    public final FourWindowsActivity activity;

    public PlayerPreparedListener(FourWindowsActivity activity, int key) {
        this.index = key;
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (index) {
            case 0: {
                try {
                    //Preparation video 1
                    activity.player1 = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    activity.videoView1.start();
                    // Seeking after start resumes at the saved offset in milliseconds; for
                    // example, a position1 of 12000 resumes 12 seconds in.
                    activity.videoView1.seekTo(activity.position1);

                    // Volume fields hold percentages and setVolume takes a 0 to 1 gain per
                    // channel, so a volume of 40 gives 0.4 on both left and right.
                    activity.player1.setVolume(activity.volume1 / 100f, activity.volume1 / 100f);
                } catch (Exception e) {
                    //Do nothing
                }
                break;
            }
            case 1: {
                try {
                    //Preparation video 2
                    activity.player2 = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    activity.videoView2.start();
                    activity.videoView2.seekTo(activity.position2);

                    activity.player2.setVolume(activity.volume2 / 100f, activity.volume2 / 100f);
                } catch (Exception e) {
                    //Do nothing
                }
                break;
            }
            case 2: {
                try {
                    //Preparation video 3
                    activity.player3 = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    activity.videoView3.start();
                    activity.videoView3.seekTo(activity.position3);

                    activity.player3.setVolume(activity.volume3 / 100f, activity.volume3 / 100f);
                } catch (Exception e) {
                    //Do nothing
                }
                break;
            }
            default: {
                try {
                    //Preparation video 4
                    activity.player4 = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    activity.videoView4.start();
                    activity.videoView4.seekTo(activity.position4);

                    activity.player4.setVolume(activity.volume4 / 100f, activity.volume4 / 100f);
                } catch (Exception e) {
                    //Do nothing
                }
                break;
            }
        }
    }
}
