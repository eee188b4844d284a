/*
 * Dialog fragment that lists the device's image albums so the user can pick one. onAttach resolves
 * the listeners and reads the arguments; onActivityCreated then checks storage-read permission
 * with the token and, only if granted, starts loader -1. That loader queries MediaStore images,
 * and onLoadFinished groups the rows by bucket id into AlbumBucket counts that feed AlbumAdapter.
 * Tapping a row reports its bucket id and name to ItemSelectedListener and dismisses the dialog,
 * and the row whose id equals currentBucket shows a check view.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import unnamed.PermissionUtils;

@SuppressWarnings("deprecation")
public class BizAlbumSelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private ListView listView;
    /**
     * Only touched in onLoaderReset, which removes the entry for any loader id other than -1.
     */
    private SparseArray<AlbumHolder> holderCache = new SparseArray<>();

    /**
     * Bucket id taken from the arguments; bindView shows image_selected only on the row whose id
     * equals it.
     */
    private String currentBucket;

    /**
     * Passed to the storage-read permission check in onActivityCreated.
     */
    private String currentToken;

    private ItemSelectedListener itemSelectedListener;

    private NoPermissionListener noPermissionListener;

    public interface ItemSelectedListener {
        void onItemSelected(String albumId, String albumName);
    }

    public interface NoPermissionListener {
        void onNoPermission();
    }

    public BizAlbumSelectFragment() {
    }

    /**
     * current_bucket is stored only when non-empty, so a null or empty value leaves it absent and
     * no row gets the check mark; current_token is always stored, even when null.
     */
    public static BizAlbumSelectFragment newInstance(String currentBucket, String currentToken) {
        BizAlbumSelectFragment fragment = new BizAlbumSelectFragment();
        // A freshly built fragment has no arguments yet, so this null check normally creates a new
        // Bundle.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        if (!TextUtils.isEmpty(currentBucket)) {
            args.putString("current_bucket", currentBucket);
        }
        args.putString("current_token", currentToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null until the first onLoadFinished sets an adapter, and it needs onViewCreated to
     * have assigned listView.
     */
    protected ListAdapter getListAdapter() {
        return listView.getAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nativephoto_image_album_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.filter_list);
        listView.setOnItemClickListener(this);
        listView.setSmoothScrollbarEnabled(true);

        // Caps the list at 60% of the screen height, for example 1920 px gives (int)(1920 * 0.6) =
        // 1152 px; if the metrics report 0 it falls back to WRAP_CONTENT.
        listView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDisplayMetrics().heightPixels > 0 ? (int) (getResources().getDisplayMetrics().heightPixels * 0.6) : ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tapping block_filter closes the dialog without reporting any album.
        view.findViewById(R.id.block_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only id -1 yields a loader; any other id returns null.
        CursorLoader loader = null;
        if (id == -1) {
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String selection;
            // Keeps rows whose DATA path compares greater than '/0' and whose MIME type is not
            // image/gif, so GIFs never count toward album totals or serve as covers.
            selection = MediaStore.Images.Media.DATA + " >'/0'  AND " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' ";

            // Asks the provider for distinct rows with four columns; onLoadFinished reads only the
            // bucket id, bucket name and data path.
            loader = new CursorLoader(getActivity(), baseUri.buildUpon()
                    .appendQueryParameter("distinct", "true").build(), new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, selection, null, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ignores a null loader or cursor, leaving the current list as it is.
        if (loader == null || data == null) {
            return;
        }
        switch (loader.getId()) {
            case -1:
                try {
                    Map<String, AlbumBucket> map = new HashMap<String, AlbumBucket>();

                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column;
                    // the catch below swallows it and the adapter keeps its old items.
                    int bucketIdIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                    int bucketNameIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    // Rewinds to before the first row so every row is walked even if the cursor
                    // was read before.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        String bucketId = data.getString(bucketIdIndex);
                        String bucketName = data.getString(bucketNameIndex);
                        String path = data.getString(dataIndex);

                        // The first row of a bucket creates it with count 1 and that row's path as
                        // cover; later rows only add to the count. For example, three rows in
                        // bucket A give count 3, with the cover taken from whichever row came
                        // first in the provider's default order.
                        AlbumBucket bucket = map.get(bucketId);
                        if (bucket == null) {
                            bucket = new AlbumBucket(bucketId, bucketName, path, 1);
                        }
                        else {
                            bucket.count++;
                        }
                        map.put(bucketId, bucket);
                    }

                    // The adapter is made once on the first load, and later loads only swap its
                    // items. Albums come from HashMap values, so their order is not defined.
                    if (getListAdapter() == null) {
                        AlbumAdapter adapter = new AlbumAdapter();
                        listView.setAdapter(adapter);
                    }
                    ((AlbumAdapter) (getListAdapter())).items = new ArrayList<AlbumBucket>(map.values());
                    ((AlbumAdapter) (getListAdapter())).notifyDataSetChanged();
                } catch (Exception e) {
                    if (e instanceof IllegalArgumentException) {
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // For loader -1 the list is emptied and redrawn when an adapter exists; other ids only
        // drop their holderCache entry.
        int id = loader.getId();
        if (id == -1) {
            if (getListAdapter() != null) {
                ((AlbumAdapter) getListAdapter()).items = new ArrayList<AlbumBucket>();
                ((AlbumAdapter) getListAdapter()).notifyDataSetChanged();
            }
        } else {
            holderCache.remove(id);
        }
    }


    /**
     * Plain BaseAdapter over the AlbumBucket list, split into newView and bindView; getView
     * inflates only when no recycled view is offered and binds either way.
     */
    private class AlbumAdapter extends BaseAdapter {

        private List<AlbumBucket> items = new ArrayList<AlbumBucket>();

        public void bindView(View view, int position) {
            try {
                // newView stores the holder as the tag, so a recycled row carries its AlbumHolder
                // with it.
                AlbumHolder holder = (AlbumHolder) view.getTag();

                AlbumBucket bucket = items.get(position);
                // Saved on the holder so onItemClick can read the id back from the tapped view's
                // tag.
                holder.bucketId = bucket.bucketId;
                holder.nameView.setText(bucket.name);

                String coverPath = bucket.coverPath;
                // The cover path becomes a file URI for the Glide-based loader, which shows the
                // placeholder drawable until it loads.
                String url = Uri.fromFile(new File(coverPath)).toString();
                GlideImageLoader.create(getActivity(), holder.coverView)
                        .loadUrl(url, R.drawable.nativephoto_album_pic_place_holder);
                String count = String.valueOf(bucket.count);
                // Shows the count in parentheses, for example 12 becomes "(12)".
                holder.countView.setText(String.format(Locale.getDefault(), "(%s)", count));

                // equals never matches null, so with no current bucket every check view stays
                // GONE.
                view.findViewById(R.id.image_selected).setVisibility(
                        holder.bucketId.equals(currentBucket) ? View.VISIBLE : View.GONE);
            } catch (Throwable e) {
            }
        }

        /**
         * Inflates with no parent and caches the three child views in a holder so bindView avoids
         * repeated lookups.
         */
        public View newView(int position, ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.nativephoto_listitem_image_album, null);

            AlbumHolder holder = new AlbumHolder();
            holder.coverView = (ImageView) v.findViewById(R.id.bucket_cover);
            holder.nameView = (TextView) v.findViewById(R.id.bucket_name);
            holder.countView = (TextView) v.findViewById(R.id.image_count);
            v.setTag(holder);

            return v;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = newView(position, parent);
            }
            bindView(view, position);

            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the items list is replaced.
            return position;
        }
    }

    private static final class AlbumHolder {
        String bucketId;
        ImageView coverView;
        TextView nameView;
        TextView countView;
    }

    /**
     * One album: its id, display name, the path of its first row as cover, and how many non-GIF
     * images it holds.
     */
    private static final class AlbumBucket {
        String bucketId;
        String name;
        String coverPath;
        int count;

        public AlbumBucket(String bucketId, String name, String cover, int count) {
            this.bucketId = bucketId;
            this.name = name;
            this.coverPath = cover;
            this.count = count;
        }
    }

    /**
     * Listeners are looked up in the order parent fragment, target fragment, activity. A missing
     * ItemSelectedListener throws IllegalStateException, while NoPermissionListener is optional.
     * The arguments are read here, so currentToken is set before onActivityCreated uses it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (getParentFragment() instanceof BizAlbumSelectFragment.ItemSelectedListener) {
            itemSelectedListener = (BizAlbumSelectFragment.ItemSelectedListener) getParentFragment();
        } else if (getTargetFragment() instanceof BizAlbumSelectFragment.ItemSelectedListener) {
            itemSelectedListener = (BizAlbumSelectFragment.ItemSelectedListener) getTargetFragment();
        } else if (activity instanceof BizAlbumSelectFragment.ItemSelectedListener) {
            itemSelectedListener = (BizAlbumSelectFragment.ItemSelectedListener) activity;
        } else {
            throw new IllegalStateException(
                    "Activity, parent fragment or target fragment must implement ItemSelectedListener.");
        }

        if (getParentFragment() instanceof NoPermissionListener) {
            noPermissionListener = (NoPermissionListener) getParentFragment();
        } else if (getTargetFragment() instanceof NoPermissionListener) {
            noPermissionListener = (NoPermissionListener) getTargetFragment();
        } else if (activity instanceof NoPermissionListener) {
            noPermissionListener = (NoPermissionListener) activity;
        }

        if (getArguments() != null) {
            currentBucket = getArguments().getString("current_bucket");
            currentToken = getArguments().getString("current_token");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onItemClick skips the callback but still dismisses.
        itemSelectedListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!PermissionUtils.checkPermission(getContext(), "Storage.read", currentToken)) {
            if (noPermissionListener != null) {
                noPermissionListener.onNoPermission();
            }
            return;
        }

        // Id -1 matches the only id that onCreateLoader and onLoadFinished handle.
        getLoaderManager().initLoader(-1, null, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemSelectedListener != null) {
            AlbumHolder holder = (AlbumHolder) view.getTag();
            // The name comes from the row's TextView, as set in bindView.
            itemSelectedListener.onItemSelected(holder.bucketId, holder.nameView.getText().toString());
        }

        dismissSelf();
    }
}
