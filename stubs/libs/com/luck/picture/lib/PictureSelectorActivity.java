/*
 * Stand-in for the picker screen of LuckSiege's PictureSelector v2.2, which no registry here
 * serves. It has no grid of its own: it asks the host's gallery (ACTION_GET_CONTENT) or camera app
 * for the media the options allow, turns what comes back into LocalMedia (the file path, the MIME
 * type and a video's rotation) after the media chosen before, up to maxSelectNum, and finishes
 * with them in PictureConfig.EXTRA_RESULT_SELECTION; fewer than minSelectNum cancels.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_MEDIA = 1;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureConfig.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Re-created while the gallery or camera was open: its answer is still to come.
            captureUri = savedInstanceState.getParcelable("captureUri");
            return;
        }
        int mimeType = getIntent().getIntExtra(PictureConfig.EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        Intent request;
        if (getIntent().getBooleanExtra(PictureConfig.EXTRA_CAMERA, false)) {
            if (mimeType == PictureMimeType.ofVideo()) {
                request = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            } else {
                request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (captureUri != null) {
                    request.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                }
            }
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.ofImage()) {
                request.setType("image/*");
            } else if (mimeType == PictureMimeType.ofVideo()) {
                request.setType("video/*");
            } else {
                request.setType("*/*");
                request.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    getIntent().getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                            && getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9) > 1);
        }
        try {
            startActivityForResult(request, REQUEST_MEDIA);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MEDIA) {
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        if (resultCode == RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (captureUri != null) {
                uris.add(captureUri);
            }
        } else if (captureUri != null) {
            // No photo was taken: the empty entry made for it goes.
            getContentResolver().delete(captureUri, null, null);
        }
        ArrayList<LocalMedia> chosen = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST);
        if (chosen == null) {
            chosen = new ArrayList<LocalMedia>();
        }
        int max = getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9);
        boolean gif = getIntent().getBooleanExtra(PictureConfig.EXTRA_GIF, true);
        for (Uri uri : uris) {
            if (chosen.size() >= max) {
                break;
            }
            LocalMedia media = toMedia(uri);
            if (media != null && (gif || !"image/gif".equals(media.getPictureType()))) {
                chosen.add(media);
            }
        }
        if (uris.isEmpty() || chosen.size() < getIntent().getIntExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, 1)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        }
        finish();
    }

    private LocalMedia toMedia(Uri uri) {
        String path = toPath(uri);
        if (path == null) {
            return null;
        }
        String type = "file".equals(uri.getScheme()) ? null : getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        if (type == null) {
            type = getIntent().getIntExtra(PictureConfig.EXTRA_MIME_TYPE, 0) == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        }
        LocalMedia media = new LocalMedia(path, type);
        if (PictureMimeType.isPictureType(type) == PictureMimeType.ofVideo()) {
            media.angle = videoRotation(path);
        }
        return media;
    }

    /**
     * The file behind the uri: its own path for a file uri, the media store's path when it can be
     * read, otherwise a copy in the cache folder.
     */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (RuntimeException e) {
            // The provider has no such column: the file is copied below.
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File copy = new File(getCacheDir(), "picture_" + System.nanoTime() + (extension == null ? "" : "." + extension));
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static int videoRotation(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // Nothing left to free.
            }
        }
    }
}
