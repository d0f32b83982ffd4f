/*
 * Turns touches on FourWindowsActivity's screen into per-slot actions, treating the screen as four
 * quadrants that match video slots 1 to 4. A press picks the quadrant and shows its volume label,
 * and a vertical drag raises or lowers that slot's volume in steps of 5. A release hides the
 * labels and, if the finger barely moved, shows either the controls or the slot's media
 * controller. It shares the activity's touching flag, the volume fields, the players stored by
 * PlayerPreparedListener, and hideDeadline, which VisibilityRunnable reads.
 */
package app.control;

import android.view.MotionEvent;
import android.view.View;

import com.altario.playvideos4fun.FourWindowsActivity;
import com.altario.playvideos4fun.R;

public final class VolumeTouchListener implements View.OnTouchListener {
    public final FourWindowsActivity activity;
    /**
     * A drag step needs a horizontal drift under stepX and vertical travel over stepY; on a 1080
     * by 1920 screen these are 9 and 16 px.
     */
    public final float stepX;
    public final float stepY;
    /**
     * downX and downY hold the point the last drag step was taken from; they start at the press
     * point and move with every step.
     */
    public float downX;
    public float downY;
    /**
     * Quadrant of the current press: 1 top left, 2 top right, 3 bottom left, 4 bottom right, and 0
     * before any press.
     */
    public int region;
    /**
     * upX and upY keep the press point for the whole gesture, so the release can compare it with
     * where the last drag step left downX and downY.
     */
    public float upX;
    public float upY;

    public VolumeTouchListener(FourWindowsActivity activity) {
        this.activity = activity;
        this.stepX = activity.screenWidth / 120f;
        this.stepY = activity.screenHeight / 120f;
        region = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // touching gates the drag handling below and is cleared again on release.
                activity.touching = true;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                upX = downX;
                upY = downY;
                //Define wich part of the screen was touch
                if(downY < activity.screenHeight/2) {
                    if(downX < activity.screenWidth/2) {
                        //Superior left part
                        region = 1;
                        // region is already set, so an empty slot still records its quadrant, but
                        // no label is shown, and the release and drag code find the slot empty
                        // later.
                        if (activity.uri1 == null) {
                            return true;
                        }
                        activity.volumeLabel1.setVisibility(View.VISIBLE);
                    } else {
                        //Superior right part;
                        region = 2;
                        if(activity.uri2 == null) {
                            return true;
                        }
                        activity.volumeLabel2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(downX < activity.screenWidth/2) {
                        //Inferior left part
                        region = 3;
                        if(activity.uri3 == null) {
                            return true;
                        }
                        activity.volumeLabel3.setVisibility(View.VISIBLE);
                    } else {
                        //Inferior right part
                        region = 4;
                        if(activity.uri4 == null) {
                            return true;
                        }
                        activity.volumeLabel4.setVisibility(View.VISIBLE);
                    }
                    //Defined region to change volume
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activity.touching = false;
                // All four labels are hidden, so there is no need to know which one the press
                // showed.
                activity.volumeLabel1.setVisibility(View.INVISIBLE);
                activity.volumeLabel2.setVisibility(View.INVISIBLE);
                activity.volumeLabel3.setVisibility(View.INVISIBLE);
                activity.volumeLabel4.setVisibility(View.INVISIBLE);
                // A release counts as a tap when the last step point is less than 10 px from the
                // press point on both axes; a drag step moves downY by more than stepY, so a drag
                // usually fails this test unless it ends near its start.
                if(Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    // Only topLayout1 is checked, because VisibilityRunnable hides all four bars
                    // together; if it is hidden, a tap brings the controls back, otherwise it
                    // shows the slot's media controller.
                    if(activity.topLayout1.getVisibility() == View.INVISIBLE) {
                        activity.showControls();
                    } else {
                        // Pushing the deadline 1.5 s ahead keeps VisibilityRunnable from hiding
                        // the bars while the controller is shown.
                        activity.hideDeadline = System.currentTimeMillis() + 1500L;
                        switch (region) {
                            case 1: {
                                if (activity.uri1 == null) {
                                    return true;
                                }
                                activity.controller1.show();
                                break;
                            }
                            case 2: {
                                if (activity.uri2 == null) {
                                    return true;
                                }
                                activity.controller2.show();
                                break;
                            }
                            case 3: {
                                if (activity.uri3 == null) {
                                    return true;
                                }
                                activity.controller3.show();
                                break;
                            }
                            case 4: {
                                if (activity.uri4 == null) {
                                    return true;
                                }
                                activity.controller4.show();
                                break;
                            }
                            // Region 0, left over when no press has set it, shows no controller.
                            default: {
                                return true;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A move counts as a step only when it is mostly vertical and more than stepY from
                // the last step point; otherwise the reference point stays put, so small moves add
                // up. With stepY 16, moves of 10 and then 20 px from the press give one step, on
                // the second move.
                if(activity.touching && (Math.abs(downX - motionEvent.getX())) < stepX && (Math.abs(downY - motionEvent.getY())) > stepY) {
                    // Screen Y grows downward, so moving the finger down lowers the volume and
                    // moving it up raises it.
                    if(downY < motionEvent.getY()) {
                        //Down
                        try {
                            // Any exception in this switch is dropped; the volume field may
                            // already have changed by then, since it is updated before setVolume.
                            switch (region) {
                                case 1: {
                                    // A slot is changed only when it holds a uri and its view
                                    // reports a duration above -1.
                                    if (activity.uri1 != null && activity.videoView1.getDuration() > -1) {
                                        // Only a positive volume is lowered, so 5 goes to 0 and 0
                                        // stays 0; the player is still set and the label still
                                        // refreshed.
                                        if (activity.volume1 > 0) {
                                            activity.volume1 -= 5;
                                        }
                                        activity.player1.setVolume(activity.volume1 / 100f, activity.volume1 / 100f);
                                        // The label shows the number followed by the percentage
                                        // string resource, and the same text is kept in
                                        // lastPercentage.
                                        activity.lastPercentage = activity.volume1 + activity.getString(R.string.percentage);
                                        activity.volumeLabel1.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (activity.uri2 != null && activity.videoView2.getDuration() > -1) {
                                        if (activity.volume2 > 0) {
                                            activity.volume2 -= 5;
                                        }
                                        activity.player2.setVolume(activity.volume2 / 100f, activity.volume2 / 100f);
                                        activity.lastPercentage = activity.volume2 + activity.getString(R.string.percentage);
                                        activity.volumeLabel2.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 3: {
                                    if (activity.uri3 != null && activity.videoView3.getDuration() > -1) {
                                        if (activity.volume3 > 0) {
                                            activity.volume3 -= 5;
                                        }
                                        activity.player3.setVolume(activity.volume3 / 100f, activity.volume3 / 100f);
                                        activity.lastPercentage = activity.volume3 + activity.getString(R.string.percentage);
                                        activity.volumeLabel3.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (activity.uri4 != null && activity.videoView4.getDuration() > -1) {
                                        if (activity.volume4 > 0) {
                                            activity.volume4 -= 5;
                                        }
                                        activity.player4.setVolume(activity.volume4 / 100f, activity.volume4 / 100f);
                                        activity.lastPercentage = activity.volume4 + activity.getString(R.string.percentage);
                                        activity.volumeLabel4.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (downY > motionEvent.getY()) {
                        //Up
                        try {
                            switch (region) {
                                case 1: {
                                    if (activity.uri1 != null && activity.videoView1.getDuration() > -1) {
                                        // Only a volume below 100 is raised, so 95 goes to 100 and
                                        // 100 stays 100.
                                        if (activity.volume1 < 100) {
                                            activity.volume1 += 5;
                                        }
                                        activity.player1.setVolume(activity.volume1 / 100f, activity.volume1 / 100f);
                                        activity.lastPercentage = activity.volume1 + activity.getString(R.string.percentage);
                                        activity.volumeLabel1.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 2: {
                                    if (activity.uri2 != null && activity.videoView2.getDuration() > -1) {
                                        if (activity.volume2 < 100) {
                                            activity.volume2 += 5;
                                        }
                                        activity.player2.setVolume(activity.volume2 / 100f, activity.volume2 / 100f);
                                        activity.lastPercentage = activity.volume2 + activity.getString(R.string.percentage);
                                        activity.volumeLabel2.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 3: {
                                    if (activity.uri3 != null && activity.videoView3.getDuration() > -1) {
                                        if (activity.volume3 < 100) {
                                            activity.volume3 += 5;
                                        }
                                        activity.player3.setVolume(activity.volume3 / 100f, activity.volume3 / 100f);
                                        activity.lastPercentage = activity.volume3 + activity.getString(R.string.percentage);
                                        activity.volumeLabel3.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (activity.uri4 != null && activity.videoView4.getDuration() > -1) {
                                        if (activity.volume4 < 100) {
                                            activity.volume4 += 5;
                                        }
                                        activity.player4.setVolume(activity.volume4 / 100f, activity.volume4 / 100f);
                                        activity.lastPercentage = activity.volume4 + activity.getString(R.string.percentage);
                                        activity.volumeLabel4.setText(activity.lastPercentage);
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    //Store old position
                    downX = motionEvent.getX();
                    // The reference point moves to this event after every step, even when the slot
                    // is empty and nothing changed, so the next step needs another stepY of
                    // travel.
                    downY = motionEvent.getY();
                    // Each step pushes hideDeadline 1.5 s ahead, so the bars stay visible while
                    // the user keeps dragging.
                    activity.hideDeadline = System.currentTimeMillis() + 1500L;
                }
                break;
            }
            default: {
                break;
            }
        }
        // Every event returns true and is consumed, so the same gesture keeps sending its move and
        // up events here.
        return true;
    }
}
