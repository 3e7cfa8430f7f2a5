/*
 * Lets the user pick images through an ACTION_GET_CONTENT picker and keeps each one as a local
 * file path in paths, drawn as 80dp thumbnails next to an add button. A tap on the add button runs
 * pickImages; the picker's answer reaches onActivityResult. There, uris are gathered from ClipData
 * or the single data uri and turned into paths by toFilePath, and showImages redraws. getMax reads
 * the limit from the arguments, 1 by default, and both the pick loop and the add button's
 * visibility follow it. getUpLoadImagePath hands out a copy of paths.
 */
package com.jalvevex.ant_nest_machinery.zactivity.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.util.ImageUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to max images from the device's picker and shows them as thumbnails. A picked
 * content:// image is copied into the cache so that every pick has a file path.
 */
public class SelectorImagesWidget extends Fragment {
    private static final String KEY_MAX = "max";
    /**
     * Checked in onActivityResult, so results of other requests in the same host are ignored.
     */
    private static final int REQUEST_PICK_IMAGE = 0x31;

    /**
     * Kept in picking order; entries are only ever added, never removed.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private LinearLayout imgList;
    private View addImg;

    public static SelectorImagesWidget newInstance(int max) {
        SelectorImagesWidget widget = new SelectorImagesWidget();
        Bundle args = new Bundle();
        args.putInt(KEY_MAX, max);
        widget.setArguments(args);
        return widget;
    }

    /**
     * File paths of the chosen images, in the order picked; empty when none is chosen.
     */
    public List<String> getUpLoadImagePath() {
        return new ArrayList<>(paths);
    }

    private int getMax() {
        // Falls back to 1 when there are no arguments or no max key.
        return getArguments() == null ? 1 : getArguments().getInt(KEY_MAX, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.z_selector_images_widget, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgList = view.findViewById(R.id.img_list);
        addImg = view.findViewById(R.id.add_img);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        showImages();
    }

    private void pickImages() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is asked only when more than one slot is left: with max 5 and 3 held,
        // 2 > 1 allows it; with 4 held, 1 > 1 does not. A picker may still return more, which the
        // loop caps.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getMax() - paths.size() > 1);
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            // With no app able to pick images, a toast is shown instead of letting the exception
            // end the app.
            ToastUtil.DisplayToast(getActivity(), "没有可用的图片选择程序");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks arrive as ClipData, which is checked first; a single pick may set only
        // getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        boolean failed = false;
        for (Uri uri : uris) {
            // The limit is checked before each add. For example, with max 3, 2 held and 3 picked,
            // the first is added, then the loop stops with a toast and drops the rest.
            if (paths.size() >= getMax()) {
                ToastUtil.DisplayToast(getActivity(), "最多选择" + getMax() + "张图片");
                break;
            }
            String path = toFilePath(uri);
            // An unreadable uri does not stop the others, and a single toast follows the loop.
            if (path == null) {
                failed = true;
            } else {
                paths.add(path);
            }
        }
        if (failed) {
            ToastUtil.DisplayToast(getActivity(), "图片读取失败");
        }
        // Redrawn even when nothing was added, which also keeps the add button in step with the
        // limit.
        showImages();
    }

    /**
     * A file uri gives its path; any other uri is copied into a cache file. Null when unreadable.
     */
    private String toFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri without a scheme is taken as a plain path, as is a file uri.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The current count goes into the name, so copies made in one batch get different names
        // even within the same millisecond. The .jpg suffix is used whatever the image type.
        File out = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            // The resolver can return null instead of throwing; that counts as unreadable.
            if (in == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A partly written copy is deleted; SecurityException covers a uri this app may not
            // read.
            out.delete();
            return null;
        }
    }

    private void showImages() {
        // Before the view exists nothing is drawn; onViewCreated draws the kept paths later.
        if (imgList == null) {
            return;
        }
        imgList.removeAllViews();
        // 80dp and 4dp in pixels: at density 2.0 that is 160px thumbnails with 8px margins.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (String path : paths) {
            ImageView thumb = new ImageView(getActivity());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setBackgroundResource(R.color.z_image_slot_bg);
            thumb.setImageBitmap(ImageUtils.decodeBitmapWithOrientationMax(path, size, size));
            // The path serves as each thumbnail's content description.
            thumb.setContentDescription(path);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            imgList.addView(thumb, lp);
        }
        // With max 1, the add button hides after the first pick and comes back only if paths has
        // fewer entries than max.
        addImg.setVisibility(paths.size() < getMax() ? View.VISIBLE : View.GONE);
    }
}
