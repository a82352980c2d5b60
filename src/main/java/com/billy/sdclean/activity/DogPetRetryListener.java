/*
 * Retry handler for DogPetActivity's empty view that shows the loading state and then sends the
 * dog-status request again.
 */
package com.billy.sdclean.activity;

import com.common.component.BlankEmptyView;

import app.http.protocol.ProtocolManager;

/**
 * 点击重新加载事件
 */
class DogPetRetryListener extends BlankEmptyView.BlankClickListener {
    final DogPetActivity activity;

    DogPetRetryListener(DogPetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBlankClick() {
        activity.emptyView.showLoadingState();
        int reqId = ProtocolManager.getInstance().requestDogStatus(activity.getResponseCallback());
        // Stores the returned request id in the activity's shared requestIds collection, next to
        // the ids of its other requests.
        activity.requestIds.add(reqId);
    }
}
