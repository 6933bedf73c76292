/*
 * Tests ViewActivity's download of a paper PDF against a local JDK HttpServer, which is set as the
 * papers URL in AppDataStore before each test and stopped after. The server counts requests and
 * serves the PDF bytes only for /papers/maths-2019.pdf, answering 404 for anything else. One test
 * checks that the first open fetches the file, records it and starts a PDF viewer, and that a
 * second open needs no request. The other checks that a missing paper records nothing and shows an
 * error in the paper name view.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralbenia.waecpastpapers.models.AppDatabase;
import com.ralbenia.waecpastpapers.models.DownloadedFileDao;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.utils.AppDataStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewActivityTest extends AppTestBase {

    private static final byte[] PDF = "%PDF-1.4 maths 2019".getBytes(StandardCharsets.US_ASCII);
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    @Before
    public void servePaper() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the papers
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/papers/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/papers/maths-2019.pdf");
            // A length of -1 tells HttpServer there is no response body, which fits the 404.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PDF.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    body.write(PDF);
                }
            }
        });
        server.start();
        AppDataStore.getInstance().setPapersURL("http://127.0.0.1:" + server.getAddress().getPort() + "/papers/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ViewActivity open(Paper paper) {
        Intent intent = new Intent(app, ViewActivity.class).putExtra("paper", paper);
        return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
    }

    @Test
    public void fetchesOnceRecordsItAndOpensTheViewer() throws Exception {
        Paper paper = new Paper("Mathematics 2019", "maths-2019");
        ShadowActivity first = shadowOf(open(paper));
        // The download does not complete on a single looper idle, so the test polls with waitFor
        // for up to 10 s.
        waitFor(() -> first.peekNextStartedActivity() != null);

        Intent viewer = first.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer is granted read permission on the content URI, and reading that URI through
        // the ContentResolver must give back exactly the served bytes.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            assertArrayEquals(PDF, in.readAllBytes());
        }
        DownloadedFileDao downloadedFiles = AppDatabase.getInstance(app).downloadedFileDao();
        assertEquals("Mathematics 2019", downloadedFiles.getDownloadedFile("maths-2019").getPaperName());

        // The second open starts the viewer at once and the request count stays at 1, so a
        // recorded paper is not downloaded again.
        assertNotNull(shadowOf(open(paper)).getNextStartedActivity());
        assertEquals(1, requests.get());
    }

    @Test
    public void aPaperTheServerLacksRecordsNothing() throws Exception {
        ViewActivity activity = open(new Paper("Physics 1990", "physics-1990"));
        TextView paperName = activity.findViewById(R.id.paperName);
        waitFor(() -> paperName.getText().toString().equals("Could not download Physics 1990."));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppDatabase.getInstance(app).downloadedFileDao().getDownloadedFile("physics-1990"));
        assertEquals(1, requests.get());
    }
}
