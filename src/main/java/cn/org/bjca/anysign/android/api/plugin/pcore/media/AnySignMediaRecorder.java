/*
 * Records audio into one cache file through a shared instance, choosing between two recorder
 * implementations by the requested audio format. interfaceStartRecording picks the implementation,
 * sets the output path, time limit and size limit, then either starts recording at once or shows a
 * dialog. Stopping, playback and level queries all go through mRecorder, which saveRecording and
 * destroy release. The static occupied flag keeps recordings from overlapping: the init and start
 * paths set it, and stop, save, destroy and the limit callbacks clear it. Progress goes to one
 * OnRecordStatusListener.
 */
package cn.org.bjca.anysign.android.api.plugin.pcore.media;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;

import cn.org.bjca.anysign.android.api.Interface.OnRecordStatusListener;
import cn.org.bjca.anysign.android.api.exceptions.AnySignLogger;
import cn.org.bjca.anysign.android.api.exceptions.FileManager;
import cn.org.bjca.anysign.android.api.plugin.AudioObj;
import cn.org.bjca.anysign.android.api.plugin.PUI.AudioDialog;
import cn.org.bjca.anysign.android.api.plugin.bean.MediaType;

/**
 * <p>
 * Singleton based utility class for recording audio media.<br>
 * </p> 
 *
 */
public class AnySignMediaRecorder {

    /**
     * Created lazily by getInstance and never cleared, so after destroy the next getInstance
     * returns the same, emptied object.
     */
    private static AnySignMediaRecorder mInstance;
    /**
     * Static, so it outlives any one recording; true from a successful init, the dialog case
     * included, until a stop, save, destroy or limit callback.
     */
    private static boolean occupied = false;

    private Context mContext;
    /**
     * Holds either a MediaRecorderBase or an ExtAudioRecorder; the init methods swap it when the
     * format changes, and the release paths set it to null.
     */
    private IMediaRecorder mRecorder;

    private AudioDialog dlgInstance;
    private OnRecordStatusListener mListener;
    private AudioObj mAudioObj;
    
    /**
     * Both recorder kinds write to this name in the app cache directory, and saveRecording reads
     * the same name back.
     */
    private final String audioFileName = "audioRecord";
    /**
     * 1048576 * 2 = 2097152 bytes, the limit handed to setMaxFileSize by both init methods.
     */
    private static final int MAX_MEDIA_SIZE_BYTES = 1048576 * 2;// 2M

    public static AnySignMediaRecorder getInstance() {
        synchronized (AnySignMediaRecorder.class) {
            // Only a new instance starts free. While a recording runs, getInstance() leaves
            // occupied set, so a second interfaceStartRecording is refused as busy.
            if (mInstance == null) {
                occupied = false;
                mInstance = new AnySignMediaRecorder();
            }
        }
        return mInstance;
    }

    public void setMediaStatusListener(OnRecordStatusListener listener) {
        mListener = listener;
    }

    /**
     * start recording interface 
     * @param context Context
     * @param audioObj AudioObj
     */
    public boolean interfaceStartRecording(final Context context,
                                           final AudioObj audioObj) {
        // occupied is set once a recording has been started or its dialog shown. A second start is
        // refused until stop, save, destroy or a limit callback clears it.
        if (occupied == true) {
            return false;
        }

        // "3gp" selects the built-in recorder and every other format the wave recorder;
        // getRecorderType returns only these two values, so the final return false is never
        // reached.
        switch (RecorderType.getRecorderType(audioObj)) {
            case RecorderType.TYPE_ANDROID_BUILTIN:
                // Any false from init is reported as onPermissionDenied, whether prepare or start
                // failed or no wave recorder could be obtained.
                boolean result1 = initAndroidBuiltInRecorder(context, audioObj);
                if (!result1) { 
                    if (mListener != null) {
                        mListener.onPermissionDenied();
                    }
                }
                return result1;
            case RecorderType.TYPE_WAV_EXT:
                boolean result2 = initWaveRecorder(context, audioObj);
                if (!result2) { 
                    if (mListener != null) {
                        mListener.onPermissionDenied();
                    }
                }
                return result2;
        }
        return false;
    }

    /**
     * stop recording interface 
     */
    public boolean interfaceStopRecording(final Context context,
                                          final AudioObj audioObj) {
        // stopRecording does not touch occupied, so it is cleared here whether or not the stop
        // succeeded.
        boolean isSuccess = stopRecording();
        occupied = false;
        if (isSuccess) {
            // With the dialog in use, the data is not saved here and the recorder is kept; without
            // it, saveRecording hands the bytes to the listener and releases the recorder.
            if (!audioObj.isShowAudioUI()) {
                saveRecording();
            }
            return true;
        }
        return false;
    }

    /**
     * Start to record sound file.
     *
     * @return true if start successfully. false means some exception occurred.
     */
    public boolean startRecording() {
        // These checks mean one of the init methods must have run first, since only they set
        // mContext and mAudioObj.
        if (mContext == null) {
            AnySignLogger.w("recorder could not be started, Context is null.");
            return false;
        }
        if (mAudioObj == null) {
            AnySignLogger.w("recorder could not be started, AudioObj is null.");
            return false;
        }
        if (mRecorder == null) {
            AnySignLogger.w("recorder could not be started, MediaRecorder is null.");
            return false;
        }
        // MediaRecorderBase is prepared and started in separate try blocks, so the log names the
        // failing step; ExtAudioRecorder does both in one block.
        if (mRecorder instanceof MediaRecorderBase) { 
            // prepare
            MediaRecorderBase recorder = (MediaRecorderBase) mRecorder;
            try {
                recorder.prepare();
            } catch (final Exception e) {
                AnySignLogger.e(e, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
                return false;
            }

            // start
            try {
                recorder.start();
            } catch (final Exception e) {
                AnySignLogger.e(e, "IllegalStateException starting MediaRecorder: "
                        + e.getMessage());
                return false;
            }            
        }
        if (mRecorder instanceof ExtAudioRecorder) {
            ExtAudioRecorder recorder = (ExtAudioRecorder) mRecorder;
          
            try {
                recorder.prepare();
                recorder.start();
            } catch (final Exception e) {
                AnySignLogger.e(e, "IllegalStateException starting MediaRecorder: "
                        + e.getMessage());
                return false;
            }           
        }

        // onStartRecording is sent only after both steps succeed; on any failure, the method
        // returns before occupied is set.
        if (mListener != null) {
            mListener.onStartRecording();
        }
        occupied = true;
        return true;
    }

    /**
     * Stop recording.
     *
     * @return true if stop successfully. false means some exception occurred.
     */
    public boolean stopRecording() {
        if (mRecorder == null) {
            AnySignLogger.w("Wave recorder could not be stoped, MediaRecorder is null.");
            return false;
        }

        try {
            // The info listener is detached before stop, so no limit callback stops or saves the
            // recorder after a manual stop.
            mRecorder.setOnInfoListener(null);
            mRecorder.stop();
        } catch (final Exception e) {
            AnySignLogger.e(e, "Exception stopping MediaRecorder: " + e.getMessage());
            return false;
        }

        if (mListener != null) {
            mListener.onStopRecording();
        }
        return true;
    }

    /**
     *  Save recording data.
     *
     * @return true if save successfully. false means some exception occurred.
     */
    public boolean saveRecording() {
        if (mContext == null) {
            AnySignLogger.w("Wave recorder could not be saved, Context is null.");
            return false;
        }
        final Context context = mContext;

        if (mListener != null) {
            // The file is read only when a listener exists; a null result is still delivered as
            // null, so a present listener always receives onDataSaved.
            byte[] data = FileManager.readBytesFromAppCache(context, audioFileName, true);
            if (data != null) {
                mListener.onDataSaved(MediaType.MEDIA_TYPE_AUDIO, data);
            } else {
                mListener.onDataSaved(MediaType.MEDIA_TYPE_AUDIO, null);
                AnySignLogger.saveLog("onMediaStopPlaying():read media failed", true);
            }
        }

        // The recorder is released whatever the read returned, so playback, stop and level queries
        // fail or return 0 until a new init.
        occupied = false;
        if (mRecorder != null) {
            releaseMediaRecorder();
            return true;
        }
        return false;
    }

    /**
     * Play recording sound file.
     *
     * @return true if play successfully. false means some exception occurred.
     */
    public boolean playRecording() {
        // Works only between an init and saveRecording or destroy, because both set mRecorder to
        // null.
        if (mRecorder == null) {
            AnySignLogger.w("Wave recorder could not be played, MediaPlayer is null.");
            return false;
        }

        try {
            mRecorder.play();
        } catch (final Exception e) {
            AnySignLogger.e(e, "Exception stopping MediaRecorder: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Stop playing recording sound file.
     *
     * @return true if stop successfully. false means some exception occurred.
     */
    public boolean stopPlay() {
        if (mRecorder == null) {
            AnySignLogger.w("Wave recorder could not be played, MediaPlayer is null.");
            return false;
        }

        try {
            mRecorder.stopPlay();
        } catch (final Exception e) {
            AnySignLogger.e(e, "Exception stopping MediaRecorder: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Get duration of recording sound.
     *
     * @return duration. return 0 when mRecorder is null.
     */
    public int getAudioDuration() {
        if (mRecorder == null) {
            AnySignLogger.w("Wave recorder could not be played, MediaPlayer is null.");
            return 0;
        }

        return mRecorder.getAudioDuration();
    }

    /**
     * Get max amplitude of recording sound.
     *
     * @return max amplitude. return 0 when mRecorder is null.
     */
    public int getMaxAmplitude() {
        if (mRecorder == null) {
            AnySignLogger.w("Wave recorder could not be played, MediaPlayer is null.");
            return 0;
        }

        return mRecorder.getMaxAmplitude();
    }

    /**
     * releaseMediaRecorder must run before mRecorder is nulled, or the recorder would be dropped
     * without reset and release; every field but the singleton is then cleared.
     */
    public void destroy() {
        releaseMediaRecorder();
        setMediaStatusListener(null);
        mListener = null;
        mAudioObj = null;
        occupied = false;
        mRecorder = null;
        mContext = null;
        mAudioObj = null;
        dlgInstance = null;
    }

    private void releaseMediaRecorder() {
        if (mRecorder != null) {
            // Reset comes before release; the null check turns a repeated call into a no-op.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void showAudioUI(final Context context,
                             final AudioObj audioObj,
                             final OnRecordStatusListener listener) {
        if (dlgInstance != null) {
            dlgInstance = null;
        }
        // A new dialog is built on each call and given this recorder, the AudioObj and the
        // listener current at that moment.
        dlgInstance = new AudioDialog(context,this, audioObj, listener);
        // Neither an outside touch nor a cancel request dismisses the dialog; ColorDrawable(0) is
        // fully transparent, so only the dialog's own layout shows.
        dlgInstance.setCanceledOnTouchOutside(false);
        dlgInstance.setCancelable(false);
        dlgInstance.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dlgInstance.show();
    }

    private boolean initAndroidBuiltInRecorder(final Context context,
                                               final AudioObj audioObj) {
        mContext = context;
        mAudioObj = audioObj;
        // A recorder of the same kind is reset and reused. One of the other kind is released and
        // replaced.
        if (mRecorder == null) {
            mRecorder = new MediaRecorderBase(context, audioObj);
        } else if (!(mRecorder instanceof MediaRecorderBase)) {
            releaseMediaRecorder();
            mRecorder = new MediaRecorderBase(context, audioObj);
        } else {
            mRecorder.reset();
        }

        final MediaRecorderBase recorder = (MediaRecorderBase) mRecorder;
        recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // Only the two limit events are handled; any other what value falls through the
                // switch unhandled.
                switch (what) {
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                        try {
                            // At the time limit with the dialog shown, the recorder is not stopped
                            // here and only occupied is cleared; without the dialog, it is stopped
                            // and, if a listener exists, saved, which also releases it.
                            if (!audioObj.isShowAudioUI()) {
                                recorder.stop();
                                if (mListener != null) {
                                    mListener.onStopRecording();
                                    saveRecording();
                                }
                            }
                            occupied = false;
                        } catch (final IllegalStateException e) {
                            e.printStackTrace();
                            AnySignLogger.e(e, "Recorder stopped before start().");
                            occupied = false;
                        }

                        break;
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                        try {
                            // At the size limit, the recorder is always stopped and the listener
                            // notified, but nothing is saved, so the recorder stays in place for a
                            // later saveRecording.
                            recorder.stop();
                            if (mListener != null) {
                                mListener.onStopRecording();
                            }
                            occupied = false;
                        } catch (final IllegalStateException e) {
                            e.printStackTrace();
                            AnySignLogger.e(e, "Recorder stopped before start().");
                            occupied = false;
                        }
                        break;
                }
            }
        });

        recorder.setOutputFile(FileManager.getAppCacheDir(context) + audioFileName);
        // getMaxDuration() is scaled by 1000, so 30 is passed as 30000; a value above 2147483
        // would overflow int.
        recorder.setMaxDuration(audioObj.getMaxDuration() * 1000);
        recorder.setMaxFileSize(MAX_MEDIA_SIZE_BYTES);

        // With the dialog, recording does not start here, yet occupied is still set, so a second
        // interfaceStartRecording is refused while the dialog is up.
        if (audioObj.isShowAudioUI()) {// need user interface.
            showAudioUI(context, audioObj, mListener);
        } else {
            // A failed start returns before occupied is set, leaving the configured recorder in
            // mRecorder for the next init to reset.
            if (!startRecording()) {
                return false;
            }

        }

        occupied = true;
        return true;
    }

    private boolean initWaveRecorder(final Context context,
                                     final AudioObj audioObj) {
        mContext = context;
        mAudioObj = audioObj;
        if (mRecorder == null) {
            // getInstanse(false) can return null; that is treated as an unsupported device, and
            // the caller reports it as permission denied.
            mRecorder = ExtAudioRecorder.getInstanse(false);
            if (mRecorder == null) {
                AnySignLogger.w("Wave recorder could not be initialized, unsupported device.");
                return false;
            }
        } else if (!(mRecorder instanceof ExtAudioRecorder)) {
            releaseMediaRecorder();
            mRecorder = ExtAudioRecorder.getInstanse(false);
            if (mRecorder == null) {
                AnySignLogger.w("Wave recorder could not be initialized, unsupported device.");
                return false;
            }
        } else {
            mRecorder.reset();
        }

        final ExtAudioRecorder waveRecorder = (ExtAudioRecorder) mRecorder;
        // Limit handling matches the built-in recorder: the time limit saves only without the
        // dialog and with a listener, and the size limit stops without saving.
        waveRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                switch (what) {
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                        try {
                            if (!audioObj.isShowAudioUI()) {
                                waveRecorder.stop();
                                if (mListener != null) {
                                    mListener.onStopRecording();
                                    saveRecording();
                                }
                            }
                            occupied = false;
                        } catch (final IllegalStateException e) {
                            e.printStackTrace();
                            AnySignLogger.e(e, "Recorder stopped before start().");
                            occupied = false;
                        }

                        break;
                    case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                        try {
                            waveRecorder.stop();
                            if (mListener != null) {
                                mListener.onStopRecording();
                            }
                            occupied = false;
                        } catch (final IllegalStateException e) {
                            e.printStackTrace();
                            AnySignLogger.e(e, "Recorder stopped before start().");
                            occupied = false;
                        }
                        break;
                }
            }
        });

        waveRecorder.setOutputFile(FileManager.getAppCacheDir(context) + audioFileName);
        // The same scaling and int range apply as in the built-in path.
        waveRecorder.setMaxDuration(audioObj.getMaxDuration() * 1000);
        waveRecorder.setMaxFileSize(MAX_MEDIA_SIZE_BYTES);

        // As in the built-in path, showing the dialog still marks the recorder occupied without
        // starting it.
        if (audioObj.isShowAudioUI()) {                //need user interface.
            showAudioUI(context, audioObj, mListener);
        } else {
            if (!startRecording()) {
                return false;
            }
        }

        occupied = true;
        return true;
    }

    private static class RecorderType {
    

        protected final static int TYPE_ANDROID_BUILTIN = 0x0001;
        protected final static int TYPE_WAV_EXT = 0x0002;

        /**
         * The comparison is exact and case-sensitive, so "3GP" or "wav" both select the wave
         * recorder, and a null format throws NullPointerException.
         */
        protected final static int getRecorderType(final AudioObj audioObj) {
            if (audioObj.getAudioFormat().equals("3gp")) {
                return TYPE_ANDROID_BUILTIN;
                
            } else {
               
                    return TYPE_WAV_EXT;
            }
        }
    }

}
