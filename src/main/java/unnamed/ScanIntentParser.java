/*
 * Builds a ProfileRecord of scan options from the launching intent's URI query and extras. A saved
 * instance state can then override the mode. A mode of 1 routes into AR mode, and the record is
 * then handed to the listener.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class ScanIntentParser extends ViewProxy<ScanView> {

  public ScanIntentParser(ScanView view) {
    super(view);
  }

  public void parseScanArgs(Bundle savedInstanceState, Intent intent, DataListener listener) {
    ProfileRecord profileRecord = new ProfileRecord();

    if (null != intent && null != intent.getData()) {
      Uri data = intent.getData();
      if (TextUtils.equals("1", data.getQueryParameter("openAR"))) {
        profileRecord.enabled = true;
      }
      // Only selectedAR="1" sets mode 1; a missing or different value gives 0.
      profileRecord.count = TextUtils.equals("1", data.getQueryParameter("selectedAR")) ? 1 : 0;
      // The album stays visible unless albumScanEnable is exactly "0", so a missing parameter
      // keeps it on.
      profileRecord.visible = !TextUtils.equals("0", data.getQueryParameter("albumScanEnable"));
      profileRecord.title = data.getQueryParameter("from");
      // -1 is the fallback that is passed for needResult.
      profileRecord.position = SafeNumberParser.parseIntOrDefault(data.getQueryParameter("needResult"), -1);
      profileRecord.locked = intent.getBooleanExtra("scanTypeEnable", false);
      profileRecord.checked = data.getBooleanQueryParameter("shortcuts", false);

      // A locked record defaults to qrCode and barCode, and a scanType extra replaces that list
      // outright.
      if (profileRecord.locked) {
        profileRecord.tags = new ArrayList<>();
        profileRecord.tags.add("qrCode");
        profileRecord.tags.add("barCode");
        if (intent.hasExtra("scanType")) {
          profileRecord.tags = intent.getStringArrayListExtra("scanType");
        }
      }
    }
    if (null != savedInstanceState) {
      // The restored mode overrides the one from the URI; if the key "cureent_mode" is absent, the
      // mode is 0.
      profileRecord.count = savedInstanceState.getInt("cureent_mode", 0);
    }
    // This check runs after the restore, so the saved mode decides whether AR mode is entered.
    if (profileRecord.count == 1) {
      ScanRouter.enterArMode(this.getActivity3(), profileRecord.title);
      profileRecord.selected = true;
    }
    // Without a listener the record is dropped, but any AR routing above has already happened.
    if (null != listener) {
      listener.onData(profileRecord);
    }
  }
}
