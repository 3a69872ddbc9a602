// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity of play-services-oss-licenses
// (not served): a plain Activity listing the libraries of res/raw/third_party_license_metadata (lines
// "offset:length name", as the licences build step writes them) and showing a library's text, read
// from res/raw/third_party_licenses at that offset, when it is tapped. Without those files the list
// is empty. The activity must be declared in the app's manifest.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) setTitle(activityTitle);
        List<String> names = new ArrayList<>();
        List<long[]> spans = new ArrayList<>();
        String metadata = readRaw("third_party_license_metadata");
        if (metadata != null) {
            for (String line : metadata.split("\n")) {
                int space = line.indexOf(' ');
                int colon = line.indexOf(':');
                if (space < 0 || colon < 0 || colon > space) continue;
                spans.add(new long[] {Long.parseLong(line.substring(0, colon)), Long.parseLong(line.substring(colon + 1, space))});
                names.add(line.substring(space + 1).trim());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String licences = readRaw("third_party_licenses");
            long[] span = spans.get(position);
            byte[] bytes = licences == null ? new byte[0] : licences.getBytes(StandardCharsets.UTF_8);
            int start = (int) Math.min(span[0], bytes.length);
            int end = (int) Math.min(span[0] + span[1], bytes.length);
            // A tapped library's text shows in a dialog here, whereas the Play services library
            // opens it in a separate licence activity.
            new AlertDialog.Builder(this)
                    .setTitle(names.get(position))
                    .setMessage(new String(bytes, start, end - start, StandardCharsets.UTF_8))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
        setContentView(list);
    }

    private String readRaw(String name) {
        Resources resources = getResources();
        int id = resources.getIdentifier(name, "raw", getPackageName());
        if (id == 0) return null;
        try (InputStream in = resources.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
