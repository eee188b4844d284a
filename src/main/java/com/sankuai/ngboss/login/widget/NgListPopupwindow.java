package com.sankuai.ngboss.login.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sankuai.ngboss.baselibrary.log.ELog;
import lombok.Generated;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;

import java.util.List;

import unnamed.CollectionUtils6;
import com.sankuai.ngboss.login.R;
import unnamed.HistoryItemBinding;
import unnamed.ListPopupBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 弹出列表窗口
 *
 */
@Generated
public class NgListPopupwindow extends PopupWindow {
    private ListPopupBinding binding;
    private Context context;

    public PopupAdapter adapter;
    private List<String> items;
    private OnAccountPickedListener listener;

    public NgListPopupwindow(Context context) {
        this(context, null);
    }

    public NgListPopupwindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NgListPopupwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        binding = ListPopupBinding.bind(LayoutInflater.from(context).inflate(R.layout.ng_list_popup_bg, null, false));
        setContentView(binding.getRoot());
        setHeight(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px450));
        setBackgroundDrawable(new ColorDrawable());
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PopupAdapter();
        binding.setPopupAdapter(adapter);
    }

    public void setData(List<String> items) {
        this.items = items;
        adapter.setItems(items);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (CollectionUtils6.isCollectionEmpty(items)) {
            return;
        }

        if (NgKeyboardUtils.isKeyboardShowing((Activity) context)) {
            NgKeyboardUtils.hideSoftInputFromView(anchor);
        }
        super.showAsDropDown(anchor);
    }

    @BindingAdapter("setAdapter")
    public static void bindListViewAdapter(ListView listView, BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnAccountPickedListener(OnAccountPickedListener listener) {
        this.listener = listener;
    }

    public interface OnAccountPickedListener {
        void onAccountPicked(String text);
    }

    public class PopupAdapter extends BaseAdapter {
        private List<String> items;

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HistoryItemBinding binding;
            if (convertView == null) {
                binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            } else {
                binding = DataBindingUtil.bind(convertView);
            }

            binding.setText(items.get(position));
            binding.executePendingBindings();

            binding.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ELog.t("NgListPopupwindow", "clear onclick");
                }
            });

            binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAccountPicked(items.get(position));
                        dismiss();
                    }
                }
            });

            return binding.getRoot();
        }
    }

}
