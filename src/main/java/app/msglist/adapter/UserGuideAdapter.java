/*
 * Shows a fixed sequence of user-guide tips. buildGuideList reads titles and contents from string
 * resources into VGuideEntity objects, the adapter renders each with a UserGuideItemView, and
 * findIndexByType maps a tip type to its row so a caller can jump to it. The mType codes set in
 * buildGuideList are what findIndexByType matches against, so the two must stay in step.
 */
package app.msglist.adapter;

import android.content.Context;

import app.core.AppGlobals;

import com.billy.sdclean.R;
import com.common.entity.VGuideEntity;
import com.common.msglist.base.BaseItemView;
import com.common.msglist.base.MsgListAdapter;
import com.common.msglist.itemview.UserGuideItemView;

import java.util.ArrayList;
import java.util.List;

public class UserGuideAdapter extends MsgListAdapter<VGuideEntity> {

	public UserGuideAdapter(List<VGuideEntity> notifications) {
		super(notifications);
	}

	@Override
	protected BaseItemView<VGuideEntity> createItemView(VGuideEntity notification) {
		// Reads the AppGlobals.appContext field directly instead of calling getContext(); the
		// entity argument is ignored.
		return new UserGuideItemView(AppGlobals.appContext);
	}

	/**
	 * Static factory that needs AppGlobals.getContext() to return a live context, since every
	 * string lookup goes through it. The order of the add calls, not the variable names, fixes
	 * each tip's row position.
	 */
	public static final List<VGuideEntity> buildGuideList() {
		Context context = AppGlobals.getContext();
		List<VGuideEntity> list = new ArrayList<VGuideEntity>();

		// Types run 1 to 9 in order, then 11 before 10, so the tip with type 11 sits at index 9
		// and the tip with type 10 at index 10.
		VGuideEntity guide4 = new VGuideEntity();
		guide4.title = context.getResources().getString(R.string.userguide_guide_title);
		guide4.content = context.getResources().getString(R.string.userguide_guide_content);
		guide4.mType = 1;
		list.add(guide4);

		VGuideEntity guide1 = new VGuideEntity();
		guide1.title = context.getResources().getString(R.string.userguide_score_title);
		guide1.content = AppGlobals.getContext().getResources().getString(R.string.myinfo_score_detail);
		guide1.mType = 2;
		list.add(guide1);

		VGuideEntity guide5 = new VGuideEntity();
		guide5.title = context.getResources().getString(R.string.myinfo_dialog_score_tips_first);
		guide5.content = context.getResources().getString(R.string.myinfo_score_detail_first);
		guide5.mType = 3;
		list.add(guide5);

		VGuideEntity guide6 = new VGuideEntity();
		guide6.title = context.getResources().getString(R.string.userguide_bigfile_title);
		guide6.content = context.getResources().getString(R.string.userguide_bigfile_content);
		guide6.mType = 4;
		list.add(guide6);

		VGuideEntity guide7 = new VGuideEntity();
		guide7.title = context.getResources().getString(R.string.userguide_apk_title);
		guide7.content = context.getResources().getString(R.string.userguide_apk_content);
		guide7.mType = 5;
		list.add(guide7);

		VGuideEntity guide2 = new VGuideEntity();
		guide2.title = context.getResources().getString(R.string.userguide_recent_title);
		guide2.content = context.getResources().getString(R.string.userguide_recent_content);
		guide2.mType = 6;
		list.add(guide2);

		VGuideEntity guide9 = new VGuideEntity();
		guide9.title = context.getResources().getString(R.string.userguide_sd_title);
		guide9.content = context.getResources().getString(R.string.userguide_sd_content);
		guide9.mType = 7;
		list.add(guide9);

		VGuideEntity guide8 = new VGuideEntity();
		guide8.title = context.getResources().getString(R.string.userguide_find_title);
		guide8.content = context.getResources().getString(R.string.userguide_find_content);
		guide8.mType = 8;
		list.add(guide8);

		VGuideEntity guide3 = new VGuideEntity();
		guide3.title = context.getResources().getString(R.string.userguide_pet_title);
		guide3.content = context.getResources().getString(R.string.userguide_pet_content);
		guide3.mType = 9;
		list.add(guide3);

		VGuideEntity guide12 = new VGuideEntity();
		guide12.title = context.getResources().getString(R.string.userguide_cleanall_strategy_title);
		guide12.content = context.getResources().getString(R.string.userguide_cleanall_strategy_content);
		guide12.mType = 11;
		list.add(guide12);

		VGuideEntity guide10 = new VGuideEntity();
		guide10.title = context.getResources().getString(R.string.userguide_qq_title);
		guide10.content = context.getResources().getString(R.string.userguide_qq_content);
		guide10.mType = 10;
		list.add(guide10);

		// Five placeholder entries from buildEmptyEntity pad the list after the ten real tips,
		// giving 15 items in all.
		list.add(VGuideEntity.buildEmptyEntity());
		list.add(VGuideEntity.buildEmptyEntity());
		list.add(VGuideEntity.buildEmptyEntity());
		list.add(VGuideEntity.buildEmptyEntity());
		list.add(VGuideEntity.buildEmptyEntity());

		return list;
	}

	/**
	 * 为了跳转指定的提示项
	 */
	public int findIndexByType(int type){
		// Scans from the start, skips null entries, flags the first entry whose mType equals type
		// as isSelect and returns its index. The isSelect flags of other entries are left
		// unchanged. With a list from buildGuideList, findIndexByType(10) returns 10 and
		// findIndexByType(11) returns 9.
		List<VGuideEntity> list = getItems();
		if (list != null) {
			for (int i=0; i<list.size(); i++) {
				VGuideEntity e = list.get(i);
				if (e == null)
					continue;

				if (e.mType == type) {
					e.isSelect = true;
					return i;
				}
			}
		}

		// Reached when the list is null or empty, or holds no matching type; nothing is flagged in
		// that case.
		return -1;
	}
}
