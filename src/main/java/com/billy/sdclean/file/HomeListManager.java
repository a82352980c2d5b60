/*
 * Builds and reorders the home grid's item list. buildList creates one entity per feature, indexes
 * them by type in itemMap, and attaches sort state from the rows loadSortEntries read from
 * SortCache. It then sorts them with HomeItemSortComparator, pads them to an even visible count
 * with an empty placeholder, and drops hidden items. applyAction changes one item's order or
 * hidden flag, rebuilds the visible list from the list given to setItems, and posts an
 * UpdateSortTask to persist the change. The static BSortEntity.MIN and MAX bounds are shared
 * between both paths.
 */
package com.billy.sdclean.file;

import android.content.Context;

import app.core.AppGlobals;
import app.util.LogUtil;

import com.billy.sdclean.R;
import com.billy.sdclean.cache.SortCache;
import com.billy.sdclean.comparators.HomeItemSortComparator;
import com.billy.sdclean.entity.BSortEntity;
import com.billy.sdclean.entity.EnumAction;
import com.billy.sdclean.entity.HomeItemEntity;
import com.billy.sdclean.entity.ItemSortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeListManager {

	final String tag = HomeListManager.class.getSimpleName();
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static HomeListManager instance;
	/**
	 * Stored sort states, one per item type; null until loadSortEntries runs, and then every
	 * lookup finds nothing.
	 */
	private List<ItemSortState> slist;
	/**
	 * List handed to setItems or produced by applyAction; applyAction needs it non-null.
	 */
	private List<HomeItemEntity> items;
	/**
	 * Every built entity keyed by its mType, filled by buildList; getHiddenItems resolves hidden
	 * types through it, so it is empty before buildList runs.
	 */
	private Map<Integer, HomeItemEntity> itemMap = new HashMap<Integer, HomeItemEntity>();
	
	private HomeListManager(){	
		
	}
	
	/**
	 * Linear search returning the first state whose type matches, or null when slist is null or
	 * holds no match.
	 */
	private ItemSortState findSortByType(int type){
		if( slist != null ){
			ItemSortState dSort;
			Iterator<ItemSortState> iterator = slist.iterator();
			while( iterator.hasNext() ){
				dSort = iterator.next();
				if( dSort.type == type ){
					return dSort;
				}
			}
		}
		return null;
	}
	
	/**
	 * Hands the entity and its type to an UpdateSortTask posted through AppGlobals, so saving runs
	 * outside this call.
	 */
	private void saveSortEntity( BSortEntity sortEntity , int type){
		UpdateSortTask us = new UpdateSortTask( this , type , sortEntity );
		AppGlobals.postTask( us );	
	}
	
	/**
	 * Gives each item a fresh BSortEntity whose srcSort is its position in rlist, so the first
	 * item gets 0. A stored state for the item's type supplies sort and hidden. Nothing happens
	 * when isSort is false or the list is empty.
	 */
	private void setSortEntityToHomeItem( List<HomeItemEntity> rlist, boolean isSort){
		
		HomeItemEntity item;
		//@ 如果需要排序就
		if( rlist != null && rlist.size() > 0 ){
			if( isSort ){
				//将整个 list 的 HomeItem 附带上 sortEntity (包含sort和srcsort)
				ItemSortState dSort;
				BSortEntity sortEntity;
				int size = rlist.size();
				for( int i = 0; i < size; i++){
					item = rlist.get(i);
					
					//查找每个项目的 sort 
					dSort = findSortByType( item.mType );
					
					if( item != null ){
						sortEntity = new BSortEntity();
						sortEntity.srcSort = i;
						// Items with no stored state stay visible.
						sortEntity.isHide = false; 
						if( dSort != null ){
							sortEntity.sort = dSort.sort;
							sortEntity.isHide = dSort.hidden;	
							//若目标排序小于当前的最小的排序位置的
							//设置他的 MIN 为最小的排序
							if( sortEntity.sort < BSortEntity.MIN ){
								BSortEntity.MIN = sortEntity.sort;
							}	
							//若目标排序大于当前的最大的排序位置
							//设置他的 MAX 为最大的排序
							if( sortEntity.sort > BSortEntity.MAX ){
								BSortEntity.MAX = sortEntity.sort;
							}	
						}
						item.sort = sortEntity;
					}
				}
			}	
			
		}
	}

	public static final HomeListManager getInstance(){
		
		if( instance == null ){
			instance = new HomeListManager();
		}
		return instance;
	}
	
	/**
	 * Counts items that have a sort entity and are not hidden. If that count is odd and no
	 * TYPE_EMPTY item is present, it appends an untitled TYPE_EMPTY item, modifying rList in
	 * place. For example, 19 visible items and no placeholder become 20.
	 */
	private void handleList(List<HomeItemEntity> rList) {

		//true 表示有空 item
		boolean isContain = false;
		int realSize = 0;
		int i = 0;
		//是否 icon 项目的数量是偶数(双数)
		int s = rList.size();
		
		HomeItemEntity item;
		
		//检查是否有空 item (类型 15)
		for(i = 0; i < rList.size(); i++ ){
			item = rList.get(i);
			if( item != null && item.mType == HomeItemEntity.TYPE_EMPTY ){
				isContain = true;	
			}
			if( item != null && item.sort != null && !item.sort.isHide ){
				realSize++;
			}
		}
				
		LogUtil.logDebug(tag, "[handleList] isContain:" + isContain + " list.size%2:" + (s%2) + 
				" size:" + rList.size() + " realSize:" + realSize );
		
		//如果不包含空 item 和 列表大小是基数
		if(!isContain && realSize%2 != 0){
			item = new HomeItemEntity();
			item.title = null;
			item.mType = HomeItemEntity.TYPE_EMPTY;
			rList.add(item);
			LogUtil.logDebug(tag, "[handleList] add empty itemview...");
		}
	}
	
	/**
	 * Debug-only dump of the stored states.
	 */
	private void showDList(List<ItemSortState> slist){
		
		if( slist!= null ){
			StringBuilder sb = new StringBuilder();
			ItemSortState dSort;
			Iterator<ItemSortState> iterator = slist.iterator();
			while( iterator.hasNext() ){
				dSort = iterator.next();
				sb.append( dSort.type + "_sort:" + dSort.sort + "_srcSort:" + dSort.hidden +"\t" );
			}
			LogUtil.logDebug(tag, "[showDList]" + sb.toString());
		}
	}
	
	/**
	 * Debug-only dump of items; an item without a sort entity prints sort:null.
	 */
	private void showList(List<HomeItemEntity> rList){
		
		if( rList!= null ){
			StringBuilder sb = new StringBuilder();
			HomeItemEntity item;
			Iterator<HomeItemEntity> iterator = rList.iterator();
			while( iterator.hasNext() ){
				item = iterator.next();
				// title_sort:xx_srcSort:xx type:xx
				String sortinfo = item.sort!=null ? item.title    + "_sort:" + item.sort.sort + "_srcSort:" + item.sort.srcSort
								:                   item.title    + "_sort:" + null;
				sb.append( sortinfo + " type:" + item.mType + "\t");
			}
			LogUtil.logDebug(tag, "[showList]" + sb.toString());
		}
	}
	
	/**
	 * Needs the application context from AppGlobals. The order of the adds below is the default
	 * order, and it is recorded as each item's srcSort.
	 */
	public final List<HomeItemEntity> buildList() {
		
		Context ctx = AppGlobals.getContext();
		HomeItemEntity item;
		List<HomeItemEntity> mList = new ArrayList<HomeItemEntity>();

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_largefile);
		item.dIcon = ctx.getResources().getDrawable(R.drawable.img_file_large);
		item.mType = HomeItemEntity.TYPE_BIG_FILE;
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_recentfile);
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_recent);
		item.mType = HomeItemEntity.TYPE_RECENT;
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_onekey_clean);
		item.mType = HomeItemEntity.TYPE_CLEANALL;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.img_icon_delete);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_mem_clean);
		item.mType = HomeItemEntity.TYPE_MEM_CLEAN;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.icon_mem_clean);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_oldfile);
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_old);
		item.mType = HomeItemEntity.TYPE_OLD;
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_apk);
		item.mType = HomeItemEntity.TYPE_APK;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_apk);
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_emptydir);
		item.mType = HomeItemEntity.TYPE_EMPTY_FILE;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_folder);
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_pic);
		item.mType = HomeItemEntity.TYPE_IMG;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_photo);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_video);
		item.mType = HomeItemEntity.TYPE_VEDIO;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_movie);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_doc);
		item.mType = HomeItemEntity.TYPE_TXT;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_txt);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_music);
		item.mType = HomeItemEntity.TYPE_MUSIC;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_music);
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_zip);
		item.mType = HomeItemEntity.TYPE_ZIP;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_zip);
		mList.add(item);
		
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_cache_wechat);
		item.mType = HomeItemEntity.TYPE_WECHAT;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.share_weixin_icon);
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_cache_qq);
		item.mType = HomeItemEntity.TYPE_QQ;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.share_qq_icon);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_cache_weibo);
		item.mType = HomeItemEntity.TYPE_BLOG;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.share_icon_wb);
		mList.add(item);

		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_uninstall_pkg);
		item.mType = HomeItemEntity.TYPE_APK_UNINSTALL;
		item.dIcon = ctx.getResources().getDrawable(R.drawable.img_icon_uninstall);
		mList.add(item);
		
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_item_protected);
		item.mType = HomeItemEntity.TYPE_PROTECTED;	
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_protected);
		mList.add(item);
		
		//点赞
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_praise);
		item.mType = HomeItemEntity.TYPE_PRAISE;	
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_parise);
		mList.add(item);
		
		//更多应用
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_more_app);
		item.mType = HomeItemEntity.TYPE_MORE_APP;	
		item.dIcon = ctx.getResources().getDrawable(R.drawable.home_onemore_app);
		mList.add(item);
		
		//sd卡扩容
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_sdcard_title);
		item.mType = HomeItemEntity.TYPE_SDCARD_EXTRER;	
		item.dIcon = ctx.getResources().getDrawable(R.drawable.kuozhansdqia);
		mList.add(item);
		
		
		//"更多功能请赐教" add more	
		item = new HomeItemEntity();
		item.title = ctx.getResources().getString(R.string.home_addmore);
		item.mType = HomeItemEntity.TYPE_MORE;	
		item.dIcon = ctx.getResources().getDrawable(R.drawable.filesystem_icon_drawer);
		mList.add(item);
		
		
		LogUtil.logDebug(tag, "[buildList] result info a... mList.size:" + mList.size() );
		
		// Indexes by type so getHiddenItems can map stored hidden types back to entities; a later
		// buildList call replaces the entries for the same types.
		int key;
		Iterator<HomeItemEntity> iterator = mList.iterator();
		while(iterator.hasNext()) {
			item = iterator.next();
			key = item.mType;
			itemMap.put(key, item);
		}
			
		//@ 2.处理数据 附加上 sort 信息
		setSortEntityToHomeItem( mList, true );
		
		showList( mList );
		
		//@ 3. 排序
		HomeItemSortComparator cp = new HomeItemSortComparator();
		// Sorting must follow setSortEntityToHomeItem, since the comparator gets entities with
		// sort state attached. Padding comes after the sort, so any placeholder ends up last.
		Collections.sort(mList,cp);
				
		//@ 4.若是方正列表里的项目是奇数 添加一个假数据
		handleList(mList);
		
		LogUtil.logDebug(tag, "[buildList] result info... mList.size:" + mList.size() );
		
		showList( mList );
		
		//@ 5. 重设可见的 List 
		List<HomeItemEntity> rList = new ArrayList<HomeItemEntity>();
		// Keeps non-hidden items plus the TYPE_EMPTY placeholder. The placeholder is let through
		// by type because the sort-entity test alone would drop it. With 21 items and 2 hidden, 19
		// remain, and handleList's placeholder makes 20.
		for(int i = 0; i < mList.size(); i++){
			item = mList.get(i);
			//@ 重设
			if( (item.sort != null &&  !item.sort.isHide) || item.mType == HomeItemEntity.TYPE_EMPTY) {
				rList.add(item);
			}
		}
		
		LogUtil.logDebug(tag, "[buildList] result info... rList.size:" + rList.size() );
		
		return rList;
	}
	
	
	/**
	 * Needs hItem.sort non-null and items set. TOP sets sort one below the shared MIN and lowers
	 * MIN to match, e.g. MIN -3 gives sort -4 and MIN -4, so each TOP gets a value below every
	 * earlier one. TAIL mirrors this above MAX. RECOVERY resets sort to 0, and all three of these
	 * unhide the item. HIDE only sets isHide.
	 */
	public List<HomeItemEntity> applyAction( HomeItemEntity hItem , EnumAction action ){
		
		if( action == EnumAction.TOP ){
			//置顶
			hItem.sort.sort = ( hItem.sort.MIN - 1 );
			//设置获得当前排序标签
			BSortEntity.MIN = ( hItem.sort.MIN - 1 );
			hItem.sort.isHide = false;
		}else if( action == EnumAction.TAIL ){
			//置底
			hItem.sort.sort = ( hItem.sort.MAX + 1 );
			//重设当前的标签
			BSortEntity.MAX = ( hItem.sort.MAX + 1 );
			hItem.sort.isHide = false;
		}else if( action == EnumAction.RECOVERY ){
			//去掉排序和隐藏
			hItem.sort.sort = 0;
			hItem.sort.isHide = false;
		}else if( action == EnumAction.HIDE ){
			//隐藏
			hItem.sort.isHide = true;
		}
	
		// oldSize is used only in the debug log.
		int oldSize = items.size();
		//隐藏的项目不在 items 中, 恢复、置顶或置底时放回 (新列表, 不改动列表页正在用的那个)
		if( !this.items.contains(hItem) ){
			this.items = new ArrayList<HomeItemEntity>(this.items);
			this.items.add(hItem);
		}
		//排序
		HomeItemSortComparator cp = new HomeItemSortComparator();
		Collections.sort( this.items ,cp );
		//重算
		List<HomeItemEntity> rList = new ArrayList<HomeItemEntity>();
		
		HomeItemEntity item;
		// Hidden items, including one just hidden, fall out here, as does any placeholder whose
		// sort is null. handleList then appends a fresh placeholder when the visible count is odd.
		for(int i = 0; i < this.items.size(); i++){
			item = this.items.get(i);
			//@ 重设
			if( item.sort != null && ! item.sort.isHide) {
				rList.add(item);
			}
		}
		
		//@ 在 listview 的基础上再次确认
		//若是方正列表里的项目是奇数,则添加一个空的 itemview
		handleList(rList);
		
		//排序过的新的列表
		int newSize = rList.size();
		
		if(LogUtil.isDebugEnabled())LogUtil.logDebug(tag, "[reCompare] list.size:oldSize:"+oldSize+" newSize:"+newSize );
		
		// From here items holds only visible entries. A later RECOVERY on a hidden item relies on
		// the contains check above to put it back.
		this.items = rList;
		//保存
		saveSortEntity( hItem.sort , hItem.mType );
		
		return this.items;
	}
	
	/**
	 * Must be called with the displayed list before applyAction; the list is kept by reference.
	 */
	public void setItems( List<HomeItemEntity> items ){
		
		this.items = items;
	}
	
		/**
		 * Collects entities for types whose stored state is hidden. A type that buildList never
		 * built maps to null and is added as a null entry.
		 */
		public List<HomeItemEntity> getHiddenItems(){
		
		List<HomeItemEntity> hList = new ArrayList<HomeItemEntity>();
		
		//find sort info
		if( slist != null && slist.size() > 0 ){
			LogUtil.logDebug( tag , "[loadHideInfoList] sortList.size:" + slist.size() );
			for( ItemSortState dSort : slist ){
				if( dSort != null && dSort.hidden  ){	
					//刷选出已经隐藏的
					hList.add( itemMap.get(dSort.type) );
				}	
				LogUtil.logDebug( tag , "[loadHideInfoList] type:" + dSort.type + " isHide:" + dSort.hidden );
			}
		}
		
		return hList;
		
	}
	
	/**
	 * Replaces slist with every row from SortCache; call it before buildList so stored orders and
	 * hidden flags apply.
	 */
	public void loadSortEntries(){
		//查询全部的排序项
		SortCache sCache = new SortCache();
		this.slist = sCache.queryAll();
		
		showDList( this.slist );
	}
	
	
}
