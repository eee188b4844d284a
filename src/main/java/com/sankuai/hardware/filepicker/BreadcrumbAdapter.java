/*
 * Drives the horizontal breadcrumb bar of the file picker from an ordered list of directories,
 * where index 0 is the root and each later entry is one level deeper. The picker appends an entry
 * when a folder is opened and trims entries from the end when an earlier crumb is clicked. Each
 * change calls notifyDataSetChanged, so every row is rebound. That full rebind keeps the labels,
 * the separator icon and the click position captured in each listener current.
 */
package com.sankuai.hardware.filepicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedList;

/**
 * 面包屑导航布局适配器
 */
public final class BreadcrumbAdapter extends RecyclerView.Adapter<BreadcrumbAdapter.PathViewHolder> {

    /**
     * Ordered from the root (index 0) to the directory being shown; only the last entry is ever
     * removed.
     */
    private LinkedList<File> paths = new LinkedList<>();

    public void addPath(File path) {
        paths.add(path);
        notifyDataSetChanged();
    }

    public File getPath(int position) {
        // Negative positions are not checked here, but LinkedList.get throws the same exception
        // for them.
        if (position >= paths.size()) {
            throw new IndexOutOfBoundsException();
        }

        return paths.get(position);
    }

    public void removeLastPath() {
        // pollLast returns null on an empty list instead of throwing, so an extra call has no
        // effect.
        paths.pollLast();
        notifyDataSetChanged();
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_file_dir_fp, parent ,false);
        return new PathViewHolder(item);
    }

    @Override
    public void onBindViewHolder(BreadcrumbAdapter.PathViewHolder holder, final int position) {
        holder.iconView.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);

        // The first crumb always shows the internal storage label in the accent colour, whatever
        // its directory is named.
        if(position == 0) {
            holder.nameText.setText(R.string.internal_storage);
            holder.nameText.setTextColor(0xff00be98);
        } else {
            holder.nameText.setText(paths.get(position).getName());
            holder.nameText.setTextColor(0xff333333);
        }

        // INVISIBLE rather than GONE keeps the last crumb the same width as the others while
        // hiding its trailing separator.
        if (position == (getItemCount()-1)) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        // The position is fixed at bind time; this stays correct only because every add or remove
        // rebinds all rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths == null ? 0 : paths.size();
    }

    // 外部点击事件
    private OnItemClickListener itemClickListener;
    // 暴露接口
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    // 自定义点击事件接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // 内部类
    static final class PathViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;

        public PathViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_file_dir);
            iconView = (ImageView) itemView.findViewById(R.id.img_file_dir);
        }
    }
}
