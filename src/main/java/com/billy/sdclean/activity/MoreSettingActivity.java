/*
 * Shows two on/off settings, each switch set from SettingsManager when the views are built.
 * Changes go to ClearOnScanListener and ScanStrategyListener. The back key always ends the screen
 * with RESULT_OK, so the caller can reload its settings.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.SettingSwitchView;
import com.billy.sdclean.file.SettingsManager;

public class MoreSettingActivity extends BaseTaskActivity{
    private void initViews() {
        MyHeader header = (MyHeader)findViewById(R.id.more_setting_header);
        header.updateType(2);
        header.setBtnListener(new MoreSettingHeaderListener(this) );
        header.setTitle(getResources().getString(R.string.more_setting_title));

        SettingSwitchView otherItem = (SettingSwitchView)findViewById(R.id.set_onclean);
        otherItem.setItemListener(new ClearOnScanListener(this));

        otherItem.setTitle(getResources().getString(R.string.more_setting_showonclean));
        // The switch shows the stored one-key clean flag when the screen opens.
        otherItem.setChecked( SettingsManager.getInstance().isOnekeyCleanEnabled() );

        SettingSwitchView scaneItem = (SettingSwitchView)findViewById(R.id.set_scane_strategy);
        scaneItem.setTitle(getResources().getString(R.string.more_setting_scane_strategy));
        scaneItem.setItemListener(new ScanStrategyListener(this));
        // The strategy switch starts from SettingsManager's clean-strategy flag.
        scaneItem.setChecked( SettingsManager.getInstance().isCleanStrategyEnabled() );
    }

    /**
     * This screen sends no requests, so replies are ignored.
     */
    @Override
    protected void onCallback(Object data, boolean isSuccess, int errCode, int reqId, int protect) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moresetting_layout);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_OK, whether or not any switch was changed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
