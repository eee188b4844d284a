/*
 * Holds the breadcrumb trail of directories opened in the file browser and shows it as a
 * horizontal list. The first entry is the storage root and the last entry is the directory now
 * shown. Entries are only appended at the end or removed from the end, and each change rebinds
 * every row. A click reports the tapped position to a listener so the caller can trim the trail
 * back to it.
 */
package com.sankuai.mtrasdk.filepush;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedList;

import unnamed.LayoutResIds;
import unnamed.StringResourceIds2;
import unnamed.ViewIdRes;

public final class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {
    private OnDirectoryClickListener listener;
    /**
     * Ordered from the root at index 0 to the current directory at the last index, so callers
     * treat a position as the depth below the root.
     */
    private LinkedList<File> directories = new LinkedList<>();

    public void addDirectory(File dir){
        directories.add(dir);
        notifyDataSetChanged();
    }

    /**
     * Throws for an index at or past the end. A negative index reaches LinkedList.get, which also
     * throws IndexOutOfBoundsException.
     */
    public File getDirectory(int index){
        if(index >= directories.size()){
            throw new IndexOutOfBoundsException();
        }
        return directories.get(index);
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, final int position) {
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.VISIBLE);
        // Position 0 is always labelled with the internal-storage string in the accent colour
        // instead of the root's own name. Deeper entries show their directory name in grey.
        if(position == 0){
            holder.nameView.setText(StringResourceIds2.internal_storage_mtra);
            holder.nameView.setTextColor(0xff00BE98);
        }else {
            holder.nameView.setText(directories.get(position).getName());
            holder.nameView.setTextColor(0xff333333);
        }

        // The last entry is the current directory, so it gets no trailing arrow. INVISIBLE keeps
        // the arrow's space in the layout.
        if(position == getItemCount() - 1){
            holder.arrowView.setVisibility(View.INVISIBLE);
        }else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind and captures this bind's position. Every add or
        // remove calls notifyDataSetChanged, so positions are rebound before they can go stale.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(LayoutResIds.item_dir_mtra, parent, false);
        return new DirectoryViewHolder(itemView);
    }

    public void removeLastDirectory(){
        // pollLast returns null on an empty list, so removing from an empty trail only triggers
        // the redraw.
        directories.pollLast();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return directories == null ? 0 :directories.size();
    }

    public void setOnDirectoryClickListener(OnDirectoryClickListener l){
        listener = l;
    }

    static final class DirectoryViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView; //目录名
        public ImageView arrowView; //箭头

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(ViewIdRes.tv_file_dir);
            this.arrowView = itemView.findViewById(ViewIdRes.img_file_dir);
        }
    }

    public interface OnDirectoryClickListener{
        void onItemClick(View view, int position);
    }
}
