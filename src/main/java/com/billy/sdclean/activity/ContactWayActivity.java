/*
 * Loads the user's contact address from the server, shows it in an editable form and sends the
 * edited values back. initViews hides the form behind a loading view and issues the address
 * request. onCallback fills the fields and keeps the returned entity in currentEntity. onClick
 * checks the fields and sends an add-address request that carries that entity's id, and a
 * successful acknowledgement closes the activity with RESULT_OK. requestIds holds the ids of both
 * requests so that only replies to them are handled.
 */
package com.billy.sdclean.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import app.http.protocol.ProtocolManager;
import app.http.response.AckResponse;
import app.http.response.AddrInfoResponse;

import com.billy.sdclean.R;
import com.billy.sdclean.activity.base.BaseTaskActivity;
import com.billy.sdclean.component.InputItemView;
import com.billy.sdclean.component.MyHeader;
import com.billy.sdclean.component.ViewTips;
import com.billy.sdclean.file.ReportManager;
import com.common.component.BlankEmptyView;
import com.common.entity.PAddrInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式
 */
public class ContactWayActivity extends BaseTaskActivity implements View.OnClickListener {

    private ViewTips tipsView;
    private InputItemView nameItem; // 名称
    private InputItemView phoneItem; // 电话
    private InputItemView addrItem; // 地址
    private InputItemView postCodeItem; // 邮编
    
    private Button okButton; // 确定按钮
    
    private ScrollView scrollView;
    private BlankEmptyView emptyView;

    /**
     * Address from the last successful address reply, or null when none came back; its id goes
     * into the save request, and -1 is sent while it is null.
     */
    private PAddrInfoEntity currentEntity;
    
    /**
     * Ids of every request this activity started; they are added and never removed, and onCallback
     * ignores any response whose request code is not in here.
     */
    private List<Integer> requestIds = new ArrayList<Integer>();
    
    /**
     * 初始化数据, 填充到各个字段
     */
    private void fillFields(PAddrInfoEntity entity) {
        // Called only after a successful address reply whose entity is non-null, so entity is
        // never null here.
        String name = entity.name;
        // 设置内容
        nameItem.setEditContents(name);
        
        String phone = entity.phone;
        phoneItem.setEditContents(phone);
        
        String addr = entity.addr;
        addrItem.setEditContents(addr);
        
        String postCode = entity.postCode;
        postCodeItem.setEditContents(postCode);
    }
    
    /**
     * 初始化视图信息
     */
    private void initViews() {
        MyHeader mHeader = (MyHeader) findViewById(R.id.header);
        mHeader.updateType(2);
        mHeader.setBtnListener(new ContactWayHeaderListener(this));
        mHeader.setTitle(getResources().getString(R.string.contactway_title));
        
        tipsView = (ViewTips) findViewById(R.id.viewtips);
        String tip = getResources().getString(R.string.contactway_tips);
        tipsView.setContents(tip);
        
        nameItem = (InputItemView) findViewById(R.id.item_name);
        phoneItem = (InputItemView) findViewById(R.id.item_phone);
        // Only the phone and postcode items get their own input types; name and address keep
        // InputItemView's default.
        phoneItem.setInputType(InputItemView.INPUT_TYPE_PHOEN);
        addrItem = (InputItemView) findViewById(R.id.item_addr);
        postCodeItem = (InputItemView) findViewById(R.id.item_postcode);
        postCodeItem.setInputType(InputItemView.INPUT_TYPE_POSTCODE);
        
        String name = getResources().getString(R.string.contactway_name);
        nameItem.setTitle(name);
        String hintName = getResources().getString(R.string.contactway_name_hint);
        nameItem.setEditHint(hintName);
        
        String phone = getResources().getString(R.string.contactway_phone);
        phoneItem.setTitle(phone);
        String hintPhone = getResources().getString(R.string.contactway_phone_hint);
        phoneItem.setEditHint(hintPhone);
        
        String addr = getResources().getString(R.string.contactway_addr);
        addrItem.setTitle(addr);
        String hintAddr = getResources().getString(R.string.contactway_addr_hint);
        addrItem.setEditHint(hintAddr);
        
        String post = getResources().getString(R.string.contactway_post);
        postCodeItem.setTitle(post);
        String hintPost = getResources().getString(R.string.contactway_post_hint);
        postCodeItem.setEditHint(hintPost);
        
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        emptyView = (BlankEmptyView) findViewById(R.id.emptyview);
        
        // The form stays hidden, with the loading state shown, until the address reply reaches
        // onCallback.
        scrollView.setVisibility(View.GONE);
        emptyView.showLoadingState();
        
        // Started from onCreate, so each new instance of the activity loads the address once.
        ProtocolManager protocolManager = ProtocolManager.getInstance();
        int requestAddrId = protocolManager.requestAddrInfo(getResponseCallback());
        requestIds.add(requestAddrId);
    }

    @Override
    protected void onCallback(Object response, boolean isSuc, int statusCode,
            int requestCode, int msgId) {
        // Replies whose request code was never added to requestIds are ignored entirely, before
        // any dialog or view is touched.
        if (!requestIds.contains(requestCode)) {
            return;
        }
        // Any tracked reply closes the loading tip, whether it is the address reply or the save
        // acknowledgement.
        dismissLoadingDialog();
        if (response instanceof AddrInfoResponse) {
            // The form is revealed even when the address request failed, so the user can still
            // type a new address into empty fields.
            scrollView.setVisibility(View.VISIBLE);
            emptyView.loadSucc();
            if (isSuc) {
                AddrInfoResponse ar = (AddrInfoResponse) response;
                if (ar.addrInfo != null) {
                    // Only a successful reply with a non-null address replaces currentEntity;
                    // otherwise it stays null and a save sends id -1.
                    currentEntity = ar.addrInfo;
                    fillFields(ar.addrInfo);
                }
            }
            return;
        }
        
        // A failed acknowledgement shows nothing more and leaves the form open, so the user can
        // press the button again.
        if (response instanceof AckResponse) {
            if (isSuc) {
                String contactSucc = getResources().getString(
                        R.string.contactway_add_succ);
                showToast(contactSucc);
                
                // RESULT_OK tells the caller the address was saved before the activity closes.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String name = nameItem.getEditContents();
            String phone = phoneItem.getEditContents();
            String addr = addrItem.getEditContents();
            String postCode = postCodeItem.getEditContents();
            
            // Checks run in the order name, phone, address, and only the first empty one is
            // reported, by toasting its hint. For example, name "A" with an empty phone and
            // address shows just the phone hint. The postcode is not checked and may be sent
            // empty.
            if (TextUtils.isEmpty(name)) {
                String txt = getResources().getString(R.string.contactway_name_hint);
                showToast(txt);
            } else if (TextUtils.isEmpty(phone)) {
                String txt = getResources().getString(R.string.contactway_phone_hint);
                showToast(txt);
            } else if (TextUtils.isEmpty(addr)) {
                String txt = getResources().getString(R.string.contactway_addr_hint);
                showToast(txt);
            } else {
                String txt = getResources().getString(R.string.common_req);
                showTip(txt);
                
                // 发送请求
                long addrId = -1;
                // -1 is sent when no address was loaded; otherwise the loaded entity's id is sent.
                if (currentEntity != null) {
                    addrId = currentEntity.id;
                }
                ProtocolManager protocolManager = ProtocolManager.getInstance();
                // The id is tracked so that the AckResponse reply passes the filter in onCallback.
                int requestId = protocolManager.addAddress(addrId, name, phone, addr, postCode, getResponseCallback());
                requestIds.add(requestId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactway_layout);
        
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page event on every resume, not only when the activity is created.
        ReportManager.getInstance().reportEvent("page_contactway");
    }
}
