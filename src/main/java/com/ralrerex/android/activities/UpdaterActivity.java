/*
 * Reads a JSON version description from the "version" intent extra into a Version object, shows
 * its version and changelist, and hides skip when checkMinVersion() returns true. Update opens the
 * store listing by a market: URI. Skip stores the skipped version in preferences, reopens the
 * driver or client screen depending on which one App holds, and closes this screen.
 */
package com.ralrerex.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralrerex.android.App;
import com.ralrerex.android.BuildConfig;
import com.ralrerex.android.R;
import com.ralrerex.android.pojo.Version;

import java.io.IOException;

public class UpdaterActivity extends AppCompatActivity {

  private static final String TAG = "UpdaterActivity";
  /**
   * The installed version name, handed to Version so it can be compared with the minimum version.
   */
  String appVersion = BuildConfig.VERSION_NAME;
  Version version;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_updater);

    TextView newVersionView = findViewById(R.id.newVersion);
    TextView changelistView = findViewById(R.id.changelist);
    Button updateButton = findViewById(R.id.updateBtn);
    Button skipButton = findViewById(R.id.skipBtn);

    String msg = getIntent().getStringExtra("version");
    try {
      // If the JSON cannot be parsed, the exception is only logged, version stays null, and the
      // skip button stays visible.
      version = new ObjectMapper().readValue(msg, Version.class);
      version.setAppVersion(appVersion);

      newVersionView.setText(String.format("%s%s", getString(R.string.version), version.getVersion()));
      changelistView.setText(version.getChangelist());

      Log.d(TAG, "onCreate: updater " + version.getMinimum_version());
      // A mandatory update cannot be skipped
      if (version.checkMinVersion()) skipButton.setVisibility(View.GONE);
    } catch (JsonGenerationException ge) {
      Log.d(TAG, "problem with json generator", ge);
    } catch (JsonMappingException jm) {
      Log.d(TAG, "problem with json mapping", jm);
    } catch (IOException io) {
      Log.d(TAG, "problem with io", io);
    }

    updateButton.setOnClickListener(v -> {
      Log.d(TAG, "onClick: update");
      Intent i = new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=com.ralrerex.android"));
      startActivity(i);
    });
    skipButton.setOnClickListener(v -> {
      Log.d(TAG, "onClick: skip");
      // Guarded because version is null when parsing failed, and nothing is stored then.
      if (version != null) App.writePref("skipped_update", version.getVersion());

      // The driver is checked before the client; if neither is set, the screen just closes.
      if (App.getDriver() != null) {
        Intent i = new Intent(App.getAppContext(), DriverActivity.class);
        // REORDER_TO_FRONT brings an existing DriverActivity forward rather than creating another
        // one.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
      } else if (App.getClient() != null) {
        Intent i = new Intent(App.getAppContext(), ClientActivity.class);
        i.addFlags(Intent.FLAG_FROM_BACKGROUND);
        startActivity(i);
      }

      finish();
    });
  }
}
