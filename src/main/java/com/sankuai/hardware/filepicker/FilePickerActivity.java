/*
 * Full-screen picker that opens at the external storage root and lets the user browse folders and
 * tick files. The breadcrumb adapter and the file adapter are kept in step: opening a folder
 * appends a crumb and relists, and clicking a crumb trims the crumbs and relists. A selection
 * change updates the summary text and enables the confirm button only when something is selected.
 * On confirm or back, the chosen files are turned into file Uris. These are returned both as the
 * activity result and through FilePickerLauncher, using the key passed in the intent.
 */
package com.sankuai.hardware.filepicker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 文件选择器Activity
 */
public class FilePickerActivity extends AppCompatActivity {
    private RecyclerView filesView;
    private RecyclerView breadcrumbView;
    private TextView selectedInfoText;
    private Button confirmButton;

    private File rootDir;
    private File currentDir;
    private FileSelectAdapter selectAdapter;
    private BreadcrumbAdapter breadcrumbAdapter;
    /**
     * Key the launcher stored its callback under; may be null if the activity was started without
     * the "key" extra.
     */
    private String resultKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker_fp);

        Intent intent = getIntent();
        if (intent != null) {
            resultKey = intent.getStringExtra("key");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtils.setColor(this, Color.BLACK);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitle(getString(R.string.select_files));

        filesView = (RecyclerView) findViewById(R.id.rvFiles);
        breadcrumbView = (RecyclerView) findViewById(R.id.rvDirs);
        selectedInfoText = (TextView) findViewById(R.id.tvSelectedItem);
        confirmButton = (Button) findViewById(R.id.btConfirm);

        rootDir = Environment.getExternalStorageDirectory();
        currentDir = rootDir;
        breadcrumbAdapter = new BreadcrumbAdapter();
        // The root is pushed first so breadcrumb position 0 always maps to rootDir.
        breadcrumbAdapter.addPath(currentDir);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        breadcrumbView.setLayoutManager(manager);
        breadcrumbView.setAdapter(breadcrumbAdapter);

        breadcrumbAdapter.setItemClickListener(new BreadcrumbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currentDir = breadcrumbAdapter.getPath(position);
                // If the clicked folder was deleted meanwhile, this climbs to the nearest existing
                // ancestor, stopping at the root. position drops by one for each step, so it still
                // indexes the matching crumb.
                while(!currentDir.exists()
                    && !currentDir.getAbsolutePath().equals(rootDir.getAbsolutePath())) {
                    currentDir = currentDir.getParentFile();
                    position--;
                }

                int count = breadcrumbAdapter.getItemCount();
                // Removes every crumb after position. With crumbs [root, A, B, C], clicking index
                // 1 gives count 4; position becomes 2 and then 3, so two removals leave [root, A].
                while (++position < count) {
                    breadcrumbAdapter.removeLastPath();
                }
                selectAdapter.setItems(FileUtils.listFileItems(currentDir));
            }
        });

        selectAdapter = new FileSelectAdapter(new FileSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateSelectionText();
                // The count is read after the adapter has already updated its set, so the button
                // state matches the new selection.
                confirmButton.setEnabled(selectAdapter.getSelectedCount() > 0);
            }
            @Override
            public void onItemClicked(FileItem item) {
                // Only directories navigate; files are toggled by the adapter before this callback
                // runs.
                if (item.isDirectory()) {
                    currentDir = item.getFile();
                    breadcrumbAdapter.addPath(currentDir);
                    selectAdapter.setItems(FileUtils.listFileItems(item.getFile()));
                }
            }
        });

        selectAdapter.setItems(FileUtils.listFileItems(currentDir));
        filesView.setAdapter(selectAdapter);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
                FilePickerActivity.this.finish();
            }
        });
    }

    private void updateSelectionText() {
        if (selectAdapter == null) {
            return;
        }
        if (selectAdapter.getSelectedCount() > 0) {
            selectedInfoText.setText(String.format(Locale.getDefault(), getString(R.string.selected_files_format), selectAdapter.getSelectedCount(), selectAdapter.getSelectedSizeText()));
        } else {
            selectedInfoText.setText("");
        }
    }

    /**
     * Builds one file Uri per selected item and attaches them under "selectedItems". The same list
     * goes to the launcher, which then forgets the callback. A later call with the same key
     * therefore reaches no callback.
     */
    private void finishWithSelection() {
        ArrayList<Uri> result = new ArrayList<>();
        int count = selectAdapter.getSelectedCount();
        if (count < 0) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent();
            for (FileItem item : selectAdapter.getSelectedItems()) {
               result.add(Uri.fromFile(item.getFile()));
            }
            intent.putParcelableArrayListExtra("selectedItems", result);
            setResult(RESULT_OK, intent);
        }
        FilePickerLauncher.deliverResult(resultKey, result);
    }

    /**
     * The superclass finishes the activity first; the current selection, even an empty one, is
     * then still reported.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSelection();
    }
}
