/*
 * Shows a level guide page. It reads a type flag and a score from the launching intent, gives five
 * level rows fixed score thresholds and gives the user's score to the sixth row. It also reports a
 * page event each time it resumes.
 */
package com.billy.sdclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseActivity;
import com.billy.sdclean.component.LinearLevel;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.file.ReportManager;

public class LevelGuideActivity extends BaseActivity {
	private LinearLevel firstLevel, secondLevel,thirdLevel,forthLevel,fifthLevel,sixthLevel;
	private int levelType;
	private long score;
	private TextView titleTips;
	
	private void readIntent(){
		Intent intent = getIntent();
		// A value of 1 titles the page as the user's own level. Any other value, including the
		// default 0, gives the details title.
		levelType = intent.getIntExtra("key_public", 0);
		score = intent.getLongExtra("key_data", 0L);
	}
	private void initViews(){
		MyHeader header = (MyHeader)findViewById(R.id.header);
		header.updateType(2);
		header.setTitle((1 == levelType) ? "我的等级" : "等级详情");
		
		header.setBtnListener(new MyHeader.HeaderListener() {
			
			@Override
			public void onBackClick() {
				finish();
			}
		});
		
		firstLevel = (LinearLevel)findViewById(R.id.linear_level_first);
		// The fixed thresholds rise from 600 to 56000 points over the first five rows.
		firstLevel.setScore(600L);
		secondLevel = (LinearLevel)findViewById(R.id.linear_level_second);
		secondLevel.setScore(2500L);
		thirdLevel = (LinearLevel)findViewById(R.id.linear_level_third);
		thirdLevel.setScore(8500L);
		forthLevel = (LinearLevel)findViewById(R.id.linear_level_forth);
		forthLevel.setScore(15500L);
		fifthLevel = (LinearLevel)findViewById(R.id.linear_level_fifth);
		fifthLevel.setScore(56000L);
		
		titleTips = (TextView)findViewById(R.id.txt_title_tips);
		sixthLevel = (LinearLevel)findViewById(R.id.linear_level_sixth);
		// The header title and this tip share the same type check, so they always agree.
		String tips = (1 == levelType) ? ("我的等级("+score+"积分)") : ("等级详情("+score+"积分)");
		titleTips.setText(tips);
		// Only this row gets the user's score, with the extra flag set.
		sixthLevel.setScore(score,true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levelguide_layout);
		
		// Must run before initViews, because the title, the tip and the sixth row read levelType
		// and score.
		readIntent();
		initViews();
        
	}
	@Override
	protected void onResume() {
		super.onResume();
		ReportManager.getInstance().reportEvent("page_level");
	}
	
}
