/*
 * Lists FileItems with a type icon, name, modified date, size and a checkbox, and keeps the ticked
 * items in a set. Two click paths change that set. A checkbox click reads the checkbox's own
 * state. A row click toggles the checkbox for files only, and then tells the listener which item
 * was clicked so the host can open directories. Both paths notify the listener of selection
 * changes and rebind all rows. Because selection is matched by path, it survives a folder being
 * listed again with new FileItem objects.
 */
package com.sankuai.hardware.filepicker;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.hardware.filepicker.adapter.BaseRecyclerAdapter;
import com.sankuai.hardware.filepicker.adapter.BaseRecyclerHolder;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * RecyclerView adapter that supports marking selection with checkboxes for FileItems.
 */
public class FileSelectAdapter extends BaseRecyclerAdapter<FileItem> {

    public interface SelectionListener {
        void onSelectionChanged();
        void onItemClicked(FileItem item);
    }

    /**
     * Holds items by path equality, so the same file cannot be counted twice.
     */
    private Set<FileItem> selectedItems = new HashSet<>();
    private SelectionListener selectionListener;
    private String rootPath;

    public FileSelectAdapter(SelectionListener listener) {
        this.selectionListener = listener;
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    protected BaseRecyclerHolder<FileItem> createItemHolder(ViewGroup parent, int viewType) {
        return new FileItemViewHolder(parent);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live set, not a copy; callers see later changes and could alter it.
     */
    public Set<FileItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Each getSize call caches its result, but the first call on a selected directory walks its
     * whole tree.
     */
    public String getSelectedSizeText() {
        long size = 0;
        for (FileItem item : selectedItems) {
            size += item.getSize();
        }
        return FileSizeUtils.formatSize(size);
    }

    // Maps the type from FileItem.getType() to its icon
    private static int iconForType(int fileType) {
        switch (fileType) {
            case 1:
                return R.drawable.ic_apk_fp;
            case 2:
                return R.drawable.ic_audio_fp;
            case 3:
                return R.drawable.ic_video_fp;
            case 4:
                return R.drawable.ic_archive_fp;
            case 5:
                return R.drawable.ic_picture_fp;
            case 6:
                return R.drawable.ic_folder_fp;
            default:
                return R.drawable.ic_file_fp;
        }
    }

    class FileItemViewHolder extends BaseRecyclerHolder<FileItem> {
        private TextView nameText;
        private TextView dateText;
        private TextView sizeText;
        private CheckBox checkBox;
        private ImageView typeIcon;

        FileItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_file_check_fp);
        }

        @Override
        public void findViews() {
            checkBox = (CheckBox) findView(R.id.checkItem);
            typeIcon = (ImageView) findView(R.id.ivFileType);
            nameText = (TextView) findView(R.id.tvFileName);
            dateText = (TextView) findView(R.id.tvFileDate);
            sizeText = (TextView) findView(R.id.tvFileSize);
        }

        @Override
        public void bind(final FileItem fileItem, final int position) {
            typeIcon.setImageResource(iconForType(fileItem.getType()));
            if (fileItem.isDirectory()) {
                typeIcon.setScaleX(1.2f);
                typeIcon.setScaleY(1.2f);
            } else {
                typeIcon.setScaleX(1.0f);
                typeIcon.setScaleY(1.0f);
            }
            File file = fileItem.getFile();
            nameText.setText(file.getName());

            boolean checked = selectedItems.contains(fileItem);

            // Computes and caches the size of a selected item
            if (checked) {
                fileItem.getSize();
            }

            checkBox.setChecked(checked);
            String size= "";
            if (fileItem.getDisplaySize() >= 0) {
                size = FileSizeUtils.formatSize(fileItem.getSize());
            } else {
                size = "--";
            }
            sizeText.setText(size);

            // Tag chain read by the click listeners: the checkbox carries the row position, and
            // the row carries its checkbox.
            checkBox.setTag(position);
            checkBox.setOnClickListener(checkClickListener);
            itemView.setTag(checkBox);
            itemView.setOnClickListener(itemClickListener);
            dateText.setText(FileUtils.formatModifiedDate(file));
        }
    }

    /* updates the selection when the checkbox itself is clicked */
    private final View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            FileItem item = items.get(position);

            // The CheckBox has already flipped its own state before this listener runs, so
            // isChecked is the new value. This path can also select directories.
            boolean checked = ((CheckBox) view).isChecked();
            if (checked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }

            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
            notifyDataSetChanged();
        }
    };

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox checkBox = (CheckBox) view.getTag();
            int pos = (Integer) checkBox.getTag();
            FileItem item = items.get(pos);
            // Directories are not toggled by a row click; they only reach onItemClicked, which the
            // host uses for navigation.
            if (!item.isDirectory()) {
                checkBox.toggle();
                if (checkBox.isChecked()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
            if (selectionListener != null) {
                selectionListener.onItemClicked(item);
            }
            notifyDataSetChanged();
        }
    };
}
