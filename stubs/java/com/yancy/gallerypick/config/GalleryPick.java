package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yancy.gallerypick.widget.GalleryImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the image picker library (com.yancy.gallerypick, which no registry serves): opens
 * the picker as a Dialog over the activity (so it needs no manifest entry). It lists the device's
 * images (MediaStore's, or else the image files under the external storage directory), newest
 * first, each with a thumbnail and a check box; OK hands the checked paths to the config's
 * IHandlerCallBack, Cancel (or back) cancels.
 */
public class GalleryPick {

    private static final GalleryPick sInstance = new GalleryPick();

    private static final List<String> IMAGE_SUFFIXES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");

    private GalleryConfig mGalleryConfig;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        return sInstance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        mGalleryConfig = galleryConfig;
        return this;
    }

    /**
     * Of the config, only multiSelect, maxSize, pathList, imageLoader and iHandlerCallBack are
     * read here, so any other setting it holds has no effect in this stub, unlike the library,
     * whose picker can offer a camera entry and crop the picked image when its config asks for
     * them.
     */
    public void open(final Activity activity) {
        final GalleryConfig config = mGalleryConfig;
        final List<String> images;
        try {
            images = findImages(activity);
        } catch (RuntimeException e) {
            // 没有读取权限等
            config.iHandlerCallBack.onError();
            return;
        }
        final int max = config.multiSelect ? config.maxSize : 1;
        // 已选的图片打开时保持勾选
        final Set<String> selected = new LinkedHashSet<>();
        for (String path : config.pathList) {
            if (images.contains(path) && selected.size() < max) {
                selected.add(path);
            }
        }

        final float density = activity.getResources().getDisplayMetrics().density;
        final int thumbSize = (int) (64 * density);
        final int padding = (int) (12 * density);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        final TextView titleView = new TextView(activity);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xff333333);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ListView listView = new ListView(activity);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        root.addView(listView, listParams);

        TextView emptyView = new TextView(activity);
        emptyView.setText("没有找到图片");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding, padding, padding);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyView(emptyView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        Button okButton = new Button(activity);
        okButton.setText("确定");
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RowHolder holder;
                if (convertView == null) {
                    LinearLayout row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(padding, padding / 2, padding, padding / 2);
                    holder = new RowHolder();
                    holder.image = new GalleryImageView(activity);
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    row.addView(holder.image, new LinearLayout.LayoutParams(thumbSize, thumbSize));
                    holder.name = new TextView(activity);
                    holder.name.setPadding(padding, 0, padding, 0);
                    holder.name.setSingleLine(true);
                    row.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    // 勾选由整行点击处理
                    holder.check = new CheckBox(activity);
                    holder.check.setClickable(false);
                    holder.check.setFocusable(false);
                    row.addView(holder.check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.setTag(holder);
                    convertView = row;
                } else {
                    holder = (RowHolder) convertView.getTag();
                }
                String path = images.get(position);
                holder.name.setText(new File(path).getName());
                holder.check.setChecked(selected.contains(path));
                config.imageLoader.displayImage(activity, activity, path, holder.image, thumbSize, thumbSize);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        titleView.setText(title(selected.size(), max));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (max == 1) {
                    selected.clear();
                    selected.add(path);
                } else if (selected.size() >= max) {
                    Toast.makeText(activity, String.format(Locale.CHINA, "最多只能选择%d张", max), Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                titleView.setText(title(selected.size(), max));
                adapter.notifyDataSetChanged();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                config.iHandlerCallBack.onSuccess(new ArrayList<>(selected));
                config.iHandlerCallBack.onFinish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                config.iHandlerCallBack.onCancel();
                config.iHandlerCallBack.onFinish();
            }
        });

        dialog.setContentView(root);
        config.iHandlerCallBack.onStart();
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static String title(int count, int max) {
        return "选择图片 (" + count + "/" + max + ")";
    }

    // 设备上的图片路径，新的在前
    private static List<String> findImages(Activity activity) {
        List<String> images = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).isFile()) {
                        images.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (images.isEmpty()) {
            List<File> files = new ArrayList<>();
            collectImageFiles(Environment.getExternalStorageDirectory(), files);
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }

    private static void collectImageFiles(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImageFiles(child, out);
            } else {
                String name = child.getName().toLowerCase(Locale.US);
                for (String suffix : IMAGE_SUFFIXES) {
                    if (name.endsWith(suffix)) {
                        out.add(child);
                        break;
                    }
                }
            }
        }
    }

    private static class RowHolder {
        GalleryImageView image;
        TextView name;
        CheckBox check;
    }
}
