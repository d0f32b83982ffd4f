/*
 * Plays up to four videos side by side, one per slot. For each slot it keeps the chosen video,
 * playback position and volume as one row of a local SQLite table. onCreate wires each slot's
 * VideoView, controller and buttons to listener classes, using index 0–3 for a slot and 4–7 for
 * its remove button. pickVideo opens the document picker, and onActivityResult stores the result
 * in the slot held by pendingSlot (1–4). onPause writes each loaded slot's position and volume,
 * and onResume reads the rows back, so the layout survives leaving the screen.
 */
package com.altario.playvideos4fun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.control.ControlClickListener;
import app.control.VisibilityRunnable;
import app.control.PlayerPreparedListener;
import app.control.PlayerErrorListener;
import app.control.VolumeTouchListener;

public class FourWindowsActivity extends Activity {

    public ConstraintLayout topLayout1, topLayout2, topLayout3, topLayout4;
    public VideoView videoView1, videoView2, videoView3, videoView4;
    public MediaController controller1, controller2, controller3, controller4;
    public Uri uri1, uri2, uri3, uri4;
    /**
     * Slots are numbered 1–4 in fields and keys but 0–3 in listener indexes. Volumes start at 50
     * until a saved row replaces them. pendingSlot starts at 0, which matches no case in
     * onActivityResult.
     */
    public int position1, position2, position3, position4, volume1=50, volume2=50, volume3=50, volume4=50, screenHeight, screenWidth, pendingSlot = 0;
    public String lastPercentage;
    public TextView volumeLabel1, volumeLabel2, volumeLabel3, volumeLabel4;
    public boolean controlsShown = true, paused = false, touching = false;
    /**
     * Wall-clock time in ms, set to now + 1500 by each showControls call, so repeated calls push
     * it later.
     */
    public long hideDeadline = 0;
    public Handler handler;
    public MediaPlayer player1, player2, player3, player4;
    /**
     * Mode handed to VisibilityRunnable when showControls schedules it.
     */
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_windows);
        hideSystemUi();
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created in onCreate, so it posts to the UI thread's looper; showControls uses it for the
        // delayed VisibilityRunnable.
        handler = new Handler();
        volumeLabel1 = findViewById(R.id.tvVolume1);
        volumeLabel2 = findViewById(R.id.tvVolume2);
        volumeLabel3 = findViewById(R.id.tvVolume3);
        volumeLabel4 = findViewById(R.id.tvVolume4);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Display size in pixels is kept in public fields that other classes given this activity
        // can read.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        topLayout1 = findViewById(R.id.constraintTop1);
        topLayout2 = findViewById(R.id.constraintTop2);
        topLayout3 = findViewById(R.id.constraintTop3);
        topLayout4 = findViewById(R.id.constraintTop4);

        // One touch listener on the overlay layer serves all four slots.
        final View.OnTouchListener touchListener = new VolumeTouchListener(this);
        findViewById(R.id.constraintTopLayer).setOnTouchListener(touchListener);
        videoView1 = findViewById(R.id.videoView1);
        controller1 = new MediaController(this);
        videoView1.setMediaController(controller1);
        controller1.setAnchorView(videoView1);
        // The listener index is the 0-based slot, so videoView1 gets 0 and videoView4 gets 3.
        videoView1.setOnPreparedListener(new PlayerPreparedListener(this, 0));
        videoView1.setOnErrorListener(new PlayerErrorListener(this, 0));

        videoView2 = findViewById(R.id.videoView2);
        controller2 = new MediaController(this);
        videoView2.setMediaController(controller2);
        videoView2.setOnPreparedListener(new PlayerPreparedListener(this, 1));
        videoView2.setOnErrorListener(new PlayerErrorListener(this, 1));

        videoView3 = findViewById(R.id.videoView3);
        controller3 = new MediaController(this);
        videoView3.setMediaController(controller3);
        videoView3.setOnPreparedListener(new PlayerPreparedListener(this, 2));
        videoView3.setOnErrorListener(new PlayerErrorListener(this, 2));

        videoView4 = findViewById(R.id.videoView4);
        controller4 = new MediaController(this);
        videoView4.setMediaController(controller4);
        videoView4.setOnPreparedListener(new PlayerPreparedListener(this, 3));
        videoView4.setOnErrorListener(new PlayerErrorListener(this, 3));

        // Add buttons use indexes 0–3 and remove buttons 4–7, so one ControlClickListener class
        // handles eight buttons by index.
        findViewById(R.id.imageViewAdd1).setOnClickListener(new ControlClickListener(this,0));
        findViewById(R.id.imageViewAdd2).setOnClickListener(new ControlClickListener(this,1));
        findViewById(R.id.imageViewAdd3).setOnClickListener(new ControlClickListener(this,2));
        findViewById(R.id.imageViewAdd4).setOnClickListener(new ControlClickListener(this,3));

        findViewById(R.id.imageViewRemove1).setOnClickListener(new ControlClickListener(this,4));
        findViewById(R.id.imageViewRemove2).setOnClickListener(new ControlClickListener(this,5));
        findViewById(R.id.imageViewRemove3).setOnClickListener(new ControlClickListener(this,6));
        findViewById(R.id.imageViewRemove4).setOnClickListener(new ControlClickListener(this,7));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // The picker can bring the system bars back, so immersive mode is restored on return.
        hideSystemUi();
        String uri;
        // Request code 1 is the one pickVideo passes; a cancelled picker or a result without data
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && resultData != null) {
            final Uri chosenUri = resultData.getData();
            // Keeps read access to the document after restarts, which the stored URI string needs
            // when onResume reloads it.
            getContentResolver().takePersistableUriPermission(chosenUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (chosenUri != null) {
                // A pendingSlot outside 1 to 4 matches no case, so the choice is dropped. A new
                // video is saved at position 0, so it starts from its beginning.
                switch (pendingSlot) {
                    case 1: uri1 = chosenUri;
                        // Keys have the form keyPrefix + "uri" + slot, e.g. keyPrefix + "uri3" for
                        // slot 3, the same form loadSavedVideo and deleteSavedVideo use.
                        uri = MainActivity.keyPrefix + "uri1";
                        saveVideoState(0, volume1, uri, uri1.toString()); break;
                    case 2: uri2 = chosenUri;
                        uri = MainActivity.keyPrefix + "uri2";
                        saveVideoState(0, volume2, uri, uri2.toString()); break;
                    case 3: uri3 = chosenUri;
                        uri = MainActivity.keyPrefix + "uri3";
                        saveVideoState(0, volume3, uri, uri3.toString()); break;
                    case 4: uri4 = chosenUri;
                        uri = MainActivity.keyPrefix + "uri4";
                        saveVideoState(0, volume4, uri, uri4.toString()); break;
                }
            }
        }
    }
    @Override
    public final void onPause() {
        String uri;
        try {
            // Only slots with a URI are saved, and the position is read from the view, so the row
            // records how far playback got.
            if(uri1 != null){
                uri = MainActivity.keyPrefix + "uri1";
                saveVideoState(videoView1.getCurrentPosition(), volume1, uri, uri1.toString());
            }
            if (uri2 != null) {
                uri = MainActivity.keyPrefix + "uri2";
                saveVideoState(videoView2.getCurrentPosition(), volume2, uri, uri2.toString());
            }
            if (uri3 != null) {
                uri = MainActivity.keyPrefix + "uri3";
                saveVideoState(videoView3.getCurrentPosition(), volume3, uri, uri3.toString());
            }
            if (uri4 != null) {
                uri = MainActivity.keyPrefix + "uri4";
                saveVideoState(videoView4.getCurrentPosition(), volume4, uri, uri4.toString());
            }
        }catch (Exception e){ e.printStackTrace(); }
        // super.onPause runs only after every row is written.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Forcing the flag to false makes showControls take its showing branch, so the bars appear
        // and a check is posted on every resume.
        controlsShown = false;
        showControls();
        // Each slot loads on its own; a slot without a saved row keeps its current fields.
        loadSavedVideo(MainActivity.keyPrefix + "uri1");
        loadSavedVideo(MainActivity.keyPrefix + "uri2");
        loadSavedVideo(MainActivity.keyPrefix + "uri3");
        loadSavedVideo(MainActivity.keyPrefix + "uri4");
    }

    // Detect & show top controls to change the volumes
    public final void showControls() {
        // If the controls are already up, only the deadline moves, so repeated calls post no extra
        // runnables.
        if (!controlsShown) {
            controlsShown = true;
            topLayout1.setVisibility(View.VISIBLE);
            topLayout2.setVisibility(View.VISIBLE);
            topLayout3.setVisibility(View.VISIBLE);
            topLayout4.setVisibility(View.VISIBLE);
            hideSystemUi();
            // The check runs 500 ms after this call against a deadline 1500 ms after it; a call at
            // t=0 posts for t=500 with the deadline at t=1500.
            hideDeadline = System.currentTimeMillis() + 1500;
            final VisibilityRunnable visibilityRunnable = new VisibilityRunnable(this,DEFAULT_MODE);
            handler.postDelayed(visibilityRunnable, 500);
        } else { hideDeadline = System.currentTimeMillis() + 1500; }
    }

    public final void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        // OPEN_DOCUMENT returns a URI that can take the persistable permission requested in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Sticky immersive mode lets a swipe show the bars for a moment, after which the system hides
     * them again.
     */
    public final void hideSystemUi() { View decorView = getWindow().getDecorView(); decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); }

    // Memory Zone: Save states of video player 1/2/3/4
    public final void saveVideoState(int int_position, int int_volume, String string_saveslot, String string_savednote) {
        // Each call opens and closes the database through try-with-resources, and the table is
        // created on demand, so the first save works on an empty store.
        try (SQLiteDatabase videoStateDatabase = openOrCreateDatabase("VideoStateStore",SQLiteDatabase.OPEN_READWRITE,null)) {
            videoStateDatabase.execSQL("CREATE TABLE IF NOT EXISTS playfuntable (c1 VARCHAR, c2 VARCHAR, c3 VARCHAR, c4 VARCHAR);");
            // The table has no unique key, so deleting before inserting keeps one row per slot
            // key.
            videoStateDatabase.execSQL("DELETE FROM playfuntable WHERE c1 = ?", new Object[]{string_saveslot}); //Overwrite
            String sql = "INSERT INTO playfuntable VALUES (?,?,?,?)";
            SQLiteStatement statement = videoStateDatabase.compileStatement(sql);
            statement.clearBindings();
            statement.bindString(1, string_saveslot);
            statement.bindString(2, string_savednote); //saved as Uri
            // Position and volume are stored as text; loadSavedVideo parses them back with
            // Integer.parseInt.
            statement.bindString(3, Integer.toString(int_position)); //saved as position
            statement.bindString(4, Integer.toString(int_volume)); //saved as volume
            statement.executeInsert();
        }catch (Exception e){ }
    }
    // Database c1 = slot, c2 = uri, c3 = position, c4 = volume
    public final void deleteSavedVideo(int slot) {
        try (SQLiteDatabase videoStateDatabase = openOrCreateDatabase("VideoStateStore",SQLiteDatabase.OPEN_READWRITE,null)) {
            // The slot is 1-based here; slot 2 removes the keyPrefix + "uri2" row and leaves the
            // in-memory fields untouched.
            String recordName = MainActivity.keyPrefix +"uri" + slot;
            videoStateDatabase.execSQL("CREATE TABLE IF NOT EXISTS playfuntable (c1 VARCHAR, c2 VARCHAR, c3 VARCHAR, c4 VARCHAR);");
            videoStateDatabase.execSQL("DELETE FROM playfuntable WHERE c1 = ?", new Object[]{recordName});
        }catch (Exception e){ }
    }
    public final void loadSavedVideo(String videoSlot) {
        try (SQLiteDatabase videoStateDatabase = openOrCreateDatabase("VideoStateStore",SQLiteDatabase.OPEN_READWRITE,null)) {
            videoStateDatabase.execSQL("CREATE TABLE IF NOT EXISTS playfuntable (c1 VARCHAR, c2 VARCHAR, c3 VARCHAR, c4 VARCHAR);");
            // Columns come back as uri, position, volume, matching getString indexes 0, 1 and 2
            // below.
            Cursor cursor = videoStateDatabase.rawQuery("SELECT c2, c3, c4 FROM playfuntable WHERE c1 = ?", new String[]{videoSlot});

            // Only the first matching row is read; saveVideoState's delete before insert normally
            // leaves just one.
            if (cursor.getCount()>0) {
                cursor.moveToFirst();
                // The slot is taken from the key's last character, so keyPrefix + "uri3" ends in
                // "3" and fills the third slot.
                if(videoSlot.endsWith("1")){
                    uri1 = Uri.parse(cursor.getString(0));
                    // position1 is only stored here; nothing in this method seeks the view to it.
                    position1 = Integer.parseInt(cursor.getString(1));
                    volume1 = Integer.parseInt(cursor.getString(2));
                    // The label shows the saved volume followed by the percentage string resource,
                    // so a stored volume of 75 displays as 75 plus that text.
                    lastPercentage = volume1 + getString(R.string.percentage);
                    volumeLabel1.setText(lastPercentage);
                    // Setting the URI starts loading the video, and the prepared listener for
                    // index 0 is called once it is ready.
                    videoView1.setVideoURI(uri1);
                }
                else if(videoSlot.endsWith("2")){
                    uri2 = Uri.parse(cursor.getString(0));
                    position2 = Integer.parseInt(cursor.getString(1));
                    volume2 = Integer.parseInt(cursor.getString(2));
                    lastPercentage = volume2 + getString(R.string.percentage);
                    volumeLabel2.setText(lastPercentage);
                    videoView2.setVideoURI(uri2);
                }
                else if(videoSlot.endsWith("3")){
                    uri3 = Uri.parse(cursor.getString(0));
                    position3 = Integer.parseInt(cursor.getString(1));
                    volume3 = Integer.parseInt(cursor.getString(2));
                    lastPercentage = volume3 + getString(R.string.percentage);
                    volumeLabel3.setText(lastPercentage);
                    videoView3.setVideoURI(uri3);
                }
                else if(videoSlot.endsWith("4")){
                    uri4 = Uri.parse(cursor.getString(0));
                    position4 = Integer.parseInt(cursor.getString(1));
                    volume4 = Integer.parseInt(cursor.getString(2));
                    lastPercentage = volume4 + getString(R.string.percentage);
                    volumeLabel4.setText(lastPercentage);
                    videoView4.setVideoURI(uri4);
                }
            }
            // The cursor is not a try resource, so it is closed here by hand.
            cursor.close();
        }catch (Exception e){ }
    }
}
