/*
 * Shows a read-only list of comments that the launching screen passes in through the KEY_LIST
 * intent extra. onCreate copies that list once into mList and attaches the inner adapter, which
 * reads mList by position. Each row shows a circle-cropped avatar, nickname, comment text, time,
 * five star icons and a rating label chosen from the comment's level. The presenter and view
 * classes are only returned to BaseActivity; this screen makes no presenter calls of its own.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairCommentBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairCommentsPresenter;
import com.mellarex.dajiaxiaojia.view.IWaterRepairCommentsView;
import com.mellarex.dajiaxiaojia.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class WaterRepairCommentsActivity extends BaseActivity<WaterRepairCommentsPresenter, IWaterRepairCommentsView> implements IWaterRepairCommentsView {
    /**
     * Filled once in onCreate and read directly by the adapter; any later change would need
     * notifyDataSetChanged on mAdapter before the list shows it.
     */
    private List<WaterRepairCommentBean> mList = new ArrayList<>();
    private WaterRepairCommentsListAdapter mAdapter;

    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * The caller must put a Serializable ArrayList of WaterRepairCommentBean under this key; the
     * elements are only cast to WaterRepairCommentBean when a row is bound.
     */
    public static final String KEY_LIST = "key_list";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_comments);
        setBarColor(PINK);
        // Binding follows setContentView and comes before initListView, which uses mListView.
        ButterKnife.bind(this);
        initTitleBar("评论");
        // addAll copies the elements into mList instead of keeping the list taken from the intent.
        mList.addAll((ArrayList) getIntent().getSerializableExtra(KEY_LIST));

        initListView();
    }

    private void initListView() {
        mAdapter = new WaterRepairCommentsListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<WaterRepairCommentsPresenter> getPresenterClass() {
        return WaterRepairCommentsPresenter.class;
    }

    @Override
    protected Class<IWaterRepairCommentsView> getViewClass() {
        return IWaterRepairCommentsView.class;
    }

    class WaterRepairCommentsListAdapter extends BaseAdapter {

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
            // Row ids are just positions, so they are not stable across changes to mList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; the ViewHolder rides in the
            // view's tag so a recycled row skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(WaterRepairCommentsActivity.this).inflate(R.layout.list_view_water_repair_comments, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // initItem rewrites every field of the row, so a recycled row never keeps the previous
            // comment's text, avatar or stars.
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            WaterRepairCommentBean bean = mList.get(position);
            // The default head image serves both as placeholder while loading and as fallback when
            // loading fails, and the circle transform crops whatever loads.
            Glide.with(WaterRepairCommentsActivity.this).load(bean.getUserHeadImage()).transform(new GlideCircleTransform(WaterRepairCommentsActivity.this)).placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default).into(holder.head);
            holder.name.setText(bean.getNickName());
            holder.content.setText(bean.getComment());
            holder.time.setText(bean.getCommentTime());

            // Every branch sets all five icons, which recycling needs; levels 1 to 4 show that
            // many icon_stars1 followed by icon_stars2, so level 3 gives three icon_stars1, two
            // icon_stars2 and "3星 中评".
            switch (bean.getLevel()) {
                case 1:
                    holder.img1.setImageResource(R.mipmap.icon_stars1);
                    holder.img2.setImageResource(R.mipmap.icon_stars2);
                    holder.img3.setImageResource(R.mipmap.icon_stars2);
                    holder.img4.setImageResource(R.mipmap.icon_stars2);
                    holder.img5.setImageResource(R.mipmap.icon_stars2);
                    holder.level.setText("1星 差评");
                    break;
                case 2:
                    holder.img1.setImageResource(R.mipmap.icon_stars1);
                    holder.img2.setImageResource(R.mipmap.icon_stars1);
                    holder.img3.setImageResource(R.mipmap.icon_stars2);
                    holder.img4.setImageResource(R.mipmap.icon_stars2);
                    holder.img5.setImageResource(R.mipmap.icon_stars2);
                    holder.level.setText("2星 差评");
                    break;
                case 3:
                    holder.img1.setImageResource(R.mipmap.icon_stars1);
                    holder.img2.setImageResource(R.mipmap.icon_stars1);
                    holder.img3.setImageResource(R.mipmap.icon_stars1);
                    holder.img4.setImageResource(R.mipmap.icon_stars2);
                    holder.img5.setImageResource(R.mipmap.icon_stars2);
                    holder.level.setText("3星 中评");
                    break;
                case 4:
                    holder.img1.setImageResource(R.mipmap.icon_stars1);
                    holder.img2.setImageResource(R.mipmap.icon_stars1);
                    holder.img3.setImageResource(R.mipmap.icon_stars1);
                    holder.img4.setImageResource(R.mipmap.icon_stars1);
                    holder.img5.setImageResource(R.mipmap.icon_stars2);
                    holder.level.setText("4星 好评");
                    break;
                // Any level that is not 0 to 4, such as 5, 7 or -1, lands here and shows five
                // icon_stars1 with the five-star label; having default before case 0 does not
                // change matching, since 0 has its own label.
                default:
                    holder.img1.setImageResource(R.mipmap.icon_stars1);
                    holder.img2.setImageResource(R.mipmap.icon_stars1);
                    holder.img3.setImageResource(R.mipmap.icon_stars1);
                    holder.img4.setImageResource(R.mipmap.icon_stars1);
                    holder.img5.setImageResource(R.mipmap.icon_stars1);
                    holder.level.setText("5星 好评");
                    break;
                // Level 0 shows five icon_stars2; the missing break is harmless because this is
                // the last branch.
                case 0:
                    holder.img1.setImageResource(R.mipmap.icon_stars2);
                    holder.img2.setImageResource(R.mipmap.icon_stars2);
                    holder.img3.setImageResource(R.mipmap.icon_stars2);
                    holder.img4.setImageResource(R.mipmap.icon_stars2);
                    holder.img5.setImageResource(R.mipmap.icon_stars2);
                    holder.level.setText("0星 差评");
            }
        }
    }

    /**
     * Looks up a row's child views once when the row is inflated, so later binds reuse the
     * references.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView head;
        TextView name;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;
        TextView level;
        TextView content;
        TextView time;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            head = (ImageView) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.nick_name_txt);
            img1 = (ImageView) view.findViewById(R.id.img1);
            img2 = (ImageView) view.findViewById(R.id.img2);
            img3 = (ImageView) view.findViewById(R.id.img3);
            img4 = (ImageView) view.findViewById(R.id.img4);
            img5 = (ImageView) view.findViewById(R.id.img5);
            level = (TextView) view.findViewById(R.id.level_txt);
            content = (TextView) view.findViewById(R.id.comment_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
        }
    }
}
