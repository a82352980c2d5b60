/*
 * Supplies HomeItemView rows for the home screen's file categories. getDefaultItems builds the
 * fixed category list from resources, with no sizes. updateFileSizes later copies sizes from a
 * freshly computed list into the shown entities, matching by mType, and redraws the list.
 */
package com.billy.sdclean.adapter;

import android.content.Context;

import app.core.AppGlobals;
import com.billy.sdclean.R;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.msglist.HomeItemView;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends MsgListAdapter<HomeItemEntity> {

	public HomeItemAdapter(List<HomeItemEntity> initialItems) {
		super(initialItems);
	}

	/**
	 * Returns ten new entries on each call, in display order: image, video, music, APK, archive,
	 * text, Word, PDF, Excel, PPT. Titles and icons come from the application context's resources.
	 * strFileSize is left unset here.
	 */
	public static final List<HomeItemEntity> getDefaultItems() {
		Context context = AppGlobals.getContext();

		List<HomeItemEntity> items = new ArrayList<HomeItemEntity>();

		// 图片
		HomeItemEntity picItem = new HomeItemEntity();
		picItem.title = context.getResources().getString(R.string.home_item_name_pic);
		picItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_photo);
		picItem.mType = HomeItemEntity.S_TYPE_IMG;
		items.add(picItem);

		// 视频
		HomeItemEntity mpItem = new HomeItemEntity();
		mpItem.title = context.getResources().getString(R.string.home_item_name_vedio);
		mpItem.mType = HomeItemEntity.S_TYPE_VEDIO;
		mpItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_movie);
		items.add(mpItem);

		// 音频
		HomeItemEntity musicItem = new HomeItemEntity();
		musicItem.title = context.getResources().getString(R.string.home_item_name_music);
		musicItem.mType = HomeItemEntity.S_TYPE_MUSIC;
		musicItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_music);
		items.add(musicItem);

		// 安装包
		HomeItemEntity apkItem = new HomeItemEntity();
		apkItem.title = context.getResources().getString(R.string.home_item_name_apk);
		apkItem.mType = HomeItemEntity.S_TYPE_APK;
		apkItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_apk);
		items.add(apkItem);

		// 压缩包
		HomeItemEntity zipItem = new HomeItemEntity();
		zipItem.title = context.getResources().getString(R.string.home_item_name_zip);
		zipItem.mType = HomeItemEntity.S_TYPE_ZIP;
		zipItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_rar);
		items.add(zipItem);

		// 文本、文档
		HomeItemEntity docItem = new HomeItemEntity();
		docItem.title = context.getResources().getString(R.string.home_item_name_document);
		docItem.mType = HomeItemEntity.S_TYPE_TXT;
		docItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_txt);
		items.add(docItem);

		// word文档
		HomeItemEntity wordItem = new HomeItemEntity();
		wordItem.title = context.getResources().getString(R.string.home_item_name_doc_word);
		wordItem.mType = HomeItemEntity.S_TYPE_WORD;
		wordItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_word);
		items.add(wordItem);

		// pdf文档
		HomeItemEntity pdfItem = new HomeItemEntity();
		pdfItem.title = context.getResources().getString(R.string.home_item_name_pdf);
		pdfItem.mType = HomeItemEntity.S_TYPE_PDF;
		pdfItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_pdf);
		items.add(pdfItem);

		// excel文档
		HomeItemEntity excelItem = new HomeItemEntity();
		excelItem.title = context.getResources().getString(R.string.home_item_name_excel);
		excelItem.mType = HomeItemEntity.S_TYPE_EXCEL;
		excelItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_grid_icon_excel);
		items.add(excelItem);

		// PPT演示文档
		HomeItemEntity pptItem = new HomeItemEntity();
		pptItem.title = context.getResources().getString(R.string.home_item_name_ppt);
		pptItem.mType = HomeItemEntity.S_TYPE_PPT;
		pptItem.dIcon = context.getResources().getDrawable(R.drawable.filesystem_icon_ppt);
		items.add(pptItem);

		return items;
	}

	@Override
	protected BaseItemView<HomeItemEntity> createItemView(HomeItemEntity content) {
		// content is ignored. Every row is the same view type, built on the application context.
		return new HomeItemView(AppGlobals.getContext());
	}

	public void updateFileSizes(List<HomeItemEntity> newItems) {
		// The entities in the current items are changed in place. For each current item, every
		// newItems entry with the same mType is copied, so the last match wins. Items with no
		// match keep their old size. Example: current [IMG, VEDIO] and new [VEDIO "12MB"] changes
		// only the video row.
		List<HomeItemEntity> curItems = getItems();

		// If either list is null, nothing changes and no redraw happens.
		if (curItems != null && newItems != null) {
			for (int i = 0; i < curItems.size(); i++) {
				for (int j = 0; j < newItems.size(); j++) {
					HomeItemEntity cur = curItems.get(i);
					HomeItemEntity loc = newItems.get(j);
					if (cur.mType == loc.mType) {
						cur.strFileSize = loc.strFileSize;
					}
				}
			}

			// Called once after all copies, even if nothing matched.
			notifyDataSetChanged();
		}
	}

}
