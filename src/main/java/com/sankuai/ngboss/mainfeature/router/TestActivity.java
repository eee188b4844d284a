/*
 * Test screen for the router. It shows six string extras named a to f and returns a fixed text
 * result when the finish button is pressed. It also opens a routed page for result and logs the
 * answer.
 */
package com.sankuai.ngboss.mainfeature.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ActivityResultTracker;
import unnamed.ActivityRouter;
import unnamed.LayoutRes4;
import unnamed.ViewIds8;

public class TestActivity extends Activity {
    TextView resultView;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes4.ng_test_layout);
        Button testButton = (Button) findViewById(ViewIds8.btn_test);
        resultView = (TextView) findViewById(ViewIds8.txt_result);
        String a = getIntent().getStringExtra("a");
        String b = getIntent().getStringExtra("b");
        String c = getIntent().getStringExtra("c");
        String d = getIntent().getStringExtra("d");
        String e = getIntent().getStringExtra("e");
        String f = getIntent().getStringExtra("f");
        // Each %Ns sets a width of N, not a position, so values print in order a to f; a missing
        // extra prints as null.
        resultView.setText(String.format("a-> %1s,\n b-> %2s,\n c-> %3s\n d-> %4s\n e-> %5s \n f-> %6s \n", a, b, c, d, e, f));


        findViewById(ViewIds8.btn_finish).setOnClickListener(v -> {
            returnResult(v);
        });

        // The routed page is opened with request code 1000, but onActivityResult does not check
        // the code, so any returning activity is handled the same way.
        findViewById(ViewIds8.btn_mrn).setOnClickListener(this::openMrnPage);
    }

    private void openMrnPage(View v) {
        Router.openForResult(TestActivity.this, "erpbosspro://www.company.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting&mrn_backup_url=erpbosspro://erp.company.example/test",1000);
    }

    private void returnResult(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", "I'm result from Android!");
        // RESULT_OK with the result extra lets the calling screen read the text under the key
        // result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        // Only OK results are logged; both tracker calls run whatever the result code.
        if (resultCode == RESULT_OK) {
            Log.i("just4test", "result->" + ActivityRouter.getResult(data));
        }
        ActivityResultTracker.traceEndActivity();
    }

}
