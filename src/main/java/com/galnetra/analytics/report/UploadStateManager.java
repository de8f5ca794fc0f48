package com.galnetra.analytics.report;

/**
 * Whether an upload is running, so a second one started meanwhile backs off.
 */
public class UploadStateManager {

    public enum UploadState {
        UPLOADING, UPLOAD_FINISHED
    }

    private static class SingletonHolder {
        private static UploadStateManager instance = new UploadStateManager();
    }

    public static UploadStateManager getInstance() {
        return SingletonHolder.instance;
    }

    // Uploads run on background threads, so every thread has to see the latest state.
    private volatile UploadState state = UploadState.UPLOAD_FINISHED;

    private UploadStateManager() {
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }
}
