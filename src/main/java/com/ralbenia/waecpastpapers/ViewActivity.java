/*
 * Shows a paper's PDF, downloading it once into internal storage. onCreate reads the Paper from
 * the intent, labels the screen, and checks both the DownloadedFiles record and the file on disk;
 * it opens at once only when both exist. Otherwise a background thread runs download(), records
 * the paper, and posts back to the UI thread. There it calls openPaper(), or shows a failure
 * message on IOException. openPaper() hands the file to another app through FileProvider and
 * finishes this activity.
 */
package com.ralbenia.waecpastpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.DownloadedFile;
import com.ralbenia.waecpastpapers.models.DownloadedFileDao;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.utils.AppDataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the "paper" extra in the device's PDF viewer, fetching it into the app's files the first
 * time and recording it in DownloadedFiles.
 */
public class ViewActivity extends AppCompatActivity
{
    private Paper paper;
    private File file;
    private TextView paperName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        // The intent must carry a Paper under "paper"; without it paper is null and the next line
        // fails.
        paper = getIntent().getParcelableExtra("paper");
        getSupportActionBar().setTitle(paper.getPaperName());
        paperName = findViewById(R.id.paperName);
        paperName.setText(paper.getPaperName());

        final DownloadedFileDao downloadedFileDao = AppDatabase.getInstance(this).downloadedFileDao();
        // The slug names the file, e.g. slug "maths-1" gives files/maths-1.pdf, the same name
        // download() renames into.
        file = new File(getFilesDir(), paper.getPaperSlug() + ".pdf");

        // Both checks are needed: a record whose file was removed, or a file with no record, falls
        // through to a fresh download. This query runs on the main thread, which AppDatabase
        // permits.
        if(downloadedFileDao.getDownloadedFile(paper.getPaperSlug()) != null && file.exists())
        {
            openPaper();
            return;
        }

        // Network I/O cannot run on the main thread, so the fetch and the insert run here, and
        // every view change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    download();
                    // The record is written only after download() returns, so a failed fetch
                    // leaves no entry claiming the file exists.
                    downloadedFileDao.insert(new DownloadedFile(paper.getPaperName(), paper.getPaperSlug()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openPaper();
                        }
                    });
                }
                catch (IOException e)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // download_failed is a format string filled with the paper name; it
                            // replaces the label text set in onCreate.
                            paperName.setText(getString(R.string.download_failed, paper.getPaperName()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Writes to a temporary file first, so a broken fetch never leaves a partial paper behind.
     */
    private void download() throws IOException
    {
        URL url = new URL(AppDataStore.getInstance().getPapersURL() + paper.getPaperSlug() + ".pdf");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        File partial = new File(getFilesDir(), paper.getPaperSlug() + ".part");
        try
        {
            // Any status other than 200 is treated as failure and reported through the same
            // IOException path as a network error.
            if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial))
            {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream; only the count read is written, because the
                // last chunk is usually shorter than the 8192-byte buffer.
                while ((read = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                }
            }
            // The rename happens only after try-with-resources has closed both streams, so the
            // .pdf appears complete or not at all.
            if(!partial.renameTo(file))
            {
                throw new IOException("Could not save " + file);
            }
        }
        finally
        {
            connection.disconnect();
            // Runs on both paths: after a successful rename the .part file is already gone and
            // this does nothing; after a failure it removes the partial bytes.
            partial.delete();
        }
    }

    private void openPaper()
    {
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws; a content URI is needed because the file lives in private storage.
        Uri uri = FileProvider.getUriForFile(this, "com.ralbenia.waecpastpapers.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Grants the receiving viewer read access to this one URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        // Finishing removes this screen, so leaving the viewer returns to the previous screen
        // rather than to this blank one.
        finish();
    }
}
