/*
 * Renders one row per FileItem in the directory being browsed: icon, name, last-modified time,
 * size, push state, and a button that starts or cancels a push. The list belongs to the caller and
 * is replaced through setFiles. The activity changes the items' state and progress in place and
 * then asks for a redraw. A button tap is routed by comparing the button's current label with the
 * download and cancel strings, so the label chosen in getView decides which listener method runs.
 */
package com.sankuai.mtrasdk.filepush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.FileInfoUtils;
import unnamed.LayoutResIds;
import com.sankuai.xm.base.util.net.NetworkUtils;
import unnamed.ResourceIds6;
import unnamed.StringResourceIds2;
import unnamed.ViewIdRes;

public class FileListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private OnFileActionListener listener;
    private List<FileItem> files;

    /**
     * The list may be null. getCount then reports zero, so no row reads from it.
     */
    public FileListAdapter(Context context, List<FileItem> files) {
        this.files = files;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the row gets no layout parameters from the list.
            convertView = inflater.inflate(LayoutResIds.item_file_mtra, null);
            viewHolder = new FileViewHolder();
            viewHolder.icon = convertView.findViewById(ViewIdRes.img_file);
            viewHolder.nameView = convertView.findViewById(ViewIdRes.tv_file_name);
            viewHolder.modifiedView = convertView.findViewById(ViewIdRes.tv_file_last_modified);
            viewHolder.sizeView = convertView.findViewById(ViewIdRes.tv_file_size);
            viewHolder.statusView = convertView.findViewById(ViewIdRes.tv_file_status);
            viewHolder.downloadButton = convertView.findViewById(ViewIdRes.bt_file_download);
            // The holder is stored on the view so that recycled rows skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FileViewHolder) convertView.getTag();
        }
        FileItem file = files.get(position);
        //设置文件名、文件更新时间、文件大小文本信息
        if (file.file.isDirectory()) {
            viewHolder.sizeView.setText("——");
            viewHolder.icon.setImageResource(ResourceIds6.ic_folder_mtra);
        } else {
            viewHolder.sizeView.setText(FileInfoUtils.formatFileSize(file.file));
            viewHolder.icon.setImageResource(ResourceIds6.ic_file_mtra);
        }
        viewHolder.nameView.setText(file.file.getName());
        viewHolder.modifiedView.setText(FileInfoUtils.formatLastModified(file.file));
        //设置下载状态文本信息
        if (file.state == 0) { // idle
            viewHolder.statusView.setText("");
        } else if (file.state == 1) { // waiting
            viewHolder.statusView.setText(StringResourceIds2.waiting_mtra);
        } else if (file.state == 2) { // compressing
            viewHolder.statusView.setText(String.format(context.getString(StringResourceIds2.compressing_mtra), file.progress));
        } else if (file.state == 3) { // uploading
            viewHolder.statusView.setText(String.format(context.getString(StringResourceIds2.uploading_mtra), file.progress));
        } else if (file.state == 4) { // success
            viewHolder.statusView.setText(StringResourceIds2.upload_success_mtra);
        } else { // error | cancel
            viewHolder.statusView.setText(StringResourceIds2.download_failed_mtra);
        }
        // 无网络且有任务状态时隐藏修改时间
        if (!NetworkUtils.isNetworkAvailable(viewHolder.modifiedView.getContext()) && file.state != 0) {
            viewHolder.modifiedView.setVisibility(View.GONE);
        } else {
            viewHolder.modifiedView.setVisibility(View.VISIBLE);
        }
        //设置下载按钮文本，空闲/传输完成/取消的都是下载，其它的都是取消
        if (file.state == 0 || file.state == 4 || file.state == 5) { //空闲、已下载、取消了
            viewHolder.downloadButton.setText(StringResourceIds2.download_mtra);
        } else {
            viewHolder.downloadButton.setText(StringResourceIds2.cancel_mtra);
        }
        //设置按钮点击回调，分取消和下载
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The trimmed label is compared with the resolved strings, and a label that
                    // matches neither calls nothing.
                    String text = ((Button) v).getText().toString().trim();
                    if (text.equals(context.getString(StringResourceIds2.download_mtra))) {
                        listener.onDownload(v, position);
                    } else if (text.equals(context.getString(StringResourceIds2.cancel_mtra))) {
                        listener.onCancel(v, position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     *  获取当前目录下的文件列表
     */
    public List<FileItem> getFiles(){
        return files;
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FileItem getItem(int position) {
        // A null list gives null. A non-null list with an out-of-range position still throws from
        // List.get.
        return files == null ? null : files.get(position);
    }

    public void setOnFileActionListener(OnFileActionListener l) {
        listener = l;
    }

    public interface OnFileActionListener {
        void onDownload(View view, int position);

        void onCancel(View view, int position);
    }

    private static final class FileViewHolder {
        private ImageView icon; //图标
        private TextView nameView; //文件名
        private TextView modifiedView; //文件最后一次更改时间
        private TextView sizeView; //文件大小字段
        private TextView statusView; //文件当前操作状态
        private Button downloadButton; //下载按钮
    }
}
