/*
 * Shows the names from a list of KeyValueBean in a borderless, dimmed dialog about 78% of the
 * screen wide. The constructor sets up the window and inflates the layout before returning, so
 * setTitle and setListener work right after construction. Tapping a row passes that row's bean to
 * the listener, if one is set, and then cancels the dialog. Tapping outside also cancels it.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;

import java.util.List;

/**
 *  Description  列表选择弹出框
 */
public class KeyValueDialog extends Dialog {

    private Context mContext;
    private List<KeyValueBean> mList;
    private TextView mTitleTxt;
    private ListView mListView;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(KeyValueBean bean);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 标题显示在布局自己的标题上
     */
    public void setTitle(String title) {
        // This is an overload taking a String; it writes to the layout's title view, which exists
        // because the constructor has already run initDialog.
        mTitleTxt.setText(title);
    }

    public KeyValueDialog(@NonNull Context context, List<KeyValueBean> list) {
        super(context);
        mContext = context;
        mList = list;
        // setDialogTheme must run before initDialog, because Android requires requestWindowFeature
        // to be called before setContentView.
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080 px wide screen, the width is 1080 × 0.78 = 842.4, which truncates to 842 px.
        p.width = (int) (d.widthPixels * 0.78f);
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_key_value);
        mTitleTxt = (TextView) findViewById(R.id.title_txt);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setAdapter(new KeyValueAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The position indexes mList directly, matching getItem, so row n passes the
                    // nth bean.
                    mListener.onItemClick(mList.get(position));
                }
                // cancel runs even when no listener is set, so a tap always closes the dialog and
                // fires any cancel listener.
                cancel();
            }
        });
    }

    class KeyValueAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when there is no recycled row to reuse; the name is
                // set on every call.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_key_value, parent, false);
            }
            TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            nameTxt.setText(mList.get(position).getName());
            return convertView;
        }
    }
}
