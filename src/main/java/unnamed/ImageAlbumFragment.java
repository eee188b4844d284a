/*
 * Popup that lists the device's image albums (buckets) so the user can pick one. onActivityCreated
 * checks storage read permission with the token argument. Without permission it notifies
 * dismissListener and stops; otherwise it starts loader -1, which queries MediaStore for non-GIF
 * images. onLoadFinished groups the rows by bucket id into BucketInfo entries and feeds them to
 * AlbumAdapter. Tapping a row passes the bucket id and name to the SelectionListener found in
 * onAttach, then dismisses the popup. The selected bucket from the arguments gets the
 * image_selected marker.
 */
package unnamed;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;

public class ImageAlbumFragment extends PopupDialogFragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Selected bucket id from the "current_bucket" argument. It stays null when none was given, so
     * no row shows the marker.
     */
    private String bucket;
    private ListView listView;
    private SparseArray<AlbumViewHolder> holders = new SparseArray<>();
    private SelectionListener itemListener;
    private DismissListener dismissListener;
    /**
     * Sent to the permission guard in onActivityCreated.
     */
    private String token;

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only loader -1 is handled; results from any other loader, or a null cursor, are ignored.
        if (loader != null && data != null && loader.getId() == -1) {
            try {
                HashMap<String, BucketInfo> buckets = new HashMap<>();
                int bucketId = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketName = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int coverIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Rewinds the cursor so the loop visits every row, even when a previous delivery
                // left it moved.
                data.moveToPosition(-1);
                while (data.moveToNext()) {
                    String id = data.getString(bucketId);
                    String name = data.getString(bucketName);
                    String coverPath = data.getString(coverIndex);

                    // The first row seen for a bucket sets its name and cover path, and later rows
                    // only add to the count. For example, rows in buckets A, A, B give A a count
                    // of 2 and B a count of 1.
                    BucketInfo bucket = buckets.get(id);
                    if (bucket == null) {
                        bucket = new BucketInfo(id, name, coverPath, 1);
                    } else {
                        bucket.count += 1;
                    }
                    buckets.put(id, bucket);
                }

                // The adapter is created on the first delivery and reused afterwards. Its items
                // list is then replaced with the map's values, so album order follows HashMap
                // iteration rather than query order.
                if (getListAdapter() == null) {
                    AlbumAdapter adapter = new AlbumAdapter();
                    this.listView.setAdapter(adapter);
                }
                ((AlbumAdapter) getListAdapter()).items = new ArrayList<>(buckets.values());

                ((AlbumAdapter) getListAdapter()).notifyDataSetChanged();

            } catch (Exception e) {
                // Every exception is swallowed. getColumnIndexOrThrow throws
                // IllegalArgumentException when a column is absent, and the list then keeps its
                // previous contents.
                if (e instanceof IllegalArgumentException) {
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Loader -1 invalidates the adapter's data. Any other id only drops its entry from
        // holders.
        int loaderId = loader.getId();
        if (loaderId == -1) {
            if (getListAdapter() != null) {
                ((BaseAdapter) getListAdapter()).notifyDataSetInvalidated();
            }
        } else {
            holders.remove(loaderId);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only id -1 builds a query, and other ids get null. The selection compares paths as
        // strings, so "/storage/x" passes because 's' sorts after '0'. GIF images are excluded by
        // MIME type.
        if (id == -1) {
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendQueryParameter("distinct", "true").build();
            String[] cursorColumns = {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            String selection = MediaStore.Images.Media.DATA + " >'/0' "
                    + " AND " + MediaStore.Images.Media.MIME_TYPE + " <> 'image/gif' ";
            return new CursorLoader(getActivity(), queryUri,
                    cursorColumns, selection, null, null);
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A result greater than 0 counts as granted, and 0 or below as denied.
        boolean hasReadPermission =
                Privacy.createPermissionGuard().checkPermission(getContext(), "Storage.read", token) > 0;

        if (!hasReadPermission) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            return;
        }
        // If loader -1 already exists, initLoader reuses it instead of querying again.
        getLoaderManager().initLoader(-1, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Listeners are looked up in order: parent fragment, then target fragment, then activity.
        // A SelectionListener is required, but DismissListener is optional and may stay null.
        if (getParentFragment() instanceof SelectionListener) {
            itemListener = (SelectionListener) getParentFragment();
        } else if (getTargetFragment() instanceof SelectionListener) {
            itemListener = (SelectionListener) getTargetFragment();
        } else if (activity instanceof SelectionListener) {
            itemListener = (SelectionListener) activity;
        } else {
            throw new IllegalStateException("Activity, parent fragment or target fragment " +
                    "must implement ItemSelectedListener.");
        }

        if (getParentFragment() instanceof DismissListener) {
            dismissListener = (DismissListener) getParentFragment();
        } else if (getTargetFragment() instanceof DismissListener) {
            dismissListener = (DismissListener) getTargetFragment();
        } else if (activity instanceof DismissListener) {
            dismissListener = (DismissListener) activity;
        }

        // Arguments are read here, before onActivityCreated uses token.
        if (getArguments() != null) {
            this.bucket = getArguments().getString("current_bucket");
            this.token = getArguments().getString("current_token");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only itemListener is cleared, so dismissListener keeps its reference.
        itemListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemListener != null) {
            // The tag is the AlbumViewHolder set in createView, and its bucketId comes from the
            // last bindView for that row.
            AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
            itemListener.onItemSelected(holder.bucketId, holder.name.getText().toString());
        }
        // The popup closes even when no listener is attached.
        dismissPopup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.filter_list);
        listView.setOnItemClickListener(this);
        listView.setSmoothScrollbarEnabled(true);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The list takes 60% of the screen height when it is known.
        int height = getResources().getDisplayMetrics().heightPixels;
        // For example, a screen height of 2000 px gives a list height of 1200 px. A height of 0 or
        // less falls back to WRAP_CONTENT.
        if (height > 0) {
            height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        } else {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        param.height = height;

        listView.setLayoutParams(param);

        // Tapping the block_filter view also closes the popup.
        view.findViewById(R.id.block_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    /**
     * A newly created fragment has no arguments, so a new Bundle is made. An empty selectedBucket
     * is not stored, but token is always stored, even when null.
     */
    public static ImageAlbumFragment newInstance(String selectedBucket, String token) {
        ImageAlbumFragment fragment = new ImageAlbumFragment();
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!TextUtils.isEmpty(selectedBucket)) {
            bundle.putString("current_bucket", selectedBucket);
        }
        bundle.putString("current_token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_* attributes are not applied.
        return inflater.inflate(R.layout.nativephoto_image_album_fragment, null);
    }

    /**
     * Returns null until the first onLoadFinished sets an AlbumAdapter.
     */
    protected ListAdapter getListAdapter() {
        return listView.getAdapter();
    }

    /**
     * Stored as each row's tag so getView and onItemClick can reach the row's views and bucket id.
     */
    private static final class AlbumViewHolder {
        String bucketId;
        TextView name;
        TextView count;
        ImageView cover;
    }

    /**
     * One entry per bucket: id, display name, cover path from its first row, and the number of
     * images.
     */
    private static final class BucketInfo {
        String bucketId;
        String displayName;
        String coverPath;
        int count;

        public BucketInfo(String bucketId, String displayName, String coverPath, int count) {
            this.bucketId = bucketId;
            this.displayName = displayName;
            this.coverPath = coverPath;
            this.count = count;
        }
    }

    private class AlbumAdapter extends BaseAdapter {
        private List<BucketInfo> items = new ArrayList<>();

        /**
         * Any failure while binding is swallowed. The cover is loaded from a file Uri with a
         * placeholder, and the count is shown in brackets, so 12 becomes "(12)". image_selected is
         * visible only when this row's bucket id equals the selected bucket.
         */
        public void bindView(View view, int position) {
            try {
                AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
                BucketInfo bucket = items.get(position);
                holder.bucketId = bucket.bucketId;
                holder.name.setText(bucket.displayName);
                String coverPath = bucket.coverPath;
                GlideImageLoader.create(getActivity(), holder.cover).loadUrl(
                        Uri.fromFile(new File(coverPath)).toString(), R.drawable.nativephoto_album_pic_place_holder);
                String count = String.valueOf(bucket.count);
                holder.count.setText(String.format(Locale.getDefault(), "(%s)", count));
                view.findViewById(R.id.image_selected).setVisibility(
                        holder.bucketId.equals(ImageAlbumFragment.this.bucket) ? View.VISIBLE : View.GONE);
            } catch (Throwable e) {
            }
        }

        public View createView(int position, ViewGroup parent) {

            // Inflated without a parent, and the holder is attached as the tag before the first
            // bind.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.nativephoto_listitem_image_album, null);
            AlbumViewHolder holder = new AlbumViewHolder();

            holder.cover = (ImageView) view.findViewById(R.id.bucket_cover);
            holder.name = (TextView) view.findViewById(R.id.bucket_name);
            holder.count = (TextView) view.findViewById(R.id.image_count);

            view.setTag(holder);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled view keeps its tag, and bindView rewrites every field, so no stale data
            // from the previous row remains.
            if (convertView == null) {
                view = createView(position, parent);
            } else {
                view = convertView;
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
            // The position doubles as the id, so ids are not stable when the items list is
            // replaced.
            return position;
        }
    }

    /**
     * Receives the chosen bucket's id and the display name shown in its row.
     */
    public interface SelectionListener {
        void onItemSelected(String bucketId, String displayName);
    }

    /**
     * Called when storage permission is missing in onActivityCreated.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
