/*
 * Tests the list loader, the downloads and the cache cleaner against a loopback HTTP host. Before
 * each test the host is set to serve the paths in files: a three-entry list, a truncated list and
 * three small images. load() points the wallpapersUrl default at a path, starts ListLoader and
 * waits for its boolean result. waitFor() polls while idling the main looper, because the tasks
 * deliver their results there.
 */
package com.dm.wallpaper.board.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.helpers.StorageDirs;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.utils.FirebaseHelper;
import com.dm.wallpaper.board.utils.WallpaperDownloader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDataTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Response bodies keyed by request path. A test removes and restores an entry to make one
     * download fail.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void startListHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Unknown paths get 404 with length -1, which sends no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder list = new StringBuilder();
        for (String name : new String[]{"a", "b", "c"}) {
            list.append(list.length() == 0 ? "" : ",").append(String.format(
                    "{\"name\":\"%s\",\"author\":\"x\",\"url\":\"%s/%1$s.png\"}", name, base));
            files.put("/" + name + ".png", new byte[]{1, 2, 3});
        }
        files.put("/list.json", ("{\"Wallpapers\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
        // Cut off after the opening bracket, so parsing it fails.
        files.put("/broken.json", "{\"Wallpapers\":[".getBytes(StandardCharsets.UTF_8));
        // Remote config is set up before load() writes the wallpapersUrl default.
        FirebaseHelper.RemoteConfigManager.init(context);
    }

    @After
    public void stopListHost() {
        server.stop(0);
    }

    private boolean load(String path) {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("wallpapersUrl", base + path));
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The callback stores the loader's result; the reference stays null until it runs.
        ListLoader.prepare(context).setCallback(result::set).start();
        waitFor(() -> result.get() != null);
        // Unboxes the result, which is true only when the list loaded and was stored.
        return result.get();
    }

    private static void waitFor(BooleanSupplier done) {
        // A ten-second limit; a wait that runs longer fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks posted to the main looper run only when it is idled here.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    private static List<String> names(List<Wallpaper> wallpapers) {
        List<String> names = new ArrayList<>();
        for (Wallpaper wallpaper : wallpapers) names.add(wallpaper.getName());
        return names;
    }

    @Test
    public void theListFillsTheDatabaseAndAReloadKeepsFavouritesAndColours() {
        Database database = Database.get(context);
        // An empty database has no random wallpaper.
        assertNull(database.getRandomWallpaper());
        assertTrue(load("/list.json"));
        assertEquals("[a, b, c]", names(database.getWallpapers()).toString());
        // The latest list is the list's order reversed.
        assertEquals("[c, b, a]", names(database.getLatestWallpapers()).toString());
        // The entries give only url, and the stored thumbnail URL is that same image URL.
        assertEquals(base + "/a.png", database.getWallpapers().get(0).getThumbUrl());

        // A favourite and a colour set before a reload must both survive it.
        database.favoriteWallpaper(base + "/b.png", true);
        Wallpaper a = database.getWallpapers().get(0);
        a.setColor(0xFF112233);
        database.updateWallpaper(a);
        assertTrue(load("/list.json"));
        assertEquals("[b]", names(database.getFavoriteWallpapers()).toString());
        assertEquals(0xFF112233, database.getWallpapers().get(0).getColor());
        database.favoriteWallpaper(base + "/b.png", false);
        assertTrue(database.getFavoriteWallpapers().isEmpty());
    }

    @Test
    public void aMissingOrBrokenListReportsFalseAndLeavesTheDatabase() {
        assertTrue(load("/list.json"));
        // A 404 and a parse failure both report false and leave the stored list in place.
        assertFalse(load("/missing.json"));
        assertFalse(load("/broken.json"));
        assertEquals("[a, b, c]", names(Database.get(context).getWallpapers()).toString());
    }

    @Test
    public void downloadsSaveTheImagesAndDownloadTaskRecordsCompletionWhenAllAreSaved() {
        assertTrue(load("/list.json"));
        File directory = StorageDirs.getDirectory(context);
        // Saves only wallpaper b, and the downloader toasts "b saved" when it is done.
        WallpaperDownloader.prepare(context).wallpaper(Database.get(context).getWallpapers().get(1))
                .start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("b saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(directory, "b.png").exists());

        // Removing c makes its download get a 404.
        byte[] c = files.remove("/c.png");
        // Runnable::run executes the task on this thread, so its effects are visible on the next
        // line.
        DownloadTask.prepare(context).executeOn(Runnable::run);
        assertTrue(new File(directory, "a.png").exists());
        assertFalse(new File(directory, "c.png").exists());
        // a is saved and c is missing, so completion is not recorded.
        assertFalse(AppSettings.get(context).isDownloadCompleted());

        files.put("/c.png", c);
        // With c back, the run on the pool saves the rest and records completion; c holds the 3
        // bytes served.
        DownloadTask.prepare(context).executeOn(AsyncTask.THREAD_POOL_EXECUTOR);
        waitFor(() -> AppSettings.get(context).isDownloadCompleted());
        assertEquals(3, new File(directory, "c.png").length());
    }

    @Test
    public void cacheCleanerEmptiesTheCacheFolderAndRecordsIt() throws Exception {
        File folder = new File(context.getCacheDir(), "uil-images");
        // A file inside uil-images under the cache directory.
        assertTrue(folder.mkdirs() && new File(folder, "image").createNewFile());
        CacheCleaner.prepare(context).executeOn(AsyncTask.THREAD_POOL_EXECUTOR);
        waitFor(() -> AppSettings.get(context).isCacheCleaned());
        // The cleaner removes the folder itself too, leaving the cache directory with no entries.
        assertEquals(0, context.getCacheDir().list().length);
    }
}
