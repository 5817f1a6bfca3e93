/*
 * Downloads the audio of each user in a chat into app storage, skipping users the helper already
 * has a file for, and reports overall success through a FlagCallback. AsyncTask runs onPreExecute
 * on the UI thread to show a blocking spinner, then doInBackground on a worker thread for the
 * downloads, then onPostExecute on the UI thread to report and close the dialog. The context is
 * held weakly and cast to Activity in both UI hooks, so it must be an Activity.
 */
package com.telsaza.telsaza.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.Chats;
import com.telsaza.telsaza.models.User;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class AudioDownloadTask extends AsyncTask<String, String, Boolean> {
    public ServerHit.FlagCallback callback;
    public WeakReference<Context> contextRef;
    public ProgressDialog progressDialog;
    public final Chats chats;

    public AudioDownloadTask(ServerHit.FlagCallback callback, Context ctx, Chats chats) {
        this.callback = callback;
        this.contextRef = new WeakReference(ctx);
        this.chats = chats;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        List<User> user;
        if (chats.getUsers() != null && chats.getUsers().size() > 0) {
            user = chats.getUsers();
            Iterator<User> iterator = user.iterator();

            while (iterator.hasNext()) {
                User u = iterator.next();
                if (TextUtils.isEmpty(u.getAudioUrl())) {
                    return false;
                }

                try {
                    AudioFilesHelper audio = new AudioFilesHelper();
                    // A null result is the only case that downloads; any other result skips this
                    // user.
                    if (audio.getFileNewerThan(u.getId(), u.getModifiedTime()) == null) {
                        URL url = new URL(u.getAudioUrl());
                        URLConnection conection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        conection.connect();
                        int lenghtOfFile = conection.getContentLength();
                        InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                        File cacheDirectory = new File(contextRef.get().getFilesDir().getPath() + "/learnapp/audio/onesided/");
                        cacheDirectory.mkdirs();
                        // A random UUID name gives each download a fresh file rather than
                        // overwriting an earlier one.
                        String filename = cacheDirectory.getAbsolutePath() + "/" + UUID.randomUUID() + ".mp3";
                        OutputStream output = new FileOutputStream(new File(filename));
                        byte[] data = new byte[1024];

                        int count;
                        // Both streams are closed when the copy ends, also when it fails.
                        try (input; output) {
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // Registers the file with the helper under the user's id, URL and
                            // modified time, only after the whole body has been copied.
                            audio.saveFile(u.getId(), u.getAudioUrl(), u.getModifiedTime(), filename);
                            output.flush();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // The callback runs even when the activity is finishing; only the dialog dismissal is
        // guarded.
        callback.onFlag(success);
        if (!((Activity) contextRef.get()).isFinishing() && progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (!((Activity) contextRef.get()).isFinishing()) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            // Making it non-cancelable blocks the user until the task ends.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
