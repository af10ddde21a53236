package com.fensazo.mgfy.utils;

import android.media.MediaRecorder;

/**
 * Records the microphone as AMR to a file, keeping at most the first 10 seconds.
 */
public class RecodUtils {

    private static final int MAX_DURATION_MS = 10000;

    private MediaRecorder recorder;

    public void startRecod(String path) {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecod() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, as after a very short press.
        }
        recorder.release();
        recorder = null;
    }
}
