/*
 * Covers the update flow that MainActivity starts, and the two web screens. Before each test the
 * server lists version 1.1 beside the installed one. acceptUpdate walks the permission request and
 * the offer dialog to the DownloadDialog, and the tests check whether the downloaded package is
 * handed to the installer or deleted, depending on its signature. DownloadDialog is also driven
 * directly with three URLs that fail in different ways. The web tests start BaseWebActivity and
 * AroundWebActivity with extras and read title, bar colour, loaded URL, the phone call and link
 * handling.
 */
package com.mellarex.dajiaxiaojia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.activity.MainActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.web.AroundWebActivity;
import com.mellarex.dajiaxiaojia.web.BaseWebActivity;
import com.mellarex.dajiaxiaojia.widget.dialog.CommonDialog;
import com.mellarex.dajiaxiaojia.widget.dialog.DownloadDialog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** J4 (app update) and J12 (web pages). */
public class UpdateWebTest extends AppTestBase {

    /**
     * The download is written to this path; the tests check its length and whether it remains
     * after the signature check.
     */
    private final File mApk = new File(Constant.SDCARD_PATH + "/_update.apk");

    /**
     * The release becomes entry 1 of the list, which acceptUpdate reads back for the expected text
     * and noUpdateIsOfferedForTheInstalledVersion removes.
     */
    @Before
    public void aNewRelease() throws Exception {
        // The server publishes 1.1 beside the installed 1.0.
        server.list("appVersions").put(new JSONObject().put("versionCode", 2).put("versionName", "1.1")
                .put("versionDesc", "1.1版更新：\n1. 新增积分商城\n2. 修复已知问题")
                .put("appLocation", "http://203.0.113.10:8081/download/dajiaxiaojia-1.1.apk"));
    }

    // MainActivity's version check finds 1.1 newer than the installed 1 and asks for storage; the
    // user allows, reads the update and taps OK: the download dialog.
    private DownloadDialog acceptUpdate(MainActivity main) throws Exception {
        // The version check runs on a server answer, so the test waits for the permission request
        // before checking its request code.
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(MainActivity.PERMISSION_STORAGE, shadowOf(main).getLastRequestedPermission().requestCode);
        // One started intent is taken off the queue, so the later peek and nextIntent see only
        // what follows the download.
        nextIntent(main);
        // The permission is granted in the shadow application first, and the callback is then
        // called directly with a granted result.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(MainActivity.PERMISSION_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The offer dialog shows the release's versionDesc; tapping OK replaces it with the
        // download dialog.
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(server.list("appVersions").getJSONObject(1).getString("versionDesc"),
                ((TextView) offer.findViewById(R.id.content_txt)).getText().toString());
        assertTrue(offer.findViewById(R.id.ok_layout).performClick());
        return (DownloadDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndOfferedToTheInstallerWhenSignedAlike() throws Exception {
        // The same signature is set on the installed package and on the archive info returned for
        // the download path, so the check finds the two signed alike.
        Signature ours = new Signature("3082011d3081c8a003020102");
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{ours};
        shadowOf(pm).setPackageArchiveInfo(mApk.getAbsolutePath(), archive);

        MainActivity main = start(MainActivity.class);
        DownloadDialog download = acceptUpdate(main);
        assertTrue(download.isShowing());
        // Waits for the installer intent and the dialog closing; the file must be as long as the
        // package the server serves from disk.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null && !download.isShowing());
        assertEquals("100%", ((TextView) download.findViewById(R.id.progress_txt)).getText().toString());
        assertEquals(new File("stubs/server/data/download/dajiaxiaojia-1.1.apk").length(), mApk.length());
        Intent install = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI of the app's FileProvider with the
        // package-archive type.
        assertEquals("com.mellarex.dajiaxiaojia.utils.galleryPick.FileProvider", install.getData().getAuthority());
    }

    @Test
    public void packageSignedOtherwiseIsDeletedAndNotOffered() throws Exception {
        // No archive info is set for the download path, so the signature check fails: the file is
        // deleted, its folder stays, and no installer starts.
        MainActivity main = start(MainActivity.class);
        DownloadDialog download = acceptUpdate(main);
        idleUntil(() -> mApk.getParentFile().exists() && !mApk.exists() && !download.isShowing());
        assertEquals("100%", ((TextView) download.findViewById(R.id.progress_txt)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noUpdateIsOfferedForTheInstalledVersion() throws Exception {
        // With entry 1 removed only the installed version is listed.
        server.list("appVersions").remove(1);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        // The version answer gets 1.5 seconds of wall time; after that neither a dialog nor a
        // permission request may have appeared.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void downloadDialogClosesOnHttpErrorIoErrorAndMissingLength() throws Exception {
        // A server that sends the package without a Content-Length (chunked).
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send a chunked body, so the response carries no
            // Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[5000]);
            }
        });
        chunked.start();
        try {
            MainActivity main = start(MainActivity.class);
            // One URL the server answers with an error, one to loopback port 1 for an I/O error,
            // one with no length; in each case the dialog must close by itself.
            String[] urls = {
                    "http://203.0.113.10:8081/files/dajiaxiaojia-9.9.apk",
                    "http://127.0.0.1:1/dajiaxiaojia.apk",
                    "http://127.0.0.1:" + chunked.getAddress().getPort() + "/dajiaxiaojia.apk"};
            for (String url : urls) {
                DownloadDialog download = new DownloadDialog(main, url);
                download.show();
                idleUntil(() -> !download.isShowing());
            }
        } finally {
            // Stopped in finally, so the port is freed even when a wait fails.
            chunked.stop(0);
        }
    }

    @Test
    public void webPageReadsTitleUrlAndBarColourAndGoesBack() throws Exception {
        String url = "http://203.0.113.1/home/page/wingsky-meal";
        BaseWebActivity web = start(BaseWebActivity.class, new Intent(app(), BaseWebActivity.class)
                .putExtra("title", "天翼套餐").putExtra("URL", url).putExtra("barColor", 7)
                .putExtra("statusBarWhite", false));
        assertEquals("天翼套餐", ((TextView) web.findViewById(R.id.title_txt)).getText().toString());
        // barColor 7 selects color_theme7 for the bar.
        assertEquals(app().getColor(R.color.color_theme7),
                ((ColorDrawable) web.findViewById(R.id.bar_layout).getBackground()).getColor());
        assertEquals(url, shadowOf(webView(web)).getLastLoadedUrl());
        // The back arrow finishes the web screen.
        web.findViewById(R.id.back_arrow_img).performClick();
        assertTrue(web.isFinishing());

        // Without extras: the app's name on the default green bar, and no page.
        BaseWebActivity plain = start(BaseWebActivity.class, new Intent(app(), BaseWebActivity.class).putExtra("barColor", 2));
        assertEquals(app().getString(R.string.app_name), ((TextView) plain.findViewById(R.id.title_txt)).getText().toString());
        // Without a title the bar shows the app name, and with no URL nothing is loaded.
        assertEquals(app().getColor(R.color.color_theme2),
                ((ColorDrawable) plain.findViewById(R.id.bar_layout).getBackground()).getColor());
        assertNull(shadowOf(webView(plain)).getLastLoadedUrl());
    }

    @Test
    public void shopPageShowsTheShopAndCallsItWithPermission() throws Exception {
        JSONObject store = server.find("homeStores", "storeId", 1);
        String url = "http://203.0.113.1/home/page/store-1";
        AroundWebActivity shop = start(AroundWebActivity.class, new Intent(app(), AroundWebActivity.class)
                .putExtra("title", store.getString("storeTitle")).putExtra("URL", url)
                .putExtra("barColor", 9).putExtra("phoneNum", store.getString("phone")));
        assertEquals("阳光便利店", ((TextView) shop.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(url, shadowOf(webView(shop)).getLastLoadedUrl());

        // Without CALL_PHONE the tap asks for it; a denied result shows the no_permission toast.
        shop.findViewById(R.id.call_txt).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(AroundWebActivity.PERMISSION_PHONE, shadowOf(shop).getLastRequestedPermission().requestCode);
        shop.onRequestPermissionsResult(AroundWebActivity.PERMISSION_PHONE,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.no_permission), latestToast());
        // Started intents are cleared so nextIntent after the grant reads the call.
        shadowOf(shop).clearNextStartedActivities();

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        shop.findViewById(R.id.call_txt).performClick();
        shadowOf(getMainLooper()).idle();
        Intent call = nextIntent(shop);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the phone extra as a tel: URI.
        assertEquals("tel:057188880001", call.getDataString());
    }

    @Test
    public void shopPageFollowsALinkAsItIsEncoded() throws Exception {
        AroundWebActivity shop = start(AroundWebActivity.class, new Intent(app(), AroundWebActivity.class)
                .putExtra("title", "阳光便利店").putExtra("URL", "http://203.0.113.1/home/page/store-1"));
        // A link whose query holds an encoded "&" and space ("粮&油 套餐").
        String link = "http://203.0.113.1/home/page/store-1?goods=%E7%B2%AE%26%E6%B2%B9%20%E5%A5%97%E9%A4%90";
        WebView web = webView(shop);
        // shouldOverrideUrlLoading returns true and the view loads the link itself, keeping the
        // encoded & and space as they are.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

}
