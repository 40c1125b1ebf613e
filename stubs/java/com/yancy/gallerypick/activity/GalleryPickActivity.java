/* Stand-in for the gallery picker library (not served by any registry here): only the members this app calls.
 * Instead of its own gallery screen it asks the system picker for pictures. */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Opens the system picker and hands the picked pictures' file paths to the config's callback. */
public class GalleryPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private GalleryConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (savedInstanceState != null) {
            return; // the picker is already showing
        }
        boolean multiple = config.isMultiSelect() && room() > 1;
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            startActivityForResult(get, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                done(false, null);
            }
        }
    }

    /** How many pictures may still be added to those already chosen. */
    private int room() {
        return config.isMultiSelect() ? config.getMaxSize() - config.getPathList().size() : 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            config.getIHandlerCallBack().onCancel();
            done(true, null);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // With several pictures allowed the new ones join those already chosen; otherwise they replace them.
        List<String> paths = config.isMultiSelect() ? new ArrayList<>(config.getPathList()) : new ArrayList<String>();
        try {
            for (int i = 0; i < uris.size() && i < room(); i++) {
                paths.add(toPath(uris.get(i), i));
            }
        } catch (IOException | SecurityException e) {
            done(false, null);
            return;
        }
        done(true, paths);
    }

    /** A readable file path for the picture: its own file if it has one, else a copy in the cache dir. */
    private String toPath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    String path = c.getString(0);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } catch (IllegalArgumentException ignored) {
                // the provider has no such column
            } finally {
                c.close();
            }
        }
        File dir = new File(getCacheDir(), "gallerypick");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }

    private void done(boolean ok, List<String> paths) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (!ok) {
            callBack.onError();
        } else if (paths != null) {
            callBack.onSuccess(paths);
        }
        callBack.onFinish();
        finish();
    }
}
