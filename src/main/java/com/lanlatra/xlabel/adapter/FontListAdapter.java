/*
 * Binds one font to a recycled grid cell. Every view's visibility is set on both branches of each
 * condition, so a reused cell never keeps the state of the font it showed before.
 */
package com.lanlatra.xlabel.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.databinding.ItemFontListBinding;

import java.util.List;

/**
 * Grid of fonts: cover (or name when there is none), the download mark for fonts not yet on the
 * device, the progress bar while one downloads, and a frame round the font in use.
 */
public class FontListAdapter extends BaseQuickAdapter<FontDataBean, BaseDataBindingHolder<ItemFontListBinding>> {

    public FontListAdapter(List<FontDataBean> data) {
        super(R.layout.item_font_list, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemFontListBinding> holder, FontDataBean item) {
        ItemFontListBinding binding = holder.getDataBinding();
        // A null binding leaves the cell as it was and binds nothing.
        if (binding == null) {
            return;
        }
        binding.tvFontName.setText(item.getFontName());
        // With a cover the image replaces the name text; without one only the name shows.
        if (!TextUtils.isEmpty(item.getFontCover())) {
            binding.ivFontCover.setVisibility(View.VISIBLE);
            binding.tvFontName.setVisibility(View.GONE);
            Glide.with(binding.ivFontCover).load(item.getFontCover()).into(binding.ivFontCover);
        } else {
            binding.ivFontCover.setVisibility(View.GONE);
            binding.tvFontName.setVisibility(View.VISIBLE);
        }
        // The download mark shows only for a font that is neither downloaded nor downloading.
        binding.ivOptionalDownloads.setVisibility(!item.isDownload() && !item.isDowning() ? View.VISIBLE : View.GONE);
        binding.viewDownloadProgress.setVisibility(item.isDowning() ? View.VISIBLE : View.GONE);
        // Maps a 0 to 100 percent to the bar's 0 to 1 range, e.g. 45 gives 0.45. It is set even
        // while the bar is hidden.
        binding.viewDownloadProgress.setProgress(item.getDownPercent() / 100f);
        binding.viewStroke.setVisibility(item.isUseFonts() ? View.VISIBLE : View.GONE);
    }
}
