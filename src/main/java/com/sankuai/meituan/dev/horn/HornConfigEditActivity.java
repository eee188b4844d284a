/*
 * Shows one Horn config, chosen by the "type" intent extra, as read-only Horn text beside an
 * editable custom value, and saves the custom value. loadConfig reads the extras, binds the views,
 * and fetches a map from HornConfigManager2.getConfig whose "horn" and "customer" entries are
 * formatted by ConfigTextUtils. Saving first copies the type into the test directory and then
 * writes the custom text. With isEditable false the save button is hidden and the edit field
 * disabled.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.devtools.R;

import java.util.Map;

import unnamed.ConfigTextUtils;
import unnamed.HornConfigManager2;

public class HornConfigEditActivity extends Activity {

    private String type;

    private boolean isEditable = true;

    private boolean isDebug = false;

    private boolean isAuto = true;

    private CIPStorageCenter storage;
    private TextView hornConfigText;
    private EditText customConfigEdit;
    private Button saveButton;
    private TextView nameText;
    private ImageView backButton;

    public HornConfigEditActivity() {
        storage = CIPStorageCenter.instance(this, "HORN_DEBUG", 0);
    }

    private void loadConfig() {
        // The defaults mean an intent carrying only "type" opens an editable view of the
        // non-debug, auto config.
        type = getIntent().getStringExtra("type");
        isDebug = getIntent().getBooleanExtra("isDebug", false);
        isAuto = getIntent().getBooleanExtra("isAuto", true);

        /*获取是否是查看 ,true可编辑 false只读*/
        isEditable = getIntent().getBooleanExtra("isEditable", true);

        hornConfigText = ((TextView) findViewById(R.id.horn_config));
        customConfigEdit = ((EditText) findViewById(R.id.custom_config));
        saveButton = (Button) findViewById(R.id.save);
        nameText = (TextView)findViewById(R.id.tv_name1);
        backButton = (ImageView) findViewById(R.id.iv_back1);

        // A missing type or null map returns early: the views stay blank, save and back get no
        // listeners, and the read-only setting is not applied.
        if (type == null) {
            return;
        }

        Map<String, String> configMap = HornConfigManager2.getConfig(type, isDebug, isAuto);

        if (configMap == null) {
            return;
        }

        String horn = configMap.get("horn");
        String customer = configMap.get("customer");
        // Either value may be absent; its view then keeps its layout text.
        if (horn != null) {
            hornConfigText.setText(ConfigTextUtils.format(horn));
        }
        if (customer != null) {
            customConfigEdit.setText(ConfigTextUtils.format(customer));
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is saved, so a blank field is stored as an empty string.
                String customerText = customConfigEdit.getText().toString().trim();
                if (type != null && customerText != null) {
                    // The copy into the test directory runs before the custom text is written, and
                    // the toast reports the change as saved to the debug file.
                    HornConfigManager2.copyToTestDir(type);
                    HornConfigManager2.saveCustomer(type, customerText);
                    Toast.makeText(HornConfigEditActivity.this, "修改已另存至Debug文件", Toast.LENGTH_LONG).show();
                }
            }
        });
        nameText.setText(type);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read-only mode is applied last and only when a config was found.
        if(!isEditable) {
            saveButton.setVisibility(View.GONE);
            customConfigEdit.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horn_config_edit_or_check);
        loadConfig();
    }

}
